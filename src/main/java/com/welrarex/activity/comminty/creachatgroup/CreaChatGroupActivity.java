/*
 * Lets the user pick contacts from a friend list, with nickname search, a letter side bar and a
 * running selection count, and then acts on the pick. The Intent extras read in initData decide
 * the path. With no cid, the pick opens a one-to-one chat, creates a group or adds members to an
 * existing group through the presenter. With a cid, the screen asks the presenter for a list by
 * that id and returns the pick to the caller as JSON. The activity is the contract's View: the
 * presenter reports back through the show* methods, which fill the adapter and the shared
 * allFriendInfoListModels list that both search and confirm read.
 */
package com.welrarex.activity.comminty.creachatgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.CreaChatGroupAdapter;
import com.welrarex.dbservice.UserService;
import com.welrarex.global.LSApplication;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.H5SelectPeopleResultBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.google.gson.Gson;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the contract View, the side bar's letter listener and the adapter's selection callback,
 * so results, letter touches and row taps all come back to this one instance.
 */
public class CreaChatGroupActivity extends BaseActivity
        implements TextWatcher, CreaChatGroupContract.View, SideLetterBar.OnLetterChangedListener, CreaChatGroupAdapter.OnCreaChtGroupAdapterBackCallListener {

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.act_creachatgroup_rv)
    RecyclerView actCreachatgroupRv;
    @BindView(R.id.act_creachatgroup_tv_overlay)
    TextView actCreachatgroupTvOverlay;
    @BindView(R.id.act_creachatgroup_side_letter_bar)
    SideLetterBar actCreachatgroupSideLetterBar;
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;
    @BindView(R.id.head_back)
    TextView head_back;

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.head_right)
    ImageView head_right;


    private CreaChatGroupAdapter adapter;
    /**
     * A value of 1 means the pick creates a chat; any other value adds the pick to the group in
     * groupIds. It applies only when org_id is empty.
     */
    private int creaChatType;
    private CreaChatGroupContract.Presenter mPresenter;
    /**
     * Filled only by the three-argument showFansModel and null until then; onLetterChanged passes
     * it to the adapter.
     */
    private HashMap<String, Integer> letterIndexes;
    private int type;
    private String groupIds;
    /**
     * Member ids from the group_member_list extra; when non-empty they are given to the adapter's
     * constructor.
     */
    private List<Integer> listBeans;
    /**
     * Comma-separated uids removed from the loaded list in showFansModel; a value with no comma is
     * matched as one whole uid.
     */
    private String uids;
    /**
     * Holds comma-separated uids in the same format as uids; matching entries are ticked when the
     * list arrives.
     */
    private String selectedUids;
    /**
     * Taken from the cid extra; when set, the picked people are returned to the caller instead of
     * starting chats.
     */
    private String org_id;

    @BindView(R.id.choosetextview)
    TextView actCreachatgroupTvNumber;


    /**
     * The unfiltered list. searchKey filters it, and the confirm button hands it to the adapter to
     * collect the ticked entries. It is first set from the local query and later replaced by the
     * three-argument showFansModel.
     */
    public List<AllFriendInfoListModel.ListBean> allFriendInfoListModels;
    /**
     * The count shown in actCreachatgroupTvNumber, raised by pre-selection in showFansModel and
     * moved up or down by adapter taps.
     */
    private int number = 0;

    /**
     * Reads every extra and builds the adapter and presenter. List loading is posted to the
     * main-thread handler, so it runs after this method returns. addListener uses adapter, so the
     * adapter has to exist before that call.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        creaChatType = getIntent().getIntExtra("crea_chat_type", 0);
        type = getIntent().getIntExtra("type", 0);
        groupIds = getIntent().getStringExtra("group_id");
        listBeans = (List<Integer>) getIntent().getSerializableExtra("group_member_list");
        uids = getIntent().getStringExtra("uids");
        org_id = getIntent().getStringExtra("cid");
        //这是已选择列表
        selectedUids = getIntent().getStringExtra("selectedUids");

        // The right header icon stays visible only when isOrgCGShow is on and fromH5 was not set;
        // the empty branch leaves it as laid out.
        if (LSApplication.getInstance().isOrgCGShow() && !getIntent().getBooleanExtra("fromH5",false)){

        }else {
            head_right.setVisibility(View.GONE);
        }
        // getSerializableExtra gives null when the extra is absent, as it is after the first
        // startActivity overload.
        if (!ArrayUtils.isEmpty(listBeans)) {
            adapter = new CreaChatGroupAdapter(this, listBeans);
        } else {
            adapter = new CreaChatGroupAdapter(this);
        }
        mPresenter = new CreaChatGroupPresenter(this);

        actCreachatgroupRv.setAdapter(adapter);
        actCreachatgroupRv.setLayoutManager(new LinearLayoutManager(this));
        actCreachatgroupSideLetterBar.setOverlay(actCreachatgroupTvOverlay);

        handler.postDelayed(runnable, 1);


    }

    /**
     * Chooses the data source. With no org_id, it uses the locally stored friends when there are
     * any and asks the presenter to fetch by type when there are none. With org_id, it retitles
     * the screen and asks the presenter for the list by that id.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            List<AllFriendInfoListModel.ListBean> listBeans = UserService.getInstance().queryLocalDataModel();
            // The local list serves as the search source until a showFansModel result replaces it.
            allFriendInfoListModels = listBeans;
            if (TextUtils.isEmpty(org_id)){
                if (listBeans.size() == 0) {
                    enableLoading(true);
                    mPresenter.addGroupTypeMember(type);
                } else {
                    mPresenter.queryLocalDataModel(listBeans);
                }
            }else {
                enableLoading(true);
                activity_personhome_tv_nickname.setText("选择员工");
                String s = org_id;
                mPresenter.queryCommonalityModelById(s);
            }
            // The watcher is attached only here, after allFriendInfoListModels is assigned, so
            // typing cannot reach searchKey before the first list is in place.
            actCommunitycateEdtContent.addTextChangedListener(CreaChatGroupActivity.this);
            actCommunitycateEdtContent.requestFocus();
        }
    };
    /**
     * A no-argument Handler uses the looper of the thread creating the activity, the main thread,
     * so runnable runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    /**
     * 按昵称对好友列表进行模糊搜索
     */
    public void searchKey(String key) {
        // An empty key, such as after onClick clears the box, restores the full list.
        if (TextUtils.isEmpty(key)) {
            adapter.setList(allFriendInfoListModels);
            adapter.notifyDataSetChanged();
        } else {
            List<AllFriendInfoListModel.ListBean> searchList = new ArrayList<>();
            // Before any list has loaded there is nothing to filter, and the adapter keeps what it
            // already shows.
            if (allFriendInfoListModels == null) {
                return;
            }
            for (int i = 0; i < allFriendInfoListModels.size(); i++) {
                // String.contains is a case-sensitive substring test: the key "an" matches the
                // nickname "Dan" but not "ANNA".
                if (allFriendInfoListModels.get(i).getUserinfo().getNickname().contains(key)) {
                    searchList.add(allFriendInfoListModels.get(i));
                }
            }
            adapter.setList(searchList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every listener is this activity; header and confirm clicks all arrive in onClick(View).
     */
    @Override
    protected void addListener() {
        super.addListener();
        actCreachatgroupSideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnCreaChtGroupAdapterBackCallListener(this);
        activity_vitae_tv_tel.setOnClickListener(this);
        head_back.setOnClickListener(this);
        head_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_back:
                finish();
                break;
            case R.id.head_right:
                AResultUtil.showPopGroup(this,v);
                break;
            case R.id.activity_vitae_tv_tel:
                // The full list, not the filtered search result on screen, is passed to the
                // adapter to collect the ticked entries.
                List<AllFriendInfoListModel.ListBean> slectItems = adapter.getSlectItemsNew(allFriendInfoListModels);
                if (ArrayUtils.isEmpty(slectItems)) {
                    ToastUtil.showShort(this, "请选择成员或者数据为空");
                    return;
                }
                // Allows at most 50 per confirm: 50 passes, while 51 is rejected before any
                // request is made.
                if (50 < slectItems.size()) {
                    ToastUtil.showShort(this, "单次拉取人数不能超过50人");
                    return;
                }
                if (TextUtils.isEmpty(org_id)){
                    // With creaChatType 1, a single pick opens a direct chat and two or more build
                    // a group chat through the presenter; any other value adds the pick to
                    // groupIds.
                    if (1 == creaChatType) {
                        if (1 == slectItems.size()) {
                            // The one picked user's profile fields are saved through DemoHelper.
                            // Then a chat opens with id HEAD_HXUID plus the uid in mode 1, whereas
                            // new groups open in mode 2 in showStartActivity.
                            DemoHelper.getInstence().addSqLite(String.valueOf(slectItems.get(0).getUserinfo().getUid()),
                                    slectItems.get(0).getUserinfo().getNickname(), slectItems.get(0).getUserinfo().getHeadimg(),
                                    slectItems.get(0).getUserinfo().getOrganization_code(),
                                    slectItems.get(0).getUserinfo().getPosition_star(),
                                    slectItems.get(0).getUserinfo().getPosition_color(),
                                    slectItems.get(0).getUserinfo().getIs_nation(),
                                    slectItems.get(0).getUserinfo().getCareer_direction(),
                                    ArrayUtils.listToString(slectItems.get(0).getUserinfo().getEight_profit())
                            );
                            ChatActivity.startActivity(this, HttpUrl.HEAD_HXUID + slectItems.get(0).getUserinfo().getUid(),
                                    slectItems.get(0).getUserinfo().getNickname(), 1);
                        } else {
                            // showErrorMessage and the show* result callbacks turn the loading
                            // state off again.
                            enableLoading(true);
                            mPresenter.addChatGroupIM(slectItems, type);
                        }
                    } else {
                        enableLoading(true);
                        mPresenter.addMenberGroupIM(slectItems, groupIds);
                    }
                }else {
                    // Each pick becomes an H5SelectPeopleResultBean with the uid as a string. The
                    // JSON array goes back under the extra "uids" with result code 10004, which
                    // the caller has to match.
                    List<H5SelectPeopleResultBean> list = new ArrayList<>();
                    for (int i = 0; i < slectItems.size(); i++) {
                        H5SelectPeopleResultBean h5SelectPeopleResultBean =new H5SelectPeopleResultBean();
                        h5SelectPeopleResultBean.setDutyName(slectItems.get(i).getUserinfo().getDutyName());
                        h5SelectPeopleResultBean.setHeadimg(slectItems.get(i).getUserinfo().getHeadimg());
                        h5SelectPeopleResultBean.setNickname(slectItems.get(i).getUserinfo().getNickname());
                        h5SelectPeopleResultBean.setUid(""+slectItems.get(i).getUserinfo().getUid());
                        h5SelectPeopleResultBean.setUserCode(slectItems.get(i).getUserinfo().getUserCode());
                        list.add(h5SelectPeopleResultBean);

                    }
                    Intent intent = new Intent();
                    intent.putExtra("uids", new Gson().toJson(list));
                    setResult(10004, intent);
                    finish();
                }

                // Clearing the box fires afterTextChanged, so searchKey("") restores the full
                // list.
                actCommunitycateEdtContent.setText("");
                break;
        }
    }

    /**
     * Opens the picker for a new chat. Only type and crea_chat_type go into the Intent, so
     * group_id, group_member_list, uids and cid are all absent.
     */
    public static void startActivity(Context context,
                                     List<AllFriendInfoListModel.ListBean> fansModels,
                                     HashMap<String, Integer> indexes,
                                     String[] letterArr,
                                     int type,
                                     int creaChatType) {
        Intent intent = new Intent(context, CreaChatGroupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("crea_chat_type", creaChatType);
        context.startActivity(intent);
    }

    /**
     * Opens the picker for an existing group. listBeans is cast to Serializable, so a
     * non-serializable list type throws ClassCastException here; an ArrayList or null passes.
     */
    public static void startActivity(Context context,
                                     int type,
                                     String groupId,
                                     int creaChatType,
                                     List<Integer> listBeans) {
        Intent intent = new Intent(context, CreaChatGroupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("crea_chat_type", creaChatType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_member_list", (Serializable) listBeans);
        context.startActivity(intent);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_creachatgroup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rereads and trims the box instead of using s, so a key of only spaces counts as empty and
     * shows the full list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        searchKey(actCommunitycateEdtContent.getText().toString().trim());
    }

    /**
     * Replaces the presenter built in initData with the one given.
     */
    @Override
    public void setPresenter(CreaChatGroupContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    /**
     * Ends the loading state before the toast, so a failed request does not leave the screen
     * blocked.
     */
    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showCreaChatGroupModel(List<AllFriendInfoListModel> model) {
        adapter.setList(model);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs once a group exists. The group_id is stored as the current group and saved locally
     * under its title, then a group chat opens in mode 2 and the picker finishes.
     */
    @Override
    public void showStartActivity(HashMap<String, String> map) {
        enableLoading(false);
        SaveInforUtils.setGroupId(this, map.get("group_id"));
        DemoHelper.getInstence().addSqLite(map.get("group_id"), map.get("title"), "", "", 0, 0, 0, 0, "");
        ChatActivity.startActivity(this,
                map.get("group_id"),
                EaseUserUtils.getUserInfo(map.get("title")).getNickname(),
                2);

        finish();
    }

    /**
     * Hands the list straight back to the presenter's queryFansModePinYin; nothing is shown at
     * this step.
     */
    @Override
    public void showGetPinY(List<AllFriendInfoListModel.ListBean> listBeans) {
        mPresenter.queryFansModePinYin(listBeans);
    }

    /**
     * Removes anyone in uids, then ticks anyone in selectedUids and adds one to number for each
     * tick. The result becomes both the adapter content and the search and confirm source, and
     * listBeans is changed in place. Example: with users 12, 34, 56 and 78, uids "12,34" and
     * selectedUids "56" leave 56 and 78, with 56 ticked and number up by 1.
     */
    @Override
    public void showFansModel(List<AllFriendInfoListModel.ListBean> listBeans, HashMap<String, Integer> letterIndexes, String[] onLetterArr) {
        enableLoading(false);
        // Kept for onLetterChanged; the side bar can scroll only after this is set.
        this.letterIndexes = letterIndexes;
        if (!TextUtils.isEmpty(uids)) {
            // Each id from split(",") scans the whole list with an Iterator, whose remove is the
            // allowed way to drop entries during iteration.
            if (uids.contains(",")) {
                String[] arr = uids.split(",");
                for (int i = 0; i < arr.length; i++) {
                    Iterator<AllFriendInfoListModel.ListBean> iterator = listBeans.iterator();
                    while (iterator.hasNext()) {
                        AllFriendInfoListModel.ListBean listBean = iterator.next();
                        if (("" + listBean.getUserinfo().getUid()).equals(arr[i])) {
                            iterator.remove();
                        }
                    }
                }
            } else {
                for (int i = 0; i < listBeans.size(); i++) {
                    if (("" + listBeans.get(i).getUserinfo().getUid()).equals(uids)) {
                        listBeans.remove(i);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(selectedUids)) {
            if (selectedUids.contains(",")) {
                String[] arr = selectedUids.split(",");
                for (AllFriendInfoListModel.ListBean listBean : listBeans) {
                    for (int i = 0; i < arr.length; i++) {
                        if (("" + listBean.getUserinfo().getUid()).equals(arr[i])) {
                            listBean.setSelset(true);
                            this.number++;
                        }
                    }
                }
            } else {
                for (int i = 0; i < listBeans.size(); i++) {
                    if (("" + listBeans.get(i).getUserinfo().getUid()).equals(selectedUids)) {
                        listBeans.get(i).setSelset(true);
                        this.number++;
                    }
                }
            }
        }
        // The label is rebuilt from the running count, including any ticks made earlier.
        actCreachatgroupTvNumber.setText("已选择 " + this.number + " 人");
        this.allFriendInfoListModels = listBeans;
        adapter.setList(listBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same uids removal as the three-argument form, but ticks selectedUids only when uids
     * is empty. It leaves number, letterIndexes and allFriendInfoListModels as they were.
     */
    @Override
    public void showFansModel(List<AllFriendInfoListModel.ListBean> listBeans) {
        enableLoading(false);

        if (!TextUtils.isEmpty(uids)) {
            if (uids.contains(",")) {
                String[] arr = uids.split(",");
                for (int i = 0; i < arr.length; i++) {
                    Iterator<AllFriendInfoListModel.ListBean> iterator = listBeans.iterator();
                    while (iterator.hasNext()) {
                        AllFriendInfoListModel.ListBean listBean = iterator.next();
                        if (("" + listBean.getUserinfo().getUid()).equals(arr[i])) {
                            iterator.remove();
                        }
                    }
                }
            } else {
                for (int i = 0; i < listBeans.size(); i++) {
                    if (("" + listBeans.get(i).getUserinfo().getUid()).equals(uids)) {
                        listBeans.remove(i);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(selectedUids)) {
                if (selectedUids.contains(",")) {
                    String[] arr = selectedUids.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        Iterator<AllFriendInfoListModel.ListBean> iterator = listBeans.iterator();
                        while (iterator.hasNext()) {
                            AllFriendInfoListModel.ListBean listBean = iterator.next();
                            if (("" + listBean.getUserinfo().getUid()).equals(arr[i])) {
                                listBean.setSelset(true);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (("" + listBeans.get(i).getUserinfo().getUid()).equals(selectedUids)) {
                            listBeans.get(i).setSelset(true);
                        }
                    }
                }
            }
        }
        adapter.setList(listBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * After members join groupIds, posts the refresh_group_member_info event on RxBus for any
     * subscriber, then closes.
     */
    @Override
    public void showAddGroupSuccess() {
        enableLoading(false);
        RxBus.get().post("refresh_group_member_info");
        ToastUtil.showShort(this, "添加成员成功");
        finish();
    }

    /**
     * Follows the same steps as the map form, with the id and title taken from CreateGroupModel.
     */
    @Override
    public void showStartActivity(CreateGroupModel model) {
        enableLoading(false);
        SaveInforUtils.setGroupId(this, model.getGid());
        DemoHelper.getInstence().addSqLite(model.getGid(), model.getTitle(), "", "", 0, 0, 0, 0, "");
        ChatActivity.startActivity(this,
                model.getGid(),
                EaseUserUtils.getUserInfo(model.getTitle()).getNickname(),
                2);
        finish();
    }

    /**
     * A -1 from getLetterPosition means no entry exists under that letter, and nothing scrolls.
     * Otherwise that entry is placed at the top with offset 0.
     */
    @Override
    public void onLetterChanged(String letter) {
        int position = adapter.getLetterPosition(letter, letterIndexes);
        if (-1 != position) {
            LinearLayoutManager manager = (LinearLayoutManager) actCreachatgroupRv.getLayoutManager();
            manager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after BaseActivity's own teardown.
        mPresenter.onDestroy();
    }

    /**
     * Called by the adapter on each row tap: true when a row becomes selected, false when cleared.
     * For example, a count of 3 followed by an untick shows 2.
     */
    @Override
    public void onClick(boolean isSelz) {
        if (isSelz) {
            this.number++;
        } else {
            this.number--;
        }
        actCreachatgroupTvNumber.setText("已选择 " + this.number + " 人");
    }
    /**
     * Adds nothing to the Bundle beyond what super stores.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
