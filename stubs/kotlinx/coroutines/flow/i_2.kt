// Adapter of kotlinx.coroutines.flow.FlowKt: p() is flowOf().
package kotlinx.coroutines.flow

object i_2 {
    @JvmStatic
    fun <T> p(value: T): Flow<T> = flowOf(value)
}
