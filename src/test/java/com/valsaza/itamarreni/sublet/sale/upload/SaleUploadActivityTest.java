/*
 * Drives the five-step sale-ad upload screen under Robolectric, one step at a time and in one
 * end-to-end run through the preview screen to a stored ad in the sale collection. Each test
 * starts from TestApp.reset with a registered user and a freshly set-up upload activity. Results
 * are read from the default shared preferences, the pager position, view texts, snackbars and the
 * intents the activity started. The type, next and pickImages helpers act as user input.
 * pickImages answers the gallery request, then confirms each cropper the activity launches, so
 * stored images can later be matched byte for byte to the cropped_ files in the cache directory.
 */
package com.valsaza.itamarreni.sublet.sale.upload;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.ad_promote.PromotedAdActivity;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.valsaza.itamarreni.sublet.sale.upload.over_view.SaleBeforeUploadActivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** The five upload steps and a whole run to a published sale ad. */
@RunWith(RobolectricTestRunner.class)
public class SaleUploadActivityTest {

  /**
   * Uid of the user registered in setUp; tests expect it as the draft token and inside every
   * stored image URL.
   */
  private String mUid;
  /**
   * Kept so tearDown can drive this activity through pause, stop and destroy.
   */
  private ActivityController<SaleUploadActivity> mController;
  private Activity mActivity;
  /**
   * Default shared preferences, where the screen keeps the draft between steps under keys such as
   * phone, images, price and city.
   */
  private SharedPreferences mPrefs;

  @Before
  public void setUp() {
    // Reset comes first so no ad, preference or user from an earlier test leaks in; the registered
    // user's name is what the contact step is expected to show as Google user.
    TestApp.reset();
    mUid = TestApp.registeredUser().getUid();
    mController = Robolectric.buildActivity(SaleUploadActivity.class).setup();
    mActivity = mController.get();
    // TestApp.idle follows every action in these tests so that work the screen posts has settled
    // before the next assertion reads a view.
    TestApp.idle();
    mPrefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
  }

  /** Each test's screen ends, as when the user leaves it. */
  @After
  public void tearDown() {
    mController.pause().stop().destroy();
  }

