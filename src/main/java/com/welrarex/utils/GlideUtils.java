/*
 * Wraps Glide requests that put images from URLs, resource ids and files into ImageViews. Each
 * method fixes its own placeholder, error image, cache policy and transforms such as centre-crop,
 * circle or rounded corners. Several URL loaders append a resize query string before loading.
 * Rounded loaders take a corner radius either from the view's maximum width or from a fixed dp
 * value, run through the two density helpers. Also offers cache clearing, a bitmap scaler and
 * drawBitmap, which composes a circular avatar with a coloured ring, badge images and an
 * organization code onto a square bitmap, caches it by user id and shows it.
 */
package com.welrarex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.welrarex.R;
import com.welrarex.global.LSApplication;
import com.welrarex.model.community.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hyphenate.easeui.GlideCircleTransform;
import com.hyphenate.easeui.GlideRoundTransform;

import java.io.File;

/**
 * Holds only static helpers with no fields, so calls share nothing beyond Glide's own caches and
 * the application LRU cache written by drawBitmap.
 */
public class GlideUtils {

    /**
     * Uses the application context, so the request follows the app's lifetime and is not paused or
     * cancelled with an Activity; the group default avatar serves as both placeholder and error
     * image.
     */
    public static void loadAvatarImage(String url, Context context, ImageView imageView)
    {
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(int res, Context context, ImageView imageView) {
        // Plain resource load with no placeholder, error image or transform, so Glide's default
        // scaling for the view applies.
        Glide.with(context.getApplicationContext())
                .load(res)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(File res, Context context, ImageView imageView) {
        // Disk caching is switched off for the local file, so it is decoded from the file again
        // whenever it is not still in the memory cache.
        Glide.with(context)
                .load(res)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(String url, Context context, ImageView imageView,int res,int err) {
        // Same shape as the avatar loader, but the caller chooses the placeholder and error
        // drawables.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(res)
                .error(err)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(String url, Context context, ImageView imageView) {
        // dontAnimate drops Glide's default fade between placeholder and image, so the picture
        // swaps in at once.
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ease_default_image)
                .error(R.drawable.ease_default_image)
                .into(imageView);
    }

    /**
     * No crop is applied, so the image keeps Glide's default fit for the view, unlike the
     * centre-cropped loaders above.
     */
    public static void loadImageDoc(String url, Context context, ImageView imageView)
    {
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.img_group_default_cover)
                .error(R.drawable.img_group_default_cover)
                .into(imageView);
    }

    /**
     * Same request as loadImageDoc except for the news default drawable.
     */
    public static void loadImageForNew(String url, Context context, ImageView imageView)
    {
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.acnv_news_default)
                .error(R.drawable.acnv_news_default)
                .into(imageView);
    }
    // 加载图片
    public static void loadImage(String url, Context context, ImageView imageView, int placeholderId, int errorId, BitmapTransformation transformation) {
        // The caller's transformation runs on the decoded image before it is set; this request
        // follows the given context's lifecycle.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(errorId)
                .transform(transformation)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(String url, Context context, ImageView imageView, DiskCacheStrategy backStrategy) {
        // The caller picks the disk cache strategy; memory caching keeps Glide's default.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(backStrategy)
                .into(imageView);
    }

    // 加载图片
    public static void loadImage(String url, Context context, ImageView imageView, boolean is) {
        // Passing true makes Glide bypass the memory cache for this load, while the disk cache
        // still applies.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(is)
                .into(imageView);

    }

    // 加载圆图
    public static void loadCircleImage(String url, Context context, ImageView imageView) {
        // Appends a resize query by plain concatenation, e.g. "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,w_150,l_150", so the server can return a smaller image
        // before the circle transform crops it.
        url = url + "?x-oss-process=image/resize,w_150,l_150";
        Glide   .with(context)
                .load(url)
                .error(R.drawable.img_group_default_avatar)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    // 圆图带边框
    public static void loadCircleImageBorder(String url, Context context, ImageView imageView) {
        url = url + "?x-oss-process=image/resize,w_150,l_150";
        // Centre-crops, then draws a circle with a 1-unit white border; DiskCacheStrategy.ALL
        // keeps both the source and the transformed result on disk.
        Glide.with(context)
                .load(url)
                .error(context.getResources().getDrawable(R.drawable.img_group_default_avatar))
                .placeholder(R.drawable.img_group_default_avatar)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ffffffff")))
                .into(imageView);
    }

    // 加载资源的圆图
    public static void loadCircleImage(int resId, Context context, ImageView imageView) {
        // Circle crop for a drawable resource; no placeholder is set, so the view stays as it was
        // until the load finishes.
        Glide.with(context)
                .load(resId)
                .error(R.drawable.img_group_default_avatar)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Glide requires clearMemory to run on the main thread, so call this from UI code.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void clearDiskCache(final Context context) {
        // Glide requires clearDiskCache to run off the main thread, so it runs on a new thread and
        // this method returns before clearing finishes.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.get(context).clearDiskCache();
            }
        }.start();
    }

    // 加载大图
    public static void loadImageBigImage(String url, Context context, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view without cropping, which suits
        // full-size viewing.
        Glide.with(context)
                .load(url)
                .fitCenter()
                .into(imageView);
    }


    // 加载图片
    public static void loadImage_shop(String url, Context context, ImageView imageView) {
        // The ".gif" suffix check picks between two requests with the same options; without asGif
        // or asBitmap Glide chooses the decoder from the data itself.
        if(url.endsWith(".gif"))
        {
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.img_shop_defalult_icon)
                    .error(R.drawable.img_shop_defalult_icon)
                    .into(imageView);
        }
        else
        {
            Glide.with(context)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.img_shop_defalult_icon)
                    .error(R.drawable.img_shop_defalult_icon)
                    .into(imageView);
        }
    }


