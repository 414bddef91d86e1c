// Adapter: AndroidX's FragmentPagerAdapter (androidx.fragment.app) under its renamed name; c is
// getCount, p is getItem.
package androidx.fragment.app;

public abstract class w_2 extends FragmentPagerAdapter {
    public w_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int c();

    public abstract Fragment p(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return p(position);
    }
}
