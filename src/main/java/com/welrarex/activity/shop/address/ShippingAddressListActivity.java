/*
 * Screen listing the user's shipping addresses, with an empty-state image when there are none. It
 * pairs with ShippingAddressListPresenter: constructing the presenter hands it back through
 * setPresenter, and the presenter answers through showAddressListModel, notityDefaultAddr,
 * showDeleteAddressModel or showErrorMessage. The adapter's edit, set-default and delete clicks
 * come back here and go on to the presenter, which edits mModels in place when the default
 * changes.
 */
package com.welrarex.activity.shop.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrarex.R;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.activity.shop.addshippingaddress.AddShippingAddressActivity;
import com.welrarex.adapter.shop.ShippingAddressListAdapter;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.AddressListModel;
import com.welrarex.model.shop.DeleteAddressModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.rx.RxBus;
import com.welrarex.view.dialog.shop.AlertMessageDialog;

import java.util.List;

/**
 * 功能介绍：收货地址列表
 */
public class ShippingAddressListActivity extends BaseActivity implements ShippingAddressListContract.View<ShippingAddressListPresenter>, ShippingAddressListAdapter.MyClickListener {
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;/*根容器*/
    @BindView(R.id.fv_add_address)
    FrameLayout fvAddAddress;/*添加地址*/
    @BindView(R.id.rlv_addr_list)
    RecyclerView rlvAddrList;/*地址列表*/
    @BindView(R.id.iv_addr_null)
    ImageView ivAddrNull;/*缺省图*/

    /**
     * Last list passed to showAddressListModel; the presenter reads and changes it through
     * getmModels, and it stays null until the first load result arrives.
     */
    private  List<AddressListModel> mModels;

    public  List<AddressListModel> getmModels() {
        return mModels;
    }

    private ShippingAddressListPresenter mPresenter;/*管理者*/
    private ShippingAddressListAdapter mAdapter;/*地址列表数据适配器*/

    public static void startActivity(Context context) {
        Intent in = new Intent(context, ShippingAddressListActivity.class);
        context.startActivity(in);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shipping_address_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBackBtn();
        setActionBarTitle("收货地址列表");
        // The result is not kept here: the presenter's constructor calls setPresenter, which fills
        // mPresenter, so this must run before any mPresenter call below.
        new ShippingAddressListPresenter(this);
        enableLoading(true);
        mPresenter.getAddressList();
        // Registers the RxBus listeners that reload the list after an add or delete and close the
        // screen when an address is selected.
        mPresenter.start();
        mAdapter = new ShippingAddressListAdapter();
        rlvAddrList.setHasFixedSize(true);
        rlvAddrList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rlvAddrList.setAdapter(mAdapter);
    }

    @Override
    protected void addListener() {
        super.addListener();
        fvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShippingAddressActivity.startActivity(ShippingAddressListActivity.this);
            }
        });
        // Routes the adapter's edit, default and delete clicks to this activity's MyClickListener
        // methods.
        mAdapter.setOnMyClickListener(this);
    }

    @Override
    public void showAddressListModel(List<AddressListModel> models) {
        enableLoading(false);
        mModels= models;
        rlRoot.setVisibility(View.VISIBLE);
        // A null or empty list shows ivAddrNull in place of the RecyclerView; zero addresses hides
        // the list and shows the empty image.
        if (null != models && models.size() > 0) {
            ivAddrNull.setVisibility(View.GONE);
            rlvAddrList.setVisibility(View.VISIBLE);
            mAdapter.setList(models);
            mAdapter.notifyDataSetChanged();

        } else {
            rlvAddrList.setVisibility(View.GONE);
            ivAddrNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notityDefaultAddr() {
        enableLoading(false);
        // The presenter has already changed is_default on mModels in place, so setting the same
        // list again redraws the new default.
        mAdapter.setList(mModels);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDeleteAddressModel(DeleteAddressModel models) {
        // The reload goes through the bus: the presenter's "shop_delete_address" subscriber calls
        // showRefush, which fetches the list again.
        RxBus.get().post("shop_delete_address");
    }

    @Override
    public void showRefush() {
        mPresenter.getAddressList();
    }

    @Override
    public void setPresenter(ShippingAddressListPresenter presenter) {
        mPresenter = checkNotNull(presenter);
    }

    @Override
    public void showErrorMessage(String message) {
        enableLoading(false);
        ToastUtil.showShort(LSApplication.getInstance(), message);
    }

    @Override
    public void gotoEditAddrPage(AddressListModel model) {
        AddShippingAddressActivity.startActivity(this, model);
    }

    @Override
    public void setIsDefaultAddr(String addressId) {
        // An empty id sends no request and leaves the loading state as it is.
        if (TextUtils.isEmpty(addressId)) {
            return;
        }
        enableLoading(true);
        mPresenter.setDefaultAddress(addressId);
    }

    @Override
    public void deleteAddrOperate(final String id) {
        // The delete request runs only on confirm; cancel does nothing.
        new AlertMessageDialog(this).showWarnDialog("确定删除？", "取消", "确定", new AlertMessageDialog.OnWarnClickListener() {
            @Override
            public void onNext() {
                enableLoading(true);
                mPresenter.deleteAddress(id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter drop its bus registrations and view reference before the activity
        // tears down.
        mPresenter.onDestroy();
        super.onDestroy();
    }


}
