package usecases;

import state.ExtendedRequestState;

/**
 * State carrying a title value
 */
public interface TitleState extends ExtendedRequestState {

    
    /**
     * Title carried by the state emitted from TitleStateHolder.observeTitles.
     */
    String getTitle();
}
