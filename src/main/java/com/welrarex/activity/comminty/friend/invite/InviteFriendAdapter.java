/*
 * Supplies one pager page per poster URL and builds the poster to save from a page's views. Each
 * position's view is inflated once and cached in mViews, so returning to a position reuses the
 * same view and holder. Every instantiateItem reloads the avatar, the background for that position
 * and the shared QR bitmap. getPosterBitmap reads the cached view, so it only works for positions
 * that have been shown at least once. destroyItem detaches a view but keeps it cached.
 */
package com.welrarex.activity.comminty.friend.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrarex.R;
import com.welrarex.utils.ArrayUtils;
import com.welrarex.utils.GlideUtils;
import com.welrarex.utils.UserManager;
import com.welrarex.utils.album.ImageUtils;

import java.util.List;

public class InviteFriendAdapter extends PagerAdapter {

    private final List<String> imgUrls;
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Maps a position to its page view, starting with room for three; entries are never removed.
     */
    private SparseArray<View> mViews = new SparseArray<>(3);
    /**
     * The same QR bitmap is placed on every page.
     */
    private final Bitmap urlBitmap;

    public InviteFriendAdapter(Context context, Bitmap urlBitmap, List<String> urls) {
        this.context = context;
        this.urlBitmap = urlBitmap;
        this.imgUrls = urls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        ViewHolder holder;
        itemView = mViews.get(position);
        if (itemView == null) {
            // Inflated without a parent, because the view is added to the container further down.
            itemView = inflater.inflate(R.layout.item_invite_friend, null, false);
            mViews.put(position,itemView);

            holder = new ViewHolder(itemView);
            // The holder is kept in the tag, so a cached view does not need binding again.
            itemView.setTag(holder);

        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        GlideUtils.loadAvatarImage(UserManager.getInstance().getHeadImg(), context, holder.itemInviteAvatarImg);

        // The position indexes imgUrls directly, and the pager only asks for positions below
        // getCount.
        GlideUtils.loadAvatarImage(imgUrls.get(position), context, holder.itemInviteBgImg);

        holder.itemInviteQrCodeImg.setImageBitmap(urlBitmap);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        // Returns 0 whenever ArrayUtils.isEmpty holds, so size is only read otherwise.
        if (ArrayUtils.isEmpty(imgUrls)) {
            return 0;
        }
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, because instantiateItem returns itemView.
        return view == object;
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews for reuse when this position comes back.
        container.removeView((View) object);
    }

    /**
     * Builds the poster from what the page's views currently show: the background merged with the
     * QR code, then the avatar on top. Returns null while there is no such page, its background
     * has not loaded, or its avatar is still loading (the views then show the placeholder).
     */
    public Bitmap getPosterBitmap(int currentItem) {

            View posterView = mViews.get(currentItem);
            if (posterView == null) {
                return null;
            }
            // A fresh holder over the cached view gives access to its three image views.
            ViewHolder holder = new ViewHolder(posterView);
            // Wrapping an ImageView in a new DrawableImageViewTarget gives access to the request
            // Glide last attached to that view.
            if (!new DrawableImageViewTarget(holder.itemInviteBgImg).getRequest().isComplete()
                    || new DrawableImageViewTarget(holder.itemInviteAvatarImg).getRequest().isRunning()) {
                return null;
            }

            // The casts expect each view to hold a BitmapDrawable at this point.
            BitmapDrawable backgroundDrawable = (BitmapDrawable) holder.itemInviteBgImg.getDrawable();
            BitmapDrawable qrCodeDrawable = (BitmapDrawable) holder.itemInviteQrCodeImg.getDrawable();
            BitmapDrawable avatarDrawable = (BitmapDrawable) holder.itemInviteAvatarImg.getDrawable();

            Bitmap backgroundBitmap = backgroundDrawable.getBitmap();
            Bitmap qrCodeBitmap = qrCodeDrawable.getBitmap();
            Bitmap avatarBitmap = avatarDrawable.getBitmap();

            Bitmap bgAndQrBitmap = ImageUtils.mergeBitmaps(backgroundBitmap, qrCodeBitmap);

            Bitmap posterBitmap = ImageUtils.mergeBitmaps(bgAndQrBitmap, avatarBitmap);

            // The intermediate bitmap is recycled once it has been merged, and the caller takes
            // over posterBitmap, which the activity recycles after saving.
            bgAndQrBitmap.recycle();

            return posterBitmap;

    }


    static class ViewHolder {
        @BindView(R.id.item_invite_bg_img)
        ImageView itemInviteBgImg;
        @BindView(R.id.item_invite_qr_code_img)
        ImageView itemInviteQrCodeImg;
        @BindView(R.id.item_invite_avatar_img)
        ImageView itemInviteAvatarImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
