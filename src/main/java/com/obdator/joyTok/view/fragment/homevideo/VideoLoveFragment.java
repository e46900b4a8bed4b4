/*
 * Hosts the video SDK's DrawVideoFragment as a child, created lazily the first time this fragment
 * becomes visible to the user. Visibility and hidden changes are forwarded to the child so its
 * playback follows this page. A 20 second linear ValueAnimator serves as a countdown driven by the
 * child's video callbacks. It starts on the first video start and pauses on pause, completion or
 * error. It resumes only when a start or resume comes from a video other than the one that last
 * completed.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.VideoControllerView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.mob.videosdk.DrawVideoFragment;
import com.mob.videosdk.VideoSdk;

public class VideoLoveFragment extends BaseFragment {
    private static final String TAG = VideoLoveFragment.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.container)
    FrameLayout container;

    private static final long COUNTDOWN_INTERVAL = 1000;
    /**
     * 20 × 1000 = 20000 ms, so the animator's fraction runs from 0 to 1 over 20 seconds of
     * unpaused playback.
     */
    private static final long COUNTDOWN_DURATION = 20 * 1000;

    /**
     * Tells the first video start, which calls start(), from later ones, which may only resume().
     */
    private boolean mStarted;
    private boolean mVideoPaused;
    /**
     * Id of the last completed video; a start or resume with this id leaves the countdown paused.
     */
    private String mLastVideoId;
    private DrawVideoFragment mDrawVideoFragment;
    /**
     * Created with the fragment and reused for its whole life; configCountdown sets its
     * interpolator and duration.
     */
    private ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, 1);

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_love, null);
    }

    public static VideoLoveFragment newInstance() {
        VideoLoveFragment fragment = new VideoLoveFragment();
        return fragment;
    }

    //页面控件绑定
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must follow super so the view exists; the returned Unbinder goes into the
        // inherited unbinder field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every listener attached to the animator so none fires after the fragment is
        // destroyed.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
    }


    //懒加载与可见性状态
    private boolean init = false;
    private boolean isVisibleToUser = false;
    private boolean hidden = false;

    //Fragment的懒加载
    private void setView() {
        // Must run first, because every setter below is called on the mDrawVideoFragment it
        // assigns.
        addDrawVideoFragment();
        mDrawVideoFragment.setControllerViewClass(VideoControllerView.class);
        //配置倒计时
        configCountdown();
        //点赞按钮点击
        mDrawVideoFragment.setOnLikeClickListener(new VideoSdk.OnLikeClickListener() {
            @Override
            public boolean onLikeClick(String id, int position, boolean isLike) {
                //点赞接口逻辑或者其他逻辑（返回false表示继续调用SDK默认点赞实现）
                return false;
            }
        });
        //转发按钮点击
        mDrawVideoFragment.setOnShareClickListener(new VideoSdk.OnShareClickListener() {
            @Override
            public boolean onShareClick(String id, int position, String title, String text, String url) {
                //其他逻辑（返回false表示继续调用SDK默认转发实现）
                mDrawVideoFragment.onPause();
                // Returning false keeps the SDK's default share, and the child is paused before
                // that runs.
                return false;
            }
        });
        //视频进度监听
        mDrawVideoFragment.setProgressListener(new VideoSdk.ProgressListener() {
            @Override
            public void onProgressUpdate(String id, int position, int currentPosition, int totalPosition) {
                //position为预加载位置索引，currentPosition为播放进度，totalPosition为视频总时长，单位毫秒
                Log.e(TAG, "id:" + id + "  position:" + currentPosition + "  duration:" + totalPosition);
            }
        });
        init = true;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        //设置fragment是否可见
        if (mDrawVideoFragment != null) {
            // Before setView has run the child does not exist yet, so only later hints reach it
            // here.
            mDrawVideoFragment.setUserVisibleHint(isVisibleToUser);
        }
        // Only the first true hint builds the child; every later hint is just forwarded.
        if (isVisibleToUser && !init) {
            setView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        //设置fragment是否可见
        if (mDrawVideoFragment != null && isVisibleToUser) {
            mDrawVideoFragment.onHiddenChanged(hidden);
        }
    }


    /**
     * 添加“Draw”的页面碎片
     */
    private void addDrawVideoFragment() {
        mDrawVideoFragment = DrawVideoFragment.newInstance();
        // commitNowAllowingStateLoss commits at once, so the child is attached before its setters
        // run. It also does not throw if the state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.container, mDrawVideoFragment).commitNowAllowingStateLoss();
    }

    /**
     * 配置倒计时
     */
    private void configCountdown() {
        // Linear timing makes the fraction grow evenly with elapsed time.
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(COUNTDOWN_DURATION);

        mDrawVideoFragment.setVideoListener(new VideoSdk.VideoListener() {
            @Override
            public void onVideoShow(String id, int position) {
                Log.d(TAG, "onVideoShow");
            }

            @Override
            public void onVideoStart(String id, int position) {
                Log.d(TAG, "onVideoStart");
                // Example: video A completes, so the countdown pauses and mLastVideoId becomes A.
                // A starting again leaves it paused, while B starting resumes it.
                if (!mStarted) {
                    mStarted = true;
                    mValueAnimator.start();
                } else if (!id.equals(mLastVideoId)) {
                    mValueAnimator.resume();
                    mVideoPaused = false;
                }
                // A start that arrives while the page is hidden but still marked visible is paused
                // at once.
                if (hidden && isVisibleToUser) {
                    mDrawVideoFragment.onPause();
                }
            }

            @Override
            public void onVideoPause(String id, int position) {
                Log.d(TAG, "onVideoPause");
                // pause() freezes the countdown at its current fraction, and resume() later
                // continues from there.
                mValueAnimator.pause();
                mVideoPaused = true;
            }

            @Override
            public void onVideoResume(String id, int position) {
                Log.d(TAG, "onVideoResume");
                // Uses the same rule as onVideoStart: resuming the last completed video does not
                // restart the countdown.
                if (!id.equals(mLastVideoId)) {
                    mValueAnimator.resume();
                    mVideoPaused = false;
                }
            }

            @Override
            public void onVideoComplete(String id, int position) {
                Log.d(TAG, "onVideoComplete");
                mValueAnimator.pause();
                mVideoPaused = true;
                // Recorded so that only a different video can resume the countdown.
                mLastVideoId = id;
            }

            @Override
            public void onVideoError(String id, int position) {
                Log.d(TAG, "onVideoError");
                // Unlike completion, an error leaves mLastVideoId unchanged, so any video except
                // the last completed one can resume the countdown.
                mValueAnimator.pause();
                mVideoPaused = true;
            }
        });
    }
}
