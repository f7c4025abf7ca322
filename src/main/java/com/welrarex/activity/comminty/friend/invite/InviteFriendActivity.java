/*
 * Shows invite posters in a pager and saves the poster on the current page to external storage.
 * Each poster is a server picture combined with a QR code of the poster URL and the user's avatar.
 * initData sets up the share dialog and the pager's look, creates the presenter, which sets itself
 * through setPresenter, and asks it for poster data. showPosterData builds one QR bitmap and the
 * adapter, and until then adapter is null, which the click handling checks. The arrows move the
 * pager within its bounds, and the share button composes and writes the shown poster.
 */
package com.welrarex.activity.comminty.friend.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrarex.R;
import com.welrarex.activity.home.invite.presenter.VipInvitePresenterComp;
import com.welrarex.activity.newbase.BaseActivity;
import com.welrarex.model.community.PosterModel;
import com.welrarex.utils.ToastUtil;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.ZXingCodeUtils;
import com.welrarex.utils.album.ImageUtils;
import com.welrarex.view.dialog.ShareDialog;

import java.io.IOException;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements InviteFriendContract.View {


    @BindView(R.id.invite_left_img)
    ImageView inviteLeftImg;
    @BindView(R.id.invite_pager)
    ViewPager invitePager;
    @BindView(R.id.invite_right_img)
    ImageView inviteRightImg;
    @BindView(R.id.invite_share_tv)
    Button inviteShareTv;
    private InviteFriendContract.Presenter presenter;
    private ShareDialog shareDialog;
    /**
     * Null until showPosterData runs, and replaced each time it runs.
     */
    private InviteFriendAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setActionBarTitle("邀请好友");
        showRightBtn(R.drawable.brand_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareDialog is assigned later in this method, before any click can reach this
                // listener.
                shareDialog.showAtLocation(InviteFriendActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        showBackBtn();


        // The share dialog gets a presenter for the current user's uid.
        VipInvitePresenterComp comp = new VipInvitePresenterComp(this, UserManager.getInstance().getUserUid());
        shareDialog = new ShareDialog(this, comp);

        //设置缩放与透明度
        invitePager.setPageTransformer(false, new ScaleTransformer());
        // Keeps up to three pages on each side attached, so the scaled neighbours stay in view.
        invitePager.setOffscreenPageLimit(3);
        // A negative margin of dimen_20_dip pulls the neighbouring pages inward so they peek in
        // beside the current one.
        int pageMargin = (int) -getResources().getDimension(R.dimen.dimen_20_dip);
        invitePager.setPageMargin(pageMargin);

        // The constructor sets presenter, so it must come before the load call below.
        new InviteFriendPresenter(this);

        presenter.loadPosterData();

    }



    @Override
    protected int initLayout() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void setPresenter(InviteFriendContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShort(this, message);
    }

    @Override
    public void showPosterData(PosterModel model) {

        // The QR code's side length comes from dimen_140_dip, and this one bitmap is shared by
        // every page.
        Bitmap hasIconBitmap = ZXingCodeUtils.getInstance(this).createCodeWithoutIcon(
                (int) getResources().getDimension(R.dimen.dimen_140_dip),
                model.getPoster_url());
        adapter = new InviteFriendAdapter(this, hasIconBitmap, model.getPoster_imgs());
        invitePager.setAdapter(adapter);


    }


    @OnClick({R.id.invite_left_img, R.id.invite_right_img, R.id.invite_share_tv, 2131232166})
    public void onViewClicked(View view) {
        // Read once before the switch and used by every branch.
        int currentItem = invitePager.getCurrentItem();
        switch (view.getId()) {
            case R.id.invite_left_img:
                // Left steps back unless already on the first page; for example, page 2 goes to 1
                // and page 0 stays.
                if (currentItem != 0) {
                    if(adapter != null && adapter.getCount()>0){
                        invitePager.setCurrentItem(currentItem - 1);

                    }
                }

                break;
            case R.id.invite_right_img:

                // Right steps forward only below the last index; with four posters, page 3 stays
                // where it is.
                if (adapter != null && currentItem < (adapter.getCount() -1)) {
                    if(adapter.getCount()>0){
                        invitePager.setCurrentItem(currentItem + 1);

                    }
                }

                break;
            case R.id.invite_share_tv:
                if(adapter == null){
                    ToastUtil.showShort(this,"图片还未加载出来，请稍后再试");
                    return;
                }
                // Loading is shown while the poster is built and written, and every exit below
                // turns it off.
                enableLoading(true);

                Bitmap bitmap = adapter.getPosterBitmap(currentItem);
                // Null when there is no poster page or its pictures have not loaded.
                if (bitmap == null) {
                    enableLoading(false);
                    ToastUtil.showShort(this,"图片还未加载出来，请稍后再试");
                    return;
                }

                // The current time is appended so that saving the same poster twice gives two
                // different file names.
                String md5 = ImageUtils.md5ForBitmap(bitmap)+System.currentTimeMillis();
                // The file is written to a "welrarex/路上" folder under the external storage root.
                String path = Environment.getExternalStorageDirectory() + "/welrarex/路上/"+md5+".jpeg";

                try {
                    ImageUtils.saveImageToSD(this, path, bitmap, 100);
                    ToastUtil.showShort(this, "保存成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(this, "保存失败");
                } finally {
                    // Runs whether the save succeeded or failed: it hides loading and recycles the
                    // composed bitmap.
                    enableLoading(false);
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                    }
                }

                break;
        }
    }
}
