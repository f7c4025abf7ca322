/*
 * Shows a merchant header (portrait and nickname) above a list of info entries, each with an
 * image, a title and content. Header data may arrive before or after the header row is bound.
 * setTitleData stores it in mTitleData and fills whichever header views are already captured.
 * onBindHeader captures those views and then replays the stored data. Item rows bind on their own
 * from getItem.
 */
package com.welrarex.adapter.shop;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrarex.R;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.RecyclerViewHeaderAdapter;
import com.welrarex.model.shop.BusinessInfoModel;
import com.welrarex.utils.GlideUtils;

/*
 * 描述： 商家信息
 * */
public class BusinessInfoAdapter extends RecyclerViewHeaderAdapter {

    private ImageView mTitleIcon;
    private TextView mTitleName;
    /**
     * Holds the last header data set, so a later header bind can apply it again. It stays null
     * until setTitleData is first called.
     */
    private BusinessInfoModel mTitleData;
    private FragmentActivity mActivity;
    public BusinessInfoAdapter(FragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void onBindItem(int position, ItemViewHolder holder) {
        BusinessInfoModel.ContentResultBean content= (BusinessInfoModel.ContentResultBean) getItem(position);
        ImageView icon= (ImageView) holder.findViewById(R.id.iv_item_img);
        TextView title= (TextView) holder.findViewById(R.id.tv_item_title);
        TextView con= (TextView) holder.findViewById(R.id.tv_item_content);
        // Item images go through the shop image loader, using the activity passed to the
        // constructor.
        GlideUtils.loadImage_shop(content.getTitle_image_path(),mActivity,icon);
        title.setText(content.getTitle());
        con.setText(content.getContent());
    }

    @Override
    protected void onBindHeader(ItemViewHolder holder) {
        mTitleIcon = (ImageView) holder.findViewById(R.id.iv_business_icon);
        mTitleName = (TextView) holder.findViewById(R.id.tv_business_title);
        if (mTitleData != null) {
            setTitleData(mTitleData);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_shop_business_info;
    }
    //刷新头部数据
    public void setTitleData(BusinessInfoModel data){
        mTitleData = data;
        //设置图标
        if(mTitleIcon != null){
            // If setTitleData runs before the header is bound, the data is kept and applied
            // when the header binds.
            GlideUtils.loadImage_shop(data.getHead_portrait(),mActivity,mTitleIcon);
        }
        //设置名字
        if(mTitleName != null){
            mTitleName.setText(data.getNickname());
        }
    }
}
