// Stand-in for the premium SDK's settings screen: it shows the title and version it is handed.
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PHSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.text = "${intent.getStringExtra(TITLE)}\n${intent.getStringExtra(DESCRIPTION)}"
        setContentView(text)
    }

    companion object {
        const val TITLE = "title"
        const val DESCRIPTION = "description"
    }
}
