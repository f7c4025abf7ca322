/*
 * Binds LSTableView's send_detail field to the required TextView R.id.send_detail, which is looked
 * up in the activity's decor view or in a given source view. unbind clears both the field and the
 * target, and a second call to unbind throws IllegalStateException.
 */
package com.welrarex.activity.tableview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarex.R;

public class LSTableView_ViewBinding implements Unbinder {

    private LSTableView target;

    public LSTableView_ViewBinding(LSTableView target) {
        this(target, target.getWindow().getDecorView());
    }

    public LSTableView_ViewBinding(LSTableView target, View source) {
        this.target = target;

        target.send_detail = Utils.findRequiredViewAsType(source, R.id.send_detail, "field 'send_detail'", TextView.class);

    }

    @Override
    public void unbind() {
        LSTableView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.send_detail = null;

    }
}
