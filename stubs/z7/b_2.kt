// Stand-in for an HTTP client library's call.
package z7

interface b_2
