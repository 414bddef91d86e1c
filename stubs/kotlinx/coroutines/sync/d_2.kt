// Adapter of kotlinx.coroutines.sync.MutexKt: b() is Mutex().
package kotlinx.coroutines.sync

object d_2 {
    @JvmStatic
    fun b(locked: Boolean): Mutex = Mutex(locked)
}
