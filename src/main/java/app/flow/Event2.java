/*
 * Wraps a value so getContentIfNotHandled hands it out once, while peekContent reads it any number
 * of times without marking it handled.
 */
package app.flow;

import rb.Intrinsics;

public final class Event2<T> {
    private final T content;
    /**
     * Starts false and is set true by the first getContentIfNotHandled call; nothing resets it.
     */
    private boolean handled;

    public Event2(T content) {
        Intrinsics.g(content, "content");
        this.content = content;
    }

    // Hands out the content once; later calls get null.
    public final T getContentIfNotHandled() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.content;
    }

    public final boolean hasBeenHandled() {
        return this.handled;
    }

    public final T peekContent() {
        return this.content;
    }

    /**
     * Only the content is compared, so a handled and an unhandled wrapper with equal content are
     * equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event2)) {
            return false;
        }
        Event2 event2 = (Event2) other;
        return Intrinsics.areEqual(this.content, event2.content);
    }

    public int hashCode() {
        return this.content.hashCode();
    }

    public String toString() {
        return "Event(content=" + this.content + ")";
    }
}
