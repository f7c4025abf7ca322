/*
 * Carries app-wide settings as independent flags, URLs and a list of strings, read and written
 * through plain accessors with no validation or links between fields; every boolean starts false
 * and every reference starts null until its setter runs.
 */
package com.welrarex.model;

import java.util.List;

public class AppConfigBean {

    /**
     * Named with a capital H, so its accessors are getH5host and setH5host; the setter assigns the
     * field directly without this.
     */
    private String H5host;
    /**
     * May be null until set; the setter stores the list reference it is given and the getter
     * returns that same reference, so changes made through either side are shared.
     */
    private List<String> notifyDir;
    /**
     * These flags read false until a setter runs.
     */
    private boolean orgCGShow ;
    private boolean workbenchShow ;
    private boolean indexActive ;
    private boolean reserveShow ;
    private String shopUrl ;
    private String reserveUrl ;
    private String activeUrl;


    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public boolean isIndexActive() {
        return indexActive;
    }

    public void setIndexActive(boolean indexActive) {
        this.indexActive = indexActive;
    }

    public boolean isWorkbenchShow() {
        return workbenchShow;
    }

    public void setWorkbenchShow(boolean workbenchShow) {
        this.workbenchShow = workbenchShow;
    }

    public String getH5host() {
        return H5host;
    }

    public void setH5host(String h5host) {
        H5host = h5host;
    }

    public List<String> getNotifyDir() {
        return notifyDir;
    }

    public void setNotifyDir(List<String> notifyDir) {
        this.notifyDir = notifyDir;
    }

    public boolean isOrgCGShow() {
        return orgCGShow;
    }

    public void setOrgCGShow(boolean orgCGShow) {
        this.orgCGShow = orgCGShow;
    }

    public String getReserveUrl() {
        return reserveUrl;
    }

    public void setReserveUrl(String reserveUrl) {
        this.reserveUrl = reserveUrl;
    }

    public boolean isReserveShow() {
        return reserveShow;
    }

    public void setReserveShow(boolean reserveShow) {
        this.reserveShow = reserveShow;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }
}
