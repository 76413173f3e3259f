package databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** The splash screen's views, bound once its layout is inflated. */
class AssetsLoadingBinding(
    val root: LinearLayout,
    val animationView1: LottieAnimationView,
    val animationView2: LottieAnimationView,
    val animationView3: LottieAnimationView,
    val layout: ConstraintLayout,
    val progressBar: ProgressBar,
    val textView: TextView
)
