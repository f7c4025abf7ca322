/*
 * Shows a set of images full screen in a swipeable pager, starting at a chosen index, with a
 * one-based "n/total" counter. The caller passes full-size URLs, placeholder URLs, a start
 * position and, optionally, a chat id and type as intent extras. A non-empty chat id shows the
 * bottom bar and enables the original-image button and the "more" link. On start, a background
 * thread reads each image's size and collects it in list, then posts to handler, which gives the
 * list to the adapter. Leaving by the back button or back key sets result code 2 with the last
 * viewed index.
 */
package com.welrarex.activity.shop.goodsinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.util.ChatPicturesActivity;
import com.welrarex.adapter.ViewPagerImagedapter;
import com.welrarex.model.ImgInfoData;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.StatusBarUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @describtion 查看图片界面
 */
public class GoodsBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ViewPagerImagedapter.ViewPagerImageAdapterListener {

    @BindView(R.id.act_examinebigimage_rel_back)
    RelativeLayout actExaminebigimageRelBack;
    @BindView(R.id.act_examinebigimage_tv_number)
    TextView actExaminebigimageTvNumber;
    @BindView(R.id.act_examinedigimage_vp)
    ViewPager actExaminedigimageVp;
    @BindView(R.id.bottom_dealRl)
    RelativeLayout bottom_dealRl;
    @BindView(R.id.detail)
    ImageView detail;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.watch_big)
    RelativeLayout watch_big;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.cancel)
    ImageView cancel;
    /**
     * Full-size image URLs from the "image" extra; their count is the counter's total and the
     * number of size lookups made.
     */
    private List<String> imgUrls;
    /**
     * Index of the page shown now: it starts from the "position" extra, follows each page change
     * and is sent back by finishOperate.
     */
    private int mCurSelectPosition;
    private List<String> imgHolderUrls;
    private Intent intent;
    private ViewPagerImagedapter viewPagerImagedapter;
    //图片包含的实体类
    private List<ImgInfoData> list = Collections.synchronizedList(new ArrayList<ImgInfoData>());
    private boolean ready = false;

    /**
     * Uses request code 1, so the caller's onActivityResult receives result code 2 and
     * "select_position_tag" when the user leaves by the back button or back key.
     */
    public static void startActivity(Activity activity, List<String> holderImage, List<String> allImage, int selectPosition) {
        Intent intent = new Intent(activity, GoodsBigImageActivity.class);
        intent.putExtra("image", (Serializable) allImage);
        intent.putExtra("holderImage", (Serializable) holderImage);
        intent.putExtra("position", selectPosition);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Same extras, but with no request code, so no result reaches the caller.
     */
    public static void startOldActivity(Activity activity, List<String> holderImage, List<String> allImage, int selectPosition) {
        Intent intent = new Intent(activity, GoodsBigImageActivity.class);
        intent.putExtra("image", (Serializable) allImage);
        intent.putExtra("holderImage", (Serializable) holderImage);
        intent.putExtra("position", selectPosition);
        activity.startActivity(intent);
    }
    /**
     * The chat id and type are read again when the "more" icon opens ChatPicturesActivity.
     */
    public static void startActivityWithChatInfo(Activity activity, List<String> holderImage, List<String> allImage, int selectPosition, String  chatId,int type) {
        Intent intent = new Intent(activity, GoodsBigImageActivity.class);
        intent.putExtra("image", (Serializable) allImage);
        intent.putExtra("holderImage", (Serializable) holderImage);
        intent.putExtra("position", selectPosition);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatType", type);
        activity.startActivityForResult(intent, 1);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int initLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        return R.layout.activity_examinebigimage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, android.R.color.black);
        StatusBarUtil.setStatusBarTextColor(this, false);
        intent = getIntent();
        imgUrls = (List<String>) intent.getSerializableExtra("image");
        // The size lookups open network connections, so they run off the main thread; the pager is
        // set up at once and refreshed later through handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                getFileSize();
            }
        }.start();

        imgHolderUrls = (List<String>) intent.getSerializableExtra("holderImage");
        mCurSelectPosition = intent.getIntExtra("position", 0);
        viewPagerImagedapter = new ViewPagerImagedapter(GoodsBigImageActivity.this, imgUrls, imgHolderUrls);
        actExaminedigimageVp.setAdapter(viewPagerImagedapter);
        // The counter is one-based: position 2 of 7 images shows "3/7".
        actExaminebigimageTvNumber.setText((mCurSelectPosition + 1) + "/" + imgUrls.size());
        actExaminedigimageVp.setCurrentItem(mCurSelectPosition);
        //没有包含聊天的话隐藏更多跳转底部
        if (TextUtils.isEmpty(getIntent().getStringExtra("chatId"))) {
            bottom_dealRl.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one entry per URL in URL order, so list.get(i) matches page i. A malformed URL or a
     * failed connection still adds an entry, just with no size set. The size is the
     * Content-Length, which getContentLength gives as -1 when it is unknown.
     */
    private void getFileSize() {
        for (int i = 0; i < imgUrls.size(); i++) {
            ImgInfoData imgInfoData = new ImgInfoData();
            imgInfoData.setUrl(imgUrls.get(i));
            URL url = null;
            try {
                url = new URL(imgUrls.get(i));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                URLConnection connection = null;
                try {
                    connection = url.openConnection();
                    int size = connection.getContentLength();
                    imgInfoData.setSize(size);
                    LogUtil.log("file size " + size + ",position = " + i);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only HTTP connections have disconnect; other URL schemes are left open.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }

            }
            list.add(imgInfoData);
        }
        // By now every URL has an entry, so the message passes a complete list to the adapter.
        ready = true;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void addListener() {
        super.addListener();
        actExaminebigimageRelBack.setOnClickListener(this);
        more.setOnClickListener(this);
        progress_text.setOnClickListener(this);
        actExaminedigimageVp.setOnPageChangeListener(this);
        viewPagerImagedapter.setOnViewPagerImageAdapterListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // Sets the result before finish so the current position goes back to the caller.
        if (i == R.id.act_examinebigimage_rel_back) {
            finishOperate();
            finish();
        } else if (i == R.id.more) {
            // With a chat id, this viewer is replaced by the chat's picture list; without one it
            // just closes. Neither path sets a result.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("chatId"))) {
                Intent intent = new Intent(this, ChatPicturesActivity.class);
                intent.putExtra("chatId", getIntent().getStringExtra("chatId"));
                intent.putExtra("chatType", getIntent().getIntExtra("chatType",0));
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishOperate();
        super.onBackPressed();
    }

    /**
     * Result code 2 carries the last viewed index under "select_position_tag".
     */
    private void finishOperate() {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("select_position_tag", mCurSelectPosition);//原始pos
        setResult(2, returnIntent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        actExaminebigimageTvNumber.setText((position + 1) + "/" + imgUrls.size());
        mCurSelectPosition = position;

        if (!TextUtils.isEmpty(getIntent().getStringExtra("chatId"))) {
            // Until the background loop has added an entry for every URL, the sizes are not
            // checked and the button stays hidden; this also keeps list.get(position) in range.
            // The limit is 100 * 1024 = 102400 bytes: a 150000-byte image shows the button, while
            // an 80000-byte image or an unknown size of -1 hides it.
            if (list != null && list.size() == imgUrls.size() && list.get(position).getSize() > 100 * 1024) {
                watch_big.setVisibility(View.VISIBLE);
                progress_text.setText("查看原图");
            } else {
                watch_big.setVisibility(View.GONE);
            }

            progress_text.getText().toString().equals("查看原图");
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called by the adapter through ViewPagerImageAdapterListener; it closes without setting a
     * result.
     */
    @Override
    public void onClickFinsh() {
        finish();
    }


    /**
     * Made with the activity, so handleMessage runs on the thread that created it, where the
     * adapter may be changed; any message replaces the adapter's list and redraws the pages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPagerImagedapter.setList(list);
            viewPagerImagedapter.notifyDataSetChanged();

        }
    };
}
