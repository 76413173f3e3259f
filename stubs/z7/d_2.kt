// Stand-in for an HTTP client library's callback: c on failure, d with the response.
package z7

interface d_2 {
    fun c(call: b_2, e: Throwable)

    fun d(call: b_2, response: u_2)
}
