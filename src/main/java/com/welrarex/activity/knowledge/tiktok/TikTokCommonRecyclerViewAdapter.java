/*
 * Pages a flat list of course resources as full-screen items, each playing looping media with a
 * title, rating, duration, intro text and action buttons. The constructor flattens every chapter's
 * resources into one list, and that list sets the item count and the view types. The text and
 * media shown on each page all come from the single detail bean passed to
 * setKnowledgeIndexResultBean, so that call must happen before any bind. Clicks go out through
 * CallBackInterface, the StartLearn callback, AResultUtil screens, or a local bottom dialog that
 * shows the full intro.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.welrarex.R;
import com.welrarex.model.KnowledgeIndexResultBean;
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.view.StarBar;

import java.util.ArrayList;
import java.util.List;

public class TikTokCommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resources from all chapters joined in chapter order. For example, chapters with 2 and 3
     * resources give 5 entries, at positions 0 to 4.
     */
    private List<KnowledgeIndexResultBean.ChaptersBean.ResourcesBean> resourcesBeans = new ArrayList<>();

    /**
     * Returns the live list itself, so changes the caller makes also change what the adapter
     * reports.
     */
    public List<KnowledgeIndexResultBean.ChaptersBean.ResourcesBean> getList(){
        return resourcesBeans;
    }

    private KnowledgeIndexResultBean knowledgeIndexResultBean;
    private CommonActivityTikTok.CallBackInterface callBackInterface;

    public static final String TAG = "AdapterTikTokRecyclerView";
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Null until setKnowledgeIndexResultBean runs; onBindViewHolder reads it for every position.
     */
    private KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean;
    private CommonActivityTikTok.StartLearn startLearn;

    public TikTokCommonRecyclerViewAdapter(Context context, KnowledgeIndexResultBean knowledgeIndexResultBean, CommonActivityTikTok.CallBackInterface callBackInterface) {
        this.context = context;
        this.knowledgeIndexResultBean = knowledgeIndexResultBean;
        this.callBackInterface = callBackInterface;
        for (int i = 0; i < knowledgeIndexResultBean.getChapters().size(); i++) {
            resourcesBeans.addAll(knowledgeIndexResultBean.getChapters().get(i).getResources());
        }

    }

    /**
     * Sets the detail bean and the StartLearn callback that onBindViewHolder and the test button
     * use; call it before the items are bound.
     */
    public void setKnowledgeIndexResultBean(KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean, CommonActivityTikTok.StartLearn startLearn) {
        this.knowledgeInfoDetailResultBean = knowledgeInfoDetailResultBean;
        this.startLearn = startLearn;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        //创建item布局
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * The position only picks which holder is filled. The content always comes from
     * knowledgeInfoDetailResultBean, not from resourcesBeans at that position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // The source loops, and playback is asked to begin once preloading finishes. The 0 passed
        // to setUp is a player mode constant from the JZVD library.
        JZDataSource jzDataSource = new JZDataSource(knowledgeInfoDetailResultBean.getResourceInfo().getMedia(), "");
        jzDataSource.looping = true;
        myViewHolder.jzvdStd.setUp(jzDataSource, 0);
        myViewHolder.jzvdStd.startVideoAfterPreloading();

        //如果mediaType是2
        if (knowledgeInfoDetailResultBean.getMediaType() == 2) {
            //显示音频背景logo
            myViewHolder.jzvdStd.voiceBg.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.jzvdStd.voiceBg.setVisibility(View.GONE);
        }


        myViewHolder.info_title.setText(knowledgeInfoDetailResultBean.getResourceInfo().getResourceTitle());
        myViewHolder.starBar.setStarMark(knowledgeInfoDetailResultBean.getScoreAvg());
        //禁用点击事件，我只要显示星星
        myViewHolder.starBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The touch listener consumes every event and focus is turned off, so the StarBar only
        // displays the average score and cannot be changed.
        myViewHolder.starBar.setFocusable(false);
        myViewHolder.starBar.setFocusableInTouchMode(false);
        myViewHolder.starBar.requestFocus();
        myViewHolder.introduceValue.setText(AResultUtil.dealContent(knowledgeInfoDetailResultBean.getResourceInfo().getContent()));
        myViewHolder.timeLongValue.setText(knowledgeInfoDetailResultBean.getDurationStr());
        myViewHolder.scoreValue.setText("" + knowledgeInfoDetailResultBean.getScoreAvg());
        myViewHolder.list.setOnClickListener(v -> callBackInterface.itemClick(knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getCourseId()));

        //判断introduceValue最后一行是否被省略,是则显示"更多"
        ViewTreeObserver vto2 = myViewHolder.introduceValue.getViewTreeObserver();
        // A recycled holder still carries the listener from its last bind, so it is removed first;
        // otherwise listeners would pile up on the shared view tree.
        if (myViewHolder.moreInfoListener != null) {
            vto2.removeOnGlobalLayoutListener(myViewHolder.moreInfoListener);
        }
        // The holder keeps a reference to this listener so the next bind can find and remove it.
        myViewHolder.moreInfoListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isfirstRunning = true;

            //监听视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变时所要调用的回调函数
            @Override
            public void onGlobalLayout() {
                //发现省略后不再处理
                if (myViewHolder.moreInfoListener != this) {
                    // This is a stale listener from an earlier bind that was replaced on the
                    // holder, so it unregisters itself and does nothing.
                    myViewHolder.introduceValue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                // Once the "more" label has been shown, later layout passes are ignored.
                if (!isfirstRunning) return;
                Layout layout = myViewHolder.introduceValue.getLayout();
                System.out.println("layout2是" + layout);
                if (myViewHolder.introduceValue != null && layout != null) {
                    // The label starts hidden and is shown only when the last line is truncated.
                    // With 3 lines and a nonzero ellipsis count on line index 2, it becomes
                    // visible. With fewer than 2 lines, or no ellipsis, it stays hidden and the
                    // flag stays true, so later layouts check again.
                    myViewHolder.moreInfo.setVisibility(View.GONE);
                    int lineCount = layout.getLineCount();//得到行数,得到最后一行的索引lineCount-1,getEllipsisCount根据索引值判断是否有"..."
                    if (lineCount < 2) {
                        return;
                    }
                    if (layout.getEllipsisCount(lineCount - 1) == 0)
                        return;
                    myViewHolder.moreInfo.setVisibility(View.VISIBLE);
                    isfirstRunning = false;

                }
            }
        };
        vto2.addOnGlobalLayoutListener(myViewHolder.moreInfoListener);


        //设置各点击事件
        myViewHolder.comment.setOnClickListener(v -> AResultUtil.intoComment(context, knowledgeInfoDetailResultBean.getCourseId(), knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getResourceTitle()));
        myViewHolder.note.setOnClickListener(v -> AResultUtil.intoNote(context, knowledgeInfoDetailResultBean.getCourseId(), knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getResourceTitle()));
        myViewHolder.moreInfo.setOnClickListener(v -> showBottomDialog(knowledgeInfoDetailResultBean.getResourceInfo().getContent(), context));
        // Needs startLearn from setKnowledgeIndexResultBean; it passes the course, resource and
        // request ids.
        myViewHolder.test.setOnClickListener(v -> startLearn.goTest(knowledgeInfoDetailResultBean.getCourseId(), knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getRequestId()));

    }

    /**
     * Bottom sheet that shows the full intro text. The context is cast to Activity, so the adapter
     * must be built with an Activity context or opening this dialog throws ClassCastException.
     */
    private void showBottomDialog(String contentValue, Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(context, R.layout.acnv_course_moreinfo_bottom_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        //宽度铺满,高度为包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ImageView imageView = (ImageView) dialog.findViewById(R.id.exit);
        imageView.setOnClickListener(v -> dialog.dismiss());
        TextView tv_contentValue = dialog.findViewById(R.id.content);

        AResultUtil.fromText(contentValue, tv_contentValue, (Activity) context);

    }

    /**
     * @param viewType 条目位置
     * @return 根据mediaType返回的条目类型
     */
    @Override
    public int getItemViewType(int viewType) {
        // The parameter is really the adapter position and indexes the flattened list. Media type
        // 1 maps to 1, 2 maps to 2, and anything else maps to 3. onCreateViewHolder ignores the
        // result and inflates the same layout for all of them.
        int mediaType = resourcesBeans.get(viewType).getMediaType();
        switch (mediaType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the flattened resource list, not from the detail bean used for
        // binding.
        return resourcesBeans.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        StarBar starBar;
        TextView scoreValue;
        TextView timeLongValue;
        JzvdStdTikTok jzvdStd;
        TextView info_title;
        TextView introduceValue;
        TextView list;
        TextView moreInfo;
        TextView note;//添加笔记
        TextView comment;//添加评论
        TextView test;
        /**
         * The global-layout listener currently registered for introduceValue; null until the first
         * bind.
         */
        ViewTreeObserver.OnGlobalLayoutListener moreInfoListener;

        public MyViewHolder(View rowView) {
            super(rowView);
            starBar = (StarBar) rowView.findViewById(R.id.starBar);
            scoreValue = (TextView) rowView.findViewById(R.id.scoreValue);
            timeLongValue = (TextView) rowView.findViewById(R.id.timeLongValue);
            jzvdStd = (JzvdStdTikTok) rowView.findViewById(R.id.videoplayer);
            info_title = (TextView) rowView.findViewById(R.id.info_title);
            introduceValue = (TextView) rowView.findViewById(R.id.introduceValue);
            list = (TextView) rowView.findViewById(R.id.list);
            moreInfo = (TextView) rowView.findViewById(R.id.moreInfo);
            note = (TextView) rowView.findViewById(R.id.note);
            comment = (TextView) rowView.findViewById(R.id.comment);
            test = (TextView) rowView.findViewById(R.id.test);

            //不显示中间logo
            jzvdStd.voiceBg.setVisibility(View.GONE);

        }

    }


}
