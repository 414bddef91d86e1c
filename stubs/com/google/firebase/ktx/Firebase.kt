// Stand-in for Firebase (not served here; a cloud service, not rebuilt): the entry point that
// the analytics and crash-report stand-ins hang off.
package com.google.firebase.ktx

object Firebase
