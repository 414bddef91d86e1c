/*
 * Pairs a nullable status string with an integer value defaulting to zero.
 */
package meltaren.reply.eu.models.bem

data class Light(val status: String?, val value: Int = 0)
