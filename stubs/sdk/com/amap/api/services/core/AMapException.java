/* Stand-in for AMap search's AMapException (com.amap.api.services.core), which Maven Central does not serve: the
 * answer codes of the search stand-ins. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** There is no AMap search service here. */
    public static final int CODE_AMAP_SERVICE_UNAVAILABLE = 1999;
    /** The request lacks what it needs (e.g. a destination). */
    public static final int CODE_AMAP_INVALID_QUERY = 1998;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
