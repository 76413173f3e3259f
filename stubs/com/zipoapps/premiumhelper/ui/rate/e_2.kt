// Stand-in for the premium SDK's second rate dialog: its dismiss button runs the project's DispatchClickListener kind 0.
package com.zipoapps.premiumhelper.ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.click.DispatchClickListener

class e_2 : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            id = android.R.id.button2
            text = "Later"
            setOnClickListener(DispatchClickListener(this@e_2, 0))
        }
}
