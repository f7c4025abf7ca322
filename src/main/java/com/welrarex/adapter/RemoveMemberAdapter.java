/*
 * Lists group members for removal, each with a selection icon and rounded avatar, and lets a
 * Filter narrow the rows by name. Three lists work together. `lists` is the caller's list; rows
 * are drawn from it, and the filter rewrites it in place. copyConversationList is the full-member
 * snapshot that every search runs against. shownList records what `lists` last held, so
 * notifyDataSetChanged can tell removals made by the caller from rows the filter merely hides.
 * publishResults sets notiyfyByFilter just before it notifies, and notifyDataSetChanged clears the
 * flag, so only the filter's own refresh skips pruning.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.GroupChatModel;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoveMemberAdapter extends BaseAdapter {

    List<GroupChatModel.ListBean> lists;
    Context context;
    /**
     * Snapshot of all remembered members; searches run over it rather than over `lists`, which is
     * what lets hidden members come back.
     */
    private ArrayList<GroupChatModel.ListBean> copyConversationList = new ArrayList<>();
    private ConversationFilter conversationFilter;
    /**
     * True only between publishResults and the notifyDataSetChanged call it triggers.
     */
    private boolean notiyfyByFilter;
    /** What `lists` held at the last notify or filter publish. */
    private final ArrayList<GroupChatModel.ListBean> shownList = new ArrayList<>();

    class ViewHolder {
        ImageView select_iv;
        ImageView icon_iv;
        TextView name_tv;
    }


    /**
     * Both snapshots start as copies of the given list's contents, while `lists` is kept by
     * reference, so filtering changes the caller's list. A null list leaves both snapshots empty,
     * and getCount returns 0.
     */
    public RemoveMemberAdapter(Context c, List<GroupChatModel.ListBean> lists) {
        if (copyConversationList != null && lists != null) {
            copyConversationList.addAll(lists);
            shownList.addAll(lists);
        }
        this.lists = lists;
        context = c;
    }


    /**
     * Created once and bound to the `lists` object. A non-empty query searches the snapshot, while
     * an empty query restores from the snapshot.
     */
    public Filter getFilter() {
        if (conversationFilter == null) {
            conversationFilter = new ConversationFilter(lists);
        }
        return conversationFilter;
    }

    /**
     * When the call did not come from publishResults, members that left `lists` since it was last
     * shown leave the snapshot too. Members the filter only hides stay in the snapshot.
     */
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (!notiyfyByFilter) {
            // Example: shownList is [A, B, C], and the caller removes B from `lists` and notifies.
            // B is no longer in `lists`, so it leaves the snapshot, and a later empty query brings
            // back only A and C. Membership is tested with List.contains and remove, so it relies
            // on the bean's equals.
            for (GroupChatModel.ListBean member : shownList) {
                if (!lists.contains(member)) copyConversationList.remove(member);
            }
        }
        notiyfyByFilter = false;
        // shownList is recorded after pruning, so the next comparison is against what this refresh
        // shows.
        shownList.clear();
        shownList.addAll(lists);
    }

    @Override
    public int getCount() {
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A row is inflated only when there is no view to recycle. Its child views are cached
            // in the tag so later binds skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_remove_member, null);
            holder.select_iv = (ImageView) convertView.findViewById(R.id.remove_select_iv);
            holder.icon_iv = (ImageView) convertView.findViewById(R.id.remove_icon_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.remove_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupChatModel.ListBean item = lists.get(position);
        holder.name_tv.setText(item.getNickname());
        if (item.getIsSelect()) {
            holder.select_iv.setImageResource(R.drawable.way_friend_cell);
        } else {
            holder.select_iv.setImageResource(R.drawable.way_friend_cell_s);
        }
        String imageurl;
        // An avatar path beginning with "http" is used as given; any other path is appended to
        // HttpUrl.VIP_URL. getHeadimg must not return null, because indexOf is called on it.
        if(item.getHeadimg().indexOf("http")==0){
            imageurl = item.getHeadimg();
        }else{
            imageurl = HttpUrl.VIP_URL + item.getHeadimg();
        }

        // Glide loads the avatar with a rounded-corner transform of radius 7 and shows the default
        // group avatar if the load fails.
        Glide.with(context)
                .load(imageurl)
                .transform(new GlideRoundTransform(context, 7))
                .error(R.drawable.img_group_default_avatar)
                .into(holder.icon_iv);
        return convertView;
    }

    private class ConversationFilter extends Filter  {
        /**
         * Holds the `lists` object given at creation. Searches read the snapshot instead, and
         * results are written back through the adapter's `lists` field.
         */
        List<GroupChatModel.ListBean> mOriginalValues = null;
        public ConversationFilter(List<GroupChatModel.ListBean> mList) {
            mOriginalValues = mList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<GroupChatModel.ListBean>();
            }
            Log.i("tag","CharSequence  CharSequence  prefix"+prefix);
            // An empty or null query returns the snapshot object itself, so the result covers
            // every remembered member.
            if (prefix == null || prefix.length() == 0) {
                results.values = copyConversationList;
                results.count = copyConversationList.size();
            } else {
                String prefixString = prefix.toString();
                final int count = copyConversationList.size();
                final ArrayList<GroupChatModel.ListBean> newValues = new ArrayList<GroupChatModel.ListBean>();

                for (int i = 0; i < count; i++) {
                    final GroupChatModel.ListBean value = copyConversationList.get(i);
                    String username = value.getNickname();

                    // Prefer the group name or the contact's nickname when one is known
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    if(group != null){
                        username = group.getGroupName();
                    }else{
                        EaseUser user = EaseUserUtils.getUserInfo(username);
                        if(user != null && user.getNickname() != null)
                            username = user.getNickname();
                    }
                    Log.i("tag","CharSequence  CharSequence   username:"+username);
                    // Matching is case-sensitive: the query "an" matches the display name "Jane"
                    // but not "Anna".
                    if (username.contains(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // `lists` is emptied before it is refilled, so the caller's list ends up holding
            // exactly the results.
            lists.clear();
            if (results.values != null) {
                Log.i("tag","addAlladdAlladdAlladdAlladdAlladdAlladdAlladdAll");
                lists.addAll((List<GroupChatModel.ListBean>) results.values);
            }
            // A non-empty result refreshes through the flagged notify, which keeps the snapshot
            // whole. An empty result clears shownList to match the now-empty `lists` and
            // invalidates the view instead.
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
            } else {
                shownList.clear();
                notifyDataSetInvalidated();
            }
        }
    }
}
