/*
 * Converts dp to whole pixels by the display's density, dropping any fraction.
 */
package metrics

import android.util.DisplayMetrics
import android.util.TypedValue

object DimensionUtils {
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
}
