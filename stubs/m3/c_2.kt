// Renamed name of MPAndroidChart's highlight, part of the small replacement of that chart
// library: the touched point.
@file:Suppress("ClassName")

package m3

class c_2(val x: Float, val y: Float)
