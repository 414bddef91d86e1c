// Stand-in for Firebase Analytics' Kotlin helpers (not served here; a cloud service, not rebuilt):
// Firebase.analytics and the builder of an event's parameters.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

/**
 * Only String and Long values can be added here, unlike Firebase's builder, which also takes
 * Double and Bundle values.
 */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Long) = bundle.putLong(key, value)
}
