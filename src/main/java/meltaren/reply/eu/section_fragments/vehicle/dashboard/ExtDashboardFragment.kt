/*
 * Shows the widgets of an extended dashboard in a vertical list that can be reordered by dragging
 * up or down. The view model is created lazily, scoped to the navigation back stack entry for
 * extDashboardFragment, and attached in onCreate. The layout's ListBaseBinding then receives it
 * and observation starts. onViewCreated sets up the RecyclerView, the drag helper and the event
 * subscription, where a back event opens widget selection. Each drag step rewrites the view
 * model's item holder and may then call moveWidget.
 */
package meltaren.reply.eu.section_fragments.vehicle.dashboard

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dorvera.easyway.R
import dashboard.DashboardFragment
import app.dashboard.DashboardRoutes
import app.ui.binding.ListBaseBinding
import meltaren.reply.help.utils.navigateTo
import viewmodel.createViewModelFactory

class ExtDashboardFragment : DashboardFragment() {
    /**
     * Lazy so that findNavController runs only on first use, once the fragment is attached;
     * getBackStackEntry throws if that destination is not on the back stack.
     */
    private val backStackEntryDelegate = lazy { findNavController().getBackStackEntry(R.id.extDashboardFragment) }
    /**
     * Both the store and the factory come from the back stack entry, so the view model lives as
     * long as that entry rather than this fragment instance.
     */
    private val viewModelDelegate: Lazy<ExtDashboardVM> = createViewModelLazy(
        viewModelClass = ExtDashboardVM::class,
        storeProducer = { backStackEntryDelegate.value.viewModelStore },
        factoryProducer = { createViewModelFactory(requireActivity(), backStackEntryDelegate.value) },
    )

    private val dashboardViewModel: ExtDashboardVM
        get() = viewModelDelegate.value

//------------------------------------------------------------------------------------------------------------------
//region Override methods for DashboardFragment
//------------------------------------------------------------------------------------------------------------------

    override fun getLayoutId(): Int = R.layout.fragment_ext_dashboard

    /**
     * Throws ClassCastException if the layout's binding is not a ListBaseBinding.
     */
    override fun bindViewBinding(binding: ViewDataBinding) {
        bindDataBinding(binding as ListBaseBinding)
    }

    /**
     * The item gets the lazily created view model, while startObserving goes through the base
     * class's viewModel, cast to ExtDashboardVM.
     */
    fun bindDataBinding(dataBinding: ListBaseBinding) {
        dataBinding.item = dashboardViewModel
        (viewModel as ExtDashboardVM).startObserving()
    }

    private fun observeUiEvents() {
        (viewModel as ExtDashboardVM).events.observe(viewLifecycleOwner) {
            when (it) {
                is ExtDashboardVM.DashboardEvent.BackEvent -> navigateTo(DashboardRoutes.widgetSelectionAction())
            }
        }
    }

    /**
     * Reading dashboardViewModel here forces its lazy creation, so the back stack entry must
     * already exist when onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachViewModel(dashboardViewModel)
    }

//endregion
//------------------------------------------------------------------------------------------------------------------
//region Override methods for Fragment
//------------------------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = (viewBinding as ListBaseBinding).recyclerView
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = (viewModel as ExtDashboardVM).getAdapter()
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Swipe directions are 0, so only vertical drags are handled and onSwiped has nothing to
        // do.
        ItemTouchHelper(itemDragCallback).attachToRecyclerView((viewBinding as ListBaseBinding).recyclerView)
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view subscribes again.
        observeUiEvents()
    }

//endregion
//------------------------------------------------------------------------------------------------------------------
//region Listeners
//------------------------------------------------------------------------------------------------------------------

    private val itemDragCallback = object: ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // Example: with the list [A,B,C,D], dragging B onto C finds C at index 2, removes B to
        // give [A,C,D], then inserts B at 2 to give [A,C,B,D].
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val adapter = (viewModel as ExtDashboardVM).getAdapter()

            val source = adapter.getItem(viewHolder.bindingAdapterPosition)
            val dest = adapter.getItem(target.bindingAdapterPosition)
            // The held list is changed in place and then assigned back, so observers of
            // itemsHolder see the new order.
            val listItem = (viewModel as ExtDashboardVM).itemsHolder.value

            // Reinsert the dragged item at the target's place; if the target is not in the list, use the start or the end
            var popIndex = listItem.indexOf(dest)
            listItem.remove(source)
            // The index is -1 when the target row is not in the list. Dragging upward then uses 0,
            // and dragging downward uses the last index of the shortened list, kept at 0 or above.
            if (popIndex == -1) {
                popIndex = when (target.bindingAdapterPosition < viewHolder.bindingAdapterPosition) {
                    true -> 0
                    else -> (listItem.size - 1).coerceAtLeast(0)
                }
            }
            listItem.add(popIndex, source)
            (viewModel as ExtDashboardVM).itemsHolder.value = listItem

            // Positions in the widget list, not the adapter's, which count the leading spacer row.
            val fromPos = (viewModel as ExtDashboardVM).getItems().k(source)
            val toPos = (viewModel as ExtDashboardVM).getItems().k(dest)
            // moveWidget takes the source position first, then the target position.
            if (toPos != fromPos) {
                (viewModel as ExtDashboardVM).moveWidget(fromPos, toPos)
            }

            // Returning true tells ItemTouchHelper that the move was accepted, so the drag
            // continues from the new position.
            return true
        }
    }

//endregion
//------------------------------------------------------------------------------------------------------------------

}
