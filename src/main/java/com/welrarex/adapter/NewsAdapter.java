/*
 * Binds news entries as rows with a title and an image, separated by a divider line.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.PostNewsBean;
import com.welrarex.utils.GlideUtils;

public class NewsAdapter extends RecycleViewAdapter {
    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(final int position, final ItemViewHolder itemViewHolder) {
        PostNewsBean.NewsItemBean data = (PostNewsBean.NewsItemBean) getItem(position);
        TextView title = (TextView) itemViewHolder.findViewById(R.id.item_title);
        ImageView imageView = (ImageView) itemViewHolder.findViewById(R.id.item_icon);
        View bt = itemViewHolder.findViewById(R.id.bline);
        title.setText(data.getTitle());
        // The divider is hidden only on the last row, so a list of three shows dividers under rows
        // 0 and 1.
        if (position == (getList().size() - 1)) {
            bt.setVisibility(View.GONE);
        } else {
            bt.setVisibility(View.VISIBLE);
        }
        // The image goes through the news-specific round-image helper rather than the avatar one.
        GlideUtils.loadRoundHeadImageForNew(context, data.getImg(), imageView);
    }

    @Override
    public int getItemLayout(int postion) {
        return R.layout.news_item;
    }
}
