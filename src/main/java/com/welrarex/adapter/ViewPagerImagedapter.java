/*
 * Feeds a ViewPager with zoomable PhotoView pages, one for each entry in mList, and
 * instantiateItem picks the image source for each position. A local path is decoded at half
 * resolution. An http URL is loaded through Glide, with a preview from mHolderList shown first. An
 * empty entry shows the mHolderList image, or the original URL for small images when setList
 * supplied size data. Each page's ProgressBar stays visible until its branch hides it.
 */
package com.welrarex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.welrarex.R;
import com.welrarex.model.ImgInfoData;
import com.welrarex.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 点击图片查看图片适配器
 */
public class ViewPagerImagedapter extends PagerAdapter {

    Context mContext;

    /**
     * Sets the page count and the main source for each position; an empty entry sends that page to
     * the mHolderList path or the list metadata instead.
     */
    private List<String> mList; //需要加载的图片url

    private List<String> mHolderList;   //预加载的图片url

    private View savaImg;
    private ViewPagerImageAdapterListener viewPagerImageAdapterListener;
    private List<ImgInfoData> list;

    /**
     * mHolderList must have at least as many entries as mList, since pages read the same index
     * from both.
     */
    public ViewPagerImagedapter(Context context, List<String> list, List<String> holderList) {
        mContext = context;
        mList = list;
        mHolderList = holderList;
    }
    public void setList(List<ImgInfoData> list){
        // Optional; when set it must cover every position. Only pages with an empty mList entry
        // use it to choose between the preview and the original.
        this.list = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so a plain identity check finds
        // the page.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching, so the page can be set up first and then added to the
        // container just before returning.
        View viewPagerImageView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_imageview, container, false);
        final PhotoView iv = (PhotoView) viewPagerImageView.findViewById(R.id.item_viewpager_img_cover);
        // Doubles PhotoView's current maximum zoom for this page.
        iv.setMaximumScale(iv.getMaxScale() * 2);
        final ProgressBar pb = (ProgressBar) viewPagerImageView.findViewById(R.id.item_img_pb);
        pb.setVisibility(View.VISIBLE);
        // 先在 centerCrop 和 fitCenter 中选择
        // centerCrop 将图片按照比例放大填充至整个 ImageView
        // fitCenter 图片全部显示，但是可能大小不完全填充整个 ImageView

