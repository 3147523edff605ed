/*
 * Collects a sale listing's property details on one page of the activity's upload pager. City,
 * address, price, size and entrance date come from text fields, and rooms, floor, parking,
 * bathrooms and toilets come from swipe selectors. onCreateView binds the views and then calls
 * init. init wires text-change subscriptions that hide each mandatory field's hint bubble once it
 * has text, fills the selectors, and ties the page indicator and scroll-down button to the scroll
 * position. On Next, city, address and price must be non-empty; then all ten values go to
 * SaleUploadPreferenceManager and the pager moves to index 3, while Back moves it to index 1.
 */
package com.valsaza.itamarreni.sublet.sale.upload.property_details;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.library.bubbleview.BubbleTextView;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;
import com.roughike.swipeselector.SwipeSelector;
import com.roughike.swipeselector.SwipeItem;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.sale.upload.SaleUploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

public class SalePropertyDetailsFragment extends Fragment {


    @BindView(R.id.sv_details)
    ScrollView mScrollView;
    @BindView(R.id.et_upload_city)
    AutoCompleteTextView mCity;
    @BindView(R.id.et_upload_address)
    AppCompatEditText mAddress;
    @BindView(R.id.et_upload_price)
    AppCompatEditText mPrice;
    @BindView(R.id.et_upload_size)
    AppCompatEditText mSize;
    @BindView(R.id.et_upload_date)
    AppCompatEditText mEntranceDate;
    /**
     * Hint bubbles for the three mandatory fields; the text-change subscriptions show each one
     * while its field is empty and hide it otherwise.
     */
    @BindView(R.id.btv_city)
    BubbleTextView mBubbleCity;
    @BindView(R.id.btv_address)
    BubbleTextView mBubbleAddress;
    @BindView(R.id.btv_price)
    BubbleTextView mBubblePrice;
    /**
     * Each selector's current item is read in onNextButtonClicked, so the strings given to its
     * items are the values that get saved.
     */
    @BindView(R.id.ss_rooms)
    SwipeSelector mSwipeSelectorRooms;
    @BindView(R.id.ss_floor)
    SwipeSelector mSwipeSelectorFloor;
    @BindView(R.id.ss_parking)
    SwipeSelector mSwipeSelectorParking;
    @BindView(R.id.ss_bathrooms)
    SwipeSelector mSwipeSelectorBathrooms;
    @BindView(R.id.ss_toilets)
    SwipeSelector mSwipeSelectorToilets;
    @BindView(R.id.btn_scroll_down)
    Button mButtonScrollDown;

    /**
     * Holds the three text-change subscriptions added in init; it is disposed in onDestroy, not
     * onDestroyView.
     */
    private CompositeDisposable mCompositeDisposable;
    /** Kept so that onDestroyView removes it from the window's observer. */
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;


