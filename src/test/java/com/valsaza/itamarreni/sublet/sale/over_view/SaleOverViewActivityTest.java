/*
 * Robolectric tests of the sale ad details screen, started with a SaleApartment in the "apartment"
 * extra or with an ACTION_VIEW link. A link is matched to the Firestore sale ad whose link field
 * holds it. apartment() builds a fully filled ad and start builds, sets up and idles the screen.
 * The tests check the shown fields, the map fallback, the call, chat and profile intents, back, a
 * link to a removed ad and geocoding on the io scheduler. await and map are shared with the
 * sublet/rent details test.
 */
package com.valsaza.itamarreni.sublet.sale.over_view;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivityTest.await;
import static com.valsaza.itamarreni.sublet.sublet_rent.over_view.OverViewActivityTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.GeocoderShadow;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaleOverViewActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
  }

  private static SaleApartment apartment() {
    // The description is padded so the display check proves trimming, the entrance date is empty
    // to reach its fallback text, and all extra images are empty.
    SaleApartment a = new SaleApartment();
    a.setName("Avi"); a.setPhone("0529876543"); a.setCity("Tel Aviv"); a.setAddress("Dizengoff 10");
    a.setDescription("  Big garden "); a.setPrice("1200000"); a.setFloor("2"); a.setParking("1"); a.setRooms("4");
    a.setSize("95"); a.setToilets("2"); a.setBathrooms("1"); a.setEntranceDate(""); a.setBars(true); a.setRss(true);
    a.setImage("file:///a.jpg"); a.setImage1(""); a.setImage2(""); a.setImage3(""); a.setImage4(""); a.setImage5("");
    a.setImage6(""); a.setToken("owner");
    return a;
  }

  private static SaleOverViewActivity start(Intent intent) {
    SaleOverViewActivity activity = Robolectric.buildActivity(SaleOverViewActivity.class, intent).setup().get();
    TestApp.idle();
    return activity;
  }

  private static SaleOverViewActivity start(SaleApartment apartment) {
    // The intent names the screen explicitly, unlike the link tests that rely on resolution.
    return start(new Intent(RuntimeEnvironment.getApplication(), SaleOverViewActivity.class).putExtra("apartment", apartment));
  }

  @Test
  public void showsEveryDetailOfTheAd() {
    SaleOverViewActivity activity = start(apartment());

    assertEquals("Avi", text(activity, R.id.tv_ad_name));
    assertEquals("Tel Aviv", text(activity, R.id.tv_ad_city));
    assertEquals("Dizengoff 10", text(activity, R.id.tv_ad_address));
    assertEquals("Big garden", text(activity, R.id.tv_ad_description));
    // 1200000 is shown with the shekel sign and thousands separators.
    assertEquals("₪1,200,000", text(activity, R.id.tv_ad_price));
    assertEquals(activity.getString(R.string.over_view_floor, "2"), text(activity, R.id.tv_ad_floor));
    assertEquals(activity.getString(R.string.sale_over_view_parking, "1"), text(activity, R.id.tv_ad_parking));
    assertEquals(activity.getString(R.string.over_view_rooms, "4"), text(activity, R.id.tv_ad_rooms));
    assertEquals(activity.getString(R.string.meter) + ": 95", text(activity, R.id.tv_ad_size));
    assertEquals(activity.getString(R.string.toilets, "2"), text(activity, R.id.tv_ad_toilets));
    assertEquals(activity.getString(R.string.bathrooms, "1"), text(activity, R.id.tv_ad_bathrooms));
    // An empty entrance date shows the fixed fallback text.
    assertEquals("לא צויין", text(activity, R.id.tv_entrance_date));
    LabelToggle bars = activity.findViewById(R.id.ct_bars);
    LabelToggle ac = activity.findViewById(R.id.ct_ac);
    assertTrue(bars.isChecked() && ((LabelToggle) activity.findViewById(R.id.ct_rss)).isChecked());
    assertFalse(ac.isChecked());
    // Bars and rss come from the ad, ac stays unchecked, and the toggles are display-only, not
    // clickable.
    assertFalse(bars.isClickable() || ac.isClickable());
    // The real-estate element and the finish button are hidden on this screen.
    assertEquals(View.GONE, activity.findViewById(R.id.dl_real_estate).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.btn_finish).getVisibility());
  }

  @Test
  public void opensTheAdOfASharedLink() throws Exception {
    // the short link as SaleAdvertiseAdUtils builds it
    Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse("https://page.example/"))
        .setDomainUriPrefix("https://links.example/")
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
            .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.valsaza.itamarreni.sublet")).build())
        .buildShortDynamicLink().getResult().getShortLink();
    // The stored ad's link field equals the short link, which is how the screen finds it when
    // opened from the link.
    Map<String, Object> ad = new HashMap<>();
    ad.put("name", "Rina"); ad.put("city", "Eilat"); ad.put("address", "Palm 1"); ad.put("description", "");
    ad.put("price", "900000"); ad.put("entranceDate", "01/09/2024"); ad.put("token", "owner"); ad.put("link", link.toString());
    TestApp.put("sale", "s1", ad);
    Intent view = new Intent(Intent.ACTION_VIEW, link);
    // The manifest must route the link to exactly one activity, this one.
    List<android.content.pm.ResolveInfo> handlers =
        RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
    assertEquals(1, handlers.size());
    assertEquals(SaleOverViewActivity.class.getName(), handlers.get(0).activityInfo.name);

    SaleOverViewActivity activity = start(view);
    assertEquals("Rina", text(activity, R.id.tv_ad_name));
    // Fields read from Firestore are shown, with the entrance date as stored.
    assertEquals("01/09/2024", text(activity, R.id.tv_entrance_date));
  }

  @Test
  public void unknownAddressGoesToTheFallbackPointAndNoMapAppShowsSnackbar() throws Exception {
    SaleOverViewActivity activity = start(apartment());
    // The geocoder finds nothing for this address, so the marker and camera go to fixed fallback
    // coordinates at zoom 17, compared exactly.
    GoogleMap map = map(activity);
    await(() -> !map.getMarkers().isEmpty());
    assertEquals(29.55805, map.getMarkers().get(0).getPosition().latitude, 0);
    assertEquals(33.20733, map.getCameraPosition().target.longitude, 0);
    assertEquals(17f, map.getCameraPosition().zoom, 0);

    // checkActivities(true) makes starting an intent that no activity resolves throw, so the route
    // button reaches its no-app snackbar.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    click(activity, R.id.fab_route);
    assertEquals(activity.getString(R.string.app_not_installed), snackbar(activity));
  }

  @Test
  public void callsChatsAndOpensTheOwnerProfile() {
    TestApp.registeredUser();
    SaleOverViewActivity activity = start(apartment());
    click(activity, R.id.btn_ad_call);
    // The call button starts a dial with the ad's phone as a tel: URI.
    assertEquals("tel:0529876543", shadowOf(activity).getNextStartedActivity().getDataString());
    click(activity, R.id.btn_ad_chat);
    Intent chat = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    // The second entry of apartment_data is the opening chat text built from the ad's city and
    // address.
    assertEquals("שלום, זה בקשר לדירה שפרסמת בTel Aviv ברחוב Dizengoff 10", chat.getStringArrayListExtra("apartment_data").get(1));
    click(activity, R.id.tv_ad_name);
    Intent profile = shadowOf(activity).getNextStartedActivity();
    assertEquals(PublicUserProfileActivity.class.getName(), profile.getComponent().getClassName());
    // Tapping the owner's name opens the public profile with the ad's token.
    assertEquals("owner", profile.getStringExtra("token"));
  }

  @Test
  public void systemBackClosesTheAd() {
    SaleOverViewActivity activity = start(apartment());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aLinkToARemovedAdClosesTheScreen() {
    // A link that no stored ad carries makes the screen finish.
    Uri link = Uri.parse("https://links.example/removed");
    SaleOverViewActivity activity = start(new Intent(Intent.ACTION_VIEW, link));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aPhoneNotMentionedShowsTheEmptyPhoneMessage() {
    TestApp.registeredUser();
    SaleApartment apartment = apartment();
    // A phone equal to the not_mentioned string counts as empty, so calling starts nothing and
    // shows a snackbar.
    apartment.setPhone(RuntimeEnvironment.getApplication().getString(R.string.not_mentioned));
    SaleOverViewActivity activity = start(apartment);
    click(activity, R.id.btn_ad_call);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.phone_number_is_empty), snackbar(activity));
  }

  @Test
  public void theAddressIsLookedUpOnTheIoScheduler() throws Exception {
    // A TestScheduler replaces the io scheduler, so the lookup waits until triggerActions; the
    // query must still be null right after start.
    TestScheduler io = new TestScheduler();
    RxJavaPlugins.setIoSchedulerHandler(s -> io);
    try {
      GeocoderShadow.query = null;
      SaleOverViewActivity activity = start(apartment());
      assertNull(GeocoderShadow.query);
      io.triggerActions();
      GoogleMap map = map(activity);
      await(() -> !map.getMarkers().isEmpty());
      // The geocoder query is the city, a space, then the address.
      assertEquals("Tel Aviv Dizengoff 10", GeocoderShadow.query);
    } finally {
      // Resetting the plugins restores the normal schedulers so later tests are unaffected, even
      // if an assertion failed.
      RxJavaPlugins.reset();
    }
  }
}
