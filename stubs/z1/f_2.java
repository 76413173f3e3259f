// Stand-in for MPAndroidChart's pie data set: entries, colours, bounds and slice settings in fields a..D.
package z1;

import android.graphics.Typeface;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public class f_2 implements C1.f_2 {
    /** Slice colours, used in turn; value-text colours. */
    public List<Integer> a, b;
    public String c;
    public y1.i_2.a_2 d;
    public boolean e, k, l, o, D;
    public y1.e_2.c_2 h;
    public float i, j, n;
    public F1.c_2 m;
    /** The entries, one slice each. */
    public List<Entry> p;
    /** Largest and smallest value, largest and smallest x. */
    public float q, r, s, t;
    /** Space between slices and the shift of a selected slice, in pixels. */
    public float u, v;
    public a_2 w, x;
    public int y;
    public float z, A, B, C;

    public enum a_2 { INSIDE_SLICE }

    public float j() { return q; }
    public float r() { return r; }
    public float R() { return s; }
    public float i() { return t; }
    public y1.i_2.a_2 Y() { return d; }

    // The stand-in chart draws no value texts, so their settings change nothing.
    public void e0(A1.c_2 formatter) {}
    public void b() {}
    public void p(Typeface typeface) {}
    public void P() {}
}
