/*
 * Checks the bump question that SubletActivity's tabs may show. myAd stores an ad owned by the
 * registered user, and answer opens a tab and taps a dialog button if the question came up. The
 * reminder's state lives in two preferences: bump_remind_later, a yyyy-MM-dd day, and
 * bump_never_ask.
 */
package com.valsaza.itamarreni.sublet.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.Home;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The bump reminder, asked from each listing tab's onResume. */
@RunWith(RobolectricTestRunner.class)
public class AdsBumpCheckerTest {

  @Rule
  public final TestRule mHome = Home.rule();

  private String mUid;
  private SharedPreferences mPrefs;

  @Before
  public void setUp() {
    mUid = TestApp.registeredUser().getUid();
    mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private void myAd(String collection, String active) {
    // The id is mine- plus the collection, so a second call for the same collection overwrites the
    // first; active is the approval flag.
    Map<String, Object> ad = Home.ad(collection, "mine-" + collection, "לא", active, 1, "חיפה");
    // token ties the ad to the registered user.
    ad.put("token", mUid);
    TestApp.put(collection, "mine-" + collection, ad);
  }

  /** Opens the tab and gives this answer if the bump question came; false if it did not. */
  private static boolean answer(SubletActivity home, int tab, int answer) {
    // Clearing the dialog record first means any dialog found afterwards came from this tab
    // switch; a dismissed one counts as no question.
    ShadowDialog.reset();
    Home.tab(home, tab);
    Dialog question = ShadowDialog.getLatestDialog();
    if (question == null || !question.isShowing()) return false;
    TestApp.clickInDialog(home.getString(answer));
    return true;
  }

  private static String today() {
    // Same day format that the reminder stores, so a value written today compares equal.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
  }

  @Test
  public void bumpOpensMyAdsOfThatKind() {
    myAd("rent", "כן");
    myAd("sale", "כן");
    SubletActivity home = Home.open();
    // Bump on the rent tab opens my rent ads, closes home and records today as the remind-later
    // day.
    assertTrue(answer(home, R.string.apartments_for_rent, R.string.bump));
    assertEquals(MySubletRentAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    assertTrue(home.isFinishing());
    assertEquals(today(), mPrefs.getString("bump_remind_later", ""));
    // Clearing the preferences removes today's remind-later day, which would otherwise keep the
    // sale tab silent.
    mPrefs.edit().clear().commit();
    home = Home.open();
    assertTrue(answer(home, R.string.sale_apartment, R.string.bump));
    assertEquals(MySaleAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void askedOnlyForMyApprovedAdsNotNowWaitsForTomorrowNeverAskStops() {
    myAd("sublet", "לא");
    Home.put("sublet", "someone-else", "לא", "כן", 2, "חיפה");
    SubletActivity home = Home.open();
    // One unapproved ad of mine and one approved ad of someone else raise no question.
    assertFalse(answer(home, R.string.valsaza, R.string.bump));
    myAd("sublet", "כן");
    assertTrue(answer(home, R.string.valsaza, R.string.not_now));
    assertEquals(today(), mPrefs.getString("bump_remind_later", ""));
    // Not now stores today, so the same day asks nothing, and an old day set by hand reopens the
    // question.
    assertFalse(answer(home, R.string.valsaza, R.string.not_now));
    mPrefs.edit().putString("bump_remind_later", "2000-01-01").commit();
    assertTrue(answer(home, R.string.valsaza, R.string.never_ask_again));
    // Never ask again stores false, which reads as false even with a default of true, and the
    // question then stays away despite the old remind-later day.
    assertFalse(mPrefs.getBoolean("bump_never_ask", true));
    assertFalse(answer(home, R.string.valsaza, R.string.bump));
  }
}
