/*
 * Adds no members to ExtendedRequestState; ActionStateHolder.loadActions emits this type.
 */
package usecases;

import state.ExtendedRequestState;

public interface ActionState extends ExtendedRequestState {


}
