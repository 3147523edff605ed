// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks under its written name b_2 (code in FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

public class b_2 extends FirebaseDynamicLinks {

    private b_2() {
    }
}
