package app.ui.click

/**
 * Only buttonColor is required. Every other color may be null.
 */
data class RateBarStyle(
    val buttonColor: Int,
    val disabledButtonColor: Int?,
    val pressedButtonColor: Int?,
    val backgroundColor: Int?,
    val textColor: Int?,
    val buttonTextColor: Int?,
) {
    /**
     * The text names RateBarDialogStyle, not this class.
     */
    override fun toString(): String {
        return "RateBarDialogStyle(buttonColor=" + buttonColor + ", disabledButtonColor=" + disabledButtonColor +
            ", pressedButtonColor=" + pressedButtonColor + ", backgroundColor=" + backgroundColor +
            ", textColor=" + textColor + ", buttonTextColor=" + buttonTextColor + ")"
    }
}
