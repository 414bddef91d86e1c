/*
 * The view model is created in onCreate, before any view exists. The list adapter routes each
 * row's action: a download goes through the view model and starts the service's DOWNLOAD transfer
 * when the view model calls back, a transfer starts the UPLOAD directly, and a delete goes to the
 * view model. The merged bundle list is pushed into the adapter each time it changes.
 */
package app.bundles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dormelin.VeiEngine
import app.repository.BundleRepositoryImpl
import app.ui.base.BaseWifiFragment
import app.ui.base.observeViewModel
import app.ui.binding.FragmentBundleUpdateBinding
import kotlinx.coroutines.launch
import meltaren.reply.eu.models.vei.PcmInfoOld
import meltaren.reply.eu.services.PcmBundleUpdateService
import meltaren.reply.eu.services.PcmBundleUpdateService.TransferType.DOWNLOAD
import meltaren.reply.eu.services.PcmBundleUpdateService.TransferType.UPLOAD
import meltaren.reply.eu.view_models.bundle_update.BundleUpdateViewModel

/**
 * The bundle updates screen (MainActivity.navigateToBundleUpdates): the stored bundles with their
 * download, transfer and delete and the state of the running update. While it shows, the connected
 * vehicle's info is read from its gateway and the back-end is asked for a bundle newer than the one
 * that the vehicle runs.
 */
class BundleUpdateFragment : BaseWifiFragment<BundleUpdateViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(ViewModelProvider(this).get(BundleUpdateViewModel::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBundleUpdateBinding.inflate(inflater, container, false)
        // Each action destructures its row to get the bundle, so the row type must provide a
        // component1.
        val adapter = BundleUpdateAdapter(
            onDownLoad = { (bundle) ->
                viewModel.downloadBundle(bundle) { PcmBundleUpdateService.startUpdate(requireActivity(), DOWNLOAD, bundle) }
            },
            onDelete = { (bundle) -> viewModel.deleteBundle(bundle) },
            onTransfer = { (bundle) -> PcmBundleUpdateService.startUpdate(requireActivity(), UPLOAD, bundle) },
            context = requireContext(),
        )
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        // Observed with the view's owner, so a recreated view gets a new observer and the old
        // adapter stops receiving lists.
        viewModel.mergedBundles.observe(viewLifecycleOwner) { adapter.submitBundles(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Only an emission that carries the old-style PCM info triggers a check; any other
        // emission does nothing.
        VeiEngine.observeVehicleInfo().observe(viewLifecycleOwner) { info -> info?.pcmInfoOld?.let(::checkForUpdate) }
        // Asked once per view creation. The answer arrives through the observer above, and
        // onDestroyView cancels a request that is still running.
        VeiEngine.requestVehicleInfo(this)
    }

    /** Asks the back-end for the last bundle of the vehicle's gateway; a newer one is stored and listed. */
    private fun checkForUpdate(pcm: PcmInfoOld) {
        // A vehicle missing its VIN, serial or bundle version is skipped without asking the
        // back-end.
        val vin = pcm.vin ?: return
        val serial = pcm.serial ?: return
        val version = pcm.bundle ?: return
        // Tied to the view's lifecycle, so the check is cancelled if the view goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            BundleRepositoryImpl.checkUpdateAvailability(vin, serial, version, false)
        }
    }

    override fun onDestroyView() {
        VeiEngine.cancelRequest()
        super.onDestroyView()
    }
}
