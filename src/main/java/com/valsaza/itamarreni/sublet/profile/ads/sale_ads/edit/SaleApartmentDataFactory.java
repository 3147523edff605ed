/*
 * Flattens a SaleApartment into fixed-order lists so edit screens can pair values with views by
 * index: ten booleans for the property-content toggles, thirteen strings for the detail text views
 * and seven image strings. Each list comes from Arrays.asList and has a fixed size, so set works
 * but add and remove throw UnsupportedOperationException.
 */
package com.valsaza.itamarreni.sublet.profile.ads.sale_ads.edit;

import com.valsaza.itamarreni.sublet.model.sale.SaleApartment;

import java.util.Arrays;
import java.util.List;

public class SaleApartmentDataFactory {

    /**
     * Called from the dialogs package, so it has to be public; its order must stay in step with
     * the toggle lists bound in both binding classes.
     */
    public static List<Boolean> getPropertyContentAsList(SaleApartment apartment) {
        return Arrays.asList(
                apartment.isAirConditioner(),
                apartment.isBars(),
                apartment.isGarden(),
                apartment.isWareHouse(),
                apartment.isRenovation(),
                apartment.isRss(),
                apartment.isHandicapped(),
                apartment.isUnit(),
                apartment.isElevator(),
                apartment.isBalcony());
    }

    /**
     * A getter that returns null leaves a null entry at its index, so the positions of the other
     * entries never shift.
     */
    static List<String> getPropertyDataAsList(SaleApartment apartment) {
        return Arrays.asList(
                apartment.getName(),
                apartment.getPhone(),
                apartment.getCity(),
                apartment.getAddress(),
                apartment.getRooms(),
                apartment.getParking(),
                apartment.getFloor(),
                apartment.getEntranceDate(),
                apartment.getToilets(),
                apartment.getBathrooms(),
                apartment.getSize(),
                apartment.getPrice(),
                apartment.getDescription());
    }

    /**
     * Seven entries, getImage first and then getImage1 through getImage6, so a caller can count on
     * index 0 being the unnumbered image.
     */
    static List<String> getPropertyImagesAsList(SaleApartment apartment) {
        return Arrays.asList(
                apartment.getImage(),
                apartment.getImage1(),
                apartment.getImage2(),
                apartment.getImage3(),
                apartment.getImage4(),
                apartment.getImage5(),
                apartment.getImage6());
    }
}
