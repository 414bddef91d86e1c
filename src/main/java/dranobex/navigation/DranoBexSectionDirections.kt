/*
 * Builds the navigation action from the section screen to the skill screen, carrying a title and a
 * DranoBexLabels value. createAction wraps both values in a private NavDirections. Its arguments
 * bundle is rebuilt on every read.
 */
package dranobex.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.DranoBexLabels

/**
 * Navigation actions leaving the driver pal section screen.
 */
class DranoBexSectionDirections private constructor() {
  private data class ActionDranoBexSectionFragmentToDranoBexSkillFragment(
    public val title: String,
    public val myiveco: DranoBexLabels
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_DranoBexSectionFragment_to_DranoBexSkillFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // Key names must match what DranoBexSkillFragmentArgs.fromBundle reads.
        val result = Bundle()
        result.putString("title", this.title)
        // Stores myiveco as Parcelable if its class allows, otherwise as Serializable. A Kotlin
        // enum is Serializable and so takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(DranoBexLabels::class.java)) {
          result.putParcelable("myiveco", this.myiveco as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DranoBexLabels::class.java)) {
          result.putSerializable("myiveco", this.myiveco as Serializable)
        } else {
          // Reached only when the type is neither Parcelable nor Serializable. The failure
          // therefore appears when arguments is read, not when createAction is called.
          throw UnsupportedOperationException(DranoBexLabels::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun createAction(title: String, myiveco: DranoBexLabels): NavDirections =
        ActionDranoBexSectionFragmentToDranoBexSkillFragment(title, myiveco)
  }
}
