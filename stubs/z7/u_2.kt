// Stand-in for an HTTP client library's response.
package z7

class u_2
