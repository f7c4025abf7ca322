/*
 * Shows one order line for a goods item (name, quantity, chosen specs or package contents, plus
 * and minus buttons) and keeps the item's count and price totals in step with the shown quantity.
 * setData binds the item, and both click handlers then read and change that bound item, so it must
 * run before either button is tapped. Plus on a plain single meal raises the count in place after
 * a stock check. For a single meal with specs or recommendations, and for any other goods type,
 * plus opens a dialog whose returned item replaces the bound one. Every change is reported through
 * the listener.
 */
package com.welrarex.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.store.GoodsModel;
import com.welrarex.utils.ToastUtil;

import java.math.BigDecimal;

public class PlaceOrederView extends LinearLayout {

    private View rootView;
    private LayoutInflater inflater;
    private TextView tvMinus;
    private TextView count;
    private TextView tvAdd;
    private TextView tvName;
    private TextView tv_info;
    private TextView tv_info1;
    /**
     * Receives each change: code 100 with the updated item, or -1 with null when minus is tapped
     * at a quantity below 2.
     */
    private moneyAddAndRemoveListener listener;

    public void setListener(moneyAddAndRemoveListener listener) {
        this.listener = listener;
    }

    public interface moneyAddAndRemoveListener {
        void moneyAddAndRemoveListener(int num, GoodsModel.GoodslistBean.GoodsTypeListBean data);
    }

    public PlaceOrederView(Context context) {
        super(context);
        initView(context);
    }

    public PlaceOrederView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaceOrederView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlaceOrederView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Kept for the toast, drawables and dialogs created inside the click handlers.
     */
    private Context mContext;
    /**
     * Replaced by setData and by the item a dialog returns, and changed in place by both buttons.
     */
    private GoodsModel.GoodslistBean.GoodsTypeListBean mData;

    /**
     * Every constructor ends here, so each view inflates its layout and wires both click handlers
     * once.
     */
    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below find them.
        rootView = inflater.inflate(R.layout.layout_oreder_item, this);
        tvName = rootView.findViewById(R.id.tvName);
        tvMinus = rootView.findViewById(R.id.tvMinus);
        count = rootView.findViewById(R.id.count);
        tvAdd = rootView.findViewById(R.id.tvAdd);
        tv_info = rootView.findViewById(R.id.tv_info);
        tv_info1 = rootView.findViewById(R.id.tv_info1);
        tvAdd.setOnClickListener(v -> {
            if ("singleMeal".equals(mData.getGoodesType())) {
                // With no recommendation list and an absent or empty spec list there is nothing to
                // choose, so the count is raised directly.
                if (mData.getRecommendList() == null && (mData.getSpecList() == null || mData.getSpecList().size() < 1)) {//直接点加
                    // The stock figure arrives as a string; with amount 3 and userCount 3 the next
                    // tap would make 4, so it is refused with a toast.
                    int amount = Integer.parseInt(mData.getAmount());
                    if (mData.getUserCount() + 1 > amount) {
                        ToastUtil.show(mContext, "库存不足", 0);
                    } else {
                        tvAdd.setBackground(mContext.getResources().getDrawable(R.mipmap.button_add));
                        // The new count is read from the shown text, not from userCount; setData
                        // writes userCount into that text so the two start equal.
                        int size = Integer.valueOf(count.getText().toString());
                        mData.setUserCount(size + 1);
                        Double orgPrice = Double.parseDouble(mData.getOrgPrice());
                        Double vipPrice = Double.parseDouble(mData.getMemberPrice());
                        // Totals are count times unit price, e.g. 3 items at orgPrice "12.5" give
                        // userPrice 37.5; the member total is built the same way.
                        mData.setUserPrice(mData.getUserCount() * (orgPrice));
                        mData.setUserVipPrice(mData.getUserCount() * (vipPrice));
                        count.setText(String.valueOf(size + 1));
                        listener.moneyAddAndRemoveListener(100, mData);
                    }
                } else {//点弹窗
                    // The dialog's result replaces mData and is passed on, but the shown count and
                    // spec lines change only when setData runs again.
                    FoodSign2Dialog foodSign2Dialog = new FoodSign2Dialog(mContext, R.style.MyDialog, mData);
                    foodSign2Dialog.setListener((GoodsModel.GoodslistBean.GoodsTypeListBean data) -> {
                                mData = data;
                                listener.moneyAddAndRemoveListener(100, data);
                                foodSign2Dialog.dismiss();
                            }
                    );
                    foodSign2Dialog.show();
                }
            } else {
                // Goods that are not single meals always go through the multi-choice dialog,
                // whatever their lists hold.
                FoodSignMultiDialog foodSignMultiDialog = new FoodSignMultiDialog(mContext, R.style.MyDialog, mData);
                foodSignMultiDialog.setListener((GoodsModel.GoodslistBean.GoodsTypeListBean data) -> {
                            mData = data;
                            listener.moneyAddAndRemoveListener(100, data);
                            foodSignMultiDialog.dismiss();
                        }
                );
                foodSignMultiDialog.show();
            }
        });

