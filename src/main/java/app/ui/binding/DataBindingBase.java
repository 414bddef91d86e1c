/*
 * Abstract binding base for a layout holding three nested CardBinding instances, exposed as public
 * fields, plus a DseRecapLastTripItemModel that subclasses receive through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dse.recap3.DseRecapLastTripItemModel;

public abstract class DataBindingBase extends ViewDataBinding {
    public final CardBinding contentA;
    public final CardBinding contentB;
    public final CardBinding contentC;
    protected DseRecapLastTripItemModel viewModel;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount,
                              CardBinding contentA, CardBinding contentB, CardBinding contentC) {
        super(bindingComponent, root, localFieldCount);
        this.contentA = contentA;
        this.contentB = contentB;
        this.contentC = contentC;
    }

    public abstract void setViewModel( DseRecapLastTripItemModel mModel);


}
