// Stand-in for an SDK object built from the application context and two settings objects.
package R1

import android.content.Context

class i_2(val context: Context, val b: B5.d_2, val c: A4.F_2)
