package com.valsaza.itamarreni.sublet.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.firebase.ui.auth.AuthStandInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
  }

  /** Picks a provider on the sign-in stand-in that the splash opened; returns the stand-in screen. */
  static Activity chooseProvider(SplashActivity splash, String label) {
    // Takes the pending for-result intent off the queue, so each call needs a fresh start from the
    // splash.
    Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
    Activity auth = Robolectric.buildActivity(AuthStandInActivity.class, signIn).setup().get();
    TestApp.click(auth.getWindow().getDecorView(), label);
    return auth;
  }

  /** Hands the sign-in result back to the splash, as Android does when the sign-in screen finishes. */
  static void handBack(SplashActivity splash, Activity auth) {
    assertTrue(auth.isFinishing());
    // Only the result code is passed back, with no data intent.
    shadowOf(splash).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), null);
    TestApp.idle();
  }

  static SplashActivity signInThroughSplash(String label) {
    // Drops intents recorded by earlier starts before the new splash is built.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    handBack(splash, chooseProvider(splash, label));
    return splash;
  }

  @Test
  public void acceptedTermsAndSignedInUserEnterStraightToTheHomeScreen() {
    TestApp.registeredUser();
    // With a registered user the splash starts home and finishes itself, and the home screen then
    // opens without finishing at once.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(SubletActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    assertFalse(Robolectric.buildActivity(SubletActivity.class, next).setup().get().isFinishing());
  }

  @Test
  public void signInOffersGuestGoogleAndFacebookThenShowsTheTerms() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // peek leaves the intent queued for chooseProvider; providers are offered in the order
    // anonymous, Google, Facebook.
    Intent signIn = shadowOf(splash).peekNextStartedActivityForResult().intent;
    assertEquals(Arrays.asList("anonymous", "google.com", "facebook.com"), signIn.getStringArrayListExtra("providers"));

    handBack(splash, chooseProvider(splash, "Sign in with Google"));
    // A Google sign-in is not anonymous, and with no terms preference set the splash opens the
    // terms screen.
    assertFalse(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    assertEquals(TermsOfServiceActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backingOutOfSignInClosesTheSplash() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Activity auth = Robolectric.buildActivity(AuthStandInActivity.class,
        shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();
    auth.onBackPressed();
    handBack(splash, auth);
    assertTrue(splash.isFinishing());
  }

  @Test
  public void aReturningUserWithARecordGoesHomeAfterSignIn() {
    // Terms are marked accepted in preferences, so after sign-in the splash goes home.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("terms", true).commit();
    signInThroughSplash("Sign in with Facebook");
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    // The first Facebook sign-in created this uid; a users record with deviceToken old is written
    // for it before signing out.
    TestApp.put("users", uid, Map.of("name", "Facebook user", "deviceToken", "old"));
    FirebaseAuth.getInstance().signOut();
    SplashActivity splash = signInThroughSplash("Sign in with Facebook");
    // Signing in again with the same provider gives back the same uid, the splash goes home, and
    // the stored deviceToken is still old.
    assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    assertEquals(SubletActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertEquals("old", com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().getString("deviceToken"));
  }

  @Test
  public void crashScreenRestartsTheAppWithTwoSecondsBetweenCrashes() {
    // A default crash config is applied first. After a splash is set up, the config is enabled
    // with the restart button shown, error details hidden, no activity tracking and 2000 ms
    // between crashes.
    CaocConfig.Builder.create().apply();
    Robolectric.buildActivity(SplashActivity.class).setup();
    CaocConfig config = CustomActivityOnCrash.getConfig();
    assertTrue(config.isEnabled());
    assertTrue(config.isShowRestartButton());
    assertFalse(config.isShowErrorDetails());
    assertFalse(config.isTrackActivities());
    assertEquals(2000, config.getMinTimeBetweenCrashesMs());
  }
}
