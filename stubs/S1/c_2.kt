// Stand-in for a dependency-injection library's module that holds the application context.
package S1

import android.content.Context

class c_2(@JvmField val c: Context)
