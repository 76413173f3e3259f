// Stand-in for MPAndroidChart's easing functions: `a` eases in and out (quadratic).
package w1

object b_2 {
    @JvmField
    val a = android.animation.TimeInterpolator { t -> if (t < 0.5f) 2 * t * t else 1 - (2 - 2 * t) * (2 - 2 * t) / 2 }
}
