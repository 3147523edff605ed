/*
 * Checks how SubletActivity reacts to the sign-in state. With no user, it shows an error dialog
 * whose confirm button returns to SplashActivity. A guest who taps the drawer's profile entry is
 * asked to register. Each test resets TestApp, builds home, idles so its startup work runs, and
 * reads dialogs through TestApp.
 */
package com.valsaza.itamarreni.sublet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubletUtilsTest {

  @Before
  public void setUp() {
    TestApp.reset();
  }

  @Test
  public void homeWithoutASignedInUserSendsTheUserBackToSignIn() {
    // No signIn follows the reset, so there is no current user.
    SubletActivity home = Robolectric.buildActivity(SubletActivity.class).setup().get();
    TestApp.idle();
    assertTrue(TestApp.dialogTexts().contains("קרתה תקלה לא צפוייה"));
    TestApp.clickInDialog("אישור");
    assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    assertTrue(home.isFinishing());
  }

  @Test
  public void aGuestMustRegisterToOpenTheProfile() {
    TestApp.signIn("anonymous");
    SubletActivity home = Robolectric.buildActivity(SubletActivity.class).setup().get();
    TestApp.idle();
    RecyclerView drawer = home.findViewById(R.id.rv_drawer_list);
    // Position 5 is the profile entry, and scrolling to it first makes sure its view holder exists
    // before it is clicked.
    drawer.scrollToPosition(5);
    TestApp.idle();
    drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
    TestApp.idle();
    String texts = TestApp.dialogTexts();
    assertTrue(texts.contains(home.getString(R.string.must_register_to_use_personal_profile)));
    assertTrue(texts.contains(home.getString(R.string.registration)));

    // Sign up signs the guest out, starts the splash screen in a new task and finishes home.
    TestApp.clickInDialog(home.getString(R.string.sign_up));
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    Intent splash = shadowOf(home).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertTrue(home.isFinishing());
  }
}
