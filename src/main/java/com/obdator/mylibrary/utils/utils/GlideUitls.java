/*
 * Wraps Glide to load images into ImageViews with fixed placeholder, error and fallback images,
 * high priority, memory caching and full disk caching. The public load methods differ only in
 * options and default image, and they all pass to loadGlide, which sends the model through the
 * application context. The other methods load a picture only to read its size, then choose a scale
 * type for an ImageView or a scale mode for the player held by an AliYunPlayView or
 * AliYunPlayOneView.
 */
package com.obdator.mylibrary.utils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdator.mylibrary.R;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayOneView;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayView;

public class GlideUitls {


    /**
     * 加载图片
     */
    public static void load(Context context, Object url, ImageView imageView) {
        // Center-crops into the view and shows the default head icon while loading, on error, and
        // when the model is null.
        imageView.setTag(null);
        loadGlide(150, context, url, new RequestOptions().centerCrop()
                .placeholder(R.mipmap.icon_head_default)
                .error(R.mipmap.icon_head_default)//显示错误的图片
                .fallback(R.mipmap.icon_head_default)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL), imageView);
    }
    /**
     * 加载图片
     */
    public static void load(Context context, Object url,int res, ImageView imageView) {
        // Same as the other load, but the given drawable resource serves as the placeholder, error
        // and fallback image.
        imageView.setTag(null);
        loadGlide(150, context, url, new RequestOptions().centerCrop()
                .placeholder(res)
                .error(res)//显示错误的图片
                .fallback(res)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL), imageView);
    }


    /**
     * 加载图片，不裁剪、无动画
     */
    public static void loadImg(Context context, Object rawurl, ImageView imageView) {

        // There is no crop, so the view's own scale type applies. dontAnimate makes animated
        // sources decode as still images.
        imageView.setTag(null);
        loadGlide(300, context, rawurl, new RequestOptions()
                .error(R.drawable.icon_default)//显示错误的图片
                .placeholder(R.drawable.icon_default)
                .fallback(R.drawable.icon_default)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .dontAnimate()//无动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略
                , imageView);

    }

    /**
     * Same options as loadImg, but with the video loading icon as the placeholder, error and
     * fallback image.
     */
    public static void loadImgBlackBg(Context context, Object rawurl, ImageView imageView) {

        imageView.setTag(null);

        loadGlide(300, context, rawurl, new RequestOptions()
                .error(R.mipmap.video_loading_icon)//显示错误的图片
                .placeholder(R.mipmap.video_loading_icon)
                .fallback(R.mipmap.video_loading_icon)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .dontAnimate()//无动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略
                , imageView);

    }


    /**
     * 加载gif
     *
     * @param context
     * @param rawurl
     * @param imageview
     */
    public static void loadGifImg(Context context, Object rawurl, ImageView imageview) {
        // A null model returns before any request, so the view keeps its current image and no
        // fallback is drawn. There is no dontAnimate, so GIFs play. The request follows the
        // lifecycle of the given context, not the application's.
        if (rawurl == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(rawurl)
                .apply(options)
                .into(imageview);
    }


    /**
     * 通用图片加载方式
     */
    private static void loadGlide(int realSize, Context context, Object rawurl, RequestOptions options, ImageView imageview) {
        // Every model is passed to Glide unchanged. The application context ties the request to
        // the app's lifetime, so it is not paused or cleared when an Activity stops.
        if (rawurl instanceof String) {
            String urlString = rawurl.toString();
            if (urlString.startsWith("http")) {
                Glide.with(context.getApplicationContext())
                        .load(urlString)
                        .apply(options)
                        .into(imageview);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(urlString)
                        .apply(options)
                        .into(imageview);
            }
        } else {
            Glide.with(context.getApplicationContext())
                    .load(rawurl)
                    .apply(options)
                    .into(imageview);
        }
    }




    /**
     * Strings starting with http are wrapped in a GlideUrl that sends an extra okhttp header with
     * the value 1.0. Glide keys a GlideUrl's cache entry by its URL, so the header does not split
     * the cache.
     */
    private static void loadGlide(int realSize, int maxSize, Context context, Object rawurl, RequestOptions options, ImageView imageview) {
        if (rawurl instanceof String) {
            String urlString = rawurl.toString();
            if (urlString.startsWith("http")) {
                String authorization = "1.0";
                LazyHeaders headers = new LazyHeaders.Builder()//添加请求头
                        .addHeader("okhttp", authorization)
                        .build();
                GlideUrl url = new GlideUrl(urlString, headers);
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .apply(options)
                        .into(imageview);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(urlString)
                        .apply(options)
                        .into(imageview);
            }
        } else {
            Glide.with(context.getApplicationContext())
                    .load(rawurl)
                    .apply(options)
                    .into(imageview);
        }
    }

    /**
     * Loads into the view's own target, which shows the placeholder and error images and cancels
     * the view's earlier load, and picks the scale type from the image's shape when it is ready.
     */
    public static void loadImgGetWH(Context context, Object rawurl, final ImageView image) {
        image.setTag(null);
        RequestOptions options = new RequestOptions().error(R.mipmap.video_loading_icon)//显示错误的图片
                .placeholder(R.mipmap.video_loading_icon)
                .fallback(R.mipmap.video_loading_icon)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .dontAnimate()//无动画
                .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存策略
        Glide.with(context.getApplicationContext()).load(rawurl).apply(options)
                .into(new DrawableImageViewTarget(image) {
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                // An image wider than tall is shown whole: 1920×1080 gives
                                // FIT_CENTER. Tall or square images fill by cropping, as with
                                // 1080×1920 or 500×500. The scale type is set before
                                // super.onResourceReady, so the first draw already uses it.
                                if (resource.getIntrinsicWidth()>resource.getIntrinsicHeight()) {
                                  image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                              } else {
                                  image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                              }

                                super.onResourceReady(resource, transition);
                          }
                      }
                );
    }

    /**
     * Loads the picture only to read its intrinsic size. A SimpleTarget displays nothing, so the
     * placeholder and error images never appear, and on failure the scale mode stays unchanged.
     * Landscape sizes pick aspect-fit and portrait or square sizes pick aspect-fill on the view's
     * aliPlayer, which must exist when the load finishes.
     */
    public static void loadVideoGetWH(Context context, Object rawurl, final AliYunPlayView aliYunPlayView) {

        RequestOptions options = new RequestOptions().error(R.mipmap.video_loading_icon)//显示错误的图片
                .placeholder(R.mipmap.video_loading_icon)
                .fallback(R.mipmap.video_loading_icon)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .dontAnimate()//无动画
                .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存策略
        Glide.with(context.getApplicationContext()).load(rawurl).apply(options)
                .into(new SimpleTarget<Drawable>() {
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();

                                AppLog.sout("视频宽度"+width+"视频高度"+height);
                                if (width>height) {
                                    aliYunPlayView.aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                                } else {
                                    aliYunPlayView.aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                                }
                          }
                      }
                );
    }

    /**
     * Same as the AliYunPlayView overload, for the player of an AliYunPlayOneView. A SimpleTarget
     * is tied to no view, so earlier calls are not cancelled and each finished load sets the mode.
     */
    public static void loadVideoGetWH(Context context, Object rawurl, final AliYunPlayOneView aliYunPlayView) {

        RequestOptions options = new RequestOptions().error(R.mipmap.video_loading_icon)//显示错误的图片
                .placeholder(R.mipmap.video_loading_icon)
                .fallback(R.mipmap.video_loading_icon)//url为空的时候,显示的图片
                .priority(Priority.HIGH)
                .skipMemoryCache(false)//是否跳过内存缓存
                .dontAnimate()//无动画
                .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存策略
        Glide.with(context.getApplicationContext()).load(rawurl).apply(options)
                .into(new SimpleTarget<Drawable>() {
                          @Override
                          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                              int width = resource.getIntrinsicWidth();
                              int height = resource.getIntrinsicHeight();

                              AppLog.sout("视频宽度"+width+"视频高度"+height);
                              if (width>height) {
                                  aliYunPlayView.aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                              } else {
                                  aliYunPlayView.aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                              }
                          }
                      }
                );
    }

    public interface StartPlayListener{
        void startPlay();
    }

}
