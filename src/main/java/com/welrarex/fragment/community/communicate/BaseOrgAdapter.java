/*
 * Binds an organisation list that mixes department entries and person entries in the shared
 * communicate row layout, optionally with a selection marker on each row. A row with department
 * data shows the name and member count. When that department has members, a tap opens it: in place
 * through DepFrameWorkActivity.showAndAddStep when hosted there, otherwise by launching
 * DepFrameWorkActivity with extras chosen by the hosting context. A row without department data
 * shows a person and forwards taps to the callback set through
 * setOnBaseCommunicateFragmentAdapterClickListener. Selection toggles write into the model, ask
 * the host activity to refresh its count and rebind every row.
 */
package com.welrarex.fragment.community.communicate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.comminty.DepFrameWorkActivity;
import com.welrarex.activity.main.OrgActivity;
import com.welrarex.activity.search.CommonSearchActivity;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.model.community.UserInfo;
import com.welrarex.utils.GlideUtils;

import java.util.List;

public class BaseOrgAdapter<T> extends RecycleViewAdapter<T> {
    /**
     * When true, department names omit the count suffix, and the flag is passed on when a
     * department is opened from OrgActivity.
     */
    private boolean hideBottomAndItemClick;

    /**
     * Used for resources and image loading, and through instanceof checks to decide how taps
     * behave.
     */
    private Context context;
    /**
     * When true, each row shows the selector image.
     */
    private boolean member;

    public BaseOrgAdapter(Context context,boolean member,boolean hideBottomAndItemClick) {
        this.context = context;
        this.member=member;
        this.hideBottomAndItemClick=hideBottomAndItemClick;
    }

    /**
     * Leaves member and hideBottomAndItemClick false, so there is no selector and names keep the
     * count suffix.
     */
    public BaseOrgAdapter(Context context) {
        this.context = context;
    }

    private OnCommonalityFragmentAdapterClickListener onCommonalityFragmentAdapterClickListener;

