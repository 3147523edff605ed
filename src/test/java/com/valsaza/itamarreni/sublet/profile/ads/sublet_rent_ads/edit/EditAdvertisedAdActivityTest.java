/*
 * Robolectric tests for the editor of one published sublet ad. Each test stores s1 through the
 * list test's ad builder and then opens the editor the way a user does. The list's edit button
 * yields the intent from which the editor is built. Dialogs are filled through type or pickDate
 * and confirmed by their OK label. stored then reads the document back as an Apartment, so
 * Firestore can be compared with the shown fields. Photo tests prepare real PNG files and Storage
 * uploads, and the failure tests turn on denyWrites or offline to make writes or uploads fail.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivityTest.ad;
import static com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivityTest.doc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivity;
import com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.MySubletRentAdsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditAdvertisedAdActivityTest {

  /**
   * The registered user's uid; it owns s1 and prefixes its Storage paths.
   */
  private String uid;

  @Before
  public void setUp() {
    TestApp.reset();
    uid = TestApp.registeredUser().getUid();
    // s1 starts active, not promoted and with date 0, so a renewed date shows up as any value
    // other than 0.
    TestApp.put("sublet", "s1", ad(uid, "sublet", "s1", "כן", "לא", 0));
  }

  /** Opens the editor as the user does: the list's edit button on the only ad. */
  private static EditAdvertisedAdActivity openEditor() {
    MySubletRentAdsActivity list = Robolectric.buildActivity(MySubletRentAdsActivity.class).setup().get();
    TestApp.idle();
    // The editor's intent comes from the list's own edit button, so the editor receives exactly
    // what the list passes.
    click(MySubletRentAdsActivityTest.row(list, 0), R.id.btn_edit);
    Intent intent = shadowOf(list).getNextStartedActivity();
    EditAdvertisedAdActivity editor = Robolectric.buildActivity(EditAdvertisedAdActivity.class, intent).setup().get();
    // Idling lets the editor's own loads finish before the tests read its views.
    TestApp.idle();
    return editor;
  }

  /**
   * Each field passed here must be an EditText inside the given dialog, or the cast fails.
   */
  private static void type(Dialog dialog, int id, String value) {
    ((EditText) dialog.findViewById(id)).setText(value);
  }

  private static Apartment stored() {
    // Reads the document fresh each time and maps it onto Apartment, so getters reflect the latest
    // write.
    return doc("sublet", "s1").toObject(Apartment.class);
  }

  @Test
  public void showsTheAdsDetails() {
    EditAdvertisedAdActivity editor = openEditor();
    View screen = editor.getWindow().getDecorView();

    assertEquals("0501234567", text(screen, R.id.tv_edit_phone));
    assertEquals("הרצל s1", text(screen, R.id.tv_edit_address));
    assertEquals("סאבלט", text(screen, R.id.tv_edit_contract));
    assertEquals("1/9/2030", text(screen, R.id.tv_edit_toDate));
    assertEquals("שקט", text(screen, R.id.tv_edit_description));
    // The builder sets balcony and taxIncluded to true and has no air-conditioner field, so only
    // the first and third boxes are checked.
    assertTrue(((Checkable) editor.findViewById(R.id.ct_balcony)).isChecked());
    assertFalse(((Checkable) editor.findViewById(R.id.ct_ac)).isChecked());
    assertTrue(((Checkable) editor.findViewById(R.id.tb_edit_tax)).isChecked());
    assertEquals("כולל ארנונה", text(screen, R.id.tv_edit_tax));
    // Five slots: image plus image1 to image4, all present in the builder.
    assertEquals(5, ((RecyclerView) editor.findViewById(R.id.dsv_edit_images)).getAdapter().getItemCount());
  }

  @Test
  public void editsThePhoneAndTheDescription() {
    EditAdvertisedAdActivity editor = openEditor();

    click(editor, R.id.tv_edit_personal_details);
    type(ShadowDialog.getLatestDialog(), R.id.et_edit_phone, "0527654321");
    // Each dialog is confirmed before the next one opens; both values must reach storage and the
    // screen.
    clickInDialog("אישור");
    click(editor, R.id.tv_edit_button_description);
    type(ShadowDialog.getLatestDialog(), R.id.tiet_edit_description, "מרווח ומואר");
    clickInDialog("אישור");

    assertEquals("0527654321", stored().getPhone());
    assertEquals("מרווח ומואר", stored().getDescription());
    assertEquals("0527654321", text(editor, R.id.tv_edit_phone));
    assertEquals("מרווח ומואר", text(editor, R.id.tv_edit_description));
  }

  @Test
  public void editsThePropertyDetailsAndRequiresCityAddressAndPrice() {
    EditAdvertisedAdActivity editor = openEditor();
    click(editor, R.id.tv_edit_property_details);
    Dialog details = ShadowDialog.getLatestDialog();

    type(details, R.id.et_edit_price, "");
    // Passing the details dialog aims the click at it; the error then appears in the newest
    // dialog, which is searched next.
    clickInDialog(details, "אישור");
    assertNotNull(TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "אחד או יותר מהפרטים שהזנת אינם תקינים."));
    // The rejected attempt leaves the stored price at 3000.
    assertEquals("3000", stored().getPrice());

    type(details, R.id.et_edit_city, "תל אביב");
    type(details, R.id.et_edit_price, "4200");
    // Rooms are chosen from a picker, not typed, so the option is clicked by its label.
    details.findViewById(R.id.et_edit_rooms).performClick();
    clickInDialog("מעל 6");
    clickInDialog(details, "אישור");

    Apartment ad = stored();
    assertEquals("תל אביב", ad.getCity());
    assertEquals("4200", ad.getPrice());
    assertEquals("מעל 6", ad.getRooms());
    // The address was not touched and keeps its stored value.
    assertEquals("הרצל s1", ad.getAddress());
    assertEquals("מעל 6", text(editor, R.id.tv_edit_rooms));
    assertEquals("תל אביב", text(editor, R.id.tv_edit_city));
  }

  @Test
  public void editsTheDatesWhenTheyEndAfterTheyStart() {
    EditAdvertisedAdActivity editor = openEditor();
    click(editor, R.id.tv_edit_dates);
    Dialog dates = ShadowDialog.getLatestDialog();

    // From 1 July 2031 and then to 1 May 2031: the end is before the start, so the snackbar
    // appears and the end field is cleared.
    pickDate(dates, R.id.tiet_edit_from_date, 2031, 7, 1);
    pickDate(dates, R.id.tiet_edit_to_date, 2031, 5, 1);
    assertEquals("יש לבחור תאריך חוקי.", snackbar(dates.findViewById(R.id.tiet_edit_to_date)));
    assertEquals("", ((EditText) dates.findViewById(R.id.tiet_edit_to_date)).getText().toString());

    pickDate(dates, R.id.tiet_edit_to_date, 2031, 9, 15);
    clickInDialog(dates, "אישור");

    // Dates are stored as day/month/year without zero padding, so 1 July 2031 becomes 1/7/2031.
    assertEquals("1/7/2031", stored().getFromDate());
    assertEquals("15/9/2031", stored().getToDate());
    assertEquals("15/9/2031", text(editor, R.id.tv_edit_toDate));
  }

  private static void pickDate(Dialog dialog, int field, int year, int month, int day) {
    dialog.findViewById(field).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from zero, so a month of 7 becomes 6 for July.
    picker.updateDate(year, month - 1, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the picker's callback write the date into the field before the next check.
    TestApp.idle();
  }

  @Test
  public void editsTheFeatures() {
    EditAdvertisedAdActivity editor = openEditor();
    click(editor, R.id.tv_edit_property_content);
    Dialog content = ShadowDialog.getLatestDialog();

    content.findViewById(R.id.ct_ac).performClick();
    content.findViewById(R.id.ct_balcony).performClick();
    content.findViewById(R.id.tb_edit_water).performClick();
    content.findViewById(R.id.cb_real_estate).performClick();
    // Toggling water also switches its label, which is checked while the dialog is still open.
    assertEquals("כולל מים", text(content.getWindow().getDecorView(), R.id.tv_edit_water));
    clickInDialog("אישור");

    Apartment ad = stored();
    assertTrue(ad.isAirConditioner());
    assertFalse(ad.isBalcony());
    assertTrue(ad.isWaterIncluded());
    // taxIncluded was not toggled and stays true from the builder.
    assertTrue(ad.isTaxIncluded());
    assertTrue(ad.isRealEstate());
    // A new editor opened from the list shows the features as read back from storage, not as they
    // were left in memory.
    EditAdvertisedAdActivity reopened = openEditor();
    assertTrue(((Checkable) reopened.findViewById(R.id.ct_ac)).isChecked());
    assertTrue(((Checkable) reopened.findViewById(R.id.tb_edit_water)).isChecked());
    assertTrue(((Checkable) reopened.findViewById(R.id.cb_real_estate)).isChecked());
  }

  @Test
  public void replacesAndDeletesPhotosThenUploadsTheEditedOnes() throws Exception {
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      // An 8 by 8 PNG gives the picker and the cropper a real bitmap to decode.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // image and image2 get real download URLs; the other slots stay empty.
    String first = store(uid + "/s1/image.jpg", picture);
    Map<String, Object> ad = ad(uid, "sublet", "s1", "כן", "לא", 0);
    ad.put("image", first);
    ad.put("image2", store(uid + "/s1/image2.jpg", picture));
    TestApp.put("sublet", "s1", ad);
    // Granting both permissions lets the picker open without a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    EditAdvertisedAdActivity editor = openEditor();
    RecyclerView grid = editor.findViewById(R.id.dsv_edit_images);

    // Slot 1: pick a picture and crop it.
    grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
    // Idling lets the click's handling start the picker intent.
    TestApp.idle();
    ShadowActivity screen = shadowOf(editor);
    ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    // The picked content is returned as a file URI of the prepared PNG.
    screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
    // Other for-result launches may come first; the loop skips them until the crop intent, and the
    // null check covers intents without a component.
    while (!CropImageActivity.class.getName().equals(crop.intent.getComponent() == null ? null : crop.intent.getComponent().getClassName()))
      crop = screen.getNextStartedActivityForResult();
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    click(cropper.getWindow().getDecorView(), "סיום");
    // Feeding the cropper's result code and intent back completes the crop for slot 1.
    screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    TestApp.idle();

    // Slot 2: delete.
    grid.getChildAt(2).findViewById(R.id.btn_delete_image).performClick();
    clickInDialog("מחיקה");
    // Deleting a slot writes image2 as empty at once, before the images dialog is confirmed.
    assertEquals("", stored().getImage2());
    assertEquals("תמונה נמחקה בהצלחה!", ShadowToast.getTextOfLatestToast());

    click(editor, R.id.tv_edit_images);
    // Confirming the images dialog uploads the edited slots.
    clickInDialog("אישור");

    Apartment stored = stored();
    // The cropped picture for slot 1 is stored at image1.jpg, and its URL is saved in image1; slot
    // 0 keeps its URL.
    assertEquals(FirebaseStorage.getInstance().getReference().child(uid + "/s1/image1.jpg").getDownloadUrl().getResult().toString(), stored.getImage1());
    assertEquals(first, stored.getImage());
    // Saving images also renews the date, which started at 0.
    assertNotEquals("0", stored.getDate());
    assertEquals("תמונות נערכו בהצלחה וישתקפו בכניסתך הבאה!", snackbar(grid));
    assertEquals("תמונה שונתה במודעה: s1", TestApp.operatorMail().getSubject());
  }

  private static String store(String path, File file) {
    FirebaseStorage.getInstance().getReference().child(path).putFile(Uri.fromFile(file));
    // getResult is read at once, which only works if the upload and the URL task have already
    // completed.
    return FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl().getResult().toString();
  }

  @Test
  public void aRecycledImageRowKeepsItsDeleteButton() {
    RecyclerView grid = openEditor().findViewById(R.id.dsv_edit_images);
    EditImageAdapter adapter = (EditImageAdapter) grid.getAdapter();
    // One holder is bound to position 0 and then to 1, as recycling does; the delete button must
    // end up visible whatever position 0 set.
    EditImageAdapter.EditImageViewHolder holder = adapter.createViewHolder(grid, 0);
    adapter.bindViewHolder(holder, 0);
    adapter.bindViewHolder(holder, 1);
    assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_delete_image).getVisibility());
  }

  @Test
  public void failedEditsSaySoOnTheScreen() {
    EditAdvertisedAdActivity editor = openEditor();
    // Writes are denied only after the editor has loaded, so opening is not affected.
    com.google.firebase.firestore.FirebaseFirestore.denyWrites = true;
    click(editor, R.id.tv_edit_property_content);
    clickInDialog("אישור");
    assertEquals("עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", snackbar(editor));

    click(editor, R.id.tv_edit_personal_details);
    type(ShadowDialog.getLatestDialog(), R.id.et_edit_phone, "0527654321");
    clickInDialog("אישור");
    assertEquals("עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", snackbar(editor));
    // After the failed write, the shown phone keeps its stored value.
    assertEquals("0501234567", text(editor, R.id.tv_edit_phone));
  }

  @Test
  public void uploadsThatFailSaySo() throws Exception {
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Map<String, Object> ad = ad(uid, "sublet", "s1", "כן", "לא", 0);
    // image holds a local file path, so confirming the images dialog tries to upload that file.
    ad.put("image", picture.getPath());
    TestApp.put("sublet", "s1", ad);
    EditAdvertisedAdActivity editor = openEditor();
    // Uploads fail while offline is on, and the first confirm must report the failure.
    com.google.firebase.storage.FirebaseStorage.offline = true;
    click(editor, R.id.tv_edit_images);
    clickInDialog("אישור");
    assertEquals("עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", snackbar(editor));

    com.google.firebase.storage.FirebaseStorage.offline = false;
    click(editor, R.id.tv_edit_images);
    // The OK button is clicked directly, and idling only happens after offline is turned back on
    // below.
    TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "אישור").performClick();
    com.google.firebase.storage.FirebaseStorage.offline = true; // the network drops once the upload is done
    TestApp.idle();
    // The date stays 0, so the renewed date was not stored.
    assertEquals("0", stored().getDate());
  }

  @Test
  public void datesConfirmedUnpickedKeepTheStoredOnes() {
    EditAdvertisedAdActivity editor = openEditor();
    click(editor, R.id.tv_edit_dates);
    // Confirming without picking either date must keep both stored dates.
    clickInDialog("אישור");
    assertEquals("1/7/2030|1/9/2030", stored().getFromDate() + "|" + stored().getToDate());
    assertEquals("1/9/2030", text(editor, R.id.tv_edit_toDate));
  }

  @Test
  public void backReturnsToTheList() {
    EditAdvertisedAdActivity editor = openEditor();

    click(editor, R.id.btn_edit_back);

    assertEquals(MySubletRentAdsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    // Back both starts the list and finishes the editor.
    assertTrue(editor.isFinishing());
  }
}
