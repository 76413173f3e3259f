package store

import injection.Factory

/** Gives the event store's config. */
class StoreConfigFactory : Factory {
    override fun get(): Any = StoreConfig()

    class Holder {
        companion object {
            val INSTANCE = StoreConfigFactory()
        }
    }
}
