/*
 * Lists the four font weights that a typeface can be picked by.
 */
package fonts

enum class FontWeight { LIGHT, REGULAR, MEDIUM, BOLD }
