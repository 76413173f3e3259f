package dbsupport

import store.Clock

/** Mode 14 is the wall clock. */
class DbUtils(val mode: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()
}
