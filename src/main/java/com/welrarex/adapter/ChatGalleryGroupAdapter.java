/*
 * Shows chat media grouped into sections, each row holding its own 4-column grid driven by a
 * ChatGalleryAdapter. The selection-mode flag is passed down to each inner adapter when its row is
 * bound. getGroupName and isItemHeader let section headers be placed by comparing group names of
 * neighbouring rows.
 */
package com.welrarex.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.activity.util.ChatPicturesActivity;
import com.welrarex.model.ChatGalleryGroupDataBean;

/**
 * Package Name : com.welrarex.adapter
 */
public class ChatGalleryGroupAdapter extends RecycleViewAdapter {
    private Context context;
    private boolean showCheck;
    private ChatPicturesActivity.CheckChangeLinstener checkChangeLinstener;

    public ChatGalleryGroupAdapter(Context context, ChatPicturesActivity.CheckChangeLinstener checkChangeLinstener) {
        this.context = context;
        this.checkChangeLinstener = checkChangeLinstener;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ChatGalleryGroupDataBean dataBean = (ChatGalleryGroupDataBean) getItem(position);
        RecyclerView rv = (RecyclerView) holder.findViewById(R.id.rcy);

        // A new inner adapter is built on every bind, so inner check state lives only in the
        // group's beans. A change of showCheck reaches the grids only after the outer rows are
        // rebound.
        ChatGalleryAdapter adapter = new ChatGalleryAdapter(context,checkChangeLinstener);
        GridLayoutManager manager=new GridLayoutManager(context,4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.setList(dataBean.getList());
        // This runs after setList, so leaving selection mode clears the checked flags of this
        // group's items.
        adapter.setShowCheck(showCheck);

        adapter.notifyDataSetChanged();
    }

    public String getGroupName(int position) {
        return ((ChatGalleryGroupDataBean)getList().get(position)).getGroupName();
    }



    /**
     * Position 0 and the position one past the end always count as headers. Any other row is a
     * header when its group name differs from the row before it: with names A, A, B, position 1 is
     * not a header and position 2 is.
     */
    public boolean isItemHeader(int position) {
         if (position == 0) {
            return true;
        }
        if (position == getList().size()) {
            return true;
        }
        ChatGalleryGroupDataBean entity = ((ChatGalleryGroupDataBean)getList().get(position));
        ChatGalleryGroupDataBean nextEntity = ((ChatGalleryGroupDataBean)getList().get(position - 1));
        if (!nextEntity.getGroupName().equals(entity.getGroupName())) {
            return true;
        }
        return false;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    /**
     * This only stores the flag. The grids pick it up the next time their rows are bound.
     */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_chat_group;
    }
}
