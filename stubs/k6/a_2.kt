// Stand-in for an SDK's provider interface: get() gives the provided value.
package k6

interface a_2 {
    fun get(): Any?
}
