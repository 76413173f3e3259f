package dbsupport

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import store.Clock

/** Mode 14 is the wall clock; the companion runs Room queries. */
class DbUtils(val mode: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()

    companion object {
        /** Runs [query] on [db]; the cursor is read in place, so [maybeCopy] asks for no copy. */
        fun query(db: RoomDatabase, query: SupportSQLiteQuery, @Suppress("UNUSED_PARAMETER") maybeCopy: Boolean): Cursor =
            db.query(query, null)
    }
}
