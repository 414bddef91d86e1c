/*
 * Base for data-binding classes whose layout has five value TextViews and an included
 * LoadingBinding header, all passed in by the subclass constructor. Subclasses keep the
 * FidelityController in mViewModel through setViewModel, and getViewModel returns whatever was
 * last stored there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import controllers.FidelityController;

public abstract class SummaryBinding extends ViewDataBinding {

    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final LoadingBinding header;

    protected FidelityController mViewModel;

    protected SummaryBinding(Object component, View root, int fieldCount,
                             LoadingBinding header, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive) {
        super(component, root, fieldCount);
        this.header = header;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }

    abstract public void setViewModel(FidelityController viewModel);

    public FidelityController getViewModel() {
        return mViewModel;
    }
}
