/*
 * Checks what the home screen does when the user picks the searching choice in its publish dialog.
 * The upload screen for search ads opens if the user has one ad in "apartment_search", and a
 * maximum notice appears if the user has two. setUp gives the signed-in user one ad and gives one
 * ad to another token, so the second test only adds one more own ad. chooseSearching builds the
 * home screen, lets its work finish and clears earlier starts, then picks item 4 and the dialog's
 * choice.
 */
package com.valsaza.itamarreni.sublet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.search_apartment.upload.UploadSearchApartmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The "searching" choice of the publish dialog counts the user's search ads first. */
@RunWith(RobolectricTestRunner.class)
public class UploadDialogTest {

  private String mUid;

  @Before
  public void setUp() {
    TestApp.reset();
    mUid = TestApp.registeredUser().getUid();
    // The user's own ad has active set to "לא", and the second test adds another ad with the same
    // value, so ads with this value still count toward the limit.
    TestApp.put("apartment_search", "s1", Map.of("token", mUid, "active", "לא"));
    // Belongs to another token, so it must not count toward the user's total; otherwise the first
    // test would already hit the maximum.
    TestApp.put("apartment_search", "other", Map.of("token", "someone-else", "active", "כן"));
  }

  private SubletActivity chooseSearching() {
    SubletActivity home = Robolectric.buildActivity(SubletActivity.class).setup().get();
    TestApp.idle();
    // Anything started while the home screen set itself up would otherwise be returned first by
    // getNextStartedActivity in the tests.
    shadowOf(home).clearNextStartedActivities();
    home.OnItemSelected(4);
    TestApp.clickInDialog(home.getString(R.string.search_apartment));
    return home;
  }

  @Test
  public void withOneOwnAdTheUploadScreenOpens() {
    Intent next = shadowOf(chooseSearching()).getNextStartedActivity();

    assertEquals(UploadSearchApartmentActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void withTwoOwnAdsTheMaximumIsShown() {
    TestApp.put("apartment_search", "s2", Map.of("token", mUid, "active", "לא"));
    SubletActivity home = chooseSearching();

    // With two own ads nothing is started, and the notice text is searched for in the home
    // screen's window.
    assertNull(shadowOf(home).getNextStartedActivity());
    assertNotNull(TestApp.withText(home.getWindow().getDecorView(), home.getString(R.string.maximum_search_ads_reached)));
  }
}
