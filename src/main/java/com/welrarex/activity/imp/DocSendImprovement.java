/*
 * Lets the user propose replacement text for one passage of a document and submits it. initData
 * reads the passage, the titles, the code and the position extras from the intent, shows them and
 * wires the submit button. A click packs this data, the typed reason and the user's token into an
 * ImpSubBean and hands it to ImpPresneter. The presenter reports back through showSendResult or
 * showErrorMessage, and both end the loading state.
 */
package com.welrarex.activity.imp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.ImpDetailResultBean;
import com.welrarex.model.ImpListResultBean;
import com.welrarex.model.ImpReceiveListResultBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

public class DocSendImprovement extends BaseActivity implements ImpConstract.View {
    private ImpPresneter impPresneter;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.doc_title)
    TextView doc_title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.reason_edittext)
    EditText reason_edittext;
    @BindView(R.id.submit_text)
    TextView submit_text;

    private int  id;
    @Override
    protected void addListener() {
        super.addListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        impPresneter = new ImpPresneter(DocSendImprovement.this);
        String title = getIntent().getStringExtra("title");
        // This local shadows the content field, which is why the TextView is reached through
        // this.content below.
        String content = getIntent().getStringExtra("content");
        String docTitle = getIntent().getStringExtra("docTitle");
        String code = getIntent().getStringExtra("code");
        // Paragraph index and character range of the passage; each one defaults to 0 when its
        // extra is absent.
        int idx = getIntent().getIntExtra("idx",0);
        int start = getIntent().getIntExtra("start",0);
        int end = getIntent().getIntExtra("end",0);
        LogUtil.log("idx = " + idx);
        LogUtil.log("start  = " + start);
        LogUtil.log("end  = " + end);
        this.content.setText(content);
        id = getIntent().getIntExtra("id",0);
        doc_title.setText(docTitle);
        submit_text.setOnClickListener(view -> {
            // Only an empty field is rejected; nothing is trimmed, so text made of spaces passes.
            if(TextUtils.isEmpty(reason_edittext.getText().toString())){
                ToastUtil.showShort(DocSendImprovement.this,"请填写完整信息");
                return;
            }
            // Loading stays on until showSendResult or showErrorMessage turns it off.
            enableLoading(true);
            ImpSubBean bean = new ImpSubBean();
            bean.setCode(code);
            bean.setTitle(title);
            bean.setToken(UserManager.getInstance().getUser().getToken());
            bean.setFreshContent(reason_edittext.getText().toString());
            bean.setContentId(id);
            bean.setParagraphId(idx);
            bean.setStart(start);
            // The original passage is sent alongside the new text.
            bean.setOldContent(content);
            bean.setEnd(end);
            // Passing null as the varargs argument makes files itself null rather than an empty
            // array.
            impPresneter.sendImp(bean,null);
        });
        activity_personhome_tv_nickname.setText(title);
    }

    @Override
    protected int initLayout() {
        return R.layout.docsendimp_layout;
    }

    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }

    @Override
    public void showImpDetail(ImpDetailResultBean resultBean) {

    }

    @Override
    public void showImpList(ImpListResultBean resultBean) {

    }

    @Override
    public void showReceiveImpList(ImpReceiveListResultBean resultBean) {

    }

    @Override
    public void showSendResult(boolean success) {
        enableLoading(false);
        // On success the screen closes; on failure it stays open and keeps the typed text.
        if(success){
            ToastUtil.showShort(this,"提交成功");
            finish();
        }else{
            ToastUtil.showShort(this,"提交失败");
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void appResult(boolean success) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that the screen is going away.
        impPresneter.onDestroy();
    }
}
