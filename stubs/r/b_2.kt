// Stands in for the AndroidX collection library's ArrayMap.
package r

typealias b_2<K, V> = androidx.collection.ArrayMap<K, V>
