// Adapter of kotlin.jvm.internal.markers.KMappedMarker.
package sb;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface a_2 extends KMappedMarker {
}
