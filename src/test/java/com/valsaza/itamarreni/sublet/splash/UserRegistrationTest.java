/*
 * Drives a new Google user from the splash through the terms screen and checks what registration
 * leaves behind. Both tests go through acceptTermsAsNewGoogleUser, which ticks the terms box and
 * presses Enter. Success is checked in the stored user record, the toast and the move to the home
 * screen. Failure is forced by making the database refuse writes, and each of the error dialog's
 * three buttons is then tried on a fresh failed run.
 */
package com.valsaza.itamarreni.sublet.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationTest {

  @Before
  public void setUp() {
    // Each test begins from TestApp's reset state, so the Google sign-in arrives as a user with no
    // record yet.
    TestApp.reset();
  }

  /** Google sign-in, then the terms screen with the box ticked and Enter clicked. */
  private static TermsOfServiceActivity acceptTermsAsNewGoogleUser() {
    SplashActivity splash = SplashActivityTest.signInThroughSplash("Sign in with Google");
    // For a first Google sign-in the splash starts the terms screen, and its intent is replayed
    // here so the terms activity gets the same extras.
    Intent terms = shadowOf(splash).getNextStartedActivity();
    TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class, terms).setup().get();
    // The box is ticked before Enter is pressed, and pressing Enter is what leads to the record
    // and toast checked below.
    activity.findViewById(R.id.cb_accept_terms).performClick();
    TestApp.click(activity, R.id.btn_enter);
    return activity;
  }

  @Test
  public void newGoogleUserIsRegisteredAndEntersTheHomeScreen() {
    TermsOfServiceActivity terms = acceptTermsAsNewGoogleUser();

    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    DocumentSnapshot user = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
    assertTrue(user.exists());
    assertEquals("Google user", user.getString("name"));
    assertEquals(uid.substring(0, 8).toLowerCase() + "@example.com", user.getString("email"));
    // deviceToken has to match the token the instance-id service returns, and the message counter
    // starts at zero.
    assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), user.getString("deviceToken"));
    assertEquals(Long.valueOf(0), user.getLong("messages"));
    assertEquals("נרשמת בהצלחה!", ShadowToast.getTextOfLatestToast());
    Intent home = shadowOf(terms).getNextStartedActivity();
    assertEquals(SubletActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(terms.isFinishing());
    // Building the home activity from the forwarded intent shows it can start from it.
    Robolectric.buildActivity(SubletActivity.class, home).setup();
  }

  @Test
  public void failedRegistrationOffersTryAgainExitAndContact() {
    TermsOfServiceActivity terms = failRegistration();

    assertTrue(TestApp.dialogTexts().contains(terms.getString(R.string.error_during_registration)));
    // Contact: a mail to support about the failed registration.
    TestApp.clickInDialog(terms.getString(R.string.contact));
    // The started activity is a chooser, and the mail itself travels as its EXTRA_INTENT.
    Intent mail = shadowOf(terms).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("help@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    // Try again: signed out, back to a new splash.
    terms = failRegistration();
    TestApp.clickInDialog(terms.getString(R.string.try_again));
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertEquals(SplashActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    // Exit: the app closes.
    terms = failRegistration();
    TestApp.clickInDialog(terms.getString(R.string.exit));
    assertTrue(terms.isFinishing());
  }

  /** A new user whose record can't be written (the database refuses writes). */
  private static TermsOfServiceActivity failRegistration() {
    TestApp.reset();
    // The refusal is set after the reset and before the sign-in, so the record write made at Enter
    // is what fails.
    com.google.firebase.firestore.FirebaseFirestore.denyWrites = true;
    return acceptTermsAsNewGoogleUser();
  }
}
