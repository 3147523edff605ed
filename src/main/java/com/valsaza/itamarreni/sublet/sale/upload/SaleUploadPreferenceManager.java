package com.valsaza.itamarreni.sublet.sale.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nex3z.togglebuttongroup.button.LabelToggle;
import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;
import com.valsaza.itamarreni.sublet.utils.SubletUtils;

import java.util.List;
import java.util.Set;

/**
 * ============================================================================
 * SaleUploadPreferenceManager is a wrapper for preference manager, managing
 * all shared preferences.
 * <p>
 */
public class SaleUploadPreferenceManager {
  /**
   * Shared editor for all save methods, set only by saveBasicDetails or clearUploadData. The save
   * methods that take no Context use it directly and throw NullPointerException if neither has
   * run.
   */
  private static SharedPreferences.Editor mEdit;

  /**
   * Build sale apartment with input from shared preferences
   *
   * @param context Context
   * @return SaleApartment built with all upload details
   */
  public static SaleApartment buildApartment(Context context) {
    // Keys read here must match those written by the save methods. A key spelled differently
    // silently yields its default.
    final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

    SaleApartment apartment = new SaleApartment();
    //Personal details
    apartment.setName(pref.getString("name", ""));
    apartment.setPhone(pref.getString("phone", ""));
    //Property details
    apartment.setCity(pref.getString("city", ""));
    apartment.setAddress(pref.getString("address", ""));
    // Unset optional details fall back to fixed placeholder text, while name, phone, city and
    // address fall back to an empty string.
    apartment.setRooms(pref.getString("rooms", "לא צויין"));
    apartment.setParking(pref.getString("parking", "לא צויין"));
    apartment.setFloor(pref.getString("floor", "לא צויין"));
    apartment.setSize(pref.getString("size", "לא צויין"));
    // Price and bathrooms default to "1" and viewCount to "0". All of these are stored as strings,
    // not numbers.
    apartment.setPrice(pref.getString("price", "1"));
    apartment.setBathrooms(pref.getString("bathrooms", "1"));
    apartment.setToilets(pref.getString("toilets", "אין"));

    apartment.setEntranceDate(pref.getString("entranceDate", "לא צויין"));
    //Description
    apartment.setDescription(pref.getString("description", "לא צויין"));
    //Property Content
    apartment.setAirConditioner(pref.getBoolean("airConditioner", false));
    apartment.setBars(pref.getBoolean("bars", false));
    apartment.setHandicapped(pref.getBoolean("handicapped", false));
    apartment.setGarden(pref.getBoolean("garden", false));
    apartment.setWareHouse(pref.getBoolean("wareHouse", false));
    apartment.setRenovation(pref.getBoolean("renovation", false));
    apartment.setRss(pref.getBoolean("rss", false));
    apartment.setElevator(pref.getBoolean("elevator", false));
    apartment.setUnit(pref.getBoolean("unit", false));
    apartment.setBalcony(pref.getBoolean("balcony", false));
    apartment.setRealEstate(pref.getBoolean("realEstate", false));
    // Basic details
    apartment.setDate(pref.getString("date", String.valueOf(System.currentTimeMillis())));
    apartment.setPromoted(pref.getString("promoted", "לא"));
    apartment.setActive(pref.getString("active", "לא"));
    apartment.setViewCount(pref.getString("viewCount", "0"));
    // Token and email fall back to the logged-in user when nothing was saved.
    apartment.setToken(pref.getString("token", SubletUtils.getLoggedUserToken()));
    apartment.setEmail(pref.getString("email", SubletUtils.getLoggedUserEmail()));
    apartment.setHowLong(pref.getString("howLong", "חינם"));

    return apartment;
  }

  /**
   * Clear upload data
   *
   * @param context Context
   */
  public static void clearUploadData(Context context) {
    // Reuses an existing editor and creates one only when none exists yet in this process.
    if (mEdit == null) {
      final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
      mEdit = pref.edit();
    }

    mEdit.remove("name");
    mEdit.remove("phone");

    mEdit.remove("images");

    mEdit.remove("city");
    mEdit.remove("address");
    mEdit.remove("rooms");
    mEdit.remove("parking");
    mEdit.remove("floor");
    mEdit.remove("size");
    mEdit.remove("price");
    mEdit.remove("toilets");
    mEdit.remove("bathrooms");

    mEdit.remove("entranceDate");

    mEdit.remove("description");

    mEdit.remove("airConditioner");
    mEdit.remove("rss");
    mEdit.remove("handicapped");
    mEdit.remove("garden");
    mEdit.remove("wareHouse");
    mEdit.remove("renovation");
    mEdit.remove("bars");
    mEdit.remove("elevator");
    mEdit.remove("unit");
    mEdit.remove("balcony");

    mEdit.remove("date");
    mEdit.remove("promoted");
    mEdit.remove("active");
    mEdit.remove("viewCount");
    mEdit.remove("token");
    mEdit.remove("email");
    mEdit.remove("howLong");
    mEdit.remove("realEstate");

    // A single apply commits all removals together. In-memory values change at once and the disk
    // write happens in the background; after this buildApartment returns only defaults.
    mEdit.apply();
  }

