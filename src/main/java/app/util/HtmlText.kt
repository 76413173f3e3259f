package app.util

import android.text.Html
import android.text.Spanned

object HtmlText {
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
