/*
 * Declares what the line-machine screen must display (the line list, the machine list for a line
 * and an error message) and the two requests its presenter serves. The view has only the one error
 * callback as its failure path.
 */
package com.welrarex.activity.machine.activity.linemachine;

import com.welrarex.model.machine.LineListBean;
import com.welrarex.model.machine.LineMachineListBean;

import java.util.List;

public class LineMachineConstract {
    public interface LineMachineView{
        void getMachineLineGoodsList(List<LineMachineListBean> lineMachineListBeans);
        void getLineList(List<LineListBean> lineListBeans);
        void getLineListError(String msg);
    }

    public interface LineMachinePresenter{
        void getMachineLineGoodsList(String lineId);
        void getLineList();
    }
}
