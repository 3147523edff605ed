// Stand-in for Icepick (icepick.Icepick) under its written name c.a_2. Icepick copies the fields a class marks with
// @State to and from the Bundle; no class in this app marks any, so there is nothing to copy.
package c;

import android.os.Bundle;

public class a_2 {

    /** saveInstanceState */
    public static void a(Object target, Bundle state) {
    }

    /** restoreInstanceState */
    public static void b(Object target, Bundle state) {
    }
}
