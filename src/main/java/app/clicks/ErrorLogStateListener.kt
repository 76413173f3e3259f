package app.clicks

import android.view.View

/** Shows [panel] with the store's text while the log is enabled. */
class ErrorLogStateListener(val panel: ErrorLogPanel) : (ErrorLogState) -> Unit {
    override fun invoke(state: ErrorLogState) {
        panel.visibility = if (state.errorLogEnabled) View.VISIBLE else View.GONE
        panel.messageView.text = state.errorsText + "\n" + state.warningsText
    }
}
