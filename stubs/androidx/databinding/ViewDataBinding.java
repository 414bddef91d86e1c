/*
 * A small replacement of the data-binding runtime (androidx.databinding:databinding-runtime is not
 * served): the base class of the app's data bindings. Only the members that the bindings call,
 * written from those callers. It maps a layout's tagged views ("layout/<name>_0" on the root,
 * "binding_N" on bound views, the ids of sViewsWithIds, included layouts by their root tag), keeps
 * the registrations of the observed fields and runs the pending bindings on the main looper.
 * The one-letter members are the names under which some bindings call the same members.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG = "binding_";
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final Object bindingComponent;
    private final FieldListener[] listeners;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;
    private boolean pendingRebind;
    private boolean executing;
    private boolean registering;
    // Set while one member of an aliased pair runs the other, so that a binding overriding either
    // name is reached from both and a binding overriding neither does not loop.
    private boolean inAlias;

    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
        this.listeners = new FieldListener[localFieldCount];
    }

    // ---- mapping the views of an inflated layout ----

    /** Layouts included by the view at a bindings index: their names, binding indexes and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** IncludedLayouts under the name some bindings use. */
    public static class i_2 extends IncludedLayouts {
        public i_2(int bindingCount) {
            super(bindingCount);
        }
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] H(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    private static void mapViews(Object component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return; // an included layout that its own binding has mapped already
        }
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (text != null && isRoot && text.startsWith("layout")) {
            index = number(text, text.lastIndexOf('_') + 1);
        } else if (text != null && text.startsWith(BINDING_TAG)) {
            index = number(text, BINDING_TAG.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int byId = viewsWithIds.get(view.getId(), -1);
            if (byId >= 0 && bindings[byId] == null) {
                bindings[byId] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = index >= 0 && includes != null ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : includeIndex(child, included, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component, child,
                        includes.layoutIds[index][include]);
            } else {
                mapViews(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in names, from start on, of the layout whose root tag the child carries. */
    private static int includeIndex(View child, String[] names, int start) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (!text.startsWith("layout/") || !text.endsWith("_0")) {
            return -1;
        }
        String name = text.substring("layout/".length(), text.length() - 2);
        for (int i = start; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int number(String text, int from) {
        if (from <= 0 || from >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = from; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    protected void setRootTag(View view) {
        synchronized (BINDINGS) {
            BINDINGS.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    protected void R(View view) {
        setRootTag(view);
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (BINDINGS) {
            return BINDINGS.get(view);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent
                        ? (DataBindingComponent) bindingComponent : null);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    public View getRoot() {
        return root;
    }

    public View A() {
        return getRoot();
    }

    // ---- the members each binding implements, under either of their names ----

    public void invalidateAll() {
        if (inAlias) {
            return;
        }
        inAlias = true;
        try {
            E();
        } finally {
            inAlias = false;
        }
    }

    public void E() {
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        if (inAlias) {
            return false;
        }
        inAlias = true;
        try {
            return C();
        } finally {
            inAlias = false;
        }
    }

    public boolean C() {
        return hasPendingBindings();
    }

    protected void executeBindings() {
        if (inAlias) {
            return;
        }
        inAlias = true;
        try {
            o();
        } finally {
            inAlias = false;
        }
    }

    protected void o() {
        executeBindings();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (inAlias) {
            return false;
        }
        inAlias = true;
        try {
            return I(localFieldId, object, fieldId);
        } finally {
            inAlias = false;
        }
    }

    protected boolean I(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    protected void f(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    // ---- running the bindings ----

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        if (lifecycleOwner == null
                || lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            MAIN.post(rebind);
        } // else the start observer runs it once the owner starts
    }

    protected void M() {
        requestRebind();
    }

    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    // ---- the lifecycle owner and the observed fields ----

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            startObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_START) {
                    boolean pending;
                    synchronized (this) {
                        pending = pendingRebind;
                    }
                    if (pending) {
                        MAIN.post(rebind);
                    }
                }
            };
            owner.getLifecycle().addObserver(startObserver);
        }
        for (FieldListener listener : listeners) {
            if (listener != null) {
                listener.ownerChanged(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Stops watching every observed field. */
    public void unbind() {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] != null) {
                listeners[i].detach();
                listeners[i] = null;
            }
        }
    }

    public void S() {
        unbind();
    }

    /**
     * Watches target as local field localFieldId, dropping what the field watched before; a
     * change of it reaches onFieldChange. Returns whether the watched object changed.
     */
    public boolean registerField(int localFieldId, Object target, Supplier<? extends FieldListener> factory) {
        FieldListener current = listeners[localFieldId];
        if (current != null && current.target == target) {
            return false;
        }
        if (current != null) {
            current.detach();
            listeners[localFieldId] = null;
        }
        if (target == null) {
            return current != null;
        }
        FieldListener listener = factory.get();
        listener.binding = this;
        listener.localFieldId = localFieldId;
        listener.target = target;
        listeners[localFieldId] = listener;
        registering = true;
        try {
            listener.ownerChanged(lifecycleOwner);
        } finally {
            registering = false;
        }
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return registerField(localFieldId, observable, ObservableListener::new);
    }

    protected boolean V(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return registerField(localFieldId, liveData, LiveDataListener::new);
    }

    private void handleFieldChange(int localFieldId, Object target, int fieldId) {
        if (registering) {
            return;
        }
        if (onFieldChange(localFieldId, target, fieldId)) {
            requestRebind();
        }
    }

    /** What watches one local field. */
    public abstract static class FieldListener {
        ViewDataBinding binding;
        int localFieldId;
        protected Object target;

        /** (Re)starts watching for the given owner, which may be null. */
        protected abstract void ownerChanged(LifecycleOwner owner);

        protected abstract void detach();

        protected void changed(int fieldId) {
            binding.handleFieldChange(localFieldId, target, fieldId);
        }
    }

    private static final class ObservableListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        changed(propertyId);
                    }
                };
        private boolean added;

        @Override
        protected void ownerChanged(LifecycleOwner owner) {
            if (!added) {
                ((Observable) target).addOnPropertyChangedCallback(callback);
                added = true;
            }
        }

        @Override
        protected void detach() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
            added = false;
        }
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {
        @SuppressWarnings("unchecked")
        private LiveData<Object> data() {
            return (LiveData<Object>) target;
        }

        @Override
        protected void ownerChanged(LifecycleOwner owner) {
            data().removeObserver(this);
            if (owner != null) {
                data().observe(owner, this);
            }
        }

        @Override
        protected void detach() {
            data().removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    // ---- helpers of the generated code ----

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static boolean O(Boolean value) {
        return safeUnbox(value);
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    protected static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    protected static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }

    protected static char safeUnbox(Character value) {
        return value == null ? '\u0000' : value;
    }
}
