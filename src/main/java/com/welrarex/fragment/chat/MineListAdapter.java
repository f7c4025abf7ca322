/*
 * Drives a recycler list whose first row, when enabled, is a header holding an image banner and a
 * paged grid of menu entries, and whose other rows each show one entry's name, note, time, avatar
 * and unread count. The header grid reads the list given to the constructor, while the plain rows
 * read the base adapter's list. Tapping a grid entry either opens a screen chosen from the entry's
 * fields or, when the entry has several children, replaces the row list with them. The current
 * page and the banner data are kept in fields so they survive each rebind of the header.
 */
package com.welrarex.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrarex.R;
import com.welrarex.activity.HeadDetailActivity;
import com.welrarex.activity.MineDetailActivity;
import com.welrarex.activity.attendance.AttendanceActivity;
import com.welrarex.activity.attendance.LeaveManagementActivity;
import com.welrarex.activity.home.weight.CommonWebViewActivity;
import com.welrarex.activity.report.ReportMainActivity;
import com.welrarex.adapter.GridViewAdapter;
import com.welrarex.adapter.RecycleViewAdapter;
import com.welrarex.adapter.ViewPagerAdapter;
import com.welrarex.fragment.home.mine.MineFragment;
import com.welrarex.model.BannerResultBean;
import com.welrarex.model.NewMineModel;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.album.CommonUtil;
import com.welrarex.view.EasyBanner;
import com.welrarex.view.loopviewpager.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineListAdapter extends RecycleViewAdapter {

    /**
     * Entries for the header grid; grid clicks index into it directly, so its order must match the
     * order the pages were built from.
     */
    private List<NewMineModel> mDatas;
    private Context context;
    private LayoutInflater inflater;
    private boolean showHeader;
    private BannerResultBean bannerResultBean;
    /**
     * Page shown in the header pager; updated on each swipe and applied again on rebind, because
     * the pager gets a fresh adapter on every bind.
     */
    private int currentPage = 0;
    /**
     * Index into mDatas of the last tapped grid entry, handed to each page's grid adapter.
     */
    private int gridSelectPosition = 0;
    private MineFragment mineFragment;

    /**
     * Leaves mDatas null and showHeader false, so with this constructor no header is built.
     */
    public MineListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the data; the banner shows it the next time the header row is bound.
     */
    public void setBannerData(BannerResultBean data) {
        bannerResultBean = data;
    }

    public MineListAdapter(Context context, boolean showHeader, List<NewMineModel> mDatas, MineFragment mineFragment) {
        this.context = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
        this.showHeader = showHeader;
        this.mineFragment = mineFragment;
    }

    @Override
    public int getItemLayout(int position) {
        // The header layout is used only for the first position and only when the header is
        // enabled; position 0 without a header gets the row layout.
        if (position == 0 && showHeader) return R.layout.acnv_vpitem;
        return R.layout.ease_row_chat_history;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {

        NewMineModel mineModel = (NewMineModel) getItem(position);
        if (position == 0 && showHeader) {
            EasyBanner banner = (EasyBanner) holder.findViewById(R.id.banner);
            if (bannerResultBean != null && bannerResultBean.getList() != null && bannerResultBean.getList().size() > 0) {
                banner.setVisibility(View.VISIBLE);
                // With one image there is nothing to rotate to, so auto-play is turned off; two or
                // more images turn it on.
                if(bannerResultBean.getList().size()==1){
                    banner.setIsAutoPlay(false);

                } else {
                    banner.setIsAutoPlay(true);
                }
                String[] list = new String[bannerResultBean.getList().size()];
                for (int i = 0; i < bannerResultBean.getList().size(); i++) {
                    list[i] = bannerResultBean.getList().get(i).getPic();
                }
                banner.setImaForUrl(list);
            } else {
                banner.setVisibility(View.GONE);
            }
            // The banner reports clicks with a position one higher than the list index, so a click
            // reported as 1 opens the first entry's link.
            banner.setItemClickListener((position1, data) -> CommonWebViewActivity.startActivity(context, "", bannerResultBean.getList().get(position1 - 1).getLink()));

            ViewPager vp = (ViewPager) holder.findViewById(R.id.viewpager);
            CircleIndicator indicator = (CircleIndicator) holder.findViewById(R.id.dialog_new_share_indicator);
            List<View> views = new ArrayList<View>();
            // Eight grid entries per page, with the page count rounded up: 17 entries give ceil(17
            // / 8.0) = 3 pages, and an empty list gives none.
            int pageSize = 8;
            int count = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
            for (int i = 0; i < count; i++) {
                GridView gridView = (GridView) inflater.inflate(R.layout.gridview, vp, false);
                // Each page's adapter gets the full list, its page index and size, and the
                // selected index as it stood at this bind.
                gridView.setAdapter(new GridViewAdapter(context, mDatas, i, pageSize, gridSelectPosition));
                views.add(gridView);
                gridView.setOnItemClickListener((parent, view, p, id) -> {
                    // Turns the position within a page into an index into mDatas using the page
                    // the pager last reported: item 3 on the second page gives 3 + 1 * 8 = 11.
                    int finalP = p + currentPage * pageSize;
                    gridSelectPosition = finalP;
                    List<NewMineModel> list1 = mDatas.get(finalP).getList();
                    // An entry with no children or exactly one child is acted on directly; an
                    // entry with several children becomes the row list instead.
                    if (list1 == null || list1.size() == 1) {
                        NewMineModel mineModel1 = mDatas.get(finalP);
                        if (mineModel1.getNeedRead() == 1) {
//                            未读红点
                            mineFragment.read(mineModel1.getType());
                        }
                        if (mineModel1.getVisit().equals("NATIVE")&& mineModel1.getList()!=null &&mineModel1.getList().size()>1) {
                            Intent intent = new Intent();
                            intent.setClass(context, HeadDetailActivity.class);
                            intent.putExtra("title", mineModel1.getName());
                            intent.putExtra("list", (Serializable) mineModel1.getList());
                            context.startActivity(intent);
                            return;
                        }
                        // Web entries open their target address and return here, so the key checks
                        // below never run for them.
                        if (mineModel1.getVisit().equals("H5")) {
                            CommonWebViewActivity.startActivity(context, "", mineModel1.getTarget());
                            return;
                        }

                        // Native screens are chosen by key; a key not listed here makes the tap do
                        // nothing beyond the read call above.
                        if (mineModel1.getKey().equals("clock")) {
                            context.startActivity(new Intent(context, AttendanceActivity.class));
                        } else if (mineModel1.getKey().equals("leave")) {
                            Intent intent = new Intent();
                            intent.putExtra("companyId", 0);
                            intent.setClass(context, LeaveManagementActivity.class);
                            context.startActivity(intent);
                        } else if (mineModel1.getKey().equals("doc")) {
                            Intent intent = new Intent();
                            intent.putExtra("id", 0);
                            intent.putExtra("title","我的学习");
                            intent.setClass(context, MineDetailActivity.class);
                            context.startActivity(intent);
                        } else if (mineModel1.getKey().equals("journal")) {
                            Intent intent = new Intent(context, ReportMainActivity.class);
                            intent.putExtra("name", mineModel1.getName());
                            context.startActivity(intent);
                        }
                    } else {
                        // Replaces the base adapter's rows with the tapped entry's children and
                        // redraws the whole list, header included.
                        setList(list1);
                        notifyDataSetChanged();
                    }
                });

            }
            // Four or fewer entries get a 90dp pager; more entries get 180dp, twice that height.
            if (mDatas.size() <= 4) {
                ViewGroup.LayoutParams params = vp.getLayoutParams();
                params.height = (int) CommonUtil.dp2px(context, 90);
                vp.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = vp.getLayoutParams();
                params.height = (int) CommonUtil.dp2px(context, 180);
                vp.setLayoutParams(params);
            }
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
            vp.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // Restores the page from before this rebind. Without it, the fresh adapter would start
            // at the first page while grid clicks still added the old page's offset.
            vp.setCurrentItem(currentPage);
            indicator.setViewPager(vp);
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Stores the page in the field that grid clicks use to compute their offset.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            TextView name = (TextView) holder.findViewById(R.id.name);
            TextView unreadLabel = (TextView) holder.findViewById(R.id.unread_msg_number);
            TextView message = (TextView) holder.findViewById(R.id.message);
            TextView time = (TextView) holder.findViewById(R.id.time);
            ImageView avatar = (ImageView) holder.findViewById(R.id.avatar);
            ImageView msgState = (ImageView) holder.findViewById(R.id.msg_state);
            TextView mentioned = (TextView) holder.findViewById(R.id.mentioned);
            View view = holder.findViewById(R.id.vline);
            RelativeLayout container = (RelativeLayout) holder.findViewById(R.id.list_itease_layout);
            name.setText(mineModel.getName());
            // An empty or null note hides the message line.
            if (TextUtils.isEmpty(mineModel.getNote())) {
                message.setVisibility(View.GONE);
            } else {
                message.setVisibility(View.VISIBLE);
                message.setText(mineModel.getNote());
            }
            time.setText(mineModel.getDateFormat());
            GlideUtils.loadRoundHeadImage(context, mineModel.getIcon(), avatar);
            // The unread count is shown only when it is non-zero; INVISIBLE keeps the label's
            // space, so the row layout does not shift.
            if (mineModel.getCount() != 0) {
                unreadLabel.setVisibility(View.VISIBLE);
                unreadLabel.setText(mineModel.getCount() + "");
            } else {
                unreadLabel.setVisibility(View.INVISIBLE);
            }

            // The divider is hidden under the last row of the base adapter's list and shown on all
            // others; it is set both ways because rows are reused.
            if (position == getList().size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
