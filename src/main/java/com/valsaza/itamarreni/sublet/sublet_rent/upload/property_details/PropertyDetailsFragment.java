/*
 * Handles one page of a listing upload flow hosted in a ViewPager. Here the user types city,
 * address, price and size, and picks contract type, rooms, partners and floor from swipe
 * selectors. onCreateView binds the views with ButterKnife and then calls init. init subscribes to
 * text changes so that each hint bubble hides once its field has text, fills the selectors, and
 * links the page indicator and scroll-down button to the scroll position. The next button checks
 * city, address and price in that order, saves every value through UploadPreferenceManager and
 * moves the pager to item 3.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload.property_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.valsaza.itamarreni.sublet.sublet_rent.upload.UploadPreferenceManager;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PropertyDetailsFragment extends Fragment {

  @BindView(R.id.et_upload_city)
  AutoCompleteTextView mCity;
  @BindView(R.id.btv_city)
  BubbleTextView mBubbleCity;
  @BindView(R.id.et_upload_address)
  AppCompatEditText mAddress;
  @BindView(R.id.ss_contract)
  SwipeSelector mSwipeSelectorContract;
  @BindView(R.id.ss_rooms)
  SwipeSelector mSwipeSelectorRoom;
  @BindView(R.id.ss_partners)
  SwipeSelector mSwipeSelectorPartners;
  @BindView(R.id.ss_floor)
  SwipeSelector mSwipeSelectorFloor;
  @BindView(R.id.et_upload_price)
  AppCompatEditText mPrice;
  @BindView(R.id.et_upload_size)
  AppCompatEditText mSize;
  @BindView(R.id.btv_address)
  BubbleTextView mBubbleAddress;
  @BindView(R.id.btv_price)
  BubbleTextView mBubblePrice;
  @BindView(R.id.sv_details)
  ScrollView mScrollView;
  @BindView(R.id.btn_scroll_down)
  Button mButtonScrollDown;

  /**
   * Collects the text-change subscriptions made in init so that onDestroy can end them all in one
   * call.
   */
  private CompositeDisposable mCompositeDisposable;

  public static PropertyDetailsFragment newInstance() {
    return new PropertyDetailsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_property_details, container, false);
    // Binding has to happen before init, because init reads the bound fields and they would still
    // be null without it.
    ButterKnife.bind(this, view);

    init();

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The null check covers a fragment destroyed before any view was created, when init never ran.
    if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
  }


  private void init() {

    // Must exist before the three init calls below, since each of them adds its subscription to
    // it.
    mCompositeDisposable = new CompositeDisposable();

    initCityPicker();

    initPropertyAddress();

    initPropertyPrice();

    initSwipeSelectors();

    // The indicator is looked up in the hosting activity's layout, not in this fragment's view.
    final PageIndicatorView indicator = getActivity().findViewById(R.id.pageIndicatorView);
    mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {

        // Both views show only at the very top: scrollY 0 gives VISIBLE, while any scroll, even 1
        // pixel, gives INVISIBLE.
        int visibility = mScrollView.getScrollY() == 0 ? View.VISIBLE : View.INVISIBLE;
        indicator.setVisibility(visibility);
        mButtonScrollDown.setVisibility(visibility);

      }
    });
  }


  private void initCityPicker() {

    // Suggestions come from a string array resource, but the next button only checks that the
    // field is non-empty, so free text not in the list is accepted too.
    mCity.setAdapter(new ArrayAdapter<>(getActivity(),
        android.R.layout.simple_list_item_1,
        getContext().getResources().getStringArray(R.array.city_array)));

    // RxBinding's textChanges emits the current text on subscribe, so the bubble state is right
    // from the start: an empty field shows the bubble, and "a" hides it.
    Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mCity)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
          mBubbleCity.setVisibility(charSequence.length() > 0 ? View.GONE : View.VISIBLE);
        }
      });

      mCompositeDisposable.add(disposable);
  }

  /**
   * Same show/hide rule for the address bubble, with errors routed to SubletUtils.onError.
   */
  private void initPropertyAddress() {
    Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mAddress)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
          mBubbleAddress.setVisibility(charSequence.length() > 0 ? View.GONE : View.VISIBLE);
        }
      }, SubletUtils.onError());

      mCompositeDisposable.add(disposable);
  }

  /**
   * Same rule for the price bubble, with errors also routed to SubletUtils.onError.
   */
  private void initPropertyPrice() {
    Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mPrice)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
          mBubblePrice.setVisibility(charSequence.length() > 0 ? View.GONE : View.VISIBLE);
        }
      }, SubletUtils.onError());

      mCompositeDisposable.add(disposable);

  }

  /**
   * Each SwipeItem's int matches its position. onNextButtonClicked stores the description for
   * contract and floor, but the title for rooms and partners, so changing a label changes the
   * saved value.
   */
  private void initSwipeSelectors() {


    mSwipeSelectorContract
      .setItems(new SwipeItem(0, "חוזה", "שכירות"),
        new SwipeItem(1, "חוזה", "סאבלט"));


    // The last item stands for every count above six, so the saved value is that label rather than
    // a number.
    mSwipeSelectorRoom
      .setItems(new SwipeItem(0, "1", "חדרים"), new SwipeItem(1, "2", "חדרים"),
        new SwipeItem(2, "3", "חדרים"), new SwipeItem(3, "4", "חדרים"),
        new SwipeItem(4, "5", "חדרים"), new SwipeItem(5, "6", "חדרים"),
        new SwipeItem(6, "מעל 6", "חדרים"));

    mSwipeSelectorPartners
      .setItems(new SwipeItem(0, "אין", "שותפים"), new SwipeItem(1, "1", "שותף"),
        new SwipeItem(2, "2", "שותפים"), new SwipeItem(3, "3", "שותפים"),
        new SwipeItem(4, "4", "שותפים"), new SwipeItem(5, "מעל 4", "שותפים"));

    mSwipeSelectorFloor
      .setItems(new SwipeItem(0, "קומת", "קרקע"), new SwipeItem(1, "קומה", "1"),
        new SwipeItem(2, "קומה", "2"), new SwipeItem(3, "קומה", "3"),
        new SwipeItem(4, "קומה", "4"), new SwipeItem(5, "קומה", "5"),
        new SwipeItem(6, "קומה", "6"), new SwipeItem(7, "קומה", "7"),
        new SwipeItem(8, "קומה", "8"), new SwipeItem(9, "קומה", "מעל 8"));
  }

  /**
   * After the jump to the bottom the button is hidden, and the scroll listener shows it again only
   * when scrollY returns to 0.
   */
  @OnClick(R.id.btn_scroll_down)
  void onScrollDownClicked() {
    mScrollView.fullScroll(View.FOCUS_DOWN);
    mButtonScrollDown.setVisibility(View.INVISIBLE);
  }

  /**
   * Moves the activity's pager back to the fixed item 1 with a smooth scroll.
   */
  @OnClick(R.id.btn_property_details_back)
  void onBackButtonClicked() {
    ((ViewPager) getActivity().findViewById(R.id.vp_upload)).setCurrentItem(1, true);
  }

  @OnClick(R.id.tv_property_details_next)
  void onNextButtonClicked() {

    // The keyboard is hidden first, whether or not validation passes.
    SubletUtils.hideKeyboard(getActivity(), getView());

    // The first empty field among city, address and price gets its own message and stops the save;
    // size is optional and is saved even when empty.
    if(!mCity.getText().toString().isEmpty()) {
      if (!mAddress.getText().toString().isEmpty()) {
        if(!mPrice.getText().toString().isEmpty()) {

          // Only the contract label is converted, through SubletUtils.getContractType with the
          // context; the other selectors pass their labels unchanged.
          UploadPreferenceManager.savePropertyDetails(mCity.getText().toString(), mAddress.getText().toString(),
            SubletUtils.getContractType(getContext(), mSwipeSelectorContract.getSelectedItem().description), mSwipeSelectorRoom.getSelectedItem().title,
            mSwipeSelectorPartners.getSelectedItem().title, mSwipeSelectorFloor.getSelectedItem().description,
            mSize.getText().toString(), mPrice.getText().toString());

          ViewPager viewPager = getActivity().findViewById(R.id.vp_upload);
          // Item 3 follows this page in the upload pager.
          viewPager.setCurrentItem(3, true);
        } else {
          // Scrolls down to reveal the price field. Snackbar.make uses mCity only to find a parent
          // to show in.
          mScrollView.fullScroll(View.FOCUS_DOWN);
          Snackbar.make(mCity, getString(R.string.must_provide_price), Snackbar.LENGTH_LONG).show();
        }
      } else {
        Snackbar.make(mAddress, getString(R.string.address_field_mandatory), Snackbar.LENGTH_LONG).show();
      }
    } else {
      Snackbar.make(mCity, getString(R.string.mandatory_city_field), Snackbar.LENGTH_LONG).show();
    }


  }
}
