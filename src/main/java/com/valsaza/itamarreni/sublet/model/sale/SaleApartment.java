/*
 * Holds one apartment-for-sale listing and lets Android pass it between components as a Parcel.
 * Most values, including numeric-looking ones such as price, rooms and floor, are kept as strings,
 * and eleven features are booleans. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: first thirteen strings, then the eleven flags as single bytes, then
 * the remaining seventeen strings.
 */
package com.valsaza.itamarreni.sublet.model.sale;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleApartment implements Parcelable {
    /**
     * Eleven flags, each sent through the Parcel as one byte.
     */
    private boolean elevator, airConditioner, bars, handicapped, rss, wareHouse, garden, unit, balcony, renovation, realEstate;
    /**
     * Thirty string fields; a null value in any of them passes through the Parcel and comes back
     * as null.
     */
    private String name, email, phone, city, address, price, description, rooms,
            floor, parking, bathrooms, toilets, entranceDate,
            promoted, size, image, image1, image2, image3, image4, image5, image6,
            adNumber, viewCount, token, active, date, howLong, link, upload;

    /**
     * Leaves every string null and every flag false; the values can then be filled through the
     * setters.
     */
    public SaleApartment() {
    }

    /**
     * Rebuilds a listing from a Parcel written by writeToParcel, reading in exactly that method's
     * order; reading one value out of place would shift every following value into the wrong
     * field.
     */
    protected SaleApartment(Parcel in) {
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        city = in.readString();
        address = in.readString();
        price = in.readString();
        description = in.readString();
        rooms = in.readString();
        floor = in.readString();
        parking = in.readString();
        bathrooms = in.readString();
        toilets = in.readString();
        entranceDate = in.readString();
        // Each flag is one byte: any nonzero byte is true, so the 1 written for true reads back as
        // true and 0 reads back as false.
        elevator = in.readByte() != 0;
        airConditioner = in.readByte() != 0;
        bars = in.readByte() != 0;
        handicapped = in.readByte() != 0;
        rss = in.readByte() != 0;
        wareHouse = in.readByte() != 0;
        garden = in.readByte() != 0;
        unit = in.readByte() != 0;
        balcony = in.readByte() != 0;
        renovation = in.readByte() != 0;
        realEstate = in.readByte() != 0;
        // After the eleven flag bytes come the last seventeen strings, in the same order
        // writeToParcel uses.
        promoted = in.readString();
        size = in.readString();
        image = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        image4 = in.readString();
        image5 = in.readString();
        image6 = in.readString();
        adNumber = in.readString();
        viewCount = in.readString();
        token = in.readString();
        active = in.readString();
        date = in.readString();
        howLong = in.readString();
        link = in.readString();
        upload = in.readString();
    }

    /**
     * Used by Android to recreate listings from a Parcel; newArray returns an array of nulls of
     * the requested size for typed array reads.
     */
    public static final Creator<SaleApartment> CREATOR = new Creator<SaleApartment>() {
        @Override
        public SaleApartment createFromParcel(Parcel in) {
            return new SaleApartment(in);
        }

        @Override
        public SaleApartment[] newArray(int size) {
            return new SaleApartment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing special such as a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen leading strings first; this order is the layout the Parcel
        // constructor reads back, so a new field needs the same position in both methods.
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(price);
        dest.writeString(description);
        dest.writeString(rooms);
        dest.writeString(floor);
        dest.writeString(parking);
        dest.writeString(bathrooms);
        dest.writeString(toilets);
        dest.writeString(entranceDate);
        // true is written as 1 and false as 0, e.g. a listing with only an elevator writes 1
        // followed by ten 0 bytes.
        dest.writeByte((byte) (elevator ? 1 : 0));
        dest.writeByte((byte) (airConditioner ? 1 : 0));
        dest.writeByte((byte) (bars ? 1 : 0));
        dest.writeByte((byte) (handicapped ? 1 : 0));
        dest.writeByte((byte) (rss ? 1 : 0));
        dest.writeByte((byte) (wareHouse ? 1 : 0));
        dest.writeByte((byte) (garden ? 1 : 0));
        dest.writeByte((byte) (unit ? 1 : 0));
        dest.writeByte((byte) (balcony ? 1 : 0));
        dest.writeByte((byte) (renovation ? 1 : 0));
        dest.writeByte((byte) (realEstate ? 1 : 0));
        // The final seventeen strings follow the flags; upload is the last value written.
        dest.writeString(promoted);
        dest.writeString(size);
        dest.writeString(image);
        dest.writeString(image1);
        dest.writeString(image2);
        dest.writeString(image3);
        dest.writeString(image4);
        dest.writeString(image5);
        dest.writeString(image6);
        dest.writeString(adNumber);
        dest.writeString(viewCount);
        dest.writeString(token);
        dest.writeString(active);
        dest.writeString(date);
        dest.writeString(howLong);
        dest.writeString(link);
        dest.writeString(upload);
    }

    /**
     * Getters return the stored value as is, with no parsing of the string fields, so callers
     * convert price, rooms or counts themselves.
     */
    public String getActive() {
        return active;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public String getFloor() {
        return floor;
    }

    public String getHowLong() {
        return howLong;
    }

    public String getImage() {
        return image;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImage6() {
        return image6;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getParking() {
        return parking;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getPromoted() {
        return promoted;
    }

    public String getRooms() {
        return rooms;
    }

    public String getSize() {
        return size;
    }

    public String getToilets() {
        return toilets;
    }

    public String getToken() {
        return token;
    }

    public String getUpload() {
        return upload;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Flag getters use the is prefix and return false unless the flag was set or read back as a
     * nonzero byte.
     */
    public boolean isAirConditioner() {
        return airConditioner;
    }

    public boolean isBalcony() {
        return balcony;
    }

    public boolean isBars() {
        return bars;
    }

    public boolean isElevator() {
        return elevator;
    }

    public boolean isGarden() {
        return garden;
    }

    public boolean isHandicapped() {
        return handicapped;
    }

    public boolean isRealEstate() {
        return realEstate;
    }

    public boolean isRenovation() {
        return renovation;
    }

    public boolean isRss() {
        return rss;
    }

    public boolean isUnit() {
        return unit;
    }

    public boolean isWareHouse() {
        return wareHouse;
    }

    /**
     * Setters store the given value without checks; a null string stays null and is later written
     * to the Parcel as null.
     */
    public void setActive(String active) {
        this.active = active;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirConditioner(boolean airConditioner) {
        this.airConditioner = airConditioner;
    }

    public void setBalcony(boolean balcony) {
        this.balcony = balcony;
    }

    public void setBars(boolean bars) {
        this.bars = bars;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevator(boolean elevator) {
        this.elevator = elevator;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntranceDate(String entranceDate) {
        this.entranceDate = entranceDate;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setGarden(boolean garden) {
        this.garden = garden;
    }

    public void setHandicapped(boolean handicapped) {
        this.handicapped = handicapped;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public void setImage6(String image6) {
        this.image6 = image6;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }

    public void setRealEstate(boolean realEstate) {
        this.realEstate = realEstate;
    }

    public void setRenovation(boolean renovation) {
        this.renovation = renovation;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public void setRss(boolean rss) {
        this.rss = rss;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setToilets(String toilets) {
        this.toilets = toilets;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnit(boolean unit) {
        this.unit = unit;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setWareHouse(boolean wareHouse) {
        this.wareHouse = wareHouse;
    }
}
