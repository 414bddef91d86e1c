/*
 * Only the three named callbacks are abstract; the three position-named methods are defaults that
 * forward to them, so implementers need write only the named ones.
 */
package viewmodel

/**
 * A screen of content with a primary button (continue), a secondary one (dismiss) and an action
 * (don't ask again). The bindings call the buttons by their place; the defaults hand each click on.
 */
interface ContentViewModel {
    fun onContinue()
    fun onDismiss()
    fun onDontAskAgain()

    fun onPrimaryButtonClick() = onContinue()

    fun onSecondaryButtonClick() = onDismiss()

    fun onActionButtonClick() = onDontAskAgain()
}
