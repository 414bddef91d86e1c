/*
 * Holds one Boolean LiveData flag, unset at start: subclasses write through getState, while others
 * observe through getLiveState.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class LiveFlagHolder {

    private final MutableLiveData<Boolean> state = new MutableLiveData<>();

    protected final MutableLiveData<Boolean> getState() {
        return state;
    }

    public final LiveData<Boolean> getLiveState() {
        return state;
    }
}
