/*
 * Kotlin entry points to ViewFactoryKt. createView is inline with reified V, so V's class reaches
 * the factory of this view's context; it then runs init on the new view and returns it.
 */
package views

import android.content.Context
import android.view.View
import androidx.annotation.StyleRes

/** Makes a view of type [V] with this view's context, through the context's view factory. */
inline fun <reified V : View> View.createView(init: V.() -> Unit = {}): V =
    ViewFactoryKt.getViewFactory(context).createView(V::class.java, context).apply(init)

/**
 * The theme defaults to 0; ViewFactoryKt alone decides how the context is wrapped.
 */
fun Context.wrapContextIfNeeded(@StyleRes theme: Int = 0): Context = ViewFactoryKt.wrapContextIfNeeded(this, theme)
