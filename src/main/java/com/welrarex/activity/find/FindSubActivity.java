/*
 * Android screen that gathers an organization, a person in it, a category, a description of at
 * most 500 characters and at least one picture, then submits them through FindPresneter. initData
 * asks the presenter for categories using the "typeCode" intent extra. The reply arrives in
 * showStatus, which fills the choices for the category dialog. Clicks open the organization
 * picker, the person search, the category dialog or the submit step, and onActivityResult writes
 * each picker's answer back into the shared fields. On submit the fields become a FindSubPostBean
 * and a file array for presenter.findSub; findSubResult or showErrorMessage then ends the loading
 * state.
 */
package com.welrarex.activity.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.search.CommonSearchActivity;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.FindSubPostBean;
import com.welrarex.model.ImageUpdateBean;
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

public class FindSubActivity extends BaseActivity implements FindConstract.View {


    @BindView(R.id.meetingthemevalue)
    TextView meetingthemevalue;
    @BindView(R.id.meetingcavalue)
    TextView meetingcavalue;
    @BindView(R.id.meetingtimevalue)
    TextView meetingtimevalue;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.count_tv)
    TextView count_tv;
    @BindView(R.id.submit_text)
    TextView submit_text;
    /**
     * Rows of the picture grid; every code path here keeps the add-picture placeholder as the last
     * entry, so a size of 1 means no picture has been chosen yet.
     */
    private List<ImageUpdateBean> list;
    private AttImageAdapter attImageAdapter;
    private FindPresneter presenter;

    private ArrayList<String> mListStr;
    /**
     * Request code for the Matisse picker; onActivityResult only accepts picked images under this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_SELECT = 0;
    /**
     * Read from the intent in initData, sent to the presenter to fetch categories and later placed
     * in the post bean's type field.
     */
    private String typeCode = "";
    /**
     * Empty until an organization is picked; the person search stays closed while it is empty, and
     * at submit it must hold a decimal integer.
     */
    private String org_id = "";
    /**
     * 0 means no person is chosen; it is reset to 0 whenever a new organization is picked, so a
     * person from the old organization is never submitted.
     */
    private int opUid;

    /**
     * Categories from showStatus; items holds their names in the same order, so both can be read
     * with one index.
     */
    private List<AttLeaveStatusBean> categoryBeans;
    /**
     * Stays null until showStatus runs, and showSingSelect opens nothing while it is null.
     */
    private String[] items;
    /**
     * Sub code of the category chosen in the dialog; null until the user taps an entry, which
     * blocks submit.
     */
    private String selectId;
    private int type;
    /**
     * Used as the request code when the organization picker starts, while onActivityResult
     * compares it against the result code instead.
     */
    private int SELECT_ORG = 11000;
    private int SELECT_META_PERSON = 10003;

    @Override
    public void setPresenter(FindConstract.Presenter presenter) {

    }

    @Override
    protected void addListener() {
        super.addListener();
        // Every listener is this activity, so all four clicks go through the switch in onClick.
        meetingthemevalue.setOnClickListener(this);
        meetingcavalue.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        meetingtimevalue.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // The presenter must exist before getFindCategory below, which sends the first request.
        presenter = new FindPresneter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gridLayoutManager);
        attImageAdapter = new AttImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        list = new ArrayList<>();
        // Placeholder tile that occupies the last grid slot.
        ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
        imageUpdateBean.setId(R.drawable.att_addpic);
        list.add(imageUpdateBean);
        attImageAdapter.setList(list);
        AttCodeBean attCodeBean = new AttCodeBean();
        typeCode = getIntent().getStringExtra("typeCode");
        type =  getIntent().getIntExtra("type",0);
        attCodeBean.setCode(typeCode);
        presenter.getFindCategory(attCodeBean);
        // Loading stays on until showStatus or showErrorMessage switches it off.
        enableLoading(true);
        reason_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Example: pasting text that makes 520 characters cuts it to the first 500, moves
                // the cursor to the end and shows "500/500".
                if (editable.length() > 500) {
                    ToastUtil.showShort(FindSubActivity.this, "超出字数限制!");
                    editable = editable.substring(0, 500);
                    // setText calls this watcher again with 500 characters; that pass skips the
                    // branch and only updates the counter.
                    reason_edittext.setText(editable);
                    reason_edittext.setSelection(editable.length());
                }
                count_tv.setText(editable.length() + "/500");
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.find_sub;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.meetingthemevalue:
                Intent themeintent = new Intent();
                themeintent.setClass(this, OrgActivity.class);
                themeintent.putExtra("createGroup", true);
                themeintent.putExtra("showRightBtn", false);
                themeintent.putExtra("title", "选择组织");
                startActivityForResult(themeintent, SELECT_ORG);
                break;
            case R.id.meetingcavalue:
                // The org id goes to the search as "cid", so people are looked up only inside the
                // chosen organization.
                if (!TextUtils.isEmpty(org_id)) {
                    Intent ouintent = new Intent();
                    ouintent.putExtra("cid", org_id);
                    ouintent.setClass(FindSubActivity.this, CommonSearchActivity.class);
                    startActivityForResult(ouintent, SELECT_META_PERSON);
                }
                break;
            case R.id.meetingtimevalue:
                showSingSelect();
                break;
            case R.id.submit_text:
                // Submit needs at least one picture besides the placeholder, a non-empty
                // description, a category, a person and an organization; any gap only shows a
                // toast.
                if(list==null || list.size() == 1 || TextUtils.isEmpty(reason_edittext.getText().toString()) || TextUtils.isEmpty(selectId) || opUid == 0 ||TextUtils.isEmpty(org_id)){
                    ToastUtil.showShort(this, "请填写完整信息");
                    return;
                }
                FindSubPostBean findSubPostBean = new FindSubPostBean();
                findSubPostBean.setOpUid(opUid);
                // parseInt throws NumberFormatException if org_id is not a decimal integer.
                findSubPostBean.setOrgId(Integer.parseInt(org_id));
                findSubPostBean.setDesc(reason_edittext.getText().toString());
                // The intent's typeCode goes into the type field, while the chosen category's sub
                // code goes into the typeCode field.
                findSubPostBean.setType(typeCode);
                findSubPostBean.setToken(UserManager.getInstance().getUser().getToken());
                findSubPostBean.setTypeCode(selectId);
                if (list != null && list.size() > 1) {
                    // One slot for each row except the trailing placeholder; for [A, B, +] the
                    // array is [fileA, fileB]. A row without a file path leaves its slot null.
                    File[] files = new File[list.size() - 1];

                    for (int i = 0; i < list.size() - 1; i++) {
                        if (list.get(i).getFilePath() != null) {
                            File file = new File(list.get(i).getFilePath());
                            files[i] = file;
                        }
                    }
                    presenter.findSub(findSubPostBean, files);
                } else {
                    presenter.findSub(findSubPostBean, null);
                }
                // Loading ends in findSubResult on success or showErrorMessage on failure.
                enableLoading(true);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片,结果在onActivityResult中处理
     */
    public void selectPic(int maxCount) {
        // maxCount is how many more images may be picked; at 0 the picker does not open.
        if (maxCount == 0) {
            ToastUtil.showShort(this, "已选4张不能再选了");
            return;
        }
        // The picked paths return to onActivityResult under REQUEST_SELECT.
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(maxCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                })
                .forResult(REQUEST_SELECT);
    }


    private void showSingSelect() {
        // Categories have not arrived from showStatus yet, so there is nothing to list.
        if (null == items) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择洞见类型")
                .setSingleChoiceItems(items, 0, (dialog, which) -> {
                    meetingtimevalue.setText(items[which]);
                    if(categoryBeans!=null) {
                        for (int i = 0; i < categoryBeans.size(); i++) {
                            if (categoryBeans.get(i).getName().equals(items[which])) {
                                selectId = categoryBeans.get(i).getSub_code();
                            }
                        }
                    }
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null){
          // The organization picker's answer is recognised by its result code rather than its
          // request code.
          if (resultCode == SELECT_ORG){
              String org_id = data.getStringExtra("org_id");
              String name = data.getStringExtra("name");
              LogUtil.log("select name = " + name);
              LogUtil.log("select org_id = " + org_id);
              this.org_id = org_id;
              meetingthemevalue.setText(name);
              // A new organization clears the chosen person and its uid, so the person must be
              // picked again before submit.
              meetingcavalue.setText("");
              meetingcavalue.setHint("请选择");
              opUid = 0;
          }else if (requestCode == SELECT_META_PERSON || requestCode == 10004 ){
              // The "uids" extra holds one user as JSON, which is parsed into UserInfo to get the
              // nickname and uid.
              String stringExtra = data.getStringExtra("uids");
              UserInfo cloudUserInfo = GsonUtils.fromJson(stringExtra, UserInfo.class);
              meetingcavalue.setText(cloudUserInfo.getNickname());
              opUid = cloudUserInfo.getUid();
              LogUtil.log(stringExtra);
          }
        }

        // This check is independent of the block above; it adds newly picked images to the grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT && data != null) {
            mListStr = data.getStringArrayListExtra("select_result");
            LogUtil.log(mListStr.toString());
            list = new ArrayList<>();
            for (int i = 0; i < mListStr.size(); i++) {
                ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                imageUpdateBean.setFilePath(mListStr.get(i));
                list.add(imageUpdateBean);
            }
            // With images already present, new picks go in front of the old rows, e.g. [A, +] plus
            // pick C gives [C, A, +]. With only the placeholder, picks A and B give [A, B, +].
            if (attImageAdapter.getList().size() > 1) {
                list.addAll(attImageAdapter.getList());
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            } else {
                ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                imageUpdateBean.setId(R.drawable.att_addpic);
                list.add(imageUpdateBean);
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Ends the loading started by either the category request or submit.
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showFindResult(FindDetailResultBean bean) {

    }

    @Override
    public void showFindEvaSubResult() {

    }

    @Override
    public void findSubResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "提交成功");
        // Closes the screen once the presenter reports that the post succeeded.
        finish();
    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> statusBeans) {
        enableLoading(false);
        categoryBeans = statusBeans;
        // items is rebuilt on each reply, so the dialog always lists the latest categories.
        items = new String[categoryBeans.size()];
        for (int j = 0; j < categoryBeans.size(); j++) {
            items[j] = categoryBeans.get(j).getName();
        }
    }

    @Override
    public void showFindList(FindListResultBean bean) {

    }
}
