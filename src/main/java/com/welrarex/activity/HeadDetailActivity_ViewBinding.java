/*
 * Binds nine views of HeadDetailActivity to its fields and releases them again. The constructor
 * looks up each id under the given root view and assigns it to the matching field of the target.
 * Any id that is missing, or whose view has another type, fails there. unbind then nulls the same
 * fields, so construction must come before unbind, and unbind works once per instance.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.welrarex.view.EasyBanner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class HeadDetailActivity_ViewBinding implements Unbinder {
  private HeadDetailActivity target;

  public HeadDetailActivity_ViewBinding(HeadDetailActivity target) {
    // With no root given, the lookup runs under the window's decor view, so the activity's content
    // view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeadDetailActivity_ViewBinding(final HeadDetailActivity target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EasyBanner.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.activity_personhome_tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_personhome_tv_nickname, "field 'activity_personhome_tv_nickname'", TextView.class);
    target.mineRcy = Utils.findRequiredViewAsType(source, R.id.mineRcy, "field 'mineRcy'", RecyclerView.class);
    target.acnv_new_board = Utils.findRequiredViewAsType(source, R.id.acnv_new_board, "field 'acnv_new_board'", RelativeLayout.class);
    // The ids of these two fields differ from the field names: fragmentMainImgAdd is the
    // head_right view and search_view is head_right_search.
    target.fragmentMainImgAdd = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'fragmentMainImgAdd'", ImageView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.head_right_search, "field 'search_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeadDetailActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call fails here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.banner = null;
    target.head = null;
    target.name = null;
    target.activity_personhome_tv_nickname = null;
    target.mineRcy = null;
    target.acnv_new_board = null;
    target.fragmentMainImgAdd = null;
    target.search_view = null;
  }
}
