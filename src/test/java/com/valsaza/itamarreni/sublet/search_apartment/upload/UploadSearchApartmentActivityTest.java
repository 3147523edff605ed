/*
 * Fills and publishes the search-apartment upload form, then reads the apartment_search collection
 * to check what was written. setUp resets TestApp, registers a user and sets up a fresh activity.
 * fill types a fixed phone and city with the given title and description and presses publish. One
 * test checks the stored fields, the document id, the time stamp and the return home. The other
 * checks that an empty title or description shows its message and writes nothing.
 */
package com.valsaza.itamarreni.sublet.search_apartment.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Posting a "looking for an apartment" ad. */
@RunWith(RobolectricTestRunner.class)
public class UploadSearchApartmentActivityTest {

  /**
   * Signed-in user whose uid must become the ad's token.
   */
  private FirebaseUser mUser;
  private UploadSearchApartmentActivity mActivity;

  @Before
  public void setUp() {
    TestApp.reset();
    mUser = TestApp.registeredUser();
    mActivity = Robolectric.buildActivity(UploadSearchApartmentActivity.class).setup().get();
  }

  /**
   * Phone and city are always the same valid values, so only title and description vary between
   * calls.
   */
  private void fill(String title, String description) {
    ((TextView) mActivity.findViewById(R.id.et_upload_search_phone)).setText("0501234567");
    ((TextView) mActivity.findViewById(R.id.et_upload_search_city)).setText("חיפה");
    ((TextView) mActivity.findViewById(R.id.et_upload_search_title)).setText(title);
    ((TextView) mActivity.findViewById(R.id.et_upload_search_description)).setText(description);
    TestApp.click(mActivity, R.id.btn_upload_search_publish);
  }

  /**
   * Reads every ad in the collection again on each call.
   */
  private static List<SearchApartment> ads() {
    return FirebaseFirestore.getInstance().collection("apartment_search").get().getResult()
        .toObjects(SearchApartment.class);
  }

  @Test
  public void publishWritesTheAdForApprovalAndReturnsHome() {
    fill("3 rooms", "quiet street");

    assertEquals(1, ads().size());
    SearchApartment ad = ads().get(0);
    // A new ad is stored with active לא, awaiting approval, and with name and image taken from the
    // logged-in profile.
    assertEquals(List.of("0501234567", "חיפה", "3 rooms", "quiet street", mUser.getUid(), "לא"),
        List.of(ad.getPhone(), ad.getCity(), ad.getTitle(), ad.getDescription(), ad.getToken(), ad.getActive()));
    assertEquals(List.of(SubletUtils.getLoggedUserName(), SubletUtils.getLoggedImageProfile()),
        List.of(ad.getName(), ad.getImage()));
    // stored under its own number
    assertTrue(FirebaseFirestore.getInstance().collection("apartment_search").document(ad.getAdNumber()).get()
        .getResult().exists());
    // The stamp must be within a minute of now, and the date must equal the stamp passed through
    // convertToDate.
    assertEquals(System.currentTimeMillis(), ad.getTimeStamp(), 60_000);
    assertEquals(SubletUtils.convertToDate(String.valueOf(ad.getTimeStamp())), ad.getDate());
    // Publishing finishes the screen and opens SubletActivity.
    assertEquals(SubletActivity.class.getName(),
        shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(mActivity.isFinishing());
  }

  @Test
  public void titleAndDescriptionAreRequired() {
    fill("", "quiet street");
    // The second fill reuses the same screen, so the title message may still be shown; only the
    // description message is checked there.
    assertNotNull(TestApp.withText(mActivity.getWindow().getDecorView(),
        mActivity.getString(R.string.upload_search_title_invalid)));

    fill("3 rooms", "");
    assertNotNull(TestApp.withText(mActivity.getWindow().getDecorView(),
        mActivity.getString(R.string.upload_search_description_required)));
    // Neither attempt wrote an ad.
    assertTrue(ads().isEmpty());
  }
}
