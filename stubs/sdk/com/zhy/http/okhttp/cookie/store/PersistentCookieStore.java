/* Stand-in for okhttputils' PersistentCookieStore (com.zhy.http.okhttp, not served by Maven Central): keeps cookies
 * per host in SharedPreferences, in okhttp's Set-Cookie form, so they outlive the process. */
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Unlike the library's own store, which keeps serialized cookies under its own preferences file
 * and keys, this stub writes each cookie as its Set-Cookie string under a "host\nname|domain|path"
 * key in okhttp_cookie_store, so cookies saved by the real library are not read back here.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "okhttp_cookie_store";

    private final SharedPreferences prefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String key = e.getKey();
            int cut = key.indexOf('\n');
            if (cut < 0 || !(e.getValue() instanceof String)) continue;
            String host = key.substring(0, cut);
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, (String) e.getValue());
            if (cookie != null) {
                hostMap(host).put(key.substring(cut + 1), cookie);
            }
        }
    }

    private Map<String, Cookie> hostMap(String host) {
        Map<String, Cookie> m = cookies.get(host);
        if (m == null) {
            m = new LinkedHashMap<>();
            cookies.put(host, m);
        }
        return m;
    }

    private static String cookieKey(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : list) {
            String key = cookieKey(c);
            if (c.expiresAt() < System.currentTimeMillis()) {
                hostMap(uri.host()).remove(key);
                editor.remove(uri.host() + "\n" + key);
            } else {
                hostMap(uri.host()).put(key, c);
                editor.putString(uri.host() + "\n" + key, c.toString());
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> m = cookies.get(uri.host());
        if (m != null) {
            long now = System.currentTimeMillis();
            for (Cookie c : m.values()) {
                if (c.expiresAt() >= now && c.matches(uri)) result.add(c);
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> m : cookies.values()) result.addAll(m.values());
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl uri, Cookie cookie) {
        Map<String, Cookie> m = cookies.get(uri.host());
        String key = cookieKey(cookie);
        if (m == null || m.remove(key) == null) return false;
        prefs.edit().remove(uri.host() + "\n" + key).apply();
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        prefs.edit().clear().apply();
        return true;
    }
}
