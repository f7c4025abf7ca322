/*
 * Selection screen that wraps a NoticeFragment set to type 3. Intent extras decide what the
 * fragment allows: hiding the right-hand button also hides the bottom bar and item taps, unless
 * the screen serves a meeting. The fragment is saved under "OrgActivity" in onSaveInstanceState
 * and looked up under the same key in initData, so a restored screen reuses it. Choices come back
 * through onActivityResult and are passed to this screen's caller with the same code before it
 * closes.
 */
package com.welrarex.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.community.communicate.notice.NoticeFragment;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;

/**
 * 选择组织activity
 */
public class OrgActivity extends BaseActivity {

    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    private NoticeFragment communicateFragment;
    //是否用于建群
    private boolean createGroup = false;
    //是否显示右侧按钮
    private boolean showRightBtn = true;
    //是否隐藏底部按钮和条目点击
    private boolean hideBottomAndItemClick = false;
    //是否需要选择会议成员
    private boolean fromMeeting;

    @Override
    protected int initLayout() {
        return R.layout.acnv_comactivity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        createGroup = getIntent().getBooleanExtra("createGroup", false);
        fromMeeting = getIntent().getBooleanExtra("fromMeeting",false);
        showRightBtn = getIntent().getBooleanExtra("showRightBtn", true);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            activity_personhome_tv_nickname.setText(title);
        }

        if (savedInstanceState != null) {
            communicateFragment = (NoticeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "OrgActivity");
        }
        if (communicateFragment == null) {
            communicateFragment = NoticeFragment.newInstance();
        }
        if (!showRightBtn) {
            head_right.setVisibility(View.GONE);
            hideBottomAndItemClick = true;
        }
        // This check runs after the showRightBtn one, so it wins: showRightBtn false with
        // fromMeeting true hides the button but keeps the bottom bar and item taps.
        if (fromMeeting){
            hideBottomAndItemClick = false;
        }
        communicateFragment.setFromMeeting(fromMeeting);

        communicateFragment.setType(3);
        communicateFragment.setHideBottomAndItemClick(hideBottomAndItemClick);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, communicateFragment).commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_right:
                AResultUtil.showPopGroup(this, v);
                break;
            default:
                break;
        }

    }

    /**
     * Relies on initData having already set communicateFragment.
     */
    public void setNumber() {
        communicateFragment.setNumber();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "OrgActivity", communicateFragment);
    }

    @Override
    protected void addListener() {
        super.addListener();
        head_right.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These checks are not exclusive. With request 10020 and result 11000 both run, and the
        // later setResult(10020, data) is what the caller receives.
        if (data != null && resultCode == 11000) {
            LogUtil.log("select name = " + data.getStringExtra("name"));
            //返回公司 部门和岗位
            setResult(11000, data);
            finish();

        }
        if (data != null && requestCode == 10020) {
            setResult(10020, data);
            finish();
        }
        // Result 11001 also closes this screen, but this branch sets no result of its own.
        if (resultCode == 11001) {
            OrgActivity.this.finish();
        }
    }

    public boolean isFromMeeting() {
        return fromMeeting;
    }

    public void setFromMeeting(boolean fromMeeting) {
        this.fromMeeting = fromMeeting;
    }
}
