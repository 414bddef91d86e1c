/*
 * Models a versioned GDPR consent form and its policies, each with accept and deny labels and an
 * accepted flag, and offers mock factories for them. The form-level mock builds three policies
 * through the required and optional helpers, and both helpers delegate to the single policy mock,
 * which fills any unset text with default strings.
 */
package meltaren.reply.eu.models.gdpr

import kotlin.random.Random

data class GdprFormV2(val version: String, val title: String, val description: String,
                      val policies: List<GdprPolicy>) {
    data class GdprPolicy(
        val id: Int,
        val type: String,
        val name: String,
        val required: Boolean,
        val title: String,
        val description: String,
        val acceptLabel: String,
        val denyLabel: String,
        val accepted: Boolean
    ) {
        companion object {
            /**
             * Null arguments fall back to default texts, type is always "checkbox" and accepted is
             * always false. The id comes from Random.nextInt(), so two mocks built with equal text
             * usually compare unequal.
             */
            fun mock(title: String? = null, name: String? = null, description: String? = null, required: Boolean = false) =
                GdprPolicy(
                    id = Random.nextInt(),
                    type = "checkbox",
                    name = name ?: "Policy title mock",
                    required = required,
                    title = title ?: "Policy name mock",
                    description = description
                        ?: "Policy description mock",
                    acceptLabel = "accept",
                    denyLabel = "deny",
                    accepted = false
                )
            // The description argument is not forwarded; the default mock description is used.
            fun mockRequired(title: String?, name: String?, description: String?) = mock(title, name, required = true)
            fun mockOptional(title: String?, name: String?, description: String?) = mock(title, name)
        }
    }

    companion object {
        /**
         * Policy1 and Policy3 come out required, Policy2 comes out optional, and none of the three
         * is accepted.
         */
        fun mock(): GdprFormV2 = GdprFormV2(
            version = "v2023011719000it-it",
            title = "Terms and Conditions",
            description = "",
            policies = listOf(
                GdprPolicy.mockRequired(title = "Policy1 Title", name = "Policy1", description = "Mock Policy1 Desc"),
                GdprPolicy.mockOptional(title = "Policy2 Title", name = "Policy2", description = "Mock Policy2 Desc"),
                GdprPolicy.mockRequired(title = "Policy3 Title", name = "Policy3", description = "Mock Policy3 Desc")
            )
        )
    }
}
