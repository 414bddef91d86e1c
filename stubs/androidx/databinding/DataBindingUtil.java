/*
 * A small replacement of the data-binding runtime: inflating a layout and binding its views
 * through the app's mapper (meltaren.reply.eu.DataBinderMapperImpl, with the mappers it depends
 * on). Only the members that the app and the bindings call, written from those callers.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "meltaren.reply.eu.DataBinderMapperImpl";
    private static List<DataBinderMapper> mappers;
    /**
     * Nothing here sets this, so it stays null; the library's setDefaultComponent can set it.
     */
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    /** The app's mapper and its dependencies, loaded once (the app module's generated mapper). */
    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                add(found, (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
            }
            mappers = found;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(found, dependency);
        }
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        int before = parent != null && attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // The library binds every child that inflation added, as an array for several roots; this
        // stub binds only the first added child.
        if (parent != null && attachToParent) {
            // inflate returned the parent: the layout's root is the child it added
            view = parent.getChildAt(before);
        }
        return (T) bind(component, view, layoutId);
    }

    /** The binding of a layout's root view, made from the root's layout tag if it has none yet. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        if (tag instanceof String) {
            for (DataBinderMapper mapper : mappers()) {
                int layoutId = mapper.getLayoutId((String) tag);
                if (layoutId != 0) {
                    return (T) bind(defaultComponent, root, layoutId);
                }
            }
        }
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }

    static ViewDataBinding bind(Object component, View root, int layoutId) {
        // The library's bind with a layout id always asks the mapper for a new binding; this stub
        // first returns one the root already has.
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return existing;
        }
        DataBindingComponent c = component instanceof DataBindingComponent ? (DataBindingComponent) component : null;
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(c, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
