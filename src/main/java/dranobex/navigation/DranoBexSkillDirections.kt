/*
 * Builds the two navigation actions that leave the skill screen. createAction carries a title and
 * a DranoBexLabels value to the things-to-try screen, and its bundle is built on each read of
 * arguments. createUseMyIveco goes to the use-my-iveco screen with no arguments. The keys written
 * here are the ones DranoBexThingsToTryFeaturesFragmentArgs reads back.
 */
package dranobex.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import java.io.Serializable
import meltaren.reply.eu.enums.dp.DranoBexLabels

/**
 * Navigation actions leaving the driver pal skill screen.
 */
class DranoBexSkillDirections private constructor() {
  private data class ActionDranoBexSkillFragmentToDranoBexThingsToTryFeaturesFragment(
    public val title: String,
    public val myiveco: DranoBexLabels
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_DranoBexSkillFragment_to_DranoBexThingsToTryFeaturesFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Key names must match DranoBexThingsToTryFeaturesFragmentArgs.fromBundle.
        result.putString("title", this.title)
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DranoBexLabels::class.java)) {
          result.putParcelable("myiveco", this.myiveco as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DranoBexLabels::class.java)) {
          result.putSerializable("myiveco", this.myiveco as Serializable)
        } else {
          // Thrown lazily, when navigation reads arguments, rather than when the action is
          // created.
          throw UnsupportedOperationException(DranoBexLabels::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun createAction(title: String, myiveco: DranoBexLabels): NavDirections =
        ActionDranoBexSkillFragmentToDranoBexThingsToTryFeaturesFragment(title, myiveco)

    /**
     * ActionOnlyNavDirections gives an empty arguments bundle, so the destination receives nothing
     * beyond the action id.
     */
    public fun createUseMyIveco(): NavDirections =
        ActionOnlyNavDirections(R.id.action_DranoBexSkillFragment_to_DranoBexUseMyIvecoFragment)
  }
}
