// Stand-in for MPAndroidChart's point: `b` is x and `c` is y; one value sets both.
package F1

class c_2(var b: Float = 0f, var c: Float = b)
