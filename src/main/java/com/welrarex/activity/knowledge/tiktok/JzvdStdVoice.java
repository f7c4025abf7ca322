/*
 * Adapts the JzvdStd player for playback driven by controls outside the player view. Its own top
 * bar, fullscreen button and thin bottom progress bar stay hidden, and setViews hands in a SeekBar
 * and two time labels. Progress callbacks from the base player copy percentage, position and
 * duration into those views, and drags on the player's own seek bar update the current-time label.
 * A tap on blank space toggles playback by clicking the start button.
 */
package com.welrarex.activity.knowledge.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.welrarex.R;

public class JzvdStdVoice extends JzvdStd {
    SeekBar music_seek_bar;
    TextView timeLongTextTotal;
    TextView timeLongTextCurrent;


    public JzvdStdVoice(Context context) {
        super(context);
    }

    /**
     * Needs to be called before playback reports progress, because onProgress and
     * onProgressChanged write straight into these views.
     */
    public void setViews(SeekBar music_seek_bar, TextView timeLongTextTatal, TextView timeLongTextCurrent)
    {
        this.music_seek_bar = music_seek_bar;
        this.timeLongTextCurrent = timeLongTextCurrent;
        this.timeLongTextTotal = timeLongTextTatal;
    }

    public JzvdStdVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

   @Override
   public void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean) {
      super.onProgressChanged(seekBar, paramInt, paramBoolean);
        // Only user drags update the label, not progress set by code; 200,000 ms at 25 gives
        // 200,000 × 25 / 100 = 50,000 ms. Multiplying before dividing keeps the result, since 25 /
        // 100 in int arithmetic is 0.
        if (paramBoolean)
        {
            long time = getDuration();
            long progress = time * paramInt/100;
            timeLongTextCurrent.setText(JZUtils.stringForTime(progress));
        }
   }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        music_seek_bar.setProgress(progress);  //更新当前进度。
        // A zero position leaves the current-time label as it was, while the total is refreshed on
        // every callback.
        if (position != 0) {
            timeLongTextCurrent.setText(JZUtils.stringForTime(position));
        }
        timeLongTextTotal.setText(JZUtils.stringForTime(duration)); //设置时间
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
    }



    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        bottomContainer.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        topContainer.setVisibility(GONE);
    }



    /**
     * The top bar, bottom progress bar and bottom container ignore their arguments; the bottom
     * container is shown by onStatePlaying instead.
     */
    @Override
    public void setAllControlsVisiblity(int topCon,  int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void dissmissControlView() {
        // Hides the controls only during active states. The work is posted to run later on the
        // view's message queue.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {

                    topContainer.setVisibility(INVISIBLE);
                    startButton.setVisibility(INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (screen != 2) {
                        bottomProgressBar.setVisibility(GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        startButton.performClick();
        topContainer.setVisibility(GONE);


    }



    @Override
    public void updateStartImage() {
        // Every state shows the same play image; error hides the start button, and the replay text
        // appears only after playback completes.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(GONE);
        }
    }


}
