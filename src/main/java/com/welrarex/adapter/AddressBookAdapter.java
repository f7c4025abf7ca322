/*
 * List adapter for an address book whose behaviour is fixed by the index passed at construction: 1
 * shows membership cards (type 0 or 1) mixed with contact rows, 2 shows plain contacts, and 3
 * shows contacts that can be swiped open to a delete button. Contact rows either open a single
 * chat on tap or, in the group-selection mode switched by selectGroup, toggle a selection that is
 * stored in the bean and reported through IActivityView. Card taps go to the presenter's getCard,
 * gated by the static isShowCard flag. getPositionForSection maps an index letter to the first
 * matching row.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.activity.home.address_book.presenter.AddressBookPresenter;
import com.welrarex.activity.home.address_book.view.IActivityView;
import com.welrarex.activity.home.chat.view.SingleChatActivity;
import com.welrarex.http.home.base.HttpUrl;
import com.welrarex.model.home.FriendListEtity;
import com.welrarex.utils.PingYinUtil;
import com.welrarex.view.ScrolltoDelteLayout;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.GlideRoundTransform;
import com.hyphenate.easeui.helper.DemoHelper;

import java.util.List;

public class AddressBookAdapter extends BaseMyAdapter<FriendListEtity.DataBean> {

    /**
     * Optional. With a null listener the delete button only closes the swipe.
     */
    private onDeleteClickListener deleteListener;

    public interface onDeleteClickListener {
        void onDeleteClick(String uid);

    }

    private AddressBookPresenter mPresenter;
    private int index = 0;
    private boolean isSelect = false;
    /**
     * Static, so every instance shares it. A card tap clears it and calls getCard once, and
     * further taps do nothing until other code sets it back to true.
     */
    public static boolean isShowCard = true;
    private IActivityView mIActivityView;

    public AddressBookAdapter(Context context, List<FriendListEtity.DataBean> list, IActivityView mIActivityView, AddressBookPresenter mPresenter, int index, onDeleteClickListener deleteListener) {
        super(context, list);
        this.mPresenter = mPresenter;
        this.index = index;
        this.deleteListener = deleteListener;
        this.mIActivityView = mIActivityView;
    }

    public void upData(List<FriendListEtity.DataBean> list) {
        // With null the list is stored, but no refresh is requested.
        this.mList = list;
        if (mList != null) {
            notifyDataSetChanged();
        }

    }

    public void selectGroup(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final FriendListEtity.DataBean mBean = mList.get(position);
        // Views are inflated once per recycled row and cached in a ViewHolder stored as the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_frends, null);
            holder = new ViewHolder();
            holder.scroll_layout = convertView.findViewById(R.id.scroll_layout);
            holder.user_layout = convertView.findViewById(R.id.user_layout);
            holder.icon_iv = convertView.findViewById(R.id.icon);
            holder.name_tv = convertView.findViewById(R.id.name);
            holder.iv_select = convertView.findViewById(R.id.s_select);
            holder.message_tv = convertView.findViewById(R.id.message);
            holder.mIvWeChat = convertView.findViewById(R.id.iv_wechat);
            holder.delete_friend_tv = convertView.findViewById(R.id.delete_friend_tv);
            holder.ismember_tv = convertView.findViewById(R.id.iv_ismember);
            holder.tv_card = convertView.findViewById(R.id.tv_card);
            holder.tv_activation = convertView.findViewById(R.id.tv_activation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any index other than 1, 2 or 3 binds nothing and returns the row as inflated or as last
        // bound.
        if (index == 1) {
            if (mBean.getType() == 0) {
                setCard(mBean, holder, 0);
            } else if (mBean.getType() == 1) {
                setCard(mBean, holder, 1);
            } else {
                // A bean with any other type in card mode is shown as a contact, so the card
                // labels left by a recycled card row are hidden first.
                holder.tv_card.setVisibility(View.GONE);
                holder.tv_activation.setVisibility(View.GONE);
                setData(mBean, holder, position);
            }
        } else if (index == 2) {
            setData(mBean, holder, position);
        } else if (index == 3) {
            final ViewHolder finalHolder = holder;
            holder.delete_friend_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the swipe before passing the uid to the listener.
                    finalHolder.scroll_layout.closeAnimation();
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(mBean.getUid());
                    }
                }
            });
            setData(mBean, holder, position);
        }

        return convertView;
    }

    /**
     * The position parameter carries the card type, not the list position: 0 gets white text on a
     * green badge and calls getCard with true, and 1 gets green text on white and calls it with
     * false. Both types use the default group cover. getMoneys and getStatus must be non-null. An
     * amount of exactly "0.00" hides the balance label, and a status of "0" shows the
     * not-activated text.
     */
    private void setCard(FriendListEtity.DataBean mBean, ViewHolder holder, int position) {
        holder.iv_select.setVisibility(View.GONE);
        holder.ismember_tv.setVisibility(View.GONE);
        holder.name_tv.setText(mBean.getCard());
        holder.tv_activation.setVisibility(View.VISIBLE);
        if (!mBean.getMoneys().equals("0.00")) {
            holder.tv_card.setVisibility(View.VISIBLE);
            holder.tv_card.setText("储值金额" + mBean.getMoneys() + "元");
        } else {
            holder.tv_card.setVisibility(View.GONE);
        }
        holder.tv_activation.setText(mBean.getStatus().equals("0") ? "未激活" : "已激活");
        if (position == 0) {
            holder.tv_activation.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            holder.tv_activation.setBackgroundResource(R.drawable.green_button_bg);
            holder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowCard) {
                        isShowCard = false;
                        mPresenter.getCard(mBean.getCard(), true);
                    }
                }
            });
            Glide.with(mContext)
                    .load(R.drawable.img_group_default_cover)
                    .transform(new GlideRoundTransform(mContext, 7))
                    .error(R.drawable.img_group_default_cover)
                    .into(holder.icon_iv);
        } else {
            holder.tv_activation.setTextColor(mContext.getResources().getColor(R.color.color_00954d));
            holder.tv_activation.setBackgroundResource(R.color.color_ffffff);
            holder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowCard) {
                        isShowCard = false;
                        mPresenter.getCard(mBean.getCard(), false);
                    }
                }
            });
            Glide.with(mContext)
                    .load(R.drawable.img_group_default_cover)
                    .transform(new GlideRoundTransform(mContext, 7))
                    .error(R.drawable.img_group_default_cover)
                    .into(holder.icon_iv);
        }

    }

    /**
     * In selection mode swiping is off, members show a member tag and ignore taps, and other rows
     * flip their selector, save the state in the bean and report it. Outside selection mode,
     * swiping is allowed only for index 3, and a tap registers the contact with DemoHelper and
     * opens SingleChatActivity with HEAD_HXUID plus the uid.
     */
    private void setData(final FriendListEtity.DataBean mBean, final ViewHolder holder, int position) {
        if (isSelect) {
            holder.scroll_layout.setCanScroll(false);
            if (mBean.ismember()) {
                holder.iv_select.setVisibility(View.GONE);
                holder.ismember_tv.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.ismember_tv.setVisibility(View.GONE);
            }
            holder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mBean.ismember()) {
                        if (holder.iv_select.isSelected()) {
                            holder.iv_select.setSelected(false);
                            mBean.setIsselect(false);
                            mIActivityView.onSelect(mBean, false);
                        } else {
                            holder.iv_select.setSelected(true);
                            mBean.setIsselect(true);
                            mIActivityView.onSelect(mBean, true);
                        }
                    }
                }
            });
            // Resets the recycled selector from the bean, because the view may still show the
            // state of another row.
            holder.iv_select.setSelected(mBean.isselect());
        } else {
            holder.tv_card.setVisibility(View.GONE);
            holder.tv_activation.setVisibility(View.GONE);
            if (index == 3) {
                holder.scroll_layout.setCanScroll(true);
            } else {
                holder.scroll_layout.setCanScroll(false);
            }
            holder.iv_select.setVisibility(View.GONE);
            holder.ismember_tv.setVisibility(View.GONE);
            holder.user_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DemoHelper.getInstence().addSqLite(HttpUrl.HEAD_HXUID + mBean.getUid(), mBean.getNickname(), mBean.getHeadimg(), "", 0, 0, 0, 0, "");
                    Intent intent = new Intent(mContext, SingleChatActivity.class);
                    intent.putExtra("ec_chat_id", HttpUrl.HEAD_HXUID + mBean.getUid());
                    mContext.startActivity(intent);
                }
            });
        }
        // Head image paths that start with "http" are used as they are. Anything else gets VIP_URL
        // in front, so "a/b.png" becomes VIP_URL + "a/b.png". getHeadimg must be non-null.
        String url_img = mBean.getHeadimg().indexOf("http") == 0 ? mBean.getHeadimg() : HttpUrl.VIP_URL + mBean.getHeadimg();
        Glide.with(mContext).load(url_img)
                .transform(new GlideRoundTransform(mContext, 7))
                .error(R.drawable.img_group_default_avatar)
                .into(holder.icon_iv);
        holder.name_tv.setText(mBean.getNickname());
    }

    /**
     * Linear scan for the first row whose nickname key matches section. The key is "#" for an
     * empty nickname and otherwise the upper-cased first character of
     * PingYinUtil.converterToFirstSpells. For section '#', the first row with an empty nickname is
     * returned.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < mList.size(); i++) {
            FriendListEtity.DataBean user = mList.get(i);
            String sortKey = TextUtils.isEmpty(user.getNickname()) ? "#" : PingYinUtil.converterToFirstSpells(user.getNickname()).substring(0, 1);

            char firstChar = sortKey.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // No match also gives 0, the same result as a match at the first row.
        return 0;
    }

    private static class ViewHolder {
        ScrolltoDelteLayout scroll_layout;
        RelativeLayout user_layout;
        ImageView icon_iv;
        TextView name_tv;
        TextView message_tv;
        ImageView iv_select;
        ImageView mIvWeChat;
        TextView ismember_tv;
        TextView delete_friend_tv;
        TextView tv_card;
        TextView tv_activation;
    }
}
