package workdeps

/** WorkManager's dependency row. */
typealias Dependency = androidx.work.impl.model.Dependency
