package utils

import models.GridItem

/** Adds [item] to [list] and returns that list, so it can sit inside a chain of addItem calls. */
fun appendItem(list: ArrayList<GridItem>, item: GridItem): ArrayList<GridItem> {
    list.add(item)
    return list
}
