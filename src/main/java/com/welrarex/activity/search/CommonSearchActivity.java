/*
 * Runs a search screen: a text field sits above a view pager that always holds a staff search
 * page, plus a framework search page only when no "cid" extra is given. The field type, the
 * checkbox and the current page are kept in step. Toggling the checkbox sets type and passes the
 * page index to the presenter. showSelectedEvent moves the pager to position 0 or 1, and swiping
 * sets type and the checkbox through onPageSelected. Each text change sends the trimmed query to
 * the fragment that type selects. A 10003 result is forwarded to the caller, and the screen
 * closes.
 */
package com.welrarex.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.communicate.CommunicateContract;
import com.welrarex.activity.comminty.communicate.CommunicatePresenter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.TabAdapter;
import com.welrarex.fragment.community.communicate.commonality.StaffSearchFragment;
import com.welrarex.fragment.community.communicate.notice.FrameworkSearchFragment;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UnreadMessageModel;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchActivity extends BaseActivity implements TextWatcher, CommunicateContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.act_coupon_viewpager)
    ViewPager actCouponViewpager;
    @BindView(R.id.activity_new_cb_group_top)
    CheckBox activity_new_cb_group_top;
    @BindView(R.id.head_right)
    ImageView head_right;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView title;
    private TabAdapter adapter;
    private CommunicateContract.Presenter mPresenter;
    /**
     * Decides which fragment receives the query in afterTextChanged; the checkbox listener and
     * onPageSelected both update it.
     */
    int type = 1;//1联系人；2部门；
    @BindView(R.id.newFriendRl)
    RelativeLayout newFriendRl;
    /**
     * These first instances are replaced in initData; the pager, the search calls and the
     * presenter callbacks all use the ones created there.
     */
    private StaffSearchFragment staffsSearchFragment = new StaffSearchFragment();
    private FrameworkSearchFragment frameworkSearchFragment = new FrameworkSearchFragment();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10003 with non-null data is handled: a fresh intent carries just the "uids"
        // extra back under result code 10003, and the screen closes. With null data the screen
        // stays open.
        if (requestCode == 10003){
            if (data != null){
                Intent intent = new Intent();
                intent.putExtra("uids",data.getStringExtra("uids"));
                setResult(10003,intent);
                finish();
            }

        }
    }

    @Override
    protected void addListener() {
        super.addListener();
        // Registers this activity so that swiping runs onPageSelected, which updates type and the
        // checkbox.
        actCouponViewpager.setOnPageChangeListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        showBackBtn();
        head_right.setVisibility(View.GONE);
        title.setText("搜索");
        actCommunitycateEdtContent.requestFocus();
        actCommunitycateEdtContent.addTextChangedListener(this);
        mPresenter = new CommunicatePresenter(this);
        List<Fragment> list = new ArrayList<>();
        staffsSearchFragment = new StaffSearchFragment();
        // An exception while reading the user uid or the "cid" extra is only printed; the staff
        // fragment is still added to the pager.
        try {
            staffsSearchFragment.setUid(UserManager.getInstance().getUserUid());
            staffsSearchFragment.setOrg_id(getIntent().getStringExtra("cid"));
        }catch (Exception e){
            e.printStackTrace();
        }
        frameworkSearchFragment = new FrameworkSearchFragment();
        frameworkSearchFragment.setUid(UserManager.getInstance().getUserUid());
        list.add(staffsSearchFragment);
        // With no "cid" extra the pager holds two pages, staff then framework, and the new-friend
        // row is shown. With a "cid" there is only the staff page, so position 1 cannot be reached
        // by swiping.
        if (TextUtils.isEmpty(getIntent().getStringExtra("cid"))){
            list.add(frameworkSearchFragment);
            newFriendRl.setVisibility(View.VISIBLE);
        }else {
            newFriendRl.setVisibility(View.GONE);
        }
        adapter = new TabAdapter(getSupportFragmentManager(),list,this);
        actCouponViewpager.setAdapter(adapter);
        // With two pages the limit of 2 keeps the off-screen page retained rather than destroyed
        // when the user switches pages.
        actCouponViewpager.setOffscreenPageLimit(list.size());
        activity_new_cb_group_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked maps to type 1 and page 0; unchecked maps to type 2 and page 1.
            if (isChecked){
                type = 1;
                mPresenter.selectedEvent(0);
            }else {
                type = 2;
                mPresenter.selectedEvent(1);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_commonsearch;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is re-read from the field and trimmed, so "  ab " searches "ab". An empty
        // query is still passed on to the chosen fragment.
        String key = actCommunitycateEdtContent.getText().toString().trim();
        if (type == 2){
            // The framework search receives the staff fragment's allFriendInfoListModels as its
            // data, so it filters the list held by the staff page.
            frameworkSearchFragment.searchKey(key,staffsSearchFragment.allFriendInfoListModels);
        }else {
            staffsSearchFragment.searchKey(key);
        }
    }

    @Override
    public void setPresenter(CommunicateContract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showSelectedEvent(int position) {
        // Only positions 0 and 1 move the pager; any other value is ignored.
        switch (position){
            case 0:
            case 1:
                actCouponViewpager.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void showSeekAllFriendInfoListModel(int type, List<AllFriendInfoListModel.ListBean> listBeans) {
        // The type parameter shadows the field of the same name, so the field's current value
        // plays no part in choosing the adapter here.
        if (type == 2){
            staffsSearchFragment.adapter.setList(listBeans);
        }else {
            frameworkSearchFragment.adapter.setList(listBeans);
        }
    }

    @Override
    public void showGetPiny(int type, List<AllFriendInfoListModel.ListBean> listBeans) {
        if (type == 2){
            staffsSearchFragment.adapter.setList(listBeans);
        }else {
            frameworkSearchFragment.adapter.setList(listBeans);
        }
    }

    @Override
    public void showStartActivityAddFirend() {

    }

    @Override
    public void showStartActivityNewContacts() {

    }

    @Override
    public void showStartActivity(int i) {

    }

    @Override
    public void showUnreadMessage(UnreadMessageModel unreadMessageModel) {

    }

    @Override
    public void showReddot(ContactsReddotBean contactsReddotBean) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The checkbox listener runs again only if setChecked actually changes its state, which
        // happens when the page was changed by swiping rather than by the checkbox.
        switch (position){
            case 0:
                type = 1;
                mPresenter.selectedEvent(position);
                activity_new_cb_group_top.setChecked(true);
                break;
            case 1:
                type = 2;
                mPresenter.selectedEvent(position);
                activity_new_cb_group_top.setChecked(false);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
