package app.util

/** Builds one result line: prefix, label, separator, value and suffix, left open for more appends. */
object ResultFormatter {

    fun formatLine(value: Int, prefix: String, label: String, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(label).append(separator).append(value).append(suffix)

    fun format(value: Int, prefix: String, label: String, separator: String, suffix: String): StringBuilder =
        formatLine(value, prefix, label, separator, suffix)
}
