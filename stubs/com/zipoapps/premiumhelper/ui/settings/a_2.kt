// Stand-in for the premium SDK's settings-screen configuration: it hands the title and description on.
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle

class a_2(private val title: String, private val description: String, vararg options: Any?) {
    fun a(): Bundle = Bundle().apply {
        putString(PHSettingsActivity.TITLE, title)
        putString(PHSettingsActivity.DESCRIPTION, description)
    }
}
