// Stands in for the coroutine library's cancellable continuation.
package J6

typealias h_2<T> = kotlinx.coroutines.CancellableContinuation<T>
