/*
 * Rebuilds the things-to-try screen's arguments from a Bundle, reading the title and myiveco keys
 * that DranoBexSkillDirections.createAction writes. Each key is checked for presence first and
 * then for null. Either failure throws IllegalArgumentException, so a returned instance always has
 * both values set.
 */
package dranobex.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import meltaren.reply.eu.enums.dp.DranoBexLabels

/**
 * Arguments of the driver pal "things to try" features screen.
 */
public data class DranoBexThingsToTryFeaturesFragmentArgs(
  public val title: String,
  public val myiveco: DranoBexLabels
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DranoBexThingsToTryFeaturesFragmentArgs {
      // Must run before reading myiveco, or a Parcelable of an app class may fail to load with the
      // default loader.
      bundle.classLoader = DranoBexThingsToTryFeaturesFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        // A present key holding a non-String value also reads as null here.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __myiveco : DranoBexLabels?
      if (bundle.containsKey("myiveco")) {
        if (Parcelable::class.java.isAssignableFrom(DranoBexLabels::class.java) ||
            Serializable::class.java.isAssignableFrom(DranoBexLabels::class.java)) {
          // The nullable cast lets a stored null through to the explicit check below. A value of
          // another type throws ClassCastException instead.
          __myiveco = bundle.get("myiveco") as DranoBexLabels?
        } else {
          throw UnsupportedOperationException(DranoBexLabels::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__myiveco == null) {
          throw IllegalArgumentException("Argument \"myiveco\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"myiveco\" is missing and does not have an android:defaultValue")
      }
      return DranoBexThingsToTryFeaturesFragmentArgs(__title, __myiveco)
    }
  }
}
