// Stand-in for the premium SDK's rate dialog: its positive button runs the project's ClickRouter kind 2.
package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.clicks.ClickRouter
import com.zipoapps.premiumhelper.PremiumHelper

class RateBarDialog : DialogFragment() {
    /** Set once the user has answered, so the dismissal is not taken for a cancel. */
    var d = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            id = android.R.id.button1
            text = "Rate"
            setOnClickListener(ClickRouter(this@RateBarDialog, 2))
        }

    /** Reports the rating the user gave and where the dialog came from. */
    fun b(rating: Int, source: String) {
        PremiumHelper.getInstance().j.sendEvent("Rate_us_complete", bundleOf("rating" to rating, "source" to source))
    }
}
