/*
 * Base fragment that runs subclass setup in a fixed order and offers shared loading-dialog and
 * toast helpers. Subclasses supply initSubView, initData and initEvent and call init with their
 * root view, while showLoading and hideLoading share the single mLoadingDialog field.
 */
package com.welrarex.fragment.base;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrarex.R;
import com.welrarex.activity.base.IViewController;
import com.welrarex.utils.LSLoadingDialog;

import org.json.JSONObject;

public abstract class LSBaseFragment extends Fragment implements IViewController {

    protected JSONObject mDataJson;

    /*********************
     * 加载等待弹出框
     *********************/
    LSLoadingDialog mLoadingDialog;

    /**
     * --------------------------------------IViewController
     * 接口方法实现-----------------------------------------
     */

    /**
     * 依次初始化控件、数据和监听事件
     *
     * @param view
     */
    public void init(View view) {
        // Views are set up first so that data loading and listener wiring can use them.
        initSubView(view);
        initData();
        initEvent();
    }

    @Override
    public void goToLoginPage() {
        // toLoginPage does nothing here, so a subclass must override it for goToLoginPage to have
        // any effect.
        toLoginPage();
    }

    /**
     * 打开登录页面
     */
    public void toLoginPage() {

    }

    /**
     * 吐司未登录
     */
    public void showToastUnLogin() {
        Toast.makeText(getActivity(), getString(R.string.toast_person_unlogin), Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // A dialog that is already showing is reused, so hideLoading dismisses the only one shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LSLoadingDialog(getActivity());
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // The dismissed dialog stays referenced; the next showLoading sees it is not showing and
        // builds a new one.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String text){
        // Skipped while the fragment has no activity, so a callback arriving after detach shows
        // nothing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initSubView(View view);

}
