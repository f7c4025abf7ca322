/*
 * Shows the goods a user has picked in ShoppingCartActivity as a RecyclerView list, one row per
 * GoodsTypeListBean, with name, total price, member price, count and a line of chosen options. The
 * constructor reads the stored "vip_info" JSON into an AccountModel, and its is_ck value decides
 * which of the two prices is struck through. Minus and add taps edit the bound item in place and
 * report it to the activity through remove or add, or open a spec dialog whose result replaces the
 * row in dataList. Each holder keeps the item and position from its last bindData call, and its
 * clicks act on that row.
 */
package com.welrarex.adapter;

import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.model.store.AccountModel;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.GsonUtils;
import com.welrarex.utils.PreferencesUtils;
import com.welrarex.utils.ToastUtil;
import com.welrarex.view.FoodSign2Dialog;
import com.welrarex.view.FoodSignMultiDialog;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private final static int FOOTERTYPE = 1;
    private LayoutInflater mInflater;
    private ShoppingCartActivity activity;
    private List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList;


    /**
     * The account is parsed once here, so a change to the stored "vip_info" shows in the price
     * styling only after a new adapter is built.
     */
    public SelectAdapter(ShoppingCartActivity activity, List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(activity);
        String userJSON = PreferencesUtils.getSharePreStr(activity, "vip_info");
        accountModel = GsonUtils.fromJson(userJSON, AccountModel.class);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows use their own position as view type; onCreateViewHolder ignores the type and
        // inflates the same layout for every row.
        if (position == dataList.size()) {
            return FOOTERTYPE;

        }
        return position;
    }

    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_selected_goods, parent, false);
        SelectAdapter.ViewHolder holder = new SelectAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectAdapter.ViewHolder holder, int position) {
        // bindData stores the item and position in the holder for later clicks, so positions must
        // still match dataList when a click or dialog submit arrives.
        holder.bindData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for the rows to
     * show the new list.
     */
    public void setDataList(List<GoodsModel.GoodslistBean.GoodsTypeListBean> dataList) {
        this.dataList = dataList;
    }

    public List<GoodsModel.GoodslistBean.GoodsTypeListBean> getDataList() {

        return dataList;
    }

    /**
     * Parsed in the constructor and read on every bind to pick which price gets the
     * strike-through.
     */
    private AccountModel accountModel;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * item and position are set by bindData and read by onClick and the dialog callbacks.
         */
        private GoodsModel.GoodslistBean.GoodsTypeListBean item;
        private int position;
        private TextView tvName;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvVipCost;
        private ImageView tvMinus;
        private ImageView tvAdd;
        private TextView tv_info;
        private TextView tv_info1;
        /**
         * Shown only under the last row.
         */
        private LinearLayout ll_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = ((TextView) itemView.findViewById(R.id.tvName));
            tvCost = ((TextView) itemView.findViewById(R.id.tvCost));
            tvCount = ((TextView) itemView.findViewById(R.id.count));
            tvMinus = ((ImageView) itemView.findViewById(R.id.tvMinus));
            tvAdd = ((ImageView) itemView.findViewById(R.id.tvAdd));
            tv_info = ((TextView) itemView.findViewById(R.id.tv_info));
            tv_info1 = ((TextView) itemView.findViewById(R.id.tv_info1));
            tvVipCost = ((TextView) itemView.findViewById(R.id.tvVipCost));
            ll_bottom = ((LinearLayout) itemView.findViewById(R.id.ll_bottom));
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvMinus:
                    if ("singleMeal".equals(item.getGoodesType())) {
                        // A plain single item has no recommendations and no specs. Its unit prices
                        // come straight from the orgPrice and memberPrice strings, multiplied by
                        // the new count.
                        if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)) {
                            item.setUserCount(item.getUserCount() - 1);
                            double orgPrice = Double.parseDouble(item.getOrgPrice());
                            double vipPrice = Double.parseDouble(item.getMemberPrice());
                            item.setUserVipPrice(multiply(vipPrice, item.getUserCount()));
                            item.setUserPrice(multiply(orgPrice, item.getUserCount()));
                        } else {
                            // Here the unit price is recovered by dividing the current totals by
                            // the current count, which must run before the decrement; e.g.
                            // userPrice 30.0 at count 3 gives 10.0, and after the decrement 10.0 ×
                            // 2 = 20.0. A count of 0 makes divide throw ArithmeticException.
                            double orgPrice = divide(item.getUserPrice(), item.getUserCount());
                            double vipPrice = divide(item.getUserVipPrice(), item.getUserCount());
                            item.setUserCount(item.getUserCount() - 1);
                            item.setUserPrice(multiply(orgPrice, item.getUserCount()));
                            item.setUserVipPrice(multiply(vipPrice, item.getUserCount()));
                        }

                    } else {
                        // Package rows only change the count; their prices live in packageObj and
                        // are not recomputed in this branch.
                        item.setUserCount(item.getUserCount() - 1);
                    }
                    // The edited item is the object bound from dataList, so the redraw shows the
                    // new count and totals, and the activity then receives that same object.
                    notifyDataSetChanged();
                    activity.remove(item, true);
                    break;
                case R.id.tvAdd:
                    if ("singleMeal".equals(item.getGoodesType())) {
                        if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)) {
                            // amount is the stock limit parsed as an int; e.g. with amount 5 and
                            // count 5, the tap is refused with a stock-shortage toast and nothing
                            // changes.
                            int amount = Integer.parseInt(item.getAmount());
                            if (item.getUserCount() + 1 > amount) {
                                ToastUtil.show(activity, "库存不足", Toast.LENGTH_SHORT);
                            } else {
                                item.setUserCount(item.getUserCount() + 1);
                                double orgPrice = Double.parseDouble(item.getOrgPrice());
                                double vipPrice = Double.parseDouble(item.getMemberPrice());
                                // Totals are rounded to 2 places half-even, unlike the unrounded
                                // multiply used on the minus path; e.g. memberPrice "9.9" at count
                                // 3 gives 29.70, stored as 29.7.
                                item.setUserVipPrice(new BigDecimal(vipPrice).multiply(new BigDecimal(item.getUserCount())).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                                item.setUserPrice(new BigDecimal(orgPrice).multiply(new BigDecimal(item.getUserCount())).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                                // Only a successful increment reaches the activity; this branch
                                // does not call notifyDataSetChanged itself.
                                activity.add(item, true);
                            }
                        } else {
                            // Items with specs or recommendations are edited in FoodSign2Dialog
                            // instead of incremented. The submitted goods replace the entry at
                            // this holder's position, so that position must still point at the
                            // same row when the dialog is submitted.
                            final FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(activity, R.style.MyDialog, item);
                            foodSign2Dialog.setListener(new FoodSign2Dialog.submitListener() {
                                @Override
                                public void onSubmitListener(GoodsModel.GoodslistBean.GoodsTypeListBean goods) {
                                    dataList.set(position, goods);
                                    notifyDataSetChanged();
                                    foodSign2Dialog.dismiss();
                                }
                            });
                            foodSign2Dialog.show();
                        }
                    } else {
                        // Package rows open FoodSignMultiDialog the same way; neither dialog path
                        // calls the activity's add.
                        final FoodSignMultiDialog foodSignMultiDialog = new FoodSignMultiDialog(activity, R.style.MyDialog, item);
                        foodSignMultiDialog.setListener(new FoodSignMultiDialog.submitListener() {
                            @Override
                            public void onSubmitListener(GoodsModel.GoodslistBean.GoodsTypeListBean goods) {
                                dataList.set(position, goods);
                                notifyDataSetChanged();
                                foodSignMultiDialog.dismiss();
                            }
                        });
                        foodSignMultiDialog.show();
                    }
                    break;
            }
        }

        public void bindData(GoodsModel.GoodslistBean.GoodsTypeListBean item, int position) {
            this.item = item;
            this.position = position;
            if (position == dataList.size() - 1) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            tvName.setText(item.getGoodsName());
            // Plain single items get the add icon; configurable single items and package rows get
            // the update icon, matching onClick, where those rows open a dialog.
            if ("singleMeal".equals(item.getGoodesType())) {
                if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)) {
                    tvAdd.setImageResource(R.mipmap.button_add);
                } else {
                    tvAdd.setImageResource(R.mipmap.icon_update);
                }
                // Prices print as a rounded double, so trailing zeros drop: 20.50 shows as "¥20.5
                // ".
                tvCost.setText("¥" + new BigDecimal(item.getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue() + " ");
                tvVipCost.setText("会员:¥" + new BigDecimal(item.getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                // When is_ck is "1", the normal price is struck through and the member price is
                // plain. Otherwise it is the reverse. Only the strike-through flag is changed, so
                // each branch sets it on one view and clears it on the other.
                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                    tvCost.getPaint().setFlags(tvCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvVipCost.getPaint().setFlags(tvVipCost.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvCost.getPaint().setFlags(tvCost.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvVipCost.getPaint().setFlags(tvVipCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                tvAdd.setImageResource(R.mipmap.icon_update);
                // Package rows take both totals from packageObj rather than from the item's own
                // price fields.
                tvCost.setText("¥" + new BigDecimal(item.getPackageObj().getUserPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue() + " ");
                tvVipCost.setText("会员:¥" + new BigDecimal(item.getPackageObj().getUserVipPrice()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
                if ("1".equals(String.valueOf(accountModel.getIs_ck()))) {
                    tvCost.getPaint().setFlags(tvCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvVipCost.getPaint().setFlags(tvVipCost.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvCost.getPaint().setFlags(tvCost.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvVipCost.getPaint().setFlags(tvVipCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
            tvCount.setText("" + item.getUserCount());
            // Both info lines are reset first because the loops below append to whatever text the
            // view already holds from an earlier bind.
            tv_info.setVisibility(View.VISIBLE);
            tv_info1.setText("");
            tv_info.setText("");
            if ("singleMeal".equals(item.getGoodesType())) {
                if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)) {
                    tv_info.setVisibility(View.GONE);
                } else {
                    // tv_info1 collects the chosen specs (isChoosed "Y") and tv_info collects
                    // recommended goods with a count above 0, each name followed by "/".
                    if (item.getSpecList() != null && item.getSpecList().size() > 0) {
                        for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : item.getSpecList()) {
                            for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean specTypeListBean : specListBean.getSpecTypeList()) {
                                if ("Y".equals(specTypeListBean.getIsChoosed())) {
                                    tv_info1.setText(tv_info1.getText().toString() + specTypeListBean.getSpecName() + "/");
                                }
                            }
                        }
                    }
                    if (item.getRecommendList() != null) {
                        for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendTypeListBean : item.getRecommendList().getRecommendTypeList()) {
                            if (recommendTypeListBean.getUserCount() > 0) {
                                tv_info.setText(tv_info.getText().toString() + recommendTypeListBean.getRecGoodsName() + "/");
                            }
                        }
                    }
                }
            } else {
                // Package rows list every default choice in each pack group in tv_info; tv_info1
                // stays empty and is hidden below.
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : item.getPackageObj().getPackType()) {
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : packTypeBean.getTypeGoodes()) {
                        if ("Y".equals(typeGoodesBean.getIsDefault())) {
                            tv_info.setText(tv_info.getText().toString() + typeGoodesBean.getGoodsName() + "/");
                        }
                    }
                }
            }
            // Drop the trailing "/" separator
            if (TextUtils.isEmpty(tv_info1.getText().toString())) {
                tv_info1.setVisibility(View.GONE);
            } else {
                tv_info1.setVisibility(View.VISIBLE);
                // E.g. "Large/Spicy/" becomes "Large/Spicy".
                tv_info1.setText(tv_info1.getText().toString().substring(0, tv_info1.getText().toString().length() - 1));
            }
            // tv_info is hidden when nothing was appended, such as a recommendation list with no
            // counted goods.
            if (TextUtils.isEmpty(tv_info.getText().toString())) {
                tv_info.setVisibility(View.GONE);
            } else {
                tv_info.setVisibility(View.VISIBLE);
                tv_info.setText(tv_info.getText().toString().substring(0, tv_info.getText().toString().length() - 1));
            }
        }
    }

    /**
     * The product is not rounded to cents, so minus-path totals can carry more decimals than the
     * add path's 2-place totals.
     */
    private double multiply(double price, int count) {
        return new BigDecimal(price).multiply(new BigDecimal(count)).doubleValue();
    }

    /**
     * DECIMAL64 limits the quotient to 16 significant digits with half-even rounding, so
     * non-terminating quotients such as 10 ÷ 3 succeed instead of throwing; a count of 0 still
     * throws ArithmeticException.
     */
    private double divide(double price, int count) {
        return new BigDecimal(price).divide(new BigDecimal(count), MathContext.DECIMAL64).doubleValue();
    }
}
