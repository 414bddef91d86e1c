/*
 * Packs an outcome into one field. A plain value means success, the shared Failed instance means a
 * failure, and a Closed instance means closed with an optional cause; since Closed extends Failed,
 * both fail isSuccess.
 */
package app.channels

@JvmInline
public value class ChannelResult<out T> @PublishedApi internal constructor(@PublishedApi internal val holder: Any?) {

    public val isSuccess: Boolean get() = holder !is Failed
    public val isClosed: Boolean get() = holder is Closed

    @Suppress("UNCHECKED_CAST")
    public fun getOrNull(): T? = if (holder is Failed) null else holder as T

    public fun getOrThrow(): T {
        if (holder is Failed) {
            // A closed result with a cause rethrows that cause. One without a cause, like a plain
            // failure, falls through to the IllegalStateException.
            if (holder is Closed) holder.cause?.let { throw it }

            throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $holder")
        }
        @Suppress("UNCHECKED_CAST")
        return holder as T
    }

    public fun exceptionOrNull(): Throwable? = (holder as? Closed)?.cause

    override fun toString(): String = if (holder is Closed) holder.toString() else "Value($holder)"

    public companion object {
        public fun <T> success(value: T): ChannelResult<T> = ChannelResult(value)
        public fun <T> failure(): ChannelResult<T> = ChannelResult(failed)
        public fun <T> closed(cause: Throwable?): ChannelResult<T> = ChannelResult(Closed(cause))

        /**
         * Every failure() result shares this one instance, so all of them compare equal.
         */
        private val failed = Failed()
    }

    public open class Failed {
        override fun toString(): String = "Failed"
    }

    public class Closed(@JvmField public val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * Stays consistent with equals. A null cause hashes to 0.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
