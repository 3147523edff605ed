/*
 * Checks the apartment-searchers tab of the home screen against ads written straight into the
 * apartment_search collection. put stores each ad with a timeStamp set back by its age from the
 * shadow clock. open seeds four ads that differ in owner, active flag, city and age, then opens
 * the tab. Tests read rows, press row buttons and follow the started intents or the texts on
 * screen. The failure test sets denyReads on Firestore before opening the tab and checks only the
 * refresh spinner.
 */
package com.valsaza.itamarreni.sublet.search_apartment;

import static com.valsaza.itamarreni.sublet.main.Home.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.main.Home;
import com.valsaza.itamarreni.sublet.model.search_apartment.SearchApartmentAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchApartmentFragmentTest {

  /**
   * Rule from Home wrapping each test; tabs are reached through Home.open and Home.tab.
   */
  @Rule
  public final TestRule mHome = Home.rule();

  private SearchApartmentFragment mTab;
  private RecyclerView mList;

  /**
   * Every ad gets an empty image and description and the same date string, so only timeStamp
   * orders them: age 3600000 is an hour ago, and a negative age puts the ad in the future.
   */
  private static void put(String id, String city, String phone, String token, String active, long age) {
    Map<String, Object> ad = new HashMap<>(Map.of("name", "name-" + id, "image", "", "phone", phone, "city", city,
        "title", "title-" + id, "description", "", "date", "01/01/2024", "token", token, "active", active, "adNumber", id));
    ad.put("timeStamp", ShadowSystem.currentTimeMillis() - age);  // the app's clock
    TestApp.put("apartment_search", id, ad);
  }

  /**
   * Seeds today (another owner, with a phone), mine (owned by uid, an hour old), waiting (still
   * לא) and old (in תל אביב, three days old, no phone).
   */
  private void open(String uid) {
    put("today", "חיפה", "0501234567", "owner", "כן", 0);
    put("mine", "חיפה", "0507654321", uid, "כן", 3600000);
    put("waiting", "חיפה", "", "owner", "לא", 7200000);
    put("old", "תל אביב", "", "other", "כן", 3 * 86400000L);
    mTab = (SearchApartmentFragment) Home.tab(Home.open(), R.string.apartment_searchers);
    mList = mTab.getView().findViewById(R.id.rv_search_apartments);
  }

  private View button(int row, int id) {
    // Home.row is called on the position first, then the holder at that position is looked up.
    Home.row(mList, row);
    return mList.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
  }

  private String screen() {
    // Lets pending work run, then returns every text under the activity's decor view, where the
    // tests look for messages.
    TestApp.idle();
    return TestApp.texts(mTab.getActivity().getWindow().getDecorView());
  }

  private void type(String text) {
    ((EditText) ((ViewGroup) mTab.getView().findViewById(R.id.et_search_apartment_input)).getChildAt(0)).setText(text);
    TestApp.idle();
  }

  @Test
  public void listsApprovedSearchersNewestFirstFiltersCallsAndChats() {
    open(TestApp.registeredUser().getUid());
    // A banner slot (item_big_ad) leads every ten rows.
    assertEquals(4, mList.getAdapter().getItemCount());
    // Position 0 is the banner, so the four items are the banner plus today, mine and old, newest
    // first; waiting is left out as it is not active.
    assertNotNull(button(0, R.id.av_big_banner));
    assertTrue(row(mList, 1).contains("|name-today|"));
    // An ad stamped now gets the search_today background color.
    int color = ((ColorDrawable) button(1, R.id.rl_info_line).getBackground()).getColor();
    assertEquals(mTab.getResources().getColor(R.color.search_today), color);
    assertTrue(row(mList, 2).contains("|name-mine|"));
    assertTrue(row(mList, 3).contains("|name-old|"));

    // Calling and chatting with a searcher.
    button(1, R.id.btn_search_call).performClick();
    // Call starts a dial intent for the row's phone.
    assertEquals("tel:0501234567", shadowOf(mTab.getActivity()).getNextStartedActivity().getDataString());
    button(1, R.id.btn_search_chat).performClick();
    // Chat opens ChatActivity with the ad owner's token.
    Intent chat = shadowOf(mTab.getActivity()).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("owner", chat.getStringExtra("token"));
    // Chat on one's own ad and call on an ad with an empty phone each show a message instead, and
    // neither starts an activity.
    button(2, R.id.btn_search_chat).performClick();
    assertTrue(screen().contains("אין אפשרות לפתוח צ'אט עם עצמך."));
    button(3, R.id.btn_search_call).performClick();
    assertTrue(screen().contains(mTab.getString(R.string.phone_number_is_empty)));
    assertNull(shadowOf(mTab.getActivity()).getNextStartedActivity());

    // Typing filters by the ad's text.
    type("תל");
    // תל matches only old, so the list holds the banner plus one row.
    assertEquals(2, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 1).contains("|name-old|"));
    type("אילת");
    // A query with no match shows the empty-list label, and clearing it restores all four items.
    assertEquals(View.VISIBLE, mTab.getView().findViewById(R.id.tv_search_no_ads).getVisibility());
    type("");
    assertEquals(4, mList.getAdapter().getItemCount());

    // Refresh brings a newly approved ad.
    put("fresh", "אילת", "", "other", "כן", -1000);
    // Refresh reloads from the collection; fresh, stamped a second in the future, now follows the
    // banner, making five items.
    mTab.onRefresh();
    TestApp.idle();
    assertEquals(5, mList.getAdapter().getItemCount());
    assertTrue(row(mList, 1).contains("|name-fresh|"));
  }

  @Test
  public void aFailedLoadEndsTheLoading() {
    // Reads are denied before the tab opens, so its loads fail.
    com.google.firebase.firestore.FirebaseFirestore.denyReads = true;
    mTab = (SearchApartmentFragment) Home.tab(Home.open(), R.string.apartment_searchers);
    mList = mTab.getView().findViewById(R.id.rv_search_apartments);
    assertTrue(mList.getAdapter() instanceof SearchApartmentAdapter);  // not the skeleton's rows
    SwipeRefreshLayout refresh = mTab.getView().findViewById(R.id.srl_search);
    // The spinner is forced on first so the check shows that a failed refresh turns it off.
    refresh.setRefreshing(true);
    mTab.onRefresh();
    TestApp.idle();
    assertFalse(refresh.isRefreshing());
  }
}
