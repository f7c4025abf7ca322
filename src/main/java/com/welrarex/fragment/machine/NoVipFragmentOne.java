package com.welrarex.fragment.machine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrarex.R;

/**
 * First page of the machine welcome pager for a user who is not a member: what membership gives
 * in the store of the scanned machine.
 */
public class NoVipFragmentOne extends Fragment {

    private static final String STORE_ID = "storeId";

    public static NoVipFragmentOne newInstance(String storeId) {
        NoVipFragmentOne fragment = new NoVipFragmentOne();
        Bundle bundle = new Bundle();
        bundle.putString(STORE_ID, storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_vip_one, container, false);
    }
}
