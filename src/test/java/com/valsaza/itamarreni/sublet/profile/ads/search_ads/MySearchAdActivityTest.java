/*
 * Robolectric tests for the screen that lists the signed-in user's own search ads. Each test
 * resets TestApp and stores two ads owned by the registered user and one owned by another token.
 * It then builds the activity through setup and idles, so the ads have loaded before any check.
 * The two helpers find texts and rows inside the ad list, which the tests use while driving the
 * edit, delete and back buttons. The tests then check the started intents, the list and the stored
 * documents.
 */
package com.valsaza.itamarreni.sublet.profile.ads.search_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.profile.ads.search_ads.edit.EditSearchAdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** The user's own search ads: list, edit, delete, back. */
@RunWith(RobolectricTestRunner.class)
public class MySearchAdActivityTest {

  /**
   * The controller is kept as well as the activity so that a test can pause and resume the same
   * instance.
   */
  private ActivityController<MySearchAdActivity> mController;
  private MySearchAdActivity mActivity;

  @Before
  public void setUp() {
    TestApp.reset();
    String uid = TestApp.registeredUser().getUid();
    // The token field holds the owner's uid. b1 carries a different token and must never be
    // listed. a1 has a city and a description so that both the list and the editor's extra can be
    // checked against them.
    TestApp.put("apartment_search", "a1", Map.of("adNumber", "a1", "token", uid, "title", "First", "city", "חיפה",
        "description", "near the sea", "timeStamp", 1L));
    TestApp.put("apartment_search", "a2", Map.of("adNumber", "a2", "token", uid, "title", "Second"));
    TestApp.put("apartment_search", "b1", Map.of("adNumber", "b1", "token", "someone-else", "title", "Foreign"));
    mController = Robolectric.buildActivity(MySearchAdActivity.class).setup();
    mActivity = mController.get();
    // Idling lets the load started during setup deliver its results before any test looks at the
    // list.
    TestApp.idle();
  }

  /**
   * Returns null when no view in the list shows the text, which is how the tests prove that an ad
   * is absent.
   */
  private View shown(String text) {
    return TestApp.withText(mActivity.findViewById(R.id.rv_my_search_ads), text);
  }

  private View row(int position) {
    RecyclerView list = mActivity.findViewById(R.id.rv_my_search_ads);
    // findViewByPosition returns null for a position that has no laid-out row.
    return list.getLayoutManager().findViewByPosition(position);
  }

  @Test
  public void listsMyAdsOpensTheEditorAndShowsChangesOnReturn() {
    assertNotNull(shown("First"));
    assertNotNull(shown("near the sea"));
    assertNotNull(shown("Second"));
    assertNull(shown("Foreign"));

    // Row 0 is expected to be a1, as the checks on the extra below show.
    row(0).findViewById(R.id.btn_my_search_edit).performClick();
    Intent editor = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(EditSearchAdActivity.class.getName(), editor.getComponent().getClassName());
    SearchApartment ad = editor.getParcelableExtra("search_apartment");
    assertEquals(List.of("a1", "First", "חיפה"), List.of(ad.getAdNumber(), ad.getTitle(), ad.getCity()));

    // the editor saves and finishes
    FirebaseFirestore.getInstance().collection("apartment_search").document("a1").update(Map.of("title", "Edited"));
    // Pausing and resuming models coming back from the editor; the new title only appears if the
    // screen reloads on resume.
    mController.pause().resume();
    TestApp.idle();
    assertNotNull(shown("Edited"));
    assertNull(shown("First"));
  }

  @Test
  public void deleteRemovesTheAd() {
    // Row 1 holds a2, Second; confirming in the dialog must remove it from both the list and
    // Firestore while a1 stays.
    row(1).findViewById(R.id.btn_my_search_delete).performClick();
    TestApp.clickInDialog(mActivity.getString(R.string.delete));

    assertNull(shown("Second"));
    assertNotNull(shown("First"));
    assertFalse(FirebaseFirestore.getInstance().collection("apartment_search").document("a2").get().getResult().exists());
  }

  @Test
  public void backGoesToTheProfile() {
    mActivity.findViewById(R.id.btn_my_search_ads_back).performClick();

    assertEquals(UserProfileActivity.class.getName(),
        shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    // Back must both start the profile screen and finish this one.
    assertTrue(mActivity.isFinishing());
  }
}
