/*
 * Emits one state holding the current connection's user, with withFallback given a loading state
 * and a mapper from errors to an error state.
 */
package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository2.FidelityProgramStore
import usecases.DetailsStateHolder
import usecases.ItemDetailsState

class GetUserInfoUC(
    private val userRepo: FidelityProgramStore,
) : DetailsStateHolder {
    override fun observeDetails(): Flow<ItemDetailsState> = withFallback(
        GetUserInfoState(isLoading = true),
        { e -> GetUserInfoState(error = e) },
    ) {
        flow {
            emit(GetUserInfoState(user = userRepo.getCurrentConnection()))
        }
    }
}
