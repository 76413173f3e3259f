// Stand-in for MPAndroidChart's pie chart entry: one slice, its value in `c`.
package com.github.mikephil.charting.data

class PieEntry(value: Float) : Entry(value)
