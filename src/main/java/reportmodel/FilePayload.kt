package reportmodel

/** One file of a report: its name and its raw contents. */
class FilePayload(val filename: String?, val contents: ByteArray?)
