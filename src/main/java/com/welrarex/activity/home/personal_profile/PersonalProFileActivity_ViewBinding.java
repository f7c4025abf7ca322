/*
 * Binds the profile screen's views into PersonalProFileActivity's fields. Five selection rows
 * (sex, birthday, address, education and avatar) are wired to the activity's shared onClick
 * through debounced listeners. Each clickable row is also kept in a private field so unbind can
 * remove its listener, while the name row and the display views get no listener. unbind nulls
 * every field it set and throws if called twice.
 */
package com.welrarex.activity.home.personal_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welrarex.view.TouchButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarex.R;

public class PersonalProFileActivity_ViewBinding implements Unbinder {
  private PersonalProFileActivity target;

  /**
   * These private copies exist because unbind nulls the target's row fields first and still needs
   * the rows to detach their listeners.
   */
  private View viewAddressSelectLy;
  private View viewAvatarSelectLy;
  private View viewBirthdaySelectLy;
  private View viewEducationSelectLy;
  private View viewSexSelectLy;

  public PersonalProFileActivity_ViewBinding(PersonalProFileActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalProFileActivity_ViewBinding(final PersonalProFileActivity target, View source) {
    this.target = target;

    View view;
    target.nameSelectLy = Utils.findRequiredViewAsType(source, R.id.name_select_ly, "field 'nameSelectLy'", LinearLayout.class);
    // The description names both the field and the method, so a missing row reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.sex_select_ly, "field 'sexSelectLy' and method 'onClick'");
    // castView checks the type separately from the lookup; a row that is not a LinearLayout throws
    // with the field name.
    target.sexSelectLy = Utils.castView(view, R.id.sex_select_ly, "field 'sexSelectLy'", LinearLayout.class);
    viewSexSelectLy = view;
    // All five rows share one onClick, which receives the clicked row as p0 and must tell the rows
    // apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_select_ly, "field 'birthdaySelectLy' and method 'onClick'");
    target.birthdaySelectLy = Utils.castView(view, R.id.birthday_select_ly, "field 'birthdaySelectLy'", LinearLayout.class);
    viewBirthdaySelectLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_select_ly, "field 'addressSelectLy' and method 'onClick'");
    target.addressSelectLy = Utils.castView(view, R.id.address_select_ly, "field 'addressSelectLy'", LinearLayout.class);
    viewAddressSelectLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_select_ly, "field 'educationSelectLy' and method 'onClick'");
    target.educationSelectLy = Utils.castView(view, R.id.education_select_ly, "field 'educationSelectLy'", LinearLayout.class);
    viewEducationSelectLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_select_ly, "field 'avatarSelectLy' and method 'onClick'");
    target.avatarSelectLy = Utils.castView(view, R.id.avatar_select_ly, "field 'avatarSelectLy'", LinearLayout.class);
    viewAvatarSelectLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound without listeners; each lookup still throws if its id or type
    // does not match.
    target.personalNameEdit = Utils.findRequiredViewAsType(source, R.id.personal_name_edit, "field 'personalNameEdit'", EditText.class);
    target.personalSexTv = Utils.findRequiredViewAsType(source, R.id.personal_sex_tv, "field 'personalSexTv'", TextView.class);
    target.personalBirthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_birthday_tv, "field 'personalBirthdayTv'", TextView.class);
    target.personalAddressTv = Utils.findRequiredViewAsType(source, R.id.personal_address_tv, "field 'personalAddressTv'", TextView.class);
    target.personalEducationTv = Utils.findRequiredViewAsType(source, R.id.personal_education_tv, "field 'personalEducationTv'", TextView.class);
    target.personalAvatarImg = Utils.findRequiredViewAsType(source, R.id.personal_avatar_img, "field 'personalAvatarImg'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    // headBack and headRight must be TouchButton instances; a plain view under those ids fails the
    // bind.
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", TouchButton.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TouchButton.class);
    target.personalMainRl = Utils.findRequiredViewAsType(source, R.id.personal_main_rl, "field 'personalMainRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalProFileActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameSelectLy = null;
    target.sexSelectLy = null;
    target.birthdaySelectLy = null;
    target.addressSelectLy = null;
    target.educationSelectLy = null;
    target.avatarSelectLy = null;
    target.personalNameEdit = null;
    target.personalSexTv = null;
    target.personalBirthdayTv = null;
    target.personalAddressTv = null;
    target.personalEducationTv = null;
    target.personalAvatarImg = null;
    target.headTitle = null;
    target.headBack = null;
    target.headRight = null;
    target.personalMainRl = null;

    // Listeners are detached through the private copies, because the matching target fields were
    // already nulled above.
    viewAddressSelectLy.setOnClickListener(null);
    viewAddressSelectLy = null;
    viewAvatarSelectLy.setOnClickListener(null);
    viewAvatarSelectLy = null;
    viewBirthdaySelectLy.setOnClickListener(null);
    viewBirthdaySelectLy = null;
    viewEducationSelectLy.setOnClickListener(null);
    viewEducationSelectLy = null;
    viewSexSelectLy.setOnClickListener(null);
    viewSexSelectLy = null;
  }
}