    public SalePropertyDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Must run after ButterKnife.bind, since every step touches bound views, and the container
     * must exist before the init helpers add their subscriptions to it.
     */
    private void init() {
        mCompositeDisposable = new CompositeDisposable();
        initCityPicker();
        initPropertyAddress();
        initPropertyPrice();
        initSwipeSelectors();
        // The indicator belongs to the host activity's layout rather than this fragment's, so it
        // is found through getActivity() and captured by the listener below.
        PageIndicatorView indicator =
                getActivity().findViewById(R.id.pageIndicatorView);
        // The listener is assigned to mScrollListener inside the call so the very same instance
        // can be removed later.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(
                mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int y = mScrollView.getScrollY();
                        // Only the exact top shows the indicator and the scroll-down button: a
                        // scroll Y of 0 shows both, while any offset, even 1 pixel, hides both.
                        // INVISIBLE keeps their layout space, so toggling them does not shift
                        // other views.
                        if (y == 0) {
                            indicator.setVisibility(View.VISIBLE);
                            mButtonScrollDown.setVisibility(View.VISIBLE);
                        } else {
                            indicator.setVisibility(View.INVISIBLE);
                            mButtonScrollDown.setVisibility(View.INVISIBLE);
                        }
                    }
                }
        );
    }

    private void initCityPicker() {
        // Suggestions come from the city_array string resource; the text view filters them as the
        // user types but still accepts any text.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, getContext().getResources().getStringArray(R.array.city_array));
        mCity.setAdapter(adapter);
        // textChanges emits the current text on subscribing as well as on each change, so the
        // bubble is set correctly right away.
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mCity).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            mBubbleCity.setVisibility(View.GONE);
                        } else {
                            mBubbleCity.setVisibility(View.VISIBLE);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void initPropertyAddress() {
        // Same pattern as the city field, with errors passed to SubletUtils.onError().
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mAddress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            mBubbleAddress.setVisibility(View.GONE);
                        } else {
                            mBubbleAddress.setVisibility(View.VISIBLE);
                        }
                    }
                }, SubletUtils.onError());
        mCompositeDisposable.add(disposable);
    }

    private void initPropertyPrice() {
        // Same pattern again, for the price field and its bubble.
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mPrice)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 0) {
                            mBubblePrice.setVisibility(View.GONE);
                        } else {
                            mBubblePrice.setVisibility(View.VISIBLE);
                        }
                    }
                }, SubletUtils.onError());
        mCompositeDisposable.add(disposable);
    }

    /**
     * The saved values are read from the title of each selected item, except the floor selector,
     * which is read from its description. Reordering the strings in these items changes what gets stored.
     */
    private void initSwipeSelectors() {
        // SwipeItem takes an id, a title and a description. Rooms items 0 to 5 have titles "1" to
        // "6", and the last item's title is not a plain digit, so the stored rooms value is not
        // always numeric.
        SwipeItem item0 = new SwipeItem(0, "1", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item1 = new SwipeItem(1, "2", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item2 = new SwipeItem(2, "3", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item3 = new SwipeItem(3, "4", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item4 = new SwipeItem(4, "5", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item5 = new SwipeItem(5, "6", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        SwipeItem item6 = new SwipeItem(6, "\u05de\u05e2\u05dc 6", "\u05d7\u05d3\u05e8\u05d9\u05dd");
        mSwipeSelectorRooms.setItems(item0, item1, item2, item3, item4, item5, item6);

        SwipeItem parking0 = new SwipeItem(0, "\u05d0\u05d9\u05df", "\u05d7\u05e0\u05d9\u05d4");
        SwipeItem parking1 = new SwipeItem(1, "1", "\u05d7\u05e0\u05d9\u05d5\u05ea");
        SwipeItem parking2 = new SwipeItem(2, "2", "\u05d7\u05e0\u05d9\u05d5\u05ea");
        SwipeItem parking3 = new SwipeItem(3, "\u05de\u05e2\u05dc 2", "\u05d7\u05e0\u05d9\u05d5\u05ea");
        mSwipeSelectorParking.setItems(parking0, parking1, parking2, parking3);

        // Only in this selector does the description carry the value: items 1 to 8 have
        // descriptions "1" to "8", and the titles of those items are display text.
        SwipeItem floor0 = new SwipeItem(0, "\u05e7\u05d5\u05de\u05ea", "\u05e7\u05e8\u05e7\u05e2");
        SwipeItem floor1 = new SwipeItem(1, "\u05e7\u05d5\u05de\u05d4", "1");
        SwipeItem floor2 = new SwipeItem(2, "\u05e7\u05d5\u05de\u05d4", "2");
        SwipeItem floor3 = new SwipeItem(3, "\u05e7\u05d5\u05de\u05d4", "3");
        SwipeItem floor4 = new SwipeItem(4, "\u05e7\u05d5\u05de\u05d4", "4");
        SwipeItem floor5 = new SwipeItem(5, "\u05e7\u05d5\u05de\u05d4", "5");
        SwipeItem floor6 = new SwipeItem(6, "\u05e7\u05d5\u05de\u05d4", "6");
        SwipeItem floor7 = new SwipeItem(7, "\u05e7\u05d5\u05de\u05d4", "7");
        SwipeItem floor8 = new SwipeItem(8, "\u05e7\u05d5\u05de\u05d4", "8");
        SwipeItem floor9 = new SwipeItem(9, "\u05e7\u05d5\u05de\u05d4", "\u05de\u05e2\u05dc 8");
        mSwipeSelectorFloor.setItems(floor0, floor1, floor2, floor3, floor4, floor5, floor6, floor7, floor8, floor9);

        SwipeItem bathroom0 = new SwipeItem(0, "1", "\u05de\u05e7\u05dc\u05d7\u05ea");
        SwipeItem bathroom1 = new SwipeItem(1, "2", "\u05de\u05e7\u05dc\u05d7\u05d5\u05ea");
        SwipeItem bathroom2 = new SwipeItem(2, "\u05de\u05e2\u05dc 2", "\u05de\u05e7\u05dc\u05d7\u05d5\u05ea");
        mSwipeSelectorBathrooms.setItems(bathroom0, bathroom1, bathroom2);

        SwipeItem toilet0 = new SwipeItem(0, "\u05d0\u05d9\u05df", "\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd");
        SwipeItem toilet1 = new SwipeItem(0, "1", "\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd");
        SwipeItem toilet2 = new SwipeItem(0, "2", "\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd");
        SwipeItem toilet3 = new SwipeItem(0, "3", "\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd");
        SwipeItem toilet4 = new SwipeItem(0, "\u05de\u05e2\u05dc 3", "\u05e9\u05d9\u05e8\u05d5\u05ea\u05d9\u05dd");
        mSwipeSelectorToilets.setItems(toilet0, toilet1, toilet2, toilet3, toilet4);
    }

    public static SalePropertyDetailsFragment newInstance() {
        return new SalePropertyDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sale_property_details, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that is destroyed without onCreateView having run,
        // where init never created the container.
        if ((mCompositeDisposable != null) && (!mCompositeDisposable.isDisposed())) {
            mCompositeDisposable.dispose();
        }
    }

    @OnClick(R.id.btn_property_details_back)
    void onBackButtonClicked() {
        // The pager is looked up on the activity, so this works only while the fragment is
        // attached to an activity whose layout contains vp_upload.
        ViewPager viewPager = getActivity().findViewById(R.id.vp_upload);
        viewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.et_upload_date)
    void onEntranceDateClicked() {
        // DatePickerDialog takes year, month and day in that order, so index 2 of the list feeds
        // the year, index 1 the month and index 0 the day.
        ArrayList<Integer> date = SubletUtils.getCurrentDate();
        DatePickerDialog picker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from zero, hence month + 1. For example, day 5 with
                // month index 2 gives text starting "5/3/". The %s conversion adds no zero
                // padding.
                String entranceDate = String.format(Locale.getDefault(), "%s/%s/%s", dayOfMonth, month + 1, year);
                mEntranceDate.setText(entranceDate);
            }
        }, date.get(2), date.get(1), date.get(0));
        picker.show();
    }

    @OnClick(R.id.btn_scroll_down)
    void onScrollDownClicked() {
        // fullScroll moves to the bottom, which also fires the scroll listener. The button is
        // hidden here directly as well.
        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        mButtonScrollDown.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_property_details_next)
    void onNextButtonClicked() {
        // The keyboard is hidden before any check, so it closes whether validation passes or not.
        SubletUtils.hideKeyboard(getActivity(), getView());
        View anchor;
        String alert;
        // Checks run in the order city, address, price, and only the first missing field is
        // reported. Size and entrance date are optional and may be saved as empty strings.
        if (!mCity.getText().toString().isEmpty()) {
            if (!mAddress.getText().toString().isEmpty()) {
                if (!mPrice.getText().toString().isEmpty()) {
                    String city = mCity.getText().toString();
                    String address = mAddress.getText().toString();
                    String roomsNum = mSwipeSelectorRooms.getSelectedItem().title;
                    String parking = mSwipeSelectorParking.getSelectedItem().title;
                    String floor = mSwipeSelectorFloor.getSelectedItem().description;
                    String bathrooms = mSwipeSelectorBathrooms.getSelectedItem().title;
                    String toilets = mSwipeSelectorToilets.getSelectedItem().title;
                    String size = mSize.getText().toString();
                    // Price and size are stored as raw text, with no numeric parsing or range
                    // check.
                    String price = mPrice.getText().toString();
                    String entranceDate = mEntranceDate.getText().toString();

                    // The argument order differs from the field order: size and price come before
                    // the entrance date, and bathrooms and toilets come last. Keep it matched to
                    // the parameters of savePropertyDetails.
                    SaleUploadPreferenceManager.savePropertyDetails(city, address, roomsNum, parking,
                            floor, size, price, entranceDate, bathrooms, toilets);

                    ViewPager viewPager = getActivity().findViewById(R.id.vp_upload);
                    // The pager moves to index 3 only after the details have been saved.
                    viewPager.setCurrentItem(3, true);
                } else {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    anchor = mCity;
                    alert = getString(R.string.must_provide_price);
                    Snackbar.make(anchor, alert, Snackbar.LENGTH_LONG).show();
                }
            } else {
                // Snackbar.make walks up from the anchor to find a parent to show in, so the
                // anchor only picks the view hierarchy, not where the message appears.
                anchor = mAddress;
                alert = getString(R.string.address_field_mandatory);
                Snackbar.make(anchor, alert, Snackbar.LENGTH_LONG).show();
            }
        } else {
            anchor = mCity;
            alert = getString(R.string.mandatory_city_field);
            Snackbar.make(anchor, alert, Snackbar.LENGTH_LONG).show();
        }
    }

}
