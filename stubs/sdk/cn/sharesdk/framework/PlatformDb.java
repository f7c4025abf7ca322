/* Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which Maven Central does not serve: the signed-in
 * account of one platform, in memory. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_USER_NAME = "nickname";
    public static final String KEY_USER_ICON = "icon";
    public static final String KEY_USER_GENDER = "gender";
    public static final String KEY_TOKEN = "token";

    private final String platformName;
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return get(KEY_USER_ICON);
    }

    /** "m", "f" or null. */
    public String getUserGender() {
        return get(KEY_USER_GENDER);
    }

    public String getToken() {
        return get(KEY_TOKEN);
    }

    /**
     * Valid here means only that a user id is stored, whereas ShareSDK's own PlatformDb judges
     * validity by the token and its expiry time.
     */
    public synchronized boolean isValid() {
        return values.get(KEY_USER_ID) != null;
    }

    public synchronized void removeAccount() {
        values.clear();
    }

    synchronized void putAll(Map<String, String> account) {
        values.putAll(account);
    }

    synchronized HashMap<String, Object> asMap() {
        return new HashMap<String, Object>(values);
    }
}
