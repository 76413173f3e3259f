// Stand-in for MPAndroidChart's data set interface: bounds, axis side and value-text settings.
package C1

import android.graphics.Typeface

interface d_2 {
    /** Largest value. */
    fun j(): Float
    /** Smallest value. */
    fun r(): Float
    /** Largest x. */
    fun R(): Float
    /** Smallest x. */
    fun i(): Float
    /** Side of the chart the set is drawn against. */
    fun Y(): y1.i_2.a_2
    /** Value-text settings: formatter, style, typeface and colour. */
    fun e0(formatter: A1.c_2)
    fun b()
    fun p(typeface: Typeface)
    fun P()
}
