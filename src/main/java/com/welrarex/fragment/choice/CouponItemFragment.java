/*
 * Loads one tab of a coupon list. The tab title passed as the "args" argument is cut to its first
 * three characters and mapped to a status code, which is sent to CouponApi. The returned coupons
 * are shown in a ListView through CouponitemAdapter. The three-character prefix is kept in
 * substring because both the adapter and the result handler branch on it. The request's
 * subscription is held in a CompositeSubscription that onDestroyView unsubscribes, so a reply
 * arriving after the view is gone is not delivered.
 */
package com.welrarex.fragment.choice;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrarex.R;
import com.welrarex.activity.choice.PlaceCouponActivity;
import com.welrarex.adapter.CouponitemAdapter;
import com.welrarex.http.home.exception.ApiException;
import com.welrarex.http.home.rx.ExceptionObserver;
import com.welrarex.model.store.CouponModel;
import com.welrarex.single.store.CouponApi;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/***
 *
 *                                      优惠券Item
 *
 */
public class CouponItemFragment extends Fragment {

    private RelativeLayout relativelayout_tou;
    private FrameLayout  framelayout_zhe;
    private ListView lv_coupon;
    private PlaceCouponActivity placeCouponActivity;
    private ImageView  mEmpty;
    private String substring;
    private CompositeSubscription compositeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_item, null);
        initView(view);
        // initData must run after initView, because its result handler writes to the views that
        // initView looked up.
        initData();
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        String args = arguments.getString("args");
        // args must have at least three characters or substring throws. A prefix other than the
        // three below leaves the status null, and the request is sent with null.
        substring = args.substring(0, 3);
        String status_not_used = null;
        if(substring.equals("未使用")){
            status_not_used = "2";
        }else if(substring.equals("使用记")){
            status_not_used = "3";
        }else if(substring.equals("已过期")){
            status_not_used = "4";
        }
        //网络请求
        compositeSubscription = new CompositeSubscription();
        // onError and onCompleted do nothing, so a failed request leaves the list unset and the
        // layout as inflated.
        Subscription subscribe = CouponApi.getInstance().queryCouponList(status_not_used).subscribe(new ExceptionObserver<List<CouponModel>>() {


            @Override
            protected void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<CouponModel> couponModels) {

                CouponitemAdapter couponitemAdapter = new CouponitemAdapter(couponModels, getActivity(),substring);
                int size = couponModels.size();
                // An empty result leaves the empty image as the layout defines it. Any non-empty
                // list hides it.
                if(size!=0){
                    mEmpty.setVisibility(View.GONE);

                }
                // The overlay frame is hidden only on the "未使用" tab; the other tabs keep it over
                // the list.
                if(substring.equals("未使用")){
                    framelayout_zhe.setVisibility(View.GONE);
                }
                lv_coupon.setAdapter(couponitemAdapter);
            }
        });
        compositeSubscription.add(subscribe);

    }

    private void initView(View view) {
        relativelayout_tou = (RelativeLayout) view.findViewById(R.id.relativelayout_tou);

        framelayout_zhe = (FrameLayout) view.findViewById(R.id.frameLayout_zhe);
        lv_coupon = (ListView) view.findViewById(R.id.lv_coupon);
        mEmpty = (ImageView) view.findViewById(android.R.id.empty );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be PlaceCouponActivity, or this cast throws ClassCastException when the
        // fragment attaches.
        placeCouponActivity=(PlaceCouponActivity)context;
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never ran and no request was started.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
