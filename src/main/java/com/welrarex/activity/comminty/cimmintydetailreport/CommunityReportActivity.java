/*
 * Lets the user report a community topic: the caller opens it with a topic id, the radio group
 * picks one of six numeric report types, and the submit tap sends a string map to the presenter.
 * initData reads the id, wires the radio listener and builds the presenter, whose constructor
 * hands itself back through setPresenter, so presenter is set before any click can arrive. A
 * successful upload closes the screen with a toast, and errors appear as a short toast.
 */
package com.welrarex.activity.comminty.cimmintydetailreport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.utils.ToastUtil;

import java.util.HashMap;

public class CommunityReportActivity extends BaseActivity implements CommunityReportContract.View, RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra key that startActivity writes and initData reads.
     */
    private static String KEY_TOPIC_ID = "KEY_TOPIC_ID";
    /**
     * 1、 广告 2、 色情低俗 3、 骗赞欺凌 4、 反动有害 5、 内容抄袭 6、 其他
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_EROTICISM = 2;
    public static final int TYPE_DECEIVE_PRAISE = 3;
    public static final int TYPE_HARMFUL = 4;
    public static final int TYPE_COPY = 5;
    public static final int TYPE_OTHER = 6;
    @BindView(R.id.report_ad_rb)
    RadioButton reportAdRb;
    @BindView(R.id.report_eroticism_rb)
    RadioButton reportEroticismR;
    @BindView(R.id.report_deceive_praise_rb)
    RadioButton reportDeceivePraiseRb;
    @BindView(R.id.report_show_again_rb)
    RadioButton reportShowAgainRb;
    @BindView(R.id.report_copy_rb)
    RadioButton reportCopyRb;
    @BindView(R.id.report_other_rb)
    RadioButton reportOtherRb;
    @BindView(R.id.leader_flow)
    RadioGroup leaderFlow;
    @BindView(R.id.report_content_edit)
    EditText reportContentEdit;
    @BindView(R.id.report_commit_click_tv)
    TextView reportCommitClickTv;
    private CommunityReportContract.Presenter presenter;
    private int topicId;
    //1、 广告 2、 色情低俗 3、 骗赞欺凌 4、 反动有害 5、 内容抄袭 6、 其他
    private int type = 1;

    public static void startActivity(Context context, int topicId) {
        final Intent intent = new Intent(context, CommunityReportActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_community_report;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("举报");
        // A missing extra leaves topicId at 0, and that 0 is still sent as "0".
        topicId = getIntent().getIntExtra(KEY_TOPIC_ID, 0);
        leaderFlow.setOnCheckedChangeListener(this);
        // The result is not stored here because the constructor registers itself through
        // setPresenter.
        new CommunityReportPresenter(this);
    }


    @Override
    public void setPresenter(CommunityReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String errerMessage) {
        ToastUtil.showShort(this, errerMessage);
    }

    @OnClick(R.id.report_commit_click_tv)
    public void onViewClicked() {
        // The map always holds topic_id and type, and desc is added only for TYPE_OTHER. With
        // TYPE_OTHER, empty trimmed text stops the submit with a toast and nothing is sent. For
        // every other type, any text in the field is ignored.
        final HashMap<String, String> map = new HashMap<>(4);
        map.put("topic_id", String.valueOf(topicId));
        map.put("type", String.valueOf(type));
        final String trim = this.reportContentEdit.getText().toString().trim();
        if (type == TYPE_OTHER) {
            if (!TextUtils.isEmpty(trim)) {
                map.put("desc", trim);
            } else {
                ToastUtil.showShort(this, "提交举报不能为空");
                return;
            }
        }
        presenter.uploadReport(map);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The field is hidden first so that every choice except "other" leaves it hidden; only the
        // TYPE_OTHER branch makes it visible again.
        reportContentEdit.setVisibility(android.view.View.GONE);
        switch (checkedId) {
            case R.id.report_ad_rb:
                type = TYPE_AD;
                break;
            case R.id.report_copy_rb:
                type = TYPE_COPY;
                break;
            case R.id.report_deceive_praise_rb:
                type = TYPE_DECEIVE_PRAISE;
                break;
            case R.id.report_eroticism_rb:
                type = TYPE_EROTICISM;
                break;
            case R.id.report_other_rb:
                type = TYPE_OTHER;
                reportContentEdit.setVisibility(android.view.View.VISIBLE);
                break;
            // The button with this id reports TYPE_HARMFUL (4).
            case R.id.report_show_again_rb:
                type = TYPE_HARMFUL;
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadReportSuccess() {
        finish();
        ToastUtil.showShort(this, "提交举报成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is passed on to the presenter, which holds the request subscriptions.
        presenter.onDestroy();
    }
}
