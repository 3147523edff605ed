// Stand-in for Firebase Auth's FirebaseAuth: one local signed-in user per process, one account per provider, no server.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth sInstance = new FirebaseAuth();
    private static FirebaseUser sCurrentUser;
    private static final Map<String, FirebaseUser> sAccounts = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return sCurrentUser;
    }

    /**
     * Signs a local user in through a provider ("anonymous", "google.com", "facebook.com"): a guest is new each time,
     * a provider gives this device's same account each time.
     */
    public FirebaseUser signIn(String providerId) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        if ("anonymous".equals(providerId)) {
            sCurrentUser = new FirebaseUser(uid, true, null, null);
        } else {
            String provider = providerId.substring(0, providerId.indexOf('.'));
            sCurrentUser = sAccounts.computeIfAbsent(providerId, id -> new FirebaseUser(uid, false,
                    Character.toUpperCase(provider.charAt(0)) + provider.substring(1) + " user",
                    uid.substring(0, 8).toLowerCase() + "@example.com"));
        }
        return sCurrentUser;
    }

    public void signOut() {
        sCurrentUser = null;
    }

    /** For tests: a new device, signed out and with no accounts. */
    public static void reset() {
        sCurrentUser = null;
        sAccounts.clear();
    }
}
