/*
 * Holds a versioned set of service URLs as plain properties. Each field name is upper case, and
 * the accessors keep that name as it stands, for example getSHOP_URL. Every string is null and the
 * version is 0 until set.
 */
package com.welrarex.model;

public class ConfigBean {
    /**
     * Reads 0 when never set, so a fresh bean compares as version 0 against any stored version.
     */
    private int version;
    private String SHOP_URL ;
    private String ORDER_URL ;
    private String COMMUNITY_URL ;
    private String USER_CENTER_URL ;
    private String VIP_URL ;
    /**
     * Declared here, but its accessors come last in the class.
     */
    private String OPEN_URL ;
    private String ADVERTISING_URL ;
    /**
     * Unlike the other URL fields it has no underscores, so its accessors are getACTIVECONFIGURL
     * and setACTIVECONFIGURL.
     */
    private String ACTIVECONFIGURL ;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSHOP_URL() {
        return SHOP_URL;
    }

    public void setSHOP_URL(String SHOP_URL) {
        this.SHOP_URL = SHOP_URL;
    }

    public String getORDER_URL() {
        return ORDER_URL;
    }

    public void setORDER_URL(String ORDER_URL) {
        this.ORDER_URL = ORDER_URL;
    }

    public String getCOMMUNITY_URL() {
        return COMMUNITY_URL;
    }

    public void setCOMMUNITY_URL(String COMMUNITY_URL) {
        this.COMMUNITY_URL = COMMUNITY_URL;
    }

    public String getUSER_CENTER_URL() {
        return USER_CENTER_URL;
    }

    public void setUSER_CENTER_URL(String USER_CENTER_URL) {
        this.USER_CENTER_URL = USER_CENTER_URL;
    }

    public String getVIP_URL() {
        return VIP_URL;
    }

    public void setVIP_URL(String VIP_URL) {
        this.VIP_URL = VIP_URL;
    }

    public String getADVERTISING_URL() {
        return ADVERTISING_URL;
    }

    public void setADVERTISING_URL(String ADVERTISING_URL) {
        this.ADVERTISING_URL = ADVERTISING_URL;
    }

    public String getACTIVECONFIGURL() {
        return ACTIVECONFIGURL;
    }

    public void setACTIVECONFIGURL(String ACTIVECONFIGURL) {
        this.ACTIVECONFIGURL = ACTIVECONFIGURL;
    }

    public String getOPEN_URL() {
        return OPEN_URL;
    }

    public void setOPEN_URL(String OPEN_URL) {
        this.OPEN_URL = OPEN_URL;
    }
}
