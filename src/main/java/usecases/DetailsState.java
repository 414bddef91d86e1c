/*
 * Request state that carries a User; SummaryStateHolder.observeSummaries emits it.
 */
package usecases;

import app.model.User;

import state.ExtendedRequestState;

public interface DetailsState extends ExtendedRequestState {

    User getDetails();
}
