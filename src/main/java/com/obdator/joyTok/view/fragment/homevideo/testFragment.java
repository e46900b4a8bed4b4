/*
 * Plays one looping network video with the AliPlayer SDK on a TextureView, with the playback
 * cached on disk and two buttons to pause and resume. initView builds and configures the player,
 * points it at a fixed URL and calls prepare; autoplay then starts playback. Frames reach the
 * screen only while the TextureView's surface exists: the texture callbacks attach it to the
 * player and detach it again. The player is shared by these callbacks, the buttons and the
 * lifecycle methods, which start it on resume, pause it on pause and stop and release it on
 * destroy.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.utils.CommonConfig;
import com.obdator.mylibrary.utils.utils.FileUtil;
import com.obdator.mylibrary.utils.view.viewpager.VerticalViewPager;

public class testFragment extends BaseFragment {
    @BindView(R.id.mviewvideo)
    VideoView mviewvideo;
    @BindView(R.id.mverticalviewpager)
    VerticalViewPager mverticalviewpager;
    @BindView(R.id.mSurfaceView)
    TextureView mSurfaceView;
    @BindView(R.id.playnext)
    Button playnext;
    @BindView(R.id.onpause)
    Button onpause;
    @BindView(R.id.onplay)
    Button onplay;

    public static testFragment newInstance() {
        testFragment fragment = new testFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_testvideo, null);
        return rootView;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Fills the @BindView fields and the playnext click handler through
        // testFragment_ViewBinding, and keeps the returned Unbinder in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Null until initView creates it, which is why every callback and lifecycle method checks it
     * before use.
     */
    AliPlayer aliPlayer;

    @Override
    public void initView() {
        super.initView();
        aliPlayer = AliPlayerFactory.createAliPlayer(mContext.getApplicationContext());
        mSurfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new Surface wraps each SurfaceTexture the view hands over, and redraw paints
                // the current frame onto it at once.
                Surface s = new Surface(surface);
                //直接将Surface传入播放器
                if (aliPlayer != null) {
                    aliPlayer.setSurface(s);
                    aliPlayer.redraw();//绘制
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                //通知播放器视图尺寸变化
                if (aliPlayer != null) {
                    aliPlayer.redraw();//绘制
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player lets go of the surface first. Returning true lets the TextureView
                // release the SurfaceTexture itself after this call.
                if (aliPlayer != null) {
                    aliPlayer.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // With autoplay on, the prepare call further down starts playback once the source is
        // ready, with no explicit start().
        aliPlayer.setAutoPlay(true);
        //设置视频循环播放
        aliPlayer.setLoop(true);
        //创建一个用来保存缓存文件的文件夹
        FileUtil.createDirs(CommonConfig.VIDEOCACHE2);
        //缓存配置
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 100;
        //缓存目录的位置
        cacheConfig.mDir = CommonConfig.VIDEOCACHE2;
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = 200;
        //设置缓存配置给到播放器
        aliPlayer.setCacheConfig(cacheConfig);
        //增加配置
        PlayerConfig config = aliPlayer.getConfig();
        //关键：这样会以黑色帧替代上一帧的渲染
        config.mClearFrameWhenStop = true;
        // The config object is edited and then handed back; the clear-frame flag set on it takes
        // effect through this call.
        aliPlayer.setConfig(config);

        UrlSource urlSource = new UrlSource();
        urlSource.setUri("http://video.demo-media.example/sv/4bb88d9e-174d964f788/4bb88d9e-174d964f788.mp4");
        aliPlayer.setDataSource(urlSource);
        aliPlayer.setAutoPlay(true);//设置是否自动播放
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//设置拉伸模式
        //设置OnInfoListener
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only cache results and position updates are logged; any other info code falls
                // through all branches and is ignored.
                if (infoBean.getCode() == InfoCode.CacheSuccess) {
                    AppLog.sout("阿里云视频缓存成功");
                } else if (infoBean.getCode() == InfoCode.CacheError) {
                    AppLog.sout("阿里云视频缓存失败" + infoBean.getExtraMsg());
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    AppLog.sout("阿里云视频当前播放进度" + infoBean.getExtraValue() + "总进度" + aliPlayer.getDuration());
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    AppLog.sout("阿里云视频当前播放进度" + infoBean.getExtraValue() + "总进度" + aliPlayer.getDuration());
                }
            }
        });
//设置OnStateChangedListener
        aliPlayer.setOnStateChangedListener(newState -> AppLog.sout("阿里云视频当前播放状态" + newState));
        aliPlayer.prepare();
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showShort(errorInfo.getMsg());
            }
        });
        // Both buttons act on the same player as the lifecycle methods, so a tap can pause or
        // restart it at any time.
        onpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aliPlayer == null) {
                    return;
                }
                aliPlayer.pause();
            }
        });
        onplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aliPlayer == null) {
                    return;
                }
                aliPlayer.start();
            }
        });
    }

    /**
     * Playback follows the fragment's visibility: it restarts here and is paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (aliPlayer == null) {
            return;
        }
        aliPlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aliPlayer == null) {
            return;
        }
        aliPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aliPlayer == null) {
            return;
        }
        // The player is stopped first, then release frees it.
        aliPlayer.stop();
        aliPlayer.release();
    }

    /**
     * Called by the debounced click listener that testFragment_ViewBinding attaches to playnext;
     * it does nothing.
     */
    @OnClick(R.id.playnext)
    public void onViewClicked() {

    }
}
