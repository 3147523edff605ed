/*
 * Decides where the app starts. init sets the language, crash reporting and the crash screen, then
 * reads the stored "terms" flag and the current Firebase user. A user who has both goes straight
 * to SubletActivity, and anyone else is sent to the FirebaseUI sign-in screen, whose result comes
 * back in onActivityResult. After a successful sign-in, onActivityResult either reads the user's
 * document in the Firestore "users" collection, which leads to SubletActivity or to
 * UserRegistration.registerUser, or opens TermsOfServiceActivity. A cancelled or failed sign-in
 * closes the splash.
 */
package com.valsaza.itamarreni.sublet.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Read once in init from the default shared preferences, so onActivityResult sees the flag as
     * it stood when this activity was created.
     */
    private boolean mTermsAccepted;

    // Request code for the sign-in flow.
    private static final int RC_SIGN_IN = 225;


    /**
     * Each call builds a new list of three sign-in options for FirebaseUI: anonymous, Google and
     * Facebook.
     */
    private List<AuthUI.IdpConfig> getProviders() {
        return Arrays.asList(
                new AuthUI.IdpConfig.AnonymousBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build(),
                new AuthUI.IdpConfig.FacebookBuilder().build()
        );
    }


    /**
     * Turns on the crash screen library with a restart button and without error details, with 2000
     * ms as its minimum time between crashes.
     */
    private void handleActivityOnThrownExceptions() {
        CaocConfig.Builder.create()
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(true)
                .logErrorOnRestart(false)
                .trackActivities(false)
                .minTimeBetweenCrashesMs(2000)
                .apply();
    }

    /**
     * Language is applied before anything else runs, and crash reporting and the crash screen are
     * installed before either the sign-in or the main screen is started.
     */
    private void init() {

        // populate lang
        initDefaultLanguage();

        Fabric.with(this, new com.crashlytics.android.Crashlytics());

        // Handle crashes/dupes
        handleActivityOnThrownExceptions();

        // Grab the shared preferences of terms
        mTermsAccepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("terms", false);

        // If got terms+logged before let him in else ask
        if (mTermsAccepted && FirebaseAuth.getInstance().getCurrentUser() != null) {
            startActivity(new Intent(this, SubletActivity.class));
            finish();
            // The fade pair is applied right after finish so the change of screen fades instead of
            // using the default window animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else
            initLogin();
    }

    private void initDefaultLanguage() {
        // Falls back to "he" when no "language" preference has been saved.
        SubletUtils.changeLang(this, PreferenceManager.getDefaultSharedPreferences(this).getString("language", "he"));
    }

    /**
     * Smart Lock is turned off for both credential saving and hints, and the result returns to
     * onActivityResult under RC_SIGN_IN.
     */
    private void initLogin() {
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setIsSmartLockEnabled(false, false)
                .setTheme(R.style.AppTheme)
                .setAvailableProviders(getProviders())
                .build();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Starts SubletActivity, finishes the splash so Back does not return to it, and fades between
     * the two.
     */
    private void startSubletActivity() {
        Intent i = new Intent(SplashActivity.this, SubletActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Same steps as startSubletActivity, but opens TermsOfServiceActivity, where a signed-in user
     * without the accepted flag is sent.
     */
    private void startTermsOfServiceActivity() {
        Intent i = new Intent(SplashActivity.this, TermsOfServiceActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context here, before any view is inflated, for its
        // interceptors to see this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches test RC_SIGN_IN, so results for any other request code are ignored.
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            // Successfully signed in, registered and terms accepted: check the user document
            if (!SubletUtils.isUserNotRegistered() && mTermsAccepted && FirebaseAuth.getInstance().getCurrentUser() != null) {
                // An existing document opens SubletActivity. A successful read that finds no
                // document passes this activity to UserRegistration, which writes the document.
                com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document(SubletUtils.getLoggedUserToken()).get()
                        .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(Task<DocumentSnapshot> task) {
                                if (task.isSuccessful()) {
                                    if (task.getResult() != null && task.getResult().exists()) {
                                        startSubletActivity();
                                    } else
                                        UserRegistration.registerUser(SplashActivity.this);// create at entry point
                                } else {
                                    // A failed read recreates the activity, which runs init again,
                                    // and then shows a long error toast. Example: with the terms
                                    // flag true and a current user, init takes its first branch
                                    // and goes straight to SubletActivity.
                                    recreate();
                                    Toast.makeText(SplashActivity.this, "קרתה שגיאה בתהליך. אנא בדוק את החיבור שלך לאינטרנט.", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else
                // Successfully signed in, but need to approve terms of service first
                startTermsOfServiceActivity();
        } else if (requestCode == RC_SIGN_IN) {
            // Sign-in was cancelled or failed: close, so the next launch offers it again
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }
}