  /**
   * Save initial apartment data, default app values.
   *
   * @param context Context
   */
  public static void saveBasicDetails(Context context) {
    final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    // Always replaces the editor with a fresh one from this context, and later saves go through
    // it.
    mEdit = pref.edit();

    // The date is stamped when the upload flow starts, not when the apartment is built.
    mEdit.putString("date", String.valueOf(System.currentTimeMillis()));
    mEdit.putString("promoted", "לא");
    mEdit.putString("active", "לא");
    mEdit.putString("viewCount", "0");
    mEdit.putString("token", SubletUtils.getLoggedUserToken());
    mEdit.putString("email", SubletUtils.getLoggedUserEmail());
    mEdit.putString("howLong", "חינם");

    mEdit.apply();
  }

  /**
   * Save apartment description
   *
   * @param description String description
   */
  public static void saveDescription(String description) {
    // Requires mEdit to have been set by saveBasicDetails or clearUploadData.
    mEdit.putString("description", description);
    mEdit.apply();
  }

  /**
   * Save apartment images
   *
   * @param images Set<String> images in string format
   */
  public static void saveImages(Set<String> images) {
    mEdit.putStringSet("images", images);
    mEdit.apply();
  }

  /**
   * Save apartment is real estate
   *
   * @param isRealEstate boolean is real estate
   */
  public static void saveIsRealEstate(boolean isRealEstate) {
    mEdit.putBoolean("realEstate", isRealEstate);
    mEdit.apply();
  }

  /**
   * Save apartment personal details
   *
   * @param name  String name
   * @param phone String phone
   */
  public static void savePersonalDetails(String name, String phone) {
    mEdit.putString("name", name);
    mEdit.putString("phone", phone);
    mEdit.apply();
  }

  /**
   * Save apartment property content
   *
   * @param labelToggles List<LabelToggle> label toggles for this apartment
   */
  public static void savePropertyContent(List<LabelToggle> labelToggles) {
    // Index order must match the toggle order, from 0 for airConditioner to 9 for balcony. The
    // list needs at least 10 entries or get throws IndexOutOfBoundsException; entries past 9 are
    // ignored.
    mEdit.putBoolean("airConditioner", labelToggles.get(0).isChecked());
    mEdit.putBoolean("bars", labelToggles.get(1).isChecked());
    mEdit.putBoolean("garden", labelToggles.get(2).isChecked());
    mEdit.putBoolean("wareHouse", labelToggles.get(3).isChecked());
    mEdit.putBoolean("renovation", labelToggles.get(4).isChecked());
    mEdit.putBoolean("rss", labelToggles.get(5).isChecked());
    mEdit.putBoolean("handicapped", labelToggles.get(6).isChecked());
    mEdit.putBoolean("unit", labelToggles.get(7).isChecked());
    mEdit.putBoolean("elevator", labelToggles.get(8).isChecked());
    mEdit.putBoolean("balcony", labelToggles.get(9).isChecked());

    mEdit.apply();
  }

  /**
   * Save apartment property details, all details required for upload of
   * apartment
   *
   * @param city         String city
   * @param address      String address
   * @param rooms        String rooms
   * @param parking      String parking
   * @param floor        String floor
   * @param size         String size
   * @param price        String price
   * @param entranceDate String entrance date
   * @param bathrooms    String bathrooms
   * @param toilets      String toilets
   */
  public static void savePropertyDetails(String city,
                                         String address,
                                         String rooms,
                                         String parking,
                                         String floor,
                                         String size,
                                         String price,
                                         String entranceDate,
                                         String bathrooms,
                                         String toilets) {
    // A null value here removes the key, so buildApartment then returns that field's default.
    mEdit.putString("city", city);
    mEdit.putString("address", address);
    mEdit.putString("rooms", rooms);
    mEdit.putString("parking", parking);
    mEdit.putString("bathrooms", bathrooms);
    mEdit.putString("toilets", toilets);
    mEdit.putString("floor", floor);
    mEdit.putString("size", size);
    mEdit.putString("price", price);
    mEdit.putString("entranceDate", entranceDate);
    mEdit.apply();
  }
}
