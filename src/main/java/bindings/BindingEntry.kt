package bindings

import androidx.databinding.ViewDataBinding
import app.ui.items.ViewBindingItem

/** A list row inflated with data binding, under the name the notification rows extend; see ViewBindingItem. */
abstract class BindingEntry<B : ViewDataBinding> : ViewBindingItem<B>()
