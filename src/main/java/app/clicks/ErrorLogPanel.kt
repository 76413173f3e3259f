/*
 * Builds a horizontal overlay on a translucent black background. On the left is a narrow vertical
 * column with a close icon and a save icon, followed by a white, left-aligned message text view.
 * The close icon goes through ClickRouter and the save icon through ActionClickListener, both with
 * kind 0 and this panel as target.
 */
package app.clicks

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.apps.home.design.plan.floor.planner.R
import metrics.DimensionUtils

/**
 * Built only in code, because it needs its close and save actions, so it cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class ErrorLogPanel(
    context: Context,
    val closeAction: CloseAction,
    val saveAction: SaveAction,
) : LinearLayout(context) {

    val messageView: AppCompatTextView = AppCompatTextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.LEFT
    }

    init {
        // An 8 dp padding is converted to pixels once and reused for the panel's four sides and
        // for the icon column's right edge.
        val padding = DimensionUtils.dpToPx(8, resources.displayMetrics)
        setPadding(padding, padding, padding, padding)
        orientation = HORIZONTAL
        // Alpha is (255 × 0.73).toInt() = 186, so content behind the panel shows through.
        setBackgroundColor(Color.argb((255*0.73f).toInt(), 0, 0, 0))
        elevation =resources.getDimension(R.dimen.dp_11)
        val actionButtons = LinearLayout(context).apply {
            setPadding(0, 0, padding, 0)
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                setOnClickListener(ClickRouter(this@ErrorLogPanel, 0))
            }, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_save)
                // The save icon goes through kind 0, which invokes saveAction.
                setOnClickListener(ActionClickListener(this@ErrorLogPanel, 0))
            }, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The icon column is fixed at 32 dp wide, and the message view takes the space to its
        // right.
        addView(actionButtons, LayoutParams(DimensionUtils.dpToPx(32, resources.displayMetrics), LayoutParams.WRAP_CONTENT))

        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

}
