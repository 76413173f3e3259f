/*
 * Gives a new TransportContext builder; build fails until a backend name is set.
 */
package transport

object TransportContexts {
    fun builder(): TransportContext.Builder = TransportContext.Builder()
}
