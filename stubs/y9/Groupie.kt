// Renamed names under which the app calls the Groupie replacement (com.xwray.groupie, in stubs/):
// thin adapters that hand each renamed member on to the real-named one.
@file:Suppress("ClassName", "FunctionName")

package y9

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** GroupAdapter: I = add, K = clear. */
open class d_2<VH : GroupieViewHolder> : GroupAdapter<VH>() {
    fun I(group: Group) = add(group)
    fun K() = clear()
}

/** GroupieAdapter: I = add. */
open class g_2 : GroupieAdapter() {
    fun I(group: Group) = add(group)
}

/** GroupieViewHolder. */
typealias h_2 = GroupieViewHolder

/** Item: q = getLayout, p = getId, t = hasSameContentAs, r = getSpanSize. */
abstract class i_2<VH : GroupieViewHolder> : Item<VH>() {
    abstract fun q(): Int
    open fun p(): Long = super.getId()
    open fun t(other: i_2<*>): Boolean = super.hasSameContentAs(other)
    open fun r(spanCount: Int, position: Int): Int = super.getSpanSize(spanCount, position)

    final override fun getLayout() = q()
    final override fun getId() = p()
    final override fun hasSameContentAs(other: Item<*>) = other is i_2<*> && t(other)
    final override fun getSpanSize(spanCount: Int, position: Int) = r(spanCount, position)
}

/**
 * Section: a = addAll, O and P = setHeader, M = removeHeader, Q = setPlaceholder, T = update,
 * k = the index of a group among the section's groups (-1 when absent).
 */
open class m_2 : Section() {
    fun a(groups: Collection<Group>) = addAll(groups)
    fun O(group: Group) = setHeader(group)
    fun P(group: Group) = setHeader(group)
    fun M() = removeHeader()
    fun Q(group: Group) = setPlaceholder(group)
    fun T(groups: Collection<Group>) = update(groups)
    fun k(group: Group): Int = children.indexOf(group)
}
