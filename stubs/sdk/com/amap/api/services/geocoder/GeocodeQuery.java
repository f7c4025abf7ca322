/* Stand-in for AMap search's GeocodeQuery (com.amap.api.services.geocoder), which Maven Central does not serve: an
 * address (and the city to look in) to turn into points. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
