// Stand-in for the Play Core library's internal provider interface.
package v2

interface c_2 {
    fun zza(): Any?
}
