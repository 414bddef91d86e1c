// Renamed name of MPAndroidChart's point, part of the small replacement of that chart library:
// an offset in pixels.
@file:Suppress("ClassName")

package s3

/**
 * Both values are read-only here, unlike MPAndroidChart's MPPointF, whose x and y fields can be
 * set.
 */
class d_2(val x: Float, val y: Float)
