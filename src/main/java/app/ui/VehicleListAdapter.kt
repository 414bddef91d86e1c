/*
 * Drives a RecyclerView of vehicle rows that can be narrowed by a name-or-VIN text filter, with
 * one row shown as highlighted. It keeps two lists: dataset holds every vehicle given to
 * setVehicles, while displayedVehicles holds the filtered subset that binding and the item count
 * read. The highlight moves on a row tap, when the list is replaced, and when MainViewModel's
 * current vehicle changes, and each move reports the VIN to the listener's selectVehicle. After
 * each move the adapter writes to VehicleListViewModel.isConnecting whether the highlighted VIN
 * still differs from the current vehicle's VIN. Edit and delete reach the listener through a popup
 * menu on each row.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.model.Vehicle
import app.ui.binding.VehicleRowBinding
import com.dorvera.easyway.R
import androidx.core.content.res.ResourcesCompat
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.help.utils.setVisibilityStateDefault
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.eu.view_models.vei.VehicleListViewModel
import java.util.Locale

class VehicleListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val sharedVM: VehicleListViewModel,
    private val mainViewModel: MainViewModel,
    private val dataset: MutableList<Vehicle> = mutableListOf(),
    private val listener: VehicleActionListener
) : RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder>(), Filterable {


    /**
     * Callbacks that receive user intents: selection gets a VIN whenever the highlight moves, edit
     * gets the VIN, and delete gets the whole vehicle.
     */
    interface VehicleActionListener {
        fun selectVehicle(vin: String)
        fun editVehicle(vin: String)
        fun deleteVehicle(vehicle: Vehicle)
    }

    inner class VehicleViewHolder(val binding: VehicleRowBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * VIN drawn with the selected background; filtering does not clear it, so it may name a
     * vehicle that is not displayed.
     */
    private var highlightedVin: String? = null
    /**
     * Rows actually shown; only setVehicles or a published filter result replaces its contents.
     */
    val displayedVehicles = mutableListOf<Vehicle>()

    private  val vehicleObserver = Observer<Vehicle?> {
            currVehicle -> onCurrentVehicleChanged(currVehicle)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The observation is tied to lifecycleOwner, so current-vehicle updates stop arriving once
        // that owner is destroyed.
        mainViewModel.currentVehicle.observe(lifecycleOwner, vehicleObserver)
    }

    private fun updateSelectionState() {
        val currVin = mainViewModel.currentVehicle.value?.vin

        // Important! Compare with current vin from main model.
        // If is currently displayed as selected (blue) but not selected:
        val connectingState: Boolean = if (highlightedVin != currVin) {
            true // Highlighted vin is different: Now we are highlighting a different vin: connecting state is true
        } else {
            false // Same vin: No pending comm: connecting state i false
        }

        // Update VM with pending comm state
        sharedVM.isConnecting.value = connectingState
    }

    private fun onCurrentVehicleChanged(currVehicle: Vehicle?) {
        // A null current vehicle leaves the highlight where it is and only recomputes the
        // connecting flag against a null VIN.
        if(currVehicle != null) {
            Logger.tag("MYLIST").log("currVehicle: ${currVehicle.vin}")
            // Update the UI to reflect the current vehicle and the connection state.
            setHighlightedVin(currVehicle.vin)
            notifyDataSetChanged() // ## Important ##  Refresh the on screen items
        }

        updateSelectionState()
    }

    private fun onVehicleClick(vehicle: Vehicle,
                               @Suppress("UNUSED_PARAMETER") view: View) {
        // A tap only moves the highlight; the VIN reaches selectVehicle inside setHighlightedVin.
        setHighlightedVin(vehicle.vin)
        notifyDataSetChanged()
    }

    private fun showVehicleMenu(vehicle: Vehicle, view: android.view.View) {
        val popup = PopupMenu(view.context, view)
        // The click handler captures this row's vehicle, so the menu acts on the row that opened
        // it.
        popup.setOnMenuItemClickListener { item -> onVehicleMenuItemClick(vehicle, item) }
        popup.menuInflater.inflate(R.menu.vehicle_menu, popup.menu)
        popup.show()
    }

    private fun onVehicleMenuItemClick(vehicle: Vehicle, item: MenuItem): Boolean {
        val vin = vehicle.vin

        // Any other item id returns false, which reports the click as not handled.
        when (item.itemId) {
            R.id.vehicle_menu_edit -> listener.editVehicle(vin)
            R.id.vehicle_menu_delete -> listener.deleteVehicle(vehicle)
            else -> return false
        }
        return true
    }

    private fun setHighlightedVin(vin: String?) {
        highlightedVin = vin
        Logger.tag("MYLIST").log("highlighted: $vin")
        // A null VIN, as from an empty list, still clears the highlight but does not call
        // selectVehicle.
        vin?.let { listener.selectVehicle(vin) }
        // The connecting flag is recomputed right after every highlight change.
        updateSelectionState()
    }

    fun setVehicles(vehicleList: List<Vehicle>) {
        // Both lists are reset to the new vehicles, so any earlier filter result stops showing
        // until the filter runs again.
        dataset.clear()
        dataset.addAll(vehicleList)
        displayedVehicles.clear()
        displayedVehicles.addAll(vehicleList)

        // Highlight the current vehicle if listed, otherwise pick the first
        val currVin = mainViewModel.currentVehicle.value?.vin
        // Example: for the list [A, B] with current vehicle B, B is highlighted; with current
        // vehicle C or none, A is highlighted; an empty list gives null.
        val vin = vehicleList.find { it.vin == currVin }?.vin ?: vehicleList.firstOrNull()?.vin
        setHighlightedVin(vin)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        // The position indexes displayedVehicles, the same list getItemCount counts.
        val vehicle = displayedVehicles[position]
        val binding = holder.binding
        binding.vinText.text = vehicle.vin
        binding.vinText.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.vinText.marqueeRepeatLimit = -1
        binding.vinText.isSingleLine = true
        // Marquee scrolling only runs while the view is selected, and the -1 repeat limit makes it
        // repeat without end.
        binding.vinText.isSelected = true
        binding.vinText.setHorizontallyScrolling(true)
        binding.nameText.text = vehicle.name

        // Apply Avatar color which currently is a hex color
        binding.avatarImage.setColorFilter(
            Color.parseColor(vehicle.color.primary), android.graphics.PorterDuff.Mode.SRC_IN
        )

        // Show charge bolt for eDaily vehicles
        val chargeBolt = binding.chargeBolt
        // The bolt is visible only when vehicleType maps to VehicleType.EDAILY.
        setVisibilityStateDefault(chargeBolt, VehicleType.fromValue(vehicle.vehicleType) == VehicleType.EDAILY)

        // Set selected item background color
        if (vehicle.vin == highlightedVin) {
            val blueSelected =
                ResourcesCompat.getColor(SUPApplication.instance.resources,R.color.blue_selected_vehicle, null)
            binding.rowLayout.setBackgroundColor(blueSelected)
        } else {
            // Clear the background for non selected items
            binding.rowLayout.setBackgroundColor(Color.TRANSPARENT)
        }

        // Click on item
        holder.itemView.setOnClickListener {
            onVehicleClick(vehicle, it)
        }

        // Display OnlinePaired only outside "release" builds
        if (!"release".contains("release")) {
            setVisibilityStateDefault(binding.isPairedOnline, vehicle.isFromOnlinePairing  )
        }

        binding.openMenuImage.setOnClickListener {
            showVehicleMenu(vehicle, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = VehicleRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VehicleViewHolder(binding)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this step on a worker thread; it reads dataset directly, without copying
             * it.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint becomes the text "null" here, so only an empty constraint
                // returns the full dataset.
                val query = constraint.toString()

                val filteredList = if (query.isEmpty()) {
                    dataset
                } else {
                    val filteredItems = mutableListOf<Vehicle>()
                    for (vehicle in dataset) {
                        val name = vehicle.name
                        val vin = vehicle.vin
                        // A case-insensitive substring match on the name or the VIN, using
                        // Locale.ROOT so the result does not depend on the device language; for
                        // example "ab" matches the VIN "XAB12".
                        if (name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)) ||
                            vin.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                        ) {
                            filteredItems.add(vehicle)
                        }
                    }
                    filteredItems
                }

                filterResults.values = filteredList
                return filterResults
            }

            /**
             * Filter calls this on the UI thread with the result of performFiltering.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                val filteredVehicles = results.values as ArrayList<Vehicle>

                displayedVehicles.clear()
                displayedVehicles.addAll(filteredVehicles)
                updateSelectionState()

                // If the highlighted vehicle is not in the filtered list, clear the connecting state
                val someSelected = filteredVehicles.find { it.vin == highlightedVin }
                // This overrides the flag computed just above: a highlighted VIN that the filter
                // removed from view never shows as connecting, even when it differs from the
                // current vehicle.
                if (someSelected == null) {
                    sharedVM.isConnecting.value = false
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the filtered rows, not the full dataset.
     */
    override fun getItemCount(): Int = displayedVehicles.size
}
