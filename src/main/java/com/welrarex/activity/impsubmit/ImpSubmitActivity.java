/*
 * Runs the improvement-report screen: the user describes a problem by typing or by iFlytek
 * dictation, gives a whole-star rating, attaches photos and videos, and submits everything through
 * ImpPresneter. When the "fromAdd" extra is true or absent, initData shows the screenshot from
 * "picPath" and asks the presenter for the page score and the first history page; further pages
 * load as the scroll view reaches its bottom. When "fromAdd" is false, the score, history and info
 * sections are hidden. The presenter answers through the show callbacks of ImpConstract.View, each
 * of which first turns the loading indicator off. The attachment adapter starts with one empty
 * item and new media is always inserted at index 0, so every count shown is the list size minus
 * one.
 */
package com.welrarex.activity.impsubmit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingCreateAndDetailActivity;
import com.welrarex.activity.shop.goodsinfo.GoodsBigImageActivity;
import com.welrarex.adapter.ImpHeadImageAdapter;
import com.welrarex.adapter.ImpHistoryListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.BannerPostBean;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.ImpPageHistoryListBean;
import com.welrarex.model.ImpPageInfoBean;
import com.welrarex.model.ImpPageInfoResultBean;
import com.welrarex.model.ImpPicItemBean;
import com.welrarex.model.ImpSubBean;
import com.welrarex.model.improvement.FilePostBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.FileUriUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.MediaUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.album.CommonUtil;
import com.welrarex.view.CommonScrollView;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.StarBar;
import com.welrarex.view.VoiceIcon;
import com.apeng.permissions.EsayPermissions;
import com.apeng.permissions.OnPermission;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as its own click listener for the voice button, screenshot and submit text, as the
 * permission callback for photo capture, and as the presenter's view.
 */
public class ImpSubmitActivity extends BaseActivity implements View.OnClickListener, OnPermission , ImpConstract.View {
    /**
     * Scroll container; showPageHistory attaches its bottom-reached listener, which triggers
     * loading of the next history page.
     */
    @BindView(R.id.scl)
    CommonScrollView scl;
    @BindView(R.id.voice_icon)
    ImageView voice_icon;
    @BindView(R.id.problem_edit)
    EditText problem_edit;
    @BindView(R.id.screenImage)
    ImageView screenImage;
    /**
     * Volume indicator fed from the recognizer's onVolumeChanged.
     */
    @BindView(R.id.voice)
    VoiceIcon voice;
    @BindView(R.id.imp_caname)
    TextView imp_caname;
    @BindView(R.id.kds_location)
    TextView kds_location;
    /**
     * Shows the page's existing score; initData swallows touches on it so the user cannot change
     * it.
     */
    @BindView(R.id.starBar)
    StarBar starBar;
    /**
     * The user's own rating, in whole stars and starting at 0; submission is refused at 0 unless
     * "fromAdd" is false.
     */
    @BindView(R.id.starBarCheck)
    StarBar starBarCheck;
    @BindView(R.id.scoreText)
    TextView scoreText;
    @BindView(R.id.score_text)
    TextView score_text;
    @BindView(R.id.imp_subinfo_card)
    RelativeLayout imp_subinfo_card;
    @BindView(R.id.subText)
    TextView subText;
    @BindView(R.id.uploadPic_rcy)
    RecyclerView uploadPic_rcy;
    /**
     * Shows attachments as "n/9", where n leaves out the trailing empty item.
     */
    @BindView(R.id.picCount)
    TextView picCount;
    /**
     * Shows the description length as "n/500", refreshed after each edit.
     */
    @BindView(R.id.textCount)
    TextView textCount;
    /**
     * Banner at the top; showBanner fills it only while it is INVISIBLE.
     */
    @BindView(R.id.banner)
    EasyBanner easyBanner;
    @BindView(R.id.history_rcy)
    RecyclerView history_rcy;
    @BindView(R.id.history)
    RelativeLayout history;
    /**
     * Paths read from the "select_result" extra of a result with request code 0.
     */
    private ArrayList<String> mListStr;
    private ImpPresneter impPresneter;
    /**
     * Screenshot path from the "picPath" extra; it is displayed, opened full size on tap, and sent
     * as its own file on submit when nonempty.
     */
    private String path;
    /**
     * Kept so that a second tap on the add item while the sheet is showing does not open another
     * sheet.
     */
    private Dialog dialog;
    private ImpHeadImageAdapter headImageAdapter;
    private ArrayList<ImpPicItemBean> list;
    private ImpHistoryListAdapter impPageHistoryListAdapter;
    /**
     * True until a nonempty history page arrives and again while a next-page request is pending,
     * so the scroll listener never sends overlapping requests.
     */
    private boolean isLoading = true;
    /**
     * Set once the reported page reaches the computed page count; after that, scrolling loads
     * nothing more.
     */
    private boolean isLastPage = false;
    private static final int PAGE_START = 1;
    private int TOTAL_PAGES = 3;
    /**
     * Page number for the next history request; initData asks for PAGE_START and the scroll
     * listener increments this before each loadNextPage call, so the first scroll to the bottom
     * asks for page 2.
     */
    private int currentPage = PAGE_START;
    /**
     * Request codes for onActivityResult: 0 is the image picker in selectPic, 2 the photo capture,
     * 4 the system video chooser and 5 video recording; the switch there matches them by literal
     * value.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_FILE = 4;
    /**
     * These static fields are evaluated once, when the class is loaded; the user ID from EMClient
     * prefixes every capture file name.
     */
    private static File imagePath = PathUtil.getInstance().getImagePath();
    private static String userString = EMClient.getInstance().getCurrentUser();
    private static File videoPath = PathUtil.getInstance().getVideoPath();
    /**
     * Target file of the most recent photo or video capture, read back in onActivityResult.
     */
    private File cameraFile;
    private static final int REQUEST_CODE_RECORD_VIDEO = 5;

