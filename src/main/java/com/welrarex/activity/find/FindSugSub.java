/*
 * Android screen for writing feedback on one item identified by the "insightid" intent extra: a
 * description of at most 500 characters plus optional pictures, sent through
 * FindPresneter.findFeedBack. initData sets up the character counter and a four-column picture
 * grid. onActivityResult merges picked images into the grid's list. The submit click turns that
 * list into a file array. The presenter reports back through showFindEvaSubResult, which closes
 * the screen, or showErrorMessage; the other FindConstract.View callbacks do nothing here.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.model.FindDetailResultBean;
import com.welrarex.model.FindEvaPostBean;
import com.welrarex.model.FindListResultBean;
import com.welrarex.model.ImageUpdateBean;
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

public class FindSugSub extends BaseActivity implements FindConstract.View {

    /**
     * Comes from the "insightid" extra and defaults to 0 when the extra is absent; it is sent
     * unchanged in the feedback bean.
     */
    private int insightid;
    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;
    @BindView(R.id.submit_text)
    TextView submit_text;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.count_tv)
    TextView count_tv;
    private AttImageAdapter attImageAdapter;
    /**
     * Grid rows; the add-picture placeholder is kept as the last entry, so a size of 1 means no
     * picture has been chosen.
     */
    private List<ImageUpdateBean> list;
    private ArrayList<String> mListStr;
    /**
     * Request code for the Matisse picker; onActivityResult only accepts images under this code
     * with RESULT_OK.
     */
    private static final int REQUEST_SELECT = 0;
    private FindPresneter presneter;

    private String org_id = "";

    @Override
    protected void addListener() {
        super.addListener();
        submit_text.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // Created before any click, so submit can always reach it.
        presneter = new FindPresneter(this);
        insightid = getIntent().getIntExtra("insightid", 0);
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
                // Example: 510 characters are cut to 500 with the cursor at the end; the setText
                // call runs this watcher again, and that pass only sets "500/500".
                if (editable.length() > 500) {
                    ToastUtil.showShort(FindSugSub.this, "超出字数限制!");
                    editable = editable.substring(0, 500);
                    reason_edittext.setText(editable);
                    reason_edittext.setSelection(editable.length());
                }
                count_tv.setText(editable.length() + "/500");
            }
        });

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
    }

    @Override
    protected int initLayout() {
        return R.layout.find_sug_sub;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_text:
                // Only the description is required here; pictures are optional, unlike the submit
                // screen in the same package.
                if (TextUtils.isEmpty(reason_edittext.getText().toString())) {
                    ToastUtil.showShort(this, "请输入完整信息");
                    return;
                }
                FindEvaPostBean findEvaPostBean = new FindEvaPostBean();
                findEvaPostBean.setDesc(reason_edittext.getText().toString());
                findEvaPostBean.setInsightId(insightid);
                findEvaPostBean.setToken(UserManager.getInstance().getUser().getToken());
                if (list != null && list.size() > 1) {
                    // One slot for each row except the trailing placeholder; for [A, +] the array
                    // is [fileA]. Rows without a path leave null slots.
                    File[] files = new File[list.size() - 1];
                    for (int i = 0; i < list.size() - 1; i++) {
                        if (list.get(i).getFilePath() != null) {
                            File file = new File(list.get(i).getFilePath());
                            files[i] = file;
                        }
                    }
                    presneter.findFeedBack(findEvaPostBean, files);
                } else {
                    // With only the placeholder left, no files are passed.
                    presneter.findFeedBack(findEvaPostBean, null);
                }
                // Loading ends in showEvaSubResult or showErrorMessage.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT && data != null) {
            mListStr = data.getStringArrayListExtra("select_result");
            LogUtil.log(mListStr.toString());
            list = new ArrayList<>();
            for (int i = 0; i < mListStr.size(); i++) {
                ImageUpdateBean imageUpdateBean = new ImageUpdateBean();
                imageUpdateBean.setFilePath(mListStr.get(i));
                list.add(imageUpdateBean);
            }
            // New picks are placed before the rows already shown, e.g. [A, +] plus pick B gives
            // [B, A, +]; when only the placeholder exists, a new one is appended after the picks.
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
    public void setPresenter(FindConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String message) {
        // Ends the loading started by submit so the user can try again.
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showFindEvaSubResult() {
        enableLoading(false);
        ToastUtil.showShort(this, "提交成功");
        // Success closes the screen and returns to the caller.
        finish();
    }

    @Override
    public void showFindResult(FindDetailResultBean bean) {

    }

    @Override
    public void findSubResult() {

    }

    @Override
    public void showStatus(List<AttLeaveStatusBean> statusBeans) {
    }

    @Override
    public void showFindList(FindListResultBean bean) {

    }
}
