/*
 * Lets list rows use data-binding layouts. initializeViewBinding binds the row view with
 * DataBindingUtil, and !! turns a null result into a NullPointerException.
 */
package app.ui.items

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A list row whose layout is inflated with data binding; bind(viewBinding, position) fills it.
 */
abstract class ViewBindingItem<B : ViewDataBinding> : BindableItem<B>() {
    override fun initializeViewBinding(view: View): B = DataBindingUtil.bind(view)!!
}
