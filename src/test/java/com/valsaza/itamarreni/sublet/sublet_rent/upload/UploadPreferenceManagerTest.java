package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import static org.junit.Assert.*;

import android.content.Context;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The upload draft: each step's save, the Apartment built from them, and clearing. */
@RunWith(RobolectricTestRunner.class)
public class UploadPreferenceManagerTest {

  @Test
  public void draftIsSavedBuiltAndCleared() {
    TestApp.reset();
    String uid = TestApp.registeredUser().a();
    Context context = RuntimeEnvironment.getApplication();
    UploadPreferenceManager.saveBasicDetails(context);
    UploadPreferenceManager.savePersonalDetails("Dana", "0521111111");
    UploadPreferenceManager.savePropertyDetails("חיפה", "הגפן 2", "sublet", "2", "1", "3", "55", "2800");
    UploadPreferenceManager.saveDates("1/3/2027", "1/6/2027");
    UploadPreferenceManager.saveDescription("מרפסת");
    List<LabelToggle> toggles = new ArrayList<>();
    for (int i = 0; i < 12; i++) {
      toggles.add(new LabelToggle(context));
      toggles.get(i).setChecked(i == 1 || i == 11);
    }
    UploadPreferenceManager.savePropertyContent(toggles);
    UploadPreferenceManager.saveIncludes(false, true, false);
    UploadPreferenceManager.saveIsRealEstate(true);

    Apartment ad = UploadPreferenceManager.buildApartment(context);
    assertEquals("Dana|0521111111|חיפה|הגפן 2|sublet|2|1|3|55|2800|1/3/2027|1/6/2027|מרפסת|" + uid + "|לא|לא|0|חינם",
        String.join("|", ad.getName(), ad.getPhone(), ad.getCity(), ad.getAddress(), ad.getContractType(),
            ad.getRooms(), ad.getPartners(), ad.getFloor(), ad.getSize(), ad.getPrice(), ad.getFromDate(),
            ad.getToDate(), ad.getDescription(), ad.getToken(), ad.getActive(), ad.getPromoted(),
            ad.getViewCount(), ad.getHowLong()));
    assertTrue(ad.isPet() && ad.isParking() && ad.isWaterIncluded() && ad.isRealEstate());
    assertFalse(ad.isAirConditioner() || ad.isBalcony() || ad.isTaxIncluded());

    UploadPreferenceManager.clearUploadData(context);
    ad = UploadPreferenceManager.buildApartment(context);
    assertEquals("||לא צויין|1|לא צויין|" + uid, String.join("|", ad.getName(), ad.getCity(), ad.getRooms(),
        ad.getPrice(), ad.getDescription(), ad.getToken()));
    assertFalse(ad.isPet() || ad.isRealEstate());
  }
}
