/*
 * Robolectric tests for the list of the user's own sublet and rent ads. Ads are stored in the
 * sublet and rent collections through the ad builder. The edit test reuses that builder along with
 * row and doc. open then builds the activity and idles until its load has finished. The tests act
 * on rows through the status, promote, bump, delete and back buttons, then check snackbar texts,
 * started intents, stored documents and Storage files. Bump timing is driven by the date field,
 * which is stored as a string of milliseconds.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class MySubletRentAdsActivityTest {

  /**
   * One minute in milliseconds; ad dates are built from the current time with it.
   */
  private static final long MINUTE = 60_000;
  /**
   * The registered user's uid, used as the token of the user's own ads and as the first folder in
   * their Storage paths.
   */
  private String uid;

  @Before
  public void setUp() {
    TestApp.reset();
    uid = TestApp.registeredUser().getUid();
  }

  /** A sublet ad approved two hours ago, a rent ad waiting for approval, and someone else's ad. */
  private void seedTwoAds() {
    // Two hours old and active, so the one-hour bump wait is already over for s1 and its bump
    // button is enabled.
    TestApp.put("sublet", "s1", ad(uid, "sublet", "s1", "כן", "לא", System.currentTimeMillis() - 120 * MINUTE));
    // Dated now, inactive and already promoted, so it drives the pending notice, the disabled bump
    // and the refused promotion.
    TestApp.put("rent", "r1", ad(uid, "rent", "r1", "לא", "כן", System.currentTimeMillis()));
    // Owned by another token with date 0; it must not appear in this user's list.
    TestApp.put("sublet", "o1", ad("someone-else", "sublet", "o1", "כן", "לא", 0));
  }

  /**
   * The fields are added in several Map.of calls because Map.of takes at most ten pairs. The
   * HashMap copy keeps the result mutable so that callers can put their own image URLs. The date
   * is stored as a String of milliseconds.
   */
  public static Map<String, Object> ad(String token, String type, String id, String active, String promoted, long date) {
    Map<String, Object> ad = new HashMap<>(Map.of("token", token, "contractType", type, "adNumber", id, "active", active,
        "promoted", promoted, "date", String.valueOf(date), "city", "חיפה", "address", "הרצל " + id, "image", ""));
    ad.putAll(Map.of("name", "Google user", "email", "a@example.com", "phone", "0501234567", "price", "3000",
        "rooms", "3", "floor", "2", "partners", "אין", "size", "70", "fromDate", "1/7/2030", "toDate", "1/9/2030"));
    ad.putAll(Map.of("description", "שקט", "balcony", true, "taxIncluded", true, "image1", ""));
    ad.putAll(Map.of("image2", "", "image3", "", "image4", ""));
    return ad;
  }

  private static MySubletRentAdsActivity open() {
    MySubletRentAdsActivity activity = Robolectric.buildActivity(MySubletRentAdsActivity.class).setup().get();
    // Idling lets the Firestore results reach the list before the caller reads rows.
    TestApp.idle();
    return activity;
  }

  public static View row(MySubletRentAdsActivity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.rv_my_published_ads);
    // Measuring and laying out at a fixed 1080 by 4000 gives the list room to create its rows;
    // without a layout, findViewByPosition may return null.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return list.getLayoutManager().findViewByPosition(position);
  }

  public static DocumentSnapshot doc(String collection, String id) {
    return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
  }

  @Test
  public void listsTheUsersSubletAndRentAdsWithTheirStatus() {
    seedTwoAds();
    MySubletRentAdsActivity activity = open();

    // Two items: s1 and r1, with o1 left out because its token differs.
    assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_my_published_ads)).getAdapter().getItemCount());
    View sublet = row(activity, 0);
    View rent = row(activity, 1);
    assertEquals("הרצל s1", text(sublet, R.id.tv_grid_address));
    assertEquals("סאבלט", text(sublet, R.id.tv_grid_contract));
    assertEquals("מודעה פעילה", text(sublet, R.id.tv_grid_active));
    // The bump button is enabled on the active sublet and disabled on the pending rent ad below.
    assertTrue(sublet.findViewById(R.id.btn_edit_bump).isEnabled());
    assertEquals("שכירות", text(rent, R.id.tv_grid_contract));
    assertEquals("מודעה לא פעילה", text(rent, R.id.tv_grid_active));
    assertFalse(rent.findViewById(R.id.btn_edit_bump).isEnabled());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_empty_published_ad_list).getVisibility());
  }

  @Test
  public void showsPlaceholderRowsWhileLoadingThenTheEmptyText() {
    // Only create runs here, so the load has not been delivered yet and the list holds a two-row
    // placeholder adapter.
    MySubletRentAdsActivity activity = Robolectric.buildActivity(MySubletRentAdsActivity.class).create().get();
    RecyclerView list = activity.findViewById(R.id.rv_my_published_ads);
    assertFalse(list.getAdapter() instanceof MyAdvertisedAdAdapter);
    assertEquals(2, list.getAdapter().getItemCount());

    // No ads were stored, so after idling the real adapter is in place and the empty text becomes
    // visible.
    TestApp.idle();

    assertTrue(list.getAdapter() instanceof MyAdvertisedAdAdapter);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_published_ad_list).getVisibility());
  }

  @Test
  public void aPendingAdShowsTheApprovalNoticeAndAPromotedOneCannotBePromotedAgain() {
    seedTwoAds();
    MySubletRentAdsActivity activity = open();

    // Row 1 is r1, the pending ad that is already promoted.
    click(row(activity, 1), R.id.rl_active);
    assertEquals("מודעה זו ממתינה לאישור, נסה שנית מאוחר יותר. ", snackbar(activity));

    click(row(activity, 1), R.id.btn_edit_promote);
    assertEquals("מודעה זו כבר מקודמת.", snackbar(activity));
    // A refused promotion starts no activity.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void promoteOpensThePromotionScreenInEditMode() {
    seedTwoAds();
    MySubletRentAdsActivity activity = open();

    click(row(activity, 0), R.id.btn_edit_promote);

    Intent promote = shadowOf(activity).getNextStartedActivity();
    assertEquals(PromotedAdActivity.class.getName(), promote.getComponent().getClassName());
    assertEquals("s1", promote.getStringExtra("adNumber"));
    assertEquals("sublet", promote.getStringExtra("contractType"));
    assertEquals("edit", promote.getStringExtra("rootActivity"));
  }

  @Test
  public void bumpWaitsAnHourFromTheAdsDateThenRenewsIt() {
    // Worked example: date is now minus 40 minutes plus 30 seconds, so 39.5 minutes have passed
    // and about 20.5 remain of the hour. The message says 20, and the 30 seconds leave room for
    // the time the test itself takes.
    long fortyMinutesAgo = System.currentTimeMillis() - 40 * MINUTE + 30_000;
    TestApp.put("sublet", "s1", ad(uid, "sublet", "s1", "כן", "לא", fortyMinutesAgo));
    MySubletRentAdsActivity activity = open();

    click(row(activity, 0), R.id.btn_edit_bump);
    assertEquals("אפשר להקפיץ מודעה פעם בשעה. 20 דקות נותרו.", snackbar(activity));
    // A refused bump leaves the stored date untouched.
    assertEquals(String.valueOf(fortyMinutesAgo), doc("sublet", "s1").getString("date"));

    // An hour later by the ad's date: the video never loads here, so the ad is bumped at once.
    long hourEarlier = fortyMinutesAgo - 60 * MINUTE;
    // Moving the date back a further hour puts it about 100 minutes in the past, beyond the
    // one-hour wait.
    FirebaseFirestore.getInstance().collection("sublet").document("s1").update(Map.of("date", String.valueOf(hourEarlier)));
    long before = System.currentTimeMillis();
    click(row(activity, 0), R.id.btn_edit_bump);

    // The renewed date is taken at bump time, so it is at least the time read just before the
    // click.
    assertTrue(Long.parseLong(doc("sublet", "s1").getString("date")) >= before);
    assertEquals("מודעתך הוקפצה בהצלחה!", snackbar(activity));
  }

  @Test
  public void bumpingAnAdDeletedMeanwhileSaysSo() {
    seedTwoAds();
    MySubletRentAdsActivity activity = open();
    // The document is removed after the list has loaded, so the row is still shown and the bump
    // meets a missing document.
    FirebaseFirestore.getInstance().collection("sublet").document("s1").delete();
    click(row(activity, 0), R.id.btn_edit_bump);
    assertEquals("שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", snackbar(activity));
  }

  @Test
  public void deleteRemovesTheAdAndItsImagesThenAsksForFeedback() throws Exception {
    seedTwoAds();
    File photo = File.createTempFile("photo", ".jpg");
    // Three bytes are enough; only the files' existence under the ad's folder matters.
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    // Both files sit under uid/s1/, and deleting the ad must remove each of them.
    FirebaseStorage.getInstance().getReference().child(uid + "/s1/image.jpg").putFile(Uri.fromFile(photo));
    FirebaseStorage.getInstance().getReference().child(uid + "/s1/image1.jpg").putFile(Uri.fromFile(photo));
    MySubletRentAdsActivity activity = open();

    click(row(activity, 0), R.id.btn_delete);
    clickInDialog("מחיקה");

    assertFalse(doc("sublet", "s1").exists());
    assertFalse(FirebaseStorage.getInstance().getReference().child(uid + "/s1/image.jpg").getDownloadUrl().isSuccessful());
    assertFalse(FirebaseStorage.getInstance().getReference().child(uid + "/s1/image1.jpg").getDownloadUrl().isSuccessful());
    // s1 is gone and r1 remains, and the count label follows the list.
    assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_my_published_ads)).getAdapter().getItemCount());
    assertEquals("1 מודעות", text(activity, R.id.tv_ad_count));

    // Answering yes in the follow-up dialog shows the thank-you snackbar and mails the operator a
    // subject that names the ad number.
    clickInDialog(activity.getString(R.string.yes));
    assertEquals("אנו שמחים לשמוע. תודה רבה ובהצלחה!", snackbar(activity));
    assertEquals("נמצאו שוכרים דרכנו: s1", TestApp.operatorMail().getSubject());
  }

  @Test
  public void backReturnsToTheProfile() {
    MySubletRentAdsActivity activity = open();

    activity.findViewById(R.id.btn_ads_back).performClick();

    assertEquals(UserProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Back both starts the profile screen and finishes the list.
    assertTrue(activity.isFinishing());
  }
}
