/*
 * Creates View instances of a requested class; Default holds a single factory, read once from
 * ViewFactoryProvider when Default is initialized, and DEFAULT exposes it.
 */
package views;

import android.content.Context;
import android.view.View;

import ui.views.ViewFactoryProvider;

public interface ViewFactory {
    public static final Default DEFAULT = Default.INSTANCE;

    <V extends View> V createView(Class<? extends V> cls, Context context);

    public static final class Default {
        private static final ViewFactory factory = ViewFactoryProvider.INSTANCE.getViewFactory();
        static final Default INSTANCE = new Default();

        private Default() {
        }

        public final ViewFactory getFactory() {
            return factory;
        }
    }
}
