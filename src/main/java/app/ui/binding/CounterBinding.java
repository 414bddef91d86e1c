/*
 * Declares a binding base holding two nullable Integer values: subclasses implement the setters,
 * and each getter returns the protected field as it stands, null until something assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {

    protected Integer mFirstValue;
    protected Integer mSecondValue;

    protected CounterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Both setters accept null, so callers of either getter must handle a null result.
     */
    public abstract void setFirstValue(@Nullable Integer firstValue);

    public abstract void setSecondValue(@Nullable Integer secondValue);

    @Nullable
    public Integer getFirstValue() {
        return mFirstValue;
    }

    @Nullable
    public Integer getSecondValue() {
        return mSecondValue;
    }

}
