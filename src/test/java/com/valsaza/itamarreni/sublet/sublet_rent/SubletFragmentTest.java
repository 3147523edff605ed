/*
 * Exercises the sublet tab's list: which ads it shows and in what order, the scroll-up button,
 * quick and advanced search, pull to refresh, and opening an ad or its photos. setUp signs in a
 * registered user. Each test stores its ads with Home.put or TestApp.put before calling open(),
 * which shows the tab and keeps it and its list in mTab and mList for the rows, views and clicks
 * that follow.
 */
package com.valsaza.itamarreni.sublet.sublet_rent;

import static com.valsaza.itamarreni.sublet.main.Home.put;
import static com.valsaza.itamarreni.sublet.main.Home.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.Home;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivity;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubletFragmentTest {

  @Rule
  public final TestRule mHome = Home.rule();

  private SubletFragment mTab;
  private RecyclerView mList;

  @Before
  public void setUp() {
    TestApp.registeredUser();
  }

  private void open() {
    // Called after the ads are stored, because the tab loads its list when it is first shown.
    mTab = (SubletFragment) Home.tab(Home.open(), R.string.valsaza);
    mList = mTab.getView().findViewById(R.id.rv_apartment_list);
  }

  private View view(int id) {
    return mTab.getView().findViewById(id);
  }

  @Test
  public void listsApprovedAdsPromotedFirstThenNewest() {
    // The row asserts show what put's values do. The third marks a promoted ad and the fourth an
    // approved one, and a larger fifth value lists earlier within its group: p_new (2000) comes
    // before p_old (500), and r_new (3000) before r_old (1000).
    put("sublet", "r_old", "לא", "כן", 1000, "חיפה");
    put("sublet", "p_old", "כן", "כן", 500, "תל אביב");
    put("sublet", "p_new", "כן", "כן", 2000, "חיפה");
    put("sublet", "r_new", "לא", "כן", 3000, "תל אביב");
    // This ad is not approved, so it never appears: 5 ads are stored and 4 rows are listed.
    put("sublet", "waiting", "כן", "לא", 4000, "חיפה");
    open();
    assertEquals(4, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 0).contains(mTab.getString(R.string.promoted_ad) + "|תיווך|7|3,000|חיפה|p_new|"));
    assertTrue(row(mList, 1).contains("|p_old|"));
    assertTrue(row(mList, 2).contains("|r_new|₪3,000\n" + mTab.getString(R.string.for_time_period)));
    assertTrue(row(mList, 3).contains("|r_old|"));
    assertEquals(View.INVISIBLE, view(R.id.tv_no_ads_found).getVisibility());

    // Away from the top the scroll-up button shows; it brings row 0 back.
    assertEquals(View.VISIBLE, view(R.id.btn_scroll_up).getVisibility());
    view(R.id.btn_scroll_up).performClick();
    // The scroll back gets a second of main-looper time before the first visible row is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(0, ((LinearLayoutManager) mList.getLayoutManager()).findFirstVisibleItemPosition());

    // The quick search keeps ads whose city or address holds the text.
    Home.search(view(R.id.et_search_input), "חיפה");
    // Only p_new and r_old carry the searched city, and they keep the promoted-first order.
    assertEquals(2, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 0).contains("|p_new|"));
    assertTrue(row(mList, 1).contains("|r_old|"));
    Home.search(view(R.id.et_search_input), "אילת");
    // No ad is in this city, so the empty-state text becomes visible.
    assertEquals(View.VISIBLE, view(R.id.tv_no_ads_found).getVisibility());

    // Pull to refresh clears the search and brings newly approved ads.
    put("sublet", "fresh", "כן", "כן", 9000, "אילת");
    mTab.onRefresh();
    // The refresh answers asynchronously, and idling lets its results reach the list.
    TestApp.idle();
    assertEquals("|", TestApp.texts(view(R.id.et_search_input)));
    // The list holds the four earlier rows plus fresh, which is promoted and has the largest fifth
    // value, so it leads.
    assertEquals(5, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 0).contains("|fresh|"));
  }

  @Test
  public void aSecondRefreshBeforeTheFirstAnswersListsEachAdOnce() {
    put("sublet", "r1", "לא", "כן", 1000, "חיפה");
    put("sublet", "r2", "לא", "כן", 2000, "חיפה");
    open();
    mTab.onRefresh();
    mTab.onRefresh();
    // Both refreshes are answered only after the second call, and the list must not stack one
    // answer on the other, which would give 4 rows.
    TestApp.idle();
    assertEquals(2, mList.getAdapter().getItemCount());
  }

  @Test
  public void adOpensItsPageAndPhotosOpenFullScreen() {
    put("sublet", "p1", "כן", "כן", 2000, "חיפה");
    Map<String, Object> regular = Home.ad("sublet", "r1", "לא", "כן", 1000, "חיפה");
    regular.put("image2", "https://img.example/r1-2.jpg");
    TestApp.put("sublet", "r1", regular);
    open();
    row(mList, 0);
    // Row 0 is the promoted p1, and clicking the row passes that ad as the parcelable "apartment"
    // extra.
    mList.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent page = shadowOf(mTab.getActivity()).getNextStartedActivity();
    assertEquals(OverViewActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("p1", ((Apartment) page.getParcelableExtra("apartment")).getAdNumber());

    row(mList, 1);
    // A click on the photo rather than the row opens the full-screen viewer with the main picture
    // followed by image2.
    mList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
    Intent photos = shadowOf(mTab.getActivity()).getNextStartedActivity();
    assertEquals("[https://img.example/r1.jpg, https://img.example/r1-2.jpg]", photos.getStringArrayListExtra("imageList").toString());
    FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, photos).setup().get();
    ViewPager pager = viewer.findViewById(R.id.vp_full_screen);
    // The viewer has one page per picture and starts at the first.
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(0, pager.getCurrentItem());
    viewer.onBackPressed();
    assertTrue(viewer.isFinishing());
  }

  private View searchDialog(String city) {
    // Opens the advanced search dialog and fills in its city before any other field.
    view(R.id.btn_advanced_search).performClick();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((TextView) dialog.findViewById(R.id.et_city_picker_advanced)).setText(city);
    return dialog;
  }

  @Test
  public void advancedSearchFiltersByChosenValuesPromotedFirst() {
    // Each row gives the name, promoted flag, rooms, tax included and price. All four share one
    // city, and index i makes d the newest.
    String[][] ads = {{"a", "לא", "3", "true", "2000"}, {"b", "כן", "3", "true", "3000"}, {"c", "לא", "3", "false", "3000"},
        {"d", "כן", "2", "true", "3000"}};
    for (int i = 0; i < ads.length; i++) {
      Map<String, Object> ad = Home.ad("sublet", ads[i][0], ads[i][1], "כן", i, "תל אביב");
      ad.putAll(Map.of("rooms", ads[i][2], "taxIncluded", Boolean.parseBoolean(ads[i][3]), "elevator", true, "price", ads[i][4]));
      TestApp.put("sublet", ads[i][0], ad);
    }
    put("sublet", "haifa", "כן", "כן", 5000, "חיפה");
    put("sublet", "waiting", "כן", "לא", 6000, "תל אביב");
    open();
    View dialog = searchDialog("תל אביב");
    // While the dialog is open, the button that opened it stays disabled.
    assertFalse(view(R.id.btn_advanced_search).isEnabled());
    dialog.findViewById(R.id.et_rooms).performClick();
    TestApp.clickInDialog("3");
    ((CompoundButton) dialog.findViewById(R.id.tb_advanced_tax)).setChecked(true);
    ((LabelToggle) dialog.findViewById(R.id.ct_elevator)).setChecked(true);
    TestApp.click(dialog, R.id.btn_advanced_search_finish);
    // City, 3 rooms, tax and elevator leave a (2000) and b (3000), since c fails tax and d has 2
    // rooms. b is promoted, so it comes first.
    assertEquals(2, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 0).contains("|b|"));
    assertTrue(row(mList, 1).contains("|a|"));

    // A new dialog starts with its switches off, and so do its filters; the price's low end moves to 2,500.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    // Three seconds of main-looper time pass first, so delayed work from the previous search has
    // run before the dialog opens again.
    dialog = searchDialog("תל אביב");
    assertFalse(((CompoundButton) dialog.findViewById(R.id.tb_advanced_tax)).isChecked());
    ((SeekBar) ((ViewGroup) dialog.findViewById(R.id.rsb_prices)).getChildAt(1)).setProgress(100);
    TestApp.click(dialog, R.id.btn_advanced_search_finish);
    // With no rooms or tax filter, only city and a price of at least 2,500 apply: a (2000) drops
    // out, while b, c and d stay.
    assertEquals(3, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 0).contains("|d|"));
    assertTrue(row(mList, 1).contains("|b|"));
    // d and b are promoted, with d newer through its larger i, and the regular c follows.
    assertTrue(row(mList, 2).contains("|c|"));
  }
}
