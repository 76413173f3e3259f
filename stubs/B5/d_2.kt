// Stand-in for an SDK settings object holding one number.
package B5

class d_2(val a: Int)
