/*
 * Lays out a goods item's spec groups as one flat RecyclerView list. Each group adds a header row
 * with its spec name, followed by one selectable row per spec item, so the row count is the sum of
 * (items + 1) over all groups. Every position is mapped back to its group by walking the groups in
 * order and summing the sizes of earlier groups; type, title, content and reset lookups all use
 * this same arithmetic. Tapping an item clears the flags of its own group, marks the item, redraws
 * every row and reports the item id to the registered listener.
 */
package com.welrarex.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.shop.GoodsInfoModel;

import java.util.List;

public class ProductAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; each group's getSpec_item_result() is read again on every lookup and its
     * size() is taken directly.
     */
    private final List<GoodsInfoModel.SpecListBean> mLists;
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder gives any type other than
     * contentTag the header layout.
     */
    private final int titleTag = 0;
    private final int contentTag = 1;
    private OnMyItemClickListener mListener;

    public ProductAttrAdapter(List<GoodsInfoModel.SpecListBean> list) {
        this.mLists = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == contentTag) {
            holder = new ContentViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_shop_product_attr_content, parent, false));
        } else {
            holder = new TitleViewHolder(LayoutInflater.from(LSApplication.getInstance()).inflate(R.layout.item_shop_product_attr_header, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Group i's header sits at i + count, where count is the number of items in earlier
        // groups. With group sizes 2 and 3, the headers are at 0 and 3 and the items fill 1-2 and
        // 4-6.
        int count = 0;
        for (int i = 0; i < mLists.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> contents = mLists.get(i).getSpec_item_result();
            if (position == (i + count)) {
                return titleTag;
            }
            int contentsCount = contents.size();
            count += contentsCount;
        }
        // Any position that matches no header is treated as an item row.
        return contentTag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (contentTag == viewType) {
            final GoodsInfoModel.SpecListBean.SpecItemResultBean content = getContentDateByPosition(position);
            if (content == null) {
                return;
            }
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.btnContent.setText(content.getItem());
            if (content.getIsSelect()) {
                contentHolder.btnContent.setSelected(true);
            } else {
                contentHolder.btnContent.setSelected(false);
            }
            contentHolder.btnContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消其它item的勾选，勾选自己，通知商品信息activity联动修改商品数值信息
                    resetBtnState(position);
                    content.setIsSelect(true);
                    // A full refresh is needed because the deselected siblings are other rows;
                    // rebinding reads each flag back into setSelected.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onItemData(content.getItem_id());
                    }
                }
            });
        } else {
            String titleName = getTitleNameByPosition(position);
            // A null name means the position did not land on a header, so the row is left unbound.
            if (titleName == null) {
                return;
            }
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.tvTitle.setText(titleName);
        }
    }

    private void resetBtnState(int position) {
        int count = 0;
        for (int i = 0; i < mLists.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> contents = mLists.get(i).getSpec_item_result();
            // position - count - (i + 1) is the index inside group i; while it is at least the
            // group size, the position lies in a later group. With sizes 2 and 3 and position 5:
            // group 0 gives 5-0-1 = 4 ≥ 2, group 1 gives 5-2-2 = 1, so group 1 is reset.
            if ((position - count - (i + 1)) >= contents.size()) {
                count += contents.size();
                continue;
            }
            // Only the clicked item's group is cleared, so selections in other groups stay as they
            // are.
            for (int j = 0; j < contents.size(); j++) {
                contents.get(j).setIsSelect(false);
            }
            return;
        }
    }

    /**
     * 获取title的内容
     */
    private String getTitleNameByPosition(int position) {
        String contentDate = null;
        int count = 0;
        // Position 0 is the first group's header in every layout, so it is answered without
        // walking the groups.
        if (position == 0) {
            return mLists.get(0).getSpec_name();
        }
        for (int i = 0; i < mLists.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> contents = mLists.get(i).getSpec_item_result();
            if (position == (i + count)) {
                contentDate = mLists.get(i).getSpec_name();
                break;
            }
            int contentsCount = contents.size();
            count += contentsCount;
        }
        return contentDate;
    }

    private GoodsInfoModel.SpecListBean.SpecItemResultBean getContentDateByPosition(int position) {
        GoodsInfoModel.SpecListBean.SpecItemResultBean contentDate = null;
        int count = 0;
        for (int i = 0; i < mLists.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> contents = mLists.get(i).getSpec_item_result();
            // Index within group i after skipping the earlier items (count) and the i + 1 headers
            // up to and including this group's own. With sizes 2 and 3 and position 4: 4-0-1 = 3
            // is past group 0, then 4-2-2 = 0 is the first item of group 1.
            int position_content = position - count - (i + 1);
            if (position_content < contents.size()) {
                return contents.get(position_content);
            }
            int contentsCount = contents.size();
            count += contentsCount;
        }
        // Null only when the position lies past the last item; onBindViewHolder then skips the
        // row.
        return contentDate;
    }

    @Override
    public int getItemCount() {
        if (mLists == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < mLists.size(); i++) {
            List<GoodsInfoModel.SpecListBean.SpecItemResultBean> contents = mLists.get(i).getSpec_item_result();
            // The extra one counts each group's header row.
            count += contents.size() + 1;
        }
        return count;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        RadioButton btnContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            btnContent = itemView.findViewById(R.id.btn_content);
        }
    }

    /**
     * Receives the item_id of the spec item just tapped.
     */
    public interface OnMyItemClickListener {
        void onItemData(String item_id);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener mListener) {
        this.mListener = mListener;
    }
}
