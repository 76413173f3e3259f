package fcm

import android.content.Context
import android.content.Intent

/** Hands a push event, such as a NEW_TOKEN intent, on to the app's own receivers of it. */
class Messenger(private val context: Context) {
    fun process(intent: Intent) {
        context.sendBroadcast(Intent(intent).setPackage(context.packageName))
    }
}
