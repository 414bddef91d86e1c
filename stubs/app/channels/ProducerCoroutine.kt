// Stand-in for the producer coroutine that kotlinx.coroutines keeps internal, which
// app.channels.produceImpl starts: the block runs as a coroutine whose scope sends into the
// channel that the caller receives from; the channel closes when the block ends.
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.CancellationException

@OptIn(InternalCoroutinesApi::class)
class ProducerCoroutine<E>(parentContext: CoroutineContext, private val buffer: Channel<E>) :
    AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<E>, Channel<E> by buffer {

    override val channel: SendChannel<E> get() = this

    /** Cancelling from either side stops both the producer and its channel. */
    override fun cancel(cause: CancellationException?) {
        buffer.cancel(cause)
        super<AbstractCoroutine>.cancel(cause)
    }

    @Deprecated("Binary compatibility only", level = DeprecationLevel.HIDDEN)
    override fun cancel() = cancel(null as CancellationException?)

    @Deprecated("Binary compatibility only", level = DeprecationLevel.HIDDEN)
    override fun cancel(cause: Throwable?): Boolean {
        cancel(cause as? CancellationException)
        return true
    }

    override fun onCompleted(value: Unit) {
        buffer.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // Ignores handled: the library also passes a cause the channel could not take to the
        // coroutine exception handler, while this only closes the channel.
        buffer.close(cause)
    }
}
