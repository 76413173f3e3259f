/*
 * Feeds GridItem templates to a grid, filling one grid_item row per position with the item's
 * picture and label.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.apps.home.design.plan.floor.planner.R
import models.GridItem

/** Shows each template of a grid as its picture above its label. */
class GridAdapter(list: ArrayList<GridItem>, context: Context) : ArrayAdapter<GridItem>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, so the layout is inflated only when the grid has no
        // row to hand back.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false)
        val item = getItem(position)!!
        view.findViewById<ImageView>(R.id.gridItemImage).setImageResource(item.drawableRes)
        view.findViewById<TextView>(R.id.gridItemLabel).text = item.label
        return view
    }
}
