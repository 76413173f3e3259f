package app.clicks

import android.content.Context
import java.io.File

/** The panel's close icon: turns the log off. */
class CloseAction(val store: ErrorLogStore) : () -> Unit {
    override fun invoke() {
        store.setState(store.state.copy(errorLogEnabled = false))
    }
}

/** The panel's save icon: writes the log's text to error_log.txt in the app's files. */
class SaveAction(val context: Context, val store: ErrorLogStore) : () -> Unit {
    override fun invoke() {
        File(context.filesDir, "error_log.txt").writeText(store.state.errorsText + "\n" + store.state.warningsText)
    }
}
