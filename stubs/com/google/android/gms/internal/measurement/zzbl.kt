// Stand-in for the Play services measurement library's command of its expression engine.
package com.google.android.gms.internal.measurement

class zzbl(val name: String)