    @Override
    public void onBindData(int i, ItemViewHolder holder) {
        AllFriendInfoListModel.ListBean model = (AllFriendInfoListModel.ListBean) getItem(i);
        List<AllFriendInfoListModel.ListBean> list = (List<AllFriendInfoListModel.ListBean>) getList();
        TextView tvName = holder.findViewById(R.id.tv_item_city_listview_name);
        RelativeLayout rel_content = holder.findViewById(R.id.rel_item_city_listview_content);
        ImageView img_head = holder.findViewById(R.id.img_item_city_listview_portrait);
        RelativeLayout rel_attention = holder.findViewById(R.id.item_vip_rel_attention);
        TextView tv_num = holder.findViewById(R.id.detail_icon);
        TextView tv_duty=holder.findViewById(R.id.duty);

        ImageView iv_selsetor=holder.findViewById(R.id.item_vip_img_selsetor);
        // Visibility is set in both branches because recycled rows keep their previous state.
        if (member){
            iv_selsetor.setVisibility(View.VISIBLE);
        }else {
            iv_selsetor.setVisibility(View.GONE);
        }
        // The selector state comes from the model on each bind, so it survives scrolling and
        // recycling.
        iv_selsetor.setSelected(model.isSelset());
        iv_selsetor. setOnClickListener(v->{
            // The new flag is the inverse of what the view shows now. The view is not flipped
            // here; it picks up the flag when notifyDataSetChanged rebinds it.
            model.setSelset(!iv_selsetor.isSelected());
            // OrgActivity updates its count on every toggle, while DepFrameWorkActivity does so
            // only when the adapter was built with member true.
            if (context instanceof OrgActivity){
                ((OrgActivity) context).setNumber();
            }
            if (context instanceof DepFrameWorkActivity&&member){
                ((DepFrameWorkActivity) context).setNumber();
            }
            notifyDataSetChanged();
        });
        if (model.getUserinfo()!=null){
            tv_duty.setVisibility(View.VISIBLE);
            tv_duty.setText("工号:"+(TextUtils.isEmpty(model.getUserinfo().getUserCode())?"暂无": model.getUserinfo().getUserCode())+" | 岗位:"+(!TextUtils.isEmpty(model.getUserinfo().getDutyName())? model.getUserinfo().getDutyName():"暂无"));
        }else {
            tv_duty.setVisibility(View.GONE);
        }
        if (model.getDepartmentBean() != null) {
            img_head.setVisibility(View.GONE);
            // A count of zero hides the count view, and further down it removes the click
            // listener, so empty departments cannot be opened.
            if (model.getDepartmentBean().getCount() == 0) {
                tv_num.setVisibility(View.GONE);
            } else {
                tv_num.setVisibility(View.VISIBLE);
            }

            // With the flag off, a department named Sales with 5 members reads Sales(5); with it
            // on, it reads just Sales.
            String hideBottomAndItemClickNum = hideBottomAndItemClick?"":"("+model.getDepartmentBean().getCount()+")";
            tvName.setText(model.getDepartmentBean().getName() +  hideBottomAndItemClickNum);

            if (model.getDepartmentBean().getCount() != 0) {
                if (context instanceof DepFrameWorkActivity) {
                    // Inside DepFrameWorkActivity the tap drills down in the same screen instead
                    // of starting a new one.
                    rel_content.setOnClickListener(v -> ((DepFrameWorkActivity) context).showAndAddStep(model.getDepartmentBean().getCode(), model.getDepartmentBean().getName()));
                } else {
                    rel_content.setOnClickListener(v -> {
                        final Intent intent = new Intent();
                        intent.putExtra("code", model.getDepartmentBean().getCode());
                        intent.putExtra("name", model.getDepartmentBean().getName());
                        // The type is 2 from CommonSearchActivity, 3 from OrgActivity and 1 from
                        // any other context. Only OrgActivity also receives
                        // hideBottomAndItemClick.
                        if (context instanceof CommonSearchActivity) {
                            intent.putExtra("type", 2);
                        } else if (context instanceof OrgActivity) {
                            intent.putExtra("type", 3);
                            intent.putExtra("hideBottomAndItemClick",hideBottomAndItemClick);

                        } else {
                            intent.putExtra("type", 1);
                        }
                        // OrgActivity additionally passes its fromMeeting state and createGroup
                        // set to true.
                        if (context instanceof OrgActivity) {
                            intent.putExtra("fromMeeting", ((OrgActivity) context).isFromMeeting());
                            intent.putExtra("createGroup", true);
                        }
                        intent.setClass(context, DepFrameWorkActivity.class);

                        // CommonSearchActivity and OrgActivity start the screen for a result, with
                        // OrgActivity using request code 10020 when fromMeeting is true and 11000
                        // otherwise. Other contexts start it without expecting a result.
                        if (context instanceof CommonSearchActivity) {
                            ((CommonSearchActivity) context).startActivityForResult(intent, 10003);
                        } else if (context instanceof OrgActivity) {
                            ((OrgActivity) context).startActivityForResult(intent, ((OrgActivity) context).isFromMeeting() == true ? 10020 : 11000);
                        } else {
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Clears any listener a recycled row kept from an earlier department that had
                // members.
                rel_content.setOnClickListener(null);
            }

        } else {
            // For person rows the count view is hidden and the avatar shown again, undoing what a
            // department row may have left on this recycled view.
            tv_num.setVisibility(View.GONE);
            img_head.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundHeadImage(context, model.getUserinfo().getHeadimg(), img_head);
            tvName.setText(model.getUserinfo().getNickname());
            // Both views get a fresh listener carrying this entry's user info, uid, position, list
            // and nickname; the listener tells them apart by view id.
            rel_content.setOnClickListener(new BaseCommunicateFragmentAdapterClickListener(model.getUserinfo(), model.getUserinfo().getUid(), i, list, model.getUserinfo().getNickname()));
            rel_attention.setOnClickListener(new BaseCommunicateFragmentAdapterClickListener(model.getUserinfo(), model.getUserinfo().getUid(), i, list, model.getUserinfo().getNickname()));
        }

    }

    /**
     * Click handler for person rows. It passes the user info captured at bind time rather than
     * looking it up in the list.
     */
    private class BaseCommunicateFragmentAdapterClickListener implements View.OnClickListener {

        private UserInfo userInfo;
        private int uid;
        private int position;
        private List<AllFriendInfoListModel.ListBean> modelList;
        private String nickName;

        BaseCommunicateFragmentAdapterClickListener(UserInfo userInfo, int uid, int position, List<AllFriendInfoListModel.ListBean> modelList, String nickName) {
            this.uid = uid;
            this.position = position;
            this.modelList = modelList;
            this.nickName = nickName;
            this.userInfo = userInfo;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rel_item_city_listview_content:
                    onCommonalityFragmentAdapterClickListener.onClickStarActivity(uid, nickName, userInfo);
                    break;
                case R.id.item_vip_rel_attention:
                    onCommonalityFragmentAdapterClickListener.onClickAttention(uid, position, modelList);
                    break;
                default:
                    break;
            }
        }
    }

    public void setOnBaseCommunicateFragmentAdapterClickListener(OnCommonalityFragmentAdapterClickListener listener) {
        this.onCommonalityFragmentAdapterClickListener = listener;
    }

    /**
     * Callback contract for person rows.
     */
    public interface OnCommonalityFragmentAdapterClickListener {

        void onClickAttention(int uid, int position, List<AllFriendInfoListModel.ListBean> modelList);

        void onClickStarActivity(int uid, String nickName, UserInfo userInfo);
    }

    @Override
    public int getItemLayout(int itemType) {
        // Every row uses item_communicate, whatever itemType is.
        return R.layout.item_communicate;
    }
}
