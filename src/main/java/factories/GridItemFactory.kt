package factories

import models.GridItem

object GridItemFactory {
    /** Adds a template made of [drawableRes] and [label] to [list] and returns that list. */
    fun addItem(drawableRes: Int, label: String, list: ArrayList<GridItem>): ArrayList<GridItem> {
        list.add(GridItem(label, drawableRes))
        return list
    }
}
