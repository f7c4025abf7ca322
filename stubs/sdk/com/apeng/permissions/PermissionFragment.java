/* Stand-in part of com.apeng.permissions (not served by Maven Central): a headless androidx fragment that asks for
 * permissions and removes itself once the answer is handed on. */
package com.apeng.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0x5e;

    private OnPermission call;

    static void request(FragmentActivity activity, String[] permissions, OnPermission call) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.call = call;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (call == null) {
            // recreated without its callback: nothing to answer
            remove();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || call == null) {
            return;
        }
        if (permissions.length == 0) {
            // the request was interrupted: answer from the present state
            permissions = getArguments().getStringArray(KEY_PERMISSIONS);
            grantResults = new int[0];
        }
        OnPermission c = call;
        call = null;
        EsayPermissions.deliver(requireActivity(), permissions, grantResults, c);
        remove();
    }

    private void remove() {
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
