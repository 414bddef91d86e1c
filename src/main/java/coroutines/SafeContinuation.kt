/*
 * Wraps a continuation so that it is resumed at most once, and so the suspending caller learns
 * whether the result came before or after it suspended. A single volatile result field, changed
 * only by compare-and-set through the companion's field updater, moves from UNDECIDED either to
 * the value (resume came first) or to COROUTINE_SUSPENDED (getOrThrow came first). From
 * COROUTINE_SUSPENDED it moves to RESUMED when a later resume is forwarded to the delegate. The
 * file-level suppression opens the library's internal CoroutineSingletons markers and Result
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class SafeContinuation<T> internal constructor(
    private val delegate: Continuation<T>,
    @Volatile
    private var result: Any?
) : Continuation<T>, CoroutineStackFrame {
    internal constructor(delegate: Continuation<T>) : this(delegate, CoroutineSingletons.UNDECIDED)

    override val context: CoroutineContext
        get() = delegate.context

    override fun getStackTraceElement(): StackTraceElement? = null
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun resumeWith(result: Result<T>) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when { // when instead of if else because of atomic reads
                // Resumed before the caller asked, so the raw Result value is stored, a
                // Result.Failure for errors, and getOrThrow returns or throws it directly.
                cur === CoroutineSingletons.UNDECIDED -> if (resultUpdater.compareAndSet(
                        this,
                        CoroutineSingletons.UNDECIDED,
                        result.value
                    )
                ) return
                cur === COROUTINE_SUSPENDED -> if (resultUpdater.compareAndSet(
                        this,
                        COROUTINE_SUSPENDED,
                        CoroutineSingletons.RESUMED
                    )
                ) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    @PublishedApi
    internal fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result === CoroutineSingletons.UNDECIDED) {
            // Winning this swap means no result yet, so the caller suspends and a later resumeWith
            // forwards to the delegate.
            if (resultUpdater.compareAndSet(this, CoroutineSingletons.UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        return when {
            result === CoroutineSingletons.RESUMED -> COROUTINE_SUSPENDED // already called continuation, indicate COROUTINE_SUSPENDED upstream
            result is Result.Failure -> throw result.exception
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"

    companion object {
        private val resultUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java, Any::class.java, "result"
        )
    }
}
