/*
 * Top-level Kotlin wrappers that forward unchanged to the Java-style helpers. joinWithSeparator
 * defaults to a comma, so arrayOf("a", "b").joinWithSeparator() passes ',' on.
 */
package app.permissions

import android.content.Context

// Kotlin forms of the helpers in ContextPermissionsKt and StringArraysKt, for callers that name
// their arguments or call them on an array.

fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextPermissionsKt.isPermissionGranted(context, permission)

fun Array<out String>.joinWithSeparator(separator: Char = ','): String =
    StringArraysKt.joinWithSeparator(this, separator)
