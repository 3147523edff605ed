/*
 * Calls ViewCountController.controlViewCount 200 times for one ad, with "לא" among its arguments,
 * and checks that the ad's stored viewCount rises by more than 50 and fewer than 150, so that
 * neither every call nor almost none of them is counted.
 */
package com.valsaza.itamarreni.sublet.utils;

import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViewCountControllerTest {

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.registeredUser();
    // viewCount is stored as a string, so the final value is parsed and the starting 41 is taken
    // off before the check.
    TestApp.put("sale", "ad1", Map.of("viewCount", "41"));
  }

  @Test
  public void aboutHalfTheViewsOfAnAdNotPromotedCount() {
    for (int i = 0; i < 200; i++) {
      ViewCountController.controlViewCount(RuntimeEnvironment.getApplication(), "owner", "לא", "ad1", "sale");
      TestApp.idle();
    }
    String viewCount = FirebaseFirestore.getInstance().collection("sale").document("ad1").get().getResult().getString("viewCount");
    int counted = Integer.parseInt(viewCount) - 41;
    // The failure message is the counted number, so a failed run shows how many views were added.
    assertTrue(String.valueOf(counted), counted > 50 && counted < 150);
  }
}
