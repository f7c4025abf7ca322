/* Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library), which Maven Central does not serve. A builder
 * (one shared instance) that start()s a full-screen preview dialog: pictures side by side, one a page, each a
 * zoomable PhotoView loaded by Glide, with an index "n/total", a close button, a download button and the gallery /
 * more actions when their listener is set. No manifest entry is needed. */
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.tool.ui.PhoneUtil;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOpenGalleryListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;
import uk.co.senab.photoview.PhotoView;

public class ImagePreview {
    /** Progress style: a spinner with a percentage text. */
    public static final int PROGRESS_THEME_CIRCLE_TEXT = 1;

    public enum LoadStrategy {
        /** Original on Wi-Fi, thumbnail on mobile data. */
        NetworkAuto,
        AlwaysOrigin,
        AlwaysThumb,
        Default
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Activity context;
    private View sourceView;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private String folderName = "Download";
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean showCloseButton;
    private boolean showDownButton = true;
    private boolean showIndicator = true;
    private boolean showErrorToast;
    private int zoomTransitionDuration = 200;
    private int closeIconResId;
    private int downIconResId;
    private int errorPlaceHolder;
    private int progressLayoutId;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private OnBigImagePageChangeListener bigImagePageChangeListener;
    private OnOriginProgressListener originProgressListener;
    private OnOpenGalleryListener openGalleryListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(@NonNull Activity context) {
        this.context = context;
        return this;
    }

    /** The view the preview opens from. */
    public ImagePreview setView(View view) {
        this.sourceView = view;
        return this;
    }

    public ImagePreview setImageInfoList(@NonNull List<ImageInfo> imageInfoList) {
        this.imageInfoList = new ArrayList<>(imageInfoList);
        return this;
    }

    /** Original picture URLs (each one also its own thumbnail). */
    public ImagePreview setImageList(@NonNull List<String> imageList) {
        List<ImageInfo> infos = new ArrayList<>();
        for (String url : imageList) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setOriginUrl(url);
            infos.add(info);
        }
        this.imageInfoList = infos;
        return this;
    }

