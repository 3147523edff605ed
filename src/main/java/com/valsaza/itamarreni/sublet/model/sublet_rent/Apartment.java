/*
 * Holds one apartment listing as plain fields and passes it between Android components as a
 * Parcelable. A listing is built either through the no-argument constructor and its setters, or
 * rebuilt from a Parcel by the protected constructor through CREATOR. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order and with the same types, because a
 * Parcel carries no field names. Values such as price, rooms, floor and size are kept as strings,
 * while the amenity and inclusion flags are booleans.
 */
package com.valsaza.itamarreni.sublet.model.sublet_rent;

import android.os.Parcel;
import android.os.Parcelable;

public class Apartment implements Parcelable {

    /**
     * The one field that writeToParcel and the Parcel constructor leave out, so a listing rebuilt
     * from a Parcel has upload null.
     */
    private String upload;
    private String name;
    private String email;
    private String phone;
    private String city;
    private String address;
    /**
     * Stored as text just as it was set; nothing in this class parses or checks it.
     */
    private String price;
    private String contractType;
    private String fromDate;
    private String toDate;
    private String description;
    private String partners;
    private String rooms;
    private String floor;
    /**
     * Feature flags, each carried through a Parcel as a single byte.
     */
    private boolean elevator;
    private boolean parking;
    private boolean bathroom;
    private boolean waterHeat;
    private boolean airConditioner;
    private boolean wareHouse;
    private boolean garden;
    private boolean balcony;
    private boolean renovation;
    private boolean furniture;
    private boolean pet;
    private boolean unit;
    private boolean taxIncluded;
    private boolean waterIncluded;
    private boolean electricityIncluded;
    /**
     * promoted and active are strings rather than booleans, and are carried through the Parcel as
     * strings.
     */
    private String promoted;
    private String size;
    private boolean realEstate;
    /**
     * Up to five image references, image and then image1 to image4, each stored and carried
     * separately.
     */
    private String image;
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String adNumber;
    private String viewCount;
    private String token;
    private String active;
    private String date;
    private String howLong;
    private String link;

    /**
     * Leaves every string null and every flag false until the setters fill them.
     */
    public Apartment() {}

