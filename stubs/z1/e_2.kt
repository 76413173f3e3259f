// Stand-in for MPAndroidChart's pie data: the data sets in `i` and their combined bounds in `a`..`h`.
package z1

class e_2(capacity: Int) {
    /** Largest and smallest value, largest and smallest x, then the same two for each axis side. */
    var a = 0f
    var b = 0f
    var c = 0f
    var d = 0f
    var e = 0f
    var f = 0f
    var g = 0f
    var h = 0f
    var i: MutableList<C1.d_2> = ArrayList(capacity)
}
