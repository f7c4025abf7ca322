/*
 * Shows a list of friends as rows with an initial-letter header, nickname, duty, round avatar and
 * a selection marker, and works in one of two modes. When isSelectMember is true, tapping a row
 * returns that user's uid and "@nickname" to SelectAtNumbersActivity and closes it. Otherwise a
 * tap flips the row's isSelset flag, reports the new state to the callback and redraws the list.
 * Selection state lives on the list items themselves, which is why getSlectItems and the other
 * getters read it straight back. When reportPermission is empty, users found in listBeans get an
 * invisible marker and uids in stringList are forced selected; neither kind can be toggled.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are AllFriendInfoListModel.ListBean items taken from the base adapter's list, not the
 * UserInfo objects held in listBeans.
 */
public class ChoosePeopleAdapter extends RecycleViewAdapter {

    /**
     * Uids as decimal strings; matching rows are marked selected during binding and by
     * setSelector.
     */
    private List<String> stringList;
    /**
     * Users whose rows get an invisible marker and refuse taps; entries with uid 0 are ignored.
     */
    private List<UserInfo> listBeans;
    private OnCreaChtGroupAdapterBackCallListener onCreaChtGroupAdapterBackCallListener;

    private Context context;
    private boolean isSelectMember;

    public ChoosePeopleAdapter(Context context) {
        this.context = context;
    }

    public ChoosePeopleAdapter(Context context, List<UserInfo> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Only this constructor sets reportPermission, so with the others the listBeans and stringList
     * rules always apply when those lists are non-empty.
     */
    public ChoosePeopleAdapter(Context context, List<UserInfo> listBeans, List<String> stringList, String permission) {
        this.context = context;
        this.listBeans = listBeans;
        this.stringList = stringList;
        this.reportPermission = permission;
    }

    public ChoosePeopleAdapter(Context context, boolean isSelectMember) {
        this.context = context;
        this.isSelectMember = isSelectMember;
    }

    /**
     * An empty value turns on the listBeans and stringList rules in binding and in the toggle
     * listener.
     */
    private String reportPermission = "";

    /**
     * Receives the row's selection state after it has been flipped.
     */
    public interface OnCreaChtGroupAdapterBackCallListener {
        void onClick(boolean isAdd);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_communicate;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The list is fetched as well as the item because the header check below needs the
        // previous row.
        AllFriendInfoListModel.ListBean info = (AllFriendInfoListModel.ListBean) getItem(position);
        List<AllFriendInfoListModel.ListBean> listModels = getList();
        TextView tv_item_city_listview_letter = (TextView) holder.findViewById(R.id.tv_item_city_listview_letter);//首字母
        TextView mNameTv = (TextView) holder.findViewById(R.id.tv_item_city_listview_name);//昵称
        RelativeLayout relContent = (RelativeLayout) holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView userIcon = (ImageView) holder.findViewById(R.id.img_item_city_listview_portrait);
        ImageView item_vip_img_selsetor = (ImageView) holder.findViewById(R.id.item_vip_img_selsetor);
        RelativeLayout item_vip_rel_attention = (RelativeLayout) holder.findViewById(R.id.item_vip_rel_attention);
        // These defaults are set on every bind because holders are recycled; the mode check below
        // may hide the marker again.
        item_vip_img_selsetor.setVisibility(View.VISIBLE);
        item_vip_rel_attention.setVisibility(View.GONE);

        ImageView imgVip = (ImageView) holder.findViewById(R.id.item_vip_img_vip);

        if (isSelectMember) {
            item_vip_img_selsetor.setVisibility(View.GONE);
            relContent.setOnClickListener(new CreaChatGroupAdapterClickListener2(listModels, position, info));
        } else {
            item_vip_img_selsetor.setVisibility(View.VISIBLE);
            relContent.setOnClickListener(new CreaChatGroupAdapterClickListener(listModels, position, info));
        }


        TextView duty = (TextView) holder.findViewById(R.id.duty);
        duty.setVisibility(View.VISIBLE);
        duty.setText("岗位:" + info.getUserinfo().getDutyName());
        mNameTv.setText(info.getUserinfo().getNickname());
        GlideUtils.loadRoundHeadImage(context, info.getUserinfo().getHeadimg(), userIcon);


        // A header shows only when this row's first letter differs from the previous row's, so a
        // sorted list gets one header per letter. For example, rows "an", "bo", "bi" show A, B and
        // no header. Row 0 compares against an empty string, so it normally gets a header.
        String currentLetterStr = PingYinUtil.getFirstLetter(info.getPiny());
        String nextLetterStr = position >= 1 ? PingYinUtil.getFirstLetter(listModels.get(position - 1).getPiny()) : "";

        if (!TextUtils.equals(currentLetterStr, nextLetterStr)) {
            tv_item_city_listview_letter.setVisibility(View.VISIBLE);
            tv_item_city_listview_letter.setText(currentLetterStr);
        } else {
            tv_item_city_listview_letter.setVisibility(View.GONE);
        }

        // Both branches are needed so a recycled view doesn't keep the previous row's state.
        if (info.isSelset()) {
            item_vip_img_selsetor.setSelected(true);
        } else {
            item_vip_img_selsetor.setSelected(false);
        }


        if (TextUtils.isEmpty(reportPermission)) {
            invisibleGroupMember(listModels, item_vip_img_selsetor, position);
        }
    }

    /**
     * With a real view it only changes that view and always returns true. With a null view it acts
     * as a check and returns false as soon as the row's uid matches listBeans or stringList. A
     * stringList match also sets the item's isSelset to true, so selection persists in the data as
     * well as on screen.
     */
    private boolean invisibleGroupMember(List<AllFriendInfoListModel.ListBean> listModels, ImageView item_vip_img_selsetor, int position) {
        if (!ArrayUtils.isEmpty(listBeans)) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (listBeans.get(i).getUid() == 0) continue;

                if (listBeans.get(i).getUid() == listModels.get(position).getUserinfo().getUid()) {
                    if (null == item_vip_img_selsetor) return false;
                    item_vip_img_selsetor.setVisibility(View.INVISIBLE);
                }
            }
        }

