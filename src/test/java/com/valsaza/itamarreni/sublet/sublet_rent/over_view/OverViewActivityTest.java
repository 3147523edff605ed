/*
 * Checks the ad page: its details, the owner's avatar and the geocoded map marker, opening from a
 * shared link, photo browsing, calling, chatting, sharing, and what anonymous users and the owner
 * may do. Most tests build the page from apartment(), whose stray spaces and empty fields drive
 * the trimming and not-mentioned cases, through start(), which idles the main looper once. Work
 * from background threads is awaited with await(). The map is reached through map(), and address()
 * and picture() supply geocoder results and a real image file.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.over_view;

import static com.valsaza.itamarreni.sublet.TestApp.click;
import static com.valsaza.itamarreni.sublet.TestApp.dialogTexts;
import static com.valsaza.itamarreni.sublet.TestApp.snackbar;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.GeocoderShadow;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.utils.full_screen.FullScreenImageActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverViewActivityTest {

  @Before
  public void setUp() {
    TestApp.reset();
  }

  private static Apartment apartment() {
    Apartment a = new Apartment();
    // The city's leading space and the address's trailing space show where values are trimmed for
    // display and where they are used raw.
    a.setName("Dana"); a.setPhone("0501234567"); a.setCity(" Haifa"); a.setAddress("Herzl 5 ");
    // Empty toDate and description should read as not mentioned, and the "rent" contract selects
    // the monthly price label.
    a.setPrice("3500"); a.setContractType("rent"); a.setFromDate("01/07/2024"); a.setToDate("");
    a.setDescription(""); a.setPartners("2"); a.setRooms("3"); a.setFloor("4"); a.setSize("80");
    a.setTaxIncluded(true); a.setRealEstate(true); a.setAirConditioner(true); a.setParking(true);
    // Only image and image2 are non-empty, so the pager has two pages in that order.
    a.setImage("file:///a.jpg"); a.setImage1(""); a.setImage2("file:///b.jpg"); a.setImage3(""); a.setImage4("");
    // The token names the owner, whose user record is stored under users/owner where a test needs
    // it.
    a.setToken("owner"); a.setAdNumber("ad1"); a.setLink("https://links.example/rent~ad1?link=x");
    return a;
  }

  private static OverViewActivity start(Intent intent) {
    // setup() takes the activity through create, start and resume, and the idle then runs
    // main-looper work it posted.
    OverViewActivity activity = Robolectric.buildActivity(OverViewActivity.class, intent).setup().get();
    TestApp.idle();
    return activity;
  }

  private static OverViewActivity start(Apartment apartment) {
    // The ad travels as the parcelable "apartment" extra, the same one the list screen sends.
    return start(new Intent(RuntimeEnvironment.getApplication(), OverViewActivity.class).putExtra("apartment", apartment));
  }

  /** Idles the main looper until work of background threads (geocoding, Glide, share) has arrived. */
  public static void await(BooleanSupplier done) throws InterruptedException {
    // At most 400 rounds of 10 ms, about four seconds, each followed by an idle so results posted
    // from other threads are handled. The final assert fails the test if done never held.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      TestApp.idle();
    }
    assertTrue(done.getAsBoolean());
  }

  public static GoogleMap map(AppCompatActivity activity) {
    // A one-element array lets the lambda hand the map out, because a lambda cannot assign a local
    // variable.
    GoogleMap[] map = new GoogleMap[1];
    ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
    // The callback is delivered through the main looper, so without this idle map[0] would still
    // be null.
    TestApp.idle();
    return map[0];
  }

  public static Address address(double latitude, double longitude) {
    // Only coordinates are set, which is all the marker and the route read.
    Address address = new Address(Locale.getDefault());
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    return address;
  }

  /** A red picture in a file, as Storage's download URLs hand back. */
  public static String picture() throws Exception {
    File file = File.createTempFile("picture", ".png");
    // The picture is 8×8 pixels filled red, so any pixel read back should be Color.RED.
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return Uri.fromFile(file).toString();
  }

  @Test
  public void showsEveryDetailOfTheAd() {
    OverViewActivity activity = start(apartment());

    assertEquals("Dana", text(activity, R.id.tv_ad_name));
    assertEquals("Haifa", text(activity, R.id.tv_ad_city));
    assertEquals("Herzl 5", text(activity, R.id.tv_ad_address));
    assertEquals(activity.getString(R.string.not_mentioned), text(activity, R.id.tv_ad_description));
    // The price gets a shekel sign and a thousands separator (3500 becomes ₪3,500), then the
    // monthly label on a new line.
    assertEquals("₪3,500\n" + activity.getString(R.string.month), text(activity, R.id.tv_ad_price));
    assertEquals("01/07/2024", text(activity, R.id.tv_ad_from_date));
    assertEquals(activity.getString(R.string.not_mentioned), text(activity, R.id.tv_ad_to_date));
    assertEquals(activity.getString(R.string.over_view_floor, "4"), text(activity, R.id.tv_ad_floor));
    assertEquals(activity.getString(R.string.over_view_partners, "2"), text(activity, R.id.tv_ad_partners));
    assertEquals(activity.getString(R.string.over_view_rooms, "3"), text(activity, R.id.tv_ad_rooms));
    assertEquals(activity.getString(R.string.meter) + ": 80", text(activity, R.id.tv_ad_size));
    // bills: tax included (check), water and electricity not (x), each row with its word
    assertEquals(activity.getString(R.string.tax), text(activity, R.id.tv_over_view_tax));
    // Index 2 of getCompoundDrawablesRelative is the end drawable, and comparing constant states
    // checks the resource rather than the instance.
    assertEquals(activity.getDrawable(R.drawable.check).getConstantState(),
        ((TextView) activity.findViewById(R.id.tv_over_view_tax)).getCompoundDrawablesRelative()[2].getConstantState());
    assertEquals(activity.getDrawable(R.drawable.x).getConstantState(),
        ((TextView) activity.findViewById(R.id.tv_over_view_water)).getCompoundDrawablesRelative()[2].getConstantState());
    LabelToggle ac = activity.findViewById(R.id.ct_ac);
    LabelToggle pet = activity.findViewById(R.id.ct_pet);
    assertTrue(ac.isChecked() && ((LabelToggle) activity.findViewById(R.id.ct_parking)).isChecked());
    assertFalse(pet.isChecked());
    // The amenity toggles show the ad's values but do not respond to clicks.
    assertFalse(ac.isClickable() || pet.isClickable());
    // The real-estate marker is visible because the ad is marked real estate, while the finish
    // button stays hidden on a viewed ad.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.dl_real_estate).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.btn_finish).getVisibility());
  }

  @Test
  public void showsOwnerAvatarAndAddressOnMapAndNavigates() throws Exception {
    // The avatar comes from the owner's user record, found through the ad's token.
    TestApp.put("users", "owner", Map.of("name", "Dana", "image", picture()));
    GeocoderShadow.results.add(address(32.8, 35.0));
    OverViewActivity activity = start(apartment());
    GoogleMap map = map(activity);
    // Geocoding runs off the main thread, so the marker has to be awaited.
    await(() -> !map.getMarkers().isEmpty());

    // The query joins the untrimmed city and address with one space: " Haifa" + " " + "Herzl 5 ".
    assertEquals(" Haifa Herzl 5 ", GeocoderShadow.query);
    assertEquals(32.8, map.getMarkers().get(0).getPosition().latitude, 0);
    assertEquals(35.0, map.getCameraPosition().target.longitude, 0);
    // The camera centres on the geocoded point at zoom 17.
    assertEquals(17f, map.getCameraPosition().zoom, 0);
    View avatar = activity.findViewById(R.id.civ_ad_user_image);
    await(() -> ((android.widget.ImageView) avatar).getDrawable() instanceof BitmapDrawable);
    Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) avatar).getDrawable()).getBitmap();
    assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

    click(activity, R.id.fab_route);
    Intent route = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, route.getAction());
    // The geo URI repeats the coordinates in the path and the query, labelled with the raw city
    // and address.
    assertEquals("geo:32.8,35.0?q=32.8,35.0 ( Haifa Herzl 5 )", route.getDataString());
  }

  @Test
  public void opensTheAdOfASharedLink() {
    Map<String, Object> ad = new HashMap<>();
    ad.put("name", "Noa"); ad.put("city", "Eilat"); ad.put("address", "Palm 1"); ad.put("description", "Sunny");
    ad.put("fromDate", ""); ad.put("toDate", ""); ad.put("contractType", "sublet"); ad.put("price", "900");
    ad.put("token", "owner"); ad.put("image", "file:///a.jpg");
    TestApp.put("sublet", "ad7", ad);
    // the link as AdvertiseAdUtils builds it for sublet/ad7
    Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sublet"))
        .setDomainUriPrefix("https://links.example/sublet~ad7")
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(
            RuntimeEnvironment.getApplication().getPackageName() + "/").setMinimumVersion(61).build())
        .buildDynamicLink().getUri();
    // The link's domain prefix carries the collection and ad id joined by "~", and exactly one
    // activity, this screen, must handle it.
    Intent view = new Intent(Intent.ACTION_VIEW, link);
    List<android.content.pm.ResolveInfo> handlers =
        RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
    assertEquals(1, handlers.size());
    assertEquals(OverViewActivity.class.getName(), handlers.get(0).activityInfo.name);

    // Started from the link alone, the screen shows sublet/ad7 with the sublet price label.
    OverViewActivity activity = start(view);
    assertEquals("Noa", text(activity, R.id.tv_ad_name));
    assertEquals("Sunny", text(activity, R.id.tv_ad_description));
    assertEquals("₪900\n" + activity.getString(R.string.for_time_period), text(activity, R.id.tv_ad_price));
  }

  @Test
  public void linkToARemovedAdClosesTheScreen() {
    // No ad "gone" is stored, so the screen closes instead of showing an empty ad.
    OverViewActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/sublet~gone?x=1")));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void withoutLinkShowsInvalidLink() {
    // An ACTION_VIEW intent without data gives the invalid-link toast and leaves the fields empty.
    OverViewActivity activity = start(new Intent(Intent.ACTION_VIEW));
    assertEquals(activity.getString(R.string.invalid_link), ShadowToast.getTextOfLatestToast());
    assertEquals("", text(activity, R.id.tv_ad_name));
  }

  @Test
  public void looksTheAddressUpOffTheMainThread() {
    TestScheduler io = new TestScheduler();
    // The io scheduler is swapped for one that runs only when triggered, so the test can show the
    // geocoder is not called during start.
    RxJavaPlugins.setIoSchedulerHandler(s -> io);
    try {
      // The query is cleared first so that a value left by another test cannot mask the null
      // check.
      GeocoderShadow.query = null;
      OverViewActivity activity = start(apartment());
      GoogleMap map = map(activity);
      assertNull(GeocoderShadow.query);
      // Running the queued io work performs the lookup, and the idle then delivers its result to
      // the map on the main thread.
      io.triggerActions();
      TestApp.idle();
      assertEquals(" Haifa Herzl 5 ", GeocoderShadow.query);
      assertEquals(1, map.getMarkers().size());
    } finally {
      // Restores the default schedulers so later tests do not inherit the manual one.
      RxJavaPlugins.reset();
    }
  }

  @Test
  public void swipesPhotosAndOpensThemFullScreen() {
    OverViewActivity activity = start(apartment());
    ViewPager pager = activity.findViewById(R.id.vp_images);
    assertEquals(2, pager.getAdapter().getCount());
    // A positive width shows the page indicator was laid out.
    assertTrue(activity.findViewById(R.id.pageIndicatorView).getWidth() > 0);
    pager.setCurrentItem(1, false);
    TestApp.idle();
    View page = null;
    // ViewPager does not keep its children in page order, so the page on screen is the child whose
    // left edge equals the scroll offset.
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
    }
    page.findViewById(R.id.iv_full_screen).performClick();

    Intent full = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
    // The viewer receives every non-empty picture plus the index of the clicked page, here 1.
    assertEquals(Arrays.asList("file:///a.jpg", "file:///b.jpg"), full.getStringArrayListExtra("imageList"));
    assertEquals(1, full.getIntExtra("adapterPosition", -1));
    FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
    assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_full_screen)).getCurrentItem());
    screen.findViewById(R.id.btn_full_screen_back).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void callsChatsAndOpensTheOwnerProfile() {
    // A registered user is signed in, because an anonymous user gets a register prompt for these
    // actions instead.
    TestApp.registeredUser();
    OverViewActivity activity = start(apartment());

    click(activity, R.id.btn_ad_call);
    Intent call = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, call.getAction());
    assertEquals("tel:0501234567", call.getDataString());

    click(activity, R.id.btn_ad_chat);
    Intent chat = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("owner", chat.getStringExtra("token"));
    // The chat opens with two prepared messages, the second naming the ad's city and address.
    assertEquals(Arrays.asList("היי, האם הדירה עדיין אקטואלית?", "שלום, זה בקשר לדירה שפרסמת ב Haifa ברחוב Herzl 5 "),
        chat.getStringArrayListExtra("apartment_data"));

    click(activity, R.id.tv_ad_name);
    Intent profile = shadowOf(activity).getNextStartedActivity();
    assertEquals(PublicUserProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals("owner", profile.getStringExtra("token"));
  }

  @Test
  public void ownerCannotChatWithHimselfAndEmptyPhoneIsNotDialled() {
    Apartment apartment = apartment();
    // The signed-in user owns the ad, so chat is refused, and the empty phone keeps the dialler
    // from opening.
    apartment.setToken(TestApp.registeredUser().getUid());
    apartment.setPhone("");
    OverViewActivity activity = start(apartment);

    click(activity, R.id.btn_ad_chat);
    assertEquals(activity.getString(R.string.unable_to_start_chat_with_yourself), snackbar(activity));
    click(activity, R.id.btn_ad_call);
    assertEquals(activity.getString(R.string.phone_number_is_empty), snackbar(activity));
    // Neither refusal starts an activity.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void anonymousUserMustRegisterToContactTheOwner() {
    TestApp.signIn("anonymous");
    OverViewActivity activity = start(apartment());
    int[] buttons = {R.id.btn_ad_call, R.id.btn_ad_chat, R.id.tv_ad_name};
    int[] messages = {R.string.must_register_to_contact_apartment_owner, R.string.must_register_to_use_chat,
        R.string.must_register_to_view_user_profile};
    for (int i = 0; i < buttons.length; i++) {
      click(activity, buttons[i]);
      assertTrue(dialogTexts().contains(activity.getString(messages[i]) + "|"));
      // The dialog is dismissed so that the next click's dialog is the latest one.
      ShadowDialog.getLatestDialog().dismiss();
    }
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void sharesTheMainPictureWithCityAddressAndLink() throws Exception {
    Apartment apartment = apartment();
    apartment.setImage(picture());
    OverViewActivity activity = start(apartment);
    View share = activity.findViewById(R.id.btn_share_ad);
    click(activity, R.id.btn_share_ad);
    // The button is disabled as soon as it is clicked, and the chooser is built off the main
    // thread, hence the await.
    assertFalse(share.isEnabled());

    await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // The text joins the raw city and address with ", " and puts the ad's stored link on its own
    // line.
    assertEquals("מצאתי דירה בסאבלט פלוס שעשויה לעניין אותך:\n Haifa, Herzl 5 \nhttps://links.example/rent~ad1?link=x",
        send.getStringExtra(Intent.EXTRA_TEXT));
    Bitmap picture = android.graphics.BitmapFactory.decodeStream(
        activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    assertEquals(Color.RED, picture.getPixel(0, 0));
    // Two seconds later the share button is enabled again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(share.isEnabled());
  }

  @Test
  public void backClosesTheAd() {
    OverViewActivity activity = start(apartment());
    click(activity, R.id.btn_over_view_back);
    assertTrue(activity.isFinishing());
  }
}
