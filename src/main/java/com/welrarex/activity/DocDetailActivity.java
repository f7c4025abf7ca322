/*
 * Drives one document page through MinePresenter, which is created with this activity as its view.
 * Each return to the foreground requests the detail, and showDocDetail fills the fragment adapter,
 * the like and comment counts, the video button and the like icon. A like tap sends the icon's
 * current state, and showPriseResult then reloads either the detail or the comment list. The
 * comment icon fetches the whole list into a bottom dialog that is refilled in place while it
 * stays open. The loading indicator goes on as requests are sent and goes off when the detail, the
 * comment list or an error arrives.
 */
package com.welrarex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.DocCommentListAdapter;
import com.welrarex.adapter.DocContentAdapter;
import com.welrarex.fragment.home.mine.MineContract;
import com.welrarex.fragment.home.mine.MinePresenter;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.model.DocTypesResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.model.ProfitResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

/**
 * Reader of one document, opened with the extras "id" and "title". It shows the text fragments,
 * where selected text can start a change proposal when the document takes proposals, the video,
 * likes and the comments in a bottom sheet. Detail, like and comment results come back through the
 * MineContract.View callbacks.
 */
public class DocDetailActivity extends BaseActivity implements MineContract.View {

    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.doc_title)
    TextView doc_title;
    @BindView(R.id.contentRcy)
    RecyclerView contentRcy;
    @BindView(R.id.msgCount)
    TextView msgCount;
    @BindView(R.id.praiseCount)
    TextView praiseCount;
    @BindView(R.id.praiseImg)
    ImageView praiseImg;
    @BindView(R.id.msgImg)
    ImageView msgImg;
    @BindView(R.id.activity_singlechat_edt_content)
    EditText activity_singlechat_edt_content;
    @BindView(R.id.doc_video)
    ImageView doc_video;
    @BindView(R.id.doc_bg)
    RelativeLayout doc_bg;

    /**
     * Built once in initData and reused for every detail result; setData and setList replace its
     * contents each time.
     */
    private DocContentAdapter docContentAdapter;
    /**
     * Created anew whenever the comment dialog is built, and reused only while that dialog is
     * showing.
     */
    private DocCommentListAdapter docCommentListAdapter;
    private MineContract.Presenter presenter;
    /**
     * title and id come from the launching intent and are passed on to the comment submit screen;
     * id is also the document id in every request.
     */
    private String title;
    private int id;
    /**
     * The last comment dialog built; a new one is made whenever this is null or no longer showing.
     */
    private Dialog dialog;

    @Override
    protected void addListener() {
        super.addListener();
        praiseImg.setOnClickListener(this);
        msgImg.setOnClickListener(this);
        activity_singlechat_edt_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // This local shadows the document id field, so the branches below must read the document
        // id as this.id.
        int id = view.getId();
        if (id == R.id.activity_singlechat_edt_content) {//评论
            Intent intent = new Intent();
            intent.putExtra("id", this.id);
            intent.putExtra("title", title);
            intent.setClass(this, DocCommentSubmitActivity.class);
            startActivity(intent);
        } else if (id == R.id.msgImg) {//查看评论
            DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
            docTypesPostBean.setDocId(this.id);
            docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
            docTypesPostBean.setPage(1);
            docTypesPostBean.setSize(1000000);
            presenter.getDocCommentsList(docTypesPostBean);
            enableLoading(true);
        } else if (id == R.id.praiseImg) {//点赞或取消点赞
            DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
            docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
            docTypesPostBean.setType(1);
            docTypesPostBean.setLikeStatus(praiseImg.isSelected() ? 1 : 0);
            praise(docTypesPostBean);
        }
    }

    /**
     * Fills in this screen's document id, overwriting any id the caller set, and calls prise with
     * false; showPriseResult(false) reloads the detail.
     */
    public void praise(DocTypesPostBean docTypesPostBean) {
        docTypesPostBean.setDocId(id);
        presenter.prise(docTypesPostBean, false);
        enableLoading(true);
    }

    /**
     * Same as praise but calls prise with true; showPriseResult(true) reloads the comment list
     * instead of the detail.
     */
    public void praiseList(DocTypesPostBean docTypesPostBean) {
        docTypesPostBean.setDocId(id);
        presenter.prise(docTypesPostBean, true);
        enableLoading(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.doc_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        AResultUtil.setSignBg(doc_bg);
        // setPresenter below ignores its argument, so this field is the only reference to the
        // presenter that onResume and the click handlers use.
        presenter = new MinePresenter(this);
        title = getIntent().getStringExtra("title");
        // A missing "id" extra gives 0, which is then sent as the document id.
        id = getIntent().getIntExtra("id", 0);
        activity_personhome_tv_nickname.setText(title);
        doc_title.setText(title);
        docContentAdapter = new DocContentAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        contentRcy.setLayoutManager(manager);
        contentRcy.setAdapter(docContentAdapter);
        // No request is sent here; onResume sends the detail request, and showDocDetail or
        // showErrorMessage turns the indicator off.
        enableLoading(true);

    }


    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    /**
     * These MineContract.View callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showMineData(List<NewMineModel> newMineModels) {

    }

    @Override
    public void showProfit(ProfitResultBean profitResultBean) {

    }

    @Override
    public void showDocTypes(List<DocTypesResultBean> docTypesResultBeans) {

    }

    @Override
    public void showDocDetail(DocDetailResultBean docDetailResultBean) {
        enableLoading(false);
        // setData must run before setList, so the adapter has the document fields before rows
        // bind; notifyDataSetChanged then redraws.
        docContentAdapter.setData(docDetailResultBean.getId(), docDetailResultBean.getTitle(), docDetailResultBean.getImproveName(), docDetailResultBean.getImproveCode(), docDetailResultBean.isHasImprove(), docDetailResultBean.getTitle());
        docContentAdapter.setList(docDetailResultBean.getDocFragmentList());
        docContentAdapter.notifyDataSetChanged();
        // Counts are ints turned into text by concatenating an empty string.
        praiseCount.setText(docDetailResultBean.getLikeNum() + "");
        msgCount.setText(docDetailResultBean.getCommentNum() + "");
        // The listener is replaced on each detail result, so a tap always uses the media link from
        // the latest detail.
        doc_video.setOnClickListener(view -> {
            // A null or empty media string shows the 暂无视频 toast instead of opening a viewer.
            if (!TextUtils.isEmpty(docDetailResultBean.getMedia())) {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setDataAndType(Uri.parse(docDetailResultBean.getMedia()), "video/*");
                startActivity(mIntent);
            } else {
                ToastUtil.showShort(DocDetailActivity.this, "暂无视频");
            }
        });
        // The selected flag set here is what the next like tap sends as likeStatus, so the icon
        // and the request follow the last detail answer.
        if (docDetailResultBean.isLike()) {
            praiseImg.setImageResource(R.drawable.doc_praise_press);
            praiseImg.setSelected(true);
        } else {
            praiseImg.setImageResource(R.drawable.doc_praise);
            praiseImg.setSelected(false);
        }
    }

    @Override
    public void showDocCommentList(DocCommentListResultBean docCommentListResultBean) {
        // showBottomDialog runs first, and it either builds the dialog or refreshes the open one.
        showBottomDialog(docCommentListResultBean);
        enableLoading(false);
    }

    private void showBottomDialog(DocCommentListResultBean docCommentListResultBean) {
        // While the dialog is open, only the list is swapped in place; the header count and the
        // input listener set when it was built stay as they were.
        if (dialog != null && dialog.isShowing()) {
            if (docCommentListAdapter != null) {
                docCommentListAdapter.setList(docCommentListResultBean.getList());
                docCommentListAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A closed or missing dialog is replaced by a new one with its own adapter.
        dialog = new Dialog(DocDetailActivity.this, R.style.DialogTheme);
        View view = View.inflate(DocDetailActivity.this, R.layout.dialog_doc_detail_alert, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pinned to the bottom at full screen width and content height, so it shows as a bottom
        // sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // show() runs before the lookups, and dialog.findViewById searches the view set as content
        // above.
        dialog.show();
        TextView removeDisableSendMsg = dialog.findViewById(R.id.removeDisableSendMsg);
        RecyclerView msgListRcy = dialog.findViewById(R.id.msgListRcy);
        EditText editText = dialog.findViewById(R.id.activity_singlechat_edt_content);
        // For example, a total of 12 reads 共12条分享.
        removeDisableSendMsg.setText("共" + docCommentListResultBean.getTotal() + "条分享");
        docCommentListAdapter = new DocCommentListAdapter(DocDetailActivity.this);
        msgListRcy.setLayoutManager(new LinearLayoutManager(DocDetailActivity.this));
        msgListRcy.setAdapter(docCommentListAdapter);
        docCommentListAdapter.setList(docCommentListResultBean.getList());
        // The dialog's input opens the same comment submit screen as the one on the page, with the
        // same id and title extras.
        editText.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.putExtra("id", this.id);
            intent.putExtra("title", title);
            intent.setClass(this, DocCommentSubmitActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void showBannerResult(BannerResultBean bannerResultBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, including coming back from the comment submit
        // screen, so the counts and the like state are refreshed.
        enableLoading(true);
        DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
        docTypesPostBean.setDocId(this.id);
        docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getDocDetail(docTypesPostBean);
    }

    @Override
    public void showPriseResult(boolean sign) {
        // false reloads the detail to show the new like state and count; the indicator switched on
        // in praise stays on until showDocDetail.
        if (!sign) {
            DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
            docTypesPostBean.setDocId(this.id);
            docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
            presenter.getDocDetail(docTypesPostBean);
        } else {
            DocTypesPostBean docTypesPostBean = new DocTypesPostBean();
            docTypesPostBean.setDocId(this.id);
            docTypesPostBean.setToken(UserManager.getInstance().getUser().getToken());
            docTypesPostBean.setPage(1);
            docTypesPostBean.setSize(1000000);
            presenter.getDocCommentsList(docTypesPostBean);
            enableLoading(true);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Failures reported by the presenter end here: the indicator goes off and the message is
        // shown as a short toast.
        enableLoading(false);
        ToastUtil.showShort(DocDetailActivity.this, msg);
    }
}