  @Test
  public void publishesThroughFiveSteps() throws Exception {
    // Step one: a ten-digit phone passes the length check, so the next button moves the pager on.
    type(R.id.et_upload_phone, "0501234567");
    click(mActivity, R.id.tv_personal_details_next);
    // Step two: three pictures out of the seven allowed, each passed through the cropper.
    pickImages(3);
    assertEquals("3/7", text(mActivity, R.id.tv_image_count));
    click(mActivity, R.id.tv_image_next);
    type(R.id.et_upload_city, "חיפה");
    type(R.id.et_upload_address, "הרצל 1");
    type(R.id.et_upload_price, "1500000");
    type(R.id.et_upload_size, "90");
    click(mActivity, R.id.et_upload_date);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months are zero-based, so month 2 is March; the stored entrance date is expected
    // as 5/3/2027, day then month.
    picker.updateDate(2027, 2, 5);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
    // The expected record ties these presses to parking 1, bathrooms 2 and toilets 2, while rooms
    // and floor, left untouched, come out as 1 and קרקע.
    next(R.id.ss_parking, 1);
    next(R.id.ss_bathrooms, 1);
    next(R.id.ss_toilets, 2);
    click(mActivity, R.id.tv_property_details_next);
    type(R.id.et_upload_description, "דירה מוארת");
    click(mActivity, R.id.tv_description_next);
    click(mActivity, R.id.ct_ac);
    click(mActivity, R.id.ct_elevator);
    // Finish asks first; only after OK does the upload screen finish and start the preview.
    click(mActivity, R.id.tv_upload_finish);
    clickInDialog(mActivity.getString(R.string.ok));
    assertTrue(mActivity.isFinishing());

    Intent next = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(SaleBeforeUploadActivity.class.getName(), next.getComponent().getClassName());
    // The preview is built from the very intent the upload screen started, as Android would launch
    // it.
    Activity preview = Robolectric.buildActivity(SaleBeforeUploadActivity.class, next).setup().get();
    TestApp.idle();
    // After finish the preview shows two dialogs in turn, and each is confirmed with OK before the
    // collection is read.
    click(preview, R.id.btn_finish);
    clickInDialog(preview.getString(R.string.ok));
    clickInDialog(preview.getString(R.string.ok));

    // Reads the whole sale collection; a size of one means the run wrote a single ad.
    List<SaleApartment> ads = FirebaseFirestore.getInstance().collection("sale").get().getResult().toObjects(SaleApartment.class);
    assertEquals(1, ads.size());
    SaleApartment ad = ads.get(0);
    // Each joined field comes from a step: the user's name, the phone, the property fields, the
    // picked date, the selector titles and the description.
    assertEquals("Google user|0501234567|חיפה|הרצל 1|1500000|90|5/3/2027|1|1|קרקע|2|2|דירה מוארת",
        String.join("|", ad.getName(), ad.getPhone(), ad.getCity(), ad.getAddress(), ad.getPrice(), ad.getSize(),
            ad.getEntranceDate(), ad.getRooms(), ad.getParking(), ad.getFloor(), ad.getBathrooms(), ad.getToilets(),
            ad.getDescription()));
    assertTrue(ad.isAirConditioner() && ad.isElevator() && !ad.isBalcony());
    // A new ad carries the uid as token and the logged-in email, with active and promoted both לא,
    // zero views and the duration חינם.
    assertEquals(mUid + "|" + SubletUtils.getLoggedUserEmail() + "|לא|לא|0|חינם", String.join("|", ad.getToken(), ad.getEmail(), ad.getActive(),
        ad.getPromoted(), ad.getViewCount(), ad.getHowLong()));
    assertTrue(ad.getLink().startsWith("https://links.example/"));
    // The upload field is expected to hold exactly ten characters.
    assertEquals(10, ad.getUpload().length());
    // Only the first three image slots are filled, one per picture. Each URL must sit under
    // uid/adNumber/image, and its file must match one of the cropper's outputs, so the cropped
    // file was stored rather than the raw pick.
    for (String url : new String[]{ad.getImage(), ad.getImage1(), ad.getImage2()}) {
      assertTrue(url, url.contains(mUid + "/" + ad.getAdNumber() + "/image"));
      assertTrue(isCroppedImage(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath())));
    }
    // Unused image slots are stored as empty strings.
    assertEquals("", ad.getImage3());
    // Publishing removes the draft from preferences.
    assertNull(mPrefs.getString("city", null));
    // After publishing, the preview opens promotion for this ad, passing its number and the sale
    // contract type.
    Intent promote = shadowOf(preview).getNextStartedActivity();
    assertEquals(PromotedAdActivity.class.getName(), promote.getComponent().getClassName());
    assertEquals(ad.getAdNumber(), promote.getStringExtra("adNumber"));
    assertEquals("sale", promote.getStringExtra("contractType"));
  }

  @Test
  public void contactStepChecksPhoneLength() {
    // The pager holds five steps and opens on the first, and opening the screen already stores the
    // user's uid as the draft token.
    assertEquals(5, pager().getAdapter().getCount());
    assertEquals(0, pager().getCurrentItem());
    assertEquals(mUid, mPrefs.getString("token", null));
    assertEquals("Google user", text(mActivity, R.id.et_upload_name));
    // Four digits is too short, while nine digits already count as valid.
    type(R.id.et_upload_phone, "0501");
    assertEquals(mActivity.getString(R.string.too_short), text(mActivity, R.id.btv_phone));
    type(R.id.et_upload_phone, "050123456");
    assertEquals(mActivity.getString(R.string.valid), text(mActivity, R.id.btv_phone));
    // Moving on saves the phone exactly as typed.
    click(mActivity, R.id.tv_personal_details_next);
    assertEquals(1, pager().getCurrentItem());
    assertEquals("050123456", mPrefs.getString("phone", null));
  }

  @Test
  public void imageStepNeedsOneAndKeepsSeven() throws Exception {
    // Setting the pager jumps straight to the image step, bypassing the contact step's check.
    pager().setCurrentItem(1);
    // With no image, next shows a snackbar and the pager stays on step 1.
    click(mActivity, R.id.tv_image_next);
    assertEquals(mActivity.getString(R.string.must_upload_atleast_one_image), snackbar(mActivity));
    assertEquals(1, pager().getCurrentItem());
    // Seven is the cap: the counter reads 7/7, and pressing add again only shows the maximum
    // message.
    pickImages(7);
    assertEquals("7/7", text(mActivity, R.id.tv_image_count));
    click(mActivity, R.id.btn_add_image);
    assertEquals(mActivity.getString(R.string.maximum_images_reached), snackbar(mActivity));
    ViewGroup list = mActivity.findViewById(R.id.dsv_images);
    // A long press on the first card's image opens a dialog whose delete choice removes that
    // image, leaving 6/7.
    list.getChildAt(0).findViewById(R.id.civ_image).performLongClick();
    TestApp.idle();
    clickInDialog(mActivity.getString(R.string.delete));
    assertEquals("6/7", text(mActivity, R.id.tv_image_count));
    click(mActivity, R.id.tv_image_next);
    assertEquals(2, pager().getCurrentItem());
    // Moving on stores the six remaining images as a string set.
    assertEquals(6, mPrefs.getStringSet("images", null).size());
  }

  @Test
  public void propertyStepNeedsCityAddressAndPrice() {
    pager().setCurrentItem(2);
    // Fields are checked in the order city, address, price, and each click reports only the first
    // one still missing.
    click(mActivity, R.id.tv_property_details_next);
    assertEquals(mActivity.getString(R.string.mandatory_city_field), snackbar(mActivity));
    type(R.id.et_upload_city, "חיפה");
    click(mActivity, R.id.tv_property_details_next);
    assertEquals(mActivity.getString(R.string.address_field_mandatory), snackbar(mActivity));
    type(R.id.et_upload_address, "הרצל 1");
    click(mActivity, R.id.tv_property_details_next);
    assertEquals(mActivity.getString(R.string.must_provide_price), snackbar(mActivity));
    // While any of the three is missing, the pager stays on step 2.
    assertEquals(2, pager().getCurrentItem());
    type(R.id.et_upload_price, "900000");
    click(mActivity, R.id.tv_property_details_next);
    assertEquals(3, pager().getCurrentItem());
    // Price is saved as typed, and six presses on the rooms arrow show the title מעל 6, both
    // checked in one assertion.
    assertEquals("900000|מעל 6", mPrefs.getString("price", null) + "|" + next(R.id.ss_rooms, 6));
  }

  @Test
  public void descriptionStepCountsAndMovesBothWays() {
    pager().setCurrentItem(3);
    type(R.id.et_upload_description, "שקט");
    // The counter shows the description's length, which is three characters for שקט.
    assertEquals("3", text(mActivity, R.id.tv_upload_description_count));
    // Back goes to step 2. After returning to step 3, next goes to step 4 and the description is
    // found saved.
    click(mActivity, R.id.btn_description_back);
    assertEquals(2, pager().getCurrentItem());
    pager().setCurrentItem(3);
    click(mActivity, R.id.tv_description_next);
    assertEquals(4, pager().getCurrentItem());
    assertEquals("שקט", mPrefs.getString("description", null));
  }

  @Test
  public void finishAsksBeforePreview() {
    pager().setCurrentItem(4);
    // Garden and the real-estate box are both in preferences by the time finish is clicked, before
    // its dialog is answered.
    click(mActivity, R.id.ct_garden);
    click(mActivity, R.id.cb_real_estate);
    click(mActivity, R.id.tv_upload_finish);
    assertTrue(mPrefs.getBoolean("garden", false) && mPrefs.getBoolean("realEstate", false));
    // Cancel keeps the screen open and starts nothing.
    clickInDialog(mActivity.getString(R.string.cancel));
    assertFalse(mActivity.isFinishing());
    assertNull(shadowOf(mActivity).getNextStartedActivity());
    // The last step's back button returns to step 3.
    click(mActivity, R.id.btn_property_content_back);
    assertEquals(3, pager().getCurrentItem());
  }

  @Test
  public void abandonClearsDraft() {
    type(R.id.et_upload_phone, "0501234567");
    click(mActivity, R.id.tv_personal_details_next);
    // Back from the image step returns to the contact step, whose back button asks before leaving.
    click(mActivity, R.id.btn_image_back);
    click(mActivity, R.id.btn_back);
    // Cancelling the question leaves the saved phone in place.
    clickInDialog(mActivity.getString(R.string.cancel));
    assertEquals("0501234567", mPrefs.getString("phone", null));
    // System back asks the same question. OK clears phone and token, finishes the screen and opens
    // SubletActivity.
    mActivity.onBackPressed();
    clickInDialog(mActivity.getString(R.string.ok));
    assertNull(mPrefs.getString("phone", null));
    assertNull(mPrefs.getString("token", null));
    assertTrue(mActivity.isFinishing());
    assertEquals(SubletActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aSecondUploadScreenGetsItsOwnSteps() {
    // A second screen opened while the first is live must fill its own name field and leave the
    // first one's intact; finally destroys it even when an assertion fails.
    ActivityController<SaleUploadActivity> second = Robolectric.buildActivity(SaleUploadActivity.class).setup();
    TestApp.idle();
    try {
      assertEquals("Google user", text(second.get(), R.id.et_upload_name));
      assertEquals("Google user", text(mActivity, R.id.et_upload_name));
    } finally {
      second.pause().stop().destroy();
    }
  }

  private ViewPager pager() {
    return mActivity.findViewById(R.id.vp_upload);
  }

  private void type(int id, String value) {
    ((TextView) mActivity.findViewById(id)).setText(value);
    TestApp.idle();
  }

  /** Presses a selector's forward arrow; returns the title shown. */
  private String next(int id, int times) {
    // Relies on the selector's layout: the title container is child 1 and the forward arrow is
    // child 2, and the title is the container's first child.
    ViewGroup selector = mActivity.findViewById(id);
    for (int i = 0; i < times; i++) selector.getChildAt(2).performClick();
    return ((TextView) ((ViewGroup) selector.getChildAt(1)).getChildAt(0)).getText().toString();
  }

  /** Adds n pictures through the gallery and the cropper, as a user picks them. */
  private void pickImages(int n) throws Exception {
    // Both permissions are granted up front so the add button reaches the gallery picker, asserted
    // next as ACTION_GET_CONTENT.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    click(mActivity, R.id.btn_add_image);
    ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    // All n pictures come back as clip data in a single result, the multi-select form of a gallery
    // pick.
    ClipData clip = ClipData.newRawUri("images", picture(0));
    for (int i = 1; i < n; i++) clip.addItem(new ClipData.Item(picture(i)));
    Intent picked = new Intent();
    picked.setClipData(clip);
    shadowOf(mActivity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    TestApp.idle();
    ShadowActivity.IntentForResult crop;
    // Each picture then opens a cropper for result, and the loop confirms them one at a time until
    // no started request is left.
    while ((crop = shadowOf(mActivity).getNextStartedActivityForResult()) != null) {
      if (crop.intent.getComponent() == null) continue; // RxPermission answers twice, so the picker opens twice
      CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
      ViewGroup body = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
      // The last child of the cropper's content body is clicked as its confirm control, and its
      // result code and intent are handed back to the upload screen.
      body.getChildAt(body.getChildCount() - 1).performClick();
      shadowOf(mActivity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
      TestApp.idle();
    }
  }

  private static Uri picture(int i) throws Exception {
    // The width 40 + i makes each file distinct, for example 40x30 for i = 0 and 42x30 for i = 2,
    // so stored images can be matched to their own crops.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return Uri.fromFile(file);
  }

  /**
   * Scans the cache directory for files named cropped_ and returns true on the first byte-for-byte
   * match, or false if none matches.
   */
  private static boolean isCroppedImage(byte[] stored) throws Exception {
    for (File f : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
      if (f.getName().startsWith("cropped_") && java.util.Arrays.equals(stored, Files.readAllBytes(f.toPath()))) return true;
    }
    return false;
  }
}
