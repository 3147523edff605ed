// Stand-in for Icepick (icepick.Icepick), which copies the fields a class marks with @State to and from the Bundle;
// no class in this app marks any, so there is nothing to copy.
package icepick;

import android.os.Bundle;

public class Icepick {

    public static void saveInstanceState(Object target, Bundle state) {
    }

    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
