// Stand-in for livefront Bridge (com.d.a) under the name StateHelper, with restore/save/release for
// restoreInstanceState/saveInstanceState/clear; b_2 holds the code.
package com.d.a;

import android.os.Bundle;

public class StateHelper extends b_2 {

    public static void restore(Object target, Bundle state) {
        a(target, state);
    }

    public static void save(Object target, Bundle state) {
        b(target, state);
    }

    public static void release(Object target) {
        a(target);
    }
}
