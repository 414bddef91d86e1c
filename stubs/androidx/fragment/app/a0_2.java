// Adapter: AndroidX's FragmentStatePagerAdapter (androidx.fragment.app) under its renamed name; c
// is getCount, p is getItem, g is instantiateItem, a is destroyItem.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class a0_2 extends FragmentStatePagerAdapter {
    public a0_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int c();

    public abstract Fragment p(int position);

    public Object g(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return p(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return g(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
