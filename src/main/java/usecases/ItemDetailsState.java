/*
 * Request state that carries a User; DetailsStateHolder.observeDetails emits it.
 */
package usecases;

import app.model.User;

import state.ExtendedRequestState;

public interface ItemDetailsState extends ExtendedRequestState {

    User getDetails();
}
