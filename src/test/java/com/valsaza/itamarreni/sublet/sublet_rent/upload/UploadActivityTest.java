/*
 * Drives the upload screen step by step under Robolectric. Each test builds UploadActivity through
 * start, which jumps its ViewPager straight to one step, then acts through the shared TestApp
 * helpers. It checks the snackbars, the page index and the draft kept in default
 * SharedPreferences. pickImages plays the picker-then-crop exchange by hand through ShadowActivity
 * results, and imageFile and pickImages are public so other tests can reuse them. tearDown always
 * closes the controller that the latest start created, so a test that opens a second screen calls
 * tearDown first.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.Task;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view.BeforeUploadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;


/** The sublet/rent upload steps, a whole run through preview and publish. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

  /**
   * Set only by start and used by tearDown, so every test must call start at least once or
   * tearDown throws NullPointerException.
   */
  private ActivityController<UploadActivity> mController;
  /**
   * The app's default preferences, where the screen keeps its draft; tests read them after an
   * action to see what a step saved.
   */
  private SharedPreferences mPrefs;
  /**
   * Uid of the registered test user, which the draft must carry under token.
   */
  private String mUid;

  @Before
  public void setUp() {
    // reset comes first so no draft, sign-in or stored ad carries over from an earlier test.
    TestApp.reset();
    mUid = TestApp.registeredUser().getUid();
    mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  @After
  public void tearDown() {
    // each test's screen is closed, as leaving it does
    mController.pause().stop().destroy();
  }

  /**
   * Builds a fully set-up screen and moves to the zero-based step without animation, so a test can
   * start mid-flow without filling the earlier steps; idle lets work posted by the page change run
   * before views are read.
   */
  private UploadActivity start(int step) {
    mController = Robolectric.buildActivity(UploadActivity.class).setup();
    ((ViewPager) mController.get().findViewById(R.id.vp_upload)).setCurrentItem(step, false);
    TestApp.idle();
    return mController.get();
  }

  /**
   * setText still fires the field's text watchers, and idling afterwards makes listener-driven
   * changes, such as the phone bubble, visible at once.
   */
  static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
    TestApp.idle();
  }

  /**
   * The page index runs from 0 for personal details to 5 for the content page, as the next buttons
   * in the full run show.
   */
  static int step(Activity a) {
    return ((ViewPager) a.findViewById(R.id.vp_upload)).getCurrentItem();
  }

  /**
   * Writes a 64x48 PNG of one solid colour to the cache directory and returns its file Uri;
   * reusing a name overwrites the earlier file.
   */
  public static Uri imageFile(String name, int color) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file);
  }

  /** Taps add (permissions granted), answers the picker with the files and crops each picked one. */
  public static void pickImages(Activity a, Uri... files) {
    // Granting both permissions up front keeps the add tap from stopping at a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    click(a, R.id.btn_add_image);
    ShadowActivity shadow = shadowOf(a);
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    assertNull(shadow.getNextStartedActivityForResult()); // one tap, one picker
    // The picker answers in the multi-select ClipData form: the first Uri creates it and the rest
    // are added as items, so at least one Uri is needed or files[0] throws.
    ClipData clip = ClipData.newRawUri("images", files[0]);
    for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(files[i]));
    Intent picked = new Intent();
    picked.setClipData(clip);
    // receiveResult hands the answer to the activity's onActivityResult for that started request,
    // as the system would.
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
    TestApp.idle();
    ShadowActivity.IntentForResult crop;
    // Each crop request is answered in turn until none is pending, so the loop also ends at once
    // when a file starts none.
    while ((crop = shadow.getNextStartedActivityForResult()) != null) {
      CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
      // Clicking the last child of the cropper's layout finishes the crop, and its result code and
      // data are passed back as the answer to that crop request.
      ViewGroup content = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
      content.getChildAt(content.getChildCount() - 1).performClick();
      shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
      TestApp.idle();
    }
  }

  /**
   * updateDate takes a zero-based month, which is what Calendar.MONTH already gives, so no
   * adjustment is needed here.
   */
  static void pickDate(Activity a, int field, int daysFromToday) {
    click(a, field);
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, daysFromToday);
    dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
  }

  /**
   * Builds the text the screen stores for a day: no zero padding, and 1 is added because Calendar
   * months start at 0, so day 7 of month index 0 becomes 7/1/ followed by the year.
   */
  static String date(int daysFromToday) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, daysFromToday);
    return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
  }

  @Test
  public void startSavesDraftBasicsAndPagesOnlyByButtons() {
    UploadActivity a = start(0);
    // Opening the screen alone writes the fixed starting values of a new ad, the owner's uid and a
    // creation date into the draft.
    assertEquals("לא", mPrefs.getString("promoted", null));
    assertEquals("לא", mPrefs.getString("active", null));
    assertEquals("0", mPrefs.getString("viewCount", null));
    assertEquals("חינם", mPrefs.getString("howLong", null));
    assertEquals(mUid, mPrefs.getString("token", null));
    assertNotNull(mPrefs.getString("date", null));
    ViewPager pager = a.findViewById(R.id.vp_upload);
    assertEquals(6, pager.getAdapter().getCount());
    // Both handlers return false for a down event, so the pager neither intercepts nor consumes
    // touches and only the buttons change the step.
    MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
    assertFalse(pager.onInterceptTouchEvent(down));
    assertFalse(pager.onTouchEvent(down));
  }

  @Test
  public void phoneBubbleFollowsLengthAndTapShowsOneBubble() {
    UploadActivity a = start(0);
    TextView bubble = a.findViewById(R.id.btv_phone);
    assertEquals(a.getString(R.string.phone_length_checker), bubble.getText().toString());
    // Seven digits reads as too short in red and eight as valid in green; focusing the name field
    // then shows its own bubble and hides the phone one.
    type(a, R.id.et_upload_phone, "0501234");
    assertEquals(a.getString(R.string.too_short), bubble.getText().toString());
    assertEquals(Color.RED, bubble.getCurrentTextColor());
    type(a, R.id.et_upload_phone, "05012345");
    assertEquals(a.getString(R.string.valid), bubble.getText().toString());
    assertEquals(Color.GREEN, bubble.getCurrentTextColor());
    click(a, R.id.et_upload_name);
    assertEquals(View.VISIBLE, a.findViewById(R.id.btv_name).getVisibility());
    assertEquals(View.GONE, bubble.getVisibility());
  }

  @Test
  public void imagesNeedOneAtMostFiveAndDeleteOnLongPress() throws Exception {
    UploadActivity a = start(1);
    // Next with no image is refused, and the page stays at 1.
    click(a, R.id.tv_image_next);
    assertEquals(a.getString(R.string.must_upload_atleast_one_image), snackbar(a));
    assertEquals(1, step(a));
    Uri[] five = new Uri[5];
    // The reds 0, 40, 80, 120 and 160 keep the five images distinct and fill the limit, so a
    // further add tap only shows the maximum snackbar.
    for (int i = 0; i < 5; i++) five[i] = imageFile("p" + i + ".png", Color.rgb(40 * i, 0, 0));
    pickImages(a, five);
    assertEquals("5/5", text(a, R.id.tv_image_count));
    click(a, R.id.btn_add_image);
    assertEquals(a.getString(R.string.maximum_images_reached), snackbar(a));
    ((ViewGroup) a.findViewById(R.id.dsv_images)).getChildAt(0).findViewById(R.id.civ_image).performLongClick();
    TestApp.idle();
    clickInDialog(a.getString(R.string.delete));
    assertEquals("4/5", text(a, R.id.tv_image_count));
    click(a, R.id.tv_image_next);
    // Leaving the step saves the remaining images as a string set, four entries here.
    assertEquals(4, mPrefs.getStringSet("images", null).size());
    assertEquals(2, step(a));
  }

  @Test
  public void deniedGalleryPermissionExplainsOrLeadsToSettings() {
    UploadActivity a = null;
    // a new screen each time: an activity takes one permission request at a time, and the answer here bypasses it
    for (boolean mayAskAgain : new boolean[]{true, false}) {
      // Closes the first round's screen before a new one replaces mController.
      if (a != null) tearDown();
      a = start(1);
      // The rationale flag picks the branch: true gives the explanatory snackbar, and false leads
      // to a dialog whose button opens settings.
      shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, mayAskAgain);
      click(a, R.id.btn_add_image);
      ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
      // -1 is PackageManager.PERMISSION_DENIED; the result is fed straight into the activity.
      a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
      TestApp.idle();
      if (mayAskAgain) assertEquals(a.getString(R.string.must_provide_gallery_permission_to_add), snackbar(a));
    }
    // Only the last round, where asking again is not allowed, leaves the settings dialog open to
    // press.
    clickInDialog("תן גישה");
    assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        shadowOf(a).getNextStartedActivityForResult().intent.getAction());
  }

  @Test
  public void smallGifIsRefusedByThePicker() throws Exception {
    UploadActivity a = start(1);
    File gif = new File(a.getCacheDir(), "tiny.gif");
    try (FileOutputStream out = new FileOutputStream(gif)) {
      out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
          ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'});
    }
    pickImages(a, Uri.fromFile(gif));
    // The refused file gives the size-error toast and adds nothing, so the count stays 0/5.
    assertEquals(a.getString(R.string.gif_size_error, 320, 320, 5), ShadowToast.getTextOfLatestToast());
    assertEquals("0/5", text(a, R.id.tv_image_count));
  }

  @Test
  public void propertyDetailsNeedCityAddressAndPrice() {
    UploadActivity a = start(2);
    // Required fields are checked in order (city, then address, then price), and each failure
    // keeps the page at 2.
    click(a, R.id.tv_property_details_next);
    assertEquals(a.getString(R.string.mandatory_city_field), snackbar(a));
    type(a, R.id.et_upload_city, "חיפה");
    click(a, R.id.tv_property_details_next);
    assertEquals(a.getString(R.string.address_field_mandatory), snackbar(a));
    type(a, R.id.et_upload_address, "הרצל 5");
    click(a, R.id.tv_property_details_next);
    assertEquals(a.getString(R.string.must_provide_price), snackbar(a));
    assertEquals(2, step(a));
    type(a, R.id.et_upload_price, "4200");
    ((com.roughike.swipeselector.SwipeSelector) a.findViewById(R.id.ss_contract)).selectItemAt(1);
    click(a, R.id.tv_property_details_next);
    assertEquals("sublet", mPrefs.getString("contract", null));
    assertEquals(3, step(a));
  }

  @Test
  public void endDateOpensAfterStartAndMustBeLater() {
    UploadActivity a = start(3);
    click(a, R.id.et_upload_to_date);
    // Until a start date is set, tapping the end field opens no dialog.
    assertNull(ShadowDialog.getLatestDialog());
    pickDate(a, R.id.et_upload_from_date, 5);
    // An end date 2 days out falls before the start 5 days out, so it is refused and the field is
    // emptied.
    pickDate(a, R.id.et_upload_to_date, 2);
    assertEquals(a.getString(R.string.must_pick_valid_date), snackbar(a));
    assertEquals("", text(a, R.id.et_upload_to_date));
    pickDate(a, R.id.et_upload_to_date, 9);
    click(a, R.id.tv_date_next);
    assertEquals(date(5), mPrefs.getString("fromDate", null));
    assertEquals(date(9), mPrefs.getString("toDate", null));
  }

  @Test
  public void aNewUploadForgetsTheDatesOfTheLastOne() {
    UploadActivity a = start(3);
    pickDate(a, R.id.et_upload_from_date, 5);
    pickDate(a, R.id.et_upload_to_date, 9);
    // The new start is 20 days out, past the old end date 9 days out, so it shows only if the new
    // screen no longer holds the old dates.
    tearDown();
    a = start(3);
    pickDate(a, R.id.et_upload_from_date, 20);
    assertEquals(date(20), text(a, R.id.et_upload_from_date));
  }

  @Test
  public void rotationSavesTheStepsState() {
    start(0);
    Bundle saved = new Bundle();
    mController.saveInstanceState(saved);
    // The saved bundle holds the Bridge library's key, which shows the step state was stored
    // through that library.
    assertNotNull(saved.getString("com.livefront.bridge.bridge_key"));
  }

  @Test
  public void backButtonsReturnStepByStep() {
    UploadActivity a = start(5);
    int[] backs = {R.id.btn_property_content_back, R.id.btn_description_back, R.id.btn_date_back,
        R.id.btn_property_details_back, R.id.btn_image_back};
    // From page 5 each back button lowers the page by one, ending at 0; the ids are listed in the
    // order the pages are met going backwards.
    for (int i = 0; i < backs.length; i++) {
      click(a, backs[i]);
      assertEquals(4 - i, step(a));
    }
  }

  @Test
  public void finishSavesContentAndCancelStays() {
    UploadActivity a = start(5);
    click(a, R.id.tb_upload_water);
    assertEquals(a.getString(R.string.included_water), text(a, R.id.tv_upload_water));
    click(a, R.id.ct_parking);
    click(a, R.id.tv_upload_finish);
    // Finish saves the content toggles before asking; tax was never touched and reads false even
    // with a default of true, so false was written.
    assertTrue(mPrefs.getBoolean("water", false));
    assertTrue(mPrefs.getBoolean("parking", false));
    assertFalse(mPrefs.getBoolean("tax", true));
    // Cancelling the confirmation keeps the screen open and starts nothing.
    clickInDialog(a.getString(R.string.cancel));
    assertFalse(a.isFinishing());
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test
  public void abandonAsksThenClearsDraftAndGoesHome() {
    UploadActivity a = start(0);
    type(a, R.id.et_upload_phone, "0501234567");
    click(a, R.id.tv_personal_details_next);
    // Back from page 1 asks first, and cancelling keeps both the screen and the saved phone.
    a.onBackPressed();
    clickInDialog(a.getString(R.string.cancel));
    assertFalse(a.isFinishing());
    assertEquals("0501234567", mPrefs.getString("phone", null));
    ((ViewPager) a.findViewById(R.id.vp_upload)).setCurrentItem(0, false);
    // The back button on page 0 asks the same question; OK removes phone and token from the draft
    // and starts the home activity.
    click(a, R.id.btn_back);
    clickInDialog(a.getString(R.string.ok));
    assertTrue(a.isFinishing());
    assertNull(mPrefs.getString("phone", null));
    assertNull(mPrefs.getString("token", null));
    assertEquals(SubletActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void wholeRunPublishesTheAdAndMailsTheOperator() throws Exception {
    UploadActivity a = start(0);
    // The name field starts filled from the registered test user.
    assertEquals("Google user", text(a, R.id.et_upload_name));
    type(a, R.id.et_upload_phone, "0501234567");
    click(a, R.id.tv_personal_details_next);
    pickImages(a, imageFile("a.png", Color.RED), imageFile("b.png", Color.GREEN));
    assertEquals("2/5", text(a, R.id.tv_image_count));
    click(a, R.id.tv_image_next);
    type(a, R.id.et_upload_city, "חיפה");
    type(a, R.id.et_upload_address, "הרצל 5");
    type(a, R.id.et_upload_price, "3500");
    type(a, R.id.et_upload_size, "70");
    click(a, R.id.tv_property_details_next);
    pickDate(a, R.id.et_upload_from_date, 0);
    // A start date of today is shown as the immediate text, and that text is also what gets
    // stored.
    assertEquals(a.getString(R.string.immediate), text(a, R.id.et_upload_from_date));
    pickDate(a, R.id.et_upload_to_date, 30);
    click(a, R.id.tv_date_next);
    type(a, R.id.et_upload_description, "דירה יפה");
    // The counter shows the description's length, 8 characters here.
    assertEquals("8", text(a, R.id.tv_upload_description_count));
    click(a, R.id.tv_description_next);
    assertEquals(5, step(a));
    click(a, R.id.ct_ac);
    click(a, R.id.tb_upload_tax);
    click(a, R.id.cb_real_estate);
    click(a, R.id.tv_upload_finish);
    // OK finishes the screen and starts the preview with the draft.
    clickInDialog(a.getString(R.string.ok));
    assertTrue(a.isFinishing());
    Intent preview = shadowOf(a).getNextStartedActivity();
    assertEquals(BeforeUploadActivity.class.getName(), preview.getComponent().getClassName());

    BeforeUploadActivity before = Robolectric.buildActivity(BeforeUploadActivity.class, preview).setup().get();
    TestApp.idle();
    assertEquals("הרצל 5", text(before, R.id.tv_ad_address));
    // Publishing asks for two OKs in a row before the promote screen opens with the contract type
    // and the new ad number.
    click(before, R.id.btn_finish);
    clickInDialog(before.getString(R.string.ok));
    clickInDialog(before.getString(R.string.ok));
    Intent promoted = shadowOf(before).getNextStartedActivity();
    assertEquals(PromotedAdActivity.class.getName(), promoted.getComponent().getClassName());
    assertEquals("rent", promoted.getStringExtra("contractType"));
    String adNumber = promoted.getStringExtra("adNumber");

    // The ad is read back from the rent collection under the ad number the promote intent carries.
    Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("rent").document(adNumber).get();
    TestApp.idle();
    DocumentSnapshot ad = read.getResult();
    // Fields never filled come back as the screen's defaults, such as one room, and image2 is
    // empty because only two images were picked.
    String[][] fields = {{"name", "Google user"}, {"phone", "0501234567"}, {"city", "חיפה"}, {"address", "הרצל 5"},
        {"price", "3500"}, {"size", "70"}, {"rooms", "1"}, {"partners", "אין"}, {"floor", "קרקע"},
        {"contractType", "rent"}, {"fromDate", a.getString(R.string.immediate)}, {"toDate", date(30)},
        {"description", "דירה יפה"}, {"adNumber", adNumber}, {"active", "לא"}, {"promoted", "לא"},
        {"howLong", "חינם"}, {"viewCount", "0"}, {"image2", ""}};
    for (String[] f : fields) assertEquals(f[0], f[1], ad.getString(f[0]));
    Apartment apartment = ad.toObject(Apartment.class);
    // Booleans are read through Apartment: AC, tax and real estate were tapped, while parking and
    // water were not.
    assertTrue(apartment.isAirConditioner() && apartment.isTaxIncluded() && apartment.isRealEstate());
    assertFalse(apartment.isParking() || apartment.isWaterIncluded());
    for (String image : new String[]{"image", "image1"})
      assertNotNull(android.graphics.BitmapFactory.decodeFile(Uri.parse(ad.getString(image)).getPath()));
    assertTrue(ad.getString("link").startsWith("https://links.example/rent~" + adNumber + "?"));
    assertNotNull(ad.getString("upload"));
    // Publishing also cleared the draft.
    assertNull(mPrefs.getString("city", null));

    String body = (String) TestApp.operatorMail().getContent();
    // The operator mail must name the ad number, the contract, the user name and the stored email.
    assertTrue(body, body.contains(adNumber) && body.contains("rent") && body.contains("Google user")
        && body.contains(apartment.getEmail()));
  }
}
