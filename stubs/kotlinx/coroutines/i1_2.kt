// Adapter of kotlinx.coroutines.Dispatchers: b() is IO.
package kotlinx.coroutines

object i1_2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
