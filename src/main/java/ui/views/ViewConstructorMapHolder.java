package ui.views;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factory for the Context-only constructor cache; every invoke returns a fresh empty map.
 */
final class ViewConstructorMapHolder extends Lambda<Map<Class<? extends View>, Constructor<? extends View>>> implements Function0<Map<Class<? extends View>, Constructor<? extends View>>> {
    public static final ViewConstructorMapHolder INSTANCE = new ViewConstructorMapHolder();

    ViewConstructorMapHolder() {
        super(0);
    }

    @Override
    public final Map<Class<? extends View>, Constructor<? extends View>> invoke() {
        return new LinkedHashMap();
    }
}
