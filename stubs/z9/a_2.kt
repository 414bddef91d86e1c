// Renamed name of Groupie's data-binding item (a replacement of the Groupie list library, whose
// core is com.xwray.groupie in stubs/): the row's layout is inflated with data binding, and
// C(binding, position) binds it.
@file:Suppress("ClassName", "FunctionName")

package z9

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.GroupieViewHolder

abstract class a_2<B : ViewDataBinding> : y9.i_2<a_2.Holder<B>>() {

    class Holder<B : ViewDataBinding>(val binding: B) : GroupieViewHolder(binding.root)

    abstract fun C(binding: B, position: Int)

    override fun createViewHolder(parent: ViewGroup): Holder<B> =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayout(), parent, false))

    // The row's bindings run at once, so a row never shows (or takes a tap) before its data and listeners are bound.
    override fun bind(viewHolder: Holder<B>, position: Int) {
        C(viewHolder.binding, position)
        viewHolder.binding.executePendingBindings()
    }
}
