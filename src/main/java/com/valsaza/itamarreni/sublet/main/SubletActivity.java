/*
 * Hosts the app's main screen: a sliding side menu whose rows either swap a listing fragment into
 * the container, start another screen, open a dialog or sign the user out. Setup runs from
 * onCreate in a fixed order: view binding, then the drawer (menu list, greeting and ad slider),
 * then the new-message receiver, then reading the user's message count into the badge on menu row
 * 6. The receiver is registered only between onResume and onPause, and it reloads that count when
 * a new-message broadcast arrives. Pending fragment swaps are held in a composite disposable,
 * which onDestroy disposes.
 */
package com.valsaza.itamarreni.sublet.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.advertisement.AdsClickListenerHelper;
import com.valsaza.itamarreni.sublet.advertisement.MainPageSliderAdapter;
import com.valsaza.itamarreni.sublet.chat.my_messages.MyMessagesActivity;
import com.valsaza.itamarreni.sublet.contact_us.ContactUsActivity;
import com.valsaza.itamarreni.sublet.main.nav_drawer.DrawerAdapter;
import com.valsaza.itamarreni.sublet.profile.UserProfileActivity;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.sale.SaleFragment;
import com.valsaza.itamarreni.sublet.search_apartment.SearchApartmentFragment;
import com.valsaza.itamarreni.sublet.splash.SplashActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.RentFragment;
import com.valsaza.itamarreni.sublet.sublet_rent.SubletFragment;
import com.valsaza.itamarreni.sublet.utils.ForceUpdateChecker;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;
import com.valsaza.itamarreni.sublet.utils.VerticalSpaceItemDecoration;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import ss.com.bannerslider.Slider;

/**
 * Serves both as the drawer adapter's item listener and as the callback ForceUpdateChecker reports
 * to when an update is needed.
 */
public class SubletActivity extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener, ForceUpdateChecker.OnUpdateNeededListener {

