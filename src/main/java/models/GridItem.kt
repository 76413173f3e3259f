package models

/** One template in FloorGrid: its label and the picture shown for it. */
data class GridItem(val label: String, val drawableRes: Int)
