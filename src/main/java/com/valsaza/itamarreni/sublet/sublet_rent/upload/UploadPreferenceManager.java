/*
 * Keeps the answers of a multi-step apartment upload form in the app's default SharedPreferences,
 * one key per field, and turns them back into an Apartment. The step methods share one static
 * editor, mEdit. saveBasicDetails creates it, and clearUploadData also creates it when it is still
 * null. Every other save method writes through it, so one of those two must run first or the call
 * throws NullPointerException. Each save ends with apply. buildApartment reads through its own
 * SharedPreferences and supplies a default for any key no step wrote, and clearUploadData removes
 * the whole set.
 */
package com.valsaza.itamarreni.sublet.sublet_rent.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;
import java.util.Set;

public class UploadPreferenceManager {
    /**
     * Stored data is found only by these exact key strings. Renaming one hides values saved under
     * the old name from buildApartment and leaves them untouched by clearUploadData.
     */
    private static final String NAME = "name";
    private static final String PHONE = "phone";
    /**
     * Written by saveImages and removed by clearUploadData; buildApartment does not read it.
     */
    private static final String IMAGES = "images";
    private static final String CITY = "city";
    private static final String ADDRESS = "address";
    private static final String CONTRACT_TYPE = "contract";
    private static final String ROOMS = "rooms";
    private static final String PARTNERS = "partners";
    private static final String FLOOR = "floor";
    private static final String SIZE = "size";
    private static final String PRICE = "price";
    private static final String DESCRIPTION = "description";
    private static final String IS_REAL_ESTATE = "realEstate";
    private static final String FROM_DATE = "fromDate";
    private static final String TO_DATE = "toDate";
    private static final String AC = "airConditioner";
    private static final String PET = "pet";
    private static final String BATHROOM = "bathroom";
    private static final String GARDEN = "garden";
    private static final String WAREHOUSE = "wareHouse";
    private static final String RENOVATION = "renovation";
    private static final String FURNITURE = "furniture";
    private static final String ELEVATOR = "elevator";
    private static final String UNIT = "unit";
    private static final String WATER_HEAT = "waterHeat";
    private static final String BALCONY = "balcony";
    private static final String PARKING = "parking";
    private static final String TAX = "tax";
    private static final String WATER = "water";
    private static final String ELECTRICITY = "electricity";
    private static final String DATE = "date";
    private static final String PROMOTED = "promoted";
    private static final String ACTIVE = "active";
    private static final String VIEW_COUNT = "viewCount";
    private static final String TOKEN = "token";
    private static final String EMAIL = "email";
    private static final String HOW_LONG = "howLong";

    /**
     * Shared by all steps. Each saveBasicDetails call replaces it, so later writes go through the
     * newest editor.
     */
    private static SharedPreferences.Editor mEdit;

