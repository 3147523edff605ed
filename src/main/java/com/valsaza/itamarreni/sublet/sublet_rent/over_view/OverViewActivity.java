/*
 * Shows one rental ad in full. The Apartment comes either as a parcelable extra or, when there is
 * none, from a dynamic link whose URL names a Firestore collection and document. Once an Apartment
 * is held, initApartment fills the text fields, the included-cost icons, the owner photo, the
 * image pager, the read-only feature toggles and the map. Geocoding for the map and the share
 * action run as RxJava subscriptions kept in one CompositeDisposable, which onDestroy disposes.
 * The call, chat and profile buttons check registration first, then open other screens with a fade
 * transition.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.over_view;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.diagonallayout.DiagonalLayout;
import com.github.library.bubbleview.BubbleTextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.rd.PageIndicatorView;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.chat.ChatActivity;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.public_user_profile.PublicUserProfileActivity;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.livefront.bridge.Bridge;
import com.ToxicBakery.viewpager.transforms.ZoomOutTransformer;
import com.omega_r.libs.omegaintentbuilder.OmegaIntentBuilder;

/**
 * The activity is also the map callback. onMapReady only runs after initMap asks for the map, and
 * initMap is only reached from initApartment, so mApartment is already set when it reads it.
 */
public class OverViewActivity extends AppCompatActivity implements OnMapReadyCallback {
    @BindView(R.id.tv_ad_name)
    TextView mTextViewName;
    @BindView(R.id.tv_over_view_tax)
    TextView mTextViewTax;
    @BindView(R.id.tv_over_view_water)
    TextView mTextViewWater;
    @BindView(R.id.tv_over_view_electricity)
    TextView mTextViewElectricity;
    @BindView(R.id.tv_ad_city)
    TextView mTextViewCity;
    @BindView(R.id.tv_ad_address)
    TextView mTextViewAddress;
    @BindView(R.id.tv_ad_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_ad_from_date)
    TextView mTextViewFromDate;
    @BindView(R.id.tv_ad_price)
    BubbleTextView mTextViewPrice;
    @BindView(R.id.tv_ad_to_date)
    TextView mTextViewToDate;
    @BindView(R.id.tv_ad_floor)
    TextView mTextViewFloor;
    @BindView(R.id.tv_ad_partners)
    TextView mTextViewPartners;
    @BindView(R.id.tv_ad_rooms)
    TextView mTextViewRooms;
    @BindView(R.id.tv_ad_size)
    TextView mTextViewSize;
    @BindView(R.id.btn_finish)
    Button mButtonFinish;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView mStepIndicator;
    @BindView(R.id.vp_images)
    ViewPager mViewPager;
    @BindView(R.id.civ_ad_user_image)
    CircularImageView mCircleImageViewUser;
    /**
     * The order of these ids must match the order of flags built in initPropertyContent, which
     * pairs them by index: index 0 (ct_ac) takes isAirConditioner, and index 11 (ct_parking) takes
     * isParking.
     */
    @BindViews({R.id.ct_ac, R.id.ct_pet, R.id.ct_bathroom, R.id.ct_garden, R.id.ct_warehouse, R.id.ct_renovation
            , R.id.ct_furniture, R.id.ct_elevator, R.id.ct_unit, R.id.ct_waterheat, R.id.ct_balcony, R.id.ct_parking})
    List<LabelToggle> mLabelToggles;
    @BindView(R.id.dl_real_estate)
    DiagonalLayout mDiagonalLayoutRealEstate;

    /**
     * Stays null until the extra is read or the Firestore fetch succeeds. The click handlers
     * dereference it without a check.
     */
    private Apartment mApartment;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Image URLs for the pager, filled by initImageList before the adapter is built.
     */
    private List<String> mImageList;
    /**
     * Set only when geocoding finds an address. They stay 0.0 before then and when the fallback
     * point is shown. onRouteClicked reads them.
     */
    private double mLatitude, mLongitude;

