package util.observable

import java.util.Observable

open class ObservableValue<T>(private var value: T? = null) : Observable() {
    fun getValue(): T? = value

    fun setValue(value: T?) {
        this.value = value

        // Without setChanged, notifyObservers sends nothing.
        setChanged()
        notifyObservers(this.value)
    }
}
