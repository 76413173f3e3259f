// Stand-in for MPAndroidChart's legend: `c_2` is the shape of a legend entry.
package y1

class e_2 {
    enum class c_2 { DEFAULT }
}
