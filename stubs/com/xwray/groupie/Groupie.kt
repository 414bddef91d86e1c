// Small replacement for the Groupie list library (com.xwray.groupie), which no registry here
// serves: groups of items flattened into one RecyclerView.Adapter. Only what the app calls.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicLong

/** Told by a group when its items changed. */
fun interface GroupDataObserver {
    fun onChanged(group: Group)
}

/** A run of items: one item, or a section of groups. */
interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun registerGroupDataObserver(observer: GroupDataObserver)
    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    var item: Item<*>? = null
        internal set
}

/** One row; its layout is its view type. */
abstract class Item<VH : GroupieViewHolder> : Group {
    private val autoId = -nextId.incrementAndGet()

    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)

    open fun getId(): Long = autoId

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(parent: ViewGroup): VH =
        GroupieViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)) as VH

    open fun isClickable(): Boolean = true
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
    open fun isSameAs(other: Item<*>): Boolean = getLayout() == other.getLayout() && getId() == other.getId()
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    override fun getItemCount() = 1
    override fun getItem(position: Int): Item<*> =
        if (position == 0) this else throw IndexOutOfBoundsException("Item has one position, not $position")
    /** An item is replaced rather than changed, so it has no one to tell. */
    override fun registerGroupDataObserver(observer: GroupDataObserver) {}
    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {}

    private companion object {
        val nextId = AtomicLong()
    }
}

/** A header, its groups, and a placeholder shown while it holds no items. */
open class Section : Group, GroupDataObserver {
    private val observers = mutableListOf<GroupDataObserver>()
    protected val children = mutableListOf<Group>()
    private var header: Group? = null
    private var placeholder: Group? = null

    private fun parts(): List<Group> {
        val body = if (children.sumOf { it.getItemCount() } == 0) listOfNotNull(placeholder) else children
        return listOfNotNull(header) + body
    }

    private fun attach(group: Group?) = group?.registerGroupDataObserver(this)
    private fun detach(group: Group?) = group?.unregisterGroupDataObserver(this)

    fun add(group: Group) { attach(group); children += group; onChanged(this) }
    fun addAll(groups: Collection<Group>) { groups.forEach(::attach); children += groups; onChanged(this) }

    fun update(groups: Collection<Group>) {
        children.forEach(::detach)
        children.clear()
        addAll(groups)
    }

    fun setHeader(group: Group) { detach(header); header = group; attach(group); onChanged(this) }
    fun removeHeader() { detach(header); header = null; onChanged(this) }
    fun setPlaceholder(group: Group) { detach(placeholder); placeholder = group; attach(group); onChanged(this) }

    override fun getItemCount() = parts().sumOf { it.getItemCount() }

    override fun getItem(position: Int): Item<*> {
        var rest = position
        for (part in parts()) {
            if (rest < part.getItemCount()) return part.getItem(rest)
            rest -= part.getItemCount()
        }
        throw IndexOutOfBoundsException("Section has ${getItemCount()} items, not position $position")
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) { observers += observer }
    override fun unregisterGroupDataObserver(observer: GroupDataObserver) { observers -= observer }
    override fun onChanged(group: Group) = observers.toList().forEach { it.onChanged(this) }
}

/** Shows the items of its groups one after another; any change is diffed into the list. */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = mutableListOf<Group>()
    private var shown: List<Item<*>> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null
    var spanCount = 1

    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = getItem(position).getSpanSize(spanCount, position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    /**
     * Every add, remove, clear or group change diffs the whole flattened list again, where Groupie
     * notifies only the inserted, removed or changed range.
     */
    fun add(group: Group) { group.registerGroupDataObserver(this); groups += group; refresh() }

    fun remove(group: Group) { group.unregisterGroupDataObserver(this); groups -= group; refresh() }

    fun clear() {
        groups.forEach { it.unregisterGroupDataObserver(this) }
        groups.clear()
        refresh()
    }

    fun update(newGroups: Collection<Group>) {
        groups.forEach { it.unregisterGroupDataObserver(this) }
        groups.clear()
        newGroups.forEach { it.registerGroupDataObserver(this); groups += it }
        refresh()
    }

    fun getItem(position: Int): Item<*> = shown[position]

    override fun onChanged(group: Group) = refresh()

    private fun refresh() {
        val old = shown
        val now = groups.flatMap { g -> (0 until g.getItemCount()).map { g.getItem(it) } }
        shown = now
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = now.size
            // Rows of other layouts are never the same item; only rows of one layout are compared.
            override fun areItemsTheSame(o: Int, n: Int) = now[n].getLayout() == old[o].getLayout() && now[n].isSameAs(old[o])
            override fun areContentsTheSame(o: Int, n: Int) = now[n].hasSameContentAs(old[o])
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = shown.size
    override fun getItemViewType(position: Int) = shown[position].getLayout()
    override fun getItemId(position: Int) = shown[position].getId()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        shown.first { it.getLayout() == viewType }.createViewHolder(parent) as VH

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = shown[position] as Item<VH>
        holder.item = item
        val listener = onItemClickListener
        if (listener != null && item.isClickable()) {
            // Only clicks are wired here; Groupie also wires long clicks.
            holder.root.setOnClickListener { view -> holder.item?.let { listener.onItemClick(it, view) } }
        } else {
            holder.root.setOnClickListener(null)
        }
        item.bind(holder, position)
    }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
