/*
 * Shows a dialog for filtering sale ads by rooms, parking, toilets, bathrooms, amenity toggles,
 * city and price, then reloads the fragment's list with the matches. openAdvancedSearchDialog
 * connects the picker fields to onClick, the price bar to the static bounds, and the finish button
 * to startSearch. startSearch turns picker and toggle values into Firestore equality filters
 * through getApartmentUserSearchRequest; the active flag, city and price are checked on the device
 * after the query returns. The matches are sorted in mockList, and at most 50 are copied into
 * realList, which the adapter shows. One shared instance holds the current dialog and skeleton
 * from openAdvancedSearchDialog until startSearch uses them, so startSearch depends on a dialog
 * having been opened first.
 */
package com.valsaza.itamarreni.sublet.sale.advanced_search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ethanhua.skeleton.SkeletonScreen;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.common.collect.ComparisonChain;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartmentAdapter;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaleAdvancedSearch implements View.OnClickListener {

    /**
     * Single shared instance; its dialog and skeleton fields carry state from one call to the
     * next.
     */
    private static SaleAdvancedSearch sInstance;
    private com.ethanhua.skeleton.SkeletonScreen mSkeletonLoading;
    private CFAlertDialog mDialog;
    /**
     * Static price bounds read by the filter in startSearch. Each dialog open resets them, and the
     * range bar listener updates them.
     */
    private static float mPriceRangeMin;
    private static float mPriceRangeMax;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SaleAdvancedSearch getInstance() {
        if (sInstance == null) {
            sInstance = new SaleAdvancedSearch();
        }
        return sInstance;
    }

    public void openAdvancedSearchDialog(Context context, SkeletonScreen loading,
                                         ArrayList<SaleApartment> mockList,
                                         List<SaleApartment> realList,
                                         SaleApartmentAdapter adapter,
                                         TextView noAdsFound) {

        View customViewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_sale_advanced_search, null, false);
        ButterKnife.bind(this, customViewDialog);

        //all editText's
        AutoCompleteTextView autoCompleteTextViewCity = customViewDialog.findViewById(R.id.et_city_picker_advanced);
        AppCompatEditText editTextParking = customViewDialog.findViewById(R.id.et_parking);
        AppCompatEditText editTextRooms = customViewDialog.findViewById(R.id.et_rooms);
        AppCompatEditText editTextToilets = customViewDialog.findViewById(R.id.et_toilets);
        AppCompatEditText editTextBathrooms = customViewDialog.findViewById(R.id.et_bathrooms);

        //priceRange
        RangeSeekBar priceRange = customViewDialog.findViewById(R.id.rsb_prices);
        // Each open starts again from the full range of 0 to 15,000,000 until the user moves the
        // bar.
        mPriceRangeMin = 0;
        mPriceRangeMax = 15000000;
        priceRange.a(mPriceRangeMin, mPriceRangeMax);

        //setOnClick listeners
        autoCompleteTextViewCity.setOnClickListener(this);
        editTextRooms.setOnClickListener(this);
        editTextParking.setOnClickListener(this);
        editTextToilets.setOnClickListener(this);
        editTextBathrooms.setOnClickListener(this);

        //add the cities to the autoCompleteEditText Adapter
        autoCompleteTextViewCity.setAdapter(new ArrayAdapter<>(customViewDialog.getContext(),
                android.R.layout.simple_list_item_1, customViewDialog.getContext().getResources().getStringArray(R.array.city_array)));

        initPriceRange(priceRange);

        // SaleApartmentContent is created at click time, so it reads the toggles as they are when
        // the finish button is pressed.
        customViewDialog.findViewById(R.id.btn_advanced_search_finish).setOnClickListener(v -> {
            startSearch(realList, mockList, adapter, noAdsFound,
                    editTextRooms, editTextParking, editTextToilets, editTextBathrooms,
                    autoCompleteTextViewCity, new SaleApartmentContent(customViewDialog));
        });

        // Kept for startSearch, which shows it before the query and hides it when the query
        // completes.
        mSkeletonLoading = loading;
        mDialog = new CFAlertDialog.Builder(
                customViewDialog.getContext())
                .a(customViewDialog)
                .show();
    }

    /**
     * Dismisses the dialog, shows the skeleton and runs the query; the completion callback then
     * rebuilds both lists.
     */
    private void startSearch(List<SaleApartment> realList, List<SaleApartment> mockList,
                             RecyclerView.Adapter adapter, TextView noAdsFound,
                             AppCompatEditText editTextRooms, AppCompatEditText editTextParking, AppCompatEditText editTextToilets,
                             AppCompatEditText editTextBathrooms, AutoCompleteTextView autoCompleteTextViewCity,
                             SaleApartmentContent apartmentContent) {

        noAdsFound.setVisibility(View.INVISIBLE);
        mSkeletonLoading.show();
        mDialog.dismiss();
        getApartmentUserSearchRequest(editTextRooms, editTextParking,
                editTextToilets, editTextBathrooms, apartmentContent)
                .get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // The old size is read before clearing, so notifyItemRangeRemoved reports
                    // exactly the rows that were shown.
                    mockList.clear();
                    int listSize = realList.size();
                    realList.clear();
                    adapter.notifyItemRangeRemoved(0, listSize);
                    for (SaleApartment document : task.getResult().toObjects(SaleApartment.class)) {
                        // Only documents whose active field equals "כן" are kept; all others are
                        // skipped before the city and price checks.
                        if (document.getActive().equals("כן")) {

                            String cityUserSearch = autoCompleteTextViewCity.getText().toString();

                            // With a city typed, only that exact city passes; with the field
                            // empty, every city passes. Example: typed "X" and an ad in "Y" match
                            // neither branch, so the ad is dropped.
                            if (!autoCompleteTextViewCity.getText().toString().isEmpty()
                                    && document.getCity().equals(cityUserSearch)) {

                                // Price is stored as text and parsed here. The range check
                                // includes both ends: with bounds 500,000 to 2,000,000, "2000000"
                                // passes and "2000001" does not.
                                int currentPrice = Integer.parseInt(document.getPrice());
                                if (mPriceRangeMin <= currentPrice && mPriceRangeMax >= currentPrice) {
                                    //first add to mock list to get a 50 size real list
                                    mockList.add(document);
                                }
                            } else if (autoCompleteTextViewCity.getText().toString().isEmpty()) {
                                int currentPrice = Integer.parseInt(document.getPrice());
                                if (mPriceRangeMin <= currentPrice && mPriceRangeMax >= currentPrice) {
                                    //first add to mock list to get a 50 size real list
                                    mockList.add(document);
                                }
                            }
                        }
                    }

                    //create first a premium list in mock and then add to real
                    sortApartmentList(mockList);
                    //fill realList with 50 apartments
                    for (int i = 0; i < mockList.size(); i++) {
                        // Copies until realList holds 50 ads. Example: 120 matches show 50 while
                        // mockList keeps all 120; 30 matches show all 30.
                        if (realList.size() != 50) {
                            realList.add(mockList.get(i));
                        } else {
                            break;
                        }
                    }
                    // The inserted range starts at 0 because realList was emptied above.
                    adapter.notifyItemRangeInserted(0, realList.size());
                    mSkeletonLoading.hide();
                    if (realList.isEmpty()) {
                        noAdsFound.setVisibility(View.VISIBLE);
                    } else {
                        noAdsFound.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A failed query shows the message and hides the skeleton; the lists and the
                    // adapter stay as they were.
                    noAdsFound.setVisibility(View.VISIBLE);
                    mSkeletonLoading.hide();
                }
            }
        });
    }

    /**
     * Sorts in place: promoted ("כן") first, as in the main list, then by date descending.
     */
    private void sortApartmentList(List<SaleApartment> mockList) {
        Collections.sort(mockList, new Comparator<SaleApartment>() {
            @Override
            public int compare(SaleApartment o1, SaleApartment o2) {
                if (o1 == null) {
                    return 0;
                }
                if (o2 == null) {
                    return 1;
                }
                // ComparisonChain stops at the first nonzero comparison, so the date only decides
                // between ads with equal promoted values.
                return ComparisonChain.start().compare(o1.getPromoted(), o2.getPromoted()).compare(o2.getDate(), o1.getDate()).result();
            }
        });
    }

    /**
     * Starts from the whole "sale" collection and adds one whereEqualTo for each filled field or
     * checked toggle; Firestore combines them with AND. Unchecked toggles add nothing, so they
     * mean no preference rather than false.
     */
    private Query getApartmentUserSearchRequest(AppCompatEditText editTextRooms,
                                                AppCompatEditText editTextParking,
                                                AppCompatEditText editTextToilets,
                                                AppCompatEditText editTextBathrooms,
                                                SaleApartmentContent apartmentContent) {

        String cloudCollection = "sale";
        Query userSearchRequestResult = FirebaseFirestore.getInstance().collection(cloudCollection);

        // Picker values are matched as strings, including the text options. An empty field, which
        // the blank first picker choice also produces, adds no filter.
        if (!editTextParking.getText().toString().isEmpty()) {
            userSearchRequestResult = userSearchRequestResult
                    .whereEqualTo("parking", (editTextParking.getText().toString()));
        }
        if (!editTextRooms.getText().toString().isEmpty()) {
            userSearchRequestResult = userSearchRequestResult
                    .whereEqualTo("rooms", (editTextRooms.getText().toString()));
        }
        if (!editTextToilets.getText().toString().isEmpty()) {
            userSearchRequestResult = userSearchRequestResult
                    .whereEqualTo("toilets", (editTextToilets.getText().toString()));
        }
        if (!editTextBathrooms.getText().toString().isEmpty()) {
            userSearchRequestResult = userSearchRequestResult
                    .whereEqualTo("bathrooms", (editTextBathrooms.getText().toString()));
        }
        // The filter is added only when the getter returns true, so each toggle filter always
        // compares with true.
        if (apartmentContent.isAirConditionerIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("airConditioner", apartmentContent.isAirConditionerIncluded());
        }
        if (apartmentContent.isBarsIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("bars", apartmentContent.isBarsIncluded());
        }
        if (apartmentContent.isRssIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("rss", apartmentContent.isRssIncluded());
        }
        if (apartmentContent.isGardenIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("garden", apartmentContent.isGardenIncluded());
        }
        if (apartmentContent.isWarehouseIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("wareHouse", apartmentContent.isWarehouseIncluded());
        }
        if (apartmentContent.isRenovationIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("renovation", apartmentContent.isRenovationIncluded());
        }
        if (apartmentContent.isHandicappedIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("handicapped", apartmentContent.isHandicappedIncluded());
        }
        if (apartmentContent.isElevatorIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("elevator", apartmentContent.isElevatorIncluded());
        }
        if (apartmentContent.isUnitIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("unit", apartmentContent.isUnitIncluded());
        }
        if (apartmentContent.isBalconyIncluded()) {
            userSearchRequestResult =
                    userSearchRequestResult.whereEqualTo("balcony", apartmentContent.isBalconyIncluded());
        }
        return userSearchRequestResult;
    }

    private void initPriceRange(RangeSeekBar priceRange) {
        // Keeps the indicator text and the static bounds in step with the bar. Values are cast to
        // int only for display, while the bounds keep the float values.
        priceRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Example: a left value of 1234567.8 is shown as "₪" followed by the formatted
                // "1234567".
                priceRange.setIndicatorText("₪" + SubletUtils.convertToNumberDecimalFormat(String.valueOf((int) leftValue)) +
                        " - ₪" + SubletUtils.convertToNumberDecimalFormat(String.valueOf((int) rightValue)));

                //minimum and maximum prices set for filtering ads info
                mPriceRangeMin = leftValue;
                mPriceRangeMax = rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Shows the options in a single-choice dialog; picking one writes it into the field and closes
     * the dialog.
     */
    private void handlePickers(Context context, AppCompatEditText appCompatEditText, String[] strings) {
        new CFAlertDialog.Builder(context)
                .setSingleChoiceItems(strings,
                        -1, (dialogInterface, which) -> {
                            CharSequence item = Arrays.asList(strings).get(which);
                            appCompatEditText.setText(item);
                            dialogInterface.dismiss();
                        })
                .show();
    }

    @Override
    public void onClick(View v) {

        // If the id matches no case, appCompatEditText stays null and no picker opens.
        String[] itemsArray = new String[0];
        AppCompatEditText appCompatEditText = null;
        switch (v.getId()) {
            case R.id.et_rooms:
                itemsArray = getRooms();
                appCompatEditText = (AppCompatEditText) v;
                break;
            case R.id.et_parking:
                itemsArray = getParking();
                appCompatEditText = (AppCompatEditText) v;
                break;
            case R.id.et_toilets:
                itemsArray = getToilets();
                appCompatEditText = (AppCompatEditText) v;
                break;
            case R.id.et_bathrooms:
                itemsArray = getBathrooms();
                appCompatEditText = (AppCompatEditText) v;
                break;
        }
        if (appCompatEditText != null) {
            handlePickers(v.getContext(), appCompatEditText, itemsArray);
        }
    }

    @NonNull
    private String[] getBathrooms() {
        // The first entry is blank, so picking it clears the field and removes this filter from
        // the query; the last entry is a text label rather than a number.
        String[] bathrooms = new String[4];
        bathrooms[0] = "";
        bathrooms[1] = "1";
        bathrooms[2] = "2";
        bathrooms[3] = "מעל 2";
        return bathrooms;
    }

    @NonNull
    private String[] getToilets() {
        // Same pattern as getBathrooms, with another text option at index 1.
        String[] toilets = new String[6];
        toilets[0] = "";
        toilets[1] = "אין";
        toilets[2] = "1";
        toilets[3] = "2";
        toilets[4] = "3";
        toilets[5] = "מעל 3";
        return toilets;
    }

    @NonNull
    private String[] getParking() {
        // Same pattern as getToilets: blank, a text option, numbers, then a text label.
        String[] parking = new String[5];
        parking[0] = "";
        parking[1] = "אין";
        parking[2] = "1";
        parking[3] = "2";
        parking[4] = "מעל 2";
        return parking;
    }

    @NonNull
    private String[] getRooms() {
        // Blank first, then the numbers 1 to 6, then a text label last.
        String[] rooms = new String[8];
        rooms[0] = "";
        rooms[1] = "1";
        rooms[2] = "2";
        rooms[3] = "3";
        rooms[4] = "4";
        rooms[5] = "5";
        rooms[6] = "6";
        rooms[7] = "מעל 6";
        return rooms;
    }
}
