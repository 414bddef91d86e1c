package observable

import events.SingleLiveEvent

/** A one-shot event bus: post may be called from any thread. */
class ObservableEvent<T> : SingleLiveEvent<T>() {
    fun post(event: T) = postValue(event)
}
