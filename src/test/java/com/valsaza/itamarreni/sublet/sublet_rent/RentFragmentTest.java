/*
 * Checks that the rent tab shows its ads 50 at a time, newest first, with a spinner row while the
 * next page loads, and that no more is asked for once a search leaves fewer rows than a page.
 */
package com.valsaza.itamarreni.sublet.sublet_rent;

import static com.valsaza.itamarreni.sublet.main.Home.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.main.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RentFragmentTest {

  @Rule
  public final TestRule mHome = Home.rule();

  @Test
  public void showsFiftyAdsThenLoadsMoreAtTheEnd() {
    TestApp.registeredUser();
    // Sixty approved ads that are not promoted. The fifth value grows with i, so ad59 lists first
    // and ad00 last, and only the first five are in the searched city.
    for (int i = 0; i < 60; i++) Home.put("rent", String.format("ad%02d", i), "לא", "כן", i, i < 5 ? "אילת" : "חיפה");
    RentFragment tab = (RentFragment) Home.tab(Home.open(), R.string.apartments_for_rent);
    RecyclerView list = tab.getView().findViewById(R.id.rv_apartment_list);
    assertEquals(50, list.getAdapter().getItemCount());
    assertTrue(row(list, 0).contains("|ad59|₪3,000\n" + tab.getString(R.string.month)));
    // Reaching the last of the 50 rows is what asks for the next page.
    row(list, 49);
    // A spinner row while the next page comes (2 s).
    assertEquals(51, list.getAdapter().getItemCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // After the 2 s delay the spinner row is gone and the remaining ten ads follow: 50 + 10 = 60.
    assertEquals(60, list.getAdapter().getItemCount());
    assertTrue(row(list, 59).contains("|ad00|"));

    // With fewer than 50 rows shown, the end of the list asks for nothing more.
    Home.search(tab.getView().findViewById(R.id.et_search_input), "אילת");
    assertEquals(5, list.getAdapter().getItemCount());
    row(list, 4);
    // Still 5: no spinner row is added, since 5 rows is below the page size.
    assertEquals(5, list.getAdapter().getItemCount());
  }
}