    /**
     * Every getter has a fallback, so a step that was never saved still yields a filled Apartment.
     * Text details fall back to a fixed placeholder string, price to "1", and each feature and
     * included-cost flag to false.
     */
    public static Apartment buildApartment(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Apartment apartment = new Apartment();
        apartment.setName(sp.getString(NAME, ""));
        apartment.setPhone(sp.getString(PHONE, ""));

        apartment.setCity(sp.getString(CITY, ""));
        apartment.setAddress(sp.getString(ADDRESS, ""));
        apartment.setContractType(sp.getString(CONTRACT_TYPE, ""));
        apartment.setRooms(sp.getString(ROOMS, "לא צויין"));
        apartment.setPartners(sp.getString(PARTNERS, "לא צויין"));
        apartment.setFloor(sp.getString(FLOOR, "לא צויין"));
        apartment.setSize(sp.getString(SIZE, "לא צויין"));
        apartment.setPrice(sp.getString(PRICE, "1"));

        apartment.setDescription(sp.getString(DESCRIPTION, "לא צויין"));
        apartment.setFromDate(sp.getString(FROM_DATE, "לא צויין"));
        apartment.setToDate(sp.getString(TO_DATE, "לא צויין"));

        apartment.setAirConditioner(sp.getBoolean(AC, false));
        apartment.setPet(sp.getBoolean(PET, false));
        apartment.setBathroom(sp.getBoolean(BATHROOM, false));
        apartment.setGarden(sp.getBoolean(GARDEN, false));
        apartment.setWareHouse(sp.getBoolean(WAREHOUSE, false));
        apartment.setRenovation(sp.getBoolean(RENOVATION, false));
        apartment.setFurniture(sp.getBoolean(FURNITURE, false));
        apartment.setElevator(sp.getBoolean(ELEVATOR, false));
        apartment.setUnit(sp.getBoolean(UNIT, false));
        apartment.setWaterHeat(sp.getBoolean(WATER_HEAT, false));
        apartment.setBalcony(sp.getBoolean(BALCONY, false));
        apartment.setParking(sp.getBoolean(PARKING, false));

        apartment.setRealEstate(sp.getBoolean(IS_REAL_ESTATE, false));
        apartment.setTaxIncluded(sp.getBoolean(TAX, false));
        apartment.setWaterIncluded(sp.getBoolean(WATER, false));
        apartment.setElectricityIncluded(sp.getBoolean(ELECTRICITY, false));

        // saveBasicDetails normally stores the date already. This fallback applies only when that
        // step never ran, and then records the moment the Apartment is built.
        apartment.setDate(sp.getString(DATE, String.valueOf(System.currentTimeMillis())));
        apartment.setPromoted(sp.getString(PROMOTED, "לא"));
        apartment.setActive(sp.getString(ACTIVE, "לא"));
        apartment.setViewCount(sp.getString(VIEW_COUNT, "0"));
        apartment.setToken(sp.getString(TOKEN, SubletUtils.getLoggedUserToken()));
        apartment.setEmail(sp.getString(EMAIL, SubletUtils.getLoggedUserEmail()));
        apartment.setHowLong(sp.getString(HOW_LONG, "חינם"));

        return apartment;
    }

    /**
     * Removes every key this class writes, including IMAGES and the metadata from
     * saveBasicDetails, so the next buildApartment returns only defaults. Creating the editor here
     * when none exists also leaves mEdit set for later save calls.
     */
    public static void clearUploadData(Context context) {
        if (mEdit == null) {
            mEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        }
        mEdit.remove(NAME);
        mEdit.remove(PHONE);
        mEdit.remove(IMAGES);
        mEdit.remove(CITY);
        mEdit.remove(ADDRESS);
        mEdit.remove(CONTRACT_TYPE);
        mEdit.remove(ROOMS);
        mEdit.remove(PARTNERS);
        mEdit.remove(FLOOR);
        mEdit.remove(SIZE);
        mEdit.remove(PRICE);
        mEdit.remove(DESCRIPTION);
        mEdit.remove(FROM_DATE);
        mEdit.remove(TO_DATE);
        mEdit.remove(AC);
        mEdit.remove(PET);
        mEdit.remove(BATHROOM);
        mEdit.remove(GARDEN);
        mEdit.remove(WAREHOUSE);
        mEdit.remove(RENOVATION);
        mEdit.remove(FURNITURE);
        mEdit.remove(ELEVATOR);
        mEdit.remove(UNIT);
        mEdit.remove(WATER_HEAT);
        mEdit.remove(BALCONY);
        mEdit.remove(PARKING);
        mEdit.remove(TAX);
        mEdit.remove(WATER);
        mEdit.remove(ELECTRICITY);
        mEdit.remove(DATE);
        mEdit.remove(PROMOTED);
        mEdit.remove(ACTIVE);
        mEdit.remove(VIEW_COUNT);
        mEdit.remove(TOKEN);
        mEdit.remove(EMAIL);
        mEdit.remove(HOW_LONG);
        mEdit.remove(IS_REAL_ESTATE);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following buildApartment already sees the keys gone.
        mEdit.apply();
    }

