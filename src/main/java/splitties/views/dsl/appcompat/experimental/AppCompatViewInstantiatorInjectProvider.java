/*
 * On creation, passes the two-argument instantiator to c and the theme-attribute one to d on
 * ae.a_2.e.a(), then returns true.
 */
package splitties.views.dsl.appcompat.experimental;

import qd.a_2;

public final class AppCompatViewInstantiatorInjectProvider extends a_2 {
    public AppCompatViewInstantiatorInjectProvider() {
    }

    @Override
    public boolean onCreate() {
        ae.a_2 registry = ae.a_2.e.a();
        registry.c(AppCompatViewInstantiatorInjectProvider$a.j);
        registry.d(AppCompatViewInstantiatorInjectProvider$b.j);
        return true;
    }
}
