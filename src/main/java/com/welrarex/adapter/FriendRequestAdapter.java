/*
 * Lists incoming friend requests in swipe-to-delete rows, each with an accept button. Tapping
 * accept switches the button to the "已添加" look at once, then posts the request id with status "1"
 * to REQUEST_DISPOSE, sending the saved cookie. A reply with code 0 sets the item's status to "1"
 * and sends the requester a chat text through EMClient. A network error or a non-zero code calls
 * notifyDataSetChanged, so getView rebuilds the button from the unchanged status. Deleting a row
 * only closes the swipe and calls onDeleteClickListener; the adapter itself removes nothing from
 * the list.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.view.ScrolltoDelteLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.GlideRoundTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FriendRequestAdapter extends BaseAdapter {
    private Context context;
    private onDeleteClickListener deleteListener;

    public void setDeleteListener(onDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Starts empty rather than null, so the adapter shows no rows before addList is called.
     */
    private List<FriendListEtity.DataBean> lists = new ArrayList();

    public FriendRequestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list with the caller's list object instead of appending, so later changes
     * the caller makes to that list appear on the next redraw.
     */
    public void addList(List<FriendListEtity.DataBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public int getCount() {
        List<FriendListEtity.DataBean> list = this.lists;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return this.lists.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.list_new_frends, null);
            holder.scroll_layout = (ScrolltoDelteLayout) view.findViewById(R.id.scroll_layout);
            holder.delete_friend_tv = (TextView) view.findViewById(R.id.delete_friend_tv);
            holder.name_tv = (TextView) view.findViewById(R.id.name);
            holder.add_tv = (TextView) view.findViewById(R.id.add_tv);
            holder.icon_iv = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final ViewHolder finalHolder = holder;
        // The listener is set again on every bind, so the captured position always matches the row
        // now shown, including on a recycled view. The swipe is closed first so the row does not
        // stay open after the delete is reported.
        holder.delete_friend_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finalHolder.scroll_layout.closeAnimation();
                if (FriendRequestAdapter.this.deleteListener != null) {
                    FriendRequestAdapter.this.deleteListener.onDeleteClick(position);
                }
            }
        });
        final FriendListEtity.DataBean contact = this.lists.get(position);
        holder.name_tv.setText(contact.getNickname());
        // A headimg starting with "http" is used as-is; anything else is appended to VIP_URL. For
        // example, "/img/a.png" becomes VIP_URL + "/img/a.png". An empty headimg loads the default
        // avatar instead. getHeadimg must not be null, since indexOf is called on it.
        String urlHead = contact.getHeadimg().indexOf("http") == 0 ? contact.getHeadimg() : HttpUrl.VIP_URL + contact.getHeadimg();
        if (contact.getHeadimg().length() > 0) {
            Glide.with(this.context).load(urlHead).transform(new GlideRoundTransform(this.context, 7)).error(R.drawable.img_group_default_avatar).into(holder.icon_iv);
        } else {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.img_group_default_avatar)).transform(new GlideRoundTransform(this.context, 7)).into(holder.icon_iv);
        }
        // Status "1" means already added: the button is disabled with black text. Any other status
        // shows the enabled green "同意" button. Both branches set enabled state, text, color and
        // background, so a recycled row never keeps the previous row's button.
        if ("1".equals(contact.getStatus())) {
            holder.add_tv.setEnabled(false);
            holder.add_tv.setText("已添加");
            holder.add_tv.setTextColor(this.context.getResources().getColor(R.color.color_000000));
            holder.add_tv.setBackgroundColor(16777215);
        } else {
            holder.add_tv.setEnabled(true);
            holder.add_tv.setText("同意");
            holder.add_tv.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.add_tv.setBackgroundResource(R.drawable.btn_gree_bacground);
        }
        // Updates the button before the request returns. The real status changes only in
        // disposeRequest's success path.
        holder.add_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView addView = (TextView) v;
                addView.setEnabled(false);
                addView.setText("已添加");
                addView.setTextColor(FriendRequestAdapter.this.context.getResources().getColor(R.color.color_000000));
                v.setBackgroundColor(16777215);
                FriendRequestAdapter.this.disposeRequest(contact.getId(), "1", position);
            }
        });
        return view;
    }

    /**
     * Sends id and status as form parameters. positon selects the item whose status is updated and
     * whose uid addresses the chat message.
     */
    void disposeRequest(String id, String status, final int positon) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("status", status);
        Log.i("tag", "disposeRequest  id:" + id + "     status:" + status);
        OkHttpUtils.post().url(HttpUrl.REQUEST_DISPOSE).addHeader("Cookie", SaveInforUtils.Cookies(this.context)).params(hashMap).build().execute(new Callback() {
            public Object parseNetworkResponse(Response response, int requestId) throws Exception {
                // The body is read once and parsed as ErrEntity; onResponse uses only its code.
                String body = response.body().string();
                return new Gson().fromJson(body, ErrEntity.class);
            }

            // On failure the status is still the old one, so the redraw puts the enabled accept
            // button back.
            public void onError(Call call, Exception e, int requestId) {
                FriendRequestAdapter.this.notifyDataSetChanged();
            }

            public void onResponse(Object response, int requestId) {
                // Only code 0 counts as success; any other code leaves the local status unchanged
                // and redraws the row, so the button can be tapped again.
                if (((ErrEntity) response).getCode() == 0) {
                    FriendRequestAdapter.this.lists.get(positon).setStatus("1");
                    // The receiver id is HEAD_HXUID followed by the requester's uid.
                    EMMessage message = EMMessage.createTxtSendMessage("我们已经是好友了", HttpUrl.HEAD_HXUID + FriendRequestAdapter.this.lists.get(positon).getUid());
                    EMClient.getInstance().chatManager().sendMessage(message);
                } else {
                    FriendRequestAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    public interface onDeleteClickListener {
        void onDeleteClick(int position);
    }

    class ViewHolder {
        TextView add_tv;
        TextView delete_friend_tv;
        ImageView icon_iv;
        TextView name_tv;
        ScrolltoDelteLayout scroll_layout;

        ViewHolder() {
        }
    }
}
