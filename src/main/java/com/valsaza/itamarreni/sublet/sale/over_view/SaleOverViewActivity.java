/*
 * Shows one sale ad. The apartment comes either from a Parcelable extra or, when the screen is
 * opened by a dynamic link, from a Firestore "sale" query that matches the link. initApartment
 * then fills the text views, loads the owner image from "users", builds the image gallery, sets
 * the ten feature toggles as read-only, and attaches a map whose onMapReady geocodes the city and
 * address. The geocoded coordinates are kept for the route button. Geocoding and sharing run as
 * RxJava disposables held in mCompositeDisposable until onDestroy, and calling, chatting and
 * viewing the profile all require a registered user.
 */
package com.valsaza.itamarreni.sublet.sale.over_view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.ZoomOutTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.livefront.bridge.Bridge;
import com.github.florent37.diagonallayout.DiagonalLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.sublet_rent.over_view.SmallViewPagerImageAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SaleOverViewActivity extends AppCompatActivity implements OnMapReadyCallback {
  @BindView(R.id.vp_images) ViewPager mViewPager;
  @BindView(R.id.pageIndicatorView) PageIndicatorView mStepIndicator;
  @BindView(R.id.tv_ad_name) TextView mTextViewName;
  @BindView(R.id.tv_ad_address) TextView mTextViewAddress;
  @BindView(R.id.tv_ad_description) TextView mTextViewDescription;
  @BindView(R.id.tv_ad_city) TextView mTextViewCity;
  @BindView(R.id.tv_ad_floor) TextView mTextViewFloor;
  @BindView(R.id.tv_ad_size) TextView mTextViewSize;
  @BindView(R.id.tv_ad_rooms) TextView mTextViewRooms;
  @BindView(R.id.tv_ad_parking) TextView mTextViewParking;
  @BindView(R.id.tv_ad_toilets) TextView mTextViewToilets;
  @BindView(R.id.tv_ad_bathrooms) TextView mTextViewBathrooms;
  @BindView(R.id.tv_entrance_date) TextView mTextViewEntrance;
  @BindView(R.id.dl_real_estate) DiagonalLayout mDiagonalLayoutRealEstate;
  @BindView(R.id.tv_ad_price) TextView mTextViewPrice;
  @BindView(R.id.civ_ad_user_image) CircularImageView mCircleImageViewUser;

  // Checkboxes
  @BindViews({R.id.ct_ac, R.id.ct_bars, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation,
      R.id.ct_rss, R.id.ct_handicapped, R.id.ct_unit, R.id.ct_elevator, R.id.ct_balcony})
  List<LabelToggle> mLabelToggles;

  /**
   * Hidden in init; it plays no part in this screen.
   */
  @BindView(R.id.btn_finish) Button mButtonFinish;

  private List<String> mImageList; // List of added images
  /**
   * These stay 0 until onMapReady finds an address. onRouteClicked reads them, so when no address
   * was found, or before geocoding ends, the route uses 0,0.
   */
  private double mLatitude, mLongitude;
  /**
   * Created in init; onMapReady and onShareButtonClicked add to it, and onDestroy disposes it.
   */
  private CompositeDisposable mCompositeDisposable;
  /**
   * Set at once from the extra, or later when the Firestore query completes.
   */
  private SaleApartment mApartment;

  // Initializers

  private void init() {
    mImageList = new ArrayList<>();
    mCompositeDisposable = new CompositeDisposable();

    mButtonFinish.setVisibility(View.GONE);

    // An "apartment" extra takes priority. Without one, the intent is treated as a dynamic link.
    if (getIntent().hasExtra("apartment")) {
      mApartment = getIntent().getExtras().getParcelable("apartment");
      initApartment();
    } else {
      FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
          .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {

            @Override public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
              // The lookup uses the intent's own data URI, not pendingDynamicLinkData. A null URI
              // only shows the invalid_link toast.
              Uri deepLink = getIntent().getData();
              if (deepLink != null) {
                getDataFromDeepLink(deepLink);
              } else {
                Toast.makeText(SaleOverViewActivity.this, R.string.invalid_link, Toast.LENGTH_LONG)
                    .show();
              }
            }
          });
    }
  }

  /**
   * Finds ads whose "link" field equals the full URI string, and only the first match is shown. A
   * failed query does nothing, so the screen keeps its empty views.
   */
  private void getDataFromDeepLink(Uri deepLink) {
    FirebaseFirestore.getInstance()
        .collection("sale")
        .whereEqualTo("link", deepLink.toString())
        .get()
        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
          @Override public void onComplete(Task<QuerySnapshot> task) {
            if (task.isSuccessful()) {
              QuerySnapshot snapshot = task.getResult();
              List<SaleApartment> apartments = snapshot.toObjects(SaleApartment.class);
              // No ad holds this link any more, e.g. it was deleted.
              if (apartments.isEmpty()) {
                finish();
                return;
              }
              mApartment = apartments.get(0);
              initApartment();
            }
          }
        });
  }

  // Init gallery adapter
  private void initAdapter() {
    SmallViewPagerImageAdapter adapter =
        new SmallViewPagerImageAdapter(this, mImageList);
    mViewPager.setAdapter(adapter);
    // The gallery holds at most 7 images (image plus image1 to image6). A limit of 7 pages on each
    // side therefore keeps every page loaded while swiping.
    mViewPager.setOffscreenPageLimit(7);
    mViewPager.setPageTransformer(false, new ZoomOutTransformer());
    // The adapter is set first so the indicator can count the pages.
    mStepIndicator.setViewPager(mViewPager);
  }

  // Init apartment details
  private void initApartment() {
    mTextViewName.setText(mApartment.getName());
    mTextViewCity.setText(mApartment.getCity().trim());
    mTextViewAddress.setText(mApartment.getAddress().trim());
    // An empty description shows the not_mentioned string instead of a blank field.
    mTextViewDescription.setText(mApartment.getDescription().isEmpty() ?
        getString(R.string.not_mentioned) : mApartment.getDescription().trim());
    // The shekel string is joined to the number from convertToNumberDecimalFormat with no space
    // between them.
    mTextViewPrice.setText(String.format(
        "%s%s",
        getString(R.string.shekel),
        SubletUtils.convertToNumberDecimalFormat(mApartment.getPrice())));
    // Each resource format string takes the apartment value as its single argument.
    mTextViewFloor.setText(String.format(getString(R.string.over_view_floor), mApartment.getFloor()));
    mTextViewParking.setText(String.format(getString(R.string.sale_over_view_parking), mApartment.getParking()));
    mTextViewRooms.setText(String.format(getString(R.string.over_view_rooms), mApartment.getRooms()));
    mTextViewSize.setText(String
        .format("%s: %s", getResources().getString(R.string.meter), mApartment.getSize()));
    mTextViewToilets.setText(String.format(getString(R.string.toilets), mApartment.getToilets()));
    mTextViewBathrooms.setText(String.format(getString(R.string.bathrooms), mApartment.getBathrooms()));
    // An empty entrance date shows a fixed literal placeholder rather than a resource string.
    mTextViewEntrance
        .setText(mApartment.getEntranceDate().isEmpty() ? "לא צויין" : mApartment.getEntranceDate());
    // The diagonal layout is shown only for real-estate ads.
    mDiagonalLayoutRealEstate.setVisibility(mApartment.isRealEstate() ? View.VISIBLE : View.GONE);

    // initImageList must run before initAdapter, because the adapter is built over mImageList. The
    // map is set up last, after every view has its data.
    initUserImage();
    initImageList();
    initAdapter();
    initPropertyContent();
    initMap();
  }

  // Build list of images
  private void initImageList() {
    // The main image is always added. Each of image1 to image6 is added only when it is not
    // exactly "". For example, image and image1 set with the rest "" gives a 2-page gallery.
    mImageList.add(mApartment.getImage());
    if (!Objects.equals(mApartment.getImage1(), "")) {
      mImageList.add(mApartment.getImage1());
    }

    if (!Objects.equals(mApartment.getImage2(), "")) {
      mImageList.add(mApartment.getImage2());
    }

    if (!Objects.equals(mApartment.getImage3(), "")) {
      mImageList.add(mApartment.getImage3());
    }

    if (!Objects.equals(mApartment.getImage4(), "")) {
      mImageList.add(mApartment.getImage4());
    }

    if (!Objects.equals(mApartment.getImage5(), "")) {
      mImageList.add(mApartment.getImage5());
    }

    if (!Objects.equals(mApartment.getImage6(), "")) {
      mImageList.add(mApartment.getImage6());
    }
  }

  /**
   * Reuses a fragment already at R.id.map, from the layout or from restored state. Otherwise it
   * creates one and replaces it into that container. getMapAsync later calls onMapReady.
   */
  private void initMap() {
    SupportMapFragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

    if (mapFragment == null) {
      mapFragment = SupportMapFragment.newInstance();
      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit();
    }

    mapFragment.getMapAsync(this);
  }

  private void initPropertyContent() {
    // The entries must stay in the same order as the @BindViews ids, because entry i sets toggle
    // i.
    Boolean[] propertyState = new Boolean[] {
        mApartment.isAirConditioner(),
        mApartment.isBars(),
        mApartment.isGarden(),
        mApartment.isWareHouse(),
        mApartment.isRenovation(),
        mApartment.isRss(),
        mApartment.isHandicapped(),
        mApartment.isUnit(),
        mApartment.isElevator(),
        mApartment.isBalcony(),
    };

    for (int i = 0; i < propertyState.length; i++) {
      mLabelToggles.get(i).setChecked(propertyState[i]);
      // The toggles are made non-clickable, so they only display the ad's features.
      mLabelToggles.get(i).setClickable(false);
    }
  }

  // Load the owner's profile image
  private void initUserImage() {
    // The apartment's token is used as the document id in "users".
    FirebaseFirestore.getInstance()
        .collection("users")
        .document(mApartment.getToken())
        .get()
        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
          @Override public void onComplete(Task<DocumentSnapshot> task) {
            if (task.isSuccessful()) {
              DocumentSnapshot snapshot = task.getResult();
              // When the document has no "image" field, the local no_pic_user drawable is loaded
              // instead. The circle placeholder shows while the image loads.
              Object userImageObject = snapshot.getString("image");
              Glide
                  .with(getApplicationContext())
                  .load(userImageObject == null ? getDrawable(R.drawable.no_pic_user) : userImageObject)
                  .apply(new RequestOptions()
                      .placeholder(R.drawable.circle_placeholder)
                      .centerCrop())
                  .into(mCircleImageViewUser);
            }
          }
        });
  }

  /**
   * ViewPump wraps the base context so its inflation interceptors apply to this activity's views.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  // Close the screen on back press
  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
    // The same fade transition is used for every exit and launch on this screen.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @OnClick(R.id.btn_over_view_back) void onButtonBackClicked() {
    finish();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  // Make a call
  @OnClick(R.id.btn_ad_call) void onButtonCallClicked() {
    // Unregistered users only get the register prompt.
    if (SubletUtils.isUserNotRegistered()) {
      SubletUtils.showMustRegisterMessage(
          SaleOverViewActivity.this,
          getString(R.string.must_register_to_contact_apartment_owner));
    } else {
      // The phone must be non-empty and must not equal the not_mentioned text. ACTION_DIAL opens
      // the dialer with the number filled in; it does not place the call.
      if (!mApartment.getPhone().isEmpty() &&
          !mApartment.getPhone().equals(getString(R.string.not_mentioned))) {
        final Intent intentToCall = new Intent(Intent.ACTION_DIAL);
        intentToCall.setData(Uri.parse("tel:" + mApartment.getPhone()));
        startActivity(intentToCall);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      } else {
        Snackbar.make(mViewPager, getString(R.string.phone_number_is_empty), Snackbar.LENGTH_LONG)
            .show();
      }
    }
  }

  // Open chat screen method
  @OnClick(R.id.btn_ad_chat) void onButtonChatClicked() {
    if (SubletUtils.isUserNotRegistered()) {
      SubletUtils
          .showMustRegisterMessage(SaleOverViewActivity.this, getString(R.string.must_register_to_use_chat));
    } else {
      // Chatting is blocked when the ad's token matches the logged-in user's token.
      if (!mApartment.getToken().equals(SubletUtils.getLoggedUserToken())) {
        final Intent intent = new Intent(this, ChatActivity.class);
        // Two ready-made opening messages, the second built from the ad's city and address.
        final ArrayList<String> chatList = new ArrayList<>();
        chatList.add("היי, האם הדירה עדיין אקטואלית?");
        chatList.add("שלום, זה בקשר לדירה שפרסמת ב"
            + mApartment.getCity() +
            " ברחוב " + mApartment.getAddress());
        // ChatActivity receives the owner token as "token" and the suggestions as
        // "apartment_data".
        intent.putExtra("token", mApartment.getToken());
        intent.putStringArrayListExtra("apartment_data", chatList);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      } else {
        Snackbar.make(mViewPager,
            getString(R.string.unable_to_start_chat_with_yourself),
            Snackbar.LENGTH_LONG)
            .show();
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sale_over_view);
    // Binding must come before init, because init uses the bound views.
    ButterKnife.bind(this);
    init();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Disposing stops any pending geocode or share work that would otherwise touch views after
    // destroy.
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
    // Bridge.clear pairs with Bridge.saveInstanceState in onSaveInstanceState.
    Bridge.clear(this);
  }

  // Locate the apartment on the map
  @Override public void onMapReady(final GoogleMap googleMap) {
    // The Geocoder uses the device locale, queries "city address" and asks for at most 1 result.
    // The lookup runs on the io scheduler, and its result is handled on the main thread, where the
    // map is used.
    final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
      Disposable disposable = Observable
          .fromCallable(() -> geocoder.getFromLocationName(mApartment.getCity() + " "
              + mApartment.getAddress(), 1))
          // No lookup (e.g. no network) counts as an empty result: the fallback point.
          .onErrorReturnItem(new ArrayList<>())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(addresses -> {
            // A null or empty result both fall back to the same fixed point at zoom 17. In that
            // case mLatitude and mLongitude keep their old values.
            if (addresses != null) {
              if (!addresses.isEmpty()) {
                Address address = addresses.get(0);
                // Stored for onRouteClicked.
                mLatitude = address.getLatitude();
                mLongitude = address.getLongitude();
                googleMap.addMarker(new MarkerOptions().position(
                    new LatLng(address.getLatitude(), address.getLongitude())));
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatitude(),
                    address.getLongitude()), 17.0f));
              } else {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(29.55805, 33.20733)));
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(29.55805,
                    33.20733), 17.0f));
              }
            } else {
              googleMap.addMarker(new MarkerOptions().position(new LatLng(29.55805, 33.20733)));
              googleMap.moveCamera(
                  CameraUpdateFactory.newLatLngZoom(new LatLng(29.55805,
                  33.20733), 17.0f));
            }
          });
      mCompositeDisposable.add(disposable);
  }

  // Route buttons click listener
  @OnClick(R.id.fab_route) void onRouteClicked() {
    // The geo URI has the form geo:lat,lng?q=lat,lng (address). For example, lat 1.5, lng 2.5 and
    // the address "A B" give geo:1.5,2.5?q=1.5,2.5 (A B).
    String address = mApartment.getCity() + " " + mApartment.getAddress();

    try {
      // The first attempt uses FLAG_ACTIVITY_NEW_TASK. If no activity handles it, the same URI is
      // tried without the flag. If that also fails, the outer catch shows app_not_installed.
      try {
        String uri = "geo:" + mLatitude + "," +
            mLongitude + "?q=" + mLatitude + "," +
            mLongitude + " (" + address + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      } catch (ActivityNotFoundException innerEx) {
        String uri = "geo:" + mLatitude + "," +
            mLongitude + "?q=" + mLatitude + "," +
            mLongitude + " (" + address + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
      }
    } catch (ActivityNotFoundException e) {
      Snackbar
          .make(mCircleImageViewUser,
              getString(R.string.app_not_installed),
              Snackbar.LENGTH_LONG).show();
    }
  }

  // Open owner profile
  @OnClick(R.id.tv_ad_name) void onNameClicked() {
    // The owner's profile opens by passing the ad's token, the same key used for chat.
    if (SubletUtils.isUserNotRegistered()) {
      SubletUtils.showMustRegisterMessage(SaleOverViewActivity.this,
          getString(R.string.must_register_to_view_user_profile));
    } else {
      Intent intent = new Intent(this, PublicUserProfileActivity.class);
      intent.putExtra("token", mApartment.getToken());
      startActivity(intent);
      overridePendingTransition(android.R.anim.fade_in,
          android.R.anim.fade_out);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Bridge stores the state outside the Bundle and is released in onDestroy.
    Bridge.saveInstanceState(this, outState);
  }

  @OnClick(R.id.btn_share_ad) void onShareButtonClicked(final View view) {
    // The indefinite snackbar is dismissed only once the share intent has started.
    Snackbar shareSnackbar = Snackbar.make(mViewPager, getString(R.string.sharing_please_wait),
        Snackbar.LENGTH_INDEFINITE);
    shareSnackbar.show();
    // The button is re-enabled after 2000 ms whether or not sharing has finished, which blocks
    // repeated taps during that time.
    view.setEnabled(false); // Disable button

    // Enable the button after 2 seconds
    new Handler().postDelayed(new Runnable() {
      public void run() {
        view.setEnabled(true);
      }
    }, 2000);

    // A 1 ms timer on the io scheduler moves the work off the main thread. Glide's submit().get()
    // blocks until the bitmap has loaded.
    Disposable disposable = Observable
        .timer(1, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .subscribe(l -> {
              Bitmap bitmap = Glide.with(getApplicationContext())
                  .asBitmap()
                  .load(mApartment.getImage())
                  .submit()
                  .get();

              // The share text holds a fixed lead-in line, then the city and address, then the
              // ad's link. The loaded bitmap is passed through the builder's a calls.
              new OmegaIntentBuilder(SaleOverViewActivity.this).share()
                  .text("מצאתי דירה בסאבלט פלוס שעשויה לעניין אותך:\n"
                      + mApartment.getCity() + ", "
                      + mApartment.getAddress() + "\n"
                      + mApartment.getLink())
                  .a(bitmap)
                  .a()
                  .startActivity();

              // Failures, such as a failed image load, go to SubletUtils.onError() instead of
              // reaching this line.
              shareSnackbar.dismiss();
            },
            SubletUtils.onError());

    mCompositeDisposable.add(disposable);
  }
}