    public ImagePreview setImage(@NonNull String image) {
        List<String> one = new ArrayList<>();
        one.add(image);
        return setImageList(one);
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setFolderName(@NonNull String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) {
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(@DrawableRes int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setDownIconResId(@DrawableRes int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(@DrawableRes int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener listener) {
        this.bigImageClickListener = listener;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.bigImageLongClickListener = listener;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.bigImagePageChangeListener = listener;
        return this;
    }

    public ImagePreview setProgressLayoutId(int progressLayoutId, OnOriginProgressListener listener) {
        this.progressLayoutId = progressLayoutId;
        this.originProgressListener = listener;
        return this;
    }

    public ImagePreview setOnOpenGalleryListener(OnOpenGalleryListener listener) {
        this.openGalleryListener = listener;
        return this;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public View getView() {
        return sourceView;
    }

    /** Opens the preview, then forgets the settings (listeners included) for the next caller. */
    public void start() {
        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Activity)' first!");
        }
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo>)' ?");
        }
        if (index < 0 || index >= imageInfoList.size()) {
            throw new IllegalArgumentException("index out of range: " + index);
        }
        // The library's start() launches its own preview activity, but this stub shows a
        // full-screen Dialog over the given activity.
        new Viewer(this).show();
        reset();
    }

    private void reset() {
        context = null;
        sourceView = null;
        imageInfoList = new ArrayList<>();
        index = 0;
        folderName = "Download";
        loadStrategy = LoadStrategy.Default;
        enableClickClose = true;
        enableDragClose = false;
        showCloseButton = false;
        showDownButton = true;
        showIndicator = true;
        showErrorToast = false;
        zoomTransitionDuration = 200;
        closeIconResId = 0;
        downIconResId = 0;
        errorPlaceHolder = 0;
        progressLayoutId = 0;
        bigImageClickListener = null;
        bigImageLongClickListener = null;
        bigImagePageChangeListener = null;
        originProgressListener = null;
        openGalleryListener = null;
    }

    /** The preview dialog, holding its own copy of the settings. */
    private static final class Viewer {
        private final Activity activity;
        private final List<ImageInfo> infos;
        private final LoadStrategy strategy;
        private final String folder;
        private final boolean clickClose, showClose, showDown, showIndicator, errorToast;
        private final int closeIcon, downIcon, errorRes;
        private final OnBigImageClickListener clickListener;
        private final OnBigImageLongClickListener longClickListener;
        private final OnBigImagePageChangeListener pageListener;
        private final OnOriginProgressListener progressListener;
        private final OnOpenGalleryListener galleryListener;
        private final Dialog dialog;
        private final TextView indicator;
        private int current;

        /**
         * Drag-to-close, the zoom transition duration and the progress layout id are not copied,
         * so those settings have no effect in this stub, while the library uses them.
         */
        Viewer(ImagePreview p) {
            activity = p.context;
            infos = p.imageInfoList;
            strategy = p.loadStrategy;
            folder = p.folderName;
            clickClose = p.enableClickClose;
            showClose = p.showCloseButton;
            showDown = p.showDownButton;
            showIndicator = p.showIndicator;
            errorToast = p.showErrorToast;
            closeIcon = p.closeIconResId;
            downIcon = p.downIconResId;
            errorRes = p.errorPlaceHolder;
            clickListener = p.bigImageClickListener;
            longClickListener = p.bigImageLongClickListener;
            pageListener = p.bigImagePageChangeListener;
            progressListener = p.originProgressListener;
            galleryListener = p.openGalleryListener;
            current = p.index;

            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);

            final RecyclerView pager = new RecyclerView(activity);
            final LinearLayoutManager lm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(lm);
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.setAdapter(new PageAdapter());
            pager.scrollToPosition(current);
            pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int pos = lm.findFirstCompletelyVisibleItemPosition();
                        if (pos != RecyclerView.NO_POSITION && pos != current) {
                            current = pos;
                            updateIndicator();
                            if (pageListener != null) pageListener.onPageSelected(pos);
                        }
                    }
                    if (pageListener != null) pageListener.onPageScrollStateChanged(newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (pageListener == null) return;
                    int pos = lm.findFirstVisibleItemPosition();
                    View first = lm.findViewByPosition(pos);
                    if (first == null || first.getWidth() == 0) return;
                    int offsetPx = -first.getLeft();
                    pageListener.onPageScrolled(pos, offsetPx / (float) first.getWidth(), offsetPx);
                }
            });
            root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

            indicator = new TextView(activity);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            ilp.topMargin = PhoneUtil.dp2px(activity, 24);
            root.addView(indicator, ilp);
            indicator.setVisibility(showIndicator && infos.size() > 1 ? View.VISIBLE : View.GONE);
            updateIndicator();

            int pad = PhoneUtil.dp2px(activity, 16);
            if (showClose) {
                View close = button(closeIcon, "关闭");
                close.setOnClickListener(v -> dialog.dismiss());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START);
                lp.setMargins(pad, pad, pad, pad);
                root.addView(close, lp);
            }
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            if (galleryListener != null) {
                View gallery = button(0, "图片集");
                gallery.setOnClickListener(v -> galleryListener.openGallery());
                bar.addView(gallery);
                View more = button(0, "更多");
                more.setOnClickListener(v -> galleryListener.clickMore(current, infos.get(current).getOriginUrl()));
                bar.addView(more);
            }
            if (showDown) {
                View down = button(downIcon, "保存");
                down.setOnClickListener(v -> {
                    if (galleryListener != null) galleryListener.savePic(current);
                    DownloadPictureUtil.folderName = folder;
                    DownloadPictureUtil.downloadPicture(activity, infos.get(current).getOriginUrl());
                });
                bar.addView(down);
            }
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END);
            blp.setMargins(pad, pad, pad, pad);
            root.addView(bar, blp);

            dialog.setContentView(root);
        }

        private View button(int iconRes, String text) {
            int pad = PhoneUtil.dp2px(activity, 8);
            if (iconRes != 0) {
                ImageView iv = new ImageView(activity);
                iv.setImageResource(iconRes);
                iv.setPadding(pad, pad, pad, pad);
                iv.setContentDescription(text);
                return iv;
            }
            TextView tv = new TextView(activity);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private void updateIndicator() {
            indicator.setText((current + 1) + "/" + infos.size());
        }

        void show() {
            dialog.show();
        }

        private boolean useOrigin() {
            switch (strategy) {
                case AlwaysThumb:
                    return false;
                case NetworkAuto:
                    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
                    return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
                default:
                    return true;
            }
        }

        private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                PhotoView photo = new PhotoView(parent.getContext());
                page.addView(photo, new FrameLayout.LayoutParams(-1, -1));
                ProgressBar progress = new ProgressBar(parent.getContext());
                page.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final FrameLayout page = (FrameLayout) holder.itemView;
                final PhotoView photo = (PhotoView) page.getChildAt(0);
                final View progress = page.getChildAt(1);
                final ImageInfo info = infos.get(position);
                photo.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (clickListener != null) clickListener.onClick(activity, v, pos);
                    if (clickClose) dialog.dismiss();
                });
                photo.setOnLongClickListener(v -> longClickListener != null
                        && longClickListener.onLongClick(activity, v, holder.getAdapterPosition()));
                String url = useOrigin() || info.getThumbnailUrl() == null ? info.getOriginUrl() : info.getThumbnailUrl();
                progress.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                if (errorRes != 0) options = options.error(errorRes);
                Glide.with(activity).load(url).apply(options)
                        .thumbnail(info.getThumbnailUrl() != null && !info.getThumbnailUrl().equals(url)
                                ? Glide.with(activity).load(info.getThumbnailUrl()) : null)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progress.setVisibility(View.GONE);
                                if (errorToast) {
                                    Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progress.setVisibility(View.GONE);
                                // The progress listener only receives 100 and finish once loading
                                // ends, whereas the library reports the original picture's
                                // download progress as it goes.
                                if (progressListener != null) {
                                    progressListener.progress(page, 100);
                                    progressListener.finish(page);
                                }
                                return false;
                            }
                        })
                        .into(photo);
            }

            @Override
            public int getItemCount() {
                return infos.size();
            }
        }
    }
}
