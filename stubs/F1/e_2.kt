// Stand-in for MPAndroidChart's utilities: `c` turns dp into pixels.
package F1

import android.content.res.Resources

object e_2 {
    fun c(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
