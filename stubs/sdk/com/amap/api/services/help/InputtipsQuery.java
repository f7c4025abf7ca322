/* Stand-in for AMap search's InputtipsQuery (com.amap.api.services.help), which Maven Central does not serve. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    /**
     * No setter is given here, so this stays false, while AMap's InputtipsQuery offers
     * setCityLimit.
     */
    private boolean cityLimit;
    private LatLonPoint location;
    private String type;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