    /**
     * Stamps the metadata the form does not ask for and opens the editor the later steps depend
     * on. This covers creation time, the promoted and active flags, a zero view count, the owner's
     * token and email, and a fixed listing-period string. Calling it again replaces mEdit and
     * resets the date to the new moment.
     */
    static void saveBasicDetails(Context context) {
        mEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        mEdit.putString(DATE, String.valueOf(System.currentTimeMillis()));
        mEdit.putString(PROMOTED, "לא");
        mEdit.putString(ACTIVE, "לא");
        mEdit.putString(VIEW_COUNT, "0");
        mEdit.putString(TOKEN, SubletUtils.getLoggedUserToken());
        mEdit.putString(EMAIL, SubletUtils.getLoggedUserEmail());
        mEdit.putString(HOW_LONG, "חינם");
        mEdit.apply();
    }

    /**
     * putString with null removes the key, so a null name or phone makes buildApartment fall back
     * to the empty string.
     */
    public static void savePersonalDetails(String name, String phone) {
        mEdit.putString(NAME, name);
        mEdit.putString(PHONE, phone);
        mEdit.apply();
    }

    /**
     * All eight values are stored as strings exactly as passed. An empty string is read back as
     * empty, while a null removes the key and brings back the placeholder, or "1" for price.
     */
    public static void savePropertyDetails(String city, String address, String contract, String rooms,
                                           String partners, String floor, String size, String price) {
        mEdit.putString(CITY, city);
        mEdit.putString(ADDRESS, address);
        mEdit.putString(CONTRACT_TYPE, contract);
        mEdit.putString(ROOMS, rooms);
        mEdit.putString(PARTNERS, partners);
        mEdit.putString(FLOOR, floor);
        mEdit.putString(SIZE, size);
        mEdit.putString(PRICE, price);
        mEdit.apply();
    }

    /**
     * Reads toggle states by position, so the list needs at least twelve items in this order: 0
     * air conditioner, 1 pet, 2 bathroom, 3 garden, 4 warehouse, 5 renovation, 6 furniture, 7
     * elevator, 8 unit, 9 water heat, 10 balcony, 11 parking. A shorter list throws
     * IndexOutOfBoundsException before apply, leaving the earlier puts queued on the shared editor
     * until the next save. Extra items are ignored.
     */
    public static void savePropertyContent(List<LabelToggle> items) {
        mEdit.putBoolean(AC, items.get(0).isChecked());
        mEdit.putBoolean(PET, items.get(1).isChecked());
        mEdit.putBoolean(BATHROOM, items.get(2).isChecked());
        mEdit.putBoolean(GARDEN, items.get(3).isChecked());
        mEdit.putBoolean(WAREHOUSE, items.get(4).isChecked());
        mEdit.putBoolean(RENOVATION, items.get(5).isChecked());
        mEdit.putBoolean(FURNITURE, items.get(6).isChecked());
        mEdit.putBoolean(ELEVATOR, items.get(7).isChecked());
        mEdit.putBoolean(UNIT, items.get(8).isChecked());
        mEdit.putBoolean(WATER_HEAT, items.get(9).isChecked());
        mEdit.putBoolean(BALCONY, items.get(10).isChecked());
        mEdit.putBoolean(PARKING, items.get(11).isChecked());
        mEdit.apply();
    }

    /**
     * buildApartment reads these back as the taxIncluded, waterIncluded and electricityIncluded
     * flags.
     */
    public static void saveIncludes(boolean tax, boolean water, boolean electricity) {
        mEdit.putBoolean(TAX, tax);
        mEdit.putBoolean(WATER, water);
        mEdit.putBoolean(ELECTRICITY, electricity);
        mEdit.apply();
    }

    /**
     * Stores the texts as given. DateFragment passes its field texts, which may be a date, the
     * "immediate" label or empty.
     */
    public static void saveDates(String fromDate, String toDate) {
        mEdit.putString(FROM_DATE, fromDate);
        mEdit.putString(TO_DATE, toDate);
        mEdit.apply();
    }

    public static void saveDescription(String description) {
        mEdit.putString(DESCRIPTION, description);
        mEdit.apply();
    }

    public static void saveIsRealEstate(boolean isRealEstate) {
        mEdit.putBoolean(IS_REAL_ESTATE, isRealEstate);
        mEdit.apply();
    }

    public static void saveImages(Set<String> images) {
        mEdit.putStringSet(IMAGES, images);
        mEdit.apply();
    }

}
