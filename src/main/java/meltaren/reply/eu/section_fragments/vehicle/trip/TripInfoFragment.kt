/*
 * Shows the TripInfoVM's dashboardMessage adapter in a two-column grid and lets the user reorder
 * its items by dragging. The vm goes to the base class in onCreate and into the layout binding
 * once it is ready. onViewCreated connects the recycler to the adapter, the grid layout and a drag
 * helper, and each drag step updates the adapter and then the view model.
 */
package meltaren.reply.eu.section_fragments.vehicle.trip

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.tripinfo.BaseHiltFragment
import app.ui.binding.RecyclerBinding
import com.dorvera.easyway.R

class TripInfoFragment : BaseHiltFragment<RecyclerBinding, TripInfoVM>() {

    private val vm: TripInfoVM by viewModels()

    override fun getLayoutId(): Int =
        R.layout.fragment_trip_info

    override fun onBindingReady(binding: RecyclerBinding) {
        bindViewModel(binding as RecyclerBinding)
    }

    fun bindViewModel(dataBinding: RecyclerBinding) {
        dataBinding.vm = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; onViewCreated later reads the base class's viewModel back
        // and casts it to TripInfoVM.
        setViewModel(vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as TripInfoVM).dashboardMessage.spanCount = 2
        (binding as RecyclerBinding).run {
            lifecycleOwner = viewLifecycleOwner
            recycler.run {
                adapter = (viewModel as TripInfoVM).dashboardMessage
                val itemAnimator = this.itemAnimator
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = GridLayoutManager(
                    requireContext(),
                    (viewModel as TripInfoVM).dashboardMessage.spanCount
                ).apply {
                    spanSizeLookup = (viewModel as TripInfoVM).dashboardMessage.spanSizeLookup
                }
            }
            // swipeCallback is a property initializer, so it already exists by the time it is
            // attached here.
            ItemTouchHelper(swipeCallback).attachToRecyclerView(recycler)
        }
    }

    // Items can be dragged up and down to reorder them; swiping is disabled.
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            uj.a_2.g("TripInfoFragment").a("onSwiped")
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            (viewModel as TripInfoVM).dashboardMessage.notifyItemMoved(from, to)
            (viewModel as TripInfoVM).moveSection(from, to)
            return true
        }
    }
}
