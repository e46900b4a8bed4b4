/*
 * Wraps a list player in a FrameLayout, with the same TextureView rendering, tap-to-toggle and
 * double-tap heart behaviour as the single-source view. addPlayDates() replaces the player's list
 * with the videos' URLs, each keyed by its id as a string, and videoids records which ids went in
 * so repeats are skipped. startPlayLogic() then switches playback to one of those keys with
 * moveTo(). The Surface and SurfaceTexture fields are filled by the surface listener and shared
 * with resetsurface() and release(), which callers invoke when done.
 */
package com.obdator.mylibrary.utils.view.playview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.mylibrary.R;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.utils.AppAnim;
import com.obdator.mylibrary.utils.utils.CommonConfig;
import com.obdator.mylibrary.utils.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AliYunPlayView extends FrameLayout {
    /**
     * Public so callers can reach the list player directly; it is assigned only in initPlay().
     */
    public AliListPlayer aliPlayer;

    private View viewPara = null;

    private Context mContext;
    private TextureView textureView;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    //存储去重
    List<String> videoids = new ArrayList<>();
    //添加收藏的控件
    private View view_love;

    /**
     * Last state passed to the state listener, read by the single-tap handler to choose between
     * start and pause.
     */
    private int nowstate;
    /**
     * Texture and Surface the player renders into; both are set together in
     * onSurfaceTextureAvailable and released in release().
     */
    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;

    public AliYunPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AliYunPlayView(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent, then added as this view's only child; textureView and view_love
        // must be looked up before initPlay(), which registers listeners on them.
        viewPara = LayoutInflater.from(context).inflate(R.layout.aliyun_view, null);
        textureView = viewPara.findViewById(R.id.mSurfaceView);
        view_love = viewPara.findViewById(R.id.view_love);
        addView(viewPara);
        initPlay();
    }

    /**
     * Re-attaches the kept Surface to the player and asks for a redraw; does nothing until the
     * first texture has arrived.
     */
    public void resetsurface() {
        if (aliPlayer != null && mSurface != null) {
            aliPlayer.setSurface(mSurface);
            aliPlayer.redraw();
        }

    }

    private void initPlay() {
        // The application context is passed so the player keeps no reference to the Activity
        // hosting this view.
        aliPlayer = AliPlayerFactory.createAliListPlayer(viewPara.getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // The Surface can only be built once the TextureView has a texture. It is kept so
                // resetsurface() and release() can reach it later. A pair from an earlier
                // attachment is freed first.
                if (aliPlayer != null) {
                    if (mSurface != null) mSurface.release();
                    if (mSurfaceTexture != null) mSurfaceTexture.release();
                    mSurfaceTexture = surfaceTexture;
                    mSurface = new Surface(mSurfaceTexture);
                    aliPlayer.setSurface(mSurface);
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (aliPlayer != null) {
                    aliPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells the TextureView not to release the texture itself; this
                // class releases the kept SurfaceTexture, either when a new one arrives or in
                // release().
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        //双击手势
        GestureDetector.SimpleOnGestureListener g = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (view_love != null) {
                    // The cast needs view_love to sit in a FrameLayout; setting both margins to
                    // the touch point puts the heart's top-left corner where the finger tapped.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_love.getLayoutParams();
                    lp.topMargin = (int) e.getY();
                    lp.leftMargin = (int) e.getX();
                    view_love.setLayoutParams(lp);
                    try {
                        // Tilts the heart by which half was tapped: on a 1080 px wide screen the
                        // midpoint is 540, so a tap at x = 700 rotates it 30 degrees and a tap at
                        // x = 300 rotates it -30; a width of 0 leaves the rotation unchanged.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        if (width != 0) {
                            if (e.getX() > width / 2) {
                                view_love.setRotation(30);
                            } else {
                                view_love.setRotation(-30);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The animation starts before the liked callback, and the callback fires on
                    // every double tap, so repeated double taps notify repeatedly.
                    AppAnim.setLoveAlphaShow(view_love);
                    if (clickLiked != null) {
                        clickLiked.onLiked();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (aliPlayer == null) {
                    return true;
                }
                // Paused starts playback. Every other state pauses, including 0 before any state
                // event.
                if (nowstate == IPlayer.paused) {
                    aliPlayer.start();
                } else {
                    aliPlayer.pause();
                }
                return true;
            }
        };
        final GestureDetector gestureDetector = new GestureDetector(g);
        textureView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every event, including ACTION_DOWN, so the view keeps
                // receiving the rest of each gesture the detector needs to recognise taps.
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
        aliPlayer.setAutoPlay(true);
        //自动回到播放 适用于短视频
        aliPlayer.setLoop(true);
        //阿里云缓存设置
        FileUtil.createDirs(CommonConfig.VIDEOCACHE);
        CacheConfig cacheConfig = new CacheConfig();
        // 开启缓存功能
        cacheConfig.mEnable = true;
        // 能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 600;
        // 缓存目录的location
        cacheConfig.mDir = CommonConfig.VIDEOCACHE;
        // 缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = -1;

        aliPlayer.setCacheConfig(cacheConfig);
        // The config is read, changed and written back so its other settings keep their current
        // values.
        PlayerConfig conf = aliPlayer.getConfig();
        conf.mClearFrameWhenStop = true;
        aliPlayer.setConfig(conf);
        // Sets the list player's preload count to 1.
        aliPlayer.setPreloadCount(1);
        //页面铺满
        aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        // The outside listener is called before the local logging and receives every info code,
        // not only the logged ones.
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoListener != null) {
                    infoListener.onInfo(infoBean);
                }
                if (infoBean.getCode() == InfoCode.CacheSuccess) {
                    AppLog.sout("阿里云视频缓存成功");
                } else if (infoBean.getCode() == InfoCode.CacheError) {
                    AppLog.sout("阿里云视频缓存失败" + infoBean.getExtraMsg());
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    AppLog.sout("阿里云视频当前播放进度" + infoBean.getExtraValue() + "总进度" + aliPlayer.getDuration());
                } else {
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {

                    }
                }
            }
        });
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors reach the user only as a short toast of the player's message; nothing is
                // retried.
                ToastUtils.showShort(errorInfo.getMsg());
            }
        });

        /**
         * 设置状态监听。
         */
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                AppLog.sout("阿里云视频当前播放状态" + newState);
                // Stored before forwarding, so the outside listener and any later tap see the same
                // state.
                nowstate = newState;
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(newState);
                }
            }
        });

        aliPlayer.prepare();
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }


    private ClickLiked clickLiked;

    public void setLikedListener(ClickLiked clickLiked) {
        this.clickLiked = clickLiked;
    }

    public interface ClickLiked {
        void onLiked();
    }

    /**
     * Clears the list player's sources and the recorded ids first. Each entry's url is then added
     * once, with its id as the uid, and that id is recorded. A null list throws.
     */
    public void addPlayDates(List<HomeVideoListBeans> lists) {
        aliPlayer.clear();
        videoids.clear();
        for (int i = 0; i < lists.size(); i++) {
            // For ids 5, 7, 5 the player gets the url of the first 5 and of 7; the third entry is
            // skipped because "5" is already recorded, so a later url for an id never replaces the
            // first one. contains() scans the whole list, so the work grows with the square of the
            // list length.
            if (!videoids.contains(String.valueOf(lists.get(i).getId()))) {
                String url = lists.get(i).getPlay_url();
                aliPlayer.addUrl(url, String.valueOf(lists.get(i).getId()));
                videoids.add(String.valueOf(lists.get(i).getId()));
            }

        }
    }

    public long getDuration() {
        if (aliPlayer != null) {
            return aliPlayer.getDuration();
        }
        return 0;
    }

    public void startPlayLogic(String videoid, String url) {
        if (aliPlayer != null) {
            // moveTo() looks up a uid given in addPlayDates(), which is String.valueOf of a bean
            // id, so videoid must match that form to select a source.
            aliPlayer.moveTo(videoid);
        }
    }

    public void onVideoPause() {
        if (aliPlayer != null) {
            aliPlayer.pause();
        }
    }

    public void onVideoResume() {
        if (aliPlayer != null) {
            aliPlayer.start();
        }
    }

    /**
     * Detaches the Surface from the player before releasing the Surface and its texture, so the
     * player is not left drawing into released objects; only then is the player stopped and
     * released.
     */
    public void release() {
        if (aliPlayer != null) {
            aliPlayer.setSurface(null);
            if (null != mSurface) {
                mSurface.release();
            }
            if (null != mSurfaceTexture) {
                mSurfaceTexture.release();
            }
            aliPlayer.stop();
            aliPlayer.release();
        }
    }
}
