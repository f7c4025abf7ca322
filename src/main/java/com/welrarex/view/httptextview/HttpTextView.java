/*
 * Keeps the text spannable in both directions: setText stores a spannable buffer, and getText
 * hands one back. setUrlText copies the message into a builder, finds the addresses in the copy,
 * marks them with UrlSpan, and then sets the result along with the link movement method that makes
 * the spans clickable.
 */
package com.welrarex.view.httptextview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.welrarex.activity.home.weight.CommonWebViewActivity;

import java.util.regex.Matcher;

/**
 * Chat text view: its text is always held as a Spannable, and {@link #setUrlText(CharSequence)}
 * turns every web address in a message into a link that opens in the app's web page screen,
 * keeping the spans the text already has (smileys).
 */
public class HttpTextView extends TextView {

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A plain NORMAL request is stored as SPANNABLE, so getText can usually return the stored
        // text itself.
        super.setText(text, type == BufferType.EDITABLE ? type : BufferType.SPANNABLE);
    }

    @Override
    public Spannable getText() {
        CharSequence text = super.getText();
        // Only a non-spannable text gets a copy, and spans added to that copy do not appear in the
        // view.
        return text instanceof Spannable ? (Spannable) text : new SpannableString(text);
    }

    public void setUrlText(CharSequence text) {
        // A null message becomes empty text, which contains no addresses.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(new UrlSpan(matcher.group()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static class UrlSpan extends ClickableSpan {
        private final String url;

        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            String target = url.contains("://") ? url : "http://" + url;
            CommonWebViewActivity.startActivity(widget.getContext(), "", target);
        }
    }
}
