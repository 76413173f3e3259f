// Stand-in for the premium SDK's relaunch offer screen: the buy button and the insets run the project's listeners.
package com.zipoapps.premiumhelper.ui.relaunch

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.ui.click.CallbackAdapter
import app.ui.click.DispatchClickListener
import com.zipoapps.premiumhelper.PremiumHelper

class RelaunchPremiumActivity : AppCompatActivity() {
    class Config(val sku: String)

    /** The offer, loaded from the starting intent; null while there is none. */
    var k: Config? = null
    val premiumHelper = PremiumHelper.getInstance()
    val source get() = intent.getStringExtra("source") ?: "relaunch"
    lateinit var closeButton: Button
    lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k = intent.getStringExtra("sku")?.let { Config(it) }
        val root = FrameLayout(this)
        content = LinearLayout(this)
        content.addView(Button(this).apply {
            text = "Buy"
            setOnClickListener(DispatchClickListener(this@RelaunchPremiumActivity, 1))
        })
        closeButton = Button(this).apply {
            text = "Close"
            setOnClickListener { finish() }
        }
        root.addView(content)
        root.addView(closeButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        ViewCompat.setOnApplyWindowInsetsListener(root, CallbackAdapter(closeButton, content, this))
        setContentView(root)
    }
}
