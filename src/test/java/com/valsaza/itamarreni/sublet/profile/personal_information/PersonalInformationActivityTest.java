/*
 * Robolectric tests drive the personal information screen against the Firebase state that TestApp
 * resets before each test. They check that name, picture and about-me edits reach Firebase Auth,
 * the Firestore users document and the user's ads, and that failures show a message. Each test
 * follows the same order: setUp registers a user and keeps its uid. The test then seeds any
 * Firestore documents with TestApp.put before open(), so the screen reads them when it starts.
 * Finally it acts through clicks and dialogs and idles so pending tasks finish before asserting.
 * rename drives the name dialog, and field reads one stored string back for the checks.
 */
package com.valsaza.itamarreni.sublet.profile.personal_information;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;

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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

  /**
   * Uid of the user registered in setUp; it is the users document id, the token on seeded ads and
   * the folder of the uploaded profile picture.
   */
  private String mUid;
  /**
   * Set only by open(), so every test must call open() before touching the screen.
   */
  private PersonalInformationActivity mActivity;

  @Before
  public void setUp() {
    TestApp.reset();
    mUid = TestApp.registeredUser().getUid();
  }

  private void open() {
    // setupActivity runs create, start and resume; the idle that follows lets the screen's loading
    // tasks complete before any text is read.
    mActivity = Robolectric.setupActivity(PersonalInformationActivity.class);
    TestApp.idle();
  }

  @Test
  public void showsTheSignedInUser() {
    open();
    // "Google user" is the registered user's starting display name, shown on the name button.
    assertEquals("Google user", ((Button) mActivity.findViewById(R.id.btn_edit_user_name)).getText().toString());
  }

  @Test
  public void changePictureUploadsItToStorageAuthAndUsers() throws Exception {
    // Storage and camera permissions are granted before the screen starts, so the gallery choice
    // can proceed.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    open();
    click(mActivity, R.id.civ_personal_image);
    TestApp.clickInDialog(mActivity.getString(R.string.gallery));
    ShadowActivity screen = shadowOf(mActivity);
    ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    // A real 40x40 PNG is written to the cache directory so the crop screen has an image file it
    // can decode.
    File picked = new File(mActivity.getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(picked)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Returns the picked file as the gallery result; the screen should react by starting the
    // cropper, whose intent is read next.
    screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
    // The crop library's own activity runs with the intent the screen sent; tapping its button
    // with the given label sets its result, which is then handed back to the screen as if the
    // cropper had finished.
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    click(cropper.getWindow().getDecorView(), "סיום");
    screen.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    TestApp.idle();

    // The expected URL is read from storage at uid/profile.jpg, so one value proves the upload
    // landed there and that Auth's photo URL and the users image field both point to it.
    Uri url = FirebaseStorage.getInstance().getReference().child(mUid + "/profile.jpg").getDownloadUrl().getResult();
    assertEquals(url, FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl());
    assertEquals(url.toString(), field("users", mUid, "image"));
    assertEquals("תמונת הפרופיל שונתה בהצלחה", snackbar(mActivity));
  }

  @Test
  public void removePictureSetsTheDefaultAvatar() {
    open();
    click(mActivity, R.id.civ_personal_image);
    TestApp.clickInDialog(mActivity.getString(R.string.remove_photo));
    TestApp.idle();
    // The default avatar is stored as an android.resource URI built from the package name and the
    // drawable id.
    String avatar = "android.resource://" + mActivity.getPackageName() + "/" + R.drawable.no_pic_user;
    assertEquals(avatar, String.valueOf(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()));
    assertEquals(avatar, field("users", mUid, "image"));
    assertEquals("תמונתך נמחקה בהצלחה", snackbar(mActivity));
  }

  @Test
  public void changeNameRenamesAdsAuthAndUser() {
    // One ad owned by the user (token is the uid) is seeded in each of three collections; the
    // rename must reach all of them.
    TestApp.put("sublet", "s1", Map.of("token", mUid, "contractType", "sublet", "adNumber", "s1", "name", "Google user"));
    TestApp.put("rent", "r1", Map.of("token", mUid, "contractType", "rent", "adNumber", "r1", "name", "Google user"));
    TestApp.put("apartment_search", "q1", Map.of("token", mUid, "adNumber", "q1", "name", "Google user"));
    open();
    rename("Dana Levi");
    assertEquals("Dana Levi", ((Button) mActivity.findViewById(R.id.btn_edit_user_name)).getText().toString());
    assertEquals("Dana Levi", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
    // Each pair is a collection and a document id; the users document and all three ads must carry
    // the new name.
    for (String[] doc : new String[][]{{"users", mUid}, {"sublet", "s1"}, {"rent", "r1"}, {"apartment_search", "q1"}}) {
      assertEquals("Dana Levi", field(doc[0], doc[1], "name"));
    }
  }

  @Test
  public void tooShortNameIsRefused() {
    open();
    // A single character is refused; the stored name must stay the starting one.
    rename("D");
    assertEquals("השם חייב להכיל לפחות 2 תווים.", snackbar(mActivity));
    assertEquals("Google user", field("users", mUid, "name"));
  }

  @Test
  public void aNameOrPictureThatCannotBeSavedSaysSo() {
    open();
    // denyWrites makes every Firestore write fail from here on, so both the rename and then the
    // photo removal take their error paths, and the name button keeps the old name.
    com.google.firebase.firestore.FirebaseFirestore.denyWrites = true;
    rename("Dana Levi");
    assertEquals("קרתה שגיאה לא צפויה. יש לנסות שוב!", snackbar(mActivity));
    assertEquals("Google user", ((Button) mActivity.findViewById(R.id.btn_edit_user_name)).getText().toString());
    click(mActivity, R.id.civ_personal_image);
    TestApp.clickInDialog(mActivity.getString(R.string.remove_photo));
    TestApp.idle();
    assertEquals("קרתה שגיאה בעת מחיקת התמונה, נסה שוב מאוחר יותר.", snackbar(mActivity));
  }

  @Test
  public void aboutMeIsPrefilledAndSavedTrimmed() {
    // The users document is seeded before open() so the about-me dialog is prefilled from it.
    TestApp.put("users", mUid, Map.of("name", "Google user", "onMe", "Student"));
    open();
    click(mActivity, R.id.btn_edit_on_me);
    EditText onMe = ShadowDialog.getLatestDialog().findViewById(R.id.et_on_me);
    assertEquals("Student", onMe.getText().toString());
    // Padded with spaces so the check below proves the stored value is trimmed.
    onMe.setText("  Quiet tenant  ");
    TestApp.clickInDialog("אישור");
    TestApp.idle();
    assertEquals("Quiet tenant", field("users", mUid, "onMe"));
    assertEquals("התיאור שלך השתנה בהצלחה!", snackbar(mActivity));
  }

  @Test
  public void backOpensTheProfileMenu() {
    open();
    // Back must both start the profile menu and finish this screen.
    click(mActivity, R.id.btn_personal_information_back);
    Intent next = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(mActivity.isFinishing());
  }

  /**
   * Opens the name dialog, types the name, confirms with the dialog's confirm label and idles so
   * the writes complete.
   */
  private void rename(String name) {
    click(mActivity, R.id.btn_edit_user_name);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_personal_name)).setText(name);
    TestApp.clickInDialog("אישור");
    TestApp.idle();
  }

  /**
   * Reads straight from getResult, so it relies on the get task being complete already; a missing
   * field gives null.
   */
  private static String field(String collection, String id, String name) {
    return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult().getString(name);
  }
}
