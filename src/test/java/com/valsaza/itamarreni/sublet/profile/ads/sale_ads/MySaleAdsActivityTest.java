/*
 * Drives the sale-ads list and the sale editor against the Firestore and Storage instances that
 * TestApp resets before each test. setUp signs in a registered user and seeds ad "11" with active
 * "כן" and ad "12" with active "לא", both unpromoted and dated "1000". The public static helpers
 * seed, picture, store and doc are shared with the editor's own test. open builds the list and
 * idles so its reads land before rows are checked by adapter position through tapRow and rowText.
 * The long test then follows ad 11 through a bump, every edit dialog and a picture change via the
 * gallery and the cropper, and back to the list to delete ad 12.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit.EditSaleAdActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** My sale ads: the list, its buttons, the editor reached from it, and a whole run. */
@RunWith(RobolectricTestRunner.class)
public class MySaleAdsActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.registeredUser();
    // The tests expect ad 11 in row 0 and ad 12 in row 1.
    seed("11", "חיפה", "כן", "לא");
    seed("12", "עכו", "לא", "לא");
  }

  /** A sale ad of the signed-in user, last bumped long ago. */
  public static void seed(String adNumber, String city, String active, String promoted) {
    Map<String, Object> ad = new HashMap<>();
    // Map.of accepts at most ten key-value pairs, so the fields are added in two batches; this one
    // holds exactly ten.
    ad.putAll(Map.of("adNumber", adNumber, "token", SubletUtils.getLoggedUserToken(), "name", "Google user", "phone", "0501111111", "city", city,
        "address", "הרצל " + adNumber, "price", "900000", "rooms", "3", "parking", "1", "description", "ישנה"));
    // A date of 1000 ms lies far past the hour limit, so the first bump is allowed; the main
    // picture is really stored so that deleting the ad can be checked in Storage.
    ad.putAll(Map.of("active", active, "promoted", promoted, "date", "1000", "image", store(adNumber, "image.jpg"),
        "elevator", true, "entranceDate", "1/1/2027"));
    // Slots image1 to image6 start as empty strings, the value the tests expect for an empty slot
    // after edits and deletes.
    for (int i = 1; i <= 6; i++) ad.put("image" + i, "");
    TestApp.put("sale", adNumber, ad);
  }

  /** A small JPEG in a local file, as a gallery hands it over. */
  public static Uri picture() {
    try {
      File file = File.createTempFile("picture", ".jpg");
      try (FileOutputStream out = new FileOutputStream(file)) {
        // An 8 by 8 bitmap at JPEG quality 90 is enough to give the file real image bytes the
        // cropper can read.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      return Uri.fromFile(file);
    } catch (java.io.IOException e) {
      // Wrapping the checked IOException lets the helper be called without a throws clause.
      throw new IllegalStateException(e);
    }
  }

  private static StorageReference file(String adNumber, String name) {
    // Files sit under token/adNumber/name, the layout the tests check after an upload and after a
    // delete.
    return FirebaseStorage.getInstance().getReference().child(SubletUtils.getLoggedUserToken() + "/" + adNumber + "/" + name);
  }

  /** Puts a picture in the Storage stand-in under the ad's folder; returns its download URL. */
  public static String store(String adNumber, String name) {
    file(adNumber, name).putFile(picture());
    // getResult is read without waiting, so both the upload and the URL task must already be
    // complete when the calls return.
    return file(adNumber, name).getDownloadUrl().getResult().toString();
  }

  public static DocumentSnapshot doc(String adNumber) {
    // Also read without waiting; a missing document still yields a snapshot whose exists() is
    // false.
    return FirebaseFirestore.getInstance().collection("sale").document(adNumber).get().getResult();
  }

  private static MySaleAdsActivity open(Intent intent) {
    MySaleAdsActivity a = Robolectric.buildActivity(MySaleAdsActivity.class, intent).setup().get();
    // Lets the list's queries and binding finish before any row is read.
    TestApp.idle();
    return a;
  }

  private static RecyclerView list(Activity a) {
    return a.findViewById(R.id.rv_my_published_ads);
  }

  /** Taps a view of the list's row at this position. */
  private static void tapRow(Activity a, int position, int id) {
    // findViewHolderForAdapterPosition gives null for a row that is not bound; the seeded lists
    // are short enough for every row to be bound.
    click(list(a).findViewHolderForAdapterPosition(position).itemView, id);
  }

  private static String rowText(Activity a, int position, int id) {
    return text(list(a).findViewHolderForAdapterPosition(position).itemView, id);
  }

  @Test
  public void registeredUserBumpsEditsEachPartAndDeletesTheOther() throws Exception {
    // Fills all six slots of ad 12, so the later delete can be checked to remove both its main and
    // its slot files.
    for (int i = 1; i <= 6; i++) store("12", "image" + i + ".jpg");
    MySaleAdsActivity a = open(null);
    assertEquals(2, list(a).getAdapter().getItemCount());
    assertEquals("חיפה|הרצל 11|למכירה|מודעה פעילה", String.join("|", rowText(a, 0, R.id.tv_grid_city),
        rowText(a, 0, R.id.tv_grid_address), rowText(a, 0, R.id.tv_grid_contract), rowText(a, 0, R.id.tv_grid_active)));
    assertEquals("עכו|מודעה לא פעילה", rowText(a, 1, R.id.tv_grid_city) + "|" + rowText(a, 1, R.id.tv_grid_active));
    // The bump button of the inactive ad 12 is disabled.
    assertFalse(list(a).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_edit_bump).isEnabled());

    // No rewarded video ever loads, so the ad is bumped at once.
    tapRow(a, 0, R.id.btn_edit_bump);
    // idleFor moves the main looper's clock on by two seconds and runs every task posted within
    // that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // The bump writes a fresh time in ms, so the stored date now exceeds the seeded 1000.
    assertTrue(Long.parseLong(doc("11").getString("date")) > 1000);
    assertEquals("מודעתך הוקפצה בהצלחה!", snackbar(a));

    // Each part in the editor of ad 11.
    tapRow(a, 0, R.id.btn_edit);
    Intent edit = shadowOf(a).getNextStartedActivity();
    // The editor is built from the intent the edit button started, so it gets whatever ad the list
    // put into it.
    EditSaleAdActivity e = Robolectric.buildActivity(EditSaleAdActivity.class, edit).setup().get();
    TestApp.idle();
    assertEquals("0501111111|חיפה|ישנה", text(e, R.id.tv_edit_phone) + "|" + text(e, R.id.tv_edit_city) + "|" + text(e, R.id.tv_edit_description));

    // Only the phone is saved.
    click(e, R.id.tv_edit_personal_details);
    Dialog d = ShadowDialog.getLatestDialog();
    ((TextView) d.findViewById(R.id.et_edit_name)).setText("שם אחר");
    ((TextView) d.findViewById(R.id.et_edit_phone)).setText("0529999999");
    clickInDialog(d, e.getString(R.string.ok));
    // The name field was changed in the dialog, but the stored name is still the seeded one.
    assertEquals("0529999999|Google user", doc("11").getString("phone") + "|" + doc("11").getString("name"));
    assertEquals("0529999999", text(e, R.id.tv_edit_phone));

    // Typed fields, the pickers' lists and the entrance date picker.
    click(e, R.id.tv_edit_property_details);
    d = ShadowDialog.getLatestDialog();
    ((TextView) d.findViewById(R.id.et_edit_city)).setText("נתניה");
    ((TextView) d.findViewById(R.id.et_edit_size)).setText("95");
    // Each of these fields opens a list dialog, and the one-argument clickInDialog picks the given
    // entry from the latest dialog.
    click(d.getWindow().getDecorView(), R.id.et_edit_rooms);
    clickInDialog("4");
    click(d.getWindow().getDecorView(), R.id.et_edit_floor);
    clickInDialog("קרקע");
    click(d.getWindow().getDecorView(), R.id.et_edit_parking);
    clickInDialog("מעל 2");
    click(d.getWindow().getDecorView(), R.id.et_edit_toilets);
    clickInDialog("מעל 3");
    click(d.getWindow().getDecorView(), R.id.et_edit_bathrooms);
    clickInDialog("2");
    click(d.getWindow().getDecorView(), R.id.et_edit_entrance);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months start at 0, so updateDate(2027, 2, 5) is 5 March and is stored and shown
    // as "5/3/2027".
    picker.updateDate(2027, 2, 5);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
    clickInDialog(d, e.getString(R.string.ok));
    String[] keys = {"city", "address", "rooms", "floor", "parking", "entranceDate", "toilets", "bathrooms", "size", "price"};
    int[] views = {R.id.tv_edit_city, R.id.tv_edit_address, R.id.tv_edit_rooms, R.id.tv_edit_floor, R.id.tv_edit_parking,
        R.id.tv_edit_entrance, R.id.tv_edit_toilets, R.id.tv_edit_bathrooms, R.id.tv_edit_size, R.id.tv_edit_price};
    // Address and price were not touched and keep their seeded "הרצל 11" and "900000"; size 95 and
    // the picked values come from this dialog.
    String expected = "נתניה|הרצל 11|4|קרקע|מעל 2|5/3/2027|מעל 3|2|95|900000";
    List<String> stored = new ArrayList<>();
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < keys.length; i++) {
      stored.add(doc("11").getString(keys[i]));
      shown.add(text(e, views[i]));
    }
    assertEquals(expected, String.join("|", stored));
    // The same ten values must be in Firestore and on screen, in the order of keys and views.
    assertEquals(expected, String.join("|", shown));
    assertEquals("פרטי הנכס נערכו בהצלחה!", snackbar(e));

    // The description.
    click(e, R.id.tv_edit_button_description);
    d = ShadowDialog.getLatestDialog();
    ((TextView) d.findViewById(R.id.tiet_edit_description)).setText("משופצת");
    clickInDialog(d, "אישור");
    assertEquals("משופצת", doc("11").getString("description"));
    assertEquals("משופצת", text(e, R.id.tv_edit_description));

    // The features dialog starts from the saved features; the screen's toggles are not refreshed by the app.
    click(e, R.id.tv_edit_property_content);
    d = ShadowDialog.getLatestDialog();
    // The seed set elevator to true, so its toggle opens checked.
    assertTrue(((LabelToggle) d.findViewById(R.id.ct_elevator)).isChecked());
    click(d.getWindow().getDecorView(), R.id.ct_elevator);
    click(d.getWindow().getDecorView(), R.id.ct_bars);
    click(d.getWindow().getDecorView(), R.id.cb_real_estate);
    clickInDialog(d, e.getString(R.string.ok));
    SaleApartment ad = doc("11").toObject(SaleApartment.class);
    // The elevator tap turned it off, while bars and real estate went on; balcony was never tapped
    // and stays false.
    assertEquals("false|true|true|false", ad.isElevator() + "|" + ad.isBars() + "|" + ad.isRealEstate() + "|" + ad.isBalcony());
    assertEquals("פרטים נערכו בהצלחה!", snackbar(e));

    // A new picture for slot 1, through the gallery and the cropper, then "Images".
    String bumped = doc("11").getString("date");
    // With both permissions granted, the tap on the slot goes straight to the gallery.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    RecyclerView images = e.findViewById(R.id.dsv_edit_images);
    // Row 0 holds the main picture and shows no delete button; row n stands for field "image" + n,
    // so row 1 is image1.
    assertEquals(View.INVISIBLE, images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_image).getVisibility());
    click(images.findViewHolderForAdapterPosition(1).itemView, R.id.iv_image);
    ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    // Answers the gallery request as if the user had picked a fresh local JPEG.
    shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
    TestApp.idle();
    ShadowActivity.IntentForResult crop;
    // Skips started-for-result intents without an explicit component until the cropper's intent
    // turns up.
    do crop = shadowOf(e).getNextStartedActivityForResult(); while (crop.intent.getComponent() == null);
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    ViewGroup body = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
    // Presses the last child of the cropper's root layout; the cropper then sets the result that
    // is read next.
    body.getChildAt(body.getChildCount() - 1).performClick();
    Uri cropped = shadowOf(cropper).getResultIntent().getData();
    // Sends the cropper's result code and intent back to the editor as the answer to its request.
    shadowOf(e).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    TestApp.idle();
    click(e, R.id.tv_edit_images);
    clickInDialog("אישור");
    Uri url = file("11", "image1.jpg").getDownloadUrl().getResult();
    assertEquals(url.toString(), doc("11").getString("image1"));
    // Here the download URL's path is a local file, so the stored bytes can be compared with the
    // cropped file.
    assertArrayEquals(Files.readAllBytes(new File(cropped.getPath()).toPath()), Files.readAllBytes(new File(url.getPath()).toPath()));
    assertTrue(Long.parseLong(doc("11").getString("date")) >= Long.parseLong(bumped));
    // Only slot 1 changed; slot 2 is still empty.
    assertEquals("", doc("11").getString("image2"));
    assertEquals("תמונות נערכו בהצלחה וישתקפו בכניסתך הבאה!", snackbar(e));

    // Back from the editor, then delete the other ad in the list shown again.
    e.onBackPressed();
    // Leaving the editor with back starts the list again rather than only finishing.
    Intent back = shadowOf(e).getNextStartedActivity();
    assertEquals(MySaleAdsActivity.class.getName(), back.getComponent().getClassName());
    MySaleAdsActivity again = open(back);
    // The list is rebuilt from Firestore, so ad 11's row shows the city saved in the editor.
    assertEquals("נתניה", rowText(again, 0, R.id.tv_grid_city));
    tapRow(again, 1, R.id.btn_delete);
    clickInDialog("מחיקה");
    assertFalse(doc("12").exists());
    for (String name : new String[]{"image.jpg", "image1.jpg", "image6.jpg"}) {
      // Deleting ad 12 also removes its main and slot files, and their URL tasks fail.
      assertFalse(file("12", name).getDownloadUrl().isSuccessful());
    }
    // Ad 11's files are not touched by deleting ad 12.
    assertTrue(file("11", "image.jpg").getDownloadUrl().isSuccessful());
    assertEquals(1, list(again).getAdapter().getItemCount());
    assertEquals("1 מודעות", text(again, R.id.tv_ad_count));
    // After the delete, a further dialog asks a question; answering yes shows the thank-you
    // snackbar.
    clickInDialog(again.getString(R.string.yes));
    assertEquals("אנו שמחים לשמוע. תודה רבה ובהצלחה!", snackbar(again));
  }
  @Test
  public void aUserWithoutSaleAdsSeesTheEmptyText() {
    // Signs in a different user; the seeded ads carry the registered user's token, so none of them
    // belong to this user.
    TestApp.signIn("facebook.com");
    MySaleAdsActivity a = open(null);
    assertEquals(0, list(a).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty_published_ad_list).getVisibility());
  }

  @Test
  public void onlyAPendingAdShowsTheApprovalNotice() {
    MySaleAdsActivity a = open(null);
    tapRow(a, 0, R.id.rl_active);
    // Row 0 is active, so tapping it shows nothing.
    assertNull(snackbar(a));
    tapRow(a, 1, R.id.rl_active);
    assertEquals("מודעה זו ממתינה לאישור, נסה שנית מאוחר יותר. ", snackbar(a));
  }

  @Test
  public void promoteOpensThePromotionForASaleAdOnce() {
    // Overwrites setUp's ad 12 with promoted set to "כן", so only row 0 can be promoted.
    seed("12", "עכו", "לא", "כן");
    MySaleAdsActivity a = open(null);
    tapRow(a, 0, R.id.btn_edit_promote);
    Intent promote = shadowOf(a).getNextStartedActivity();
    assertEquals(PromotedAdActivity.class.getName(), promote.getComponent().getClassName());
    // The promotion screen receives the ad number, the "sale" contract type and "edit" as the
    // screen to return to.
    assertEquals("11|sale|edit", promote.getStringExtra("adNumber") + "|" + promote.getStringExtra("contractType") + "|"
        + promote.getStringExtra("rootActivity"));
    tapRow(a, 1, R.id.btn_edit_promote);
    assertNull(shadowOf(a).getNextStartedActivity());
    assertEquals("מודעה זו כבר מקודמת.", snackbar(a));
  }

  @Test
  public void aSecondBumpWithinTheHourIsRefused() {
    // The last bump was 20 minutes 30 seconds ago, leaving 39 minutes 30 seconds of the hour
    // (slightly less as the test runs), and the message reports 40 minutes.
    String date = String.valueOf(System.currentTimeMillis() - Duration.ofMinutes(20).minusSeconds(30).toMillis());
    FirebaseFirestore.getInstance().collection("sale").document("11").update(Map.of("date", date));
    MySaleAdsActivity a = open(null);
    tapRow(a, 0, R.id.btn_edit_bump);
    assertEquals("אפשר להקפיץ מודעה פעם בשעה. 40 דקות נותרו.", snackbar(a));
    // A refused bump leaves the stored date exactly as written.
    assertEquals(date, doc("11").getString("date"));
  }

  @Test
  public void cancelledDeleteKeepsTheAd() {
    MySaleAdsActivity a = open(null);
    tapRow(a, 1, R.id.btn_delete);
    clickInDialog("ביטול");
    assertTrue(doc("12").exists());
    assertEquals(2, list(a).getAdapter().getItemCount());
  }

  @Test
  public void aBumpThatCannotReadTheAdSaysSo() {
    MySaleAdsActivity a = open(null);
    // Reads are blocked only after the list has loaded, so only the bump's own read fails.
    com.google.firebase.firestore.FirebaseFirestore.denyReads = true;
    tapRow(a, 0, R.id.btn_edit_bump);
    assertEquals("שגיאה לא צפויה קרתה, נסה שוב מאוחר יותר.", snackbar(a));
  }

  @Test
  public void aSecondPressOfDeleteRemovesNoOtherAd() {
    MySaleAdsActivity a = open(null);
    tapRow(a, 0, R.id.btn_delete);
    View delete = TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "מחיקה");
    delete.performClick();
    // Two quick presses on the same confirm button; row 0 is ad 11, so only it goes, and ad 12 and
    // its picture stay.
    delete.performClick();
    TestApp.idle();
    assertEquals(1, list(a).getAdapter().getItemCount());
    assertTrue(doc("12").exists());
    assertTrue(file("12", "image.jpg").getDownloadUrl().isSuccessful());
  }

  @Test
  public void aTapOnARemovedRowIsIgnored() {
    MySaleAdsActivity a = open(null);
    // The row view is kept before its ad is deleted, so a tap can be made on it once it has left
    // the list.
    View removed = list(a).findViewHolderForAdapterPosition(0).itemView;
    tapRow(a, 0, R.id.btn_delete);
    clickInDialog("מחיקה");
    click(removed, R.id.btn_edit);
    // An edit tap on the removed row starts nothing.
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test
  public void backLeadsToTheProfile() {
    MySaleAdsActivity a = open(null);
    click(a, R.id.btn_ads_back);
    assertTrue(a.isFinishing());
    // Back finishes the list and starts the profile screen.
    assertEquals(UserProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
