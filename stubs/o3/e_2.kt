// Renamed name of MPAndroidChart's line data set type, part of the small replacement of that
// chart library; k3.k_2 is the one kind of line data set.
@file:Suppress("ClassName")

package o3

interface e_2
