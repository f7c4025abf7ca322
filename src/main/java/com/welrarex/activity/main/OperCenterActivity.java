/*
 * Host screen that shows a WorkTableFragment in the main container with the shared title bar
 * hidden. When restoring, it reuses the fragment stored in the bundle under the key
 * "OperCenterActivity" if one is there; otherwise it builds a new one. A replace transaction then
 * makes that fragment the container's only fragment.
 */
package com.welrarex.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.active.WorkTableFragment;

/*
 * 操作中心
 */
public class OperCenterActivity extends BaseActivity {

    private WorkTableFragment communicateFragment;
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
            communicateFragment = (WorkTableFragment) getSupportFragmentManager().getFragment(savedInstanceState, "OperCenterActivity");
        }
        if (communicateFragment == null) {
            communicateFragment = WorkTableFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main, communicateFragment).commit();
    }
}
