/*
 * Abstract data-binding base for a layout with three score-trend child bindings. They are fed from
 * one recap model through setData, which each subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dse.recap3.DseRecapRealTimeItemModel;

public abstract class WidgetsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ScoreTrendBaseBinding firstWidget;

    @NonNull
    public final ScoreTrendBaseBinding secondWidget;

    @NonNull
    public final ScoreTrendBaseBinding thirdWidget;

    /**
     * Subclasses keep the model here. setData accepts null, so this field may hold null.
     */
    protected DseRecapRealTimeItemModel mData;

    protected WidgetsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScoreTrendBaseBinding firstWidget, ScoreTrendBaseBinding secondWidget,
        ScoreTrendBaseBinding thirdWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstWidget = firstWidget;
        this.secondWidget = secondWidget;
        this.thirdWidget = thirdWidget;
    }

    /**
     * Lets callers set the model through this base type without knowing the concrete subclass.
     */
    public abstract void setData(@Nullable DseRecapRealTimeItemModel data);
}
