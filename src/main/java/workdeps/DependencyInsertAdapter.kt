/*
 * Binds a WorkManager Dependency into Room's insert statement, with the work spec id and the
 * prerequisite id as its two columns.
 */
package workdeps

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency

/** Inserts dependency rows, ignoring one that is already there. */
class DependencyInsertAdapter(db: RoomDatabase) : EntityInsertionAdapter<Dependency>(db) {
    /**
     * OR IGNORE skips a row that conflicts with an existing one instead of failing the insert.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement?, entity: Dependency) {
        statement!!.bindString(1, entity.workSpecId)
        statement.bindString(2, entity.prerequisiteId)
    }
}
