package viewmodel

import adapter.StatusMessage
import kotlinx.coroutines.flow.StateFlow

/** A view model whose screen is one list, the items of statusMessage; its layouts read it as uiState. */
interface UiStateViewModel {
    val statusMessage: StateFlow<StatusMessage>

    val uiState: StateFlow<StatusMessage>
        get() = statusMessage
}
