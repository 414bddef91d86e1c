/*
 * Carries a nullable update status and a last-update string.
 */
package meltaren.reply.eu.enums.vei

data class FotaInfo(val status: String?, val lastUpdate: String?) {
}
