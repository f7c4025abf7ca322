/*
 * Binds the views of the improvement-submission activity's layout to its fields with Butter Knife
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root to search. The two-argument constructor looks up each id under the given root, and
 * findRequiredViewAsType fails if a view is absent or has another type. unbind may run only once,
 * because it clears its target and throws on a second call.
 */
package com.welrarex.activity.impsubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;
import com.welrarex.view.CommonScrollView;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.StarBar;
import com.welrarex.view.VoiceIcon;

public class ImpSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; the null value marks the bindings as
   * cleared.
   */
  private ImpSubmitActivity target;

  public ImpSubmitActivity_ViewBinding(ImpSubmitActivity target) {
    // Needs the activity's window to have a decor view, that is, its content set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ImpSubmitActivity_ViewBinding(ImpSubmitActivity target, View source) {
    this.target = target;

    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.starBarCheck = Utils.findRequiredViewAsType(source, R.id.starBarCheck, "field 'starBarCheck'", StarBar.class);
    target.screenImage = Utils.findRequiredViewAsType(source, R.id.screenImage, "field 'screenImage'", ImageView.class);
    target.imp_caname = Utils.findRequiredViewAsType(source, R.id.imp_caname, "field 'imp_caname'", TextView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", VoiceIcon.class);
    target.voice_icon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voice_icon'", ImageView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", TextView.class);
    target.problem_edit = Utils.findRequiredViewAsType(source, R.id.problem_edit, "field 'problem_edit'", EditText.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.picCount, "field 'picCount'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.textCount, "field 'textCount'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RelativeLayout.class);
    target.uploadPic_rcy = Utils.findRequiredViewAsType(source, R.id.uploadPic_rcy, "field 'uploadPic_rcy'", RecyclerView.class);
    target.history_rcy = Utils.findRequiredViewAsType(source, R.id.history_rcy, "field 'history_rcy'", RecyclerView.class);
    target.scl = Utils.findRequiredViewAsType(source, R.id.scl, "field 'scl'", CommonScrollView.class);
    target.kds_location = Utils.findRequiredViewAsType(source, R.id.kds_location, "field 'kds_location'", TextView.class);
    // The field name and the layout id differ here: easyBanner is looked up under R.id.banner.
    target.easyBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'easyBanner'", EasyBanner.class);
    target.score_text = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'score_text'", TextView.class);
    target.imp_subinfo_card = Utils.findRequiredViewAsType(source, R.id.imp_subinfo_card, "field 'imp_subinfo_card'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImpSubmitActivity target = this.target;
    // A second unbind fails here instead of clearing fields of an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity.
    this.target = null;

    // Each bound field is set to null so the activity keeps no references to the views after
    // unbind.
    target.starBar = null;
    target.starBarCheck = null;
    target.screenImage = null;
    target.imp_caname = null;
    target.voice = null;
    target.voice_icon = null;
    target.scoreText = null;
    target.problem_edit = null;
    target.picCount = null;
    target.textCount = null;
    target.subText = null;
    target.history = null;
    target.uploadPic_rcy = null;
    target.history_rcy = null;
    target.scl = null;
    target.kds_location = null;
    target.easyBanner = null;
    target.score_text = null;
    target.imp_subinfo_card = null;
  }
}
