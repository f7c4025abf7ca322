/*
 * Screen for editing the selling price and member price of a machine's goods. On start it reads
 * the machine id from the launching intent and asks the presenter for the machine's name and
 * address and for its goods list, which fills a RecyclerView of editable rows. Tapping save runs
 * savePrice. It reads the two edit fields of each row, validates them, and either stops with a
 * toast or sends the bracketed price list through the presenter. A successful save sets RESULT_OK
 * and closes the screen, while an error only shows a toast.
 */
package com.welrarex.activity.machine.activity.goodspriceset;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.machine.UpdatePriceModel;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.adapter.machine.MachineResetPriceAdapter;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.welrarex.model.machine.MachineStatusInfoBean;
import com.welrarex.utils.rx.Event;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodsPriceSetActivity extends BaseActivity implements GoodsPriceSetConstract.GoodsPriceSetView  {
    private ImageView ivBack;
    private TextView tvGoodsSave,tvMachineResetpriceName,tvMachineStatusAddress,tvMachineStatusRestriction;
    private RecyclerView recyclerView;
    MachineResetPriceAdapter machineResetPriceAdapter;
    private String machineId;
    private GoodPriceSetImp goodPriceSetImp;
    /**
     * The same list that is handed to the adapter. savePrice relies on row index i matching both
     * when it reads names and goods numbers. It is null until the goods list loads.
     */
    List<MachineGoodsListBean> listBeans;
    private Observable<Event> replenEvent;
    private List<UpdatePriceModel> listModel = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_price_set;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back_goods_set);
        ivBack.setOnClickListener(this);
        tvGoodsSave = (TextView) findViewById(R.id.tv_replen_goods_save);
        tvGoodsSave.setOnClickListener(this);
        tvMachineResetpriceName = (TextView) findViewById(R.id.tv_machine_resetprice_name);
        tvMachineStatusAddress = (TextView) findViewById(R.id.tv_machine_status_address);
        tvMachineStatusRestriction = (TextView) findViewById(R.id.tv_machine_status_restriction);
        recyclerView = (RecyclerView) findViewById(R.id.rv_reset_price);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //获取机器的Id
        machineId = getIntent().getStringExtra("machineId");
        // Both requests are sent together right after the presenter is created, so their results
        // may arrive in either order.
        goodPriceSetImp = new GoodPriceSetImp(this);
        //请求机器的详细地址
        goodPriceSetImp.getMachineInfo(machineId);
        //请求机器的详细商品信息
        goodPriceSetImp.getMachineGoodsList(machineId);
    }


    @Override
    public void getMachineInfo(MachineStatusInfoBean machineFaultBeans) {
        tvMachineResetpriceName.setText(machineFaultBeans.getMachineName());
        tvMachineStatusAddress.setText(machineFaultBeans.getAddress());
    }

    @Override
    public void getMachineGoodsList(List<MachineGoodsListBean> machineFaultBeans) {
        machineResetPriceAdapter = new MachineResetPriceAdapter(this,machineFaultBeans);
        recyclerView.setAdapter(machineResetPriceAdapter);
        // From this point savePrice can run, and goodsPriceError reports failures as save
        // failures.
        listBeans = machineFaultBeans;
    }

    @Override
    public void goodsPriceComplete() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        //通知上个一界面做刷新
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goodsPriceError(String massage) {
        // Before the goods list has arrived, this is its load failing, not a save.
        Toast.makeText(this, listBeans == null ? massage : "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_back_goods_set:
                finish();
                break;
            case R.id.tv_replen_goods_save:
                savePrice();
                break;
        }
    }

    /**
     * Builds the update payload from the visible rows and stops the whole save at the first row
     * that fails a check. Nothing is sent unless every visible row is either empty or fully valid.
     * A row is sent only when both of its prices are filled. For example, sell 12.5 with member 10
     * passes, sell 10 with member 12 stops, and a row with only one price stops with a
     * missing-field toast.
     */
    private void savePrice() {
        // There is nothing to read until the goods list and the adapter both exist.
        if (listBeans == null || machineResetPriceAdapter == null)
            return;
        int size = listBeans.size();
        String prices = "";
        UpdatePriceModel updatePriceModel = null;
        // Stays true only while every visible row has both fields empty. At the end it selects the
        // "no changes" toast.
        boolean priceIsNull = true;
        for (int i = 0; i < size; i++) {
            //更改售价的控件
            EditText et_change_selling = (EditText) machineResetPriceAdapter.getViewByPosition(recyclerView, i, R.id.et_change_selling);
            //更改会员价的控件
            EditText et_change_member_price = (EditText) machineResetPriceAdapter.getViewByPosition(recyclerView, i, R.id.et_change_member_price);
            // Rows scrolled off the screen have no views and are left unchanged.
            if (et_change_selling == null || et_change_member_price == null)
                continue;
            //售价
            String sellPrice = et_change_selling.getText().toString().trim();
            //会员价
            String memberPrice = et_change_member_price.getText().toString().trim();
            //判断是否有任何更改
            if (!sellPrice.equals("") || !memberPrice.equals("")) {
                priceIsNull = false;
            }
            //如果更改售价的和更改会员价的都有数据
            if (!sellPrice.equals("") && !memberPrice.equals("")) {
                // isNum shows its own toast when it rejects a value, except for unparsable text,
                // where the save stops without a message.
                if (!isNum(sellPrice))
                    return;
                if (!isNum(memberPrice))
                    return;
                //售价小数点位数
                if (sellPrice.contains(".")) {
                    // Counts the digits after the point. For "12.345" this is 6 - 2 - 1 = 3, which
                    // is over the limit, while "9.5" gives 1.
                    int sellPoint = sellPrice.length() - sellPrice.indexOf(".") - 1;
                    Log.e("小数点个数sell", sellPoint + "");
                    if (sellPoint > 2) {
                        Toast.makeText(this, "小数点后最多2位", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                //会员价小数点位数
                if (memberPrice.contains(".")) {
                    int memberPoint = memberPrice.length() - memberPrice.indexOf(".") - 1;
                    Log.e("小数点个数sell", memberPoint + "");
                    if (memberPoint > 2) {
                        Toast.makeText(this, "小数点后最多2位", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                double sell = Double.parseDouble(sellPrice);
                double member = Double.parseDouble(memberPrice);
                // Equal prices pass. Only a member price strictly above the selling price stops
                // the save.
                if (sell - member < 0) {
                    Toast.makeText(this, "“" + listBeans.get(i).getGoodName() + "”会员价大于售价", Toast.LENGTH_SHORT).show();
                    return;
                }
                updatePriceModel = new UpdatePriceModel();
                updatePriceModel.setOriginalPrice(sellPrice);
                updatePriceModel.setMemberPrice(memberPrice);
                String toString = updatePriceModel.toString();
                // The goods number comes from listBeans at the same index as the row's edit
                // fields.
                String goodId = listBeans.get(i).getGoodNumber();
                updatePriceModel.setGoodsId(goodId);
                // Each row's text form is appended directly, and no separator is added here.
                prices += updatePriceModel.toString();
            } else if (!sellPrice.equals("") && memberPrice.equals("")) {
                Toast.makeText(this, "“" + listBeans.get(i).getGoodName() + "”未填写会员价", Toast.LENGTH_SHORT).show();
                return;
            } else if (!memberPrice.equals("") && sellPrice.equals("")) {
                Toast.makeText(this, "“" + listBeans.get(i).getGoodName() + "”未填写售价", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A non-null model means at least one complete row passed every check.
        if (updatePriceModel != null) {
            if (prices.length() > 0)
                prices = prices.substring(0, prices.length() - 1);
            prices = "[" + prices + "]";
            Toast.makeText(this, "正在保存...", Toast.LENGTH_LONG).show();

            goodPriceSetImp.changeGoodsPrice(machineId,prices);
        }else {
            if (priceIsNull){
                Toast.makeText(this, "您没有做任何修改", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's stored subscriptions when the screen goes away.
        goodPriceSetImp.onDestroy();
    }

    /**
     * Checks one price string and shows the reason when it rejects it: a leading or trailing point
     * (".5", "5."), a value of zero ("0.00"), or a value of 100000 or more. Text that
     * Double.parseDouble cannot parse returns false with no toast.
     */
    private boolean isNum(String sell) {
        try {
            if (sell.startsWith(".") || sell.endsWith(".")){
                Toast.makeText(this, "商品价格填写格式错误", Toast.LENGTH_SHORT).show();
            }else {
                double sellPrice = Double.parseDouble(sell);
                if (sellPrice == 0) {
                    Toast.makeText(this, "商品价格不能为零", Toast.LENGTH_SHORT).show();
                } else if (sellPrice >= 100000) {
                    Toast.makeText(this, "数字不可大于100000", Toast.LENGTH_SHORT).show();
                }else {
                    return true;
                }
            }
        } catch (NumberFormatException e) {

        }
        return false;
    }

}
