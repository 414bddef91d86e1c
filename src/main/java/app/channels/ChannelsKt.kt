package app.channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * Blocking variant of [SendChannel.trySend].
 *
 * * The element is first offered with [SendChannel.trySend]; if that succeeds, the result is returned at once.
 * * Otherwise the current thread is blocked until [SendChannel.send] completes.
 * * If sending throws, a closed result holding the exception is returned.
 */
@OptIn(InternalCoroutinesApi::class)
fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    val result = trySend(element)

    if (result.isSuccess) return ChannelResult.success(Unit)

    // Reached only when trySend fails. It blocks the calling thread until send returns or throws,
    // and any throwable becomes a closed result instead of propagating.
    return runBlocking {
        try {
            send(element)
            ChannelResult.success(Unit)
        } catch (t: Throwable) {
            ChannelResult.closed(t)
        }
    }
}
