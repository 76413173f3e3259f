// Stand-in for MPAndroidChart's percent value formatter (the stand-in chart draws no value texts).
package A1

class c_2
