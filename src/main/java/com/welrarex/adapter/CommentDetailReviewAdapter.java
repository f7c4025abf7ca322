/*
 * Renders review comments as rows with author name, round avatar, time and text. A comment with a
 * nonzero reply id is shown as "回复", then the replied-to author's name in gray, then a colon and
 * the comment text. The divider under the last row is hidden so the list ends without a trailing
 * line.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.comment.CommentListBean;
import com.welrarex.utils.GlideUtils;

public class CommentDetailReviewAdapter extends RecycleViewAdapter {
    private Context context;

    public CommentDetailReviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_report_review_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        CommentListBean comment = (CommentListBean) getItem(position);
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView content = (TextView) holder.findViewById(R.id.content);
        TextView time = (TextView) holder.findViewById(R.id.time);
        View btLine = (View) holder.findViewById(R.id.btline);
        ImageView headImg = (ImageView) holder.findViewById(R.id.image);

        name.setText(comment.getAuthor().getRealName());
        // A replyId of 0 means a top-level comment, which shows its text unchanged.
        if (comment.getReply().getReplyId() != 0) {
            String str = "回复" + comment.getReply().getAuthor().getRealName() + ":" + comment.getDesc();
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
            // The span starts at index 2, just after the two-character "回复" prefix, and covers the
            // name only. For a 4-character name it covers indices 2 to 6, so the colon and the
            // text keep the default color.
            ss.setSpan(span, 2, 2 + comment.getReply().getAuthor().getRealName().length(), Spanned.SPAN_INTERMEDIATE);
            content.setText(ss);
        } else content.setText(comment.getDesc());

        time.setText((comment.getTime()));
        GlideUtils.loadRoundHeadImage(context, comment.getAuthor().getAvatar(), headImg);
        // The else branch is needed because a recycled row that was last before would otherwise
        // keep its divider hidden.
        if (position==getList().size()-1)btLine.setVisibility(View.GONE);
        else btLine.setVisibility(View.VISIBLE);
    }
}
