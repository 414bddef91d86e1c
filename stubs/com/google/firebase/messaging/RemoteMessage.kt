// Stand-in for Firebase Cloud Messaging's message (a push service, not rebuilt): a push message
// with its data and its optional notification part. n0_2 is the renamed name under which the
// app also calls it: l() = the data, n0_2.b_2 = the notification part (c() = title, a() = body).
@file:Suppress("ClassName")

package com.google.firebase.messaging

open class n0_2(private val data: Map<String, String>, val notification: b_2?) {
    class b_2(private val title: String?, private val body: String?) {
        fun c(): String? = title
        fun a(): String? = body
    }

    fun l(): Map<String, String> = data
}

class RemoteMessage(data: Map<String, String>, notification: n0_2.b_2? = null) : n0_2(data, notification) {
    fun getData(): Map<String, String> = l()
}
