/*
 * Binds machine goods to status rows showing name, selling and member prices, an
 * actual-over-distribution count, a sold-out badge and an image. Machine-level prices win over
 * general ones, and missing values display as blank or zero. The whole binding sits in one try
 * block, so an exception at any step skips the steps after it, including the image load.
 */
package com.welrarex.adapter.machine;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.model.machine.MachineGoodsListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MachineStatusGoodsListAdapter extends BaseQuickAdapter<MachineGoodsListBean, BaseViewHolder> {
    /**
     * Passed to Glide.with for each row's image.
     */
    private Context context;

    public MachineStatusGoodsListAdapter(Context context, @Nullable List<MachineGoodsListBean> data) {
        super(R.layout.item_machine_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MachineGoodsListBean item) {

        try {
            // A null name leaves the previous text in the view.
            if (item.getGoodName() != null) {
                helper.setText(R.id.tv_item_machine_order_name, "" + item.getGoodName());
            }
            // The machine-specific selling price takes precedence and the general selling price is
            // the fallback. With neither, the text is cleared.
            if (item.getMachineSellingPrice() != null) {
                // Prices are printed as delivered, between the label and the yuan suffix, with no
                // decimal formatting.
                helper.setText(R.id.tv_item_machine_order_sale, "售价:" + item.getMachineSellingPrice() + "元");
            } else {
                if (item.getSellingPrice() != null) {
                    helper.setText(R.id.tv_item_machine_order_sale, "售价:" + item.getSellingPrice() + "元");

                } else {
                    helper.setText(R.id.tv_item_machine_order_sale, "");
                }
            }
            // The member price follows the same order: machine member price first, then the
            // general member price, else cleared.
            if (item.getMachineMemberPrice() != null) {
                helper.setText(R.id.tv_item_machine_order_member_price, "会员价:" + item.getMachineMemberPrice() + "元");
            } else {
                if (item.getMemberPrice() != null) {
                    helper.setText(R.id.tv_item_machine_order_member_price, "会员价:" + item.getMemberPrice() + "元");

                } else {
                    helper.setText(R.id.tv_item_machine_order_member_price, "");
                }
            }
            // The count text is actual over distribution, with 0 for any null side. Actual 3 and
            // distribution 10 give 3/10, a missing actual gives 0/10, and both missing give 0/0.
            if (item.getReality() != null) {
                if (item.getDistribution() != null) {
                    helper.setText(R.id.tv_item_machine_order_num, item.getReality() + "/" + item.getDistribution());
                } else {
                    helper.setText(R.id.tv_item_machine_order_num, item.getReality() + "/" + "0");
                }

            } else {
                if (item.getDistribution() != null) {
                    helper.setText(R.id.tv_item_machine_order_num, "0/" + item.getDistribution());
                } else {
                    helper.setText(R.id.tv_item_machine_order_num, "0/0");
                }
            }
            // The sold-out badge shows only when the actual count parses to 0, and a null count
            // hides it.
            if (item.getReality() != null) {
                // The value is turned into text and parsed, so text that is not an integer throws,
                // and the outer catch then skips the image load.
                int real = Integer.parseInt(item.getReality() + "");
                if (real == 0) {
                    helper.setVisible(R.id.tv_sold_out, true);
                } else {
                    helper.setVisible(R.id.tv_sold_out, false);

                }
            } else {
                helper.setVisible(R.id.tv_sold_out, false);
            }
            ImageView imageView = helper.getView(R.id.iv_machine_status);
            // Without a list image, the row shows the default image.
            Glide.with(context).load(item.getListImg()).error(R.drawable.img_shop_banner_default).into(imageView);
        } catch (Exception e) {

        }
    }
}
