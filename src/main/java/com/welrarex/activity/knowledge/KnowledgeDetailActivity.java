/*
 * Shows one text lesson. It reads the lesson detail and the course index from the launching
 * intent, renders the content, can read it aloud through an iFlytek speech synthesizer, and runs a
 * countdown for the lesson's duration. When the countdown finishes, it posts progress 100 through
 * the presenter and offers the self-test; leaving earlier posts the partial progress from
 * onDestroy. Picking another lesson from the bottom list asks the presenter for its detail, and
 * showInfo then opens the matching screen and finishes this one. The click handler and the
 * synthesizer callbacks share playback state through mTts and isSpeaking.
 */
package com.welrarex.activity.knowledge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.knowledge.tiktok.CommonActivityTikTok;
import com.welrarex.activity.knowledge.tiktok.KnowledgeCommonDialog;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class KnowledgeDetailActivity extends BaseActivity implements KnowledgeConstract.View {
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.note)
    TextView note;
    @BindView(R.id.activity_personhome_tv_nickname)
    TextView activity_personhome_tv_nickname;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.playArea)
    RelativeLayout playArea;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.test)
    TextView test;

    /**
     * Created in initData with this activity as its view; it serves list lookups and progress
     * posts, and it is torn down in onDestroy.
     */
    private KnowledgePresneter knowledgePresneter;

    /**
     * The lesson on screen, taken from the "bean" extra; its ids, title, duration and learn state
     * drive every handler below.
     */
    KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean;

    /**
     * The course index from the "listBean" extra; it supplies the header course name and the
     * bottom-dialog list, and it is forwarded unchanged when showInfo opens the next screen.
     */
    private KnowledgeIndexResultBean knowledgeIndexResultBean;

    /**
     * Non-null only while a speech session exists; onCompleted destroys it and sets it to null, so
     * the next tap on the play area starts a fresh session from the beginning of the text.
     */
    private SpeechSynthesizer mTts;
    private InitListener initListener = code -> Log.d("TAG", "InitListener init() code = " + code);
    /**
     * These callbacks keep isSpeaking and the play icon in step with the synthesizer, and they
     * hide the loading indicator once speech begins or ends.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
            enableLoading(false);
            // Only error code 10117 reaches the user as a toast; any other error ends the session
            // like a normal completion.
            if (error != null) {
                if (error.getErrorCode() == 10117) {
                    ToastUtil.showShort(KnowledgeDetailActivity.this, error.getMessage());
                }
            }
            setDrawables(false);
            isSpeaking=0;
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }

        //缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        //开始播放
        public void onSpeakBegin() {
            setDrawables(true);
            enableLoading(false);
            isSpeaking=1;
        }

        //暂停播放
        public void onSpeakPaused() {
            setDrawables(false);
            isSpeaking=2;
        }

        //播放进度回调
        //percent为播放进度0~100，beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            LogUtil.log("percent = " + percent);
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
            setDrawables(true);
            isSpeaking=1;
        }

        //会话事件回调接口
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }
    };
    /**
     * Playback state read by the play-area handler: 0 means no speech has begun, 1 speaking, 2
     * paused. After mTts is created but before onSpeakBegin fires, the value is still 0, so taps
     * in that window do nothing.
     */
    private int isSpeaking = 0;
    /**
     * Shows the pause icon while speaking and the play icon otherwise; bounds are set by hand
     * because setCompoundDrawables draws each drawable with its existing bounds.
     */
    private void setDrawables(boolean show) {
        Drawable leftDrawable;
        if (show) {
            leftDrawable = getResources().getDrawable(R.drawable.acnv_doc_pause);
        } else {
            leftDrawable = getResources().getDrawable(R.drawable.acnv_doc_play);
        }
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        play.setCompoundDrawables(leftDrawable, null, null, null);
        play.setCompoundDrawablePadding(8);
    }

    /**
     * Builds a new synthesizer and starts speaking s with the shared listener; its only caller
     * invokes it when mTts is null, so a live session is never replaced.
     */
    private void playVoice(String s) {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, initListener);
        // 设置参数
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");
        mTts.setParameter("volume", "80");
        mTts.startSpeaking(s, mSynListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        knowledgePresneter = new KnowledgePresneter(this);
        // Both extras must be present, because they are dereferenced a few lines below with no
        // null check.
        knowledgeInfoDetailResultBean = (KnowledgeInfoDetailResultBean)
                getIntent().getSerializableExtra("bean");
        knowledgeIndexResultBean = (KnowledgeIndexResultBean)
                getIntent().getSerializableExtra("listBean");
        activity_personhome_tv_nickname.setText(knowledgeIndexResultBean.getCourseName());
        title.setText(knowledgeInfoDetailResultBean.getResourceTitle());
        time.setText("本课程学习时间:" + knowledgeInfoDetailResultBean.getDurationStr());
        // A tap pauses or resumes an existing session, or, when there is none, starts reading the
        // processed lesson text; the loading indicator shows until onSpeakBegin or onCompleted
        // clears it.
        playArea.setOnClickListener(v -> {
            if (mTts != null) {
                if (isSpeaking == 1) {
                    mTts.pauseSpeaking();
                } else if (isSpeaking == 2) {
                    mTts.resumeSpeaking();
                }
            } else {
                enableLoading(true);
                playVoice(AResultUtil.dealContent(knowledgeInfoDetailResultBean.getResourceInfo().getContent()));
            }
        });
        // The dialog reports the chosen resource and course ids; these become a getInfo request,
        // and its answer lands in showInfo or showErrorMessage, both of which clear the loading
        // indicator. The current resource id is also handed to the dialog.
        list.setOnClickListener(v -> KnowledgeCommonDialog.showBottomDialog(knowledgeIndexResultBean, this, ((knowId1, courseId) -> {
            KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
            knowledgePostBean.setCourseId(courseId);
            knowledgePostBean.setCourseResourceId(knowId1);
            knowledgePresneter.getInfo(knowledgePostBean);
            enableLoading(true);
        }), knowledgeInfoDetailResultBean.getCourseResourceId()));
        comment.setOnClickListener(v -> {
            AResultUtil.intoComment(this, knowledgeInfoDetailResultBean.getCourseId(),
                    knowledgeInfoDetailResultBean.getCourseResourceId(),knowledgeInfoDetailResultBean.getResourceTitle());
        });
        note.setOnClickListener(v -> {
            AResultUtil.intoNote(this, knowledgeInfoDetailResultBean.getCourseId(),
                    knowledgeInfoDetailResultBean.getCourseResourceId(),knowledgeInfoDetailResultBean.getResourceTitle());
        });
        AResultUtil.fromText(knowledgeInfoDetailResultBean.getResourceInfo().getContent(),
                content, this);
        // Learn states 2 and 3 skip the countdown. For any other state, duration is multiplied by
        // 1000 for CountDownTimer, so a duration of 125 gives a 125000 ms timer.
        if (knowledgeInfoDetailResultBean.getLearnState() != 2 &&
                knowledgeInfoDetailResultBean.getLearnState() != 3) {
            timeCount((knowledgeInfoDetailResultBean.getDuration() * 1000));
        }
        // The self-test opens only when the learn state is 2 or 3, or when the countdown has set
        // progress to 100; otherwise a locked notice shows. In the start dialog, any selection
        // type other than 1 opens the test with course, resource and request ids.
        test.setOnClickListener(v -> {
            if (knowledgeInfoDetailResultBean.getLearnState() == 2 ||
                    knowledgeInfoDetailResultBean.getLearnState() == 3 || currentProgress == 100) {
                MeetingDialog.setNoticeDialogWithTitle(this,
                        "开始自测题",
                        "答完自测题才能完成本节课程",
                        "放弃", "开始", R.color.color_333333, R.color.acnv_m_color, new MeetingDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int type) {
                                if (type != 1) {
                                    AResultUtil.intoTest(KnowledgeDetailActivity.this,
                                            knowledgeInfoDetailResultBean.getCourseId(),
                                            knowledgeInfoDetailResultBean.getCourseResourceId()
                                            , knowledgeInfoDetailResultBean.getRequestId());
                                }
                            }
                        });
            } else {
                MeetingDialog.setNoticeDialogWithTitle(this,
                        "未解锁",
                        "看完本视频即可解锁",
                        "确认", R.color.acnv_m_color);
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.acnv_knowledge_detail;
    }

    @Override
    public void setPresenter(KnowledgeConstract.Presenter presenter) {

    }

    @Override
    public void showExamCheck(KnowExamCheckResult knowExamCheckResult) {

    }

    @Override
    public void showGetIndexResult(KnowledgeIndexResultBean knowledgeIndexResultBean) {

    }

    @Override
    public void showSetProcessResult() {
    }

    /**
     * Receives the detail for a lesson picked from the list. It sets up the countdown and test
     * button, then opens the next screen: media type 1 reopens this activity, and types 2 and 3
     * open CommonActivityTikTok. The new detail goes in as "bean", and the same index goes in
     * under both "baseListBean" and "listBean".
     */
    @Override
    public void showInfo(KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean) {
        enableLoading(false);
        if (knowledgeInfoDetailResultBean.getLearnState() != 2 &&
                knowledgeInfoDetailResultBean.getLearnState() != 3) {
            timeCount(((long) (knowledgeInfoDetailResultBean.getDuration() * 1000)));
        }
        test.setOnClickListener(v -> {
            if (knowledgeInfoDetailResultBean.getLearnState() == 2 ||
                    knowledgeInfoDetailResultBean.getLearnState() == 3 || currentProgress == 100) {
                MeetingDialog.setNoticeDialogWithTitle(this,
                        "开始自测题",
                        "答完自测题才能完成本节课程",
                        "放弃", "开始", R.color.color_333333, R.color.acnv_m_color, new MeetingDialog.OnSelectListener() {
                            @Override
                            public void onSelect(int type) {
                                if (type != 1) {
                                    AResultUtil.intoTest(KnowledgeDetailActivity.this, knowledgeInfoDetailResultBean.getCourseId(),
                                            knowledgeInfoDetailResultBean.getCourseResourceId()
                                            , knowledgeInfoDetailResultBean.getRequestId());
                                }
                            }
                        });
            } else {
                MeetingDialog.setNoticeDialogWithTitle(this,
                        "未解锁",
                        "看完本视频即可解锁",
                        "确认", R.color.acnv_m_color);
            }
        });
        Intent intent = new Intent();
        switch (knowledgeInfoDetailResultBean.getMediaType()) {
            case 1:
                intent.setClass(this, KnowledgeDetailActivity.class);
                break;
            case 2:
            case 3:
                intent.setClass(this, CommonActivityTikTok.class);
                break;
        }
        intent.putExtra("bean", knowledgeInfoDetailResultBean);
        intent.putExtra("baseListBean", knowledgeIndexResultBean);
        intent.putExtra("listBean", knowledgeIndexResultBean);
        startActivity(intent);
        // The parameter shadows the field, so the field still holds the lesson shown here, and
        // onDestroy posts that lesson's progress if it is below 100.
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        enableLoading(false);
        ToastUtil.showShort(this,error);
    }

    @Override
    public void showSubmitResult() {

    }

    /**
     * At most one countdown exists at a time, because timeCount cancels any earlier timer before
     * replacing it.
     */
    private CountDownTimer timer;
    /**
     * Progress reported through setProcess: 0 before the first tick, 50 once any tick has run, 100
     * after the countdown finishes.
     */
    private int currentProgress = 0;

    //计时器实现
    private void timeCount(long time) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into days, hours, minutes and seconds; for
                // example, l = 125000 gives day 0, hour 0, min 2, s 5.
                long day = l / (24 * 60 * 60 * 1000);
                long hour = (l / (60 * 60 * 1000) - day * 24);
                long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                LogUtil.log("minute = " + min);
                LogUtil.log("second = " + s);
                currentProgress = 50;
                // A tick with under one second left (s is 0) counts as finished, so onFinish runs
                // directly and the timer is cancelled.
                if (day == 0 && hour == 0 && min == 0 && s == 0) {
                    onFinish();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Marks the lesson complete and posts progress 100 with course, resource, request
                // and chapter ids; because of this, onDestroy posts nothing further. The self-test
                // dialog is then offered at once.
                if (knowledgeInfoDetailResultBean != null) {
                    currentProgress = 100;
                    KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
                    knowledgePostBean.setCourseId(knowledgeInfoDetailResultBean.getCourseId());
                    knowledgePostBean.setCourseResourceId(knowledgeInfoDetailResultBean.getCourseResourceId());
                    knowledgePostBean.setRequestId(knowledgeInfoDetailResultBean.getRequestId());
                    knowledgePostBean.setProgress(currentProgress);
                    knowledgePostBean.setChapterId(knowledgeInfoDetailResultBean.getChapterId());
                    knowledgePresneter.setProcess(knowledgePostBean);
                    MeetingDialog.setNoticeDialogWithTitle(KnowledgeDetailActivity.this,
                            "开始自测题",
                            "答完自测题才能完成本节课程",
                            "放弃", "开始", R.color.color_333333, R.color.acnv_m_color, new MeetingDialog.OnSelectListener() {
                                @Override
                                public void onSelect(int type) {
                                    if (type != 1) {
                                        AResultUtil.intoTest(KnowledgeDetailActivity.this, knowledgeInfoDetailResultBean.getCourseId(),
                                                knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getRequestId());
                                    }
                                }
                            });
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // A lesson left before the countdown ends reports 0 or 50 here; a finished one is skipped
        // because onFinish already sent 100.
        if (knowledgeInfoDetailResultBean != null && currentProgress != 100) {
            KnowledgePostBean knowledgePostBean = new KnowledgePostBean();
            knowledgePostBean.setCourseId(knowledgeInfoDetailResultBean.getCourseId());
            knowledgePostBean.setCourseResourceId(knowledgeInfoDetailResultBean.getCourseResourceId());
            knowledgePostBean.setRequestId(knowledgeInfoDetailResultBean.getRequestId());
            knowledgePostBean.setChapterId(knowledgeInfoDetailResultBean.getChapterId());
            knowledgePostBean.setProgress(currentProgress);
            knowledgePresneter.setProcess(knowledgePostBean);
        }
        // Drops the lesson reads still in flight; the progress post above is not among them.
        knowledgePresneter.onDestroy();
        super.onDestroy();
        // Cancelling the timer stops a pending onFinish from posting progress and opening a dialog
        // on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        // Ends any live speech session so that speaking stops once the screen is gone.
        if (mTts != null) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
    }
}
