package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** A window insets listener that AndroidX core's ViewCompat can register. */
interface InsetsListener : OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        onApplyWindowInsets(v, InsetsWrapper(insets)).impl
}
