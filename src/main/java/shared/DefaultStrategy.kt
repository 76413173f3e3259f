package shared

import android.os.SystemClock
import store.Clock
import trimming.TrimmingStrategy

/** Keeps the first 1024 frames of a longer stack trace; as a clock, it is the monotonic one. */
class DefaultStrategy : TrimmingStrategy, Clock {
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> =
        if (elements.size > 1024) elements.copyOfRange(0, 1024) else elements

    override fun getTime(): Long = SystemClock.elapsedRealtime()
}
