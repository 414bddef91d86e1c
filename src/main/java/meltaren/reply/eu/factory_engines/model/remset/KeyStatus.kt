/*
 * Key state enum; fromValue needs the exact name, so "on" returns null.
 */
package meltaren.reply.eu.factory_engines.model.remset

enum class KeyStatus {
    ON,
    OFF;

    companion object {
        private val map = values().associateBy(KeyStatus::name)
        fun fromValue(value: String) = map[value]
    }
}
