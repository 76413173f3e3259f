package listeners

import android.animation.ValueAnimator
import android.view.View

/** Applies each frame of the wiggle animation to [view]'s rotation. */
class RotationUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.rotation = animation.animatedValue as Float
    }
}
