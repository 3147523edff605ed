/*
 * Checks the preview screen, which reads the draft that the upload steps leave in default
 * SharedPreferences. setUp writes such a draft, with two real PNGs from
 * UploadActivityTest.imageFile, and only then builds BeforeUploadActivity. The tests read the
 * shown views, make the image upload fail, or leave the screen.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.over_view;

import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.storage.FirebaseStorage;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The preview of a finished draft and leaving it; publishing is in UploadActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class BeforeUploadActivityTest {

  private BeforeUploadActivity mActivity;

  /** A draft as the upload steps leave it. */
  @Before
  public void setUp() throws Exception {
    // reset runs before the draft is written so it cannot wipe it, and the screen is built only
    // after commit so it sees every entry.
    TestApp.reset();
    TestApp.registeredUser();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("name", "Dana").putString("phone", "0521111111").putString("city", "תל אביב")
        .putString("address", "דיזנגוף 1").putString("contract", "sublet").putString("rooms", "3")
        .putString("price", "5000").putString("fromDate", "1/2/2027").putString("description", "שקטה")
        .putBoolean("tax", true).putBoolean("balcony", true).putBoolean("realEstate", true)
        .putStringSet("images", Set.of(UploadActivityTest.imageFile("a.png", 0xff0000ff).getPath(),
            UploadActivityTest.imageFile("b.png", 0xffffff00).getPath()))
        .commit();
    mActivity = Robolectric.buildActivity(BeforeUploadActivity.class).setup().get();
    TestApp.idle();
  }

  @Test
  public void previewShowsTheDraft() {
    // The name shown comes from the registered user, not from the draft's name entry.
    assertEquals("Google user", text(mActivity, R.id.tv_ad_name));
    assertEquals("תל אביב", text(mActivity, R.id.tv_ad_city));
    assertEquals("דיזנגוף 1", text(mActivity, R.id.tv_ad_address));
    assertEquals("3", text(mActivity, R.id.tv_ad_rooms));
    // Floor and water were never stored, so the preview falls back to its not-specified floor text
    // and the excluded-water text.
    assertEquals("לא צויין", text(mActivity, R.id.tv_ad_floor));
    assertEquals("1/2/2027", text(mActivity, R.id.tv_ad_from_date));
    assertEquals("שקטה", text(mActivity, R.id.tv_ad_description));
    // 5000 is shown with the shekel sign and a thousands separator, ₪5,000, with the period line
    // below it.
    assertEquals("₪5,000\n" + mActivity.getString(R.string.for_time_period), text(mActivity, R.id.tv_ad_price));
    assertEquals(mActivity.getString(R.string.included_tax), text(mActivity, R.id.tv_over_view_tax));
    assertEquals(mActivity.getString(R.string.excluded_water), text(mActivity, R.id.tv_over_view_water));
    LabelToggle balcony = mActivity.findViewById(R.id.ct_balcony);
    assertTrue(balcony.isChecked());
    // Toggles mirror the draft but cannot be changed in the preview.
    assertFalse(balcony.isClickable());
    assertFalse(((LabelToggle) mActivity.findViewById(R.id.ct_ac)).isChecked());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.dl_real_estate).getVisibility());
    // One pager page for each stored image.
    assertEquals(2, ((ViewPager) mActivity.findViewById(R.id.vp_images)).getAdapter().getCount());
  }

  @Test
  public void imageAddressLostOnTheWayShowsTheImageError() {
    TestApp.click(mActivity, R.id.btn_finish);
    // OK confirms publishing; the offline switch below is set before idling, so the queued upload
    // work runs with storage offline.
    TestApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mActivity.getString(R.string.ok)).performClick();
    // the images are stored; the network drops before their addresses come back
    FirebaseStorage.offline = true;
    TestApp.idle();
    // The failure ends in the second image-error toast.
    assertEquals(mActivity.getString(R.string.error_has_occurred_on_image_upload_2), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void leavingAsksAndKeepsTheDraft() {
    mActivity.findViewById(R.id.btn_over_view_back).performClick();
    // Cancel on the back dialog keeps the screen, while OK on the system back dialog closes it and
    // the draft's city stays stored.
    TestApp.clickInDialog(mActivity.getString(R.string.cancel));
    assertFalse(mActivity.isFinishing());
    mActivity.onBackPressed();
    TestApp.clickInDialog(mActivity.getString(R.string.ok));
    assertTrue(mActivity.isFinishing());
    assertEquals("תל אביב", PreferenceManager.getDefaultSharedPreferences(mActivity).getString("city", null));
  }
}
