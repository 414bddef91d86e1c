package ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Caches reflective View constructors per class so repeated lookups skip getConstructor; one map
 * for (Context) and one for (Context, AttributeSet, int).
 */
public final class ViewConstructorCache {
    static final KProperty[] constructorCacheProperties = {Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ViewConstructorCache.class, "views-dsl_release"), "cachedViewConstructors", "getCachedViewConstructors()Ljava/util/Map;")), Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(ViewConstructorCache.class, "views-dsl_release"), "cachedThemeAttrStyledViewConstructors", "getCachedThemeAttrStyledViewConstructors()Ljava/util/Map;"))};
    /**
     * PUBLICATION mode lets racing threads each build a map, but only the first one published is
     * kept; the maps themselves are plain LinkedHashMaps with no locking.
     */
    private static final Lazy cachedViewConstructors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ViewConstructorMapHolder.INSTANCE);

    private static final Lazy cachedThemeAttrStyledViewConstructors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ThemeAttrConstructorMapHolder.INSTANCE);

    /**
     * Throws NoSuchMethodException when the class has no public (Context, AttributeSet, int)
     * constructor; nothing is cached in that case.
     */
    public static final Constructor getThemeAttrConstructor(Class viewClass) throws NoSuchMethodException {
        return findThemeAttrConstructor(viewClass);
    }

    public static final Constructor getContextConstructor(Class viewClass) throws NoSuchMethodException {
        return findContextConstructor(viewClass);
    }

    private static final Map<Class<? extends View>, Constructor<? extends View>> getCachedThemeAttrStyledViewConstructors() {
        return (Map) cachedThemeAttrStyledViewConstructors.getValue();
    }

    private static final Map<Class<? extends View>, Constructor<? extends View>> getCachedViewConstructors() {
        return (Map) cachedViewConstructors.getValue();
    }

    /**
     * A miss looks the constructor up and stores it before returning, so a second call for the
     * same class returns the stored instance.
     */
    private static final <V extends View> Constructor<? extends V> findThemeAttrConstructor(Class<? extends V> viewClass) throws NoSuchMethodException {
        Constructor constructor = getCachedThemeAttrStyledViewConstructors().get(viewClass);
        if (constructor == null) {
            // Integer.TYPE is the primitive int, matching the defStyleAttr parameter;
            // Integer.class would not match.
            Constructor<? extends V> constructor2 = viewClass.getConstructor(Context.class, AttributeSet.class, Integer.TYPE);
            getCachedThemeAttrStyledViewConstructors().put(viewClass, constructor2);
            Intrinsics.checkNotNullExpressionValue(constructor2, "getConstructor(Context::\u2026tors[this] = it\n        }");
            return constructor2;
        }
        return constructor;
    }

    /**
     * Same lookup-then-store pattern as the theme-attr variant, but for the single-argument
     * Context constructor.
     */
    private static final <V extends View> Constructor<V> findContextConstructor(Class<V> viewClass) throws NoSuchMethodException {
        Constructor constructor = getCachedViewConstructors().get(viewClass);
        if (constructor == null) {
            Constructor<V> constructor2 = viewClass.getConstructor(Context.class);
            getCachedViewConstructors().put(viewClass, constructor2);
            Intrinsics.checkNotNullExpressionValue(constructor2, "getConstructor(Context::\u2026Constructors[this] = it }");
            return constructor2;
        }
        return constructor;
    }
}
