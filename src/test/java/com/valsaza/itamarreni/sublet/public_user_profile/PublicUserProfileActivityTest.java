/*
 * Robolectric tests of the public profile screen, which takes an owner's token from the intent and
 * shows that user's Firestore users document and their ads in four tabs: sublet, rent, sale and
 * apartment search. putAds seeds one ad per collection for a given owner and phone, and start
 * builds, sets up and idles any screen. row taps a tab and returns the single list row, and
 * openEachAd opens the ads of the first three tabs and checks their view count. The tests reach
 * the profile from an ad page and from the home greeting. They also cover fallbacks for an unknown
 * or empty user, the searcher's call and chat buttons, and the anonymous user.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.dialogTexts;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.main.SubletActivity;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.sale.over_view.SaleOverViewActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublicUserProfileActivityTest {

  /**
   * Users document id and ad token of the owner seeded in setUp.
   */
  private static final String OWNER = "owner-1";
  /**
   * Order matches the first three tabs, so openEachAd indexes it by tab number.
   */
  private static final String[] COLLECTIONS = {"sublet", "rent", "sale"};

  @Before
  public void setUp() {
    TestApp.reset();
    TestApp.put("users", OWNER, Map.of("name", "Dana", "image", "", "onMe", "Quiet, no pets"));
  }

  /** One ad of the user in each collection, searcher ad included. */
  private static void putAds(String token, String phone) {
    for (String coll : COLLECTIONS) {
      Map<String, Object> ad = new HashMap<>();
      // Every listed field gets the filler "1" so the ad has a value in each of them.
      for (String f : new String[] {"name", "email", "description", "partners", "rooms", "floor", "size", "fromDate",
          "toDate", "entranceDate", "bathrooms", "toilets", "image1", "image2", "image3", "image4", "upload", "link"}) {
        ad.put(f, "1");
      }
      ad.putAll(Map.of("city", "Haifa " + coll, "address", "Herzl 1", "price", "3000", "phone", "050", "image", "",
          "token", token, "adNumber", coll + "-1", "contractType", coll, "active", "כן", "promoted", "כן"));
      // viewCount starts at "4", so "5" afterwards means one view was counted and "4" means none;
      // parking is stored as the string "1" for sale ads and as the boolean false for the others;
      // date is a millisecond timestamp string.
      ad.putAll(Map.of("viewCount", "4", "howLong", "חינם", "date", "1600000000000", "parking", coll.equals("sale") ? "1" : false));
      TestApp.put(coll, coll + "-1", ad);
    }
    // The searcher ad in apartment_search fills the fourth tab; its phone comes from the argument
    // so tests can leave it empty.
    TestApp.put("apartment_search", "q-1", Map.of("name", "Dana", "image", "", "phone", phone, "city", "Haifa",
        "title", "Looking", "description", "2 rooms", "date", "01/01/2024", "timeStamp", 1L, "token", token, "adNumber", "q-1"));
  }

  private static <T extends Activity> T start(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    TestApp.idle();
    return activity;
  }

  /** The owner's sublet ad, as its details screen shows it. */
  private static OverViewActivity adPage() {
    // Reads the seeded sublet ad back into an Apartment, so putAds must run before adPage.
    Apartment apartment = FirebaseFirestore.getInstance().collection("sublet").document("sublet-1").get().getResult()
        .toObject(Apartment.class);
    return start(OverViewActivity.class, new Intent().putExtra("apartment", apartment));
  }

  private static PublicUserProfileActivity open(String token) {
    return start(PublicUserProfileActivity.class, new Intent().putExtra("token", token));
  }

  private static TextView tab(Activity profile, int tab) {
    // Child 0 of the tabs view is the strip holding the tab views, indexed 0 to 3.
    return (TextView) ((ViewGroup) ((ViewGroup) profile.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab);
  }

  /** Taps the tab and returns the row its list shows. */
  private static View row(PublicUserProfileActivity profile, int tab) {
    tab(profile, tab).performClick();
    TestApp.idle();
    ViewPager pager = profile.findViewById(R.id.vp_public_ads);
    // The pager must follow the tapped tab, and the list must hold exactly one row, the seeded ad.
    assertEquals(tab, pager.getCurrentItem());
    RecyclerView list = ((TabsPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_public_lists);
    assertEquals(1, list.getAdapter().getItemCount());
    return list.getChildAt(0);
  }

  /** Opens the ad of each of the first three tabs; its details screen shows it and its view count is as given. */
  private static void openEachAd(PublicUserProfileActivity profile, String viewCount) {
    for (int tab = 0; tab < 3; tab++) {
      row(profile, tab).performClick();
      Intent details = shadowOf(profile).getNextStartedActivity();
      // Tabs 0 and 1 open the sublet/rent details screen, tab 2 the sale one.
      Class<? extends Activity> screen = tab < 2 ? OverViewActivity.class : SaleOverViewActivity.class;
      assertEquals(screen.getName(), details.getComponent().getClassName());
      // Starting the details screen is what may bump viewCount, which is then read back from
      // Firestore.
      assertEquals("Haifa " + COLLECTIONS[tab], text(start(screen, details), R.id.tv_ad_city));
      assertEquals(viewCount, FirebaseFirestore.getInstance().collection(COLLECTIONS[tab]).document(COLLECTIONS[tab] + "-1")
          .get().getResult().getString("viewCount"));
    }
  }

  @Test
  public void openedFromAnAdPageShowsTheOwnerAndOpensEachListedAd() {
    TestApp.registeredUser();
    putAds(OWNER, "0501234567");
    OverViewActivity ad = adPage();
    // Tapping the owner's name on the ad page produces the intent that opens the profile.
    ad.findViewById(R.id.tv_ad_name).performClick();
    Intent next = shadowOf(ad).getNextStartedActivity();
    PublicUserProfileActivity profile = start(PublicUserProfileActivity.class, next);
    assertEquals("Dana", text(profile, R.id.tv_public_profile_name));
    assertEquals("Quiet, no pets", text(profile, R.id.tv_public_profile_on_me));
    // The fourth tab is labelled with the search_apartment string.
    assertEquals(profile.getString(R.string.search_apartment), tab(profile, 3).getText().toString());
    openEachAd(profile, "5"); // a promoted ad seen by another user always counts
  }

  @Test
  public void openedFromTheHomeGreetingShowsOwnAdsWithoutCountingViewsOrChattingWithOneself() {
    // Here the ads belong to the signed-in user, so the profile shows the user's own ads.
    putAds(TestApp.registeredUser().getUid(), "0501234567");
    Map<String, Object> advertisers = new HashMap<>();
    // Five advertisers entries with empty fields are written to the Realtime Database in one
    // updateChildren call using path keys.
    for (int i = 0; i < 5; i++) {
      advertisers.put("advertisers/a" + i, Map.of("link", "", "phone", "", "website", "", "email", ""));
    }
    FirebaseDatabase.getInstance().getReference("").updateChildren(advertisers, (e, r) -> { });
    SubletActivity home = start(SubletActivity.class, new Intent());
    // The greeting on the home screen opens the signed-in user's own profile.
    home.findViewById(R.id.ll_welcome).performClick();
    PublicUserProfileActivity profile = start(PublicUserProfileActivity.class, shadowOf(home).getNextStartedActivity());
    assertEquals("Google user", text(profile, R.id.tv_public_profile_name));
    openEachAd(profile, "4"); // the owner's own views never count
    // Chatting from one's own searcher ad starts nothing and only shows a snackbar.
    click(row(profile, 3), R.id.btn_search_chat);
    assertNull(shadowOf(profile).getNextStartedActivity());
    assertEquals("אין אפשרות לפתוח צ'אט עם עצמך.", snackbar(profile));
  }

  @Test
  public void unknownTokenAndEmptyRecordShowTheFallbacks() throws InterruptedException {
    TestApp.registeredUser();
    // "bare" has a users document with no fields and "nobody" has none at all; both must show the
    // same fallback name and description.
    TestApp.put("users", "bare", Map.of());
    for (String token : new String[] {"nobody", "bare"}) {
      PublicUserProfileActivity profile = open(token);
      assertEquals("לא זמין", text(profile, R.id.tv_public_profile_name));
      assertEquals(profile.getString(R.string.no_description_available), text(profile, R.id.tv_public_profile_on_me));
      ImageView avatar = profile.findViewById(R.id.civ_public_profile_image);
      // For "nobody" the avatar is set straight from the drawable resource.
      if (token.equals("nobody")) {
        assertEquals(R.drawable.no_pic_user, shadowOf(avatar.getDrawable()).getCreatedFromResId());
      } else {
        // Glide brings the default avatar in place of the placeholder
        for (int i = 0; i < 40 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
          Thread.sleep(50);
          TestApp.idle();
        }
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
      }
      // With no ads the first tab's list is empty and its no-ads message is visible.
      RecyclerView list = ((TabsPagerAdapter) ((ViewPager) profile.findViewById(R.id.vp_public_ads)).getAdapter()).getItem(0)
          .getView().findViewById(R.id.rv_public_lists);
      assertEquals(0, list.getAdapter().getItemCount());
      assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.tv_no_ads_found).getVisibility());
    }
  }

  @Test
  public void aboutMeExpandsOnTap() {
    TestApp.registeredUser();
    PublicUserProfileActivity profile = open(OWNER);
    ExpandableLayout onMe = profile.findViewById(R.id.el_on_me);
    // The about-me layout starts collapsed at height 0.
    assertEquals(0, onMe.getHeight());
    click(profile, R.id.cv_on_me);
    assertTrue(onMe.getHeight() > 0);
  }

  @Test
  public void callingASearcherDialsTheNumber() {
    TestApp.registeredUser();
    putAds(OWNER, "0501234567");
    PublicUserProfileActivity profile = open(OWNER);
    click(row(profile, 3), R.id.btn_search_call);
    Intent dial = shadowOf(profile).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dial intent carries the searcher ad's phone as a tel: URI.
    assertEquals("tel:0501234567", dial.getDataString());
  }

  @Test
  public void aSearcherWithoutPhoneCannotBeCalled() {
    TestApp.registeredUser();
    // An empty phone on the searcher ad makes the call button start nothing.
    putAds(OWNER, "");
    PublicUserProfileActivity profile = open(OWNER);
    click(row(profile, 3), R.id.btn_search_call);
    assertNull(shadowOf(profile).getNextStartedActivity());
    assertEquals(profile.getString(R.string.phone_number_is_empty), snackbar(profile));
  }

  @Test
  public void chattingWithASearcherOpensTheirConversation() {
    TestApp.registeredUser();
    putAds(OWNER, "0501234567");
    PublicUserProfileActivity profile = open(OWNER);
    click(row(profile, 3), R.id.btn_search_chat);
    Intent chat = shadowOf(profile).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    // The chat intent carries the owner's token.
    assertEquals(OWNER, chat.getStringExtra("token"));
  }

  @Test
  public void anAnonymousUserIsAskedToRegisterInsteadOfOpeningAProfile() {
    // Signed in with the "anonymous" option, tapping the owner's name starts nothing and shows a
    // dialog instead.
    TestApp.signIn("anonymous");
    putAds(OWNER, "0501234567");
    OverViewActivity ad = adPage();
    click(ad, R.id.tv_ad_name);
    assertNull(shadowOf(ad).getNextStartedActivity());
    // dialogTexts ends each text with "|", so the message must appear followed by that separator.
    assertTrue(dialogTexts().contains(ad.getString(R.string.must_register_to_view_user_profile) + "|"));
  }

  @Test
  public void backClosesTheProfile() {
    TestApp.registeredUser();
    PublicUserProfileActivity profile = open(OWNER);
    // Back finishes the profile screen.
    profile.findViewById(R.id.btn_public_profile_back).performClick();
    assertTrue(profile.isFinishing());
  }
}