    // 加载图片
    public static void loadImage_banner(String url, Context context, ImageView imageView) {
        // The suffix test is case-sensitive, so a URL ending in ".GIF" takes the still-image
        // branch.
        if(url.endsWith(".gif"))
        {
            // asGif keeps the animation, which is why this branch applies no rounding transform.
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.img_shop_banner_default)
                    .error(R.drawable.img_shop_banner_default)
                    .into(imageView);
        }
        else
        {
            // asBitmap decodes a still image; CenterCrop fills the view, then the corners are
            // rounded with pxTodp(context, 10), e.g. 3 at density 3.0 since (int)(10/3 + 0.5) = 3.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .fitCenter()
                    .transform(new CenterCrop(),  new GlideRoundTransform(context, pxTodp(context, 10)))
                    .placeholder(R.drawable.img_shop_banner_default)
                    .error(R.drawable.img_shop_banner_default)
                    .into(imageView);
        }

    }

    /**
     * Shows nothing while loading; only a failure swaps in the default avatar.
     */
    public static void loadTrans(String url, Context context, ImageView imageView){
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .error(R.drawable.img_group_default_avatar)
                .into(imageView);
    }

    public static void loadLaunchSplash(Context context,String url){
        Glide.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Corner radius is one fifth of the view's max width by integer division, e.g. 200 gives 40
     * px; an ImageView with no max width set reports Integer.MAX_VALUE, which makes the radius
     * very large.
     */
    public static void loadRoundHeadImage(Context context, String url, ImageView imageView) {
        int px = imageView.getMaxWidth() / 5;
        url = url + "?x-oss-process=image/resize,w_150,l_150";
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .transform(new CenterCrop(), new RoundedCorners(px))
                .into(imageView);
    }
    /**
     * Fixed corner radius of pxTodp(context, 10) with no centre-crop, so the rounding applies to
     * the image as Glide fits it.
     */
    public static void loadBigRoundImage(String url, Context context, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.img_group_default_cover)
                .error(R.drawable.img_group_default_cover)
                .transform(new GlideRoundTransform(context, pxTodp(context, 10)))
                .into(imageView);
    }

    /**
     * maxWidth / 5 is integer division done before widening to float, e.g. 303 / 5 gives 60.0;
     * pxTodp then turns 60 into 20 at density 3.0.
     */
    public static void loadRoundHeadImageForNew(Context context, String url, ImageView imageView) {
        float px = imageView.getMaxWidth() / 5;
        url = url + "?x-oss-process=image/resize,w_150,l_150";
        Glide.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.acnv_news_item_default)
                .error(R.drawable.acnv_news_item_default)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * Divides pixels by screen density and adds 0.5 before truncating, which rounds positive
     * values half up, e.g. 7 px at density 2.0 gives (int)(3.5 + 0.5) = 4.
     */
    public static int pxTodp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Same radius rule as the URL version, but for a drawable id and routed through pxTodp; memory
     * caching is skipped.
     */
    public static void loadRoundHeadImage(Context context, int resId, ImageView imageView) {
        int px = imageView.getMaxWidth() / 5;
        Glide.with(context.getApplicationContext())
                .load(resId)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * group is loaded as a drawable resource id, with the group top icon as placeholder and error
     * image.
     */
    public static void loadRoundHeadImage(Context context, ImageView imageView, int group) {
        float px = imageView.getMaxWidth() / 5;
        Glide.with(context.getApplicationContext())
                .load(group)
                .skipMemoryCache(true)
                .placeholder(R.drawable.acnv_group_top_icon)
                .error(R.drawable.acnv_group_top_icon)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * Same rounding and caching as the resource version, but the source is a local file.
     */
    public static void loadRoundHeadImage(Context context, File file, ImageView imageView) {
        float px = imageView.getMaxWidth() / 5;
        Glide.with(context.getApplicationContext())
                .load(file)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * Converts 6 dp to pixels and back through pxTodp, so the radius ends near 6, e.g. density 3.0
     * gives 18 px, then 6.
     */
    public static void loadRoundHeadImageForImp(Context context, File file, ImageView imageView) {
        float px = dp2px(context,6);
        Glide.with(context.getApplicationContext())
                .load(file)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_group_default_avatar)
                .error(R.drawable.img_group_default_avatar)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * Same fixed radius as loadRoundHeadImageForImp, with load_failed shown both while loading and
     * on error.
     */
    public static void loadRoundHeadImageHalf(Context context, String url, ImageView imageView) {

        float px = dp2px(context,6);
        Glide.with(context.getApplicationContext())
                .load(url)
                .skipMemoryCache(true)
                .placeholder(R.drawable.load_failed)
                .error(R.drawable.load_failed)
                .transform(new CenterCrop(), new GlideRoundTransform(context, pxTodp(context, px)))
                .into(imageView);
    }

    /**
     * Both branches build the same request; skipping the memory cache while keeping
     * DiskCacheStrategy.ALL makes each show read the image from disk or network rather than
     * memory.
     */
    public static void loadLaunchSplash(String url,Context context,ImageView imageView){
        if(url.endsWith(".gif")){
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        }else {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * @param bitmap
     *            原图
     * @param width
     *            目标宽度
     * @param height
     *            目标高度
     * @return 新的bitmap，尺寸无效时为null
     */
    public static Bitmap zoomImage(Bitmap bitmap, double width, double height) {
        // 获取这个图片的宽和高
        float scaleWidth = 0;
        // Scales the whole bitmap through a Matrix rather than cropping; returns null when either
        // source or target size is not positive, and callers must handle that.
        float scaleHeight = 0;
        float scaleWidthPoint = bitmap.getWidth();
        float scaleHeightPoint = bitmap.getHeight();
        if (scaleWidthPoint <= 0 || scaleHeightPoint <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放率，新尺寸除原始尺寸
        scaleWidth = ((float) width) / scaleWidthPoint;
        // Scale factors are target over source per axis, e.g. a 300x200 source to 150x150 gives
        // 0.5 and 0.75.
        scaleHeight = ((float) height) / scaleHeightPoint;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Log.e("TAG", "width = " + scaleWidthPoint);
        Log.e("TAG", "height = " + scaleHeightPoint);
        // createBitmap applies the matrix to the full source rectangle, so the result has about
        // the target size, e.g. 150x150 from the example above.
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, (int)scaleWidthPoint, (int)scaleHeightPoint, matrix,
                false);
        return bm;
    }

    /**
     * dp转成px, 根据设备像素密度
     * @return 像素值
     */
    private static int dp2px(Context context, float dp) {
        // 获取屏幕密度
        final float scale = context.getResources().getDisplayMetrics().density;
        // 加0.5f 是为了四舍五入取整
        return (int) (dp * scale + 0.5f);
    }
    /**
     * width is the avatar diameter and height the side of the square base, both in dp; the avatar
     * is scaled, clipped to a circle, centred, then a ring, badges, text and a top icon are drawn
     * over it in that order.
     */
    public static void  drawBitmap(Context context, Bitmap avatarBitmap, UserInfo userInfo,ImageView blurImageView, ImageView defaultImageView,float width,float height){
        int rectWidth;
        int rectHeight;
        // 圆形头像的宽和高，单位：px
        rectWidth = dp2px(context,width);
        // Both sides come from width, so the avatar area is square; likewise the base uses height
        // for both sides.
        rectHeight = dp2px(context,width);
        // 底图宽和高，单位：px
        int imageWidth = dp2px(context,height);
        int imageHeight = dp2px(context,height);
        // A null from zoomImage means a bad size, and the method returns before anything is drawn,
        // cached or shown.
        Bitmap  con = zoomImage(avatarBitmap,rectWidth,rectHeight);
        if(con==null){
            return;
        }
        // 创建底图和画布
        Bitmap bitmapFinal = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapFinal);
        // 创建圆形头像的画布
        Bitmap rectBitmap = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888);
        // The avatar is drawn on its own bitmap first so its circle can be copied into the base as
        // one piece.
        Canvas roundCanvas = new Canvas(rectBitmap);
        // 绘制圆形头像
        BitmapShader roundShader = new BitmapShader(con, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setShader(roundShader);
        float radius = rectWidth / 2;
        // With a square area and corner radius of half its side, the rounded rectangle is a full
        // circle; it is then centred on the base, and because both are square the x formula serves
        // for y too, e.g. base 300 px and avatar 180 px give (60,60)-(240,240).
        roundCanvas.drawRoundRect(new RectF(0, 0, rectWidth, rectHeight), radius, rectHeight / 2, roundPaint);

        // 圆形头像居中合并到底图
        canvas.drawBitmap(rectBitmap, new Rect(0, 0, rectBitmap.getWidth(), rectBitmap.getHeight()),
                new Rect(bitmapFinal.getWidth() / 2 - rectBitmap.getWidth() / 2, bitmapFinal.getWidth() / 2 - rectBitmap.getWidth() / 2, bitmapFinal.getWidth() / 2 + rectBitmap.getWidth() / 2, bitmapFinal.getWidth() / 2 + rectBitmap.getWidth() / 2), roundPaint);

        int iconcolor;
        // Position colors 1 to 4 each pick a ring color; any other nonzero value sets -1, which
        // means no ring.
        if(userInfo.getPosition_color()!=0){
            try {
                //填入卡片颜色
                if(userInfo.getPosition_color()==1)
                    iconcolor = Color.parseColor("#D12C26");
                else if(userInfo.getPosition_color()==2)
                    iconcolor = Color.parseColor("#B52994");
                else if(userInfo.getPosition_color()==3)
                    iconcolor = Color.parseColor("#DBE0DA");
                else if(userInfo.getPosition_color()==4)
                    iconcolor = Color.parseColor("#F8DB8D");
                else
                    iconcolor = -1;
            }catch (NumberFormatException e) {
                e.printStackTrace();
                // A parse failure falls back to -1 as well, so no ring is drawn.
                iconcolor = -1;
            }
            if(iconcolor != -1){
                roundPaint = new Paint();
                // 头像外圈描边
                roundPaint.setColor(iconcolor);
                roundPaint.setStrokeWidth(3);
                roundPaint.setStyle(Paint.Style.STROKE);
                roundPaint.setAntiAlias(true);
                // The ring is centred on the base with the avatar's radius, so the 3 px stroke
                // sits on the circle's edge.
                canvas.drawCircle(bitmapFinal.getWidth()/2,bitmapFinal.getHeight()/2,radius,roundPaint);
            }

        }


        // The same position color codes pick a bottom badge drawable; -1 means none is drawn.
        int zhiye = -1;
        if(userInfo.getPosition_color()!=0){
            //填入底部职业图标
            if(userInfo.getPosition_color()==1)
                zhiye = R.drawable.chat_bottom;
            else if(userInfo.getPosition_color()==2)
                zhiye = R.drawable.chat_bottom_2;
            else if(userInfo.getPosition_color()==3)
                zhiye = R.drawable.chat_bottom_3;
            else if(userInfo.getPosition_color()==4)
                zhiye = R.drawable.chat_bottom_4;
            else
                zhiye = -1;
            if(zhiye!=-1) {
                Bitmap bitmap_1 = BitmapFactory.decodeResource(context.getResources(), zhiye);
                Rect rect_1 = new Rect(0, 0, bitmap_1.getWidth(), bitmap_1.getHeight());
                // The badge is stretched across the middle two thirds of the width and the lowest
                // quarter of the avatar's height, e.g. base 300, avatar 180 gives left 50, top
                // 195, right 250, bottom 240.
                Rect rect_2 = new Rect(bitmapFinal.getWidth()/6, (bitmapFinal.getHeight() - rectHeight)/2 + rectHeight - rectHeight/4, bitmapFinal.getWidth()*5/6, (bitmapFinal.getHeight() - rectHeight)/2 + rectHeight);
                roundPaint = new Paint();
                roundPaint.setAntiAlias(true);
                canvas.drawBitmap(bitmap_1,rect_1,rect_2,roundPaint);

            }
        }
        // 左侧icon
        int resId;
        if(userInfo.getEight_profit()!=null&&userInfo.getEight_profit().size()>0){
            // Builds a drawable name such as "left_2_5" from the color and the first eight_profit
            // entry; getIdentifier returns 0 when no such drawable exists, which skips the icon.
            resId = context.getResources().getIdentifier("left_" + userInfo.getPosition_color()+"_"+ String.valueOf(userInfo.getEight_profit().get(0)), "drawable", context.getPackageName());
        }else {
            resId = 0;
        }
        if(resId != 0){
            Bitmap bitmap_1 = BitmapFactory.decodeResource(context.getResources(), resId);
            Rect rect_1 = new Rect(0, 0, bitmap_1.getWidth(), bitmap_1.getHeight());
            // The icon keeps its own size, centred at one fifth of the width and at the top of the
            // badge band, e.g. a 40x40 icon on the example sizes spans (40,175)-(80,215).
            Rect rect_2 = new Rect(bitmapFinal.getWidth()/5-bitmap_1.getWidth()/2, (bitmapFinal.getHeight() - rectHeight)/2 + rectHeight - rectHeight/4 - bitmap_1.getHeight()/2, bitmapFinal.getWidth()/5 + bitmap_1.getWidth()/2, (bitmapFinal.getHeight() - rectHeight)/2 + rectHeight - rectHeight/4 + bitmap_1.getHeight()/2 );

            roundPaint = new Paint();
            roundPaint.setAntiAlias(true);
            canvas.drawBitmap(bitmap_1,rect_1,rect_2,roundPaint);
        }

        String code = userInfo.getOrganization_code();
        // 底部绘制组织编码
        if(!TextUtils.isEmpty(code)){
            //画笔对象
            roundPaint = new Paint();
            roundPaint.setColor(Color.WHITE);//颜色
            roundPaint.setStyle(Paint.Style.FILL);//设置为填充模式
            roundPaint.setTextSize(30);//字体大小
            // Text is 30 px white, starting 35 px left of centre, with its baseline 15 px above
            // the avatar's bottom, e.g. y = 225 for the example sizes.
            canvas.drawText(code,(int)(bitmapFinal.getWidth()/2 -35),(int)((bitmapFinal.getHeight() - rectHeight)/2 + rectHeight -15),roundPaint);
        }

        //顶部icon
        int iconIndex = userInfo.getPosition_star();
        // The top icon name combines color, career direction and star index; a missing drawable
        // gives 0 and is skipped.
        resId = context.getResources().getIdentifier("top_" + userInfo.getPosition_color()+"_"+ userInfo.getCareer_direction()+"_"+iconIndex, "drawable", context.getPackageName());
        if(resId != 0) {
            Bitmap bitmap_1 = BitmapFactory.decodeResource(context.getResources(), resId);
            Rect rect_1 = new Rect(0, 0, bitmap_1.getWidth(), bitmap_1.getHeight());
            // The icon is stretched to the full base width at its own height, along the top edge.
            Rect rect_2 = new Rect(0, 0, imageWidth, bitmap_1.getHeight());
            canvas.drawBitmap(bitmap_1,rect_1,rect_2,roundPaint);
        }
        // 缓存并显示合成后的图
        LSApplication.getLruCache().put(userInfo.getUid(),bitmapFinal);
        // The finished bitmap is also put in LSApplication's LRU cache under the user's uid, then
        // shown in defaultImageView.
        defaultImageView.setImageBitmap(bitmapFinal);
    }
}
