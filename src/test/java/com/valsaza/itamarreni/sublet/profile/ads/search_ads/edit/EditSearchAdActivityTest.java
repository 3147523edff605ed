/*
 * Robolectric tests for the editor of one search ad. setUp stores an ad owned by the registered
 * user and reads it back as a SearchApartment. It then starts the activity with that object as the
 * search_apartment extra, the way the list screen does. The edit helper drives the edit dialog
 * from opening to confirming, and stored reads the Firestore document again. Each test can then
 * compare what the screen shows with what was saved, covering saving, required fields, a failed
 * write and the back button.
 */
package com.valsaza.itamarreni.sublet.profile.ads.search_ads.edit;

import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Editing one search ad. */
@RunWith(RobolectricTestRunner.class)
public class EditSearchAdActivityTest {

  private EditSearchAdActivity mActivity;

  @Before
  public void setUp() {
    TestApp.reset();
    String uid = TestApp.registeredUser().getUid();
    TestApp.put("apartment_search", "a1", Map.of("adNumber", "a1", "token", uid, "name", "Dana", "phone", "050",
        "title", "Old title", "description", "Old text"));
    // toObject gives the same kind of parcelable that the list sends, so the editor starts from
    // values that really came from storage.
    SearchApartment ad = FirebaseFirestore.getInstance().collection("apartment_search").document("a1").get()
        .getResult().toObject(SearchApartment.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSearchAdActivity.class)
        .putExtra("search_apartment", ad);
    mActivity = Robolectric.buildActivity(EditSearchAdActivity.class, intent).setup().get();
  }

  /** Opens the edit dialog, types the values and presses its OK button; returns the dialog's root view. */
  private View edit(String name, String phone, String title, String description) {
    mActivity.findViewById(R.id.tv_edit_search_ad).performClick();
    View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((TextView) root.findViewById(R.id.et_edit_search_name)).setText(name);
    ((TextView) root.findViewById(R.id.et_edit_search_phone)).setText(phone);
    ((TextView) root.findViewById(R.id.et_edit_search_title)).setText(title);
    ((TextView) root.findViewById(R.id.et_edit_search_description)).setText(description);
    // The OK button is found by its label, so any change to that string breaks every test that
    // uses this helper.
    TestApp.click(root, "אישור");
    return root;
  }

  /**
   * Fetches the document anew on each call, so checks made after a save see the latest stored
   * fields.
   */
  private static DocumentSnapshot stored() {
    return FirebaseFirestore.getInstance().collection("apartment_search").document("a1").get().getResult();
  }

  @Test
  public void showsTheAdAndSavesPhoneTitleAndDescription() {
    assertEquals(List.of("Dana", "050", "Old title", "Old text"), List.of(text(mActivity, R.id.tv_edit_search_name),
        text(mActivity, R.id.tv_edit_search_phone), text(mActivity, R.id.tv_edit_search_title),
        text(mActivity, R.id.tv_edit_search_description)));
    // Clicking the card must expand the details section; a height above zero shows that it was
    // laid out open.
    TestApp.click(mActivity, R.id.cv_edit_search_ad);
    assertTrue(mActivity.findViewById(R.id.el_search_ad).getHeight() > 0);

    edit("Other name", "052", "New title", "New text");

    // A new name is typed but Dana stays in storage, so only phone, title and description are
    // written.
    assertEquals(List.of("052", "New title", "New text", "Dana"), List.of(stored().getString("phone"),
        stored().getString("title"), stored().getString("description"), stored().getString("name")));
    assertEquals(List.of("052", "New title", "New text"), List.of(text(mActivity, R.id.tv_edit_search_phone),
        text(mActivity, R.id.tv_edit_search_title), text(mActivity, R.id.tv_edit_search_description)));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the "please wait" snackbar gives way
    assertNotNull(TestApp.withText(mActivity.getWindow().getDecorView(), "פרטי המודעה שונו בהצלחה!"));
  }

  @Test
  public void titleAndDescriptionAreRequired() {
    View dialog = edit("Dana", "052", "", "New text");
    // The failed attempt leaves its error in that dialog; the helper then opens a fresh dialog for
    // the empty-description case.
    assertNotNull(TestApp.withText(dialog, "שדה הכותרת אינו תקין."));

    dialog = edit("Dana", "052", "New title", "");
    assertNotNull(TestApp.withText(dialog, "שדה התיאור הוא חובה, יש לפרט על פרטי הנכס המבוקש."));
    // Neither rejected attempt may write anything, so the original phone, title and description
    // must remain.
    assertEquals(List.of("050", "Old title", "Old text"), List.of(stored().getString("phone"),
        stored().getString("title"), stored().getString("description")));
  }

  @Test
  public void aFailedSaveKeepsTheShownValues() {
    // denyWrites makes Firestore writes fail, so the save below cannot succeed.
    com.google.firebase.firestore.FirebaseFirestore.denyWrites = true;
    edit("Dana", "052", "New title", "New text");
    // After a failed write, the screen keeps the old title and shows no success message.
    assertEquals("Old title", text(mActivity, R.id.tv_edit_search_title));
    assertNull(TestApp.withText(mActivity.getWindow().getDecorView(), "פרטי המודעה שונו בהצלחה!"));
  }

  @Test
  public void backClosesTheEditor() {
    mActivity.findViewById(R.id.btn_search_edit_back).performClick();

    // Back only finishes the editor here; no other screen is checked.
    assertTrue(mActivity.isFinishing());
  }
}
