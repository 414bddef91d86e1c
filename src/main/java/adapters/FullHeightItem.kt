/*
 * Stretches a bound list item to fill the RecyclerView's leftover height: bind resets the root to
 * wrap its content, then a task posted to the view grows it by the gap below its bottom edge.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.viewbinding.BindableItem

abstract class FullHeightItem<B : ViewDataBinding> : BindableItem<B>() {

    private fun expandToBottom(lastItemView: View) {
        //Este método de aqui usa o espaço de sobra para o recycler item view
        if (lastItemView.parent == null) return

        val parentRecyclerView = lastItemView.parent as RecyclerView
        // Example: a 1000 px RecyclerView whose item ends at 700 gives a margin of 300, so a 200
        // px item becomes 500.
        val margin = parentRecyclerView.height - lastItemView.bottom
        if (margin > 0) {
            val params = lastItemView.layoutParams
            params.height = lastItemView.height + margin
            lastItemView.layoutParams = params
        }
    }

    override fun bind(viewBinding: B, position: Int) {
        val lastItemView = viewBinding.root
        lastItemView.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lastItemView.layoutParams = it
        }
        lastItemView.post {
            expandToBottom(lastItemView)
        }
    }

}
