// Stand-in for Firebase Dynamic Links' DynamicLink under its written name a_2, with AndroidParameters (a_3) and its
// Builder (a_3.a_4); the code is in DynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class a_2 extends DynamicLink {

    a_2(Uri uri) {
        super(uri);
    }

    public static class a_3 extends DynamicLink.AndroidParameters {

        private a_3() {
            super(null, null, 0);
        }

        public static class a_4 extends DynamicLink.AndroidParameters.Builder {

            public a_4(String packageName) {
                super(packageName);
            }
        }
    }
}
