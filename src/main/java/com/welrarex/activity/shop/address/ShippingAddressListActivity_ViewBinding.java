/*
 * Binds the four @BindView fields of ShippingAddressListActivity to their layout views and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view;
 * findRequiredViewAsType fails the bind if an id is missing or the view has another type.
 */
package com.welrarex.activity.shop.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class ShippingAddressListActivity_ViewBinding implements Unbinder {
  private ShippingAddressListActivity target;

  public ShippingAddressListActivity_ViewBinding(ShippingAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShippingAddressListActivity_ViewBinding(ShippingAddressListActivity target, View source) {
    this.target = target;

    target.fvAddAddress = Utils.findRequiredViewAsType(source, R.id.fv_add_address, "field 'fvAddAddress'", FrameLayout.class);
    target.rlvAddrList = Utils.findRequiredViewAsType(source, R.id.rlv_addr_list, "field 'rlvAddrList'", RecyclerView.class);
    target.ivAddrNull = Utils.findRequiredViewAsType(source, R.id.iv_addr_null, "field 'ivAddrNull'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShippingAddressListActivity target = this.target;
    // target also marks whether the fields are bound: the first unbind sets it to null, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fvAddAddress = null;
    target.rlvAddrList = null;
    target.ivAddrNull = null;
    target.rlRoot = null;
  }
}
