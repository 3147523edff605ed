/*
 * Flattens an Apartment into three ordered lists: twelve feature flags, fourteen text values and
 * five image paths. The edit screen pairs each list with its views or image grid by index, so the
 * order of entries here is what it relies on.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sublet_rent_ads.edit;

import com.valsaza.itamarreni.sublet.model.sublet_rent.Apartment;

import java.util.Arrays;
import java.util.List;

public class ApartmentDataFactory {

    //returns apartment property content as a list
    public static List<Boolean> getPropertyContentAsList(Apartment apartment) {
        // Twelve flags, in the same order as the twelve LabelToggle views the activity binds, so
        // entry i sets toggle i.
        return Arrays.asList(
                apartment.isAirConditioner(),
                apartment.isPet(),
                apartment.isBathroom(),
                apartment.isGarden(),
                apartment.isWareHouse(),
                apartment.isRenovation(),
                apartment.isFurniture(),
                apartment.isElevator(),
                apartment.isUnit(),
                apartment.isWaterHeat(),
                apartment.isBalcony(),
                apartment.isParking());
    }

    //returns apartment data as a list
    static List<String> getPropertyDataAsList(Apartment apartment) {
        // Fourteen values. The first thirteen line up with the thirteen bound text views. The last
        // joins city and address with ", " and sits outside that mapping, because the activity's
        // loop stops one entry short of the end.
        return Arrays.asList(
                apartment.getName(),
                apartment.getPhone(),
                apartment.getCity(),
                apartment.getAddress(),
                apartment.getContractType(),
                apartment.getRooms(),
                apartment.getPartners(),
                apartment.getFloor(),
                apartment.getSize(),
                apartment.getPrice(),
                apartment.getFromDate(),
                apartment.getToDate(),
                apartment.getDescription(),
                apartment.getCity() + ", " + apartment.getAddress()
        );
    }

    //returns the property images as a list
    static List<String> getPropertyImagesAsList(Apartment apartment) {
        // Arrays.asList gives a fixed-size list backed by an array. set works, but add or remove
        // throws, so callers replace slots instead of removing them.
        return Arrays.asList(
                apartment.getImage(),
                apartment.getImage1(),
                apartment.getImage2(),
                apartment.getImage3(),
                apartment.getImage4()
        );
    }
}
