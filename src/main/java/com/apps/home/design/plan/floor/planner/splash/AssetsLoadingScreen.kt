/*
 * Inflates the splash layout, checks that each required child view exists, then wraps the views in
 * an AssetsLoadingBinding, shows it and starts a SplashCountdownTimer. The lookups are nested null
 * checks that share one id variable. It is set just before each findViewById, so when a lookup
 * fails it still holds the failing ID for the exception at the end. The shimmer banner, one
 * TextView and the RelativeLayout must exist but are not passed to the binding. Success returns
 * early, and every failure path falls through to the throw.
 */
package com.apps.home.design.plan.floor.planner.splash

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.zipoapps.ads.PhShimmerBannerAdView
import countdown.SplashCountdownTimer
import databinding.AssetsLoadingBinding

class AssetsLoadingScreen : AppCompatActivity() {
    /**
     * Set only after all lookups succeed; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AssetsLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, and the root is later cast to LinearLayout, so a different root
        // type throws ClassCastException at that cast.
        val view: View = layoutInflater.inflate(2131558429, null, false)
        // Each required view is looked up in turn; the first one missing is reported by its resource name
        var id = 2131361937
        val animationView1 = view.findViewById<LottieAnimationView>(id)
        if (animationView1 != null) {
            id = 2131361938
            val animationView2 = view.findViewById<LottieAnimationView>(id)
            if (animationView2 != null) {
                id = 2131361939
                val animationView3 = view.findViewById<LottieAnimationView>(id)
                if (animationView3 != null) {
                    id = 2131361973
                    if (view.findViewById<PhShimmerBannerAdView>(id) != null) {
                        id = 2131362325
                        if (view.findViewById<TextView>(id) != null) {
                            id = 2131362371
                            val layout = view.findViewById<ConstraintLayout>(id)
                            if (layout != null) {
                                id = 2131362401
                                if (view.findViewById<RelativeLayout>(id) != null) {
                                    id = 2131362503
                                    val progressBar = view.findViewById<ProgressBar>(id)
                                    if (progressBar != null) {
                                        id = 2131362788
                                        val textView = view.findViewById<TextView>(id)
                                        if (textView != null) {
                                            binding = AssetsLoadingBinding(
                                                view as LinearLayout,
                                                animationView1,
                                                animationView2,
                                                animationView3,
                                                layout,
                                                progressBar,
                                                textView
                                            )
                                            setContentView(binding.root)

                                            // Constructed with this activity and 5L * 1000, which
                                            // is a Long of 5000.
                                            val timer=SplashCountdownTimer(this, 5L * 1000
                                            )
                                            timer.start()
                                            // Returning here keeps the success path from reaching
                                            // the throw below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the ProgressBar lookup returns null, id still holds 2131362503, and its
        // resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object{
        const val INITIAL_STATE=0
    }
}
