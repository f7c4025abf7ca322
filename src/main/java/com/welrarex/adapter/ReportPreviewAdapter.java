/*
 * Renders a report preview in which each item uses one of seven templates, identified by tplId 1
 * to 7. getItemViewType returns the tplId, and getItemLayout maps the values 1 to 7 to the
 * template layouts. onBindData fills the title and content fields and the picture areas that
 * template's layout contains. setLayoutBg loads a picture into a picture area's background,
 * preferring the local path over the remote URL. It tags each area so that only the most recent
 * request for that area may set its background.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.welrarex.R;
import com.welrarex.model.ReportPreBean;
import com.welrarex.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ReportPreviewAdapter extends RecycleViewAdapter {
    private Context context;
    public ReportPreviewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The template id is the view type, so a holder built for one template is only reused for
     * items of the same template.
     */
    @Override
    public int getItemViewType(int position) {
        ReportPreBean reportPreBean = (ReportPreBean) getItem(position);
        return reportPreBean.getTplId();
    }


    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ReportPreBean reportPreBean = (ReportPreBean) getItem(position);
        // These start null because each case below looks up only the view ids that belong to its
        // own template.
        RelativeLayout tem_add_rl = null;
        RelativeLayout tem_add_rl_l = null;
        RelativeLayout tem_add_rl_r = null;
        EditText title;
        EditText introduction;
        // Templates 1 and 7 have text only, 6 has one picture only, and 4 has two pictures and no
        // text. Templates 2, 3 and 5 have both text and one picture. A tplId outside 1 to 7 binds
        // nothing.
        switch (reportPreBean.getTplId()){
            case 1:
                title = holder.findViewById(R.id.t0_ed_title);
                introduction = holder.findViewById(R.id.t0_ed_name);
                title.setText(reportPreBean.getTitle());
                introduction.setText(reportPreBean.getContent());
                break;
            case 2:
                title = holder.findViewById(R.id.t1_ed_title);
                introduction = holder.findViewById(R.id.t1_ed_name);
                title.setText(reportPreBean.getTitle());
                introduction.setText(reportPreBean.getContent());
                tem_add_rl = holder.findViewById(R.id.tem1_add_rl);
                setLayoutBg(reportPreBean.getTem_localpath1(),reportPreBean.getUrl1(), tem_add_rl);
                break;
            case 3:
                title = holder.findViewById(R.id.t2_ed_title);
                introduction = holder.findViewById(R.id.t2_ed_name);
                title.setText(reportPreBean.getTitle());
                introduction.setText(reportPreBean.getContent());
                tem_add_rl = holder.findViewById(R.id.tem2_add_rl);
                setLayoutBg(reportPreBean.getTem_localpath1(),reportPreBean.getUrl1(), tem_add_rl);
                break;
            case 4:
                tem_add_rl_l = holder.findViewById(R.id.tem3_add_rl_l);
                tem_add_rl_r = holder.findViewById(R.id.tem3_add_rl_r);
                setLayoutBg(reportPreBean.getTem_localpath1(),reportPreBean.getUrl1(), tem_add_rl_l);
                setLayoutBg(reportPreBean.getTem_localpath2(),reportPreBean.getUrl2(), tem_add_rl_r);
                break;
            case 5:
                tem_add_rl = holder.findViewById(R.id.tem4_add_rl);
                setLayoutBg(reportPreBean.getTem_localpath1(),reportPreBean.getUrl1(),tem_add_rl);
                title = holder.findViewById(R.id.t4_ed_title);
                introduction = holder.findViewById(R.id.t4_ed_name);
                title.setText(reportPreBean.getTitle());
                introduction.setText(reportPreBean.getContent());
                break;
            case 6:
                tem_add_rl = holder.findViewById(R.id.tem5_add_rl);
                setLayoutBg(reportPreBean.getTem_localpath1(),reportPreBean.getUrl1(), tem_add_rl);
                break;
            case 7:
                title = holder.findViewById(R.id.t6_ed_title);
                introduction = holder.findViewById(R.id.t6_ed_name);
                title.setText(reportPreBean.getTitle());
                introduction.setText(reportPreBean.getContent());
                break;
        }
    }

    /**
     * The local path wins when it is non-empty. For example, an empty localPath with a remote URL
     * loads the URL, and when both are null or empty the group is hidden and no load starts.
     */
    private void setLayoutBg(String localPath, String remotePath, final ViewGroup viewGroup){
        if (TextUtils.isEmpty(localPath)){
            // The ternary turns a null remote path into an empty string, so the check below hides
            // the group.
            localPath = TextUtils.isEmpty(remotePath) ? "" : remotePath;
        }
        if (TextUtils.isEmpty(localPath)){
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
        // The tag holds a one-element Drawable array. Its element is the background the group had
        // before any picture was loaded, and the array instance itself identifies the latest
        // request.
        Object previous = viewGroup.getTag();
        // On a later bind the stored original background is reused instead of the current one,
        // which may be a bitmap from an earlier item. Only on the first bind does the group's own
        // background become the default.
        final Drawable defaultBg = previous instanceof Drawable[] ? ((Drawable[]) previous)[0] : viewGroup.getBackground();
        final Drawable[] token = {defaultBg};
        viewGroup.setTag(token);
        // The default is restored at once so the previous item's bitmap does not show while the
        // new one loads.
        viewGroup.setBackground(defaultBg);
        // The bitmap arrives asynchronously and becomes the group's background. On failure only a
        // log line is written and the group keeps its default background.
        Glide.with(context).asBitmap()
                .centerCrop()
                .load(localPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        LogUtil.log("onResourceReady");
                        // The identity comparison drops bitmaps from older requests. If another
                        // setLayoutBg call on this group has replaced the tag since this load
                        // started, this result belongs to a previous item.
                        if (viewGroup.getTag() != token) {
                            return;
                        }
                        viewGroup.setBackground(new BitmapDrawable(context.getResources(), resource));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        LogUtil.log("onLoadFailed ");
                    }
                });
    }

    /**
     * The values 1 to 7 map to acnv_template0 through acnv_template6, an offset of one. Any other
     * value returns 0.
     */
    @Override
    public int getItemLayout(int position) {
        switch (position){
            case 1:
                return R.layout.acnv_template0;
            case 2:
                return R.layout.acnv_template1;
            case 3:
                return R.layout.acnv_template2;
            case 4:
                return R.layout.acnv_template3;
            case 5:
                return R.layout.acnv_template4;
            case 6:
                return R.layout.acnv_template5;
            case 7:
                return R.layout.acnv_template6;
            default:
                return 0;
        }
    }

}
