package listeners

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import models.GridItem

/** FloorGrid's item click: tells which template was picked with a toast of its label. */
class AdapterItemClickListener(private val activity: Activity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as GridItem
        Toast.makeText(activity, item.label, Toast.LENGTH_SHORT).show()
    }
}
