/*
 * Opens the draft preview screen directly on preferences written through
 * SaleUploadPreferenceManager, bypassing the upload steps. The first test checks what the preview
 * renders from the draft. It also checks that leaving, after one cancelled and one confirmed
 * question, finishes the screen but keeps the draft. The second test checks that the finish button
 * stays enabled after a cancelled confirmation and turns off once the upload is confirmed.
 */
package com.valsaza.itamarreni.sublet.sale.upload.over_view;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

/** The preview of the draft and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class SaleBeforeUploadActivityTest {

  @Test
  public void previewShowsDraftAndLeavesItKept() {
    TestApp.reset();
    TestApp.registeredUser();
    // Basic details take the application context and are saved first; the later saves are called
    // without one.
    SaleUploadPreferenceManager.saveBasicDetails(RuntimeEnvironment.getApplication());
    SaleUploadPreferenceManager.saveImages(Set.of("/a.jpg", "/b.jpg"));
    // Read back by the preview as city, address, rooms 4, parking מעל 2, floor 3, price 1500000,
    // bathrooms 2 and toilets 1; the two empty strings both show as לא צויין.
    SaleUploadPreferenceManager.savePropertyDetails("חיפה", "הרצל 1", "4", "מעל 2", "3", "", "1500000", "", "2", "1");
    SaleUploadPreferenceManager.saveIsRealEstate(true);
    SaleBeforeUploadActivity a = Robolectric.buildActivity(SaleBeforeUploadActivity.class).setup().get();
    TestApp.idle();

    // The price is shown grouped by thousands with a shekel sign, so 1500000 becomes 1,500,000₪.
    assertEquals("Google user|חיפה|הרצל 1|1,500,000₪|מעל 2|4|3|2|1|לא צויין|לא צויין", String.join("|",
        text(a, R.id.tv_ad_name), text(a, R.id.tv_ad_city), text(a, R.id.tv_ad_address), text(a, R.id.tv_ad_price),
        text(a, R.id.tv_ad_parking), text(a, R.id.tv_ad_rooms), text(a, R.id.tv_ad_floor),
        text(a, R.id.tv_ad_bathrooms), text(a, R.id.tv_ad_toilets), text(a, R.id.tv_entrance_date),
        text(a, R.id.tv_ad_description)));
    // The pager has one page for each saved image.
    assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_images)).getAdapter().getCount());
    // The saved real-estate flag makes its label visible, while air conditioning, never saved,
    // stays unchecked.
    assertEquals(View.VISIBLE, a.findViewById(R.id.dl_real_estate).getVisibility());
    assertFalse(((LabelToggle) a.findViewById(R.id.ct_ac)).isChecked());

    // Both the back button and system back ask first: cancel keeps the screen, OK finishes it, and
    // the city is still in preferences afterwards.
    click(a, R.id.btn_over_view_back);
    clickInDialog(a.getString(R.string.cancel));
    assertFalse(a.isFinishing());
    a.onBackPressed();
    clickInDialog(a.getString(R.string.ok));
    assertTrue(a.isFinishing());
    assertEquals("חיפה", PreferenceManager.getDefaultSharedPreferences(a).getString("city", null));
  }

  @Test
  public void finishStaysOffOnceTheUploadStarts() {
    TestApp.reset();
    TestApp.registeredUser();
    SaleUploadPreferenceManager.saveBasicDetails(RuntimeEnvironment.getApplication());
    SaleUploadPreferenceManager.savePropertyDetails("חיפה", "הרצל 1", "4", "מעל 2", "3", "", "1500000", "", "2", "1");
    SaleBeforeUploadActivity a = Robolectric.buildActivity(SaleBeforeUploadActivity.class).setup().get();
    TestApp.idle();
    View finish = a.findViewById(R.id.btn_finish);
    click(a, R.id.btn_finish);
    clickInDialog(a.getString(R.string.cancel));
    // Advances the main looper by one second so that delayed work after each answer has run before
    // the button state is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(finish.isEnabled());
    click(a, R.id.btn_finish);
    clickInDialog(a.getString(R.string.ok));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Once the upload is confirmed, the finish button is disabled.
    assertFalse(finish.isEnabled());
  }
}
