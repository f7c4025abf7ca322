/*
 * Renders document fragments as a list, with each fragment's key choosing an image or a text style
 * (h1, h2, p or the default). After setData with hasImp true, selecting text in a fragment opens
 * DocSendImprovement with the fragment index, the selection offsets and the document fields. After
 * setIndexData with non-empty replaceText, the fragment whose index equals idx is drawn with
 * start..end struck through, followed by the replacement in red. The selection helper is attached
 * only while replaceText is empty, so a non-empty replaceText disables it.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.imp.DocSendImprovement;
import com.welrarex.model.DocDetailResultBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.SelectableTextHelper;

public class DocContentAdapter extends RecycleViewAdapter {

    private Context context;

    /**
     * id, code and docTitle are forwarded as extras to DocSendImprovement when text is selected.
     */
    private int id;
    private String title;
    private String code;
    private boolean hasImp;
    private String docTitle;

    /**
     * Target fragment index and character offsets inside its value, used only while replaceText is
     * non-empty.
     */
    private int idx;
    private int start;
    private int end;
    private String replaceText;

    public DocContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Call before binding to set the document fields; hasImp true with an empty replaceText
     * attaches the selection helper on each bind.
     */
    public void setData(int id, String title, String string, String code, boolean hasImp, String docTitle) {
        this.id = id;
        this.title = title;
        this.title = string;
        this.code = code;
        this.hasImp = hasImp;
        this.docTitle = docTitle;
    }

    /**
     * Sets the replacement mode; start and end must lie within the target fragment's value (0 <=
     * start <= end <= length), or substring and setSpan will throw.
     */
    public void setIndexData(int idx, int start, int end, String replaceText, String title, String code) {
        this.idx = idx;
        this.start = start;
        this.end = end;
        this.replaceText = replaceText;
        this.title = title;
        this.code = code;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        DocDetailResultBean.DocFragmentListBean bean = (DocDetailResultBean.DocFragmentListBean) getList().get(position);
        ImageView img_item = holder.findViewById(R.id.img_item);
        TextView content_item = holder.findViewById(R.id.content_item);
        // For every text key the switch below replaces this with the plain value, and img rows
        // hide this view.
        content_item.setText(Html.fromHtml(bean.getValue()));
        content_item.setMovementMethod(ScrollingMovementMethod.getInstance());
        //划词发起提议
        if (TextUtils.isEmpty(replaceText) && hasImp) {
            // Built on each bind, so each bound text view gets its own helper.
            SelectableTextHelper mSelectableTextHelper = new SelectableTextHelper.Builder(content_item)
                    .setSelectedColor(context.getResources().getColor(R.color.public_style_color))
                    .setCursorHandleSizeInDp(20)
                    .setCursorHandleColor(context.getResources().getColor(R.color.public_style_color))
                    .build();
            // startNum and endNum are the selection offsets within this fragment's text; together
            // with bean.getIdX() they identify the passage being proposed for change.
            mSelectableTextHelper.setOnNotesClickListener((str, startNum, endNum) -> {
            String s = str.toString();
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("idx", bean.getIdX());
            intent.putExtra("start", startNum);
            intent.putExtra("end", endNum);
            intent.putExtra("title", title);
            intent.putExtra("content", s);
            intent.putExtra("code", code);
            intent.putExtra("docTitle", docTitle);
            intent.setClass(context, DocSendImprovement.class);
            context.startActivity(intent);
            });
        }
        // Inflates manus_menu into the system text-selection bar; onActionItemClicked returns
        // false for every item, so every item is reported as not handled.
        content_item.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                MenuInflater inflater = actionMode.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(R.menu.manus_menu, menu);
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                if (item.getItemId() == R.id.notes) {
                    if (content_item == null) {
                        return false;
                    }
                    CharSequence text = content_item.getText();
                    text.toString().length();
                    if (content_item.isFocused()) {
                        int selectionStart = content_item.getSelectionStart();
                        int selectionEnd = content_item.getSelectionEnd();
                        Math.max(0, Math.min(selectionStart, selectionEnd));
                        Math.max(0, Math.max(selectionStart, selectionEnd));
                    }
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        // Each text case sets the size and boldness again, because the paint of a recycled view
        // keeps its last settings.
        switch (bean.getKey()) {
            case "img":
                img_item.setVisibility(View.VISIBLE);
                content_item.setVisibility(View.GONE);
                GlideUtils.loadImageDoc(bean.getValue(), context, img_item);
                break;
            case "h1":
                img_item.setVisibility(View.GONE);
                content_item.setVisibility(View.VISIBLE);
                content_item.setTextSize(19);
                content_item.getPaint().setFakeBoldText(true);
                content_item.setText(bean.getValue());
                break;
            case "h2":
                content_item.getPaint().setFakeBoldText(true);
                img_item.setVisibility(View.GONE);
                content_item.setTextSize(17);
                content_item.setVisibility(View.VISIBLE);
                content_item.setText(bean.getValue());
                break;
            case "p":
                content_item.setTextSize(15);
                content_item.getPaint().setFakeBoldText(false);
                img_item.setVisibility(View.GONE);
                content_item.setVisibility(View.VISIBLE);
                content_item.setText(bean.getValue());
                break;
            default:
                content_item.getPaint().setFakeBoldText(false);
                content_item.setTextSize(15);
                img_item.setVisibility(View.GONE);
                content_item.setText(bean.getValue());
                content_item.setVisibility(View.VISIBLE);
                break;
        }
        // For value "abcdef", start 1, end 3 and replaceText "x", the text becomes
        // "abc(更改内容:x)def"; "bc" (1..3) is struck through and the inserted 8 characters (3..11)
        // are red.
        if (!TextUtils.isEmpty(replaceText) && bean.getIdX() == idx) {
            String value = bean.getValue();
            // head and tail are the text before and after the offset end.
            String head = value.substring(0, end);
            String tail = value.substring(this.end);
            String replace = "(更改内容:" + replaceText + ")";
            SpannableStringBuilder builder = new SpannableStringBuilder(head + replace + tail);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#DF0036"));
            builder.setSpan(span, this.end, this.end + replace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StrikethroughSpan span1 = new StrikethroughSpan();//删除线
            builder.setSpan(span1, this.start, this.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content_item.setText(builder);
        }

    }


    @Override
    public int getItemLayout(int position) {
        return R.layout.doccontent_item;
    }
}
