/*
 * Builds a centred horizontal strip with a hidden image and a column holding the state label and a
 * hidden sub-label. The host calls pullToRefresh, releaseToRefresh and refreshing to swap the
 * label text as a pull moves through its states. The setters only change the texts each state
 * uses. Setting the pull label or the pull-up text shows it at once. New release and refreshing
 * labels appear only at the next matching state change.
 */
package com.welrarex.view.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.view.pulltorefresh.ILoadingLayout;

/**
 * The strip shown above (header) or below (footer) a pulled list: an optional picture, the label
 * of the pull state and, when set, a last-updated line. The footer can show its own pull-up text
 * in place of the pull label.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView imageView;
    private final TextView labelView;
    private final TextView subLabelView;
    /**
     * These are the texts for each state. The constructor gives header and footer different pull
     * and release texts and the same refreshing text.
     */
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    /**
     * The own pull-up text replaces pullLabel only when this flag is on and pullUpText is
     * non-null.
     */
    private boolean useMyPullUpText;
    private String pullUpText;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        addView(imageView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setTextColor(0xFF666666);
        subLabelView = new TextView(context);
        subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subLabelView.setTextColor(0xFF999999);
        subLabelView.setVisibility(GONE);
        texts.addView(labelView);
        texts.addView(subLabelView);
        addView(texts);
        pullLabel = footer ? "上拉可以加载更多" : "下拉可以刷新";
        releaseLabel = footer ? "松开立即加载" : "松开立即刷新";
        refreshingLabel = "正在加载...";
        // Starts on the pull label so the strip has text before the first pull.
        pullToRefresh();
    }

    /**
     * Shows the pull label (the own pull-up text when that is switched on).
     */
    public void pullToRefresh() {
        // If the flag is on but no pull-up text has been set yet, pullLabel is shown.
        labelView.setText(useMyPullUpText && pullUpText != null ? pullUpText : pullLabel);
    }

    public void releaseToRefresh() {
        labelView.setText(releaseLabel);
    }

    public void refreshing() {
        labelView.setText(refreshingLabel);
    }

    public void setIsUseMyPullUpText(boolean useMyPullUpText) {
        this.useMyPullUpText = useMyPullUpText;
        // Shows the pull label again at once, which overwrites any release or refreshing text on
        // screen; calling this during a refresh replaces the loading text.
        pullToRefresh();
    }

    public void setmPullUpText(String pullUpText) {
        this.pullUpText = pullUpText;
        // Same immediate redisplay as setIsUseMyPullUpText, so a refresh in progress loses its
        // loading text.
        pullToRefresh();
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        pullToRefresh();
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        // Only stored; it shows at the next releaseToRefresh.
        releaseLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        // Only stored; it shows at the next refreshing call.
        refreshingLabel = label;
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        imageView.setImageDrawable(imageDrawable);
        // A null drawable hides the image so it takes no room beside the text.
        imageView.setVisibility(imageDrawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabelView.setText(label);
        // A null or empty label hides the second line, so the state label stays centred alone.
        subLabelView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        labelView.setTypeface(tf);
        // Both text lines get the typeface; the image is unaffected.
        subLabelView.setTypeface(tf);
    }
}
