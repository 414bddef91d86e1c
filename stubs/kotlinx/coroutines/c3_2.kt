// Adapter of kotlinx.coroutines.SupervisorKt: b() is SupervisorJob().
package kotlinx.coroutines

object c3_2 {
    @JvmStatic
    fun b(): CompletableJob = SupervisorJob()

    /** The form Java calls: bit 1 of mask leaves parent at its default, null. */
    @JvmStatic
    fun b(parent: Job?, mask: Int, marker: Any?): CompletableJob = SupervisorJob(if (mask and 1 == 0) parent else null)
}