        tvMinus.setOnClickListener(v -> {
                    int size = Integer.valueOf(count.getText().toString());
                    // At a quantity of 1 or less nothing is decremented here; the listener gets -1
                    // and null instead.
                    if (size < 2) {
                        listener.moneyAddAndRemoveListener(-1, null);
                    } else {
                        count.setText(String.valueOf(size - 1));
                        // This local int shadows the count field, so count in the following lines
                        // is a number, not the TextView.
                        int count = mData.getUserCount() - 1;
                        // The unit price is recovered from the current total before the count
                        // drops, rounded half-even to two places, e.g. userPrice 37.5 over 3 gives
                        // 12.50.
                        double orgPrice1 = new BigDecimal(mData.getUserPrice()).divide(new BigDecimal(mData.getUserCount()), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                        double vipPrice1 = new BigDecimal(mData.getUserVipPrice()).divide(new BigDecimal(mData.getUserCount()), 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                        mData.setUserCount(count);
                        // Totals are rebuilt as new count times recovered unit price, so with 2
                        // left userPrice becomes 25.0, carrying any earlier rounding forward.
                        mData.setUserPrice((new BigDecimal(mData.getUserCount()).multiply(new BigDecimal(orgPrice1)).doubleValue()));
                        mData.setUserVipPrice((new BigDecimal(mData.getUserCount()).multiply(new BigDecimal(vipPrice1)).doubleValue()));
                        listener.moneyAddAndRemoveListener(100, mData);
                    }
                }
        );
    }

    /**
     * Shows the count and name, picks the plus icon by whether a plus tap opens a dialog, then
     * fills the spec and content lines.
     */
    public void setData(GoodsModel.GoodslistBean.GoodsTypeListBean data) {
        mData = data;
        count.setText(String.valueOf(data.getUserCount()));
        tvName.setText(data.getGoodsName());
        if ("singleMeal".equals(data.getGoodesType())) {
            if (data.getRecommendList() == null && (data.getSpecList() == null || data.getSpecList().size() < 1)) {
                // The add icon marks items whose plus tap changes the count directly; the update
                // icon marks those that open a dialog.
                tvAdd.setBackground(mContext.getResources().getDrawable(R.mipmap.button_add));
            } else
                tvAdd.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_update));
        } else {
            tvAdd.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_update));
        }
        setSpec(data);
    }

    /**
     * Builds two summary lines: tv_info1 lists chosen spec options, tv_info lists picked
     * recommendations or a package's default goods, each entry followed by "/".
     */
    private void setSpec(GoodsModel.GoodslistBean.GoodsTypeListBean item) {
        // Both lines are built by appending, so text left from an earlier item would otherwise
        // remain.
        tv_info.setText("");
        tv_info1.setText("");
        if ("singleMeal".equals(item.getGoodesType())) {
            if (item.getRecommendList() == null && (item.getSpecList() == null || item.getSpecList().size() < 1)) {
                tv_info.setVisibility(GONE);
            } else {
                if (item.getSpecList() != null && item.getSpecList().size() > 0) {
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean specListBean : item.getSpecList()) {
                        // Only options marked "Y" as chosen are listed; chosen "Large" and "Hot"
                        // build "Large/Hot/" until the trailing slash is cut below.
                        for (GoodsModel.GoodslistBean.GoodsTypeListBean.SpecListBean.SpecTypeListBean specTypeListBean : specListBean.getSpecTypeList()) {
                            if ("Y".equals(specTypeListBean.getIsChoosed())) {
                                tv_info1.setText(tv_info1.getText().toString() + specTypeListBean.getSpecName() + "/");
                            }
                        }
                    }
                }
                if (item.getRecommendList() != null) {
                    for (GoodsModel.GoodslistBean.GoodsTypeListBean.RecommendListBean.RecommendTypeListBean recommendTypeListBean : item.getRecommendList().getRecommendTypeList()) {
                        // A recommended goods is listed only if at least one of it was picked.
                        if (recommendTypeListBean.getUserCount() > 0) {
                            tv_info.setText(tv_info.getText().toString() + recommendTypeListBean.getRecGoodsName() + "/");
                        }
                    }
                }
            }
        } else {
            // For package goods every goods marked "Y" as default across all package types is
            // listed, and the spec line stays empty.
            for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean packTypeBean : item.getPackageObj().getPackType()) {
                for (GoodsModel.GoodslistBean.GoodsTypeListBean.PackageObjBean.PackTypeBean.TypeGoodesBean typeGoodesBean : packTypeBean.getTypeGoodes()) {
                    if ("Y".equals(typeGoodesBean.getIsDefault())) {
                        tv_info.setText(tv_info.getText().toString() + typeGoodesBean.getGoodsName()+"/");
                    }
                }
            }
        }
        // An empty line is hidden; otherwise its last character, the trailing "/", is cut, so
        // "A/B/" shows as "A/B".
        if (TextUtils.isEmpty(tv_info1.getText().toString())) {
            tv_info1.setVisibility(GONE);
        } else {
            tv_info1.setVisibility(VISIBLE);
            tv_info1.setText(tv_info1.getText().toString().substring(0, tv_info1.getText().toString().length() - 1));
        }
        // Same rule for the second line: hide when empty, else drop the trailing "/".
        if(TextUtils.isEmpty(tv_info.getText().toString())) {
            tv_info.setVisibility(GONE);
        } else {
            tv_info.setVisibility(VISIBLE);
            tv_info.setText(tv_info.getText().toString().substring(0, tv_info.getText().toString().length() - 1));
        }
    }
}
