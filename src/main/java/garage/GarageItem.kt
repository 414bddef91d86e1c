/*
 * Adapts one Vehicle to a list row that binds it into the garage vehicle layout.
 */
package garage

import app.model.Vehicle
import app.ui.binding.ColorLabelBinding
import app.ui.items.ViewBindingItem
import com.dorvera.easyway.R

/** A row of the garage list: one stored vehicle. */
class GarageItem(val vehicle: Vehicle) : ViewBindingItem<ColorLabelBinding>() {
    override fun getLayout() = R.layout.item_garage_vehicle

    /**
     * Derived from the VIN's hash, so the same vehicle keeps the same row id across list updates.
     */
    override fun getId(): Long = vehicle.vin.hashCode().toLong()

    override fun bind(viewBinding: ColorLabelBinding, position: Int) = viewBinding.setItem(vehicle)
}
