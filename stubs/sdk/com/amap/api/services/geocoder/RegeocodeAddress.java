/* Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder), which Maven Central does not
 * serve. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
