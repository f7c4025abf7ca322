/*
 * Binds the chat screen's views from the layout onto fields of ChatActivity and clears those
 * fields again. One constructor looks each id up under a root view and assigns the result to the
 * matching activity field. unbind() must run after construction and at most once: it detaches the
 * activity and sets every bound field back to null. The activity may touch these fields only
 * between binding and unbinding.
 */
package com.welrarex.activity.comminty.newchat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.pulltorefresh.PullToRefreshRecyclerView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * For an activity, the window's decor view is the root, so the lookups below search the whole
   * window content.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is absent under source or the
   * view has a different type, so the layout must hold all of these ids with exactly these
   * classes.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    // Keeping target lets unbind() find the activity later, and lets it tell whether bindings were
    // already cleared.
    this.target = target;

    target.activitySinglechatRv = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_rv, "field 'activitySinglechatRv'", RecyclerView.class);
    target.activitySinglechatPull = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_pull, "field 'activitySinglechatPull'", PullToRefreshRecyclerView.class);
    target.activitySinglechatEdtContent = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_edt_content, "field 'activitySinglechatEdtContent'", EditText.class);
    target.activitySinglechatRelTop = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_rel_top, "field 'activitySinglechatRelTop'", RelativeLayout.class);
    target.activitySinglechatImgDictation = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_img_dictation, "field 'activitySinglechatImgDictation'", ImageView.class);
    target.activitySinglechatRelKeyordic = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_rel_keyordic, "field 'activitySinglechatRelKeyordic'", RelativeLayout.class);
    target.activitySinglechatImgFace = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_img_face, "field 'activitySinglechatImgFace'", ImageView.class);
    target.activitySinglechatImgAdd = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_img_add, "field 'activitySinglechatImgAdd'", ImageView.class);
    // The ids with "tv" in their names for pressed, camera, location and red-package are bound as
    // RelativeLayout rather than TextView, so the layout must declare them as RelativeLayout.
    target.activitySinglechatTvPressed = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_pressed, "field 'activitySinglechatTvPressed'", RelativeLayout.class);
    target.activitySinglechatTvCamera = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_camera, "field 'activitySinglechatTvCamera'", RelativeLayout.class);
    target.activitySinglechatTvLocation = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_location, "field 'activitySinglechatTvLocation'", RelativeLayout.class);
    target.activitySinglechatTvRedpackage = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_redpackage, "field 'activitySinglechatTvRedpackage'", RelativeLayout.class);
    target.activitySinglechatLayoutMenu = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_layout_menu, "field 'activitySinglechatLayoutMenu'", LinearLayout.class);
    target.actGroupchatLayoutZhong = Utils.findRequiredViewAsType(source, R.id.act_groupchat_layout_zhong, "field 'actGroupchatLayoutZhong'", LinearLayout.class);
    target.activityChatTvEmojicon = Utils.findRequiredViewAsType(source, R.id.activity_chat_tv_emojicon, "field 'activityChatTvEmojicon'", EaseEmojiconMenu.class);
    // Field and id spellings differ here ("actvity" against "activity"), so a rename search must
    // cover both forms.
    target.actvityChatLayoutMenu = Utils.findRequiredViewAsType(source, R.id.activity_chat_layout_menu, "field 'actvityChatLayoutMenu'", LinearLayout.class);
    target.actvityChatPressToSpeak = Utils.findRequiredViewAsType(source, R.id.activity_chat_press_to_speak, "field 'actvityChatPressToSpeak'", LinearLayout.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.activity_chat_voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    target.activityChatBtnSendEmoji = Utils.findRequiredViewAsType(source, R.id.activity_chat_btn_sendemoji, "field 'activityChatBtnSendEmoji'", Button.class);
    target.activityChatRelEmoji = Utils.findRequiredViewAsType(source, R.id.activity_chat_rel_emoji, "field 'activityChatRelEmoji'", RelativeLayout.class);
    target.activityNewChatImgBack = Utils.findRequiredViewAsType(source, R.id.activity_new_chat_img_back, "field 'activityNewChatImgBack'", ImageView.class);
    target.activityNewChatTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_new_chat_tv_title, "field 'activityNewChatTvTitle'", TextView.class);
    target.activityNewChatImgUser = Utils.findRequiredViewAsType(source, R.id.activity_new_chat_img_user, "field 'activityNewChatImgUser'", ImageView.class);
    target.activitySinglechatTvFile = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_file, "field 'activitySinglechatTvFile'", RelativeLayout.class);
    target.activitySinglechatLayoutMenuBottom = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_layout_menu_bottom, "field 'activitySinglechatLayoutMenuBottom'", LinearLayout.class);
    // A TextView bound under an "img_user" id, next to the ImageView at the plain
    // activity_new_chat_img_user id.
    target.activity_new_chat_img_user_replace = Utils.findRequiredViewAsType(source, R.id.activity_new_chat_img_user_replace, "field 'activity_new_chat_img_user_replace'", TextView.class);
    target.activitySinglechatBtnSend = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_btn_send, "field 'activitySinglechatBtnSend'", Button.class);
    target.activity_singlechat_tv_video = Utils.findRequiredViewAsType(source, R.id.activity_singlechat_tv_video, "field 'activity_singlechat_tv_video'", RelativeLayout.class);
    // The last two bindings use snake_case field names, which must match the fields declared on
    // ChatActivity.
    target.shutup_rl = Utils.findRequiredViewAsType(source, R.id.shutup_rl, "field 'shutup_rl'", RelativeLayout.class);
    target.un_shut_up = Utils.findRequiredViewAsType(source, R.id.un_shut_up, "field 'un_shut_up'", LinearLayout.class);
  }

  /**
   * Drops the activity's references to its views so they are not held after unbinding.
   */
  @Override
  public void unbind() {
    // A local copy is read first so target can be cleared before the fields are reset.
    ChatActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here; a binding added there needs a matching line
    // here.
    target.activitySinglechatRv = null;
    target.activitySinglechatPull = null;
    target.activitySinglechatEdtContent = null;
    target.activitySinglechatRelTop = null;
    target.activitySinglechatImgDictation = null;
    target.activitySinglechatRelKeyordic = null;
    target.activitySinglechatImgFace = null;
    target.activitySinglechatImgAdd = null;
    target.activitySinglechatTvPressed = null;
    target.activitySinglechatTvCamera = null;
    target.activitySinglechatTvLocation = null;
    target.activitySinglechatTvRedpackage = null;
    target.activitySinglechatLayoutMenu = null;
    target.actGroupchatLayoutZhong = null;
    target.activityChatTvEmojicon = null;
    target.actvityChatLayoutMenu = null;
    target.actvityChatPressToSpeak = null;
    target.voiceRecorderView = null;
    target.activityChatBtnSendEmoji = null;
    target.activityChatRelEmoji = null;
    target.activityNewChatImgBack = null;
    target.activityNewChatTvTitle = null;
    target.activityNewChatImgUser = null;
    target.activitySinglechatTvFile = null;
    target.activitySinglechatLayoutMenuBottom = null;
    target.activity_new_chat_img_user_replace = null;
    target.activitySinglechatBtnSend = null;
    target.activity_singlechat_tv_video = null;
    target.shutup_rl = null;
    target.un_shut_up = null;
  }
}
