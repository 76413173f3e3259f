package factories

import models.GridItem
import utils.appendItem

object GridItemFactory {
    /** Adds a template made of [drawableRes] and [label] to [list] and returns that list. */
    fun addItem(drawableRes: Int, label: String, list: ArrayList<GridItem>): ArrayList<GridItem> =
        appendItem(list, GridItem(label, drawableRes))
}
