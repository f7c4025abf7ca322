/*
 * Shows a staff or friend list sorted by pinyin initial, with a side letter bar, a search box and
 * single or multiple selection, and returns the chosen members to the caller through setResult.
 * initData reads the intent extras, creates the adapter and presenter, and requests the staff
 * list. The presenter answers through showStaffs, showGetPinY or showGetPin, which sort or
 * preselect the list and pass it to queryFansModePinYin; that call's reply, showFansModel, fills
 * the adapter and the letter index map. The field number counts selected members and drives the
 * counter text and icon. The list flag chooses between returning on the first tap and
 * multi-selection with a Done button, a select-all toggle and a ChooseActivity review screen that
 * reports back through onActivityResult.
 */
package com.welrarex.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.ChooseActivity;
import com.welrarex.adapter.ChoosePeopleAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.CreateGroupModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.sideLetterbar.SideLetterBar;
import com.hyphenate.easeui.helper.DemoHelper;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChoosePeopleActivity extends BaseActivity implements
        ChoosePeopleContract.View, SideLetterBar.OnLetterChangedListener,
        ChoosePeopleAdapter.OnCreaChtGroupAdapterBackCallListener, TextWatcher {

    @BindView(R.id.act_communitycate_edt_content)
    EditText actCommunitycateEdtContent;
    @BindView(R.id.head_back)
    TextView head_back;

    @BindView(R.id.act_creachatgroup_rv)//首字母排序展示
            RecyclerView actCreachatgroupRv;
    @BindView(R.id.act_creachatgroup_tv_overlay)
    TextView actCreachatgroupTvOverlay;
    @BindView(R.id.act_creachatgroup_side_letter_bar)
    SideLetterBar actCreachatgroupSideLetterBar;
    @BindView(R.id.choosetextview)
    TextView actCreachatgroupTvNumber;
    @BindView(R.id.search_view)
    RelativeLayout search_view;
    @BindView(R.id.item_vip_img_selsetor)
    ImageView item_vip_img_selsetor;
    @BindView(R.id.activity_vitae_tv_tel)
    TextView activity_vitae_tv_tel;

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;

    @BindView(R.id.allselectrl)
    RelativeLayout allselectrl;

    private ChoosePeopleContract.Presenter mPresenter;
    private ChoosePeopleAdapter adapter;
    /**
     * Full, unfiltered list that search and the Done button work from. It stays null until
     * showGetPinY or showGetPin runs.
     */
    private List<AllFriendInfoListModel.ListBean> allFriendInfoListModel;
    /**
     * Letter-to-position map from the presenter, used by onLetterChanged for scrolling. It is null
     * before showFansModel runs.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Running count of selected members, shown in the counter text. Taps raise and lower it;
     * select-all and the review screen's result set it outright.
     */
    private int number = 0;
    /**
     * True means multi-selection, where taps only update the count and Done returns the result.
     * False returns on the first tap.
     */
    private boolean list;
    /**
     * Members the caller has already chosen, passed as the "bean" extra. showGetPin marks rows
     * with matching uids as selected.
     */
    private List<AllFriendInfoListModel.ListBean> meetingListBeans;
    private boolean fromFind = false;
    /**
     * Holds either comma-separated uids or one uid to preselect. A missing extra makes it null,
     * which TextUtils.isEmpty treats as empty.
     */
    private String selectedUids = "";//已选中的uid

    @Override
    protected int initLayout() {
        return R.layout.activity_choosepeople;
    }

    private int type;
    private int store_id;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // store_id defaults to 0 when the extra is missing, and it is used only when fromFind is
        // false.
        store_id = getIntent().getIntExtra("store_id", 0);
        list = getIntent().getBooleanExtra("list", false);
        fromFind = getIntent().getBooleanExtra("fromFind", false);
        selectedUids = getIntent().getStringExtra("selectedUids");
        //多选模式下才显示全选栏
        allselectrl.setVisibility(list ? View.VISIBLE : View.GONE);
        meetingListBeans = (List<AllFriendInfoListModel.ListBean>) getIntent().getSerializableExtra("bean");
        adapter = new ChoosePeopleAdapter(this);
        mPresenter = new ChoosePeoplePresenter(this);
        actCreachatgroupRv.setAdapter(adapter);
        actCreachatgroupRv.setLayoutManager(new LinearLayoutManager(
                this));
        actCreachatgroupSideLetterBar.setOverlay(actCreachatgroupTvOverlay);
        activity_personhome_tv_nickname.setText(getIntent().getStringExtra("title"));
        // Loading stays on until showFansModel or showErrorMessage turns it off.
        enableLoading(true);


        // fromFind selects the staff request without arguments; otherwise the request is limited
        // to store_id.
        if (fromFind) {
            //发现
            mPresenter.getStaffsPre();
        } else {
            mPresenter.getStaffsPre(store_id);
        }


        //搜索框输入监听
        actCommunitycateEdtContent.addTextChangedListener(this);
        actCommunitycateEdtContent.requestFocus();

    }

    //搜索

    public void searchKey(String content) {
        // An empty query restores the full list. Otherwise a new list is built, in sorted order,
        // of members whose nickname contains the text case-sensitively; the query "an" keeps "Dan"
        // but not "Anna".
        if (TextUtils.isEmpty(content)) {
            adapter.setList(allFriendInfoListModel);
            adapter.notifyDataSetChanged();
        } else {
            List<AllFriendInfoListModel.ListBean> list = new ArrayList<>();
            // A search made before the list has arrived does nothing and leaves the adapter
            // unchanged.
            if (allFriendInfoListModel == null) {
                return;
            }

            for (int i = 0; i < allFriendInfoListModel.size(); i++) {
                if (allFriendInfoListModel.get(i).getUserinfo().getNickname().contains(content)) {
                    list.add(allFriendInfoListModel.get(i));
                }
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Every click listener leads to onClick(View), and the adapter's selection callback leads to
     * onClick(boolean).
     */
    @Override
    protected void addListener() {
        super.addListener();
        item_vip_img_selsetor.setOnClickListener(this);
        actCreachatgroupSideLetterBar.setOnLetterChangedListener(this);
        adapter.setOnCreaChtGroupAdapterBackCallListener(this);
        activity_vitae_tv_tel.setOnClickListener(this);
        head_back.setOnClickListener(this);
        actCreachatgroupTvNumber.setOnClickListener(this);
    }

    /**
     * A null data intent, for instance when the review screen closes without setting a result, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }

        switch (requestCode) {

            // Result of the ChooseActivity review screen, which was started with request code
            // 10090. The returned list becomes the selection.
            case 10090:
                List<AllFriendInfoListModel.ListBean> list = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("listBean");
                List<AllFriendInfoListModel.ListBean> beans = adapter.getList();
                // All rows are cleared first and then each bean whose uid is in the returned list
                // is marked, so members removed on the review screen end up unselected.
                for (int i = 0; i < beans.size(); i++) {
                    beans.get(i).setSelset(false);
                }

                for (int i = 0; i < beans.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (beans.get(i).getUserinfo().getUid() == list.get(j).getUserinfo().getUid()) {
                            beans.get(i).setSelset(true);
                        }
                    }
                }

                // The count is taken from the size of the returned list, not recounted from the
                // beans.
                number = list.size();
                setSelectIcon(number);
                actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");


                adapter.notifyDataSetChanged();


                break;
            default:
                break;
        }


    }

    /**
     * Picks the counter's right-hand icon and text color, one pair when at least one member is
     * selected and the other pair for zero.
     */
    private void setSelectIcon(int size) {
        Drawable rightdrawable;
        if (size > 0) {
            rightdrawable = getResources().getDrawable(R.drawable.acnv_more_select_people);
            actCreachatgroupTvNumber.setTextColor(getResources().getColor(R.color.acnv_m_color));
        } else {
            rightdrawable = getResources().getDrawable(R.drawable.acnv_more_selected_people);
            actCreachatgroupTvNumber.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        }


        // 这一步必须要做,否则不会显示.
        rightdrawable.setBounds(0,
                0, rightdrawable.getMinimumWidth(),
                rightdrawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds set above. The drawable sits on the right
        // with 15 px of padding.
        actCreachatgroupTvNumber.setCompoundDrawables(null, null
                , rightdrawable, null);
        actCreachatgroupTvNumber.setCompoundDrawablePadding(15);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Done collects the selected members from the full list through the adapter and
            // returns them under "beanList". The result code comes from the "code" extra, 1002 by
            // default.
            case R.id.activity_vitae_tv_tel://完成
                List<AllFriendInfoListModel.ListBean> beans = adapter.getSlectItemsNew(allFriendInfoListModel);

                if (ArrayUtils.isEmpty(beans)) {
                    ToastUtil.showShort(this, "请选择成员或者数据为空");
                    return;
                }

                // This limit checks the running count, not the size of beans, and a count of
                // exactly 1000 still passes.
                if (number>1000){
                    ToastUtil.showShort(this, "已超过最大选择数据量");
                    return;
                }


                Intent intent1 = new Intent();
                intent1.putExtra("beanList", (Serializable) beans);
                setResult(getIntent().getIntExtra("code", 1002), intent1);

                finish();
                break;


            case R.id.head_back:
                finish();
                break;

            case R.id.item_vip_img_selsetor://全选

                if (v.isSelected()) {//不全选
                    v.setSelected(false);
                    List<AllFriendInfoListModel.ListBean> beans1 = adapter.getList();
                    number = 0;

                    // The adapter receives a fresh list holding the same bean objects with their
                    // flags cleared, and the count drops to zero.
                    List<AllFriendInfoListModel.ListBean> beans2 = new ArrayList<>();
                    for (int i = 0; i < beans1.size(); i++) {
                        beans1.get(i).setSelset(false);
                        beans2.add(beans1.get(i));
                    }
                    adapter.setList(beans2);
                    adapter.notifyDataSetChanged();

                    setSelectIcon(number);
                    actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");


                } else {
                    //全选
                    v.setSelected(true);

                    // Select-all covers only the rows the adapter currently shows, so after a
                    // search only the matching members are marked and counted.
                    List<AllFriendInfoListModel.ListBean> beans1 = adapter.getList();
                    List<AllFriendInfoListModel.ListBean> beans2 = new ArrayList<>();
                    for (int i = 0; i < beans1.size(); i++) {
                        beans1.get(i).setSelset(true);
                        beans2.add(beans1.get(i));
                    }


                    adapter.setList(beans2);
                    adapter.notifyDataSetChanged();


                    this.number = beans2.size();
                    setSelectIcon(number);
                    actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");


                }
                break;
            // Opens the review screen with the selected rows of the list now shown. Its answer
            // arrives in onActivityResult under request code 10090.
            case R.id.choosetextview:
                Intent intent = new Intent();
                List<AllFriendInfoListModel.ListBean> listBean = adapter.getList();
                //若果有已经选择的数据,传过去
                List<AllFriendInfoListModel.ListBean> beans3 = new ArrayList<>();

                for (int i = 0; i < listBean.size(); i++) {
                    if (listBean.get(i).isSelset()) {
                        beans3.add(listBean.get(i));
                    }
                }

                intent.setClass(this, ChooseActivity.class);
                intent.putExtra("listBeans", (Serializable) beans3);
                startActivityForResult(intent, 10090);

                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen with the type and crea_chat_type extras. Because there is no store_id or
     * fromFind extra, initData falls back to the store request with store_id 0.
     */
    public static void startActivity(Context context, List<AllFriendInfoListModel.ListBean> beans, HashMap<String, Integer> index_find, String[] selectList, int type, int crea_chat_type) {
        Intent intent = new Intent(context, ChoosePeopleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("crea_chat_type", crea_chat_type);
        context.startActivity(intent);
    }


    @Override
    public void setPresenter(ChoosePeopleContract.Presenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Turning loading off here keeps a failed request from leaving the indicator running.
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    //创建群聊
    @Override
    public void showCreaChatGroupModel(List<AllFriendInfoListModel> allFriendInfoListModel) {

        adapter.setList(allFriendInfoListModel);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showStartActivity(HashMap<String, String> group_id) {
        // Saves the new group id, adds a local chat entry for it and opens the group chat. The
        // chat title is the nickname looked up with the title value as the key.
        enableLoading(false);
        SaveInforUtils.setGroupId(this, group_id.get("group_id"));
        DemoHelper.getInstence().addSqLite(group_id.get("group_id"), group_id.get("title"), "", "", 0, 0, 0, 0, "");
        ChatActivity.startActivity(this, group_id.get("group_id")
                , EaseUserUtils.getUserInfo(group_id.get("title")).getNickname(), 2);
        finish();

    }


    @Override
    public void showGetPinY(List<AllFriendInfoListModel.ListBean> allFriendInfoListModel) {
        // Null or empty input returns early, so loading stays on and the adapter keeps its
        // contents.
        if (allFriendInfoListModel == null || allFriendInfoListModel.size() == 0) {
            return;
        }
        //按拼音排序，"#"排在最后
        Collections.sort(allFriendInfoListModel, (bean, t1) -> {
            // Equal keys compare as 0, "#" sorts after every other key, and all other keys use
            // String order; the keys B, #, A end up as A, B, #.
            if (bean.getPiny().equals(t1.getPiny())) {
                return 0;
            } else if (t1.getPiny().equals("#")) {
                return -1;
            } else if (bean.getPiny().equals("#")) {
                return 1;
            } else {
                return bean.getPiny().compareTo(t1.getPiny());
            }
        });


        // With a comma the string is split and each member whose uid text equals one part is
        // marked and counted, so "12,30" marks uids 12 and 30. Without a comma the whole string is
        // compared as a single uid.
        if (!TextUtils.isEmpty(selectedUids)) {
            if (selectedUids.contains(",")) {
                String[] split = selectedUids.split(",");
                for (AllFriendInfoListModel.ListBean listBean : allFriendInfoListModel) {
                    for (int i = 0; i < split.length; i++) {
                        if (("" + listBean.getUserinfo().getUid()).equals(split[i])) {
                            listBean.setSelset(true);
                            number++;
                        }
                    }
                }
            } else {
                for (int i = 0; i < allFriendInfoListModel.size(); i++) {
                    if (("" + allFriendInfoListModel.get(i).getUserinfo().getUid()).equals(selectedUids)) {
                        allFriendInfoListModel.get(i).setSelset(true);
                        number++;
                    }
                }
            }
        }

        setSelectIcon(number);
        actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");


        // The sorted and marked list becomes the full list before it is sent for letter grouping.
        this.allFriendInfoListModel = allFriendInfoListModel;
        mPresenter.queryFansModePinYin(allFriendInfoListModel);
    }


    @Override
    public void showGetPin(List<UserInfo> allFriendInfoListModel) {


        //按拼音排序，"#"排在最后
        Collections.sort(allFriendInfoListModel, (bean, t1) -> {
            if (bean.getPiny().equals(t1.getPiny())) {
                return 0;
            } else if (t1.getPiny().equals("#")) {
                return -1;
            } else if (bean.getPiny().equals("#")) {
                return 1;
            } else {
                return bean.getPiny().compareTo(t1.getPiny());
            }
        });

        // Each UserInfo is wrapped in a new ListBean that carries its pinyin. The bean is marked
        // and counted when its uid matches one in meetingListBeans.
        List<AllFriendInfoListModel.ListBean> beans = new ArrayList<>();
        for (int i = 0; i < allFriendInfoListModel.size(); i++) {
            AllFriendInfoListModel.ListBean bean = new AllFriendInfoListModel.ListBean();
            if (meetingListBeans != null) {
                for (int j = 0; j < meetingListBeans.size(); j++) {
                    if (meetingListBeans.get(j).getUserinfo().getUid() == allFriendInfoListModel.get(i).getUid()) {
                        number++;
                        bean.setSelset(true);
                    }
                }
            }
            // The counter is refreshed on every pass, so once the loop ends its text shows the
            // total.
            setSelectIcon(number);
            actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");



            bean.setUserinfo(allFriendInfoListModel.get(i));

            bean.setPiny(allFriendInfoListModel.get(i).getPiny());
            beans.add(bean);

        }


        // The wrapped list replaces the full list and goes to letter grouping, as on the other
        // load paths.
        this.allFriendInfoListModel = beans;
        mPresenter.queryFansModePinYin(beans);
    }

    @Override
    public void showFansModel(List<AllFriendInfoListModel.ListBean> dataList, HashMap<String, Integer> letterIndexes, String[] letters) {
        // This is the last step of each load path. It ends loading and stores the index map that
        // the letter bar needs.
        enableLoading(false);
        this.letterIndexes = letterIndexes;
        adapter.setList(dataList);
        adapter.notifyDataSetChanged();
    }

    //添加成员成功回调
    @Override
    public void showAddGroupSuccess() {
        // Posts "refresh_group_member_info" on RxBus so that listeners can reload member data
        // while this screen closes.
        enableLoading(false);
        RxBus.get().post("refresh_group_member_info");
        ToastUtil.showShort(this, "添加成员成功");
        finish();
    }

    //创建群聊
    @Override
    public void showStartActivity(CreateGroupModel createGroupModel) {
        enableLoading(false);
        //保存群组并写入本地聊天列表
        SaveInforUtils.setGroupId(this, createGroupModel.getGid());
        DemoHelper.getInstence().addSqLite(createGroupModel.getGid(), createGroupModel.getTitle(), "", "", 0, 0, 0, 0, "");
        ChatActivity.startActivity(this, createGroupModel.getGid()
                , EaseUserUtils.getUserInfo(createGroupModel.getTitle()).getNickname(), 2);
        finish();
    }

    @Override
    public void showStaffs(List<AllFriendInfoListModel.ListBean> datas) {
        // Staff lists go straight to letter grouping here, with no sorting or preselection.
        mPresenter.queryFansModePinYin(datas);
    }


    //首字母选中监听
    @Override
    public void onLetterChanged(String letter) {
        // getLetterPosition gives -1 when no row has that letter, and then the list stays where it
        // is. Otherwise the row is scrolled to the top with no offset.
        int position = adapter.getLetterPosition(letter, letterIndexes);
        if (-1 != position) {
            ((LinearLayoutManager) actCreachatgroupRv.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onClick(boolean isSlelectd) {

        if (!list) {
            //单选模式：直接返回选中成员
            List<AllFriendInfoListModel.ListBean> beans = adapter.getSlectItems();
            if (ArrayUtils.isEmpty(beans)) {
                ToastUtil.showShort(this, "请选择成员或者数据为空");
                return;
            }
            // Single mode returns at most 50 members. The result goes back under "beanList" with
            // code 1001, whereas Done uses the caller's code.
            if (50 < beans.size()) {
                ToastUtil.showShort(this, "单次拉取人数不能超过50人");
                return;
            }
            Intent intent1 = new Intent();
            intent1.putExtra("beanList", (Serializable) beans);
            setResult(1001, intent1);
            finish();
        } else {
            //多选模式：更新已选人数
            if (isSlelectd) {
                // The count follows each tap, adding one on select and subtracting one on
                // deselect.
                this.number++;
            } else {
                this.number--;
            }

            setSelectIcon(number);
            actCreachatgroupTvNumber.setText("已选择 ：  " + number + " 人");


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit reruns the search with the trimmed text, so clearing the box restores the
        // full list.
        String content = actCommunitycateEdtContent.getText().toString().trim();
        searchKey(content);
    }
}
