package analytics

import android.os.Bundle
import android.util.Log

/** The analytics of the premium SDK: each event is logged and kept in [events]. */
class EventLogger {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun sendEvent(name: String, params: Bundle = Bundle()) {
        Log.d("EventLogger", "$name $params")
        events.add(name to params)
    }

    /** Logs a plain event. */
    fun q(name: String) = sendEvent(name)

    fun logPurchaseStarted(source: String, sku: String) {
        sendEvent("Purchase_started", Bundle().apply {
            putString("source", source)
            putString("sku", sku)
        })
    }

    enum class RateType(val value: String) {
        IN_APP_REVIEW("in_app_review"),
    }
}
