/*
 * Loads one tab of the coupons that apply to an order being paid. The tab title in "arg" is cut to
 * two characters and mapped to a status. That status is sent to OrderCouponApi together with
 * storeId, orderPrice and an is_ck value from the account JSON saved under "vip_info". The reply
 * carries this tab's coupon list and the counts for both tab titles. Those counts are pushed into
 * the host PlaceCouponTwoActivity's adapter. The subscription is released in onDestroyView.
 */
package com.welrarex.fragment.choice;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.welrarex.R;
import com.welrarex.activity.choice.PlaceCouponTwoActivity;
import com.welrarex.adapter.CouponTwoAdapter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.CouponModel;
import com.welrarex.model.store.CouponWrapModel;
import com.welrarex.single.store.OrderCouponApi;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/***
 *
 *                                     支付页面的优惠券使用页面
 */
public class PlaceCouponTwoFragment extends Fragment {


    private ListView  mLvCoupon;
    private FrameLayout frameLayout_zhe;
    private String substring;
    private ImageView mEmpty;
    private PlaceCouponTwoActivity placeCouponTwoActivity;
    private AccountModel accountModel;
    private CompositeSubscription compositeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container's layout params apply and the
        // fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_place_coupon_two, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {

        // The account JSON stored under "vip_info" supplies the is_ck value sent with the request.
        String sharePreStr = PreferencesUtils.getSharePreStr(getActivity(), "vip_info");
        accountModel = GsonUtils.fromJson(sharePreStr, AccountModel.class);
        Bundle arguments = getArguments();
        String storeId = arguments.getString("storeId");
        String orderPrice = arguments.getString("orderPrice");
        String arg = arguments.getString("arg");
        // arg needs at least two characters or substring throws. A prefix other than the two below
        // leaves the status null.
        substring = arg.substring(0, 2);
        String status_not_used = null;
        if(substring.equals("可用")){
            status_not_used = "2";
        }else if(substring.equals("不可")){
            status_not_used = "3";
        }
        String is_ck = String.valueOf(accountModel.getIs_ck());
        //网络请求
        compositeSubscription = new CompositeSubscription();
        Subscription subscription = OrderCouponApi.getInstance().QueryOrderCouponList( storeId, orderPrice, status_not_used, is_ck).subscribe(new ExceptionObserver<CouponWrapModel>() {

            @Override
            public void onCompleted() {

            }
            // Errors are swallowed, so a failed request leaves the tab titles and list unchanged.
            @Override
            protected void onError(ApiException e) {

            }

            @Override
            public void onNext(CouponWrapModel orderCouponModels) {

                String notUsed1 = orderCouponModels.getNotUsed();
                String alreadUsed1 = orderCouponModels.getAlreadUsed();
                List<String> titles = new ArrayList<>();
                // Counts appear as the server sent them. For example, notUsed "3" gives
                // "可用优惠券(3)". Whichever tab replies rebuilds both titles.
                titles.add("可用优惠券("+notUsed1+")");
                titles.add("不可用优惠券("+alreadUsed1+")");
                // This reaches into the host's public adapter field, so the host must have created
                // that adapter before this reply arrives.
                placeCouponTwoActivity.adapter.getNumb(titles);
                List<CouponModel> list = orderCouponModels.getList();
                CouponTwoAdapter couponitemAdapter = new CouponTwoAdapter(list, getActivity(),substring);
                // getList must not be null. An empty list keeps the empty image visible.
                int size = orderCouponModels.getList().size();
                if(size!=0){
                    mEmpty.setVisibility(View.GONE);

                }
                // The overlay frame is hidden only on the "可用" tab.
                if(substring.equals("可用")){
                    frameLayout_zhe.setVisibility(View.GONE);
                }
                mLvCoupon.setAdapter(couponitemAdapter);
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        frameLayout_zhe = (FrameLayout) view.findViewById(R.id.frameLayout_zhe);
        mEmpty = (ImageView) view.findViewById(android.R.id.empty );
        mLvCoupon = (ListView) view.findViewById(R.id.lv_coupon);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be PlaceCouponTwoActivity, or this cast throws when the fragment attaches.
        placeCouponTwoActivity = (PlaceCouponTwoActivity) context;
    }
}