  /**
   * Assigned directly by SubletActivity_ViewBinding during ButterKnife.bind, so this field cannot
   * be private.
   */
  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.tv_fragment_title)
  TextView mTextViewTitle;

  /**
   * Screen to open for the current drawer tap. OnItemSelected resets it to null on every tap, and
   * each case sets at most one of this and mStartFragment.
   */
  private Intent mStartIntent;
  private Fragment mStartFragment;
  private BroadcastReceiver mBroadcastReceiver;
  /**
   * Collects the delayed fragment-swap subscriptions so that onDestroy can cancel any that have
   * not fired yet.
   */
  private CompositeDisposable mCompositeDisposable;
  private DrawerAdapter mAdapter;
  private RecyclerView mDrawerList;
  private SlidingRootNav mSlidingRootNav;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Must follow setContentView, because the binding searches the window's decor view for the
    // toolbar and title. Init below also needs mToolbar to be set already.
    ButterKnife.bind(this);
    // Restores whatever Bridge saved for this activity in onSaveInstanceState; onDestroy clears
    // that state again.
    com.livefront.bridge.Bridge.restoreInstanceState(this, savedInstanceState);

    init(savedInstanceState);

  }

  private void init(Bundle savedInstanceState) {

    // Created first, so that OnItemSelected always has a container to add its timers to.
    mCompositeDisposable = new CompositeDisposable();

    MyApplication.activityResumed();

    SubletUtils.checkForUserNullability(this);

    // Passes this activity as the listener, so a needed update is delivered to onUpdateNeeded.
    ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

    // Must run before loadUserMessages, because that method's callback reads mDrawerList, which
    // initAdapter sets here.
    initNavigationDrawer(savedInstanceState);

    // Only builds the receiver; onResume is where it gets registered.
    initBroadcastReceiver();

    loadUserMessages();

  }

  /**
   * Builds the ad slider. The adapter starts its advertiser load, and the slider view is
   * configured only after the repeat loop below completes. Because of observeOn, the slider calls
   * run on the main thread.
   */
  private void initAd() {

    MainPageSliderAdapter adapter = new MainPageSliderAdapter();

    adapter.getAllAdvertisers();

    // Re-subscribe until the adapter reports a list count of 1
    Completable.complete().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .repeatUntil(() -> adapter.getListCount() == 1).doOnComplete(() -> {

      Slider slider = findViewById(R.id.ad_slider);

      slider.setAdapter(adapter);
      slider.setLoopSlides(true);
      // Advances every 10000 ms (10 seconds) and wraps around after the last slide.
      slider.setInterval(10000);
      // Starts on a random slide: nextInt(5) yields 0 through 4.
      slider.setSelectedSlide(new Random().nextInt(5));
      slider.setSlideChangeListener(new ss.com.bannerslider.event.OnSlideChangeListener() {
        @Override
        public void onSlideChange(int position) {
          // Logs a view for each slide shown, keyed by its position as a string; for example,
          // position 2 is logged as "2".
          AdsClickListenerHelper.logAdView(SubletActivity.this, String.valueOf(position));
        }
      });
      slider.setOnSlideClickListener(new ss.com.bannerslider.event.OnSlideClickListener() {
        @Override
        public void onSlideClick(int position) {
          // Passes the clicked position, together with the adapter's current list, to the click
          // helper.
          AdsClickListenerHelper.onAdClicked(SubletActivity.this, position, adapter.getList());
        }
      });
    }).subscribe();
  }

  /**
   * Sets up the drawer menu list. This activity is passed twice, as the Context and as the
   * DrawerAdapter.OnItemSelectedListener it implements.
   */
  private void initAdapter() {
    mAdapter = new DrawerAdapter(this, this);

    mDrawerList = findViewById(R.id.rv_drawer_list);
    mDrawerList.addItemDecoration(new VerticalSpaceItemDecoration(30));
    mDrawerList.setHasFixedSize(true);
    // With nested scrolling off, the list does not take part in a parent's nested scroll.
    mDrawerList.setNestedScrollingEnabled(false);
    mDrawerList.setLayoutManager(new LinearLayoutManager(this));
    mDrawerList.setAdapter(mAdapter);
  }

  /**
   * Only the intent's action is read, not its extras. The receiver re-reads the user's document
   * and reloads the badge only if that read succeeds.
   */
  private void initBroadcastReceiver() {
    mBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        // Objects.equals keeps an intent with a null action from throwing.
        if (Objects.equals(intent.getAction(), "com.valsaza.sampleuser.sublet.ACTION_NEW_MESSAGE")) {
          com.google.firebase.firestore.FirebaseFirestore.getInstance()
              .collection("users")
              .document(SubletUtils.getLoggedUserToken())
              .get()
              .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                  if (task.isSuccessful()) loadUserMessages();
                }
              });
        }
      }
    };
  }

  /**
   * The support action bar and the menu toggle both depend on mToolbar being bound. The list,
   * greeting and ads are set up only after inject has added the menu layout.
   */
  private void initNavigationDrawer(Bundle savedInstanceState) {

    setSupportActionBar(mToolbar);

    mSlidingRootNav = new SlidingRootNavBuilder(this).withToolbarMenuToggle(mToolbar).a(true).b(false).withSavedState(savedInstanceState)
        .withMenuLayout(R.layout.menu_left_drawer).inject();

    initAdapter();

    initWelcomeMessage();

    initAd();

    // Passes a random row index from 0 to 2 to setChecked.
    mAdapter.setChecked(new Random().nextInt(3));
  }

  /**
   * Fills the greeting block. The text has two lines, the time-of-day greeting from SubletUtils
   * and then the user's name, followed by a round profile image; tapping the block opens the
   * user's public profile.
   */
  private void initWelcomeMessage() {
    LinearLayout layout = findViewById(R.id.ll_welcome);
    TextView userNameView = findViewById(R.id.tv_user_name);
    CircleImageView profileImageView = findViewById(R.id.civ_profile_image);

    userNameView.setText(
        String.format(
            "%s\n%s", SubletUtils.getWelcomeTimeOfDay(this), SubletUtils.getLoggedUserName()));

    // Loads with the application context, so the request follows the application's lifecycle
    // rather than this activity's. The placeholder shows while the image loads.
    com.bumptech.glide.Glide.with(getApplicationContext())
        .load(SubletUtils.getLoggedImageProfile())
        .apply(
            new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.circle_placeholder))
        .into(profileImageView);

    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps from guests do nothing. Registered users open their own public profile, which is
        // identified by the token extra.
        if(!SubletUtils.isUserNotRegistered()) {
          Intent intent = new Intent(SubletActivity.this, PublicUserProfileActivity.class);
          intent.putExtra("token", SubletUtils.getLoggedUserToken());
          startActivity(intent);
          overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
      }
    });
  }

  /**
   * Reads the numeric messages field from the user's document in users and shows it on the badge
   * of the drawer row at adapter position 6. That is the same position OnItemSelected maps to
   * MyMessagesActivity. Guests are skipped entirely.
   */
  private void loadUserMessages() {
    if (!SubletUtils.isUserNotRegistered()) {
      com.google.firebase.firestore.FirebaseFirestore.getInstance()
          .collection("users")
          .document(SubletUtils.getLoggedUserToken())
          .get()
          .addOnCompleteListener(
              new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                  // Requires a successful read of a document that exists; a missing document
                  // leaves the badge as it was.
                  if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                    Long count = task.getResult().getLong("messages");

                    DrawerAdapter.MyMessagesBadgeViewHolder holder = (DrawerAdapter.MyMessagesBadgeViewHolder)
                        mDrawerList.findViewHolderForAdapterPosition(6);
                    if (holder != null && count != null) {
                      holder.mBadge.setBadgeNumber(count.intValue());
                      // Plays the sound only for counts from 1 to 9. For example, 3 sets the badge
                      // and plays, while 0 or 12 only set the badge.
                      if (count > 0 && count < 10) {
                        playMessageRingtone();
                      }
                    }
                  }
                }
              })
          .addOnFailureListener(
              new OnFailureListener() {
                // A failed read does nothing, so the badge keeps its previous value.
                @Override
                public void onFailure(Exception e) {
                }
              });
    }
  }

  /**
   * Signs out through AuthUI. On success it restarts at SplashActivity in a fresh task with the
   * old task cleared, so Back cannot return here. On failure it shows an error snackbar anchored
   * to the title view.
   */
  private void logOut() {
    AuthUI.getInstance()
        .signOut(this)
        .addOnCompleteListener(
            (com.google.android.gms.tasks.OnCompleteListener<Void>) task -> {
              if (task.isSuccessful()) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
              } else {
                Snackbar.make(mTextViewTitle, getString(R.string.error_occurred_please_check_internet),
                    Snackbar.LENGTH_LONG).show();
              }
            });
  }

  /**
   * Plays a sound from the app's own resources, addressed by an android.resource URI built from
   * the package name and a numeric resource id.
   */
  private void playMessageRingtone() {
    Uri notificationSound =
        Uri.parse("android.resource://" + getPackageName() + "/2131820544");
    RingtoneManager.getRingtone(this, notificationSound).play();
  }

  /**
   * Shows a bottom-sheet choice between mail and Facebook. Mail opens ContactUsActivity and
   * finishes this activity; Facebook only dismisses the dialog and opens the page, leaving this
   * screen in place.
   */
  private void showContactUsDialog() {
    new CFAlertDialog.Builder(this)
        .setTitle(getString(R.string.contact_us))
        .setMessage(getString(R.string.how_would_you_like_to_contact_us))
        .setTextGravity(Gravity.CENTER)
        .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
        .addButton(
            getString(R.string.contact_via_mail),
            Color.BLACK,
            Color.WHITE,
            CFAlertDialog.CFAlertActionStyle.DEFAULT,
            CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(
                  DialogInterface dialogInterface,
                  int i) {
                startActivity(new Intent(SubletActivity.this,
                    ContactUsActivity.class));
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
              }
            })
        .addButton(
            getString(R.string.contact_via_facebook),
            Color.BLACK,
            Color.WHITE,
            CFAlertDialog.CFAlertActionStyle.DEFAULT,
            CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(
                  DialogInterface dialogInterface,
                  int i) {

                dialogInterface.dismiss();

                SubletUtils.openFacebookPage(SubletActivity.this);
              }
            })
        .show();
  }

  /**
   * Maps a drawer row to an action. Rows 0 to 3 pick a fragment and a title, row 4 opens the
   * upload chooser, and rows 5 and 6 pick a screen for registered users or show a must-register
   * message. Row 8 opens the contact dialog and row 9 logs out; row 7 and any other position do
   * nothing beyond recoloring the row.
   */
  @Override
  public void OnItemSelected(int position) {

    // Both targets are cleared first, so a target from an earlier tap cannot carry over into the
    // checks after the switch.
    mStartFragment = null;
    mStartIntent = null;
    mAdapter.setCheckedOnlyColor(position);

    switch (position) {
      case 0:
        mStartFragment = SubletFragment.newInstance();
        mTextViewTitle.setText(getString(R.string.valsaza));
        break;
      case 1:
        mStartFragment = RentFragment.newInstance();
        mTextViewTitle.setText(getString(R.string.apartments_for_rent));
        break;
      case 2:
        mStartFragment = SaleFragment.newInstance();
        mTextViewTitle.setText(getString(R.string.sale_apartment));
        break;
      case 3:
        mStartFragment = SearchApartmentFragment.newInstance();
        mTextViewTitle.setText(getString(R.string.apartment_searchers));
        break;
      case 4:
        // The toolbar serves as the anchor for the upload flow's snackbars.
        UploadDialog.showDialogAndCheckForAdCount(SubletActivity.this, mToolbar);
        break;
      case 5:
        if (SubletUtils.isUserNotRegistered()) {
          SubletUtils.showMustRegisterMessage(this,
              getString(R.string.must_register_to_use_personal_profile));
        } else {
          mStartIntent = new Intent(SubletActivity.this, UserProfileActivity.class);
        }
        break;
      case 6:
        if (SubletUtils.isUserNotRegistered()) {
          SubletUtils.showMustRegisterMessage(this,
              getString(R.string.must_register_to_use_my_messages));
        } else {
          mStartIntent = new Intent(SubletActivity.this, MyMessagesActivity.class);
        }
        break;
      case 8:
        showContactUsDialog();
        break;
      case 9:
        logOut();
        break;
    }

    // The fragment swap runs 300 ms later on the main thread. Its subscription is added to
    // mCompositeDisposable, so onDestroy cancels a swap that has not run yet.
    if (mStartFragment != null) {
      mSlidingRootNav.b();

      SubletActivity activity = this;
      // The swap keeps this choice even if another row resets mStartFragment before it runs
      Fragment fragment = mStartFragment;

      Disposable disposable =
          io.reactivex.Observable.timer(300, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  aLong ->
                      activity
                          .getSupportFragmentManager()
                          .beginTransaction()
                          .replace(R.id.fl_container, fragment)
                          .commit(),
                  SubletUtils.onError());

      mCompositeDisposable.add(disposable);
    }
    else if (mStartIntent != null) {
      SubletActivity activity = this;

        new Handler().postDelayed(() -> {
          MyApplication.activityPaused();
          activity.startActivity(mStartIntent);
          activity.finish();
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, 200);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with ViewPump, so its inflation interceptors apply to the views this
    // activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onBackPressed() {
    if (mSlidingRootNav.a()) {
      mSlidingRootNav.c();
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing cancels any fragment swap still waiting on its 300 ms timer.
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
    MyApplication.activityPaused();

    // Drops the state Bridge was holding for this activity.
    com.livefront.bridge.Bridge.clear(this);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Paired with registration in onResume, so broadcasts sent while this activity is paused are
    // not delivered here.
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(mBroadcastReceiver);

  }

  @Override
  protected void onResume() {
    super.onResume();
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
        .registerReceiver(mBroadcastReceiver, new IntentFilter("com.valsaza.sampleuser.sublet.ACTION_NEW_MESSAGE"));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Save the state
    com.livefront.bridge.Bridge.saveInstanceState(this, outState);
  }

  @Override
  protected void onStart() {
    super.onStart();

    MyApplication.activityResumed();
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Paired with the activityResumed call in onStart.
    MyApplication.activityPaused();
  }

  /**
   * Shows the update prompt at most once per calendar day. Today's date, formatted as yyyy/MM/dd,
   * is compared with the value stored under UPDATE_NEEDED_DATE and is written there before the
   * dialog appears. A second call on the same day finds the strings equal and returns silently; on
   * the next day they differ and the prompt shows again.
   */
  @Override
  public void onUpdateNeeded(String url) {

    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    if (!prefs.getString("UPDATE_NEEDED_DATE", "")
        .equals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date()))) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("UPDATE_NEEDED_DATE",
          new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date()));
      editor.apply();

      // The dialog cannot be cancelled, so only Continue closes it. Update opens the given url
      // through ACTION_VIEW in a new task and leaves the dialog open.
      new CFAlertDialog.Builder(this)
          .setTextGravity(Gravity.CENTER)
          .setCancelable(false)
          .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
          .setTitle(getString(R.string.update_available))
          .setMessage(getString(R.string.update_available_message))
          .addButton(
              getString(R.string.update),
              Color.BLACK,
              Color.WHITE,
              CFAlertDialog.CFAlertActionStyle.DEFAULT,
              CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(
                    DialogInterface dialogInterface,
                    int i) {
                  final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
                }
              })
          .addButton(getString(R.string.continue_),
              Color.BLACK,
              Color.WHITE,
              CFAlertDialog.CFAlertActionStyle.DEFAULT,
              CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
              (dialogInterface, i) -> dialogInterface.dismiss())
          .show();
    }
  }
}
