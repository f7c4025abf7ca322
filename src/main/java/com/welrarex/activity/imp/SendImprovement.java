/*
 * Activity for writing and submitting one improvement: the user types a description of at most 500
 * characters, sets a rating, adds pictures and taps submit. Picked picture paths arrive in
 * onActivityResult and are stored in list, with the add-picture placeholder kept as its last
 * entry. On submit the real entries become a File array that goes with an ImpSubBean to
 * ImpPresneter.sendImp. The presenter answers through showSendResult or showErrorMessage, both of
 * which end the loading indicator, and a successful send closes the activity.
 */
package com.welrarex.activity.imp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.AttImageAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.ImageUpdateBean;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendImprovement extends BaseActivity implements ImpConstract.View {

    @BindView(R.id.send_detail)
    TextView send_detail;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.reason_edittext)
    EditText reason_edittext;

    @BindView(R.id.submit_text)
    TextView submit_text;

    @BindView(R.id.updateimagercy)
    RecyclerView updateimagercy;


    private AttImageAdapter attImageAdapter;
    /**
     * Picture entries shown by attImageAdapter; the placeholder, which has a drawable id and no
     * file path, stays last, and submit relies on that.
     */
    private List<ImageUpdateBean> list;
    private ArrayList<String> mListStr;

    /**
     * Sent as the bean's equally value; it stays 1 if the bar is never touched, and the listener
     * truncates the float, so 3.5 becomes 3.
     */
    private int rat = 1;

    private ImpPresneter impPresneter;

    @BindView(R.id.count_tv)
    TextView count_tv;

    @Override
    protected int initLayout() {
        return R.layout.sendimp_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        impPresneter = new ImpPresneter(this);
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> rat = (int) rating);
        GridLayoutManager gmanager = new GridLayoutManager(LSApplication.getInstance(), 4);
        gmanager.setOrientation(GridLayoutManager.VERTICAL);
        updateimagercy.setHasFixedSize(true);
        updateimagercy.setLayoutManager(gmanager);
        attImageAdapter = new AttImageAdapter(this);
        updateimagercy.setAdapter(attImageAdapter);
        list = new ArrayList<>();
        ImageUpdateBean iBean = new ImageUpdateBean();
        // The list starts with only the placeholder, so a size above 1 later means at least one
        // picture was picked.
        iBean.setId(R.drawable.att_addpic);
        list.add(iBean);
        attImageAdapter.setList(list);

        send_detail.setOnClickListener(this);
        submit_text.setOnClickListener(this);

        reason_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s.toString();
                // Cuts input to 500 characters; setText fires this watcher again, but the text is
                // then within the limit, so that pass only updates the counter. Pasting 520
                // characters leaves 500 and shows 500/500.
                if (editStr.length() > 500) {
                    ToastUtil.showShort(SendImprovement.this, "超出字数限制!");
                    editStr = editStr.substring(0, 500);
                    reason_edittext.setText(editStr);
                    reason_edittext.setSelection(editStr.length());
                }
                count_tv.setText(editStr.length() + "/500");
            }
        });

    }

    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showSendResult(boolean t) {
        enableLoading(false);
        if (t) {
            ToastUtil.showShort(this, "提交成功");
            finish();
        } else {
            ToastUtil.showShort(this, "提交失败");
        }
    }

    @Override
    public void appResult(boolean t) {

    }

    @Override
    public void showImpList(ImpListResultBean bean) {

    }

    @Override
    public void showImpDetail(ImpDetailResultBean bean) {

    }

    @Override
    public void showReceiveImpList(ImpReceiveListResultBean bean) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_text:
                // Only the description is required; without pictures sendImp gets a null array and
                // submits with no upload.
                if (TextUtils.isEmpty(reason_edittext.getText().toString())) {
                    ToastUtil.showShort(this, "请填写完整信息");
                    return;
                }
                enableLoading(true);
                final ImpSubBean bean = new ImpSubBean();
                bean.setCode("improve-app");
                bean.setTitle("APP小改进");
                bean.setEqually(rat);
                bean.setToken(UserManager.getInstance().getUser().getToken());
                bean.setDesc(reason_edittext.getText().toString());
                if (list != null && list.size() > 1) {
                    // One slot per picture, leaving out the trailing placeholder: with two
                    // pictures list has three entries and the array two. An entry without a file
                    // path leaves its slot null.
                    File[] file = new File[list.size() - 1];
                    for (int i = 0; i < list.size() - 1; i++) {
                        if (list.get(i).getFilePath() != null) {
                            file[i] = new File(list.get(i).getFilePath());
                        }
                    }
                    impPresneter.sendImp(bean,
                            file);
                } else {
                    impPresneter.sendImp(bean, null);
                }


                break;

            case R.id.send_detail:
                MobclickAgent.onEvent(this, "ls_app_for_small_improvements_history");
                // Logs an analytics event, then opens the history page in the in-app web view
                // under the configured H5 host.
                CommonWebViewActivity.startActivity(this, "", LSApplication.getInstance().getH5Host() + "/operation-ap/#/improHistory");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the code selectPic uses, is handled here.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            mListStr = data.getStringArrayListExtra("select_result");
            LogUtil.log(mListStr.toString());
            list = new ArrayList<>();
            for (int i = 0; i < mListStr.size(); i++) {
                ImageUpdateBean bean = new ImageUpdateBean();
                bean.setFilePath(mListStr.get(i));
                list.add(bean);
            }
            // New picks go in front of the existing entries: with [a, placeholder] and picks b and
            // c the list becomes [b, c, a, placeholder]. If only the placeholder was there, a new
            // placeholder is appended after the picks.
            if (attImageAdapter.getList().size() > 1) {
                list.addAll(attImageAdapter.getList());
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            } else {
                ImageUpdateBean bean = new ImageUpdateBean();
                bean.setId(R.drawable.att_addpic);
                list.add(bean);
                attImageAdapter.setList(list);
                attImageAdapter.notifyDataSetChanged();
            }

        }

    }


    public void selectPic(int size) {
        // A size of 0 means nothing more may be added, so the picker is not opened.
        if (size == 0) {
            ToastUtil.showShort(SendImprovement.this, "已选4张不能再选了");
            return;
        }

        // Lets the user choose up to size images and returns them through onActivityResult with
        // request code 0; the two listeners only log.
        Matisse.from(SendImprovement.this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(size)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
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
                .forResult(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initData having created the presenter; this hands it the cleanup of its
        // subscriptions.
        impPresneter.onDestroy();
    }
}
