/*
 * Last tutorial screen: it shows its layout full screen with the action bar hidden. Its next
 * handler calls into e_2.a_2.a() and then opens HomeScreen as the only activity in a new task.
 */
package com.apps.home.design.plan.floor.planner.tutorial

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.apps.home.design.plan.floor.planner.R
import com.apps.home.design.plan.floor.planner.screens.HomeScreen
import com.zipoapps.premiumhelper.e_2

class TScreen1 : AppCompatActivity() {

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_t_sreen2)
        supportActionBar?.hide()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

    }



    /**
     * The single View parameter matches the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    fun onNextClick(view: View) {
        e_2.a_2.a().h.o(true, "intro_complete")
        e_2.a_2.a().n()
        e_2.a_2.a().n()
        e_2.a_2.a().n.h = true
        val intent = Intent(this, HomeScreen::class.java)
        // NEW_TASK together with CLEAR_TASK removes the tutorial screens from the back stack, so
        // Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
