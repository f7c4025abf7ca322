/*
 * Builds a native VideoView that Flutter embeds. The factory decodes creation arguments with
 * StandardMessageCodec and passes them to a private PlatformView wrapper. The wrapper attaches a
 * MediaController, reads a "url" entry when the arguments are a Map, and starts playback at once
 * if that value is non-empty. Disposing the platform view stops playback.
 */
package com.welrarex.activity.flutter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Map;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Flutter 页面里的原生视频播放器（view type "plugins.bms_video_player/view"）。
 * 创建参数是 Map，其中 "url" 为视频地址
 */
public class VideoViewFactory extends PlatformViewFactory {

    /** 注册本插件的 registrar */
    private final PluginRegistry.Registrar registrar;

    public VideoViewFactory(PluginRegistry.Registrar registrar) {
        // StandardMessageCodec turns a Dart map sent as creation params into a java.util.Map,
        // which the wrapper then checks for.
        super(StandardMessageCodec.INSTANCE);
        this.registrar = registrar;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new BmsVideoView(context, args);
    }

    private static class BmsVideoView implements PlatformView {
        private final VideoView videoView;

        BmsVideoView(Context context, Object args) {
            videoView = new VideoView(context);
            MediaController controller = new MediaController(context);
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
            String url = null;
            if (args instanceof Map) {
                Object value = ((Map<?, ?>) args).get("url");
                // Any non-null value is turned into text with toString, so a url passed as a
                // non-string still becomes a path.
                url = value == null ? null : value.toString();
            }
            // With no url the player is created empty and nothing is started.
            if (!TextUtils.isEmpty(url)) {
                videoView.setVideoPath(url);
                videoView.start();
            }
        }

        @Override
        public View getView() {
            return videoView;
        }

        @Override
        public void dispose() {
            // VideoView.stopPlayback stops and releases the underlying player when Flutter
            // disposes the view.
            videoView.stopPlayback();
        }
    }
}
