/*
 * Pairs the callbacks the line-list screen implements with the single request its presenter
 * offers.
 */
package com.welrarex.activity.machine.activity.linelist;

import com.welrarex.model.machine.LineListBean;

import java.util.List;

public class LineListConstract {
    public interface LineListView{
        void displayLineList(List<LineListBean> lineListBeans);
        void onError(String msg);
    }

    public interface LineListPresenter{
        void getLineList();
    }
}
