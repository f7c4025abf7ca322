/*
 * Fills the activity's bound view fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so it only finds
 * views after the content view is set. Each lookup throws if the id is missing or the view has a
 * different type, so every listed view must exist in the layout.
 */
package com.welrarex.activity.comminty.chatsingledetailsdate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CircleImageView;

public class ChatSingleDetailsDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChatSingleDetailsDataActivity target;

  public ChatSingleDetailsDataActivity_ViewBinding(ChatSingleDetailsDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSingleDetailsDataActivity_ViewBinding(ChatSingleDetailsDataActivity target,
      View source) {
    this.target = target;

    target.activityChatSingleDetailsDataImgHeadimg = Utils.findRequiredViewAsType(source, R.id.activity_chat_single_details_data_img_headimg, "field 'activityChatSingleDetailsDataImgHeadimg'", CircleImageView.class);
    target.activityChatSingleDetailsDateTvNickname = Utils.findRequiredViewAsType(source, R.id.activity_chat_single_details_date_tv_nickname, "field 'activityChatSingleDetailsDateTvNickname'", TextView.class);
    target.activityChatSingleDetailsDataRel = Utils.findRequiredViewAsType(source, R.id.activity_chat_single_details_data_rel, "field 'activityChatSingleDetailsDataRel'", LinearLayout.class);
    target.activityChatSingleDetailsDataCbDisturb = Utils.findRequiredViewAsType(source, R.id.activity_chat_single_details_data_cb_disturb, "field 'activityChatSingleDetailsDataCbDisturb'", CheckBox.class);
    target.activityChatSingleDetailsDataRelClear = Utils.findRequiredViewAsType(source, R.id.activity_chat_single_details_data_rel_clear, "field 'activityChatSingleDetailsDataRelClear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatSingleDetailsDataActivity target = this.target;
    // Calling unbind a second time throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references, so code running after unbind sees
    // null rather than detached views.
    target.activityChatSingleDetailsDataImgHeadimg = null;
    target.activityChatSingleDetailsDateTvNickname = null;
    target.activityChatSingleDetailsDataRel = null;
    target.activityChatSingleDetailsDataCbDisturb = null;
    target.activityChatSingleDetailsDataRelClear = null;
  }
}
