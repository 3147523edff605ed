// Stand-in for Crashlytics' Crashlytics kit (written a_2); it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class a_2 extends Kit {
}
