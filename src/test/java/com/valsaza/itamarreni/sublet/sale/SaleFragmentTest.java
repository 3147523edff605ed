/*
 * Robolectric tests of the sale tab on the home screen, built on Home's rule, ad builder, tab
 * lookup and row reader. Seeded ads are listed only when active, promoted ones first and newer
 * first within them. The advanced search filters by the parking values stored on ads. Two more
 * tests cover a refresh whose read fails and two refreshes issued before the first answers.
 */
package com.valsaza.itamarreni.sublet.sale;

import static com.valsaza.itamarreni.sublet.main.Home.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.Home;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.sale.over_view.SaleOverViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaleFragmentTest {

  @Rule
  public final TestRule mHome = Home.rule();

  /**
   * Builds a sale ad in the given city with Home.ad, then adds parking and an image6 URL; the id
   * is also the Firestore document id.
   */
  private static void put(String id, String promoted, String active, long date, String parking) {
    Map<String, Object> ad = Home.ad("sale", id, promoted, active, date, "חיפה");
    ad.putAll(Map.of("parking", parking, "image6", "https://img.example/" + id + "-6.jpg"));
    TestApp.put("sale", id, ad);
  }

  @Test
  public void listsSaleAdsAndSearchesByStoredParkingValues() {
    TestApp.registeredUser();
    put("s1", "כן", "כן", 1, "מעל 2");
    put("s2", "לא", "כן", 2, "מעל 2");
    put("s3", "כן", "כן", 3, "1");
    put("s4", "לא", "לא", 4, "מעל 2");
    SaleFragment tab = (SaleFragment) Home.tab(Home.open(), R.string.sale_apartment);
    RecyclerView list = tab.getView().findViewById(R.id.rv_apartment_list);
    // Four ads seeded, s4 inactive, so three rows: s3 (promoted, date 3), then s1 (promoted, date
    // 1), then s2 (not promoted).
    assertEquals(3, list.getAdapter().getItemCount());
    assertTrue(row(list, 0).contains("|s3|"));
    assertTrue(row(list, 1).contains("|s1|"));
    // Row text is joined with "|", and the price shows with the shekel sign and a thousands
    // separator.
    assertTrue(row(list, 2).contains("|s2|₪3,000|"));

    // The main photo plus the non-empty extras up to image6.
    list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();
    // Tapping a row's image starts the photo screen with the image URLs in the "imageList" extra.
    Intent photos = shadowOf(tab.getActivity()).getNextStartedActivity();
    assertEquals("[https://img.example/s2.jpg, https://img.example/s2-6.jpg]", photos.getStringArrayListExtra("imageList").toString());
    row(list, 0);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
    // Tapping the row itself opens the sale details screen with that ad as the "apartment"
    // parcelable.
    assertEquals(SaleOverViewActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("s3", ((SaleApartment) page.getParcelableExtra("apartment")).getAdNumber());

    // The parking picker offers the values upload and edit store; promoted matches come first.
    tab.getView().findViewById(R.id.btn_advanced_search).performClick();
    Dialog search = ShadowDialog.getLatestDialog();
    search.findViewById(R.id.et_parking).performClick();
    // The parking picker lists exactly four options, in this order.
    assertEquals("|אין|1|2|מעל 2|", TestApp.dialogTexts());
    TestApp.clickInDialog("מעל 2");
    search.findViewById(R.id.btn_advanced_search_finish).performClick();
    TestApp.idle();
    // Filtering by that parking value keeps s1 and s2 (s3 has "1", s4 is inactive), with promoted
    // s1 first.
    assertEquals(2, list.getAdapter().getItemCount());
    assertTrue(row(list, 0).contains("|s1|"));
    assertTrue(row(list, 1).contains("|s2|"));
  }

  @Test
  public void aFailedRefreshStopsTheSpinner() {
    SaleFragment tab = (SaleFragment) Home.tab(Home.open(), R.string.sale_apartment);
    // denyReads makes Firestore reads fail, so the refresh takes its error path and the spinner
    // must still stop.
    com.google.firebase.firestore.FirebaseFirestore.denyReads = true;
    tab.onRefresh();
    TestApp.idle();
    assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.srl)).isRefreshing());
  }

  @Test
  public void aSecondRefreshBeforeTheFirstAnswersListsEachAdOnce() {
    put("s1", "לא", "כן", 1, "1");
    put("s2", "לא", "כן", 2, "1");
    SaleFragment tab = (SaleFragment) Home.tab(Home.open(), R.string.sale_apartment);
    RecyclerView list = tab.getView().findViewById(R.id.rv_apartment_list);
    // Two refreshes before idling must not list the ads twice: two ads give two rows, not four.
    tab.onRefresh();
    tab.onRefresh();
    TestApp.idle();
    assertEquals(2, list.getAdapter().getItemCount());
  }
}
