package dbsupport

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import store.Clock

/** Mode 14 is the wall clock; the companion runs Room queries. */
class DbUtils(val mode: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()

    companion object {
        /** Room's DBUtil.query. */
        fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
            androidx.room.util.query(db, query, maybeCopy)
    }
}
