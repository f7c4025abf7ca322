/*
 * Read-only version record: an int number, the version, name, memo and url strings, and a force
 * flag.
 */
package com.welrarex.model.community;

public class VersionModel {
    private int number;
    private String version;
    private String name;
    private String memo;
    private String url;
    private boolean force;

    public int getNumber() {
        return number;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Named getForce rather than isForce; it returns false when force was never set.
     */
    public boolean getForce() {
        return force;
    }
}
