// Stand-in for the premium SDK's start-like-pro screen: its button runs the project's ClickRouter kind 3.
package com.zipoapps.premiumhelper.ui.startlikepro

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.clicks.ClickRouter

class StartLikeProActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "Continue"
            setOnClickListener(ClickRouter(this@StartLikeProActivity, 3))
        })
    }

    /** Leaves the offer: the screen closes and the app goes on. */
    fun p() {
        finish()
    }
}
