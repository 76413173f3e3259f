package insets

import androidx.core.view.WindowInsetsCompat

/** AndroidX core's window insets, read and replaced by their system-window sides. */
class InsetsWrapper(val impl: WindowInsetsCompat) {
    fun leftInset() = impl.systemWindowInsetLeft
    fun topInset() = impl.systemWindowInsetTop
    fun rightInset() = impl.systemWindowInsetRight
    fun bottomInset() = impl.systemWindowInsetBottom

    fun replaceInsets(left: Int, top: Int, right: Int, bottom: Int) =
        InsetsWrapper(impl.replaceSystemWindowInsets(left, top, right, bottom))
}
