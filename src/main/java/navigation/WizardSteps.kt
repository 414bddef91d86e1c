package navigation

import androidx.lifecycle.MutableLiveData

/** Moves a wizard's step to the one declared after the current step. */
inline fun <reified E : Enum<E>> MutableLiveData<E>.goToNextStep() {
    value = enumValues<E>()[value!!.ordinal + 1]
}
