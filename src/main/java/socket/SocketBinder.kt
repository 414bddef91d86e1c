/*
 * Holds the socket factory for the gateway clients, the platform default until it is bound.
 * bindSocketFactory stores the new factory before it notifies EnvironmentManager, so anything
 * reacting to the change reads the new one.
 */
package socket

import environment.EnvironmentManager
import javax.net.SocketFactory

/**
 * Binds the gateway clients to a network: their sockets are made by the factory of the vehicle's
 * Wi-Fi once it is joined.
 */
object SocketBinder {

    @Volatile
    var socketFactory: SocketFactory = SocketFactory.getDefault()
        private set

    fun bindSocketFactory(factory: SocketFactory) {
        socketFactory = factory
        EnvironmentManager.onEnvironmentChanged()
    }
}
