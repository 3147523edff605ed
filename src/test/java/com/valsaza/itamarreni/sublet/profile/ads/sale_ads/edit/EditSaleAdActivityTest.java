/*
 * Exercises the sale editor on its own, opened with ad 11 read back from Firestore as a
 * SaleApartment in the "apartment" extra. Before that, setUp stores a picture in slot image1, so
 * the second row of the image list has something to delete. tearDown pauses, stops and destroys
 * the editor after every test. The tests check that city, address and price are each required in
 * the property dialog, that a photo slot is only cleared after confirming, that a cancelled crop
 * saves nothing, and that failed Firestore writes or a Storage link that cannot be fetched produce
 * an error message instead of a success.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.dialogTexts;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivityTest.doc;
import static com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivityTest.picture;
import static com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivityTest.seed;
import static com.valsaza.itamarreni.sublet.profile.ads.sale_ads.MySaleAdsActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The sale ad editor's checks: required property details and clearing a photo slot. */
@RunWith(RobolectricTestRunner.class)
public class EditSaleAdActivityTest {

  private ActivityController<EditSaleAdActivity> mController;
  private EditSaleAdActivity mActivity;

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.registeredUser();
    seed("11", "חיפה", "כן", "לא");
    // Without a stored picture slot 1 would be empty, and the delete tests would have nothing to
    // clear.
    FirebaseFirestore.getInstance().collection("sale").document("11").update(Map.of("image1", store("11", "image1.jpg")));
    TestApp.idle();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSaleAdActivity.class)
        .putExtra("apartment", doc("11").toObject(SaleApartment.class));
    mController = Robolectric.buildActivity(EditSaleAdActivity.class, intent).setup();
    mActivity = mController.get();
    TestApp.idle();
  }

  @After
  public void tearDown() {
    // Runs the editor's full shutdown so nothing it started is left running into the next test.
    mController.pause().stop().destroy();
  }

  @Test
  public void propertyDetailsNeedCityAddressAndPrice() {
    for (int field : new int[]{R.id.et_edit_city, R.id.et_edit_address, R.id.et_edit_price}) {
      click(mActivity, R.id.tv_edit_property_details);
      Dialog details = ShadowDialog.getLatestDialog();
      ((TextView) details.findViewById(R.id.et_edit_rooms)).setText("5");
      ((TextView) details.findViewById(field)).setText("");
      clickInDialog(details, mActivity.getString(R.string.ok));
      assertTrue(dialogTexts().contains("אחד או יותר מהפרטים שהזנת אינם תקינים.|"));
      // Closes the error and then dismisses the details dialog, so the next pass opens a fresh one
      // as the latest dialog.
      clickInDialog("חזרה");
      details.dismiss();
    }
    assertEquals("חיפה|הרצל 11|900000|3", String.join("|", doc("11").getString("city"), doc("11").getString("address"),
        doc("11").getString("price"), doc("11").getString("rooms")));
    // Rooms is still the seeded 3 in Firestore and on screen, so none of the three invalid saves
    // wrote anything.
    assertEquals("3", text(mActivity, R.id.tv_edit_rooms));
  }

  @Test
  public void deletingAPhotoSlotEmptiesIt() {
    RecyclerView images = mActivity.findViewById(R.id.dsv_edit_images);
    click(images.findViewHolderForAdapterPosition(1).itemView, R.id.btn_delete_image);
    clickInDialog("ביטול");
    // After cancelling, slot 1 still holds its stored URL.
    assertNotEquals("", doc("11").getString("image1"));
    click(images.findViewHolderForAdapterPosition(1).itemView, R.id.btn_delete_image);
    clickInDialog("מחיקה");
    assertEquals("", doc("11").getString("image1"));
    assertEquals("תמונה נמחקה בהצלחה!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aCancelledCropLeavesTheImagesAsTheyWere() {
    // Calls onActivityResult directly with a cancelled result, without passing through the
    // cropper.
    mActivity.onActivityResult(203, Activity.RESULT_CANCELED, new Intent().setData(picture()));
    click(mActivity, R.id.tv_edit_images);
    clickInDialog("אישור");
    // Saving pictures with nothing new to save leaves the seeded date of 1000.
    assertEquals("1000", doc("11").getString("date"));
  }

  @Test
  public void failedWritesAreNotShownAsSuccess() {
    // From here on every Firestore write fails.
    com.google.firebase.firestore.FirebaseFirestore.denyWrites = true;
    RecyclerView images = mActivity.findViewById(R.id.dsv_edit_images);
    click(images.findViewHolderForAdapterPosition(1).itemView, R.id.btn_delete_image);
    clickInDialog("מחיקה");
    // The delete's success toast must not appear when its write failed.
    assertFalse(ShadowToast.showedToast("תמונה נמחקה בהצלחה!"));

    click(mActivity, R.id.tv_edit_property_content);
    // Saving the features dialog unchanged still writes, and the failure is reported by snackbar.
    clickInDialog(mActivity.getString(R.string.ok));
    assertEquals("עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", snackbar(mActivity));
  }

  @Test
  public void anUploadWhoseLinkCannotBeFetchedSaysSo() {
    // Hands the editor a successful result carrying a local picture, as if it had come back
    // cropped.
    mActivity.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(picture()));
    click(mActivity, R.id.tv_edit_images);
    // The button is pressed without idling, so Storage can go offline before the queued upload
    // work runs.
    TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "אישור").performClick();
    com.google.firebase.storage.FirebaseStorage.offline = true; // the network drops once the upload is done
    TestApp.idle();
    assertEquals("עריכה נכשלה. יש לבדוק את החיבור שלך לאינטרנט!", snackbar(mActivity));
  }
}
