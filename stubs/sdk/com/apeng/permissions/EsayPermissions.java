/* Stand-in for com.apeng.permissions' EsayPermissions, which Maven Central does not serve. Checks each permission
 * with ContextCompat; those still missing are asked for with a headless fragment (ActivityCompat's request flow),
 * whose result is split into granted and denied lists for the OnPermission callback. */
package com.apeng.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EsayPermissions {
    private final Activity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private EsayPermissions(Activity activity) {
        this.activity = activity;
    }

    public static EsayPermissions with(Activity activity) {
        return new EsayPermissions(activity);
    }

    public EsayPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public EsayPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** Calls back at once when all are held; otherwise asks the user and calls back with the answer. */
    public void request(OnPermission call) {
        if (activity == null || call == null) {
            return;
        }
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = getFailPermissions(activity, asked);
        if (missing.isEmpty()) {
            call.hasPermission(asked, true);
            return;
        }
        if (activity instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) activity, asked.toArray(new String[0]), call);
        } else {
            FrameworkPermissionFragment.request(activity, asked.toArray(new String[0]), call);
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return getFailPermissions(context, Arrays.asList(permissions)).isEmpty();
    }

    public static boolean isHasPermission(Context context, List<String> permissions) {
        return getFailPermissions(context, permissions).isEmpty();
    }

    static List<String> getFailPermissions(Context context, List<String> permissions) {
        List<String> failed = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                failed.add(p);
            }
        }
        return failed;
    }

    /** Splits a permission result and calls back: hasPermission for the granted, noPermission for the refused. */
    static void deliver(Activity activity, String[] permissions, int[] grantResults, OnPermission call) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (denied.isEmpty()) {
            call.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            call.hasPermission(granted, false);
        }
        boolean forGood = true;
        for (String p : denied) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                forGood = false;
                break;
            }
        }
        call.noPermission(denied, forGood);
    }
}
