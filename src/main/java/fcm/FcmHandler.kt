/*
 * Keeps the registered push token in a volatile field, so every thread sees the latest register or
 * unregister.
 */
package fcm

/**
 * This device's push registration: the messaging token it was registered with, kept until logout
 * (MpmUser) unregisters it, so a signed-out phone no longer counts as registered.
 */
class FcmHandler {
    @Volatile
    var token: String? = null
        private set

    fun register(token: String) {
        this.token = token
    }

    fun unregister() {
        token = null
    }
}
