/*
 * Request state with no members of its own; ItemsStateHolder.observeItems emits it.
 */
package usecases;

import state.ExtendedRequestState;

public interface ListItemState extends ExtendedRequestState {}
