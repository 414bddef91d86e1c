/*
 * Request state with an enabled flag, a title and string tags; ListStateHolder.observeStates emits
 * it.
 */
package usecases;

import java.util.List;

import state.ExtendedRequestState;

public interface ProfileState extends ExtendedRequestState {
    boolean isEnabled();

    String getTitle();

    List<String> getTags();
}
