/*
 * Extends Groupie's adapter with the calls the lists use. setItems, submitItems and setSource all
 * hand a collection to update, so each call replaces the groups shown, while removeItem drops only
 * one group.
 */
package adapter

import android.view.View
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

/** An entry of the app's lists. */
typealias DashboardEntry = Item<*>

/**
 * The adapter of the app's lists: each call replaces what it shows, and a click on an entry is
 * handed on with the entry and its view.
 */
open class StatusMessage : GroupieAdapter() {
    fun setItems(items: Collection<Group>) = update(items)

    fun submitItems(items: Collection<Group>) = update(items)

    /** Shows the entries of one source group, which updates them in place from then on. */
    fun setSource(source: Group) = update(listOf(source))

    fun removeItem(item: Group) = remove(item)

    fun setItemClickListener(listener: (DashboardEntry, View) -> Unit) =
        setOnItemClickListener { item, view -> listener(item, view) }
}
