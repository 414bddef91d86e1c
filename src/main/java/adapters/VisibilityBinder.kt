package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The visibility binding under the names the item bindings use; see VisibilityAdapter. */
object VisibilityBinder {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = VisibilityAdapter.setVisible(view, visible)

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) = VisibilityAdapter.setVisible(view, visible)

    @JvmStatic
    fun apply(view: View, visible: Boolean) = VisibilityAdapter.setVisible(view, visible)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) = VisibilityAdapter.setVisible(view, visible)

    /** Shows the list's current items in the recycler; without a state the recycler is gone. */
    @JvmStatic
    fun bindUiState(recycler: RecyclerView, state: RecyclerView.Adapter<*>?) {
        if (state != null && recycler.adapter !== state) recycler.adapter = state
        VisibilityAdapter.setVisible(recycler, state != null)
    }
}
