/*
 * Picks one of a TypefaceProvider's four typefaces by FontWeight; the exhaustive when makes any
 * new weight a compile error until it is mapped.
 */
package fontutil

import android.graphics.Typeface
import fonts.FontWeight
import typefaces.TypefaceProvider

object FontUtils {
    /** The provider's typeface for [weight]. */
    fun resolveTypeface(weight: FontWeight, provider: TypefaceProvider): Typeface = when (weight) {
        FontWeight.LIGHT -> provider.getLight()
        FontWeight.REGULAR -> provider.getRegular()
        FontWeight.MEDIUM -> provider.getMedium()
        FontWeight.BOLD -> provider.getBold()
    }
}