    @Override
    protected int initLayout() {
        return R.layout.acnv_impsubmit_activity;
    }

    /**
     * Builds a four-column attachment grid with nested scrolling off, so the outer scroll view
     * does the scrolling. The list is seeded with one empty ImpPicItemBean; because media is
     * always inserted at index 0, that item stays last and the counters subtract one for it.
     */
    private void initSelectPeopleRcy() {
        GridLayoutManager manager = new GridLayoutManager(LSApplication.getInstance(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        uploadPic_rcy.setHasFixedSize(true);
        uploadPic_rcy.setLayoutManager(manager);
        uploadPic_rcy.setNestedScrollingEnabled(false);
        headImageAdapter = new ImpHeadImageAdapter(this, new AddPeople());
        uploadPic_rcy.setAdapter(headImageAdapter);
        List list = new ArrayList();
        ImpPicItemBean itemBean = new ImpPicItemBean();
        list.add(itemBean);
        headImageAdapter.setList(list);
        headImageAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks from the attachment adapter for adding and removing items.
     */
    class AddPeople implements MeetingCreateAndDetailActivity.OnItemAddPeopleCallBack {
        @Override
        public void addPeople() {
            // The size includes the trailing empty item, so with 8 media (size 9) the picker sheet
            // opens, while with 9 media (size 10) the limit toast is shown.
            if (headImageAdapter.getList().size() <= 9) {
                showBottomDialog();
            } else {
                ToastUtil.showShort(ImpSubmitActivity.this, "不能再选更多了");
            }
        }

        @Override
        public void removePeople(int position) {
            // Removes the item, then notifies the range after it so those rows rebind with their
            // new positions, and refreshes the counter.
            headImageAdapter.getList().remove(position);
            headImageAdapter.notifyItemRemoved(position);
            headImageAdapter.notifyItemRangeChanged(position, headImageAdapter.getList().size()
                    - position);
            picCount.setText(headImageAdapter.getList().size() - 1 + "/9");
        }
    }


    /**
     * Called after a successful submit; hands off through AResultUtil.intoFlutter and closes this
     * screen.
     */
    @Override
    public void showSubmitResult() {
        enableLoading(false);
        AResultUtil.intoFlutter(this);
        finish();
    }

    @Override
    public void showBannerResult(BannerResultBean resutlBean) {
        enableLoading(false);
        showBanner(resutlBean);
    }

    /**
     * Fills the score, the title and the org/brand line; a null bean leaves the views as initData
     * set them, otherwise the title replaces the category text.
     */
    @Override
    public void showPageScore(ImpPageInfoResultBean bean) {
        enableLoading(false);

        if (bean != null) {
            starBar.setStarMarkOwn(bean.getScore());
            imp_caname.setText(bean.getTitle());
            // Shown when either name is present. A missing one is left out along with the separator.
            if (!TextUtils.isEmpty(bean.getOrgName()) || !TextUtils.isEmpty(bean.getBrandName())) {
                kds_location.setVisibility(View.VISIBLE);
                kds_location.setText(TextUtils.isEmpty(bean.getOrgName()) ? bean.getBrandName()
                        : TextUtils.isEmpty(bean.getBrandName()) ? bean.getOrgName()
                        : bean.getOrgName() + "·" + bean.getBrandName());
            }
        }
    }

    /**
     * Requests history page currentPage using the same fields initData used, read again from the
     * intent. Only the scroll listener in showPageHistory calls this, after it has advanced
     * currentPage and set isLoading.
     */
    private void loadNextPage() {
        String activity_name;
        String title = getIntent().getStringExtra("title");
        String did = getIntent().getStringExtra("did");
        // With neither a device label nor a page label there is nothing to query. isLoading then
        // stays true, so scrolling sends no further requests.
        if (TextUtils.isEmpty(did) && TextUtils.isEmpty(title)
                && !"com.welrarex.activity.HomeMainActivity".equals(getIntent().getStringExtra("activity_name"))) {
            return;
        }
        ImpPageInfoBean impPageInfoBean = new ImpPageInfoBean();
        impPageInfoBean.setToken(UserManager.getInstance().getUser().getToken());
        impPageInfoBean.setCode(getIntent().getStringExtra("code"));
        impPageInfoBean.setEquipmentLabel(did);
        impPageInfoBean.setPage(currentPage);
        impPageInfoBean.setSize(CommonUtil.PAGECOUNT);
        // The home screen's class name maps to the fixed page label "首页", matching initData and
        // the submit handler; any other screen uses the "title" extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity_name")) && getIntent().getStringExtra("activity_name").equals("com.welrarex.activity.HomeMainActivity")) {
            activity_name = "首页";
        } else {
            activity_name = title;
        }
        impPageInfoBean.setPageLabel(activity_name);
        enableLoading(true);
        impPresneter.getPageHistory(impPageInfoBean);
    }

    /**
     * Computes the number of history pages as the ceiling of total divided by
     * CommonUtil.PAGECOUNT, never below 1. With a page size of 10, a total of 25 gives 25/10 + 1 =
     * 3, a total of 30 gives 3, and any total up to 10, including 0, gives 1.
     */
    private int getTotalPage(int total) {
        if (total > CommonUtil.PAGECOUNT) {
            int totalPage = 0;
            if (total % CommonUtil.PAGECOUNT == 0) {
                totalPage = total / CommonUtil.PAGECOUNT;
            } else {
                totalPage = total / CommonUtil.PAGECOUNT + 1;
            }
            return totalPage + 0;
        }
        return 1;
    }

    /**
     * Vertical list of past reports for this page; it sits inside the scroll view, and
     * showPageHistory turns its nested scrolling off.
     */
    private void initHistoryAdapter() {
        impPageHistoryListAdapter = new ImpHistoryListAdapter(this);
        history_rcy.setAdapter(impPageHistoryListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        history_rcy.setLayoutManager(layoutManager);
        history_rcy.hasFixedSize();
    }

    /**
     * Handles one page of history. An empty or missing list changes nothing, so after an empty
     * first page no scroll listener exists and no further pages are requested. Each nonempty page
     * reinstalls the scroll listener. The listener requests the next page when the view reaches
     * the bottom and neither isLoading nor isLastPage is set.
     */
    @Override
    public void showPageHistory(ImpPageHistoryListBean bean) {
        enableLoading(false);
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            isLoading = false;
            scl.setScrollChangedListener(new CommonScrollView.OnScrollChangedListener() {


                @Override
                public void onScrollChangedBottom() {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        currentPage += 1;
                        loadNextPage();
                        LogUtil.log("---loadMoreItems");
                    }
                }

                @Override
                public void onScrollChangedTop() {

                }

            });
            history_rcy.setNestedScrollingEnabled(false);
            // Page 1 replaces the list and later pages append to it. With three pages in total,
            // pages 1 and 2 end with a loading footer, and page 3 sets isLastPage and removes the
            // footer.
            if (bean.getPage() == 1) {
                impPageHistoryListAdapter.setList(bean.getList());
                impPageHistoryListAdapter.notifyDataSetChanged();
                if (bean.getPage() < getTotalPage(bean.getTotal())) {
                    impPageHistoryListAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
            } else {
                isLoading = false;
                List list1 = new ArrayList();
                list1.addAll(bean.getList());
                impPageHistoryListAdapter.addList(list1);
                if (bean.getPage() != getTotalPage(bean.getTotal())) {
                    impPageHistoryListAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                    impPageHistoryListAdapter.removeLoadingFooter();
                }
            }
            // A tap passes that report's id to AResultUtil.intoImpDetailFlutter; the listener is
            // set again with each page.
            impPageHistoryListAdapter.setOnItemClickListener((view, position) -> {
                AResultUtil.intoImpDetailFlutter(this, ((ImpPageHistoryListBean.DataBean) impPageHistoryListAdapter.getList().get(position)).getId());
            });

        }
    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        ToastUtil.showShort(this, msg);
    }

    /**
     * The presenter is created directly in initData, so the one passed in here is not kept.
     */
    @Override
    public void setPresenter(ImpConstract.Presenter presenter) {

    }

    /**
     * Sets up the screen from intent extras. "fromAdd" defaults to true, so a caller that omits it
     * gets the full layout: score, history and a required rating.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        impPresneter = new ImpPresneter(ImpSubmitActivity.this);
        if (getIntent().getBooleanExtra("fromAdd", true)) {
            path = getIntent().getStringExtra("picPath");
            if (!TextUtils.isEmpty(path)) {
                screenImage.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(new File(path), this, screenImage);
            } else {
                screenImage.setVisibility(View.INVISIBLE);
            }

            String text = getIntent().getStringExtra("categoryText");
            if (!TextUtils.isEmpty(path)) {
                imp_caname.setText(text);
            } else {
                imp_caname.setText("未知来源");
            }
            String activity_name = getIntent().getStringExtra("activity_name");
            String title = getIntent().getStringExtra("title");

            // A home-screen class name in "activity_name" is replaced by the label "首页", which is
            // then used both for the score heading and as the page label.
            if (!TextUtils.isEmpty(activity_name) && activity_name.equals("com.welrarex.activity.HomeMainActivity")) {
                title = "首页";
            }
            if (!TextUtils.isEmpty(title)) {
                scoreText.setText(title + "页面综合评分");
            }
            String did = getIntent().getStringExtra("did");
            // The score and the first history page are requested only when a device label or a
            // page label is present; both requests share one bean set to page PAGE_START.
            if (!TextUtils.isEmpty(did) || !TextUtils.isEmpty(title)) {
                ImpPageInfoBean impPageInfoBean = new ImpPageInfoBean();
                impPageInfoBean.setToken(UserManager.getInstance().getUser().getToken());
                impPageInfoBean.setCode(getIntent().getStringExtra("code"));
                impPageInfoBean.setEquipmentLabel(did);
                impPageInfoBean.setPage(PAGE_START);
                impPageInfoBean.setSize(CommonUtil.PAGECOUNT);
                impPageInfoBean.setPageLabel(title);
                impPresneter.getPageScore(impPageInfoBean);
                enableLoading(true);
                impPresneter.getPageHistory(impPageInfoBean);
            }
        } else {
            // Without "fromAdd", the info card, the score and the history are hidden, and the
            // rating becomes optional at submit.
            imp_subinfo_card.setVisibility(View.GONE);
            score_text.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            starBarCheck.setVisibility(View.INVISIBLE);
        }

        initHistoryAdapter();
        getBannerList();

        // Creates the dictation recognizer; the outcome of its initialisation arrives in
        // mInitListener.
        mIat = SpeechRecognizer.createRecognizer(ImpSubmitActivity.this, mInitListener);
        //禁止问题分类点击
        starBar.setOnTouchListener((v, event) -> true);
        starBar.setFocusable(false);
        starBar.setFocusableInTouchMode(false);
        //初始化星级评分
        starBar.requestFocus();
        // Whole-star ratings starting at 0, which the submit check treats as no rating.
        starBarCheck.setIntegerMark(true);
        starBarCheck.setStarMark(0.0f);
        initSelectPeopleRcy();
        problem_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textCount.setText(s.length() + "/500");
            }
        });
    }

    /**
     * Releases the presenter, and cancels any running dictation before destroying the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        impPresneter.onDestroy();
        if (null != mIat) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * Shows a bottom sheet with four choices: take a photo, record a video, pick images or choose
     * a video. Returns early while a sheet is already showing.
     */
    private void showBottomDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(ImpSubmitActivity.this, R.style.DialogTheme);
        View view = View.inflate(ImpSubmitActivity.this, R.layout.acnv_imp_bottom_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView take_photo = dialog.findViewById(R.id.take_photo);
        TextView take_video = dialog.findViewById(R.id.take_video);
        TextView select_pic = dialog.findViewById(R.id.select_pic);
        TextView select_video = dialog.findViewById(R.id.select_video);

        take_photo.setOnClickListener(view1 -> {
            takePhoto();
            dialog.dismiss();
        });
        take_video.setOnClickListener(view1 -> {
            takeVideo();
            dialog.dismiss();
        });
        select_pic.setOnClickListener(view1 -> {
            // Free slots: the list size counts the trailing empty item, so 10 minus size equals 9
            // minus the media count; with 3 media the picker allows 6.
            selectPic(10 - headImageAdapter.getList().size());
            dialog.dismiss();
        });
        select_video.setOnClickListener(view1 -> {
            selectVideo();
            dialog.dismiss();
        });
    }

    /**
     * Asks for camera and storage permissions; the outcome arrives in hasPermission or
     * noPermission, and the camera opens only when all of them are granted.
     */
    private void takePhoto() {
        EsayPermissions.with(this).permission(Manifest.permission.CAMERA).
                permission(Manifest.permission.READ_EXTERNAL_STORAGE).
                permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(this);

    }

    /**
     * Opens the system chooser for any openable video; the result comes back with code 4 and goes
     * to sendFileByUri.
     */
    private void selectVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /**
     * Records into a new .mp4 named from the user ID and the current time, handed to the camera
     * app through this app's FileProvider. Recording is limited to 30 seconds, and quality 1
     * requests high quality. The result comes back with code 5. No permission request is made on
     * this path.
     */
    private void takeVideo() {
        cameraFile = new File(videoPath, userString + System.currentTimeMillis() + ".mp4");
        if (cameraFile.getParentFile() != null) {
            cameraFile.getParentFile().mkdirs();
            startActivityForResult(
                    new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra("android.intent.extra.durationLimit", 30)
                            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile)),
                    REQUEST_CODE_RECORD_VIDEO);
        } else {
            Toast.makeText(ImpSubmitActivity.this, "拒绝权限过多，请重新开启应用以正常使用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * select local image
     */
    public void selectPic(int num) {
        if (num == 0) {
            return;
        }
        int REQUEST_CODE_CHOOSE = 0;
        Matisse.from(this)
                .choose(MimeType.ofImage(), true)
                .countable(true)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(num)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//强制竖屏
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
                .forResult(REQUEST_CODE_CHOOSE);
    }
    /**
     * Adds a chosen video to the attachments. The URI is first resolved to a file path; a
     * resolving error or an empty path shows a toast and stops.
     */
    private void sendFileByUri(Uri uri) {
        String filePath = null;
        LogUtil.log("uri = " + uri.toString());
        try {
            filePath = FileUriUtils.getByUri(getApplicationContext(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(ImpSubmitActivity.this, "错误的文件路径，或权限不足");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.showShort(ImpSubmitActivity.this, "请选择正确文件！");
            return;
        }
        File file;
        // For this one provider authority, the file is rebuilt from the external storage root plus
        // the URI path with its first ten characters dropped; any other authority uses the
        // resolved path.
        if ("com.tencent.mtt.fileprovider".equals(uri.getAuthority())) {
            String uriPath = uri.getPath();
            File root = Environment.getExternalStorageDirectory();
            file = new File(root, uriPath.substring(10));
            LogUtil.log("file = " + file.toString());
        } else {
            file = new File(filePath);
        }
        if (!file.exists()) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.log("video file path = " + file.getPath());

        // The video is opened and prepared once as a check and then released; a failure here is
        // only logged, and processing continues.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(LSApplication.getInstance().getApplicationContext(), uri);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mp.release();
        }
        File finalFile = file;
        // Once MediaUtils yields a thumbnail, an item is inserted at index 0 with ca 2 (video),
        // the thumbnail as preview and the video file as upload path; if there is no thumbnail,
        // nothing is added.
        MediaUtils.getImageForVideo(file.getAbsolutePath(), (File thumbFile) -> {
            if (thumbFile != null && thumbFile.exists()) {
                ImpPicItemBean impPicItemBean = new ImpPicItemBean();
                impPicItemBean.setPicPath(thumbFile.getAbsolutePath());
                impPicItemBean.setCa(2);
                impPicItemBean.setPath(finalFile.getPath());
                headImageAdapter.add(0, impPicItemBean);
                headImageAdapter.notifyDataSetChanged();
                picCount.setText(headImageAdapter.getList().size() - 1 + "/9");
            }
        });

    }

    /**
     * Called by the permission library. Without external storage a toast is shown; if only some
     * permissions are granted, nothing happens. Otherwise the camera writes a timestamped .jpg in
     * the image directory through the FileProvider and returns with code 2.
     */
    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isAll) {
            cameraFile = new File(imagePath, userString + System.currentTimeMillis() + ".jpg");
            if (cameraFile.getParentFile() != null) {
                cameraFile.getParentFile().mkdirs();
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile)),
                        REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(ImpSubmitActivity.this, "拒绝权限过多，请重新开启应用以正常使用", Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {

    }

    /**
     * Routes the results of every picker and capture started here. Only RESULT_OK is handled, so
     * cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo capture: the file is added with ca 1 (picture) when it exists, and the counter is
        // refreshed either way.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            LogUtil.log("REQUEST_CODE_CAMERA = " + cameraFile);
            if (cameraFile != null && cameraFile.exists()) {
                ImpPicItemBean impPicItemBean = new ImpPicItemBean();
                impPicItemBean.setPicPath(cameraFile.getAbsolutePath());
                impPicItemBean.setPath(cameraFile.getAbsolutePath());
                impPicItemBean.setCa(1);
                headImageAdapter.add(0, impPicItemBean);
                headImageAdapter.notifyDataSetChanged();
            }
            picCount.setText(headImageAdapter.getList().size() - 1 + "/9");
        }
        // The remaining codes need result data, except code 5, which falls back to cameraFile.
        // Code 2 matches none of the cases, so it is not handled twice.
        if (resultCode == RESULT_OK && (data != null || requestCode == REQUEST_CODE_RECORD_VIDEO)) {
            switch (requestCode) {
                // Each selected path is inserted at index 0, so after the loop the last chosen
                // image comes first.
                case 0:
                    mListStr = data.getStringArrayListExtra("select_result");
                    LogUtil.log(mListStr.toString());
                    for (int i = 0; i < mListStr.size(); i++) {
                        ImpPicItemBean impPicItemBean = new ImpPicItemBean();
                        impPicItemBean.setPicPath(mListStr.get(i));
                        impPicItemBean.setPath(mListStr.get(i));
                        impPicItemBean.setCa(1);
                        headImageAdapter.add(0, impPicItemBean);
                    }
                    headImageAdapter.notifyDataSetChanged();
                    picCount.setText(headImageAdapter.getList().size() - 1 + "/9");
                    break;
                case 4:
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                    break;
                // Video recording: when the result carries no URI, the URI falls back to the file
                // written to cameraFile; the prepare check mirrors the one in sendFileByUri.
                case 5:
                    if (cameraFile == null) {
                        break;
                    }
                    Uri uriFive = data != null && data.getData() != null ? data.getData() : Uri.fromFile(cameraFile);
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        mp.setDataSource(LSApplication.getInstance().getApplicationContext(), uriFive);
                        mp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mp.release();
                    }

                    // The callback checks cameraFile again because it reads the field only when it
                    // runs; it adds the thumbnail as preview and the recording as upload path.
                    MediaUtils.getImageForVideo(cameraFile.getAbsolutePath(), (File file) -> {
                        if (cameraFile == null || !cameraFile.exists()) {
                            return;
                        }
                        ImpPicItemBean impPicItemBean = new ImpPicItemBean();
                        impPicItemBean.setPicPath(file.getPath());
                        impPicItemBean.setPath(cameraFile.getAbsolutePath());
                        impPicItemBean.setCa(2);
                        headImageAdapter.add(0, impPicItemBean);

                        headImageAdapter.notifyDataSetChanged();
                        picCount.setText(headImageAdapter.getList().size() - 1 + "/9");
                    });
                    break;
            }
        }

    }

    /**
     * Handles the voice button, the screenshot and the submit text.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.voice_icon:
                // On API 23 and up without RECORD_AUDIO, the permission is requested with code
                // 1003 and this tap ends there; dictation starts only on a tap made once the
                // permission is held.
                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1003);
                    return;
                }
                setParam();
                ret = mIat.startListening(mRecognizerListener);
                break;
            // Opens the screenshot full size, passing the single path as both lists.
            case R.id.screenImage:
                ArrayList<String> uris = new ArrayList<>();
                uris.add(path);
                GoodsBigImageActivity.startActivity(ImpSubmitActivity.this, uris, uris, 0);
                break;
            // Submitting needs a nonempty description and, when "fromAdd" is true or absent, a
            // nonzero rating.
            case R.id.subText:
                if (TextUtils.isEmpty(problem_edit.getText().toString())) {
                    ToastUtil.showShort(ImpSubmitActivity.this, "请填写问题描述");
                    return;
                }
                if ((int) starBarCheck.getStarMark() == 0) {
                    if (getIntent().getBooleanExtra("fromAdd", true)) {
                        ToastUtil.showShort(ImpSubmitActivity.this, "请填写评分");
                        return;
                    }
                }

                ImpSubBean impSubBean = new ImpSubBean();
                impSubBean.setCode(getIntent().getStringExtra("code"));
                impSubBean.setEquipmentLabel(getIntent().getStringExtra("did"));
                // The page name follows the same home-screen mapping as initData; the raw
                // "activity_name" is also sent as the client page label.
                impSubBean.setPageName(getIntent().getStringExtra("activity_name") != null && getIntent().getStringExtra("activity_name").equals("com.welrarex.activity.HomeMainActivity") ? "首页" : getIntent().getStringExtra("title"));
                impSubBean.setClientPageLabel(getIntent().getStringExtra("activity_name"));
                impSubBean.setToken(UserManager.getInstance().getUser().getToken());
                impSubBean.setDesc(problem_edit.getText().toString());
                impSubBean.setEqually((int) starBarCheck.getStarMark());
                List<FilePostBean> fileList = new ArrayList<>();
                if (headImageAdapter.getList() != null && headImageAdapter.getList().size() > 0) {
                    List<ImpPicItemBean> picLings = headImageAdapter.getList();
                    // Stops one short of the end to skip the trailing empty item; ca 1 is sent as
                    // "pic" and any other value as "video".
                    for (int i = 0; i < picLings.size() - 1; i++) {
                        FilePostBean filePostBean = new FilePostBean();
                        filePostBean.setFile(new File(picLings.get(i).getPath()));
                        filePostBean.setType(picLings.get(i).getCa() == 1 ? "pic" : "video");
                        fileList.add(filePostBean);
                    }
                }
                enableLoading(true);
                // The screenshot goes as its own file argument, or as null when there is no path;
                // showSubmitResult or showErrorMessage then ends the loading state.
                impPresneter.submitImp(impSubBean, TextUtils.isEmpty(path) ? null : new File(path), fileList);

                break;
        }
    }

    /**
     * Registers this activity as the click listener for the three views that onClick handles.
     */
    @Override
    protected void addListener() {
        super.addListener();
        voice_icon.setOnClickListener(this);
        screenImage.setOnClickListener(this);
        subText.setOnClickListener(this);
    }

    /**
     * Dictation callbacks. In JSON mode each partial result is appended to the description; a
     * result flagged as last is not appended.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            LogUtil.log("onResult onBeginOfSpeech =");
            mIatResults = new LinkedHashMap<String, String>();
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            LogUtil.log("onResult onEndOfSpeech =");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            LogUtil.log("onResult results =" + results.getResultString());
            LogUtil.log("onResult isLast =" + isLast);
            if (resultType.equals("json")) {
                if (!isLast) {
                    printResult(results);
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            voice.reciveVoice(volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Shows a recognizer initialisation failure to the user with its error code; success is only
     * logged.
     */
    private InitListener mInitListener = code -> {
        LogUtil.log("SpeechRecognizer init() code = " + code);
        if (code != ErrorCode.SUCCESS) {
            ToastUtil.showShort(ImpSubmitActivity.this, "初始化失败，错误码：" + code + ",请点击网址https://www" +
                    ".xfyun.cn/document/error-code查询解决方案");

        }
    };
    private SpeechRecognizer mIat;
    private String language = "zh_cn";
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    /**
     * Results keyed by the "sn" field; printResult recreates this map for each result, so it holds
     * a single entry whenever it is read.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String resultType = "json";
    /**
     * Return value of the last startListening call.
     */
    int ret = 0;// 函数调用返回值

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);

        // 设置语言区域
        mIat.setParameter(SpeechConstant.LANGUAGE, language);

        //开启前端点检测，即静音多久时自动停止录音识别
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置静音超时，1500ms后无有效音频则停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1500");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
    }

    /**
     * Joins the first candidate word of each entry in the "ws" array. For
     * {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} it returns "ab". Any parse error is printed
     * and the text gathered so far is returned, which may be empty.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Parses one partial result, appends its text to the description and moves the cursor to the
     * end. Because the map is recreated here, only this result's text is appended, and earlier
     * ones are not repeated. A missing sn gives an empty key, and an unparsable result gives a
     * null key.
     */
    private synchronized void printResult(RecognizerResult results) {
        mIatResults = new LinkedHashMap<String, String>();
        String text = parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        problem_edit.setText(problem_edit.getText() + resultBuffer.toString());
        problem_edit.setSelection(problem_edit.length());
    }

    private void showTip(String str) {
        ToastUtil.showShort(ImpSubmitActivity.this, str);
    }

    /**
     * Requests the banners for the fixed code BANNER_IMPROVE_PAGE_TOP; any exception while
     * building the request is printed, and the banner stays as it is.
     */
    private void getBannerList() {
        try {
            BannerPostBean bannerPostBean = new BannerPostBean();
            bannerPostBean.setCode("BANNER_IMPROVE_PAGE_TOP");
            bannerPostBean.setToken(UserManager.getInstance().getUser().getToken());
            impPresneter.getBannerList(bannerPostBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the banner only while it is INVISIBLE. A nonempty list makes it visible, with autoplay
     * only for two or more images; an empty or missing list hides it with GONE. Either way, later
     * results no longer change its content.
     */
    private void showBanner(BannerResultBean resultBean) {
        if (easyBanner.getVisibility() == View.INVISIBLE) {
            if (resultBean != null && resultBean.getList() != null && resultBean.getList().size() > 0) {
                easyBanner.setVisibility(View.VISIBLE);
                if (resultBean.getList().size() == 1) {
                    easyBanner.setIsAutoPlay(false);
                } else {
                    easyBanner.setIsAutoPlay(true);
                }
                String[] imgage = new String[resultBean.getList().size()];
                for (int i = 0; i < resultBean.getList().size(); i++) {
                    imgage[i] = resultBean.getList().get(i).getPic();
                }
                easyBanner.setImaForUrl(imgage);
            } else {
                easyBanner.setVisibility(View.GONE);
            }
        }


        try {
            // The list is indexed with position minus one, so EasyBanner's position is treated as
            // one-based; the link is passed to CommonWebViewActivity together with an empty
            // string.
            easyBanner.setItemClickListener((position, banner) -> {
                CommonWebViewActivity.startActivity(ImpSubmitActivity.this, "", resultBean.getList().get(position - 1)
                        .getLink());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
