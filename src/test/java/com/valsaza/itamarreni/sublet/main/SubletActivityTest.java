/*
 * Robolectric tests of the home screen: the drawer, the advertiser slider, tab switching, the
 * guest gate, the publish and contact dialogs, the unread badge and the update prompt. The Home
 * rule resets the backend and runs RxJava io and computation work on the test thread. Home.open
 * seeds five advertisers and starts the screen, and tab() taps a drawer row by its title.
 * started() and idle(ms) read the next started screen and advance the main looper's clock.
 */
package com.valsaza.itamarreni.sublet.main;

import static com.valsaza.itamarreni.sublet.TestApp.clickInDialog;
import static com.valsaza.itamarreni.sublet.TestApp.dialogTexts;
import static com.valsaza.itamarreni.sublet.TestApp.text;
import static com.valsaza.itamarreni.sublet.TestApp.texts;
import static com.valsaza.itamarreni.sublet.main.Home.tab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.TestApp;
import com.valsaza.itamarreni.sublet.advertisement.Ad;
import com.valsaza.itamarreni.sublet.advertisement.AdsClickListenerHelper;
import com.valsaza.itamarreni.sublet.chat.MyFirebaseMessagingService;
import com.valsaza.itamarreni.sublet.contact_us.ContactUsActivity;
import com.valsaza.itamarreni.sublet.main.nav_drawer.DrawerAdapter;
import com.valsaza.itamarreni.sublet.sale.SaleFragment;
import com.valsaza.itamarreni.sublet.search_apartment.SearchApartmentFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.RentFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.SubletFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SubletActivityTest {

  @Rule
  public final TestRule mHome = Home.rule();

  /** The simple name of the screen started next. */
  private static String started(Activity from) {
    // getNextStartedActivity removes the intent from the queue, unlike peekNextStartedActivity.
    String name = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    // Keeps the text after the last dot, so a.b.SplashActivity becomes SplashActivity.
    return name.substring(name.lastIndexOf('.') + 1);
  }

  private static void idle(long ms) {
    // Runs main looper work that is due within ms, such as the 300 ms delay after a drawer pick or
    // a 10 s slide.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void homeShowsWelcomeDrawerSliderAndTabs() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    assertTrue(texts(home.findViewById(R.id.tv_user_name)).endsWith("\nGoogle user|"));
    RecyclerView drawer = home.findViewById(R.id.rv_drawer_list);
    // The drawer has ten rows: row 7 has no text, and row 9 is log out for a registered user.
    assertEquals(10, drawer.getAdapter().getItemCount());
    assertEquals("|", texts(drawer.findViewHolderForAdapterPosition(7).itemView));
    assertEquals(home.getString(R.string.log_out) + "|", texts(drawer.findViewHolderForAdapterPosition(9).itemView));
    // The start tab is drawn at random among the first three; the slider logs each slide (every 10 s).
    Fragment start = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    // The title must match whichever of the three start tabs was chosen.
    assertEquals(home.getString(start instanceof SubletFragment ? R.string.valsaza
        : start instanceof RentFragment ? R.string.apartments_for_rent : R.string.sale_apartment), text(home, R.id.tv_fragment_title));
    // Clears earlier events, so index 0 is the slide's own event.
    FirebaseAnalytics.getInstance(home).events.clear();
    // 10 s of idle time is one slide, which logs an event whose name starts with ad_number_.
    idle(10000);
    assertTrue(FirebaseAnalytics.getInstance(home).events.get(0).first.startsWith("ad_number_"));

    assertTrue(tab(home, R.string.apartment_searchers) instanceof SearchApartmentFragment);
    assertTrue(tab(home, R.string.valsaza) instanceof SubletFragment);
    assertTrue(tab(home, R.string.apartments_for_rent) instanceof RentFragment);
    assertTrue(tab(home, R.string.sale_apartment) instanceof SaleFragment);
    // The title follows the last tab picked.
    assertEquals(home.getString(R.string.sale_apartment), text(home, R.id.tv_fragment_title));

    home.findViewById(R.id.ll_welcome).performClick();
    // Peeks first so that started() can still consume the same intent.
    assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), shadowOf(home).peekNextStartedActivity().getStringExtra("token"));
    assertEquals("PublicUserProfileActivity", started(home));

    // The toolbar button opens the drawer; Back closes it, then leaves.
    View menu = (View) drawer.getParent().getParent();
    // Clicks every ImageButton child of the toolbar, which includes the navigation button.
    ViewGroup toolbar = home.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    assertEquals(View.VISIBLE, menu.getVisibility());
    home.onBackPressed();
    // The first Back closes the open drawer but does not leave the screen.
    assertEquals(View.INVISIBLE, menu.getVisibility());
    assertFalse(home.isFinishing());
    home.onBackPressed();
    assertTrue(home.isFinishing());
  }

  @Test
  public void advertiserSlideOffersPhoneWebsiteAndMail() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    ((ViewGroup) home.findViewById(R.id.ad_slider)).getChildAt(0).performClick();
    clickInDialog(home.getString(R.string.phone));
    Intent dial = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // Only the tel: prefix is fixed, since the test does not pin which advertiser the first slide
    // shows.
    assertTrue(dial.getDataString().startsWith("tel:050000000"));
    clickInDialog(home.getString(R.string.website));
    assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    clickInDialog(home.getString(R.string.email));
    // The mail row wraps its SENDTO intent in EXTRA_INTENT, so the inner intent is unpacked first.
    Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // An analytics event with an emailClicked parameter is logged.
    assertTrue(FirebaseAnalytics.getInstance(home).events.stream().anyMatch(e -> e.second.containsKey("emailClicked")));
  }

  @Test
  public void advertiserWebsiteWithoutSchemeOpensAsAWebAddress() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    Ad ad = new Ad();
    ad.setWebsite("ads.example/shop");
    // Calls the click helper directly with a one-ad list, so the website value is known exactly.
    AdsClickListenerHelper.onAdClicked(home, 0, List.of(ad));
    clickInDialog(home.getString(R.string.website));
    assertEquals("http://ads.example/shop", shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test
  public void aTabPickedJustBeforeADialogRowStillOpens() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    TestScheduler timer = new TestScheduler();
    // Replaces the trampoline with a TestScheduler, so the 300 ms tab delay waits until
    // advanceTimeBy.
    RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
    tab(home, R.string.apartment_searchers);
    tab(home, R.string.contact_us);  // within the 300 ms before the tab's swap
    timer.advanceTimeBy(300, TimeUnit.MILLISECONDS);
    TestApp.idle();
    // The contact-us row only opens a dialog, so the earlier tab pick still takes over the
    // container once the timer fires.
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SearchApartmentFragment);
  }

  @Test
  public void guestMeetsRegisterGateAndMayRegister() {
    // An anonymous sign-in makes the user a guest.
    TestApp.signIn("anonymous");
    SubletActivity home = Home.open();
    assertTrue(texts(home.findViewById(R.id.tv_user_name)).endsWith("\nאורח|"));
    for (int row : new int[] {R.string.publish, R.string.my_profile, R.string.messages}) {
      tab(home, row);
      // Lets the delayed drawer handling run before the dialog is read.
      idle(300);
      assertTrue(dialogTexts().contains(home.getString(R.string.registration)));
      // The gate dialog replaces the screen each row would otherwise start.
      assertNull(shadowOf(home).getNextStartedActivity());
    }
    // The last row reads "register" for a guest ("log out" for others) and signs out to the splash.
    tab(home, R.string.register);
    // The splash is started with FLAG_ACTIVITY_CLEAR_TASK, so the screens left behind are cleared.
    assertTrue((shadowOf(home).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertEquals("SplashActivity", started(home));
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
  }

  @Test
  public void publishOffersThreeKindsOfAd() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    int[] kinds = {R.string.upload_sale_apartment, R.string.publish_sublet_rent, R.string.search_apartment};
    String[] screens = {"SaleUploadActivity", "UploadActivity", "UploadSearchApartmentActivity"};
    for (int i = 0; i < 3; i++) {
      // Tapping publish again reopens the dialog, since each choice closes it.
      tab(home, R.string.publish);
      clickInDialog(home.getString(kinds[i]));
      assertEquals(screens[i], started(home));
    }
  }

  @Test
  public void profileAndMessagesRowsLeaveHome() {
    TestApp.registeredUser();
    for (int row : new int[] {R.string.my_profile, R.string.messages}) {
      // A new home screen each round, because leaving for either row finishes the previous one.
      SubletActivity home = Home.open();
      tab(home, row);
      idle(300);
      assertEquals(row == R.string.my_profile ? "UserProfileActivity" : "MyMessagesActivity", started(home));
      assertTrue(home.isFinishing());
    }
  }

  @Test
  public void contactUsByFacebookOrMail() {
    TestApp.registeredUser();
    SubletActivity home = Home.open();
    tab(home, R.string.contact_us);
    clickInDialog(home.getString(R.string.contact_via_facebook));
    // The page row opens a web address that contains the fb_page string.
    assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains(home.getString(R.string.fb_page)));
    tab(home, R.string.contact_us);
    clickInDialog(home.getString(R.string.contact_via_mail));
    // Peeks so the same intent can build ContactUsActivity below.
    Intent next = shadowOf(home).peekNextStartedActivity();
    assertEquals("ContactUsActivity", started(home));
    assertTrue(home.isFinishing());

    ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, next).setup().get();
    ((TextView) contact.findViewById(R.id.et_contact_us_message)).setText("שלום");
    contact.findViewById(R.id.btn_contact_us_send).performClick();
    // The send button wraps a SENDTO intent in EXTRA_INTENT, carrying the typed text.
    Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("שלום", mail.getStringExtra(Intent.EXTRA_TEXT));
    contact.onBackPressed();
    // Back from the contact screen starts the home screen and finishes itself.
    assertEquals("SubletActivity", started(contact));
    assertTrue(contact.isFinishing());
  }

  @Test
  public void unreadBadgeFollowsNewMessages() {
    String uid = TestApp.registeredUser().getUid();
    SubletActivity home = Home.open();
    RecyclerView drawer = home.findViewById(R.id.rv_drawer_list);
    // Row 6 uses the badge view holder; mBadge is its counter view.
    TextView badge = (TextView) ((DrawerAdapter.MyMessagesBadgeViewHolder) drawer.findViewHolderForAdapterPosition(6)).mBadge;
    // The badge is hidden while the counter is 0.
    assertEquals(View.GONE, badge.getVisibility());
    // A message arriving while the app is open refreshes the badge (and rings) through the broadcast.
    FirebaseFirestore.getInstance().collection("users").document(uid).update(Map.of("messages", 3L));
    // setupService creates the service through its lifecycle before the message is handed to it.
    Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(Map.of()));
    TestApp.idle();
    assertEquals("3", badge.getText());
    assertEquals(View.VISIBLE, badge.getVisibility());
  }

  /**
   * Stores values on the fake server, fetches with a cache time of 0 and activates them, so
   * getString returns the new values.
   */
  private static void remoteVersion(String version) {
    FirebaseRemoteConfig.serverValues.putAll(Map.of("force_update_required", "true", "force_update_current_version", version,
        "force_update_store_url", "https://store.example/app"));
    FirebaseRemoteConfig.getInstance().fetch(0L);
    FirebaseRemoteConfig.getInstance().activateFetched();
  }

  @Test
  public void updatePromptOnlyWhenRemoteVersionIsNewerOncePerDay() {
    TestApp.registeredUser();
    remoteVersion("88");  // the app's own version
    Home.open();
    // Equal versions show no prompt.
    assertNull(ShadowDialog.getLatestDialog());
    // "89" is newer than the app's "88", so the next open prompts.
    remoteVersion("89");
    SubletActivity home = Home.open();
    assertTrue(dialogTexts().contains(home.getString(R.string.update_available)));
    clickInDialog(home.getString(R.string.update));
    // The update button opens the store URL taken from remote config.
    assertEquals("https://store.example/app", shadowOf(home).getNextStartedActivity().getDataString());
    // Clears the recorded dialogs, so the check below sees only one from the next open.
    ShadowDialog.reset();
    Home.open();
    // A third open on the same day shows no prompt.
    assertNull(ShadowDialog.getLatestDialog());
  }
}
