package views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;

import rb.Intrinsics;

public final class ViewFactoryKt {
    // Prefers a factory the context exposes as a system service, otherwise falls back to the default one.
    @SuppressLint({"WrongConstant"})
    public static final ViewFactory getViewFactory(Context context) {
        Intrinsics.h(context, "$this$viewFactory");
        try {
            // The service name is not a platform constant, so most contexts return null here and
            // the default factory is used.
            Object systemService = context.getSystemService("splitties:views.dsl:viewfactory");
            ViewFactory viewFactory = systemService instanceof ViewFactory ? (ViewFactory) systemService : null;
            return viewFactory == null ? ViewFactory.DEFAULT.getFactory() : viewFactory;
        } catch (Throwable unused) {
            return ViewFactory.DEFAULT.getFactory();
        }
    }

    // A theme resource id of 0 means no theme overlay is needed.
    public static final Context wrapContextIfNeeded(Context context, int i) {
        Intrinsics.h(context, "$this$wrapCtxIfNeeded");
        // A nonzero id always produces a new wrapper, so calling this twice stacks two overlays.
        return i != 0 ? new ContextThemeWrapper(context, i) : context;
    }
}
