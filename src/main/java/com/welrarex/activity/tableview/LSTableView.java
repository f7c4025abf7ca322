/*
 * Shows a two-axis table for the pid passed in the launch intent. initData creates the presenter
 * and sends the request. The presenter then calls back into showMTData or showErrorMessage, and
 * each of these clears the loading indicator that initData turned on. showMTData turns the
 * returned MatrixBean's X and Y lists into the three lists that ScrollablePanelAdapter reads, then
 * attaches the adapter to the ScrollablePanel. The send_detail button switches between portrait
 * and landscape, and onConfigurationChanged gives the button a background that matches the new
 * orientation.
 */
package com.welrarex.activity.tableview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.tableview.lib.ScrollablePanel;
import com.welrarex.model.AttListPostBean;
import com.welrarex.model.MatrixBean;
import com.welrarex.utils.LogUtil;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * mtview
 */
public class LSTableView extends BaseActivity implements TableViewContract.View {

    /**
     * Set by LSTableView_ViewBinding from R.id.send_detail and used in both onConfigurationChanged
     * and initData.
     */
    @BindView(R.id.send_detail)
    TextView send_detail;

    TableViewPresenter tableViewPresenter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape gets acnv_screen_o. Every other orientation value, portrait included, gets
        // acnv_screen_v.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.log("橫屏");
            send_detail.setBackgroundResource(R.drawable.acnv_screen_o);
        } else {
            LogUtil.log("竖屏");
            send_detail.setBackgroundResource(R.drawable.acnv_screen_v);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        enableLoading(true);
        showBackBtn();
        tableViewPresenter = new TableViewPresenter(this);
        AttListPostBean bean = new AttListPostBean();
        bean.setToken(UserManager.getInstance().getUser().getToken());
        // The pid is 0 when there is no intent or the extra is absent. Date header clicks in
        // ScrollablePanelAdapter start this activity again with that column's pid, so each click
        // opens a fresh table for one pid.
        bean.setPid(getIntent() != null ? getIntent().getIntExtra("pid", 0) : 0);
        // The request is asynchronous. Its result arrives later in showMTData, with a null bean on
        // an API error, or in showErrorMessage.
        tableViewPresenter.getMTData(bean);
        // Requests the opposite of the current orientation. If the current value is neither
        // landscape nor portrait, the click requests nothing.
        send_detail.setOnClickListener((v) -> {
            Configuration mConfiguration = this.getResources().getConfiguration();
            if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.acnv_test;
    }


    /**
     * Left empty because the presenter is kept in tableViewPresenter, which is assigned in
     * initData. The TableViewPresenter constructor still calls this method.
     */
    @Override
    public void setPresenter(TableViewContract.Presenter presenter) {

    }

    //测试数据生成
    private void generateTestData(ScrollablePanelAdapter adapter, MatrixBean bean) {

        List<RoomInfo> roomInfoList = new ArrayList<RoomInfo>();
        // A null Y leaves the row list empty, which leaves only the header row. roomId is the
        // entry's index in Y.
        if (bean.getY() != null) {
            for (int i = 0; i < bean.getY().size(); i++) {
                RoomInfo roomInfo = new RoomInfo();
                roomInfo.setRoomType(bean.getY().get(i).getName());
                roomInfo.setRoomId(i);
                roomInfo.setDutyName(bean.getY().get(i).getDutyName());
                roomInfo.setHasPerson(bean.getY().get(i).getHasPerson());
                roomInfo.setRoomName(bean.getY().get(i).getRealName());
                roomInfoList.add(roomInfo);
            }
        }

        adapter.setRoomInfoList(roomInfoList);

        List<DateInfo> dateInfoList = new ArrayList<DateInfo>();

        if (bean.getX() != null) {
            for (int i = 0; i < bean.getX().size(); i++) {

                DateInfo dateInfo = new DateInfo();
                dateInfo.setDate(bean.getX().get(i).getName());
                // The column count goes into the header's second line with the "人" suffix, so a
                // count of 3 shows as "3人".
                dateInfo.setWeek(bean.getX().get(i).getCount()+"人");
                // The orgId becomes the pid that a click on this header passes to a new
                // LSTableView.
                dateInfo.setPid(bean.getX().get(i).getOrgId());

                dateInfoList.add(dateInfo);
            }
        }

        adapter.setDateInfoList(dateInfoList);

        List<List<OrderInfo>> ordersList = new ArrayList<List<OrderInfo>>();
        // The grid is built only when both axes are present. Cell [i][j] reads Y[i].data[j], so
        // every Y entry's data list needs at least X.size() entries, or get(j) throws.
        if (bean.getX() != null && bean.getY() != null) {
            for (int i = 0; i < bean.getY().size(); i++) {
                List<OrderInfo> infoList = new ArrayList<OrderInfo>();
                for (int j = 0; j < bean.getX().size(); j++) {
                    OrderInfo orderInfo = new OrderInfo();
                    int point = bean.getY().get(i).getData().get(j).getPoint();
                    orderInfo.setPoint(point);
                    // Only point 1 cells carry staff details, and the first staff member supplies
                    // the name, join date, uid and score. The whole staff list is stored only when
                    // it has more than one member, which is what makes the adapter show its "more"
                    // link.
                    if (point == 1) {
                        List<MatrixBean.YBean.DataBean.StaffListBean> list = bean.getY().get(i).getData().get(j).getStaffList();
                        if(list != null){
                            orderInfo.setGuestName(bean.getY().get(i).getData().get(j).getStaffList().get(0).getRealName());
                            orderInfo.setJoinDate(bean.getY().get(i).getData().get(j).getStaffList().get(0).getJoinDate());
                            orderInfo.setUid(bean.getY().get(i).getData().get(j).getStaffList().get(0).getUid()+"");
                            orderInfo.setScore(bean.getY().get(i).getData().get(j).getStaffList().get(0).getScore());
                            if (list.size() > 1) {
                                orderInfo.setStaffList(bean.getY().get(i).getData().get(j).getStaffList());
                            }
                        }

                    }

                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfo.Status.randomStatus());
                    infoList.add(orderInfo);
                }
                ordersList.add(infoList);
            }
        }

        adapter.setOrdersList(ordersList);


    }

    @Override
    public void showMTData(MatrixBean bean) {
        // A null bean, which the presenter sends on an API error, skips building the panel and
        // only clears the loading indicator.
        if (bean != null) {
            ScrollablePanel scrollablePanel = (ScrollablePanel) this.findViewById(R.id.scrollable_panel);
            ScrollablePanelAdapter scrollablePanelAdapter = new ScrollablePanelAdapter(this);
            // The lists are filled before setPanelAdapter so that the panel reads the final row
            // and column counts when the adapter is attached.
            generateTestData(scrollablePanelAdapter, bean);
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);

            // When both axes are null the panel is still attached, but it holds only the corner
            // cell, so a long toast tells the user there is no data.
            if(bean.getX() == null && bean.getY() == null){
                ToastUtil.showLong(this,"暂无数据");
            }

        }

        enableLoading(false);


    }


    @Override
    public void showErrorMessage(String err) {
        // Shows the error briefly and then clears the loading indicator that initData turned on.
        ToastUtil.showShort(this,err);
        enableLoading(false);
    }
}
