// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: keeps the sources, the settings and the play state, and reports state changes, the first frame and,
// on starting and then each second while started, the position through the listeners as prepare/start/pause/stop/moveTo are called.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;
import java.util.Map;

class StandInPlayer implements AliPlayer, AliListPlayer {

    private final Map<String, String> sources = new LinkedHashMap<>();
    private String url;
    private int state = idle;
    private boolean autoPlay;
    private boolean loop;
    private boolean rendered;
    private long positionMs;
    private long startedAt;
    private Surface surface;
    private CacheConfig cacheConfig = new CacheConfig();
    private PlayerConfig config = new PlayerConfig();
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private int preloadCount;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnStateChangedListener stateListener;
    private OnRenderingStartListener renderingStartListener;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state == started && infoListener != null) {
                infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition,
                        positionMs + SystemClock.uptimeMillis() - startedAt, null));
                clock.postDelayed(this, 1000);
            }
        }
    };

    private void changeState(int newState) {
        if (state == started) {
            positionMs += SystemClock.uptimeMillis() - startedAt;
        }
        state = newState;
        if (newState == started) {
            startedAt = SystemClock.uptimeMillis();
        }
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
        clock.removeCallbacks(tick);
        if (infoListener != null && newState == started) {
            infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, positionMs, null));
            clock.postDelayed(tick, 1000);
        }
    }

    @Override
    public void setDataSource(UrlSource source) {
        url = source.getUri();
        positionMs = 0;
        rendered = false;
        changeState(initalized);
    }

    @Override
    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    @Override
    public void moveTo(String uid) {
        String next = sources.get(uid);
        if (next == null) {
            state = error;
            if (errorListener != null) {
                errorListener.onError(new ErrorInfo("no source for " + uid));
            }
            return;
        }
        url = next;
        positionMs = 0;
        rendered = false;
        changeState(initalized);
        prepare();
    }

    @Override
    public void clear() {
        sources.clear();
    }

    @Override
    public void prepare() {
        if (url == null) {
            return;
        }
        changeState(prepared);
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void start() {
        if (url == null || state == started) {
            return;
        }
        changeState(started);
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
    }

    @Override
    public void pause() {
        if (state == started) {
            changeState(paused);
        }
    }

    @Override
    public void stop() {
        if (state != idle && state != stopped) {
            changeState(stopped);
            positionMs = 0;
        }
    }

    @Override
    public void release() {
        stop();
        infoListener = null;
        errorListener = null;
        stateListener = null;
        renderingStartListener = null;
        surface = null;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    @Override
    public void setPreloadCount(int count) {
        preloadCount = count;
    }

    /** Nothing is decoded, so no length is known. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }
}
