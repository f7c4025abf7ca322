/* Stand-in part of com.apeng.permissions (not served by Maven Central): the same headless request as
 * PermissionFragment, for activities that are not androidx FragmentActivities. */
package com.apeng.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class FrameworkPermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0x5f;

    private OnPermission call;

    static void request(Activity activity, String[] permissions, OnPermission call) {
        FrameworkPermissionFragment fragment = new FrameworkPermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.call = call;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (call == null) {
            remove();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || call == null) {
            return;
        }
        if (permissions.length == 0) {
            permissions = getArguments().getStringArray(KEY_PERMISSIONS);
            grantResults = new int[0];
        }
        OnPermission c = call;
        call = null;
        EsayPermissions.deliver(getActivity(), permissions, grantResults, c);
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
