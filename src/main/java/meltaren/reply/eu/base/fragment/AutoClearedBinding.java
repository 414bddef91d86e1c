/*
 * Passes the held binding, if any, to its S method when the view is destroyed, then lets the
 * inherited handler clear the stored value.
 */
package meltaren.reply.eu.base.fragment;

import androidx.databinding.ViewDataBinding;

public final class AutoClearedBinding<T extends ViewDataBinding> extends AutoClearedValue<T> {

    @Override
    public void onDestroy() {
        ViewDataBinding value = super.peekValue();
        if (value != null) {
            value.S();
        }
        super.onDestroy();
    }
}
