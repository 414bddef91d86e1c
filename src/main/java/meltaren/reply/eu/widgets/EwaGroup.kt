package meltaren.reply.eu.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group

class EwaGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Group(context, attrs, defStyle) {
    /**
     * Callbacks are held strongly, so a lambda that only the group holds still runs.
     */
    private var onVisible: (() -> Unit)? = null
    private var onInvisible: (() -> Unit)? = null
    private var onGone: (() -> Unit)? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        (when (visibility) {
            View.VISIBLE -> onVisible
            View.INVISIBLE -> onInvisible
            View.GONE -> onGone
            else -> null
        })?.invoke()
    }

    fun setOnGone(action: (() -> Unit)?) {
        // Passing null drops the old action; a non-null action replaces the old one.
        onGone = action
    }

    fun setOnInvisible(action: (() -> Unit)?) {
        onInvisible = action
    }

    fun setOnVisible(action: (() -> Unit)?) {
        onVisible = action
    }
}
