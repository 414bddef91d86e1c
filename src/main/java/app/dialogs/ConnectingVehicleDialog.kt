/*
 * Shows a connecting-vehicle screen as a dialog that cannot be cancelled. Its window background is
 * transparent, so only the inflated layout is visible.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvera.easyway.R

class ConnectingVehicleDialog : AppDialog() {
    companion object {
        fun newInstance(): ConnectingVehicleDialog {
            return ConnectingVehicleDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set once the dialog is attached, so back presses and outside taps do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.connecting_vehicle_dialog, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by the time onViewCreated runs. Clearing its window background leaves
        // only the layout's own shapes visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