        if (!TextUtils.isEmpty(mList.get(position))) { //如果URL有的话
            // A non-empty entry that starts with "http" is fetched over the network; anything else
            // is treated as a local file path.
            String url = mList.get(position);
            LogUtil.log("holder url = " + mHolderList.get(position));
            LogUtil.log("url = " + url);
            LogUtil.log(System.currentTimeMillis() + " = start");
            //本地的图片,本地的进行缩放
            if (!mList.get(position).startsWith("http")) {
                //因为本地的图片太大了，所以需要进行缩放
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 keeps every second pixel in each direction, so a 4000×3000 photo
                // decodes to 2000×1500, a quarter of the memory. Decoding happens right away, so
                // the spinner is hidden just after.
                options.inSampleSize = 2;
                Bitmap mintMap = BitmapFactory.decodeFile(mList.get(position), options);
                iv.setImageBitmap(mintMap);
                pb.setVisibility(View.GONE);
            } else {
                Bitmap holderBitmap = null;
                RequestBuilder<Drawable> requestBuilder = null;
                RequestOptions holderRequestOption = null;
                // A preview that exists as a local file is decoded and used as the placeholder;
                // otherwise the preview path goes to Glide as a thumbnail request.
                if (new File(mHolderList.get(position)).exists()) { //使用holders的地址来判断下是否真实存在
                    //根据URL去加载Bitmap,然后将Bitmap加载进去
                    try (FileInputStream fileInputStream = new FileInputStream(mHolderList.get(position))) {
                        // If decoding fails, holderBitmap stays null and the page takes the
                        // thumbnail branch below.
                        holderBitmap = BitmapFactory.decodeStream(fileInputStream);
                    } catch (IOException e) {
                    }
                } else {
                    //使用Glide加载网络图片作为holder显示
                    holderRequestOption = RequestOptions.noTransformation();//去除对源图片的更改（如源图1024*1024缩放到定义的XXX后，又会被更改）
                    // noTransformation keeps default transforms from resizing or cropping the
                    // preview before it is shown.
                    requestBuilder = Glide.with(mContext).applyDefaultRequestOptions(holderRequestOption).load(mHolderList.get(position));
                }
                // With a decoded preview, the full image loads as a bitmap at original size,
                // fitted to the view, and the preview stays on screen until it arrives.
                if (holderBitmap != null) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .placeholder(new BitmapDrawable(mContext.getResources(), holderBitmap))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning false lets Glide go on with its normal failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    // Sets the image and hides the spinner once the full bitmap is
                                    // ready; returning false still lets Glide deliver it into the
                                    // view.
                                    iv.setImageBitmap(resource);
                                    pb.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(iv);
                } else {
                    // The spinner is hidden at once here, and the thumbnail request stands in as
                    // the preview while the full image loads.
                    pb.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(holderRequestOption)
                            .load(mList.get(position))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(requestBuilder)
                            .fitCenter() //先在 centerCrop 和 fitCenter 中选择 centerCrop 将图片按照比例放大填充至整个 ImageView fitCenter 图片全部显示，但是可能大小不完全填充整个 ImageView
                            .placeholder(new BitmapDrawable(mContext.getResources(), holderBitmap))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(iv);
                }

            }
        } else { //没有URL的，那就直接加载本人的图片
            // Pages with an empty entry start no tracked load, so the spinner is hidden at once.
            pb.setVisibility(View.GONE);
            // Without size metadata the page always shows the mHolderList image.
            if (this.list==null){
                Glide.with(mContext)
                        .asDrawable()
                        .load(mHolderList.get(position))
                        .fitCenter() //先在 centerCrop 和 fitCenter 中选择 centerCrop 将图片按照比例放大填充至整个 ImageView fitCenter 图片全部显示，但是可能大小不完全填充整个 ImageView
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(iv);
            }else {
                //大于100KB，加载预加载的图片
                if (list.get(position).getSize() > 102400) {
                    // Sizes above 102400 (100 × 1024) show the preview, so 150000 does. A size of
                    // 80000, or exactly 102400, loads the original URL from list instead.
                    Glide.with(mContext)
                            .asDrawable()
                            .load(mHolderList.get(position))
                            .fitCenter() //先在 centerCrop 和 fitCenter 中选择 centerCrop 将图片按照比例放大填充至整个 ImageView fitCenter 图片全部显示，但是可能大小不完全填充整个 ImageView
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(iv);
                }else {
                    //不大于100KB，加载原图
                    Glide.with(mContext)
                            .asDrawable()
                            .load(list.get(position).getUrl())
                            .fitCenter() //先在 centerCrop 和 fitCenter 中选择 centerCrop 将图片按照比例放大填充至整个 ImageView fitCenter 图片全部显示，但是可能大小不完全填充整个 ImageView
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(iv);
                }

            }


        }

        // Adds the page to the pager's container; destroyItem removes it later.
        container.addView(viewPagerImageView);


        return viewPagerImageView;
    }

    public void setOnViewPagerImageAdapterListener(ViewPagerImageAdapterListener viewPagerImageAdapterListener) {
        this.viewPagerImageAdapterListener = viewPagerImageAdapterListener;
    }

    public interface ViewPagerImageAdapterListener {
        void onClickFinsh();
    }

    private Bitmap createBitmap(Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;//获取屏幕分辨率
        int displayHeight = displayMetrics.heightPixels;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (bitmapWidth <= displayWidth && bitmapHeight <= displayHeight) {
            return bitmap;
        } else {
            int specWidth = displayWidth;
            int specHeight = bitmapHeight * displayWidth / bitmapWidth;
            return Bitmap.createScaledBitmap(bitmap, specWidth, specHeight, true);
        }
    }
}
