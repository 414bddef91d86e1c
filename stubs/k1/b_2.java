// Stand-in for Navigation UI's AppBarConfiguration (androidx.navigation:navigation-ui, which no
// registry here serves) under its renamed name: only its up-navigation fallback listener b_3, the
// one part that the code uses (it implements it); b asks whether up was handled.
package k1;

public final class b_2 {
    private b_2() {
    }

    public interface b_3 {
        boolean b();
    }
}