    /**
     * Cuts two parts out of the link text: the part after the last "/" up to the last "~" is the
     * city, and the part after that "~" up to the last "?" is the id. For example,
     * ".../TelAviv~abc123?ref=1" gives city "TelAviv" and dataID "abc123". The link must contain
     * "/", "~" and "?" in that order for both substrings to be valid.
     */
    private void getDataFromDeepLink(Uri deepLink) {
        String city = deepLink.toString().substring(deepLink.toString().lastIndexOf("/") + 1, deepLink.toString().lastIndexOf("~"));
        String dataID = deepLink.toString().substring(deepLink.toString().lastIndexOf("~") + 1, deepLink.toString().lastIndexOf("?"));

        // The city names the collection and the id names the document. Only when the fetch succeeds
        // are mApartment and the screen filled; otherwise the screen stays empty.
        FirebaseFirestore.getInstance()
                .collection(city)
                .document(dataID)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // A failed fetch is ignored, so the views keep their layout defaults.
                        if (task.isSuccessful()) {
                            mApartment = task.getResult().toObject(Apartment.class);
                            // The linked ad no longer exists.
                            if (mApartment == null) {
                                finish();
                                return;
                            }

                            initApartment();
                        }
                    }
                });
    }

    /**
     * Creates the list and the disposable container before either path can reach initApartment or
     * onMapReady, because both use them. Views must already be bound, since mButtonFinish is
     * touched here.
     */
    private void init() {
        mImageList = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();

        mButtonFinish.setVisibility(View.GONE);

        // The extra path fills the screen at once. The link path fills it later, from an
        // asynchronous callback.
        if (getIntent().hasExtra("apartment")) {
            mApartment = getIntent().getExtras().getParcelable("apartment");
            initApartment();
        } else {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(this.getIntent())
                    .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // Reads the URI from the activity's own intent, not from
                            // pendingDynamicLinkData. If the intent carries no data, the user only
                            // sees a toast.
                            Uri deepLink = getIntent().getData();

                            if (deepLink != null) {
                                getDataFromDeepLink(deepLink);
                            } else {
                                Toast.makeText(OverViewActivity.this, R.string.invalid_link, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }

    }

    /**
     * Builds the adapter over mImageList, so initImageList must run first. With at most five
     * images, an offscreen limit of 5 keeps every page loaded. The indicator is bound after the
     * adapter is set, so it sees the page count.
     */
    private void initAdapter() {
        SmallViewPagerImageAdapter adapter = new SmallViewPagerImageAdapter(this, mImageList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPageTransformer(false, new ZoomOutTransformer()); // animation design
        mStepIndicator.setViewPager(mViewPager);
    }

    /**
     * City, address, description and both dates must be non-null, because trim or isEmpty is
     * called on them. An empty description or date shows the not_mentioned text instead.
     */
    private void initApartment() {
        mTextViewName.setText(mApartment.getName());
        mTextViewCity.setText(mApartment.getCity().trim());
        mTextViewAddress.setText(mApartment.getAddress().trim());
        mTextViewDescription.setText(mApartment.getDescription().isEmpty() ? getString(R.string.not_mentioned) : mApartment.getDescription().trim());
        mTextViewFromDate.setText(mApartment.getFromDate().isEmpty() ? getString(R.string.not_mentioned) : mApartment.getFromDate());
        mTextViewPrice.setText(SubletUtils.getPriceAccordingToContract(this, mApartment.getContractType(), mApartment.getPrice()));
        mTextViewToDate.setText(mApartment.getToDate().isEmpty() ? getString(R.string.not_mentioned) : mApartment.getToDate());

        mTextViewFloor.setText(String.format(getString(R.string.over_view_floor), mApartment.getFloor()));
        mTextViewPartners.setText(String.format(getString(R.string.over_view_partners), mApartment.getPartners()));
        mTextViewRooms.setText(String.format(getString(R.string.over_view_rooms), mApartment.getRooms()));
        // Shows the size after the localized "meter" label, for example "label: 80".
        mTextViewSize.setText(String.format("%s: %s", getResources().getString(R.string.meter), mApartment.getSize()));

        mDiagonalLayoutRealEstate.setVisibility(mApartment.isRealEstate() ? View.VISIBLE : View.GONE); // if It's a real estate, else gone

        // initImageList must come before initAdapter, because the adapter reads the list it fills.
        // initMap comes last and starts the asynchronous map setup.
        initIncludedTaxes();
        initUserImage();
        initImageList();
        initAdapter();
        initPropertyContent();
        initMap();
    }

    /**
     * The main image is always added. Each extra image is added only when it is not exactly "".
     * Objects.equals accepts null, and null is not equal to "", so a null extra is still added.
     * Example: image "a", image1 "", image2 "b", image3 "", image4 "" gives ["a", "b"], which is
     * two pages.
     */
    private void initImageList() {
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
    }

    /**
     * Each of the three cost rows gets a check or an x icon at its end side, depending on whether
     * that cost is included.
     */
    private void initIncludedTaxes() {
        mTextViewTax.setCompoundDrawablesRelativeWithIntrinsicBounds
                (null, null, mApartment.isTaxIncluded() ? getResources().getDrawable(R.drawable.check) : getResources().getDrawable(R.drawable.x), null);
        mTextViewWater.setCompoundDrawablesRelativeWithIntrinsicBounds
                (null, null, mApartment.isWaterIncluded() ? getResources().getDrawable(R.drawable.check) : getResources().getDrawable(R.drawable.x), null);
        mTextViewElectricity.setCompoundDrawablesRelativeWithIntrinsicBounds
                (null, null, mApartment.isElectricityIncluded() ? getResources().getDrawable(R.drawable.check) : getResources().getDrawable(R.drawable.x), null);

    }

    /**
     * Reuses a map fragment already in R.id.map, for example one restored after recreation.
     * Otherwise it creates one and adds it. Either way, getMapAsync later calls onMapReady on this
     * activity.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
    }

    private void initPropertyContent() {
        Boolean[] propertyBooleans = new Boolean[]{mApartment.isAirConditioner(), mApartment.isPet(),
                mApartment.isBathroom(), mApartment.isGarden(), mApartment.isWareHouse(),
                mApartment.isRenovation(), mApartment.isFurniture(), mApartment.isElevator(),
                mApartment.isUnit(), mApartment.isWaterHeat(), mApartment.isBalcony(), mApartment.isParking()};

        for (int i = 0; i < propertyBooleans.length; i++) {
            mLabelToggles.get(i).setChecked(propertyBooleans[i]);
            // Disabling clicks makes the toggles display only. They still show their checked
            // state.
            mLabelToggles.get(i).setClickable(false); // user can't change what is selected
        }
    }

    /**
     * Looks up the owner's document in "users", keyed by the apartment token. If the "image" field
     * is missing, the no_pic_user drawable is loaded instead. A circular placeholder shows while
     * loading. A failed lookup leaves the view unchanged.
     */
    private void initUserImage() {
        FirebaseFirestore.getInstance()
                .collection("users")
                .document(mApartment.getToken())
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            Object image = task.getResult().getString("image");

                            Glide.with(getApplicationContext())
                                    .load(image == null ? getDrawable(R.drawable.no_pic_user) : image)
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.circle_placeholder)
                                            .centerCrop())
                                    .into(mCircleImageViewUser);
                        }
                    }
                });
    }

    /**
     * Wraps the base context so that ViewPump's interceptors apply to every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Closes with a fade, like the back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.btn_over_view_back)
    void onButtonBackClicked() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * A phone number counts as missing when it is empty or equals the not_mentioned text.
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    @OnClick(R.id.btn_ad_call)
    void onButtonCallClicked() {
        if (SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(this, getString(R.string.must_register_to_contact_apartment_owner));
        } else {
            if (mApartment.getPhone().isEmpty() || mApartment.getPhone().equals(getString(R.string.not_mentioned))) {
                Snackbar.make(mViewPager, getString(R.string.phone_number_is_empty), Snackbar.LENGTH_LONG).show();
            } else {
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + mApartment.getPhone()));
                startActivity(call);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Chat is refused when the ad's token equals the logged-in user's token. Otherwise
     * ChatActivity gets the owner token and two preset message texts. The second text includes the
     * ad's city and address.
     */
    @OnClick(R.id.btn_ad_chat)
    void onButtonChatClicked() {
        if (SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(this, getString(R.string.must_register_to_use_chat));
        } else {
            if (!mApartment.getToken().equals(SubletUtils.getLoggedUserToken())) {
                Intent intent = new Intent(OverViewActivity.this, ChatActivity.class);
                ArrayList<String> info = new ArrayList<>();

                info.add("היי, האם הדירה עדיין אקטואלית?");
                info.add("שלום, זה בקשר לדירה שפרסמת ב" + mApartment.getCity() + " ברחוב " + mApartment.getAddress());

                intent.putExtra("token", mApartment.getToken());
                intent.putStringArrayListExtra("apartment_data", info);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Snackbar.make(mViewPager, getString(R.string.unable_to_start_chat_with_yourself), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * ButterKnife.bind must run before init, which touches bound views. Bridge restores saved
     * fields before init runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view);

        ButterKnife.bind(this);
        Bridge.restoreInstanceState(this, savedInstanceState);

        init();
    }

    /**
     * Disposing cancels pending geocoding and share work, so their callbacks do not touch a
     * destroyed screen. Bridge.clear drops this instance's saved state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        Bridge.clear(this);
    }

    /**
     * Asks for at most one match for "city address". When there is a match, the map shows a marker
     * and zooms to 17 on it. The else branch shows a fixed point at the same zoom but leaves
     * mLatitude and mLongitude unchanged.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The lookup runs inside fromCallable, on the io thread. If it fails (for example no
        // network), it counts as an empty result, which marks the fallback point.
        Geocoder geocoder = new Geocoder(OverViewActivity.this, Locale.getDefault());

            Disposable disposable = Observable
                    .fromCallable(() -> geocoder.getFromLocationName(mApartment.getCity() + " " + mApartment.getAddress(), 1))
                    .onErrorReturnItem(new ArrayList<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Address>>() {
                        @Override
                        public void accept(List<Address> addresses) throws Exception {
                            if (addresses != null && !addresses.isEmpty()) {
                                Address location = addresses.get(0);
                                mLatitude = location.getLatitude();
                                mLongitude = location.getLongitude();

                                googleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(location.getLatitude(), location.getLongitude())));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17.0f));
                            } else {
                                googleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(29.55805, 33.20733)));
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.55805, 33.20733), 17.0f));
                            }
                        }
                    });

            // Added to the shared container, so onDestroy can cancel it.
            mCompositeDisposable.add(disposable);
    }

    /**
     * Tapping the ad name opens the owner's public profile, keyed by the same token used for chat,
     * but only for registered users.
     */
    @OnClick(R.id.tv_ad_name)
    void onNameClicked() {
        if (SubletUtils.isUserNotRegistered()) {
            SubletUtils.showMustRegisterMessage(this, getString(R.string.must_register_to_view_user_profile));
        } else {
            Intent intent = new Intent(OverViewActivity.this, PublicUserProfileActivity.class);
            intent.putExtra("token", mApartment.getToken());
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Builds a geo URI from the stored coordinates with the address as the label. For example,
     * 32.1 and 34.8 with "City Street" give "geo:32.1,34.8?q=32.1,34.8 (City Street)". If no app
     * handles it with NEW_TASK, the same URI is tried again without the flag, and then a snackbar
     * is shown.
     */
    @OnClick(R.id.fab_route)
    void onRouteClicked() {
        String location = mApartment.getCity() + " " + mApartment.getAddress();
        String uriString = "";
        try {
            String uriBegin = "geo:" + mLatitude + "," + mLongitude;
            String query = mLatitude + "," + mLongitude + " (" + location + ")";
            uriString = uriBegin + "?q=" + query;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
            } catch (ActivityNotFoundException noSuccess) {
                Snackbar.make(mCircleImageViewUser, getString(R.string.app_not_installed), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Bridge saves this activity's state alongside the normal Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Bridge.saveInstanceState(this, savedInstanceState);
    }

    /**
     * The snackbar stays up until the share starts or fails. The button is disabled for 2000 ms to
     * block repeated taps.
     */
    @OnClick(R.id.btn_share_ad)
    void onShareButtonClicked(final View v) {
        final Snackbar snackbar = Snackbar.make(mViewPager, getString(R.string.sharing_please_wait), BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.show();

        v.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 2000);

        // The 1 ms timer moves the callback off the main thread, where futureTarget.get() can
        // block while Glide downloads the main image as a bitmap.
        Disposable disposable = Observable
                .timer(1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(mApartment.getImage())
                                .submit();

                        // The share text joins a preset intro, the city and address, and the ad
                        // link, separated by line breaks. The downloaded bitmap is passed to
                        // a(...), and the snackbar is dismissed once the share activity has
                        // started.
                        new OmegaIntentBuilder(OverViewActivity.this).share().text("מצאתי דירה בסאבלט פלוס שעשויה לעניין אותך:\n" + mApartment.getCity() + ", " + mApartment.getAddress() + "\n" + mApartment.getLink()).a(futureTarget.get()).a().startActivity();
                        snackbar.dismiss();
                    }
                }, throwable -> snackbar.dismiss());

        // Kept in the container, so leaving the screen cancels a share that has not finished. The
        // error consumer dismisses the snackbar, so it does not stay up forever.
        mCompositeDisposable.add(disposable);
    }
}
