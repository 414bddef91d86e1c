package meltaren.reply.eu.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group
import java.lang.ref.WeakReference

class EwaGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Group(context, attrs, defStyle) {
    /**
     * Callbacks are held weakly, so a lambda with no other strong reference may be collected and
     * then silently never run.
     */
    private var onVisible: WeakReference<() -> Unit>? = null
    private var onInvisible: WeakReference<() -> Unit>? = null
    private var onGone: WeakReference<() -> Unit>? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        (when (visibility) {
            View.VISIBLE -> onVisible
            View.INVISIBLE -> onInvisible
            View.GONE -> onGone
            else -> null
        })?.get()?.invoke()
    }

    fun setOnGone(action: (() -> Unit)?) {
        // Passing null clears the old reference and drops it; a non-null action replaces the old
        // one.
        if (action == null) onGone?.clear()
        onGone = if (action != null) WeakReference(action) else null
    }

    fun setOnInvisible(action: (() -> Unit)?) {
        if (action == null) onInvisible?.clear()
        onInvisible = if (action != null) WeakReference(action) else null
    }

    fun setOnVisible(action: (() -> Unit)?) {
        if (action == null) onVisible?.clear()
        onVisible = if (action != null) WeakReference(action) else null
    }
}
