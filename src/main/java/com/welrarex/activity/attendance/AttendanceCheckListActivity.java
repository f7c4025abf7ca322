/*
 * Shows the current user's leave-status items in a single-column list, with two labels that switch
 * the list adapter between a false and a true flag. initData sends one request through the
 * presenter with the user's token and turns loading on, and both showLeaveStatus and
 * showErrorMessage turn it off. The list, the adapter and the label listeners are set up only when
 * showLeaveStatus receives a non-empty list.
 */
package com.welrarex.activity.attendance;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.LeaveCheckListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.AttCodeBean;
import com.welrarex.model.AttHistoryListItemBean;
import com.welrarex.model.AttLeaveStatusBean;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;

import java.util.List;

public class AttendanceCheckListActivity extends BaseActivity implements  AttendanceActivityContract.LeaveView {
    @BindView(R.id.checklistrcy)
    RecyclerView checklistrcy;
    @BindView(R.id.lastYear)
    TextView lastYear;
    @BindView(R.id.nowYear)
    TextView nowYear;

    /**
     * Created in initData with this activity passed as its view.
     */
    private AttendanceActivityContract.LeavePresenter presenter;

    private LeaveCheckListAdapter leaveCheckListAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        enableLoading(true);
        presenter = new AttendanceActivityPresenter(this);
        AttCodeBean bean = new AttCodeBean();
        bean.setToken(UserManager.getInstance().getUser().getToken());
        presenter.getLeaveStatus(bean);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_leave_checklist;
    }

    @Override
    public void showErrorMessage(String content) {
        ToastUtil.showShort(this, content);
        enableLoading(false);
    }

    @Override
    public void attLeaveSubmitResult(boolean isSuccessful, String onsStr) {
    }

    @Override
    public void showGetDays(float total) {

    }

    @Override
    public void showLeaveList(List<AttHistoryListItemBean> list) {

    }

    @Override
    public void setPresenter(AttendanceActivityContract.Presenter presenter) {

    }


    @Override
    public void showLeaveStatus(List<AttLeaveStatusBean> list) {
        enableLoading(false);
        // A null or empty result leaves the screen with no adapter and the year labels without
        // listeners. The check runs before filtering, so a list whose items all have isLimit 0
        // still gets an adapter, just with an empty list.
        if(list != null && list.size() != 0){
            leaveCheckListAdapter = new LeaveCheckListAdapter(this);
            checklistrcy.setAdapter(leaveCheckListAdapter);
            GridLayoutManager att_gridLayoutManager = new GridLayoutManager(LSApplication.getInstance(), 1);
            att_gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            checklistrcy.setHasFixedSize(true);
            checklistrcy.setLayoutManager(att_gridLayoutManager);

            // Removes items whose isLimit is 0 in place, from the very list passed in. i is
            // stepped back after each removal because the next item shifts into index i. Example
            // with isLimit values [0, 0, 3]: at i=0 the first item is removed and i goes to -1
            // then 0, the second 0 is removed the same way, and 3 is kept at index 0.
            for(int i = 0; i < list.size(); i++) {
                if(list.get(i).getIsLimit() == 0) {
                    list.remove(i);
                    i--;
                }
            }

            leaveCheckListAdapter.setList(list);
            leaveCheckListAdapter.notifyDataSetChanged();
            // Each label passes a fixed flag to the adapter (false here, true for nowYear) and
            // redraws all rows. After a tap, the tapped label takes new_public_style_color and the
            // other takes xinxi, so the colors mark which flag is active.
            lastYear.setOnClickListener(v->{
                leaveCheckListAdapter.setTag(false);
                leaveCheckListAdapter.notifyDataSetChanged();
                lastYear.setTextColor(getResources().getColor(R.color.new_public_style_color));
                nowYear.setTextColor(getResources().getColor(R.color.xinxi));
            });
            nowYear.setOnClickListener(v->{
                leaveCheckListAdapter.setTag(true);
                leaveCheckListAdapter.notifyDataSetChanged();
                lastYear.setTextColor(getResources().getColor(R.color.xinxi));
                nowYear.setTextColor(getResources().getColor(R.color.new_public_style_color));
            });
        }
    }
}
