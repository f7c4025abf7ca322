/*
 * Binds a sorted contact list into selectable rows, working in one of two modes chosen at
 * construction. In the default mode a tap toggles the person's selected flag, up to 50 people, and
 * reports the new state through the listener; in select-member mode a tap hands that person's id
 * and an "@nickname " string back to SelectAtNumbersActivity as its result and closes it. The
 * selected flag is kept on the list items themselves, so the click listeners, the getSlectItems
 * family and setSelector all read or write the same state. While reportPermission is empty,
 * binding and clicks also apply the preset id lists: ids in listBeans get a hidden selector and
 * ids in stringList start out selected.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.newchat.ChatActivity;
import com.welrarex.activity.comminty.newchat.SelectAtNumbersActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.PingYinUtil;
import com.welrarex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreaChatGroupAdapter extends RecycleViewAdapter {
    /**
     * User ids whose selector is made INVISIBLE by invisibleGroupMember; zero entries are skipped.
     */
    private List<Integer> listBeans;
    /**
     * User ids as strings, matched against String.valueOf(uid), that invisibleGroupMember and
     * setSelector mark as selected.
     */
    private List<String> stringList;
    /**
     * True routes row taps to CreaChatGroupAdapterClickListener2 (mention picker); false routes
     * them to the toggling CreaChatGroupAdapterClickListener.
     */
    private boolean isSelectMember;
    private Context context;
    /**
     * Holds the last list passed to getSlectItemsNew.
     */
    private List<AllFriendInfoListModel.ListBean> list;
    private OnCreaChtGroupAdapterBackCallListener onCreaChtGroupAdapterBackCallListener;
    /**
     * Starts empty; an empty value turns on the listBeans/stringList handling during binding and
     * clicks, and a non-empty value from the third constructor turns it off.
     */
    private String reportPermission = "";

    public CreaChatGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * For screens where some users must show no selector; listBeans holds their uids.
     */
    public CreaChatGroupAdapter(Context context, List<Integer> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Keeps only stringList and reportPermission; the UserInfo list argument is not stored.
     */
    public CreaChatGroupAdapter(Context context, List<UserInfo> listGroupuinfo, List<String> stringList, String reportPermission) {
        this.context = context;
        this.stringList = stringList;
        this.reportPermission = reportPermission;
    }

    /**
     * Passing true makes every row act as an @-mention picker instead of a toggle.
     */
    public CreaChatGroupAdapter(Context context, boolean isSelectMember) {
        this.context = context;
        this.isSelectMember = isSelectMember;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // listModels is the whole adapter list, used for the previous-letter check and handed to
        // the click listener with this row's position.
        AllFriendInfoListModel.ListBean allFriendInfoListModel = (AllFriendInfoListModel.ListBean) getItem(position);
        List<AllFriendInfoListModel.ListBean> listModels = getList();
        TextView tv_item_city_listview_letter = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);
        TextView tv_item_city_listview_name = (TextView) holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_item_city_listview_content = (RelativeLayout) holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_item_city_listview_portrait = (ImageView) holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView img_selsetor = (ImageView) holder.findViewById(R.id.item_vip_img_selsetor);
        RelativeLayout rel_attention = (RelativeLayout) holder.findViewById(R.id.item_vip_rel_attention);
        // The attention area is always hidden; the selector starts visible and the mode check
        // below may hide it again.
        img_selsetor.setVisibility(View.VISIBLE);
        rel_attention.setVisibility(View.GONE);
        ImageView img_vip = (ImageView) holder.findViewById(R.id.item_vip_img_vip);
        TextView duty = (TextView) holder.findViewById(R.id.duty);
        // Shows employee code and post, substituting 暂无 for whichever is empty; items with no user
        // info hide this line.
        if (allFriendInfoListModel.getUserinfo() != null) {
            duty.setVisibility(View.VISIBLE);
            duty.setText("工号:" + (TextUtils.isEmpty(allFriendInfoListModel.getUserinfo().getUserCode()) ? "暂无" : allFriendInfoListModel.getUserinfo().getUserCode()) + " | 岗位:" + (TextUtils.isEmpty(allFriendInfoListModel.getUserinfo().getDutyName()) ? "暂无" : allFriendInfoListModel.getUserinfo().getDutyName()));
        } else {
            duty.setVisibility(View.GONE);
        }
        if (isSelectMember) {
            img_selsetor.setVisibility(View.GONE);
            rel_item_city_listview_content.setOnClickListener(new CreaChatGroupAdapterClickListener2(listModels, position, allFriendInfoListModel));
        } else {
            img_selsetor.setVisibility(View.VISIBLE);
            rel_item_city_listview_content.setOnClickListener(new CreaChatGroupAdapterClickListener(listModels, position, allFriendInfoListModel));
        }
        // Rows are recycled, so the no-user-info branch clears name and portrait rather than
        // leaving the previous row's content.
        if (allFriendInfoListModel.getUserinfo() != null) {
            tv_item_city_listview_name.setText(allFriendInfoListModel.getUserinfo().getNickname());
            GlideUtils.loadRoundHeadImage(context, allFriendInfoListModel.getUserinfo().getHeadimg(), img_item_city_listview_portrait);
        } else {
            tv_item_city_listview_name.setText("");
            img_item_city_listview_portrait.setImageDrawable(null);
        }
        // Position 0 compares against an empty string and always gets a header; for example, first
        // letters A, A, B at positions 0 to 2 give headers at 0 and 2 only.
        String firstLetter = PingYinUtil.getFirstLetter(allFriendInfoListModel.getPiny());
        String previousLetter = position >= 1 ? PingYinUtil.getFirstLetter(listModels.get(position - 1).getPiny()) : "";
        //首字母与上一项不同，则认为是该分类第一次出现
        if (!TextUtils.equals(firstLetter, previousLetter)) {
            tv_item_city_listview_letter.setVisibility(View.VISIBLE);
            tv_item_city_listview_letter.setText(firstLetter);
        } else {
            tv_item_city_listview_letter.setVisibility(View.GONE);
        }
        if (allFriendInfoListModel.isSelset()) {
            img_selsetor.setSelected(true);
        } else {
            img_selsetor.setSelected(false);
        }
        // Runs last so the preset lists can override the visibility and selected state set above;
        // the return value is not used here.
        if (TextUtils.isEmpty(reportPermission)) invisibleGroupMember(listModels, img_selsetor, position);
    }

    /**
     * With a view, applies the preset lists to one row and always returns true. With a null view,
     * as the click listener calls it, it returns false as soon as the item's uid is in listBeans
     * or stringList, which blocks the toggle. Items without user info always return true.
     */
    private boolean invisibleGroupMember(List<AllFriendInfoListModel.ListBean> listModels, ImageView img_selsetor, int position) {
        if (listModels.get(position).getUserinfo() == null) return true;
        if (!ArrayUtils.isEmpty(listBeans)) {
            for (int i = 0; i < listBeans.size(); i++) {
                // A zero entry never matches; non-zero entries are compared with the item's uid as
                // ints.
                if (listBeans.get(i) != 0) {
                    int id = listBeans.get(i);
                    if (id == (listModels.get(position).getUserinfo().getUid())) {
                        if (null != img_selsetor) {
                            img_selsetor.setVisibility(View.INVISIBLE);
                        } else return false;
                    }
                }
            }
        }
        if (!ArrayUtils.isEmpty(stringList)) {
            for (int i = 0; i < stringList.size(); i++) {
                // Compares as strings, so uid 42 matches the entry "42"; the flag is also written
                // to the item, so getSlectItems sees it.
                if (stringList.get(i).equals(String.valueOf(listModels.get(position).getUserinfo().getUid()))) {
                    if (null != img_selsetor) {
                        img_selsetor.setSelected(true);
                        listModels.get(position).setSelset(true);
                    } else return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取Char对应的position
     */
    public int getLetterPosition(String letter, HashMap<String, Integer> indexMap) {
        // Both a null map and a letter that is not a key give -1, so callers need only one check.
        if (indexMap == null) return -1;
        Integer pos = indexMap.get(letter);
        return pos != null ? pos : -1;
    }

    /**
     * Reads the selected flags from the adapter's own list and returns the selected items in list
     * order.
     */
    public List<AllFriendInfoListModel.ListBean> getSlectItems() {
        List<AllFriendInfoListModel.ListBean> list = getList();
        List<AllFriendInfoListModel.ListBean> listModels = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean listModel : list) {
            if (listModel.isSelset()) listModels.add(listModel);
        }
        return listModels;
    }

    /**
     * Same filter over a caller-supplied list, which is also stored in the list field.
     */
    public List<AllFriendInfoListModel.ListBean> getSlectItemsNew(List<AllFriendInfoListModel.ListBean> listModelList) {
        this.list = listModelList;
        List<AllFriendInfoListModel.ListBean> listModels = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean listModel : listModelList) {
            if (listModel.isSelset()) listModels.add(listModel);
        }
        return listModels;
    }

    /**
     * Same filter over beanList without storing it.
     */
    public List<AllFriendInfoListModel.ListBean> getSelectorMember(List<AllFriendInfoListModel.ListBean> beanList) {
        List<AllFriendInfoListModel.ListBean> listModels = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean listModel : beanList) {
            if (listModel.isSelset()) listModels.add(listModel);
        }
        return listModels;
    }

    /**
     * Only sets flags and never clears them; it needs stringList from the third constructor and
     * user info on every item, and compares each item with every entry of stringList.
     */
    public void setSelector(List<AllFriendInfoListModel.ListBean> listModelss) {
        for (int i = 0; i < listModelss.size(); i++) {
            for (int j = 0; j < stringList.size(); j++) {
                if (stringList.get(j).equals(String.valueOf(listModelss.get(i).getUserinfo().getUid()))) {
                    listModelss.get(i).setSelset(true);
                }
            }
        }
    }

    /**
     * 选中状态变化时的回调接口
     */
    public interface OnCreaChtGroupAdapterBackCallListener {
        /**
         * Receives the clicked item's selected state after the toggle has been applied.
         */
        void onClick(boolean isSelect);
    }

    public void setOnCreaChtGroupAdapterBackCallListener(OnCreaChtGroupAdapterBackCallListener onCreaChtGroupAdapterBackCallListener) {
        this.onCreaChtGroupAdapterBackCallListener = onCreaChtGroupAdapterBackCallListener;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_communicate;
    }

    /**
     * 联系人列表里面单条联系人的点击监听事件
     */
    private class CreaChatGroupAdapterClickListener implements View.OnClickListener {
        /**
         * Captures the list and the row position at bind time; position indexes into listModels.
         */
        List<AllFriendInfoListModel.ListBean> listModels;
        int position;
        AllFriendInfoListModel.ListBean allFriendInfoListModel;

        public CreaChatGroupAdapterClickListener(List<AllFriendInfoListModel.ListBean> listModels, int position, AllFriendInfoListModel.ListBean allFriendInfoListModel) {
            this.listModels = listModels;
            this.position = position;
            this.allFriendInfoListModel = allFriendInfoListModel;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_item_city_listview_content:
                    // While reportPermission is empty, people in either preset list cannot be
                    // toggled by a tap.
                    if (TextUtils.isEmpty(reportPermission)) {
                        if (!invisibleGroupMember(listModels, null, position)) return;
                    }
                    //如果已经被选择了，就被设置为不选状态，否则，被设置为选择状态
                    int number = 0;
                    // Counts the selected items across the whole list, not only the visible rows.
                    for (int i = 0; i < listModels.size(); i++) {
                        if (listModels.get(i).isSelset()) {
                            number = number + 1;
                        }
                    }
                    if (listModels.get(position).isSelset()) {
                        listModels.get(position).setSelset(false);
                    } else {
                        // The cap applies only to adding: with 50 selected, deselecting still
                        // works, but a 51st selection shows a toast and returns before the
                        // listener is called.
                        if (number >= 50) {
                            ToastUtil.showShort(context, "一次最多只能选择50人");
                            return;
                        } else {
                            listModels.get(position).setSelset(true);
                        }
                    }
                    // The listener gets the new state; notifyDataSetChanged then rebinds every row
                    // so selector images match the flags.
                    onCreaChtGroupAdapterBackCallListener.onClick(listModels.get(position).isSelset());
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    }

    private class CreaChatGroupAdapterClickListener2 implements View.OnClickListener {
        List<AllFriendInfoListModel.ListBean> listModels;
        int position;
        AllFriendInfoListModel.ListBean allFriendInfoListModel;

        public CreaChatGroupAdapterClickListener2(List<AllFriendInfoListModel.ListBean> listModels, int position, AllFriendInfoListModel.ListBean allFriendInfoListModel) {
            this.listModels = listModels;
            this.position = position;
            this.allFriendInfoListModel = allFriendInfoListModel;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_item_city_listview_content:
                    // Only acts when the host is SelectAtNumbersActivity; in any other host the
                    // tap does nothing.
                    if (context instanceof SelectAtNumbersActivity) {
                        SelectAtNumbersActivity selectAtNumbersActivity = (SelectAtNumbersActivity) context;
                        int uid = listModels.get(position).getUserinfo().getUid();
                        String uids = uid + "";
                        String nickname = listModels.get(position).getUserinfo().getNickname();
                        Intent intent = new Intent();
                        // Both extras end with a space: uid 42 gives HttpUrl.HEAD_HXUID + "42 ",
                        // and nickname nick gives "@nick ".
                        intent.putExtra("uid", HttpUrl.HEAD_HXUID + uids + " ");
                        intent.putExtra("nickName", "@" + nickname + " ");
                        // Sets the result code ChatActivity expects, then finishes so the caller
                        // receives it.
                        selectAtNumbersActivity.setResult(ChatActivity.RESULTCODE_SELECT_NUMBERS, intent);
                        selectAtNumbersActivity.finish();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
