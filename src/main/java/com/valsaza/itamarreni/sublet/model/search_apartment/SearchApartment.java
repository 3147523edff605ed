/*
 * A mutable data holder for one apartment-search ad that Firestore fills through its no-argument
 * constructor and setters. It is also Parcelable, so MySearchAdActivity can pass a whole ad to the
 * editor as an Intent extra. writeToParcel and the Parcel constructor must keep the same field
 * order. toString joins the searchable text fields for filtering.
 */
package com.valsaza.itamarreni.sublet.model.search_apartment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A "looking for an apartment" ad of the apartment_search collection. timeStamp is the posting
 * time in epoch milliseconds; date is its display form.
 */
public class SearchApartment implements Parcelable {

    private String name;
    private String image;
    private String phone;
    private String city;
    private String title;
    private String description;
    private String date;
    /**
     * Kept as a long, unlike date, so it can be compared numerically.
     */
    private long timeStamp;
    private String token;
    /**
     * A text flag rather than a boolean; UploadSearchApartmentActivity writes a fixed string here
     * for new ads.
     */
    private String active;
    /**
     * Holds the Firestore document id. UploadSearchApartmentActivity stores reference.getId()
     * here, and MySearchAdActivity deletes the document by this value.
     */
    private String adNumber;

    /**
     * Needed by Firestore's toObjects, which creates the object empty and then fills it through
     * the setters.
     */
    public SearchApartment() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SearchApartment(Parcel in) {
        // Each read must match the type and position of the matching write; a mismatch shifts
        // every later field.
        name = in.readString();
        image = in.readString();
        phone = in.readString();
        city = in.readString();
        title = in.readString();
        description = in.readString();
        date = in.readString();
        timeStamp = in.readLong();
        token = in.readString();
        active = in.readString();
        adNumber = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the ad from a Parcel, for example
     * when it arrives as an Intent extra.
     */
    public static final Creator<SearchApartment> CREATOR = new Creator<SearchApartment>() {
        @Override
        public SearchApartment createFromParcel(Parcel in) {
            return new SearchApartment(in);
        }

        @Override
        public SearchApartment[] newArray(int size) {
            return new SearchApartment[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    /**
     * The text SearchApartmentAdapter.filter matches a query against.
     */
    @Override
    public String toString() {
        // Fields are joined with single spaces after a leading space, and null fields appear as
        // "null". For name "A", city "B", title "C" and description "D" the result is " A B C D".
        return " " + name + " " + city + " " + title + " " + description;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any new field has to be written here and read in the Parcel constructor at the same
        // position.
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeString(phone);
        parcel.writeString(city);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(date);
        // timeStamp is the only long, so it is written with writeLong between date and token,
        // matching the readLong in the constructor.
        parcel.writeLong(timeStamp);
        parcel.writeString(token);
        parcel.writeString(active);
        parcel.writeString(adNumber);
    }
}
