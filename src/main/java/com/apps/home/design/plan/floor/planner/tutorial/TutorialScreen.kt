/*
 * First tutorial screen: it shows its layout full screen with the action bar hidden. Its next
 * handler calls into e_2.a_2.a() and then opens TScreen1.
 */
package com.apps.home.design.plan.floor.planner.tutorial

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import com.zipoapps.premiumhelper.e_2

class TutorialScreen : AppCompatActivity() {

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_t_screen1)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

    }



    fun onNextClick(view: View) {
        e_2.a_2.a().n()
        e_2.a_2.a().n()
        e_2.a_2.a().n.h = true
        // No intent flags are added, so this screen stays beneath TScreen1 on the back stack.
        startActivity(Intent(this,TScreen1::class.java))
    }
}
