// Stand-in for MPAndroidChart's pie data set interface.
package C1

interface f_2 : d_2
