/*
 * Lets the user type a comment on one document and submit it through MinePresenter. initData reads
 * the title and document id from the intent, wires the header button to send addComment, and
 * restyles that button as the text empties or fills. Each request turns the loading indicator on.
 * showPriseResult turns it off, closes the screen and shows a success toast, while
 * showErrorMessage turns it off and shows the message. The other view callbacks do nothing here.
 */
package com.welrarex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.fragment.home.mine.MineContract;
import com.welrarex.fragment.home.mine.MinePresenter;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class DocCommentSubmitActivity extends BaseActivity implements MineContract.View {

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.activity_update_group_notice_edt_content)
    EditText activity_singlechat_edt_content;
    @BindView(R.id.head_right)
    TextView head_right;
    @BindView(R.id.delete_input)
    TextView delete_input;


    private MineContract.Presenter presenter;
    /**
     * Document id from the intent extra "id", or 0 when that extra is absent; it is sent with both
     * comment and praise requests.
     */
    private int id;


    @Override
    protected void addListener() {
        super.addListener();

    }

    /**
     * Overwrites the bean's docId with this screen's id before passing it to the presenter, with
     * false as the second argument.
     */
    public void praise(DocTypesPostBean bean) {
        bean.setDocId(id);
        presenter.prise(bean, false);
        enableLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        // The presenter is created here and not through setPresenter, which ignores its argument.
        presenter = new MinePresenter(this);
        String title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", 0);

        activity_personhome_tv_nickname.setText(title);
        activity_singlechat_edt_content.setHint("请输入评论内容");
        head_right.setOnClickListener(v -> {
            // An empty field sends nothing; any non-empty text, even only spaces, is sent together
            // with the current user's token.
            if (!TextUtils.isEmpty(activity_singlechat_edt_content.getText().toString())) {
                DocTypesPostBean bean = new DocTypesPostBean();
                bean.setDocId(id);
                bean.setToken(UserManager.getInstance().getUser().getToken());
                bean.setComment(activity_singlechat_edt_content.getText().toString());
                presenter.addComment(bean);
                enableLoading(true);
            }
        });


        activity_singlechat_edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the dimmed button style and makes delete_input visible; any
                // text switches to white on the active background and hides delete_input.
                if (TextUtils.isEmpty(activity_singlechat_edt_content.getText().toString())) {
                    head_right.setTextColor(getResources().getColor(R.color.groupbutton_color));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg_untouch);
                    delete_input.setVisibility(View.VISIBLE);
                } else {
                    head_right.setTextColor(getResources().getColor(android.R.color.white));
                    head_right.setBackgroundResource(R.drawable.acnv_mineinfo_iconbg);
                    delete_input.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_update_group_chat_notice;
    }

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {

    }

    @Override
    public void showDocTypes(List<DocTypesResultBean> resultBeans) {

    }

    @Override
    public void showDocDetail(DocDetailResultBean bean) {

    }

    public void showDocCommentList(DocCommentListResultBean bean) {

    }

    @Override
    public void showPriseResult(boolean bean) {
        // Ends the screen for any result reported here; the boolean is not checked, so false also
        // closes it with the success toast.
        enableLoading(false);
        finish();
        ToastUtil.showShort(this, "提交评论成功");
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showProfit(ProfitResultBean bean) {

    }

    @Override
    public void showMineData(List<NewMineModel> datas) {

    }
}
