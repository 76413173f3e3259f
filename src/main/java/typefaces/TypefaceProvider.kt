package typefaces

import android.graphics.Typeface

/** The typefaces of one font family, one per weight. */
interface TypefaceProvider {
    fun getLight(): Typeface
    fun getRegular(): Typeface
    fun getMedium(): Typeface
    fun getBold(): Typeface
}
