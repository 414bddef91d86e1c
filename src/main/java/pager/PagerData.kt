package pager

import androidx.databinding.ObservableField

/**
 * A refreshable list page as its layouts bind it: the pull-to-refresh spinner follows refreshing,
 * and the list's action (read all) is offered while loading holds true. The bindings read the
 * same members under other names, given here as defaults.
 */
interface PagerData {
    val refreshing: ObservableField<Boolean>
    val loading: ObservableField<Boolean>

    fun onRefresh()
    fun readAll()

    val selected: ObservableField<Boolean>
        get() = loading

    fun refresh() = onRefresh()

    fun onItemClick() = readAll()
}
