// Stand-in for Firebase Auth's FirebaseAuth: one local signed-in user per process, no server.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth sInstance = new FirebaseAuth();
    private static j sCurrentUser;

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    /** getCurrentUser */
    public j a() {
        return sCurrentUser;
    }

    /** Signs a new local user in through a provider ("anonymous", "google.com", "facebook.com"). */
    public j signIn(String providerId) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        if ("anonymous".equals(providerId)) {
            sCurrentUser = new j(uid, true, null, null);
        } else {
            String provider = providerId.substring(0, providerId.indexOf('.'));
            sCurrentUser = new j(uid, false, Character.toUpperCase(provider.charAt(0)) + provider.substring(1) + " user",
                    uid.substring(0, 8).toLowerCase() + "@example.com");
        }
        return sCurrentUser;
    }

    /** Signs an earlier user in again, as signing in with the same account does. */
    public j signIn(j user) {
        sCurrentUser = user;
        return user;
    }

    public void signOut() {
        sCurrentUser = null;
    }
}
