/*
 * Shop detail screen. It requests the shop by the id and coordinates from its intent. The result
 * fills a header inflated into a PullZoomListView, and the goods entries fill its adapter. Tapping
 * the phone icon shows the store's number in a dialog, and dialing goes through a CALL_PHONE
 * runtime permission check with request code 1006. Tapping share requires a saved login uid, then
 * asks invitePrensenterComp for a share code and shows ShareDialog. The share callbacks show
 * ShopShareDialog or a toast. data, set by setViewData, is shared by the header, the phone dialog
 * and the permission result.
 */
package com.welrarex.activity.home.shopinfo.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welrarex.R;
import com.welrarex.activity.base.BaseActivity;
import com.welrarex.activity.home.shopinfo.presenter.ShopInfoPresenter;
import com.welrarex.adapter.BrandsContentAdapter;
import com.welrarex.http.home.bean.ErrEntity;
import com.welrarex.model.home.CommodityEntity;
import com.welrarex.model.home.LoginEntity;
import com.welrarex.model.home.ShopInfoEntity;
import com.welrarex.model.home.ShopShareEntity;
import com.welrarex.utils.SaveInforUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.PublicDialog;
import com.welrarex.view.PullZoomListView;
import com.welrarex.view.dialog.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.List;

public class ShopInfoActivity extends BaseActivity  implements IShopInfoView, View.OnClickListener {
    private PullZoomListView lv;
    private BrandsContentAdapter adapter;
    /**
     * Null until setViewData runs, which is why the phone click returns early.
     */
    private ShopInfoEntity.DataBean.StoreBean data;
    private   LinearLayout  info_layout;
    private ProgressBar loading_progressbar;
    private TextView
            shopName_tv,
            price_tv,
            address_tv,
            title_tv;
    /**
     * Set from the shopID extra in getIntenData. It is reused as the id of the share code request.
     */
    private String  shopID;
    private RatingBar gradeBar;
    /**
     * Set true on a share tap and reset by either share callback.
     */
    private boolean shareFlag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        // The presenter gets the application context, used for its cookie header. The activity
        // itself is the view.
        ShopInfoPresenter shopInfoPresenter = new ShopInfoPresenter(getApplicationContext(), this);
        adapter=new BrandsContentAdapter(this);
        // Must run before the request, so the progress bar, header views and adapter exist when
        // the result callbacks touch them.
        findView();
        shopInfoPresenter.getShopInfo(getIntenData());
    }

    @Override
    protected  String initActivityName(){
        return "ShopInfoActivity";
    }

    void findView(){
     loading_progressbar=findViewById(R.id.loading_progressbar);
     loading_progressbar.setVisibility(View.VISIBLE);
     ImageView shareView=findViewById(R.id.shop_share_iv);
     title_tv=findViewById(R.id.store_name_);
     lv=findViewById(R.id.brands_detil_listView);
     findViewById(R.id.back).setOnClickListener(this);
     findViewById(R.id.shop_share_iv).setOnClickListener(this);

     // The header is inflated without a parent, so its views are looked up on shop_head rather
     // than through the activity.
     View shop_head=   LayoutInflater.from(this).inflate(R.layout.layout_shop_head,null);
      info_layout=shop_head.findViewById(R.id.info_layout);
     ImageView  shop_phone=shop_head.findViewById(R.id.shop_phone);
     shopName_tv= shop_head.findViewById(R.id.content_name);
     gradeBar =shop_head.findViewById(R.id.content_dengji);
     price_tv=shop_head.findViewById(R.id.content_jiage);
     address_tv=shop_head.findViewById(R.id.shop_adress_tv);
     lv.addHeaderView(shop_head);
     lv.setAdapter(adapter);


     shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data==null){
                    return;
                }
                PublicDialog dialog=new PublicDialog(ShopInfoActivity.this);
                dialog.setDialogView(data.getMobile(),-1);
                // The red "呼叫" (call) button dials the number. The blue "取消" (cancel) button only
                // dismisses the dialog.
                dialog.setButtonRed("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCall(data.getMobile());

                    }
                });
                dialog.setButtonBlue("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Anchored on info_layout from the header.
                dialog.showAtLocation(info_layout, Gravity.CENTER,0,0);
            }
        });
    }

    /**
     * On API 23 (M) and later, without CALL_PHONE granted, only the permission request is made.
     * Dialing then resumes in onRequestPermissionsResult, which reads the number from data rather
     * than from this argument. Below M, it dials directly.
     */
    private  void  startCall(String mobile){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CALL_PHONE);

            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1006);
            } else {
                Intent intentOne =new Intent(Intent.ACTION_DIAL);
                intentOne.setData(Uri.parse("tel:" + mobile));
                // resolveActivity is null when no app handles the dial intent. startActivity would
                // then throw ActivityNotFoundException.
                if (intentOne.resolveActivity(getPackageManager()) != null) {
                    startActivity(intentOne);
                }
            }
        } else {
            Intent intentOne =new Intent(Intent.ACTION_DIAL);
            intentOne.setData(Uri.parse("tel:" + mobile));
            if (intentOne.resolveActivity(getPackageManager()) != null) {
                startActivity(intentOne);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1006 from startCall is handled. An empty results array, as from an interrupted
        // request, counts as a denial and shows the toast.
        if (requestCode == 1006) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // data is non-null here, because the phone dialog that leads to startCall opens
                // only after data is set.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile() ));
                if (dialIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(dialIntent);
                }
            } else {
                ToastUtil.showLong(ShopInfoActivity.this,"亲~请为我开启拨打电话权限");
            }
        }
    }

    /**
     * Builds the shop request params: id from the shopID extra, plus co[lat] and co[lng] copied as
     * strings. A missing extra goes into the map as a null value.
     */
    HashMap getIntenData(){
        HashMap <String,String> map=new HashMap <>();
        Intent intent=getIntent();
       shopID=intent.getStringExtra("shopID");
       map.put("id",shopID);
       map.put("co[lat]",intent.getStringExtra("co[lat]"));
       map.put("co[lng]",intent.getStringExtra("co[lng]"));
        Log.i("tag", "shopID"+intent.getStringExtra("shopID"));
        Log.i("tag", "co[lat]"+intent.getStringExtra("co[lat]"));
        Log.i("tag", "co[lng]"+intent.getStringExtra("co[lng]"));
       return  map;
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.shop_share_iv:
                // Reads the saved login record under the key logon_infor. No record, or no uid in
                // it, shows the "请先登录" (log in first) toast and stops.
                LoginEntity.DataBean dataBean= (LoginEntity.DataBean) SaveInforUtils.geteUserInfor(this,"logon_infor",LoginEntity.DataBean.class);
                String userUid=null;
               if (dataBean!=null){ userUid=dataBean.getUid();}
                if (userUid==null){
                    ToastUtil.showLong(this,"请先登录");
                    return;
                }
                // Asks for the share code with type 4 and this shop's id. The ShareDialog is shown
                // right away with "ss" and no file path.
                invitePrensenterComp.getCodeUrl(userUid,4,shopID);
                ShareDialog shareDialog = new ShareDialog("ss",this,invitePrensenterComp,null);
                shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
                shareFlag=true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory must run on the main thread, hence the check.
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
    }
    @Override
    protected void shareDialogShow() {
        // Built from BaseActivity's invitePrensenterComp and filePath, and anchored at the bottom
        // of the show view.
        ShareDialog  shareDialog = new ShareDialog(null,this,invitePrensenterComp,filePath);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }

    @Override
    public void setViewData(ShopInfoEntity.DataBean.StoreBean data) {
        // The answer can come after the user has left the page, and Glide throws for a destroyed one.
        if (isDestroyed()){
            return;
        }
        this.data=data;
        // This callback and getShopInfoFailed hide the progress bar.
        loading_progressbar.setVisibility(View.INVISIBLE);
        // A failed load shows img_group_default_cover in the list's header image instead.
        RequestBuilder <Drawable>   requestBuilder=   Glide.with(this) .load( data.getStore_img())
                .error(R.drawable.img_group_default_cover) ;
        requestBuilder .into(lv.getHeaderImageView());
        shopName_tv.setText(data.getStore_name());
         String rag_quality_score = data.getRag_quality_score();//质量评分
        String rag_service_score = data.getRag_service_score();//服务评分
        // Scores arrive as strings. The rating is their mean: for example, 4.0 and 5.0 give 4.5.
        // A shop whose score is missing or not numeric (parseFloat throws) shows no stars.
        try {
            float rag_quality_score_f = Float.parseFloat(rag_quality_score);
            float rag_service_score_f = Float.parseFloat(rag_service_score);
            float raf = (rag_quality_score_f + rag_service_score_f) / 2;
            gradeBar.setRating(raf);
        } catch (NullPointerException | NumberFormatException e) {
            gradeBar.setRating(0);
        }

        // Price gets the "/人" (per person) suffix. The address joins getCity, getDist and
        // getAddress with no separator.
        price_tv.setText(data.getPprice()+"/人");
        address_tv.setText( data.getCity()+data.getDist()+data.getAddress());
        title_tv.setText(data.getStore_name());
    }

    @Override
    public void getShopInfoFailed(ErrEntity error) {
        loading_progressbar.setVisibility(View.INVISIBLE);
        // Shows the ErrEntity message as a long toast.
        ToastUtil.showLong(getApplicationContext(),error.getMsg());
    }

    @Override
    public void addAdapterList(List<CommodityEntity> list) {
        // Each entry holds up to two goods, as packed by ShopInfoPresenter.getGoodsdata.
        adapter.addList(list);

    }

    @Override
    public void getShareInfoSuccess(Object mssage) {
        shareFlag=false;
        // The cast matches what getShareInfo passes on code 0.
        ShopShareEntity  msg= (ShopShareEntity) mssage;
        ShopShareDialog  shareDialog = new ShopShareDialog(this,msg);
        shareDialog.showAtLocation((View) findViewById(R.id.show), Gravity.BOTTOM,0,0);
    }

    @Override
    public void getShareInfoFailed(Object error) {
        shareFlag=false;
        // An Exception from the network callback shows the generic "网络异常" (network error) toast.
        // Otherwise the object is the ShopShareEntity with a non-zero code, and its own message is
        // shown.
        if (error instanceof Exception){
            ToastUtil.showLong(getApplicationContext(),"网络异常");
        } else {
            ShopShareEntity  shopShareEntity= (ShopShareEntity) error;
            ToastUtil.showLong(getApplicationContext(),shopShareEntity.getMsg());
        }

    }

}
