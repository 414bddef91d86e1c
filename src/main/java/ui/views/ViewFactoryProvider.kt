/*
 * A property getter, so each read asks ViewFactoryRegistry.getInstance() again rather than caching
 * the result.
 */
package ui.views

import views.ViewFactory

/**
 * Hands ViewFactory.DEFAULT the process-wide registry.
 */
object ViewFactoryProvider {
    val viewFactory: ViewFactory
        get() = ViewFactoryRegistry.getInstance()
}
