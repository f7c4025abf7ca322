package com.welrarex.activity.knowledge.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JzvdStd;

import com.welrarex.R;

/**
 * Full-page player of the course feed. The stock top bar, full-screen button and thin progress
 * bar are hidden, a tap on the picture toggles playback, and voiceBg is a picture laid over the
 * video surface that the feed shows for audio-only resources.
 */
public class JzvdStdTikTok extends JzvdStd {

    public ImageView voiceBg;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topContainer.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Placed right above the video surface, under the controls, so it never takes their taps.
        voiceBg = new ImageView(context);
        voiceBg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        voiceBg.setImageResource(R.drawable.tiktok_voice_bg);
        voiceBg.setVisibility(GONE);
        ViewGroup surfaceParent = (ViewGroup) textureViewContainer.getParent();
        surfaceParent.addView(voiceBg, surfaceParent.indexOfChild(textureViewContainer) + 1,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        topContainer.setVisibility(GONE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // A tap on the picture plays or pauses through the start button.
        startButton.performClick();
        topContainer.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        // Every state shows the same play icon; playing hides it, a finished video adds the
        // replay label.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(GONE);
        }
    }
}
