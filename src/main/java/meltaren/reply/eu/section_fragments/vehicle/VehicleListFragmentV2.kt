/*
 * Lists the locally stored vehicles from VehicleListViewModel and routes row actions, the connect
 * button and dialog buttons back to it. MainViewModel is shared from the activity and passed to
 * the adapter. The selection is kept in selectedVin, and connecting reads
 * currentVehicleFlow.value, which a collector keeps current. Dialogs arrive as dialog-and-tag
 * pairs on dialogQueueLiveData, which this fragment shows, records as currentDialog and clears.
 * Their destruction comes back through onDialogDestroy with the same tag. The search box filters
 * the adapter on every keystroke.
 */
package meltaren.reply.eu.section_fragments.vehicle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.AppDialog
import app.dialogs.MessageDialog
import app.model.Vehicle
import app.ui.VehicleListAdapter
import app.ui.VehicleListBaseFragment
import app.ui.VehicleListFragmentDirections
import app.ui.binding.FragmentVehicleListBinding
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.eu.view_models.vei.VehicleListViewModel
import meltaren.reply.help.utils.repeatOnLifecycle

/**
 * The paired vehicles: a tap highlights one, the connect button switches to it (after the
 * CHANGE_VEHICLE confirmation when another vehicle is current), the row menu edits or deletes it,
 * and a pull refreshes the list from the back end. Dialogs of the view model show as children of
 * this fragment, so their buttons come back to onPositive.
 */
class VehicleListFragmentV2 : VehicleListBaseFragment<VehicleListViewModel>(),
    VehicleListAdapter.VehicleActionListener, MessageDialog.MessageDialogListener,
    AppDialog.AppDialogListener {

    private val listViewModel by viewModels<VehicleListViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    private var _binding: FragmentVehicleListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, the same window in which the
     * viewLifecycleOwner observers run.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: VehicleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = listViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVehicleListBinding.inflate(inflater, container, false)
        // A new adapter is built for each view and tied to that view's lifecycle, so the lateinit
        // is reassigned whenever the view is recreated.
        adapter = VehicleListAdapter(viewLifecycleOwner, listViewModel, mainViewModel, listener = this)
        binding.vehicles.layoutManager = LinearLayoutManager(requireContext())
        binding.vehicles.adapter = adapter
        // The spinner is switched off by the loaded observer, not here.
        binding.swipeRefresh.setOnRefreshListener { listViewModel.refreshVehicleList() }
        binding.pairingConnect.setOnClickListener { connectSelectedVehicle() }
        binding.howToPairing.setOnClickListener {
            startActivity(Intent(requireContext(), PairingWizardActivity::class.java))
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returns false so the submit key keeps its default handling; filtering has already
            // happened while typing.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // The text goes to the adapter's filter as typed, including null.
                adapter.filter.filter(newText)
                return true
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.repeatOnLifecycle {
            listViewModel.localVehiclesFlow.collect { vehicles ->
                adapter.setVehicles(vehicles)
                // Exactly one of the empty label and the choose label is visible.
                binding.emptyListLabel.isVisible = vehicles.isEmpty()
                binding.chooseVehicleLabel.isVisible = vehicles.isNotEmpty()
            }
        }
        // Collected so that currentVehicleFlow.value is up to date when connecting.
        viewLifecycleOwner.repeatOnLifecycle {
            listViewModel.currentVehicleFlow.collect { }
        }
        // Any value other than true, including null, keeps the refresh spinner showing.
        listViewModel.loaded.observe(viewLifecycleOwner) { loaded ->
            binding.swipeRefresh.isRefreshing = loaded != true
        }
        listViewModel.isConnecting.observe(viewLifecycleOwner) { connecting ->
            binding.pairingConnect.isEnabled = connecting == true
        }
        // Clearing the value after showing it means each queued dialog appears once. A recreated
        // view then receives null and does not show the dialog again.
        listViewModel.dialogQueueLiveData.observe(viewLifecycleOwner) { dialog ->
            dialog?.let {
                it.first.show(childFragmentManager, it.second)
                listViewModel.currentDialog = it
                listViewModel.dialogQueueLiveData.value = null
            }
        }
    }

    private fun connectSelectedVehicle() {
        // Nothing happens until a row has been tapped.
        if (listViewModel.selectedVin == null) return
        // With no current vehicle the connection starts at once. Otherwise the CHANGE_VEHICLE
        // dialog asks first, and onPositive carries on from there.
        if (listViewModel.currentVehicleFlow.value == null) {
            listViewModel.doConnection()
        } else {
            listViewModel.showChangeVehicleDialog()
        }
    }

    override fun selectVehicle(vin: String) {
        listViewModel.selectedVin = vin
    }

    override fun editVehicle(vin: String) {
        findNavController().navigate(VehicleListFragmentDirections.actionToVehicleEditSection(vin))
    }

    override fun deleteVehicle(vehicle: Vehicle) {
        listViewModel.confirmDeleteVehicle(vehicle)
    }

    override fun onPositive(dialog: DialogFragment) {
        if (dialog.tag == "CHANGE_VEHICLE") {
            // The selected VIN is not passed here; the view model uses the one stored by
            // selectVehicle.
            listViewModel.removeFavoriteVehicleAndConnect()
        }
    }

    override fun onNegative(dialog: DialogFragment) {}

    override fun onDialogDestroy(dialog: DialogFragment) {
        // A dialog without a tag is not reported to the view model.
        dialog.tag?.let { listViewModel.dismissDialog(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
