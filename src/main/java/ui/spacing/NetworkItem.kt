/*
 * Groupie item that writes the ssid into the first child of its layout's root. The layout's root
 * must be a ViewGroup whose first child is a TextView, or bind fails with a ClassCastException.
 */
package ui.spacing

import android.view.ViewGroup
import android.widget.TextView
import com.dorvera.easyway.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A saved Wi-Fi network of the vehicle, named in the clean-networks list. */
class NetworkItem(private val ssid: String) : Item<GroupieViewHolder>() {
    /**
     * Groupie uses the layout id as the default view type, so all NetworkItems share recycled
     * holders.
     */
    override fun getLayout() = R.layout.item_wifi_network

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        ((viewHolder.root as ViewGroup).getChildAt(0) as TextView).text = ssid
    }
}
