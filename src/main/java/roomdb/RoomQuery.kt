package roomdb

import androidx.room.RoomSQLiteQuery

object RoomQuery {
    /** A pooled Room query for [sql] with [argCount] parameters. */
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
