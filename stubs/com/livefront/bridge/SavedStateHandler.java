// Stand-in for livefront Bridge's SavedStateHandler (com.livefront.bridge.SavedStateHandler).
package com.livefront.bridge;

import android.os.Bundle;

public interface SavedStateHandler {

    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
