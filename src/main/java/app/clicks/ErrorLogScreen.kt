/*
 * Builds the error log screen in code over an ErrorLogStore fed by ErrorLogger's registry. The
 * store observes ErrorLogger's tag, and a listener copies each state into the panel.
 */
package app.clicks

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import core.Disposable
import logging.ErrorLogger

/** The error log: an enable button, and the panel with the reported errors while the log is enabled. */
class ErrorLogScreen : AppCompatActivity() {
    val store = ErrorLogStore(ErrorLogger.registry)
    lateinit var panel: ErrorLogPanel
    private lateinit var subscription: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        panel = ErrorLogPanel(this, CloseAction(store), SaveAction(this, store))
        val enable = Button(this)
        enable.setText(R.string.error_log_enable)
        enable.setOnClickListener(ClickRouter(this, 1))
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(enable)
        root.addView(panel)
        setContentView(root)
        store.observe(ErrorLogger.tag)
        subscription = store.subscribe(ErrorLogStateListener(panel))
    }

    override fun onDestroy() {
        // Ends both the panel subscription and the store's registration, so errors reported after
        // the screen is gone no longer change this store.
        subscription.close()
        store.registration?.close()
        super.onDestroy()
    }
}
