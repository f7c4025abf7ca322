/*
 * Lets the user pick groups from a list loaded through the presenter, filter it by title, and
 * return the picked groups to the calling screen. initData reads the caller's preselected gids
 * from "selectedUids", shows the initial count and asks the presenter for the groups. The
 * showGroupList callback builds the adapter and marks preselected beans. Row clicks toggle each
 * bean's select flag. One button round-trips the current selection through ChooseActivity, and
 * onActivityResult applies the returned selection. The other button returns the selected beans.
 * The adapter and listBeans stay null until showGroupList runs, and the click and text handlers
 * check for that.
 */
package com.welrarex.activity.report;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.ChooseActivity;
import com.welrarex.adapter.ChooseGroupsAdapter;
import com.welrarex.fragment.community.communicate.commonality.CommonalityFragmentContsact;
import com.welrarex.fragment.community.communicate.commonality.CommonalityFragmentPresenter;
import com.welrarex.model.ContactsReddotBean;
import com.welrarex.model.GroupBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.RelationFollwModel;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.sideLetterbar.SideLetterBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class ShareGroupsActivity extends BaseActivity implements CommonalityFragmentContsact.View {
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.act_creachatgroup_side_letter_bar)
    SideLetterBar act_creachatgroup_side_letter_bar;
    @BindView(R.id.act_creachatgroup_rv)
    RecyclerView act_creachatgroup_rv;
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;
    @BindView(R.id.act_communitycate_edt_content)
    EditText act_communitycate_edt_content;
    @BindView(R.id.choosetextview)
    TextView choosetextview;

    /**
     * Created in initData with this activity as its view, so group data arrives through
     * showGroupList rather than as a return value.
     */
    private CommonalityFragmentContsact.Presenter mPresenter;
    private ChooseGroupsAdapter chooseGroupsAdapter;
    /**
     * Full group list set in showGroupList; its beans carry the select flag, so it is the source
     * for the selected count and for the final result.
     */
    private List<GroupBean.ListBean> listBeans;
    /**
     * Reused buffer for filter matches; it holds the same bean objects as listBeans, so toggling a
     * filtered row also changes the full list.
     */
    private List<GroupBean.ListBean> listBeans_search = new ArrayList<>();

    /**
     * Comma-separated gids from the caller used to preselect groups; may be null or empty.
     */
    private String selectedUids;

    /**
     * Switches the chooser label's right-hand icon and text colour between the state with at least
     * one selection and the empty state.
     */
    private void setSelectIcon(int peoplenum) {
        Drawable drawable = null;
        if (peoplenum > 0) {
            drawable = getResources().getDrawable(R.drawable.acnv_more_select_people);
            choosetextview.setTextColor(getResources().getColor(R.color.acnv_m_color));
        } else {
            drawable = getResources().getDrawable(R.drawable.acnv_more_selected_people);
            choosetextview.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without setting them here
        // the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        choosetextview.setCompoundDrawables(null, null, drawable, null);
        choosetextview.setCompoundDrawablePadding(15);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity_personhome_tv_nickname.setText("群组");
        showBackBtn();
        act_creachatgroup_side_letter_bar.setVisibility(View.GONE);
        mPresenter = new CommonalityFragmentPresenter(this);
        mPresenter.start();
        // The result comes back asynchronously through showGroupList, which is where the adapter
        // gets created.
        mPresenter.queryGroupList(3);
        selectedUids = getIntent().getStringExtra("selectedUids");
        // Counts preselected ids before the list has loaded: "a,b,c" gives 3, "a" gives 1, null or
        // empty gives 0.
        int peoplenum=0;
        if (!TextUtils.isEmpty(selectedUids)) {
            if (selectedUids.contains(",")) {
                peoplenum = selectedUids.split(",").length;
            } else {
                peoplenum = 1;
            }
        }
        choosetextview.setOnClickListener(this);
        setSelectIcon(peoplenum);
        choosetextview.setText("已选择：  " + peoplenum + "个群");
        activity_vitae_tv_tel.setOnClickListener(this);
        act_communitycate_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before showGroupList has run does nothing, since there is no list to
                // filter yet.
                if (chooseGroupsAdapter == null || listBeans == null) return;
                String content = s.toString().trim();
                // A blank or whitespace-only query restores the full list. Otherwise titles
                // containing the trimmed text, by case-sensitive substring, are collected: "abc"
                // keeps "my abc group" but not "ab".
                if (TextUtils.isEmpty(content)) {
                    chooseGroupsAdapter.setList(listBeans);
                } else {
                    listBeans_search.clear();
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getTitle().contains(content)) {
                            listBeans_search.add(listBeans.get(i));
                        }
                    }
                    chooseGroupsAdapter.setList(listBeans_search);
                }
                chooseGroupsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unchanged when the started screen finishes without result data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Result from the ChooseActivity started in onClick: every flag on the shown list is
            // cleared, then set again for each returned bean whose gid matches, since matching
            // goes by gid rather than by object.
            case 10091:
                List<GroupBean.ListBean> listBean = (List<GroupBean.ListBean>) data.getSerializableExtra("listBean");
                List<GroupBean.ListBean> list = chooseGroupsAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < listBean.size(); j++) {
                        if (list.get(i).getGid().equals(listBean.get(j).getGid())) {
                            list.get(i).setSelect(true);
                        }
                    }
                }
                // The label count is the size of the returned list, not a recount of flags.
                setSelectIcon(listBean.size());
                choosetextview.setText("已选择：  " + listBean.size() + "个群");
                chooseGroupsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Sends only the flagged beans of the list the adapter currently shows, which is the
            // filtered list while a query is typed.
            case R.id.choosetextview:
                if (chooseGroupsAdapter == null) return;
                Intent intent = new Intent();
                List<GroupBean.ListBean> gratList = chooseGroupsAdapter.getList();
                List<GroupBean.ListBean> goodEndList = new ArrayList<>();
                for (int i = 0; i < gratList.size(); i++) {
                    if (gratList.get(i).isSelect()) {
                        goodEndList.add(gratList.get(i));
                    }
                }
                intent.setClass(this, ChooseActivity.class);
                intent.putExtra("listBeans", (Serializable) goodEndList);
                startActivityForResult(intent, 10091);
                break;
            // Confirms the choice: the result carries every selected bean of the full list,
            // including ones hidden by the filter, under "beanList", with the caller's "code"
            // extra as result code or 1004 when absent.
            case R.id.activity_vitae_tv_tel:
                if (chooseGroupsAdapter == null) return;
                if (ArrayUtils.isEmpty(chooseGroupsAdapter.getList())) {
                    ToastUtil.showShort(ShareGroupsActivity.this, "请选择成员或者数据为空");
                    return;
                }
                List<GroupBean.ListBean> selectlist = listBeans.stream().filter(bean -> bean.isSelect()).collect(Collectors.toList());
                Intent intent1 = new Intent();
                intent1.putExtra("beanList",(Serializable)selectlist);
                setResult(getIntent().getIntExtra("code",1004),intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Contact-list callbacks of the shared view contract; this screen only uses the group list.
     */
    @Override
    public void showCommonalityModel(List<AllFriendInfoListModel.ListBean> friendListBeans_All, HashMap<String, Integer> contactsMap, String[] keys) {

    }

    /**
     * Presenter callback; the adapter is built here, so the null checks in the handlers hold until
     * this has run.
     */
    @Override
    public void showGroupList(GroupBean groupBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        act_creachatgroup_rv.setLayoutManager(layoutManager);
        chooseGroupsAdapter = new ChooseGroupsAdapter(this);
        act_creachatgroup_rv.setAdapter(chooseGroupsAdapter);
        listBeans = groupBean.getList();
        // Marks beans whose gid appears in selectedUids; ids with no matching group are ignored.
        if (!TextUtils.isEmpty(selectedUids)) {
            if (selectedUids.contains(",")) {
                for (int i = 0; i < selectedUids.split(",").length; i++) {
                    for (int j = 0; j < listBeans.size(); j++) {
                        if (listBeans.get(j).getGid().equals(selectedUids.split(",")[i])) {
                            listBeans.get(j).setSelect(true);
                        }
                    }
                }
            } else {
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).getGid().equals(selectedUids)) {
                        listBeans.get(j).setSelect(true);
                    }
                }
            }
        }
        chooseGroupsAdapter.setList(listBeans);
        chooseGroupsAdapter.notifyDataSetChanged();
        // The position indexes the adapter's current list, so after filtering it refers to the
        // filtered row; the count is then recomputed over the full list.
        chooseGroupsAdapter.setOnItemClickListener((view, position) -> {
            GroupBean.ListBean groupBean2 = (GroupBean.ListBean) chooseGroupsAdapter.getList().get(position);
            groupBean2.setSelect(!groupBean2.isSelect());
            setChooseGroupsNumber();
            chooseGroupsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置已经选择了几个群
     */
    private void setChooseGroupsNumber() {
        // Counts over listBeans rather than the adapter list, so the number stays correct while a
        // filter is active.
        if (null == chooseGroupsAdapter || null == listBeans) return;
        int number = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isSelect()) number++;
        }
        setSelectIcon(number);
        choosetextview.setText("已选择：  " + number + "个群");
    }

    @Override
    public void showGetPinYin(List<AllFriendInfoListModel.ListBean> friendListBeans_All) {

    }

    @Override
    public void showReddot(ContactsReddotBean companyBean) {

    }

    @Override
    public void showReturnAttentionStatus(Object returnAttentionStatus) {

    }

    @Override
    public void showFansAttentionType(int currentItem, List<AllFriendInfoListModel.ListBean> mList, RelationFollwModel dataBean) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * The presenter is created directly in initData, so one passed in here is not kept.
     */
    @Override
    public void setPresenter(CommonalityFragmentContsact.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_choosepeople;
    }
}
