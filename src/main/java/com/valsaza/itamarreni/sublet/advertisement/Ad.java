/*
 * Holds one slider advertiser's link, phone, website and email as plain properties, each read and
 * written through its own getter and setter, so a database snapshot can be mapped onto it field by
 * field.
 */
package com.valsaza.itamarreni.sublet.advertisement;

/**
 * An advertiser of the main page slider, read from the Realtime Database "advertisers" list.
 */
public class Ad {

    private String link;
    private String phone;
    private String website;
    private String email;

    /**
     * The empty constructor lets Firebase's snapshot mapping create an instance first and then
     * fill it through the setters.
     */
    public Ad() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
