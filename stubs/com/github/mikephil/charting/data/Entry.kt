// Stand-in for MPAndroidChart's chart entry (the library is not served): holds the entry's value in `c`.
package com.github.mikephil.charting.data

open class Entry(var c: Float)
