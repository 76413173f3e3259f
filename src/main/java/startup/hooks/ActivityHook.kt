package startup.hooks

import android.app.Activity

/**
 * Called by an activity as the first step of onCreate, before its own setup. The screen that calls it
 * sets up its window, views and state itself, so attaching asks nothing further of the activity.
 */
object ActivityHook {
    fun attach(activity: Activity) {
    }
}
