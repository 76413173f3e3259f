// Stand-in for an SDK settings object with defaults only.
package A4

class F_2
