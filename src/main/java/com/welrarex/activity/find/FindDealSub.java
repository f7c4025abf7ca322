/*
 * Form screen that sends a description, a set of chosen staff members and optional picked images
 * through FindPresneter.findDeliver. initData wires a 500-character counter and a four-column
 * image grid that ends with an add-picture placeholder. The member picker returns under request
 * code 1002 and fills staffList. The image picker returns under request code 0 and puts new paths
 * ahead of the existing grid entries. Submitting requires at least one member, turns every grid
 * entry except the trailing placeholder into a File, and shows loading until showFindEvaSubResult
 * closes the screen or showErrorMessage shows a toast.
 */
package com.welrarex.activity.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.meeting.ChoosePeopleActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindDealSub extends BaseActivity implements FindConstract.View{


    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    private AttImageAdapter attImageAdapter;
    @BindView(R.id.submit_text)
    TextView submit_text;
    @BindView(R.id.meetingtheme)
    RelativeLayout meetingtheme;
    @BindView(R.id.meetingthemevalue)
    TextView meetingthemevalue;
    /**
     * Image grid model. The add-picture placeholder, an entry with only a drawable id set, is kept
     * as the last element, so the first size()-1 entries are picked photos.
     */
    private List<ImageUpdateBean> list;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.count_tv)
    TextView count_tv;
    /**
     * Members chosen in the picker. It stays null until a request-1002 result arrives, and submit
     * refuses to proceed while it is null or empty.
     */
    private List<FindEvaPostBean.StaffListBean> staffList;
    /**
     * Taken from the launching intent's "insightid" extra, or 0 if the extra is absent, and sent
     * with the submission.
     */
    private int insightid;
    private FindPresneter presneter;
    /**
     * Paths from the most recent image-picker result, read from the "select_result" extra.
     */
    private ArrayList<String> mListStr;



    @Override
    protected int initLayout() {
        return R.layout.find_deal;
    }

    @Override
    protected void addListener() {
        super.addListener();
        submit_text.setOnClickListener(this);
        meetingtheme.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        presneter=new FindPresneter(this);
        insightid=getIntent().getIntExtra("insightid",0);
        reason_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the description at 500 characters. Pasting 520 characters trims the text to
                // 500, and the setText call runs this method again with length 500, so that second
                // pass does no trimming and the counter shows 500/500.
                String str=editable.toString();
                if (str.length()>500){
                    ToastUtil.showShort(FindDealSub.this, "超出字数限制!");
                    str=str.substring(0,500);
                    reason_edittext.setText(str);
                    reason_edittext.setSelection(str.length());//将光标移至文字末尾
                }

                count_tv.setText(str.length()+"/"+500);
            }
        });
        GridLayoutManager gridLayoutManager=new GridLayoutManager(LSApplication.getInstance(),4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);
        attImageAdapter=new AttImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        // The list starts with only the placeholder, so a submit made before picking images sees
        // size 1 and passes null instead of files.
        list=new ArrayList<>();
        ImageUpdateBean updateBean=new ImageUpdateBean();
        updateBean.setId(R.drawable.att_addpic);
        list.add(updateBean);
        attImageAdapter.setList(list);
    }


    //开启新增参会人员页面
    private void showChooseMeetingPresentList() {
        // Opens the member picker in list mode; its answer comes back in onActivityResult as
        // request 1002 with a serializable "beanList".
        Intent intent = new Intent(this, ChoosePeopleActivity.class);
        intent.putExtra("title", "选择成员");
        intent.putExtra("fromFind", true);
        intent.putExtra("list", true);
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.submit_text://提交申诉
                // Members are the only required input; an empty description still goes through.
                if (staffList==null||staffList.size()==0){

                    ToastUtil.showShort(this,"请输入完整信息");
                    return;
                }
                FindEvaPostBean bean=new FindEvaPostBean();
                bean.setDesc(reason_edittext.getText().toString());
                bean.setInsightId(insightid);
                bean.setStaffList(staffList);
                bean.setToken(UserManager.getInstance().getUser().getToken());
                // Leaves out the trailing placeholder. With three photos the list has four
                // entries, so a File array of length three is filled from indices 0 to 2.
                if (list!=null&&list.size()>1){
                    File [] file=new File[list.size()-1];

                    for (int i = 0; i < list.size()-1; i++) {
                        if (list.get(i).getFilePath()!=null) {
                            file[i] = new File(list.get(i).getFilePath());
                        }
                    }
                    presneter.findDeliver(bean,file);

                }else {
                    presneter.findDeliver(bean,null);

                }
                // Loading is shown after the request is issued and stays on until
                // showFindEvaSubResult or showErrorMessage turns it off.
                enableLoading(true);
                break;
            case R.id.meetingtheme://选择成员
                showChooseMeetingPresentList();
                break;
        }
    }

    /**
     * 最多支持选1-4张
     */
    public void selectPic(int c){
        // c is passed to Matisse as maxSelectable. A value of 0 means the grid is full, so only a
        // toast is shown and no picker opens.
        switch (c){
            case 0:
                ToastUtil.showShort(this,"已选4张不能再选了");

                break;
            default:
                // Opens the picker with request code 0; the chosen paths arrive in
                // onActivityResult under that code.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), true)
                        .countable(true)
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                        .maxSelectable(c)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .setOnSelectedListener((uriList, pathList) -> Log.e("onSelected", "onSelected: pathList=" + pathList))
                        .showSingleMediaType(true)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .autoHideToolbarOnSingleTap(true)
                        .setOnCheckedListener(isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked))
                        .forResult(0);
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single-user results for codes 10003 and 10004: the "uids" extra is parsed from JSON into
        // one UserInfo, and its nickname replaces the member label without touching staffList.
        if (requestCode == 10003 || requestCode == 10004) {
            if (data != null) {
                String s = data.getStringExtra("uids");
                UserInfo userInfo = GsonUtils.fromJson(s, UserInfo.class);
                //主持人
                meetingthemevalue.setText(userInfo.getNickname());
                LogUtil.log(s);

            }
        }
        // Maps each picked friend to a StaffListBean holding org id and uid. The local list here
        // is separate from the image list field. staffList is replaced, not merged, on every
        // result.
        if (requestCode == 1002&&data!=null) {
            //处理列表
            List<AllFriendInfoListModel.ListBean> list1 = (List<AllFriendInfoListModel.ListBean>) data.getSerializableExtra("beanList");
            List<FindEvaPostBean.StaffListBean> list=new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                FindEvaPostBean.StaffListBean mStaffListBean=new FindEvaPostBean.StaffListBean();
                mStaffListBean.setOrgId(list1.get(i).getUserinfo().getOrgId());
                mStaffListBean.setUid(list1.get(i).getUserinfo().getUid());
                list.add(mStaffListBean);
            }
            String nickname="";
            // Joins nicknames with commas and adds no comma after the last one, so members A, B
            // and C give "A,B,C".
            for (int i = 0; i < list1.size(); i++) {
                nickname+=(list1.get(i).getUserinfo().getNickname()+(i==list1.size()-1?"":","));

            }
            staffList=list;
            meetingthemevalue.setText(nickname);

        }
        // Rebuilds the grid with the new picks first. If the grid already holds photos, its whole
        // list, placeholder last, is appended; otherwise a fresh placeholder is added. Either way
        // the placeholder stays at the end, which the submit path relies on.
        if (resultCode == RESULT_OK&&requestCode==0&&data!=null) {
            mListStr=data.getStringArrayListExtra("select_result");
            LogUtil.log(mListStr.toString());
            list=new ArrayList<>();
            for (int i = 0; i < mListStr.size(); i++) {
                ImageUpdateBean bean1 = new ImageUpdateBean();
                bean1.setFilePath(mListStr.get(i));
                list.add(bean1);
            }
            if (attImageAdapter.getList().size()>1){
                //刷新图片
                list.addAll(attImageAdapter.getList());
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            }else {
                ImageUpdateBean updateBean=new ImageUpdateBean();
                updateBean.setId(R.drawable.att_addpic);
                list.add(updateBean);
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Left empty because the presenter is built directly in initData.
     */
    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }

    @Override
    public void showFindList(FindListResultBean listResultBean) {

    }

    @Override
    public void showFindResult(FindDetailResultBean detailResultBean) {

    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> findCategoryResultBean) {

    }
    @Override
    public void findSubResult() {

    }

    /**
     * Called when the submission completes; it ends loading and closes the screen.
     */
    @Override
    public void showFindEvaSubResult() {
        enableLoading(false);
        finish();
    }

    /**
     * Stops loading and shows the message, keeping the form as entered so the user can submit
     * again.
     */
    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this,msg);
    }

}
