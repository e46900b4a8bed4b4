// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: the player interface with its listener types. No decoding, no drawing.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    void setSurface(Surface surface);

    void redraw();

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setCacheConfig(CacheConfig config);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setScaleMode(ScaleMode mode);

    long getDuration();

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);
}
