/*
 * Shows the advanced-search dialog for apartment ads and loads the matches into lists supplied by
 * the caller. openAdvancedSearchDialog inflates the form, sets the price range to 0 to 25000, and
 * wires the pickers, the slider and the tax switches. The finish button calls startSearch, which
 * closes the dialog and runs a Firestore query built from the rooms, partners and switch filters.
 * It then filters the results locally by active flag, city and price, sorts them, and puts the
 * first 50 into the displayed list. The price bounds are static, and the dialog and skeleton are
 * stored per open; the slider listener and startSearch read and write these fields, so they are
 * shared between the two steps.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.advanced_search;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ethanhua.skeleton.SkeletonScreen;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.common.collect.ComparisonChain;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.valsaza.itamarreni.sublet.R;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.model.sublet_rent.ApartmentAdapter;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdvancedSearch implements View.OnClickListener {
    /**
     * The static bounds are reset to 0 and 25000 each time the dialog opens. After that they are
     * updated by the slider and read when the results come back.
     */
    private static float mPriceRangeMax, mPriceRangeMin;
    private static AdvancedSearch sInstance;
    private CFAlertDialog mDialog;
    private SkeletonScreen mSkeletonLoading;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls create only
     * one.
     */
    public static synchronized AdvancedSearch getInstance() {
        if (sInstance == null)
            sInstance = new AdvancedSearch();
        return sInstance;
    }

    /**
     * Shows a single-choice list with nothing preselected (-1). The chosen entry is written into
     * the field, and the picker closes.
     */
    private void handlePickers(Context context, final AppCompatEditText view, final String[] stringArray) {
        new CFAlertDialog.Builder(context)
                .setSingleChoiceItems(stringArray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CharSequence text = Arrays.asList(stringArray).get(i);
                        view.setText(text);
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Only the partners and rooms ids open a picker. The city field also has this listener, but it
     * matches no case, so editText stays null and nothing happens.
     */
    @Override
    public void onClick(View view) {
        String[] stringArray = new String[0];
        AppCompatEditText editText = null;
        switch (view.getId()) {
            case R.id.et_partners:
                // Picking the first, empty entry leaves the field empty.
                // getApartmentUserSearchRequest then adds no partners condition.
                stringArray = new String[]{"", "אין", "1", "2", "3", "4", "מעל 4"};
                editText = (AppCompatEditText) view;
                break;
            case R.id.et_rooms:
                stringArray = new String[]{"", "1", "2", "3", "4", "5", "6", "מעל 6"};
                editText = (AppCompatEditText) view;
                break;
        }
        if (editText != null)
            handlePickers(view.getContext(), editText, stringArray);
    }

    public void openAdvancedSearchDialog(
            Context context,
            SkeletonScreen skeletonLoading,
            final ArrayList<Apartment> mockList,
            final List<Apartment> realList,
            final ApartmentAdapter adapter,
            final TextView noAdsFound,
            final String reference) {

        // A new form is inflated on every call, so the fields and switches start blank each time
        // the dialog opens.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_advanced_search, null, false);
        ButterKnife.bind(this, view);
        AutoCompleteTextView editTextCity = view.findViewById(R.id.et_city_picker_advanced);
        AppCompatEditText partners = view.findViewById(R.id.et_partners);
        AppCompatEditText rooms = view.findViewById(R.id.et_rooms);
        RangeSeekBar rangeSeekBar = view.findViewById(R.id.rsb_prices);
        // The search bounds are reset here as well, so a range left from an earlier dialog does
        // not carry over.
        mPriceRangeMin = 0;
        mPriceRangeMax = 25000;
        rangeSeekBar.a(0, 25000);
        editTextCity.setOnClickListener(this);
        rooms.setOnClickListener(this);
        partners.setOnClickListener(this);
        editTextCity.setAdapter(new ArrayAdapter<>
                (view.getContext(), android.R.layout.simple_list_item_1,
                        view.getContext().getResources().getStringArray(R.array.city_array)));
        initPriceRange(rangeSeekBar);
        final PropertyTaxes propertyTaxes = initPropertyTaxes(view);
        // ApartmentPropertyContent is built from the view when the button is clicked, so it reads
        // the switch states the user left at that moment.
        view.findViewById(R.id.btn_advanced_search_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                startSearch(realList, mockList, adapter, noAdsFound, rooms, partners,
                        editTextCity, reference, propertyTaxes, new ApartmentPropertyContent(view));
            }
        });
        // Stored on the singleton for startSearch to use. Each call to open the dialog replaces
        // the skeleton and dialog from the previous call.
        mSkeletonLoading = skeletonLoading;
        mDialog = new CFAlertDialog.Builder(view.getContext())
                .a(view)
                .show();
    }

    private void initPriceRange(RangeSeekBar rangeSeekBar) {
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar bar, float min, float max, boolean isFromUser) {
                // The label shows whole shekels while the stored bounds stay floats. For example,
                // min 1200.7 and max 5000.2 show as "₪1200 - ₪5000".
                rangeSeekBar.setIndicatorText("\u20AA" + (int) min + " - \u20AA" + (int) max);
                mPriceRangeMin = min;
                mPriceRangeMax = max;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {
            }
        });
    }

    /**
     * Each non-empty picker and each switch that is on adds one equality condition; a switch that
     * is off adds nothing. So "off" means "either", not "must be false". For example, rooms "3"
     * plus parking on queries where rooms == "3" and parking == true. City and price are not part
     * of the query; they are checked after the results arrive.
     */
    private Query getApartmentUserSearchRequest(AppCompatEditText rooms, AppCompatEditText partner,
                                                String collectionValsaza, PropertyTaxes propertyTaxes, ApartmentPropertyContent apartmentPropertyContent) {
        Query query = FirebaseFirestore.getInstance().collection(collectionValsaza);
        if (!partner.getText().toString().isEmpty()) {
            // The value is compared as text, because the pickers store their choices as strings.
            query = query.whereEqualTo("partners", partner.getText().toString());
        }
        if (!rooms.getText().toString().isEmpty()) {
            query = query.whereEqualTo("rooms", rooms.getText().toString());
        }
        if (propertyTaxes.isElectricityIncluded()) {
            query = query.whereEqualTo("electricityIncluded", propertyTaxes.isElectricityIncluded());
        }
        if (propertyTaxes.isTaxIncluded()) {
            query = query.whereEqualTo("taxIncluded", propertyTaxes.isTaxIncluded());
        }
        if (propertyTaxes.isWaterIncluded()) {
            query = query.whereEqualTo("waterIncluded", propertyTaxes.isWaterIncluded());
        }
        if (apartmentPropertyContent.isAirConditionerIncluded()) {
            query = query.whereEqualTo("airConditioner", apartmentPropertyContent.isAirConditionerIncluded());
        }
        if (apartmentPropertyContent.isPetIncluded()) {
            query = query.whereEqualTo("pet", apartmentPropertyContent.isPetIncluded());
        }
        if (apartmentPropertyContent.isBathroomIncluded()) {
            query = query.whereEqualTo("bathroom", apartmentPropertyContent.isBathroomIncluded());
        }
        if (apartmentPropertyContent.isGardenIncluded()) {
            query = query.whereEqualTo("garden", apartmentPropertyContent.isGardenIncluded());
        }
        if (apartmentPropertyContent.isWarehouseIncluded()) {
            query = query.whereEqualTo("wareHouse", apartmentPropertyContent.isWarehouseIncluded());
        }
        if (apartmentPropertyContent.isRenovationIncluded()) {
            query = query.whereEqualTo("renovation", apartmentPropertyContent.isRenovationIncluded());
        }
        if (apartmentPropertyContent.isFurnitureIncluded()) {
            query = query.whereEqualTo("furniture", apartmentPropertyContent.isFurnitureIncluded());
        }
        if (apartmentPropertyContent.isElevatorIncluded()) {
            query = query.whereEqualTo("elevator", apartmentPropertyContent.isElevatorIncluded());
        }
        if (apartmentPropertyContent.isUnitIncluded()) {
            query = query.whereEqualTo("unit", apartmentPropertyContent.isUnitIncluded());
        }
        if (apartmentPropertyContent.isWaterheatIncluded()) {
            query = query.whereEqualTo("waterHeat", apartmentPropertyContent.isWaterheatIncluded());
        }
        if (apartmentPropertyContent.isBalconyIncluded()) {
            query = query.whereEqualTo("balcony", apartmentPropertyContent.isBalconyIncluded());
        }
        if (apartmentPropertyContent.isParkingIncluded()) {
            query = query.whereEqualTo("parking", apartmentPropertyContent.isParkingIncluded());
        }
        return query;
    }

    /**
     * Each handler links a switch to its state label. The returned object is later read for the
     * three included-cost conditions of the query.
     */
    private PropertyTaxes initPropertyTaxes(View view) {
        PropertyTaxes propertyTaxes = new PropertyTaxes();
        SwitchButton switchButtonElectricity =
                view.findViewById(R.id.tb_advanced_electricity);
        SwitchButton switchButtonTax =
                view.findViewById(R.id.tb_advanced_tax);
        SwitchButton switchButtonWater =
                view.findViewById(R.id.tb_advanced_water);
        TextView textViewElectricity = view.findViewById(R.id.tv_state_electricity);
        TextView textViewTax = view.findViewById(R.id.tv_state_tax);
        TextView textViewWater = view.findViewById(R.id.tv_state_water);
        propertyTaxes.handleTax(switchButtonTax, textViewTax);
        propertyTaxes.handleWater(switchButtonWater, textViewWater);
        propertyTaxes.handleElectricity(switchButtonElectricity, textViewElectricity);
        return propertyTaxes;
    }

    /**
     * The sort is done in place on the list it receives; in this class that is the full match
     * list, before it is trimmed to 50.
     */
    private void sortApartmentList(List<Apartment> apartmentList) {
        Collections.sort(apartmentList, new Comparator<Apartment>() {
            @Override
            public int compare(Apartment object1, Apartment object2) {
                if (object1 == null)
                    return 0;
                if (object2 == null)
                    return 1;
                // Promoted ("כן") first, as in the main list, then by date descending.
                return ComparisonChain.start()
                        .compare(object1.getPromoted(), object2.getPromoted())
                        .compare(object2.getDate(), object1.getDate())
                        .result();
            }
        });
    }

    private void startSearch(final List<Apartment> realList, final List<Apartment> mockList, final RecyclerView.Adapter adapter,
                             final TextView noAds, AppCompatEditText rooms, AppCompatEditText partners,
                             final AutoCompleteTextView cityText, String reference,
                             PropertyTaxes propertyTaxes, ApartmentPropertyContent apartmentPropertyContent) {
        // The steps before the async query are: hide the empty message, show the skeleton, then
        // close the dialog so the loading rows are visible.
        noAds.setVisibility(View.INVISIBLE);
        mSkeletonLoading.show();
        mDialog.dismiss();
        getApartmentUserSearchRequest(rooms, partners, reference, propertyTaxes, apartmentPropertyContent)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            int itemCount;
                            // The displayed count is saved before clearing, so
                            // notifyItemRangeRemoved is told how many rows disappeared.
                            mockList.clear();
                            itemCount = realList.size();
                            realList.clear();
                            adapter.notifyItemRangeRemoved(0, itemCount);
                            for (Apartment apartment : task.getResult().toObjects(Apartment.class)) {
                                // Only ads whose active field equals this literal are kept.
                                if (apartment.getActive().equals("כן")) {
                                    String city = cityText.getText().toString();
                                    // The city filter applies only when text was entered, and it
                                    // requires an exact string match with the ad's city.
                                    if (!cityText.getText().toString().isEmpty() && !apartment.getCity().equals(city)) {
                                        continue;
                                    }
                                    // The price is stored as text, so it is parsed to int before
                                    // it is compared with the float bounds.
                                    int apartmentPrice = Integer.parseInt(apartment.getPrice());
                                    // Both bounds are inclusive. With the default 0..25000 range,
                                    // a price of 0 or 25000 is kept.
                                    if (mPriceRangeMin <= apartmentPrice && mPriceRangeMax >= apartmentPrice)
                                        mockList.add(apartment);
                                }
                            }
                            // Sorting the whole match set before the cut makes the 50 shown rows
                            // the best-ranked ones.
                            sortApartmentList(mockList);
                            // At most 50 rows are shown. For example, 120 matches fill the
                            // displayed list with the first 50, and all 120 stay in mockList.
                            for (int i = 0; i < mockList.size(); i++) {
                                if (realList.size() == 50)
                                    break;
                                realList.add(mockList.get(i));
                            }
                            // Both lists were empty before this loop, so the inserted range always
                            // starts at 0.
                            adapter.notifyItemRangeInserted(0, realList.size());
                            mSkeletonLoading.hide();
                            if (realList.isEmpty()) {
                                noAds.setVisibility(View.VISIBLE);
                            } else {
                                noAds.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            noAds.setVisibility(View.VISIBLE);
                            mSkeletonLoading.hide();
                        }
                    }
                });
    }
}
