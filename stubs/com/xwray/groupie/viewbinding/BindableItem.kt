// Part of the small replacement for the Groupie list library (see com/xwray/groupie/Groupie.kt):
// an item whose view is reached through a binding object.
package com.xwray.groupie.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xwray.groupie.Item

/**
 * Takes any binding plus its root; Groupie's holder needs a ViewBinding and uses its root.
 */
class GroupieViewHolder<T : Any>(val binding: T, root: View) : com.xwray.groupie.GroupieViewHolder(root)

abstract class BindableItem<T : Any> : Item<GroupieViewHolder<T>>() {

    /** Makes the binding object for an inflated row view. */
    abstract fun initializeViewBinding(view: View): T

    abstract fun bind(viewBinding: T, position: Int)

    override fun createViewHolder(parent: ViewGroup): GroupieViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)
        return GroupieViewHolder(initializeViewBinding(view), view)
    }

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) = bind(viewHolder.binding, position)
}
