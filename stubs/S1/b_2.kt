// Stands in for a dependency-injection library's provider: the JDK's Supplier has the same get().
package S1

typealias b_2 = java.util.function.Supplier<Any?>
