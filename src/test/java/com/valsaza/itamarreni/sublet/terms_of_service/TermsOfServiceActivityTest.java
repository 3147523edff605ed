/*
 * Checks the terms screen: each test resets TestApp, signs in a kind of user, builds
 * TermsOfServiceActivity, and then looks at the terms preference, the next started activity and
 * the state of the checkbox and buttons. The profileRoot extra turns the screen into a read-only
 * view with its own back button.
 */
package com.valsaza.itamarreni.sublet.terms_of_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsOfServiceActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
  }

  @Test
  public void enterWithoutTickingTheBoxAsksToAcceptTheTerms() {
    // The provider id picks the kind of user: google.com for a registered one, anonymous for a
    // guest.
    TestApp.signIn("google.com");
    TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
    RecyclerView rows = activity.findViewById(R.id.rv_tos);
    // The list has four rows, and the first one shows tos1.
    assertEquals(activity.getString(R.string.tos1), ((TextView) rows.getChildAt(0)).getText().toString());
    assertEquals(4, rows.getAdapter().getItemCount());

    // Enter with the box unticked only shows a snackbar: terms stays false and no activity starts.
    TestApp.click(activity, R.id.btn_enter);
    assertEquals(activity.getString(R.string.must_accept_terms_of_service), TestApp.snackbar(activity));
    assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("terms", false));
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void aGuestWhoAcceptsEntersWithoutAUserRecord() {
    TestApp.signIn("anonymous");
    TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
    // Clicking the checkbox ticks it before enter is pressed.
    activity.findViewById(R.id.cb_accept_terms).performClick();
    TestApp.click(activity, R.id.btn_enter);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("terms", false));
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(SubletActivity.class.getName(), home.getComponent().getClassName());
    // A guest leaves no document in the users collection.
    assertTrue(com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").get().getResult().isEmpty());
    // Building home from the started intent shows that it opens for a guest without failing.
    Robolectric.buildActivity(SubletActivity.class, home).setup();
  }

  @Test
  public void refusingTheTermsClosesTheApp() {
    TestApp.signIn("google.com");
    TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
    // Exit finishes the screen without saving acceptance.
    activity.findViewById(R.id.btn_exit).performClick();
    assertTrue(activity.isFinishing());
    assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("terms", false));
  }

  @Test
  public void fromTheProfileTheTermsAreReadOnly() {
    TestApp.registeredUser();
    Intent intent = new Intent().putExtra("profileRoot", "profileRoot");
    // Opened from the profile, the box is already ticked and every control is disabled, leaving
    // back as the only way out.
    TermsOfServiceActivity activity = Robolectric.buildActivity(TermsOfServiceActivity.class, intent).setup().get();
    CheckBox box = activity.findViewById(R.id.cb_accept_terms);
    assertTrue(box.isChecked());
    assertFalse(box.isEnabled());
    assertFalse(activity.findViewById(R.id.btn_enter).isEnabled());
    assertFalse(activity.findViewById(R.id.btn_exit).isEnabled());
    View back = activity.findViewById(R.id.btn_terms_back);
    assertEquals(View.VISIBLE, back.getVisibility());
    back.performClick();
    assertTrue(activity.isFinishing());
  }
}
