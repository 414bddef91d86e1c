// Renamed name of MPAndroidChart's value formatter, part of the small replacement of that chart
// library: d turns an axis or point value into its label.
@file:Suppress("ClassName")

package l3

abstract class e_2 {
    /**
     * MPAndroidChart's base formatter gives String.valueOf(value), as 5.0; this stub gives 5 for
     * whole values, else one decimal.
     */
    open fun d(value: Float): String = if (value % 1f == 0f) value.toInt().toString() else "%.1f".format(value)

    /** The formatter used where none is set. */
    object Default : e_2()
}
