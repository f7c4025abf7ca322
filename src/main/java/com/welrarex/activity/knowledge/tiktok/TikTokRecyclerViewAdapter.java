/*
 * A RecyclerView adapter with exactly one page, built from a single resource detail bean. Binding
 * sets up a looping player, title, read-only star rating, duration, score and intro text. A
 * global-layout listener reveals a "more" label when the intro's last line is truncated, and that
 * label opens a bottom dialog with the full content. The list button reports the resource and
 * course ids through ActivityTikTok.CallBackInterface.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.util.Log;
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
import com.welrarex.model.KnowledgeInfoDetailResultBean;
import com.welrarex.utils.AResultUtil;
import com.welrarex.view.StarBar;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> {

    public static final String TAG = "AdapterTikTokRecyclerView";
    private Context context;
    private KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean;
    private ActivityTikTok.CallBackInterface callBackInterface;


    /**
     * The detail bean and callback are fixed here; nothing later replaces them.
     */
    public TikTokRecyclerViewAdapter(Context context, KnowledgeInfoDetailResultBean knowledgeInfoDetailResultBean, ActivityTikTok.CallBackInterface callBackInterface) {
        this.context = context;
        this.knowledgeInfoDetailResultBean = knowledgeInfoDetailResultBean;
        this.callBackInterface = callBackInterface;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        //创建item布局
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tiktok, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * With getItemCount fixed at 1, the position is always 0. It only appears in the log, next to
     * the player's hash for telling holders apart.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Log.i(TAG, "onBindViewHolder [" + holder.jzvdStd.hashCode() + "] position=" + position);

        JZDataSource jzDataSource = new JZDataSource(knowledgeInfoDetailResultBean.getResourceInfo().getMedia(), "");
        jzDataSource.looping = true;
        // This only sets up the looping source; it does not start playback.
        holder.jzvdStd.setUp(jzDataSource, 0);

        holder.info_title.setText(knowledgeInfoDetailResultBean.getResourceInfo().getResourceTitle());
        // A score of 0 leaves the StarBar at its layout default, while the text below still shows
        // the raw value.
        if (knowledgeInfoDetailResultBean.getScoreAvg() != 0)
            holder.starBar.setStarMark(knowledgeInfoDetailResultBean.getScoreAvg());
        //禁用点击事件，我只要显示星星
        holder.starBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The touch listener consumes every event and focus is off, so the stars only display the
        // score.
        holder.starBar.setFocusable(false);
        holder.starBar.setFocusableInTouchMode(false);
        holder.starBar.requestFocus();
        holder.introduceValue.setText(AResultUtil.dealContent(knowledgeInfoDetailResultBean.getResourceInfo().getContent()));
        holder.timeLongValue.setText(knowledgeInfoDetailResultBean.getDurationStr());
        holder.scoreValue.setText("" + knowledgeInfoDetailResultBean.getScoreAvg());
        holder.list.setOnClickListener(v -> callBackInterface.itemClick(knowledgeInfoDetailResultBean.getCourseResourceId(), knowledgeInfoDetailResultBean.getCourseId()));

        //判断introduceValue最后一行是否被省略,是则显示"更多"
        ViewTreeObserver vto2 = holder.introduceValue.getViewTreeObserver();
        // Each bind registers a new listener on the view tree. Its own isfirstRunning flag stops
        // it from acting once the ellipsis has been found.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isfirstRunning = true;

            //监听视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变时所要调用的回调函数
            @Override
            public void onGlobalLayout() {
                //发现省略后不再处理
                if (!isfirstRunning) return;
                Layout layout = holder.introduceValue.getLayout();
                System.out.println("layout2是" + layout);
                if (holder.introduceValue != null && layout != null) {
                    // The label is hidden first and shown only if the last line is truncated. For
                    // example, 4 lines with an ellipsis on line index 3 show it. A single line, or
                    // no ellipsis, keeps it hidden and keeps checking on later layouts.
                    holder.moreInfo.setVisibility(View.GONE);
                    int lineCount = layout.getLineCount();//得到行数,得到最后一行的索引lineCount-1,getEllipsisCount根据索引值判断是否有"..."
                    if (lineCount < 2) {
                        return;
                    }
                    if (layout.getEllipsisCount(lineCount - 1) == 0)
                        return;
                    holder.moreInfo.setVisibility(View.VISIBLE);
                    isfirstRunning = false;

                }
            }
        });

        holder.moreInfo.setOnClickListener(v -> showBottomDialog(knowledgeInfoDetailResultBean.getResourceInfo().getContent(), context));

    }

    /**
     * Bottom sheet with the full intro. The context is cast to Activity for AResultUtil.fromText,
     * so a non-Activity context throws ClassCastException when "more" is tapped.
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

    @Override
    public int getItemCount() {
        // There is always exactly one item, whatever the bean holds.
        return 1;
    }


    /**
     * Holds the views from item_tiktok. Unlike the other adapter's holder, it looks up no note,
     * comment or test buttons and keeps no listener reference.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        StarBar starBar;
        TextView scoreValue;
        TextView timeLongValue;
        JzvdStdTikTok jzvdStd;
        TextView info_title;
        TextView introduceValue;
        TextView list;
        TextView moreInfo;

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

        }

    }
}
