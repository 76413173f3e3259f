package roomdb

/** Room's database base class. */
typealias RoomDatabaseBase = androidx.room.RoomDatabase
