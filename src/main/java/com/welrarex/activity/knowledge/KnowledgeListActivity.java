/*
 * Shows one course's catalogue screen. On each resume it asks the presenter for the course index
 * using the courseId extra. The reply fills the cover, name, read-only star rating, collapsible
 * description, favourite icon and chapter list, then starts an exam-status request whose result
 * sets up the submit button. Tapping a chapter stores its media type and requests the resource
 * detail, and showInfo uses that stored type to pick the next screen. The favourite state is
 * flipped when the icon is tapped, and likePending lets an error reply flip it back.
 */
package com.welrarex.activity.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.knowledge.tiktok.CommonActivityTikTok;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingDialog;
import com.welrarex.adapter.CourseGroupAdapter;
import com.welrarex.model.KnowExamCheckResult;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.model.KnowledgePostBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.view.StarBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The BindView fields below are assigned by KnowledgeListActivity_ViewBinding, which looks up each
 * id and casts it to the field's type.
 */
public class KnowledgeListActivity extends BaseActivity implements KnowledgeConstract.View {
    @BindView(R.id.surface)
    ImageView surface;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.scoreValue)
    TextView scoreValue;
    @BindView(R.id.introduceText)
    TextView introduceText;
    @BindView(R.id.openorclose)
    ImageView openorclose;
    @BindView(R.id.isLike)
    ImageView isLike;
    @BindView(R.id.catalogueRcy)
    RecyclerView catalogueRcy;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lockedIcon)
    ImageView lockedIcon;
    private CourseGroupAdapter courseGroupAdapter;
    /**
     * A new presenter is created on every onResume, so this always holds the one made by the
     * latest resume.
     */
    private KnowledgePresneter knowledgePresneter;
    /**
     * Stored when the index arrives because later steps read it: showInfo forwards it to the next
     * screen, and the exam button's click handler takes its course id.
     */
    private KnowledgeIndexResultBean knowledgeIndexResultBean;
    /**
     * Mirrors the server favourite state; flipped on tap before the request returns, and back
     * if that request fails.
     */
    private boolean currentIsLike=false;//当前是否点赞
    /**
     * Set from a favourite tap until showSubmitResult or showErrorMessage runs, so only an error
     * that arrives while it is set reverses currentIsLike.
     */
    private boolean likePending=false;
    /**
     * Holds the media type of the last tapped catalogue item. It is written before getInfo so
     * showInfo can choose the target: 1 opens KnowledgeDetailActivity, and 2 or 3 open
     * CommonActivityTikTok.
     */
    private int mediaType=0;
    /**
     * Kept so the next index result can remove the old layout listener before adding a new one;
     * otherwise listeners would pile up, one per resume.
     */
    private ViewTreeObserver.OnGlobalLayoutListener introLayoutListener;
    @Override
    protected int initLayout() {
        return R.layout.acnv_knowledge_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        initAdapter();
    }
    @Override
    protected void onResume() {
        // Each return to the screen refetches the index, so the favourite state, score and exam
        // status are all redrawn from the server.
        super.onResume();
        knowledgePresneter=new KnowledgePresneter(this);
        KnowledgePostBean knowledgePostBean=new KnowledgePostBean();
        // If the courseId extra is missing, 0 is sent as the course id.
        knowledgePostBean.setCourseId(getIntent().getIntExtra("courseId",0));
        knowledgePresneter.getIndex(knowledgePostBean);
        openorclose.setTag(true);//跟随状态
        // Resets the text to two lines with the open icon and a tag of true, which is the
        // collapsed state the expand toggle expects.
        introduceText.setMaxLines(2);
        openorclose.setImageResource(R.drawable.acnv_introduce_open);
        enableLoading(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is made in onResume; its reads still in flight must not reach this screen.
        if (knowledgePresneter != null) {
            knowledgePresneter.onDestroy();
        }
    }

    private void initAdapter() {
        // Catalogue taps come back through CallBackInterface, which records the media type and
        // calls the presenter.
        ItemClick itemClick=new CallBackInterface();
        courseGroupAdapter = new CourseGroupAdapter(this, itemClick);
        catalogueRcy.setAdapter(courseGroupAdapter);
        catalogueRcy.hasFixedSize();
        catalogueRcy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showGetIndexResult(KnowledgeIndexResultBean knowledgeIndexResultBean) {
        enableLoading(false);
        // Saved before the views are filled because showInfo and the exam click handler read this
        // field later, not the parameter.
        KnowledgeListActivity.this.knowledgeIndexResultBean=knowledgeIndexResultBean;//首先保存数据
        if(knowledgeIndexResultBean.isLocked()){
            lockedIcon.setVisibility(View.VISIBLE);
        }else{
            lockedIcon.setVisibility(View.GONE);
        }
        GlideUtils.loadRoundHeadImageHalf(this,knowledgeIndexResultBean.getCourseImage(),surface);
        name.setText(knowledgeIndexResultBean.getCourseName());
        // A score of 0 leaves the star bar unchanged, but scoreValue below still shows "0".
        if(knowledgeIndexResultBean.getScore()!=0) {//不为0才点亮
            starBar.setStarMark(knowledgeIndexResultBean.getScore());
        }
        // Returning true consumes every touch, so the rating can be shown but not changed.
        starBar.setOnTouchListener((v, event) -> true);
        starBar.setFocusable(false);//不可点击
        starBar.setFocusableInTouchMode(false);//不可点击
        starBar.requestFocus();//父布局不要抢获焦点
        scoreValue.setText(knowledgeIndexResultBean.getScore()+"");
        introduceText.setText(knowledgeIndexResultBean.getCourseDesc());
        // Removes the previous result's listener so that only one listener watches the
        // description.
        if(introLayoutListener!=null){
            introduceText.getViewTreeObserver().removeOnGlobalLayoutListener(introLayoutListener);
        }
        // Waits for each layout pass until the TextView has a Layout and its last visible line is
        // ellipsized. Only then is the toggle wired and shown, and isfirstRunning stops any later
        // pass from doing it again. If the text fits within two lines, the toggle stays INVISIBLE
        // and the check runs again on every layout.
        introLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isfirstRunning=true;//展开按钮是否尚未设置
            @Override
            public void onGlobalLayout() {
                if(!isfirstRunning)return;
                Layout layout =introduceText.getLayout();
                System.out.println("layout2是"+layout);
                if(introduceText != null && layout!= null ){
                    openorclose.setVisibility(View.INVISIBLE);
                    int line =layout.getLineCount();
                    // With two lines shown, lineval is 1, so only the second visible line is
                    // checked for cut-off text.
                    if( line >= 2){
                        int lineval=line-1;
                        if(layout.getEllipsisCount(lineval)!=0){
                            openorclose.setOnClickListener(v -> {
                                // The tag is true while collapsed. A tap lifts the limit to 1000
                                // lines and stores false; the next tap restores two lines and
                                // stores true.
                                if((boolean) openorclose.getTag()){
                                    introduceText.setMaxLines(1000);
                                    openorclose.setTag(false);
                                    openorclose.setImageResource(R.drawable.acnv_introduce_close);
                                }else{
                                    introduceText.setMaxLines(2);
                                    openorclose.setTag(true);
                                    openorclose.setImageResource(R.drawable.acnv_introduce_open);
                                }
                            });
                            openorclose.setVisibility(View.VISIBLE);
                            isfirstRunning=false;
                        }
                    }
                }
            }
        };
        introduceText.getViewTreeObserver().addOnGlobalLayoutListener(introLayoutListener);
        catalogueRcy.setNestedScrollingEnabled(false);
//        处理是否喜欢
        if(knowledgeIndexResultBean.getIsFavorite()==0||knowledgeIndexResultBean.getIsFavorite()==2){//未收藏或关注
            isLike.setImageResource(R.drawable.acnv_islike);//不喜欢的标识
            currentIsLike=false;
        }else{
            isLike.setImageResource(R.drawable.acnv_like);//喜欢的标识
            currentIsLike=true;
        }
        // The tap sends state 2 when the course is liked and 1 when it is not, then flips
        // currentIsLike before any reply. For example, when liked is true, state 2 is sent and
        // liked becomes false. The icon itself changes only in showSubmitResult.
        isLike.setOnClickListener(v -> {
            enableLoading(true);
            KnowledgePostBean knowledgePostBean=new KnowledgePostBean();
            knowledgePostBean.setState(currentIsLike?2:1);//state传1就是收藏，传2就是取消
            currentIsLike=!currentIsLike;//在click处调整状态
            likePending=true;
            List<Integer> coureseList =new ArrayList<>();//courseId
            // The request carries a list that holds only this course's id.
            coureseList.add(knowledgeIndexResultBean.getCourseId());
            knowledgePostBean.setCourseIds(coureseList);
            knowledgePresneter.favouriteSubmit(knowledgePostBean);
        });
//        为章节列表赋值

        courseGroupAdapter.setList(knowledgeIndexResultBean.getChapters());
        // The whole list is replaced, so a full dataset refresh is used.
        courseGroupAdapter.notifyDataSetChanged();

//        获取考试状态并进行处理
        KnowledgePostBean knowledgePostBean=new KnowledgePostBean();
        // The exam check is chained here because it needs the course id from this result, plus the
        // current user's token.
        knowledgePostBean.setCourseId(knowledgeIndexResultBean.getCourseId());
        knowledgePostBean.setToken(UserManager.getInstance().getUser().getToken());
        knowledgePresneter.getExamCheck(knowledgePostBean);
    }

    @Override
    public void showInfo(KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean) {
        enableLoading(false);
        Intent intent=new Intent();
        switch (mediaType){
            case 1://進入知識講解
                intent.setClass(this,KnowledgeDetailActivity.class);
                break;
            case 2:
                intent.setClass(this,CommonActivityTikTok.class);//進入視頻播放
                break;
            case 3:
                intent.setClass(this,CommonActivityTikTok.class);
                break;
        }

        intent.putExtra("bean",knowledgeInfoDetailResultBean);
        // The same index object is put under both the listBean key and the baseListBean key.
        intent.putExtra("listBean",knowledgeIndexResultBean);
        intent.putExtra("baseListBean",knowledgeIndexResultBean);
        startActivity(intent);
    }


    @Override
    public void showSubmitResult() {
        enableLoading(false);
        likePending=false;
        if(!currentIsLike){
            isLike.setImageResource(R.drawable.acnv_islike);
        }else{
            isLike.setImageResource(R.drawable.acnv_like);
        }
    }

    @Override
    public void showSetProcessResult() {

    }

    @Override
    public void showExamCheck(KnowExamCheckResult knowExamCheckResult) {
        enableLoading(false);
        if(knowExamCheckResult.getState()>0){
            submit.setVisibility(View.VISIBLE);
            submit.setText(knowExamCheckResult.getStateDesc());
            // The handler captures this result, so the next showExamCheck replaces it with one for
            // the new state.
            submit.setOnClickListener(view -> {
//                    根据状态进行选择
                if(knowExamCheckResult.getState()==3){//查看考试结果
                    AResultUtil.toSeeResultsHomepage(this,knowExamCheckResult.getExamId(),knowExamCheckResult.getPaperId());
                }else if(knowExamCheckResult.isShowDirection()){//是否弹出弹窗看考试须知
                    MeetingDialog.setKnowledgeNoticeDialog(this,knowExamCheckResult.getDirection(), i -> AResultUtil.intoTestHomePage(this,knowledgeIndexResultBean.getCourseId(), knowExamCheckResult.getPaperId()));
                }else{
                    AResultUtil.intoTestHomePage(this,knowledgeIndexResultBean.getCourseId(), knowExamCheckResult.getPaperId());
                }
            });
        }else{
            submit.setVisibility(View.GONE);
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        enableLoading(false);
        if(likePending){
            likePending=false;
            currentIsLike=!currentIsLike;
        }
        ToastUtil.showShort(this,msg);
    }

    @Override
    public void setPresenter(KnowledgeConstract.Presenter presenter) {

    }
    /**
     * Given to CourseGroupAdapter, which uses it to report a tapped item's resource id and media
     * type.
     */
    public interface ItemClick{//接口向外暴露数据
        void itemClick(int courseResourceId,int mediaType);
    }
    private class CallBackInterface implements ItemClick {//callback处理
        @Override
        public void itemClick(int courseResourceId,int mediaType ) {
            KnowledgeListActivity.this.mediaType=mediaType;
            KnowledgePostBean knowledgePostBean=new KnowledgePostBean();
            knowledgePostBean.setCourseId(getIntent().getIntExtra("courseId",0));
            knowledgePostBean.setCourseResourceId(courseResourceId);
            knowledgePresneter.getInfo(knowledgePostBean);
            enableLoading(true);
        }
    }
}
