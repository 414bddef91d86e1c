package app.http2

/**
 * HTTP/2 settings: values indexed by setting id, with a bit mask recording
 * which ids have been set.
 */
class Settings {
    /** Bit flags indicating which settings are set. */
    private var set: Int = 0

    /** Current values for each setting. */
    private val values = IntArray(COUNT)

    /** Returns the value for an integer setting. */
    operator fun get(id: Int): Int = values[id]

    /** Returns the header table size setting, or -1 if not set. */
    fun headerTableSize(): Int =
        if ((set and (1 shl SETTINGS_HEADER_TABLE_SIZE)) != 0) {
            values[SETTINGS_HEADER_TABLE_SIZE]
        } else {
            -1
        }

    /** Returns the initial window size for stream-level flow control. */
    fun initialWindowSize(): Int =
        if ((set and (1 shl SETTINGS_INITIAL_WINDOW_SIZE)) != 0) {
            values[SETTINGS_INITIAL_WINDOW_SIZE]
        } else {
            // HTTP/2 default initial window when the peer has not sent this setting, 2^16 - 1.
            65535
        }

    /** Returns the maximum number of concurrent streams allowed. */
    fun maxConcurrentStreams(): Int =
        if ((set and (1 shl SETTINGS_MAX_CONCURRENT_STREAMS)) != 0) {
            values[SETTINGS_MAX_CONCURRENT_STREAMS]
        } else {
            // An unset limit means no cap on concurrent streams.
            Int.MAX_VALUE
        }

    /** Returns the maximum frame size, or the provided default if not set. */
    fun maxFrameSize(defaultValue: Int): Int =
        if ((set and (1 shl SETTINGS_MAX_FRAME_SIZE)) != 0) {
            values[SETTINGS_MAX_FRAME_SIZE]
        } else {
            defaultValue
        }

    /** Checks if a setting has been set. */
    operator fun contains(id: Int): Boolean = (set and (1 shl id)) != 0

    /**
     * Merges another Settings instance into this one.
     * Settings from the other instance override existing values.
     */
    fun merge(other: Settings) {
        // Only ids set in other are copied. Ids unset there keep their current value, and ids set
        // in both take other's value.
        for (i in 0 until COUNT) {
            if (other.contains(i)) {
                set(i, other[i])
            }
        }
    }

    /**
     * Sets the value for [id] and marks it as set.
     * Ids outside the value array are ignored.
     */
    operator fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are ignored and still return this for chaining. The check also keeps
        // the shift within bits 0..9 of the mask.
        if (id >= 0 && id < values.size) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    /** Returns the number of settings currently set. */
    fun size(): Int = Integer.bitCount(set)

    /**
     * Ids index both values and the bit mask, so each id must stay below COUNT.
     */
    companion object {
        /** Number of setting slots. */
        const val COUNT = 10

        /** Id of the header table size setting. */
        const val SETTINGS_HEADER_TABLE_SIZE = 1

        /** Id of the maximum concurrent streams setting. */
        const val SETTINGS_MAX_CONCURRENT_STREAMS = 4

        /** Id of the initial window size setting. */
        const val SETTINGS_INITIAL_WINDOW_SIZE = 7

        /** Id of the maximum frame size setting. */
        const val SETTINGS_MAX_FRAME_SIZE = 5
    }
}