        if (!ArrayUtils.isEmpty(stringList)) {
            for (int i = 0; i < stringList.size(); i++) {
                if (stringList.get(i).equals(String.valueOf(listModels.get(position).getUserinfo().getUid()))) {
                    if (null == item_vip_img_selsetor) return false;
                    item_vip_img_selsetor.setSelected(true);
                    listModels.get(position).setSelset(true);
                }
            }
        }
        return true;
    }

    /**
     * Toggles selection in the default mode; it captures the position at bind time, and the full
     * redraw after each tap rebinds every row with fresh listeners.
     */
    private class CreaChatGroupAdapterClickListener implements View.OnClickListener {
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
                    if (TextUtils.isEmpty(reportPermission)) {
                        // Passing null makes this a check, so taps on listBeans users or
                        // preselected stringList uids return here without changing anything.
                        if (!invisibleGroupMember(listModels, null, position)) return;
                    }
                    if (listModels.get(position).isSelset()) {
                        listModels.get(position).setSelset(false);
                    } else {
                        listModels.get(position).setSelset(true);
                    }
                    // The callback gets the state after the flip: true when the row has just been
                    // selected.
                    onCreaChtGroupAdapterBackCallListener.onClick(listModels.get(position).isSelset());
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns the index stored for the letter, or -1 when the map is null or has no entry for it.
     */
    public int getLetterPosition(String letter, HashMap<String, Integer> hashMap) {
        if (hashMap == null) return -1;
        Integer integer = hashMap.get(letter);
        if (integer != null) return integer;
        return -1;
    }

    /**
     * Builds a new list of the adapter's items whose isSelset is true, keeping their order; the
     * items themselves are shared, not copied.
     */
    public List<AllFriendInfoListModel.ListBean> getSlectItems() {
        List<AllFriendInfoListModel.ListBean> listModels = getList();
        List<AllFriendInfoListModel.ListBean> listTemp = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean bean : listModels) {
            if (bean.isSelset()) {
                listTemp.add(bean);
            }
        }
        return listTemp;
    }

    /**
     * Same filter as getSlectItems, but over a list the caller supplies.
     */
    public List<AllFriendInfoListModel.ListBean> getSlectItemsNew(List<AllFriendInfoListModel.ListBean> beanList) {
        List<AllFriendInfoListModel.ListBean> listTemp = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean bean : beanList) {
            if (bean.isSelset()) {
                listTemp.add(bean);
            }
        }
        return listTemp;
    }

    /**
     * Marks every bean whose uid appears in stringList by comparing the uid's string form;
     * stringList is read without a null check, so it must be set here.
     */
    public void setSelector(List<AllFriendInfoListModel.ListBean> listBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < stringList.size(); j++) {
                if (stringList.get(j).equals(String.valueOf(listBeans.get(i).getUserinfo().getUid()))) {
                    listBeans.get(i).setSelset(true);
                }
            }
        }
    }

    /**
     * Returns the beans of the given list that are flagged selected, in list order.
     */
    public List<AllFriendInfoListModel.ListBean> getSelectorMember(List<AllFriendInfoListModel.ListBean> list) {
        List<AllFriendInfoListModel.ListBean> members = new ArrayList<>();
        for (AllFriendInfoListModel.ListBean bean : list) {
            if (bean.isSelset()) {
                members.add(bean);
            }
        }
        return members;
    }

    public void setOnCreaChtGroupAdapterBackCallListener(OnCreaChtGroupAdapterBackCallListener onCreaChtGroupAdapterBackCallListener) {
        this.onCreaChtGroupAdapterBackCallListener = onCreaChtGroupAdapterBackCallListener;
    }


    /**
     * Used in mention mode: a tap hands the chosen user back to the mention picker instead of
     * toggling selection.
     */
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
                    // Outside SelectAtNumbersActivity the tap does nothing.
                    if (context instanceof SelectAtNumbersActivity) {

                        SelectAtNumbersActivity contxt = (SelectAtNumbersActivity) context;

                        AllFriendInfoListModel.ListBean listBean = listModels.get(position);
                        String uidOld = listBean.getUserinfo().getUid() + "";
                        String name = listBean.getUserinfo().getNickname();

                        Intent resultIntent = new Intent();
                        // Both extras end in a space; for a user with nickname "abc" the name
                        // extra is "@abc ", and the uid is placed after the HttpUrl.HEAD_HXUID
                        // prefix.
                        resultIntent.putExtra("uid", HttpUrl.HEAD_HXUID + uidOld + " ");
                        resultIntent.putExtra("nickName", "@" + name + " ");
                        contxt.setResult(ChatActivity.RESULTCODE_SELECT_NUMBERS, resultIntent);
                        contxt.finish();
                    }
                    break;
            }
        }
    }
}
