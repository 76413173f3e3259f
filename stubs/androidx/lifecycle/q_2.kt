// Stands in for the lifecycle library's obfuscated name of its member-less observer interface.
package androidx.lifecycle

typealias q_2 = LifecycleObserver
