/*
 * Binds the five annotated fields of AddShippingAddressActivity to views in its layout by id, and
 * sets them back to null in unbind.
 */
package com.welrarex.activity.shop.addshippingaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class AddShippingAddressActivity_ViewBinding implements Unbinder
{
    private AddShippingAddressActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public AddShippingAddressActivity_ViewBinding(AddShippingAddressActivity target, View source)
    {
        this.target = target;

        // Each lookup passes a description naming the field, which ButterKnife puts into the
        // exception it throws when the id is missing or the view has another type.
        target.activityShippingEdtName = Utils.findRequiredViewAsType(source, R.id.activity_shipping_edt_name, "field 'activityShippingEdtName'", EditText.class);
        target.activityShippingEdtTel = Utils.findRequiredViewAsType(source, R.id.activity_shipping_edt_tel, "field 'activityShippingEdtTel'", EditText.class);
        target.activityShippingTvCity = Utils.findRequiredViewAsType(source, R.id.activity_shipping_tv_city_, "field 'activityShippingTvCity'", TextView.class);
        target.activityShippingRelCity = Utils.findRequiredViewAsType(source, R.id.activity_shipping_rel_city, "field 'activityShippingRelCity'", RelativeLayout.class);
        target.activityShippingEdtAddress = Utils.findRequiredViewAsType(source, R.id.activity_shipping_edt_address, "field 'activityShippingEdtAddress'", EditText.class);
    }

    @Override
    public void unbind()
    {
        AddShippingAddressActivity target = this.target;
        // A second unbind throws instead of doing nothing. target is cleared first, so that check
        // catches every later call.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityShippingEdtName = null;
        target.activityShippingEdtTel = null;
        target.activityShippingTvCity = null;
        target.activityShippingRelCity = null;
        target.activityShippingEdtAddress = null;
    }
}
