// Stand-in for Firebase Cloud Messaging's service (a push service, not rebuilt): no server
// pushes to it; a message or a new token is handed to the app's subclass by calling
// onMessageReceived or onNewToken on the started service.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
