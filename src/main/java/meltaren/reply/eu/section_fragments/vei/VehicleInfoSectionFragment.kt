/*
 * Shows vehicle details as four rows, for PCM, antenna, FOTA and collector info, with separate
 * error text and a loading indicator. Three LiveData fields of VEIViewModel are observed for the
 * view's lifetime. vehicleInfo is split into single-section items for the adapter,
 * connectionLiveData drives updateErrorVisibility, and loadingFlag drives updateLoadingVisibility,
 * which also reads connectionLiveData's current value. The binding exists only between
 * onCreateView and onDestroyView.
 */
package meltaren.reply.eu.section_fragments.vei

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseWifiFragment
import app.ui.binding.VehicleInfoSectionBinding
import app.vehicle.info.VehicleInfoAdapter
import com.dorvera.easyway.R
import meltaren.reply.eu.enums.vei.VehicleInfoType
import meltaren.reply.eu.models.vei.VehicleInfoOld
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.eu.view_models.vei.VEIViewModel

class VehicleInfoSectionFragment : BaseWifiFragment<VEIViewModel>() {

    private var _binding: VehicleInfoSectionBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, where _binding is null.
     */
    private val binding: VehicleInfoSectionBinding
        get() = _binding!!
    /**
     * Created once per fragment and attached to each new recycler in onCreateView, so it outlives
     * the views.
     */
    private val infoAdapter = VehicleInfoAdapter()


    private val vehicleInfoObserver = Observer<VehicleInfoOld> { data ->
        populateInfoList(data)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        updateErrorVisibility(isLoading)
    }

    private val errorObserver = Observer<Boolean> { isError ->
        updateLoadingVisibility(isError)
    }

    /**
     * Only an exact true counts, so null acts as false. For true, the recycler gets true and
     * errorDesc gets false. For false or null, the recycler gets false, errorDesc gets true and
     * the loading root gets false.
     */
    private fun updateErrorVisibility(isLoading: Boolean?) {
        binding.infoRecyclerView.setVisibilityStateDefault(isLoading == true)
        (if (isLoading != true) {
            binding.errorDesc.setVisibilityStateDefault(true)
            binding.loading.root
        } else binding.errorDesc).setVisibilityStateDefault(false)
    }

    private fun updateLoadingVisibility(isError: Boolean?) {
        // This is true only when connectionLiveData currently holds true and the incoming value is
        // true; null in either gives false.
        binding.loading.root.setVisibilityStateDefault(
            viewModel.connectionLiveData.value == true && isError == true
        )
    }

    private fun populateInfoList(info: VehicleInfoOld?) {
        // A null value leaves the current list unchanged.
        info ?: return
        info.apply {
            // Each entry copies one section from the incoming info and tags it with its
            // VehicleInfoType, so the adapter always gets four entries in this order.
            val data = mutableListOf<VehicleInfoOld>().apply {
                add(
                    VehicleInfoOld(
                        VehicleInfoType.PCM_INFO,
                        pcmInfoOld = pcmInfoOld
                    )
                )
                add(
                    VehicleInfoOld(
                        VehicleInfoType.ANTENNA_INFO,
                        antennaInfoOld = antennaInfoOld
                    )
                )
                add(
                    VehicleInfoOld(
                        VehicleInfoType.FOTA_INFO,
                        fotaInfoOld = fotaInfoOld
                    )
                )
                add(
                    VehicleInfoOld(
                        VehicleInfoType.COLLECTOR_INFO,
                        collectorInfoOld = collectorInfoOld
                    )
                )
            }
            infoAdapter.updateVehicleInfo(data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.run {
            // Observers bound to viewLifecycleOwner are removed when the view lifecycle ends, so
            // they do not run after _binding is cleared.
            connectionLiveData.observe(viewLifecycleOwner, loadingObserver)
            loadingFlag.observe(viewLifecycleOwner, errorObserver)
            vehicleInfo.observe(viewLifecycleOwner, vehicleInfoObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModelProvider is scoped to this fragment, so the same VEIViewModel instance is
        // kept across configuration changes.
        viewModel = ViewModelProvider(this)[VEIViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VehicleInfoSectionBinding.inflate(inflater, container, false).apply {
            infoRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = infoAdapter
                addItemDecoration(VehicleInfoDividerDecoration(context))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class VehicleInfoDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Throws at construction if the drawable cannot be loaded.
         */
        private val mDivider: Drawable =
            ContextCompat.getDrawable(context, R.drawable.recycler_view_divider)!!

        // Draws a divider below every item except the last one.
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            // Walks child indices from 0 to itemCount minus 2; with the four rows from
            // populateInfoList, that is children 0, 1 and 2. An index with no attached child is
            // skipped. Throws if the recycler has no adapter.
            for (i in 0 until parent.adapter!!.itemCount - 1) {
                val child = parent.getChildAt(i) ?: continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }
}
