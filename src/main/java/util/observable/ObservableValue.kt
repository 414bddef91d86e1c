package util.observable

import java.util.Observable

open class ObservableValue<T>(value: T? = null) : Observable() {
    var value: T? = value
        set(value) {
            field = value

            // Without setChanged, notifyObservers sends nothing.
            setChanged()
            notifyObservers(field)
        }
}
