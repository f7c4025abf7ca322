/*
 * Full-screen host for a CommunicateFragment with the shared title bar hidden. On a restore it
 * first looks for the fragment stored in the bundle under the key "ComActivity". Only when none is
 * found does it build a new one with argument 1. It then puts whichever fragment it has into the
 * main container, replacing anything already there.
 */
package com.welrarex.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateFragment;
import com.welrarex.activity.newbase.BaseActivity;

public class ComActivity extends BaseActivity {

    private CommunicateFragment communicateFragment;
    @BindView(R.id.titleRel)
    RelativeLayout titleRel;

    @Override
    protected int initLayout() {
        return R.layout.acnv_comactivity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleRel.setVisibility(View.GONE);
        if (savedInstanceState != null) {
            communicateFragment = (CommunicateFragment) getSupportFragmentManager().getFragment(savedInstanceState, "ComActivity");
        }
        if (communicateFragment == null) {
            communicateFragment = CommunicateFragment.newInstance(1);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main, communicateFragment).commit();
    }
}
