// Stand-in for MPAndroidChart's y axis: `a_2` is the side of the chart a data set is drawn against.
package y1

class i_2 {
    enum class a_2 { LEFT, RIGHT }
}
