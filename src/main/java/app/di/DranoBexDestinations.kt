/*
 * Builds navigation directions for the section screen's two skills and wraps each as an s_2 that
 * exposes the action id and argument bundle.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorvera.easyway.R
import dranobex.navigation.DranoBexSectionDirections
import h1.s_2
import meltaren.reply.eu.enums.dp.DranoBexLabels
import meltaren.reply.help.utils.getAppString

/**
 * The voice assistant's two skills as the section screen opens them: the main skill is the primary
 * one, the community skill the secondary; the flag picks the main skill, the way the
 * skill screen tells the two apart.
 */
object DranoBexDestinations {
    /**
     * The title is read from string resources on every call. Both branches go through createAction
     * and differ only in title and label.
     */
    fun toggleAction(enable: Boolean): NavDirections =
        if (enable) DranoBexSectionDirections.createAction(getAppString(R.string.dp_my_iveco_feature), DranoBexLabels.MyIveco)
        else DranoBexSectionDirections.createAction(getAppString(R.string.dp_my_community_feature), DranoBexLabels.MyCommunity)

    fun primaryStore(): s_2 = store(toggleAction(true))

    fun secondaryStore(): s_2 = store(toggleAction(false))

    /**
     * b() returns the action id and a() the arguments of the directions captured here, so each
     * store keeps the directions it was built with.
     */
    private fun store(directions: NavDirections): s_2 = object : s_2 {
        override fun b(): Int = directions.actionId

        override fun a(): Bundle = directions.arguments
    }
}
