/*
 * Drives the splash screen's progress bar and percent label from a countdown that ticks every 100
 * ms. When it ends, it picks the next screen from the stored intro_complete flag and closes the
 * splash.
 */
package countdown

import android.content.Intent
import android.os.CountDownTimer
import com.apps.home.design.plan.floor.planner.screens.HomeScreen
import com.apps.home.design.plan.floor.planner.splash.AssetsLoadingScreen
import com.apps.home.design.plan.floor.planner.tutorial.TutorialScreen
import com.zipoapps.premiumhelper.PremiumHelper

/** Shows the splash's loading progress for [millis], then opens the tutorial (first run) or the home screen. */
class SplashCountdownTimer(private val activity: AssetsLoadingScreen, private val millis: Long) :
    CountDownTimer(millis, 100) {

    override fun onTick(millisUntilFinished: Long) {
        // The elapsed share in whole percent: with millis 3000 and 1200 left, (1800 * 100) / 3000
        // = 60.
        val progress = ((millis - millisUntilFinished) * 100 / millis).toInt()
        activity.binding.progressBar.progress = progress
        activity.binding.textView.text = "$progress%"
    }

    override fun onFinish() {
        // The last tick can land short of the end, so 100% is set here.
        activity.binding.progressBar.progress = 100
        activity.binding.textView.text = "100%"
        val introComplete = PremiumHelper.getInstance().h.a.getBoolean("intro_complete", false)
        val next = if (introComplete) HomeScreen::class.java else TutorialScreen::class.java
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}
