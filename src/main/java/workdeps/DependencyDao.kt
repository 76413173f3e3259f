/*
 * Declares the queries over WorkManager's dependency rows: inserting a link, and looking up
 * dependents and prerequisite state by work id.
 */
package workdeps

import androidx.work.impl.model.Dependency
import java.util.ArrayList

/** Reads and writes WorkManager's dependency table. */
interface DependencyDao {
    fun insertDependency(dependency: Dependency)
    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?>
    fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean
    fun hasDependents(prerequisiteId: String?): Boolean
}
