// Stand-in for the Play Core in-app update library's object that a provider hands out.
package com.google.android.play.core.appupdate

class f_2
