package services

import android.content.Context
import publishing.Publisher

/** A service bound to the app's context and key, with its consumers and a publisher made when first needed. */
class ContextService(
    val context: Context,
    val key: String,
    val consumers: Set<ServiceConsumer>,
    val publisher: Lazy<Publisher>
)
