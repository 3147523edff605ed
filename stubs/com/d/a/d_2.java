// Stand-in for Bridge's SavedStateHandler (livefront Bridge, com.d.a) under its written name d_2.
package com.d.a;

import android.os.Bundle;

public interface d_2 {

    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
