/*
 * Maps fidelity category id strings (raw) to program levels, and gives each level's display text
 * by passing its string resource id to getFormattedString.
 */
package meltaren.reply.eu.enums.fidelity

import android.content.Context
import com.dorvera.easyway.R
import meltaren.reply.help.utils.getFormattedString

/**
 * Fidelity program levels (cat id labels).
 */
enum class FidelityProgramLevel(val raw: String) {
    Ambassador("fidelity.cat.id.ambassador"),
    Trucker("fidelity.cat.id.trucker"),
    Professional("fidelity.cat.id.professional"),
    Expert("fidelity.cat.id.expert"),
    Unstoppable("fidelity.cat.id.unstoppable");

    companion object {
        /**
         * The map is keyed by raw. Any unmatched key resolves to Trucker through withDefault
         * instead of throwing.
         */
        private val map = entries.associateBy({ it.raw }, { it })
            .withDefault { Trucker }

        fun fromValue(value: String) = map.getValue(value)

        /**
         * The when has no else branch, so adding a constant breaks compilation until a string
         * resource branch is added here.
         */
        fun localizedName(context: Context, level: FidelityProgramLevel): String =
            getFormattedString(
                context,
                when (level) {
                    Ambassador -> R.string.fidelity_program_level_ambassador
                    Trucker -> R.string.fidelity_program_level_trucker
                    Professional -> R.string.fidelity_program_level_professional
                    Expert -> R.string.fidelity_program_level_expert
                    Unstoppable -> R.string.fidelity_program_level_unstoppable
                }
            )

    }
}
