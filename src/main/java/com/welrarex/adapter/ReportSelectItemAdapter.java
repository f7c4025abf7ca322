/*
 * Lists the report templates available to pick from. Each row shows a preview drawable and a label
 * chosen by its tplId, plus a check icon on the selected row. selectPosition is one-based and
 * starts at 1, so the first row is selected until setSelect changes it. setSelect only stores the
 * value, so the list must be redrawn before the icon moves.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.R;
import com.welrarex.model.ReportCreateBean;

public class ReportSelectItemAdapter extends RecycleViewAdapter {
    private Context context;
    /**
     * One-based: the default 1 marks the row at position 0.
     */
    private int selectPosition = 1;
    public ReportSelectItemAdapter(Context context) {
        this.context = context;
    }

    public void setSelect(int position){
        selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ReportCreateBean reportCreateBean = (ReportCreateBean) getItem(position);
        ImageView itemBg = holder.findViewById(R.id.item_bg);
        TextView introduce = holder.findViewById(R.id.text_introduce);
        ImageView selected = holder.findViewById(R.id.select_icon);
        // Example: after setSelect(3) the row at position 2 shows the icon; setSelect(0) marks no
        // row.
        if (position == selectPosition-1){
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.GONE);
        }
        // FIT_XY stretches the preview to fill the view, ignoring its aspect ratio.
        itemBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // A tplId outside 1 to 7 leaves the label and image from whatever item this row last
        // showed.
        switch (reportCreateBean.getReportPreBean().getTplId()){
            case 1:
                introduce.setText("封面");
                itemBg.setImageResource(R.drawable.acnv_report_template_0);
                break;
            case 2:
                introduce.setText("左图与文本");
                itemBg.setImageResource(R.drawable.acnv_report_template_1);
                break;
            case 3:
                introduce.setText("右图与文本");
                itemBg.setImageResource(R.drawable.acnv_report_template_2);
                break;
            case 4:
                introduce.setText("图片2联");
                itemBg.setImageResource(R.drawable.acnv_report_template_3);
                break;
            case 5:
                introduce.setText("上图下文");
                itemBg.setImageResource(R.drawable.acnv_report_template_4);
                break;
            case 6:
                introduce.setText("全屏图片");
                itemBg.setImageResource(R.drawable.acnv_report_template_5);
                break;
            case 7:
                introduce.setText("纯文本");
                itemBg.setImageResource(R.drawable.acnv_report_template_6);
                break;
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.acnv_add_template_item;
    }
}
