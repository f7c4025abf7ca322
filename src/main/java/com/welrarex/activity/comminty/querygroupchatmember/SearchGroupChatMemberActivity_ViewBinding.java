/*
 * Binds the activity's four view fields by id from a given root view, which defaults to the
 * window's decor view, and sets them back to null on unbind.
 */
package com.welrarex.activity.comminty.querygroupchatmember;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class SearchGroupChatMemberActivity_ViewBinding implements Unbinder {
  private SearchGroupChatMemberActivity target;

  public SearchGroupChatMemberActivity_ViewBinding(SearchGroupChatMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGroupChatMemberActivity_ViewBinding(SearchGroupChatMemberActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type.
    target.resultStaffRcy = Utils.findRequiredViewAsType(source, R.id.resultStaffRcy, "field 'resultStaffRcy'", RecyclerView.class);
    target.act_communitycate_edt_content = Utils.findRequiredViewAsType(source, R.id.act_communitycate_edt_content, "field 'act_communitycate_edt_content'", EditText.class);
    target.none_rl = Utils.findRequiredViewAsType(source, R.id.none_rl, "field 'none_rl'", RelativeLayout.class);
    target.delete_input = Utils.findRequiredViewAsType(source, R.id.delete_input, "field 'delete_input'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGroupChatMemberActivity target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultStaffRcy = null;
    target.act_communitycate_edt_content = null;
    target.none_rl = null;
    target.delete_input = null;
  }
}
