package insets

import android.view.View
import androidx.core.view.ViewCompat

object ViewInsets {
    /** Lets [view] itself apply the insets. */
    fun applyInsets(view: View, insets: InsetsWrapper) =
        InsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.impl))

    /** Hands the insets down to [view] and its children. */
    fun dispatchInsets(view: View, insets: InsetsWrapper) =
        InsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.impl))
}
