package com.valsaza.itamarreni.sublet;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's ShadowGeocoder leaves the blocking lookup unanswered on SDK 35: this one, installed for every run by
 * robolectric.properties, answers it from a test's list; with none set it finds nothing (no geocoding service here).
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

  public static List<Address> results = new ArrayList<>();
  public static String query;

  @Implementation
  protected List<Address> getFromLocationName(String locationName, int maxResults) {
    query = locationName;
    return results;
  }
}
