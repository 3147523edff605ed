// Stand-in for FirebaseApp: the default app, which holds the application context. The stand-in services need no
// other set-up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    /** each initialization makes the default app (under Robolectric, each test has a new Application) */
    public static FirebaseApp initializeApp(Context context) {
        sDefault = new FirebaseApp(context.getApplicationContext());
        return sDefault;
    }

    public static FirebaseApp getInstance() {
        if (sDefault == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return sDefault;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
