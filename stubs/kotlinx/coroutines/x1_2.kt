// Adapter of kotlinx.coroutines.GlobalScope: a is the instance.
package kotlinx.coroutines

object x1_2 {
    @JvmField
    val a: CoroutineScope = GlobalScope
}