    /**
     * Must mirror writeToParcel exactly: thirteen strings from name to floor, then sixteen flag
     * bytes ending with realEstate, then fourteen strings from promoted to link.
     */
    protected Apartment(Parcel in) {
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        city = in.readString();
        address = in.readString();
        price = in.readString();
        contractType = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
        description = in.readString();
        partners = in.readString();
        rooms = in.readString();
        floor = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        elevator = in.readByte() != 0;
        parking = in.readByte() != 0;
        bathroom = in.readByte() != 0;
        waterHeat = in.readByte() != 0;
        airConditioner = in.readByte() != 0;
        wareHouse = in.readByte() != 0;
        garden = in.readByte() != 0;
        balcony = in.readByte() != 0;
        renovation = in.readByte() != 0;
        furniture = in.readByte() != 0;
        pet = in.readByte() != 0;
        unit = in.readByte() != 0;
        taxIncluded = in.readByte() != 0;
        waterIncluded = in.readByte() != 0;
        electricityIncluded = in.readByte() != 0;
        // realEstate is read here with the other flags, not where it is declared after size,
        // because writeToParcel writes it in this slot.
        realEstate = in.readByte() != 0;
        // Strings resume only after all sixteen flag bytes. Moving any single read shifts every
        // value after it into the wrong field.
        promoted = in.readString();
        size = in.readString();
        image = in.readString();
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        image4 = in.readString();
        adNumber = in.readString();
        viewCount = in.readString();
        token = in.readString();
        active = in.readString();
        date = in.readString();
        howLong = in.readString();
        link = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild single listings and
     * arrays of them from a Parcel.
     */
    public static final Creator<Apartment> CREATOR = new Creator<Apartment>() {
        @Override
        public Apartment createFromParcel(Parcel in) {
            return new Apartment(in);
        }

        @Override
        public Apartment[] newArray(int size) {
            // The new array holds only nulls; Android fills it afterwards.
            return new Apartment[size];
        }
    };

    /**
     * Getters return the stored field as-is, with no conversion or default; an unset string comes
     * back null.
     */
    public String getUpload() { return upload; }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getContractType() {
        return contractType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getPartners() {
        return partners;
    }

    public String getRooms() {
        return rooms;
    }

    public String getFloor() {
        return floor;
    }

    public boolean isElevator() {
        return elevator;
    }

    public boolean isParking() {
        return parking;
    }

    public boolean isBathroom() {
        return bathroom;
    }

    public boolean isWaterHeat() {
        return waterHeat;
    }

    public boolean isAirConditioner() {
        return airConditioner;
    }

    public boolean isWareHouse() {
        return wareHouse;
    }

    public boolean isGarden() {
        return garden;
    }

    public boolean isBalcony() {
        return balcony;
    }

    public boolean isRenovation() {
        return renovation;
    }

    public boolean isFurniture() {
        return furniture;
    }

    public boolean isPet() {
        return pet;
    }

    public boolean isUnit() {
        return unit;
    }

    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    public boolean isWaterIncluded() {
        return waterIncluded;
    }

    public boolean isElectricityIncluded() {
        return electricityIncluded;
    }

    public boolean isRealEstate() {
        return realEstate;
    }

    public String getPromoted() {
        return promoted;
    }

    public String getDescription() {
        return description;
    }

    public String getSize() {
        return size;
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

    public String getViewCount() {
        return viewCount;
    }

    public String getToken() {
        return token;
    }

    public String getHowLong() {
        return howLong;
    }

    public String getDate() {
        return date;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public String getLink() {
        return link;
    }

    public String getActive() {
        return active;
    }

    /**
     * Setting upload affects only this object; it is not carried through a Parcel.
     */
    public void setUpload(String upload) {
        this.upload = upload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPartners(String partners) {
        this.partners = partners;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setElevator(boolean elevator) {
        this.elevator = elevator;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public void setBathroom(boolean bathroom) {
        this.bathroom = bathroom;
    }

    public void setWaterHeat(boolean waterHeat) {
        this.waterHeat = waterHeat;
    }

    public void setAirConditioner(boolean airConditioner) {
        this.airConditioner = airConditioner;
    }

    public void setWareHouse(boolean wareHouse) {
        this.wareHouse = wareHouse;
    }

    public void setGarden(boolean garden) {
        this.garden = garden;
    }

    public void setBalcony(boolean balcony) {
        this.balcony = balcony;
    }

    public void setRenovation(boolean renovation) {
        this.renovation = renovation;
    }

    public void setFurniture(boolean furniture) {
        this.furniture = furniture;
    }

    public void setPet(boolean pet) {
        this.pet = pet;
    }

    public void setUnit(boolean unit) {
        this.unit = unit;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setWaterIncluded(boolean waterIncluded) {
        this.waterIncluded = waterIncluded;
    }

    public void setElectricityIncluded(boolean electricityIncluded) {
        this.electricityIncluded = electricityIncluded;
    }

    public void setRealEstate(boolean realEstate) {
        this.realEstate = realEstate;
    }

    public void setPromoted(String promoted) {
        this.promoted = promoted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(String size) {
        this.size = size;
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

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Joins name, email, phone, city, address, price and adNumber, each preceded by one space, so
     * the result starts with a space and an unset field shows as the text null. Example: with name
     * A, city B and everything else unset, the result is " A null null B null null null".
     */
    @Override
    public String toString() {
        return " " + name + " " + email + " " + phone + " " + city + " " + address + " " + price + " " + adNumber;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the exact order the Parcel constructor reads; the two sides must be changed
     * together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(city);
        parcel.writeString(address);
        parcel.writeString(price);
        parcel.writeString(contractType);
        parcel.writeString(fromDate);
        parcel.writeString(toDate);
        parcel.writeString(description);
        parcel.writeString(partners);
        parcel.writeString(rooms);
        parcel.writeString(floor);
        // Each flag becomes one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (elevator ? 1 : 0));
        parcel.writeByte((byte) (parking ? 1 : 0));
        parcel.writeByte((byte) (bathroom ? 1 : 0));
        parcel.writeByte((byte) (waterHeat ? 1 : 0));
        parcel.writeByte((byte) (airConditioner ? 1 : 0));
        parcel.writeByte((byte) (wareHouse ? 1 : 0));
        parcel.writeByte((byte) (garden ? 1 : 0));
        parcel.writeByte((byte) (balcony ? 1 : 0));
        parcel.writeByte((byte) (renovation ? 1 : 0));
        parcel.writeByte((byte) (furniture ? 1 : 0));
        parcel.writeByte((byte) (pet ? 1 : 0));
        parcel.writeByte((byte) (unit ? 1 : 0));
        parcel.writeByte((byte) (taxIncluded ? 1 : 0));
        parcel.writeByte((byte) (waterIncluded ? 1 : 0));
        parcel.writeByte((byte) (electricityIncluded ? 1 : 0));
        // realEstate goes last among the flags, matching the position where it is read back.
        parcel.writeByte((byte) (realEstate ? 1 : 0));
        // Strings resume here; a field added to the class must be written here and read in the
        // constructor at the same position.
        parcel.writeString(promoted);
        parcel.writeString(size);
        parcel.writeString(image);
        parcel.writeString(image1);
        parcel.writeString(image2);
        parcel.writeString(image3);
        parcel.writeString(image4);
        parcel.writeString(adNumber);
        parcel.writeString(viewCount);
        parcel.writeString(token);
        parcel.writeString(active);
        parcel.writeString(date);
        parcel.writeString(howLong);
        // link is the last value written, and the Parcel constructor reads it last as well.
        parcel.writeString(link);
    }
}
