package analytics

import android.os.Bundle

/** Receives analytics events. */
interface EventReceiver {
    fun onEvent(params: Bundle, name: String)
}

/** Receives the events that this app's own code logged (origin "clx"). */
interface OwnEventReceiver : EventReceiver

/** Receives the events of every other origin. */
interface ExternalEventReceiver : EventReceiver
