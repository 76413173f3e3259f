package services

/** Something that uses a [ContextService]. */
interface ServiceConsumer
