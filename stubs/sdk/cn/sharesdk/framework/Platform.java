/* Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which Maven Central does not serve. A platform whose
 * client app is not installed (the default here; see ShareSDK.setClientInstalled) answers share and authorize with
 * onError. When a test says the client is installed, share hands the content over and reports onComplete, and
 * authorize signs in the account the test gave with ShareSDK.setAccountForTests (onCancel when none was given).
 * Callbacks come on the main thread. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static Handler main;

    private final PlatformDb db = new PlatformDb(getName());
    private PlatformActionListener listener;
    private ShareParams lastShared;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether this platform's client app is installed on the device. */
    public boolean isClientValid() {
        return ShareSDK.isClientInstalled(getName());
    }

    /** Forgets the signed-in account; the next authorize asks again. */
    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored in this stub, unlike ShareSDK, whose removeAccount also clears
        // the platform's web login cookies when it is true.
        db.removeAccount();
    }

    public void authorize() {
        if (!isClientValid()) {
            fail(ACTION_AUTHORIZING, new Throwable(getName() + " client is not installed"));
            return;
        }
        Map<String, String> account = ShareSDK.accountForTests(getName());
        if (account == null) {
            post(() -> {
                if (listener != null) listener.onCancel(this, ACTION_AUTHORIZING);
            });
            return;
        }
        db.putAll(account);
        final HashMap<String, Object> res = db.asMap();
        post(() -> {
            if (listener != null) listener.onComplete(this, ACTION_AUTHORIZING, res);
        });
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            fail(ACTION_SHARE, new Throwable(getName() + " client is not installed"));
            return;
        }
        // Here share only keeps the params and posts onComplete with an empty map, while ShareSDK
        // passes the content to the platform's client app and reports the outcome it gets back.
        lastShared = params;
        post(() -> {
            if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        });
    }

    private void fail(final int action, final Throwable t) {
        post(() -> {
            if (listener != null) listener.onError(this, action, t);
        });
    }

    private static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    /** What one share carries. */
    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<>();

        public ShareParams() {
        }

        public ShareParams(HashMap<String, Object> params) {
            values.putAll(params);
        }

        public void set(String key, Object value) {
            values.put(key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key, Class<T> type) {
            Object v = values.get(key);
            return type.isInstance(v) ? (T) v : null;
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public String getTitle() {
            return get("title", String.class);
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getText() {
            return get("text", String.class);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return get("imageUrl", String.class);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public String getImagePath() {
            return get("imagePath", String.class);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public String getUrl() {
            return get("url", String.class);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setImageData(android.graphics.Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setComment(String comment) {
            set("comment", comment);
        }

        public String getComment() {
            return get("comment", String.class);
        }

        public void setSite(String site) {
            set("site", site);
        }

        public String getSite() {
            return get("site", String.class);
        }

        public void setSiteUrl(String siteUrl) {
            set("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public int getShareType() {
            Integer t = get("shareType", Integer.class);
            return t == null ? 0 : t;
        }
    }
}
