package reportjson

import android.util.JsonReader

/** Reading the parts of a report from JSON. */
object ReportJsonTransform {
    /** Reads one JSON object into a report value. */
    fun interface ObjectParser {
        fun readFileContents(reader: JsonReader): Any
    }
}
