/*
 * Binds comment or share entries with the author's avatar, name, date, like count and a like icon
 * whose selected state mirrors isLike. A tap on the icon goes to the host activity:
 * DocDetailActivity gets a DocTypesPostBean with type 2 and the current like state,
 * NewMeetingShareActivity gets only the entry id, and other hosts ignore it. The adapter does not
 * change the icon or the count itself when it is tapped.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.DocDetailActivity;
import com.welrarex.activity.newmeeting.NewMeetingShareActivity;
import com.welrarex.model.DocCommentListResultBean;
import com.welrarex.model.DocTypesPostBean;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;

public class DocCommentListAdapter extends RecycleViewAdapter {

    private Context context;

    public DocCommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        DocCommentListResultBean.ListBean bean = (DocCommentListResultBean.ListBean) getItem(position);
        TextView name = holder.findViewById(R.id.name);
        TextView praiseCount = holder.findViewById(R.id.praiseCount);
        TextView time = holder.findViewById(R.id.time);
        ImageView head = holder.findViewById(R.id.head);
        ImageView praiseImg = holder.findViewById(R.id.praiseImg);
        TextView content = holder.findViewById(R.id.content);
        // The lambda reads praiseImg.isSelected() at tap time; binding sets it from isLike, so
        // likeStatus is 1 when the entry is already liked and 0 otherwise.
        praiseImg.setOnClickListener(v -> {
            if (context instanceof DocDetailActivity) {
                DocTypesPostBean postBean = new DocTypesPostBean();
                postBean.setToken(UserManager.getInstance().getUser().getToken());
                postBean.setType(2);
                postBean.setDocCommentId(bean.getId());
                postBean.setLikeStatus(praiseImg.isSelected() ? 1 : 0);
                ((DocDetailActivity) context).praiseList(postBean);
            } else if (context instanceof NewMeetingShareActivity) {
                ((NewMeetingShareActivity) context).shareLike(bean.getId());
            }
        });
        // Sets both the image and the selected flag, because the click lambda reads the flag and
        // recycled rows keep the old one.
        if (bean.isLike()) {
            praiseImg.setImageResource(R.drawable.doc_list_praise_press);
            praiseImg.setSelected(true);
        } else {
            praiseImg.setImageResource(R.drawable.doc_list_praise);
            praiseImg.setSelected(false);
        }
        View vline = holder.findViewById(R.id.vline);
        name.setText(bean.getName());
        time.setText(bean.getDate());
        praiseCount.setText(bean.getLikeNum() + "");
        GlideUtils.loadRoundHeadImage(context, bean.getAvatar(), head);
        // Uses the share text when the comment is null, so one layout serves both comments and
        // shares.
        content.setText(bean.getComment()==null?bean.getShare():bean.getComment());
        // Hides the divider under the last row only.
        if (position == getList().size() - 1) {
            vline.setVisibility(View.GONE);
        } else {
            vline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.dialog_doc_item;
    }
}
