/*
 * A StateFlow always holds a current value, so a screen that starts collecting at any time gets
 * the latest message.
 */
package viewmodel

import adapter.StatusMessage
import kotlinx.coroutines.flow.StateFlow

/** A view model whose screen is one list, the items of statusMessage. */
interface UiStateViewModel {
    val statusMessage: StateFlow<StatusMessage>
}
