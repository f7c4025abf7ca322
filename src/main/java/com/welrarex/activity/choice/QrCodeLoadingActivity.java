/*
 * Waiting screen that receives a scanned code through the "QrCode" extra. Unless the code contains
 * "protect", it asks the goods service what kind of code it is. A non-null answer triggers a
 * second request checking whether goods can be added for that code, and that result is only
 * logged. If the type check fails for a reason other than a token error, the code opens in a web
 * view and this screen finishes.
 */
package com.welrarex.activity.choice;

import android.content.Intent;
import android.os.Bundle;

import com.welrarex.R;
import com.welrarex.activity.WebviewActivity;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.exception.TokenException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.CheckAddGoodsModel;
import com.welrarex.model.store.QRCodeModel;
import com.welrarex.single.store.GoodsApi;
import com.welrarex.utils.LogUtils;

import rx.subscriptions.CompositeSubscription;

public class QrCodeLoadingActivity extends BaseActivity {

    private String QrCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_qrcode_loading;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("等待中...");
        showBackBtn();
        QrCode = getIntent().getStringExtra("QrCode");
        // Codes containing "protect" skip both requests and leave the screen in its waiting state.
        if (!QrCode.contains("protect")) {
            /**
             * 需走商家扫码流程
             */
            getQrCodeType();
        }
    }

    private void getQrCodeType() {
        enableLoading(true);
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(GoodsApi.getInstance().QrCodeCheck(QrCode)
                .subscribe(new ExceptionObserver<QRCodeModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        // Token failures return early, leaving the screen open with loading still
                        // enabled.
                        if (ex.getThrowable() instanceof TokenException) return;
                        WebviewActivity.startActivity(QrCodeLoadingActivity.this, QrCode);
                        finish();
                        enableLoading(false);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QRCodeModel qrCodeModel) {
                        if(qrCodeModel!=null){
                            // The preferred shop code is passed as null, so only the scanned code
                            // identifies the goods.
                            getCheckAddGoods(null,QrCode);
                        }
                        enableLoading(false);
                    }
                }));
    }

    private void getCheckAddGoods(String PreferredShopCode, String QrCode) {
        enableLoading(true);
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(GoodsApi.getInstance().checkAddGoods(PreferredShopCode, QrCode)
                .subscribe(new ExceptionObserver<CheckAddGoodsModel>() {

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed check shows the server's display message and closes the screen.
                        showToast(ex.getDisplayMessage());
                        finish();
                        enableLoading(false);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CheckAddGoodsModel checkAddGoodsModel) {
                        LogUtils.e("===="+checkAddGoodsModel.getIsAddGoods());

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4369 is passed back to this screen's caller with an empty intent before
        // finishing. Result 4370 closes without setting a result, and any other code keeps the
        // screen open.
        if (resultCode == 4369) {
            setResult(4369,new Intent());
            finish();

        } else if (resultCode == 4370) {
            finish();
        }
    }
}
