package com.valsaza.itamarreni.sublet.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Steps of the home screen and listing tab tests. */
public final class Home {

  private Home() {
  }

  /** TestApp.reset, with RxJava's io and computation work on the test's thread (timers wait there) until the test ends. */
  public static TestRule rule() {
    return new ExternalResource() {
      @Override
      protected void before() {
        TestApp.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
      }

      @Override
      protected void after() {
        RxJavaPlugins.reset();
      }
    };
  }

  /** Starts the home screen, with the five advertisers its slider waits for. */
  public static SubletActivity open() {
    Map<String, Object> advertisers = new HashMap<>();
    for (int i = 0; i < 5; i++) {
      advertisers.put("advertisers/a" + i, Map.of("link", "https://ads.example/" + i + ".gif", "phone", "050000000" + i,
          "website", "https://ads.example/" + i, "email", "ad" + i + "@example.com"));
    }
    FirebaseDatabase.getInstance().getReference("").updateChildren(advertisers, (e, r) -> { });
    SubletActivity home = Robolectric.buildActivity(SubletActivity.class).setup().get();
    TestApp.idle();
    return home;
  }

  /** Taps the drawer row with this title; returns what then fills the container. */
  public static Fragment tab(SubletActivity home, int title) {
    assertTrue(TestApp.click(home.findViewById(R.id.rv_drawer_list), home.getString(title)));
    return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
  }

  /** Scrolls row i of the list into view and returns "|" + its texts. */
  public static String row(RecyclerView list, int i) {
    list.scrollToPosition(i);
    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    return "|" + TestApp.texts(list.findViewHolderForAdapterPosition(i).itemView);
  }

  /** Types into a search bar and presses the keyboard's search key. */
  public static void search(View bar, String text) {
    EditText input = (EditText) ((ViewGroup) bar).getChildAt(0);
    input.setText(text);
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    TestApp.idle();
  }

  /** An ad as the upload screens store it; date counts ms from a fixed day; its address is its id, to tell rows apart. */
  public static Map<String, Object> ad(String collection, String id, String promoted, String active, long date, String city) {
    Map<String, Object> ad = new HashMap<>();
    for (String field : ("name email phone description partners rooms floor size image1 image2 image3 image4 image5 image6 "
        + "fromDate toDate upload link bathrooms toilets" + (collection.equals("sale") ? " parking" : "")).split(" ")) {
      ad.put(field, "");
    }
    ad.putAll(Map.of("adNumber", id, "address", id, "promoted", promoted, "active", active, "city", city, "price", "3000",
        "date", String.valueOf(1700000000000L + date), "contractType", collection, "token", "owner", "viewCount", "7"));
    ad.put("image", "https://img.example/" + id + ".jpg");
    return ad;
  }

  public static void put(String collection, String id, String promoted, String active, long date, String city) {
    TestApp.put(collection, id, ad(collection, id, promoted, active, date, city));
  }
}
