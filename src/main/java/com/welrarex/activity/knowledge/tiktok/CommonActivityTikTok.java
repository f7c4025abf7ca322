/*
 * Plays a course's lessons as a vertically paged video list and tracks how far the learner got in
 * the current one. initData drops every mediaType 1 resource from the course index, scrolls to the
 * starting lesson, and wires the pager so that each new page posts progress for the outgoing
 * lesson and asks the presenter for the incoming one, whose details return through showInfo. A
 * CountDownTimer sized to the lesson's duration sets currentProgress to 50 while running and to
 * 100 when it ends, at which point progress is posted and the test dialog offered.
 * knowledgeInfoDetailResultBean, currentProgress and timer are shared by the pager, timer, dialogs
 * and onDestroy, which is why showInfo swaps the lesson and restarts the timer together.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.welrarex.R;
import com.welrarex.activity.knowledge.KnowledgeConstract;
import com.welrarex.activity.knowledge.KnowledgeDetailActivity;
import com.welrarex.activity.knowledge.KnowledgeListActivity;
import com.welrarex.activity.knowledge.KnowledgePresneter;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;
import com.welrarex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonActivityTikTok extends BaseActivity implements KnowledgeConstract.View {
    private RecyclerView rvTiktok;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private TikTokCommonRecyclerViewAdapter mAdapter;
    /**
     * Starts at -1 so the first onPageSelected call never matches it and always loads a lesson.
     */
    private int mCurrentPosition = -1;
    private KnowledgePresneter knowledgePresneter;
    /**
     * Value sent with every progress post: 0 before the timer's first tick, 50 once it ticks, 100
     * after onFinish.
     */
    private int currentProgress = 0;
    private KnowledgeIndexResultBean knowledgeIndexResultBean;
    /**
     * Lesson whose ids every progress post, timer check and test dialog read; initData and
     * showInfo replace it.
     */
    private KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean;
    private CountDownTimer timer;
    @BindView(R.id.head_back)
    ImageView head_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        head_back.setOnClickListener(view -> {
            finish();
        });
        // Both the "bean" and "listBean" extras are dereferenced below without checks, so the
        // caller must supply them.
        knowledgeInfoDetailResultBean = (KnowledgeInfoDetailResultBean) getIntent().getSerializableExtra("bean");
        knowledgePresneter = new KnowledgePresneter(this);
        knowledgeIndexResultBean = (KnowledgeIndexResultBean) getIntent().getSerializableExtra("listBean");
        KnowledgeIndexResultBean baseListBean = this.knowledgeIndexResultBean;
        rvTiktok = findViewById(R.id.rv_tiktok);
        // Removes mediaType 1 resources in place from the shared index bean; the j-- re-reads the
        // slot that shifted down, so for types [1, 1, 2] both leading entries are removed instead
        // of the second being skipped.
        for (int i = 0; i < baseListBean.getChapters().size(); i++) {
            for (int j = 0; j < baseListBean.getChapters().get(i).getResources().size(); j++) {
                if (baseListBean.getChapters().get(i).getResources().get(j).getMediaType() == 1) {
                    baseListBean.getChapters().get(i).getResources().remove(j);
                    j--;
                }
            }
        }
        mAdapter = new TikTokCommonRecyclerViewAdapter(this, baseListBean, new CallBackInterface());
        mAdapter.setKnowledgeIndexResultBean(knowledgeInfoDetailResultBean, new StartLearnActivity());
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // Flattens the filtered chapters in order; onPageSelected looks up resources here by page
        // position.
        List<KnowledgeIndexResultBean.ChaptersBean.ResourcesBean> resourcesBeans = new ArrayList<>();
        for (int i = 0; i < knowledgeIndexResultBean.getChapters().size(); i++) {
            resourcesBeans.addAll(knowledgeIndexResultBean.getChapters().get(i).getResources());
        }
        int location = 0;
        // No break, so the last resource whose id matches the starting lesson wins; with no match
        // the list opens at position 0.
        for (int i = 0; i < resourcesBeans.size(); i++) {
            if (resourcesBeans.get(i).getCourseResourceId() == knowledgeInfoDetailResultBean.getCourseResourceId()) {
                location = i;
            }
        }
        rvTiktok.scrollToPosition(location);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtil.log("onPageRelease position = " + position );
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Repeated selection of the page already shown posts nothing and reloads nothing.
                if (mCurrentPosition == position) {
                    return;
                }
                // Posts progress for the lesson being left, using the bean still held from before
                // this page change.
                KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
                knowledgePostBean.setCourseId(knowledgeInfoDetailResultBean.getCourseId());
                knowledgePostBean.setCourseResourceId(knowledgeInfoDetailResultBean.getCourseResourceId());
                knowledgePostBean.setRequestId(knowledgeInfoDetailResultBean.getRequestId());
                knowledgePostBean.setProgress(currentProgress);
                knowledgePostBean.setChapterId(knowledgeInfoDetailResultBean.getChapterId());
                knowledgePresneter.setProcess(knowledgePostBean);
                LogUtil.log("position = " + position);
                mCurrentPosition = position;
                // Asks for the new page's lesson; showInfo or showErrorMessage clears the loading
                // state turned on below.
                knowledgePostBean = new KnowledgePostBean();
                knowledgePostBean.setCourseId(resourcesBeans.get(position).getCourseId());
                knowledgePostBean.setCourseResourceId(resourcesBeans.get(position).getCourseResourceId());
                knowledgePresneter.getInfo(knowledgePostBean);
                enableLoading(true);
            }
        });
        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Stops playback only when the detached page holds the URL currently playing and
                // that player is not fullscreen, so scrolling a playing page away releases it
                // while fullscreen playback survives.
                Jzvd jzvdStd = view.findViewById(R.id.videoplayer);
                if (jzvdStd!=null) {
                    if (jzvdStd != null && JzvdStdTikTok.CURRENT_JZVD != null && jzvdStd.jzDataSource != null && jzvdStd.jzDataSource.containsTheUrl(JzvdStdTikTok.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (JzvdStdTikTok.CURRENT_JZVD != null && JzvdStdTikTok.CURRENT_JZVD.screen != JzvdStdTikTok.SCREEN_FULLSCREEN) {
                            JzvdStdTikTok.releaseAllVideos();
                        }
                    }
                }
            }
        });
        // Lessons in learnState 2 or 3 get no timer; otherwise duration is multiplied by 1000 for
        // CountDownTimer's milliseconds, e.g. 90 becomes 90,000 ms.
        if (knowledgeInfoDetailResultBean.getLearnState() != 2 && knowledgeInfoDetailResultBean.getLearnState() != 3) {
            timeCount(knowledgeInfoDetailResultBean.getDuration() * 1000);
        }
    }




    /**
     * Starts the player found in the list's first attached child after preloading; nothing happens
     * if no child is attached yet or the child has no player view.
     */
    private void autoPlayVideo(int position) {
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStd!=null) {
                jzvdStd.startVideoAfterPreloading();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first and the activity only closes when it reports the
        // press was not consumed.
        if (JzvdStdTikTok.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the activity leaves the foreground.
        JzvdStdTikTok.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A finished lesson already posted 100 from onFinish, so only unfinished progress is sent
        // here.
        if (knowledgeInfoDetailResultBean != null && currentProgress != 100) {
            KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
            knowledgePostBean.setCourseId(knowledgeInfoDetailResultBean.getCourseId());
            knowledgePostBean.setCourseResourceId(knowledgeInfoDetailResultBean.getCourseResourceId());
            knowledgePostBean.setRequestId(knowledgeInfoDetailResultBean.getRequestId());
            knowledgePostBean.setProgress(currentProgress);
            knowledgePostBean.setChapterId(knowledgeInfoDetailResultBean.getChapterId());
            knowledgePresneter.setProcess(knowledgePostBean);
        }
        // Drops the lesson reads still in flight; the progress post above is not among them.
        knowledgePresneter.onDestroy();
        super.onDestroy();
        // Cancelling keeps a running timer from firing onFinish, with its progress post and
        // dialog, after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Ticks once per second and drives currentProgress; showInfo cancels any earlier timer before
     * calling this again.
     */
    private void timeCount(long duration) {
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into day, hour, minute and second; 3,725,400
                // ms gives 0 days, 1 hour (3,600,000), 2 minutes (120,000) and 5 seconds from the
                // remaining 5,400.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                LogUtil.log("minute = " + minute);
                LogUtil.log("second = " + second);

                // Any tick marks the lesson as partly watched.
                currentProgress = 50;
                // Once the remaining time rounds down to zero, finishes early.
                // The cancel keeps the framework from calling onFinish again.
                if (day == 0 && hour == 0 && minute == 0 && second == 0) {
                    onFinish();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (knowledgeInfoDetailResultBean != null) {
                    // Posts full progress and offers the test for the lesson held at the moment
                    // the timer ends.
                    currentProgress = 100;
                    KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
                    knowledgePostBean.setCourseId(knowledgeInfoDetailResultBean.getCourseId());
                    knowledgePostBean.setCourseResourceId(knowledgeInfoDetailResultBean.getCourseResourceId());
                    knowledgePostBean.setRequestId(knowledgeInfoDetailResultBean.getRequestId());
                    knowledgePostBean.setProgress(currentProgress);
                    knowledgePostBean.setChapterId(knowledgeInfoDetailResultBean.getChapterId());
                    knowledgePresneter.setProcess(knowledgePostBean);
                    MeetingDialog.setNoticeDialogWithTitle(CommonActivityTikTok.this, "开始自测题", "答完自测题才能完成本节课程", "放弃", "开始", R.color.color_333333, R.color.acnv_m_color, i -> {
                        // Every dialog choice except index 1 opens the test with the current
                        // lesson's course, resource and request ids.
                        if (i != 1) {
                            AResultUtil.intoTest(CommonActivityTikTok.this, knowledgeInfoDetailResultBean.getCourseId(), knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getRequestId());
                        }
                    });
                }

            }
        };
        timer.start();
    }

    @Override
    public void setPresenter(KnowledgeConstract.Presenter presenter) {

    }

    @Override
    public void showErrorMessage(String errorMsg) {
        enableLoading(false);
        ToastUtil.showShort(this, errorMsg);
    }

    @Override
    public void showExamCheck(KnowExamCheckResult data) {

    }

    @Override
    public void showGetIndexResult(KnowledgeIndexResultBean data) {

    }

    @Override
    public void showSubmitResult() {

    }

    @Override
    public void showInfo(KnowledgeInfoDetailResultBean data) {
        enableLoading(false);
        // The bean is replaced before the locked check, so later progress posts use this lesson's
        // ids even when it is locked.
        knowledgeInfoDetailResultBean = data;
        // A locked lesson stops the running timer and shows a notice; the adapter keeps its
        // previous lesson.
        if (data.isLocked()) {
            if (timer != null)
                timer.cancel();
            MeetingDialog.setNoticeDialogWithOutCancel(this, "课程未解锁\n将上一章节学习完成后可解锁", "确认");
            return;
        }
        // mediaType 1 lessons are handed off to KnowledgeDetailActivity together with the
        // "baseListBean" extra, and this screen closes.
        if (data.getMediaType() == 1) {
            Intent intent = new Intent();
            intent.setClass(this, KnowledgeDetailActivity.class);
            intent.putExtra("bean", data);
            intent.putExtra("listBean", getIntent().getSerializableExtra("baseListBean"));
            startActivity(intent);
            finish();
            return;
        }
        // Rebinds the adapter to the new lesson, then restarts playback and the timer for it.
        mAdapter.setKnowledgeIndexResultBean(data, new StartLearnActivity());
        mAdapter.notifyDataSetChanged();
        autoPlayVideo(mCurrentPosition);
        if (timer != null)
            timer.cancel();
        // Same learnState rule as in initData, sized from the new lesson's duration.
        if (knowledgeInfoDetailResultBean.getLearnState() != 2 && knowledgeInfoDetailResultBean.getLearnState() != 3) {
            timeCount(data.getDuration() * 1000);
        }
    }

    @Override
    public void showSetProcessResult() {

    }

    public interface StartLearn {
        void goTest(int courseId, int courseResourceId, String requestId);
    }

    public class StartLearnActivity implements StartLearn {

        @Override
        public void goTest(int courseId, int courseResourceId, String requestId) {
            // The test opens only after the lesson is completed (learnState 2 or 3) or the timer
            // has reached 100; otherwise a notice says it is still locked.
            if (knowledgeInfoDetailResultBean.getLearnState() == 2 || knowledgeInfoDetailResultBean.getLearnState() == 3 || currentProgress == 100) {
                MeetingDialog.setNoticeDialogWithTitle(CommonActivityTikTok.this, "开始自测题", "答完自测题才能完成本节课程", "放弃", "开始", R.color.color_333333, R.color.acnv_m_color, i -> {
                    if (i != 1) {
                        AResultUtil.intoTest(CommonActivityTikTok.this, courseId, courseResourceId, requestId);
                    }
                });
            } else {
                MeetingDialog.setNoticeDialogWithTitle(CommonActivityTikTok.this, "未解锁", "看完本视频即可解锁", "确认", R.color.acnv_m_color);
            }
        }
    }

    public class CallBackInterface implements KnowledgeListActivity.ItemClick {
        @Override
        public void itemClick(int chapterPosition, int resoucesPosition) {
            // Reads the course index from the "baseListBean" extra, which can differ from the
            // filtered "listBean" shown in the pager, and marks the current lesson in the dialog.
            KnowledgeIndexResultBean baseListBean = (KnowledgeIndexResultBean) getIntent().getSerializableExtra("baseListBean");
            KnowledgeCommonDialog.showBottomDialog(baseListBean, CommonActivityTikTok.this, (courseResourceId, courseId) -> {
                List<KnowledgeIndexResultBean.ChaptersBean.ResourcesBean> resourcesBeans = mAdapter.getList();
                // Scrolls to the last adapter entry matching both ids; if none matches the page
                // stays put, but the lesson is still requested.
                for (int i = 0; i < resourcesBeans.size(); i++) {
                    if (resourcesBeans.get(i).getCourseId() == courseId && resourcesBeans.get(i).getCourseResourceId() == courseResourceId) {
                        rvTiktok.scrollToPosition(i);
                    }
                }
                KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
                knowledgePostBean.setCourseId(courseId);
                knowledgePostBean.setCourseResourceId(courseResourceId);
                knowledgePresneter.getInfo(knowledgePostBean);
                enableLoading(true);
            }, knowledgeInfoDetailResultBean.getCourseResourceId());

        }
    }

}
