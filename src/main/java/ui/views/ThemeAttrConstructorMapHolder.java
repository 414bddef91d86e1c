package ui.views;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factory for the theme-attr constructor cache; every invoke returns a fresh empty map.
 */
final class ThemeAttrConstructorMapHolder extends Lambda<Map<Class<? extends View>, Constructor<? extends View>>> implements Function0<Map<Class<? extends View>, Constructor<? extends View>>> {
    public static final ThemeAttrConstructorMapHolder INSTANCE = new ThemeAttrConstructorMapHolder();

    ThemeAttrConstructorMapHolder() {
        super(0);
    }

    @Override
    public final Map<Class<? extends View>, Constructor<? extends View>> invoke() {
        return new LinkedHashMap();
    }
}
