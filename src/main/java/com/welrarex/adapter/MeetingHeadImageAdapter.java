/*
 * Binds a row of member avatars for creating or viewing a meeting, where the last list position
 * can act as an add button. When a callback is supplied, the last slot shows the add icon and
 * forwards taps to addPeople. Every other slot shows the member's nickname and round head image,
 * plus a remove control that reports its position to removePeople. setPresenter stores a user id
 * that is compared with each member's uid to show the presenter badge.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.newmeeting.alunmeeting.MeetingCreateAndDetailActivity;
import com.welrarex.model.community.AllFriendInfoListModel;
import com.welrarex.utils.GlideUtils;

public class MeetingHeadImageAdapter extends RecycleViewAdapter {
    private Context                                      context;
    private MeetingCreateAndDetailActivity.OnItemAddPeopleCallBack onItemAddPeopleCallBack;
    /**
     * Holds the presenter's user id as text; setPresenter only stores it, so rows already bound
     * keep their badge until they are bound again.
     */
    private String                                       presenter = "";

    public MeetingHeadImageAdapter(Context context, MeetingCreateAndDetailActivity.OnItemAddPeopleCallBack onItemAddPeopleCallBack) {
        this.context = context;
        this.onItemAddPeopleCallBack = onItemAddPeopleCallBack;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView detail = holder.findViewById(R.id.detail);
        ImageView image = holder.findViewById(R.id.image);
        TextView     name            = holder.findViewById(R.id.name);
        ImageView  presented       = holder.findViewById(R.id.presenter_owner);
        // Without a callback the last position is bound as an ordinary member, so the add slot
        // exists only when onItemAddPeopleCallBack is non-null.
        if (position == getList().size() - 1 && onItemAddPeopleCallBack != null) {
            detail.setVisibility(View.GONE);
            image.setImageResource(R.drawable.acnv_choose_item_add);
            image.setOnClickListener(v -> onItemAddPeopleCallBack.addPeople());
            presented.setVisibility(View.GONE);
            name.setVisibility(View.INVISIBLE);
        } else {
            name.setVisibility(View.VISIBLE);
            AllFriendInfoListModel.ListBean listBean = (AllFriendInfoListModel.ListBean) getItem(position);
            name.setText(listBean.getUserinfo().getNickname());
            // The uid is turned into text before comparing, so a uid of 42 matches a presenter of
            // "42".
            if (presenter.equals(String.valueOf(listBean.getUserinfo().getUid()))) {
                presented.setVisibility(View.VISIBLE);
            } else {
                presented.setVisibility(View.GONE);
            }
            // A null head image is loaded with an empty path. Both branches clear any add listener
            // that a recycled image view may still carry.
            if (listBean.getUserinfo().getHeadimg() == null) {
                GlideUtils.loadRoundHeadImage(context, "", image);
                image.setOnClickListener(null);
                detail.setVisibility(View.GONE);
            } else {
                GlideUtils.loadRoundHeadImage(context, listBean.getUserinfo().getHeadimg(), image);
                detail.setVisibility(View.VISIBLE);
                image.setOnClickListener(null);
            }
            // Leaves the remove control visible on every member row, whichever image branch ran
            // above.
            detail.setVisibility(View.VISIBLE);
        }
        // Captures the bound position, so removePeople receives the index this row had when it was
        // last bound.
        detail.setOnClickListener(v -> {
            if (onItemAddPeopleCallBack != null) {
                onItemAddPeopleCallBack.removePeople(position);
            }
        });
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.acnv_meeting_create_head_item;
    }
}
