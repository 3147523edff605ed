// Stand-in for FirebaseUI Auth's AuthUI: the sign-in intent opens AuthStandInActivity, which lists the providers asked for.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    private static final AuthUI sInstance = new AuthUI();

    public static AuthUI getInstance() {
        return sInstance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * Only FirebaseAuth is signed out, and the task returned is already complete, whereas
     * FirebaseUI's sign-out also signs out of the identity providers and finishes later.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public class SignInIntentBuilder {

        private int mTheme;
        private final ArrayList<String> mProviders = new ArrayList<>();

        /**
         * Both flags are ignored, so Smart Lock is never used whatever is passed.
         */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean credentials, boolean hints) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            mTheme = theme;
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            mProviders.clear();
            for (IdpConfig config : providers) mProviders.add(config.mProviderId);
            return this;
        }

        public Intent build() {
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), AuthStandInActivity.class)
                    .putExtra(AuthStandInActivity.EXTRA_THEME, mTheme)
                    .putStringArrayListExtra(AuthStandInActivity.EXTRA_PROVIDERS, mProviders);
        }
    }

    public static class IdpConfig {

        final String mProviderId;

        IdpConfig(String providerId) {
            mProviderId = providerId;
        }

        public static class Builder {

            private final String mProviderId;

            Builder(String providerId) {
                mProviderId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(mProviderId);
            }
        }

        public static class AnonymousBuilder extends Builder {
            public AnonymousBuilder() {
                super("anonymous");
            }
        }

        public static class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        public static class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super("facebook.com");
            }
        }
    }
}
