/*
 * Runs a one-shot flow that clears the fidelity status, wrapped by withFallback together with a
 * loading state and an error state.
 */
package ui

import kotlinx.coroutines.flow.flow
import app.repository2.FidelityProgramStore
import usecases.ItemsStateHolder
import usecases.ListItemState

class DeleteUserAccountUC(
    private val userRepo: FidelityProgramStore,
) : ItemsStateHolder {
    override fun observeItems() = withFallback(
        DeleteUserAccountState(isLoading = true),
        { e -> DeleteUserAccountState(error = e) },
    ) {
        flow<ListItemState> {
            userRepo.clearFidelityStatus()
            // Reached only once the clear call returns; if that call throws, this emit is skipped.
            emit(DeleteUserAccountState())
        }
    }
}
