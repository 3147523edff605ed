package com.valsaza.itamarreni.sublet.utils;

import static org.junit.Assert.assertEquals;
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

  private String mViewer;

  @Before
  public void setUp() {
    TestApp.reset();
    mViewer = TestApp.registeredUser().a();
    TestApp.put("sale", "ad1", Map.of("viewCount", "41", "token", "owner", "promoted", "כן"));
  }

  private String viewCount() {
    String[] count = new String[1];
    FirebaseFirestore.getInstance().collection("sale").document("ad1").get()
        .addOnSuccessListener(snapshot -> count[0] = snapshot.getString("viewCount"));
    TestApp.idle();
    return count[0];
  }

  private void view(String owner, String promoted, int times) {
    for (int i = 0; i < times; i++) {
      ViewCountController.controlViewCount(RuntimeEnvironment.getApplication(), owner, promoted, "ad1", "sale");
      TestApp.idle();
    }
  }

  @Test
  public void everyViewOfAPromotedAdByAnotherUserCounts() {
    view("owner", "כן", 2);
    assertEquals("43", viewCount());
  }

  @Test
  public void theOwnersViewsNeverCount() {
    view(mViewer, "כן", 3);
    assertEquals("41", viewCount());
  }

  @Test
  public void aboutHalfTheViewsOfAnAdNotPromotedCount() {
    view("owner", "לא", 200);
    int counted = Integer.parseInt(viewCount()) - 41;
    assertTrue(String.valueOf(counted), counted > 50 && counted < 150);
  }
}
