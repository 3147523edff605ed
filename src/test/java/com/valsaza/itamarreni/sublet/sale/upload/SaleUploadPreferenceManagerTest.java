package com.valsaza.itamarreni.sublet.sale.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sale ad built from the draft: unsaved fields take their defaults, saved ones their values. */
@RunWith(RobolectricTestRunner.class)
public class SaleUploadPreferenceManagerTest {

  @Test
  public void buildsApartmentFromDraft() {
    TestApp.reset();
    String uid = TestApp.registeredUser().a();
    Context context = RuntimeEnvironment.getApplication();
    SaleUploadPreferenceManager.saveBasicDetails(context);
    SaleApartment empty = SaleUploadPreferenceManager.buildApartment(context);
    assertEquals("||לא צויין|לא צויין|לא צויין|1|1|אין|לא צויין|לא צויין|" + uid + "|" + SubletUtils.getLoggedUserEmail() + "|לא|לא|0|חינם",
        String.join("|", empty.getName(), empty.getCity(), empty.getRooms(), empty.getParking(), empty.getSize(),
            empty.getPrice(), empty.getBathrooms(), empty.getToilets(), empty.getEntranceDate(), empty.getDescription(),
            empty.getToken(), empty.getEmail(), empty.getActive(), empty.getPromoted(), empty.getViewCount(), empty.getHowLong()));

    SaleUploadPreferenceManager.savePersonalDetails("דנה", "0501234567");
    SaleUploadPreferenceManager.savePropertyDetails("חיפה", "הרצל 1", "4", "2", "קרקע", "90", "1500000", "5/3/2027", "מעל 2", "3");
    SaleUploadPreferenceManager.saveDescription("שקט");
    SaleUploadPreferenceManager.saveIsRealEstate(true);
    SaleApartment ad = SaleUploadPreferenceManager.buildApartment(context);
    assertEquals("דנה|0501234567|חיפה|הרצל 1|4|2|קרקע|90|1500000|מעל 2|3|5/3/2027|שקט", String.join("|",
        ad.getName(), ad.getPhone(), ad.getCity(), ad.getAddress(), ad.getRooms(), ad.getParking(), ad.getFloor(),
        ad.getSize(), ad.getPrice(), ad.getBathrooms(), ad.getToilets(), ad.getEntranceDate(), ad.getDescription()));
    assertTrue(ad.isRealEstate());

    SaleUploadPreferenceManager.clearUploadData(context);
    assertEquals("לא צויין", SaleUploadPreferenceManager.buildApartment(context).getRooms());
  }
}
