/*
 * Checks the profile menu from top to bottom. Each of its six rows must start its own screen, and
 * that screen, built from the very intent the row started, must stay open. The terms screen is
 * expected to show the terms as already accepted, with nothing left to press. The back button must
 * start the home screen and finish the profile. setUp resets TestApp and registers a user, so
 * every screen opens for a signed-in user.
 */
package com.valsaza.itamarreni.sublet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.search_ads.MySearchAdActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;
import com.valsaza.itamarreni.sublet.profile.personal_information.PersonalInformationActivity;
import com.valsaza.itamarreni.sublet.profile.settings.SettingsActivity;
import com.valsaza.itamarreni.sublet.terms_of_service.TermsOfServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.registeredUser();
  }

  @Test
  public void eachRowOpensItsScreenAndBackGoesHome() {
    UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);
    ListView list = activity.findViewById(R.id.lv_options);
    // Listed in row order: index i is the screen that row i must start, and the array length must
    // equal the list's row count.
    Class<?>[] screens = {PersonalInformationActivity.class, MySaleAdsActivity.class, MySubletRentAdsActivity.class,
        MySearchAdActivity.class, TermsOfServiceActivity.class, SettingsActivity.class};
    assertEquals(screens.length, list.getCount());
    for (int i = 0; i < screens.length; i++) {
      // The adapter builds the row view for position i itself, so the click does not depend on the
      // ListView having laid out its children.
      list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
      // asSubclass turns the Class<?> into the Class<? extends Activity> that buildActivity needs;
      // the screen is built from the row's own intent, so any extras the row adds reach it.
      Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
      TestApp.idle();
      // A screen that rejected its intent or its user would be finishing by now, after idle let
      // its startup work run.
      assertFalse(screen.isFinishing());
      if (screen instanceof TermsOfServiceActivity) {
        CheckBox accepted = screen.findViewById(R.id.cb_accept_terms);
        // The user is already registered, so the checkbox arrives checked and locked, and the
        // enter button stays disabled.
        assertTrue(accepted.isChecked());
        assertFalse(accepted.isEnabled());
        assertFalse(screen.findViewById(R.id.btn_enter).isEnabled());
      }
    }
    // Row 5 holds the settings label as a plain string, the same text the app resource gives.
    assertEquals(activity.getString(R.string.settings), list.getItemAtPosition(5));
    TestApp.click(activity, R.id.btn_profile_back);
    assertEquals(SubletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}
