/*
 * Only the listed types count as empty. Other values return false, such as the number 0, an empty
 * Sequence, or an empty IntArray, which is not an Array<*>.
 */
package util

/** True for null and for an empty text, array, collection or map. */
fun Any?.isNullOrEmptyValue(): Boolean = when (this) {
    null -> true
    is CharSequence -> isEmpty()
    is Array<*> -> isEmpty()
    is Collection<*> -> isEmpty()
    is Map<*, *> -> isEmpty()
    else -> false
}
