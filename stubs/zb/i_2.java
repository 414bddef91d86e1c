// Adapter of kotlin.sequences.Sequence.
package zb;

import kotlin.sequences.Sequence;

public interface i_2<T> extends Sequence<T> {
}
