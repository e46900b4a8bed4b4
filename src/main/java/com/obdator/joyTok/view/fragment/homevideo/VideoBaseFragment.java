/*
 * Shared base for the video feed fragments, holding the player view, its layout manager and
 * adapter, the current play position and the state of today's watch task. Each server call goes
 * through the MyConverter singleton and is tied to this fragment with RxLife.asOnMain, so results
 * arrive on the main thread and stop once the fragment ends. getTodayProgress sets todayProgress,
 * and countWatchTask counts playback seconds only while it is true. At the stored threshold
 * countWatchTask calls medal_submitCompletedTask, whose error codes 2 or 4 clear todayTask and
 * stop further counting.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.SPutils;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.basebean.TodayProgressReturn;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.view.CircleProgress;
import com.obdator.mylibrary.utils.view.musicbutton.RotateNoteView;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayView;
import com.obdator.mylibrary.utils.view.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.DialogLayer;

//视频推流页面的公共基类
public class VideoBaseFragment extends BaseFragment {
    //视频播放相关
    protected ViewPagerLayoutManager viewPagerLayoutManager;
    protected CommonAdapter commonAdapter;
    /**
     * -1 means no page has played yet.
     */
    protected int curPlayPos = -1;//当前播放的位置
    protected int nowUserId;
    protected ImageView ivCurCover, iv_play;
    protected AliYunPlayView videoView;
    protected RotateNoteView rotate_note_fl;//转动的音乐符号
    protected TextView mtv_musicinfo;//音乐信息
    protected TextView mtv_likesOut;
    protected View mview_addOut;
    protected View lottie_animOut;//双击的爱特效
    public List<HomeVideoListBeans> videoitems = new ArrayList<>();//视频信息缓存到这里
    protected int type;
    protected int nowVideoPlaySec;//当前视频播放的进度
    /**
     * Starts false, so countWatchTask counts nothing until getTodayProgress reports a task still
     * to complete.
     */
    protected boolean todayProgress;
    /**
     * Cleared only by submission error codes 2 or 4, which turns counting off.
     */
    protected boolean todayTask = true;

    //将播放器从原父布局移到新容器中
    protected void dettachParentView(ViewGroup mainContainer) {
        // A View can have only one parent, so the player must leave its old container first or
        // addView would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null)
            parent.removeView(videoView);
        // Index 0 places the player beneath the container's other children, so views added later
        // draw over it.
        mainContainer.addView(videoView, 0);
    }

    //关注
    protected void followOrNot(String followId) {
        MyConverter.getInstance().followOrNot(followId)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> data) {
                    }
                });
    }

    //视频点赞和取消赞
    protected void like_video(String video_item_id, HomeVideoListBeans data) {
        MyConverter.getInstance().like_video(video_item_id, data)
                .as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<Object>>(mContext) {
            @Override
            public void onSuccess(Optional<Object> data) {

            }
        });
    }

    //看任务完成情况
    protected void getTodayProgress() {
        MyConverter.getInstance().medal_getTodayProgress(1)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<TodayProgressReturn>>(mContext) {
                    @Override
                    public void onSuccess(Optional<TodayProgressReturn> data) {
                        AppLog.sout("今天的任务进度");
                        // When no task remains, the stored "VIDEOTIMES" value is removed instead
                        // of being kept.
                        todayProgress = data.get().isHave_task_to_complete();
                        if (!todayProgress) {
                            SPHelper.getInstance().remove("VIDEOTIMES");//清理次数
                        }
                    }
                });
    }

    //完成任务必须的接口
    protected void medal_submitCompletedTask() {
        // A call that comes too soon after the last one is dropped without sending anything.
        if (AppUtils.isFastClick()) {//防止快速点击
            return;
        }
        MyConverter.getInstance().medal_submitCompletedTask()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext) {
                    @Override
                    public void onSuccess(Optional<Object> data) {
                        ToastUtils.showShort("任务提交一次");
                        // The stored count is updated only after the server accepts the
                        // submission, so a failed call leaves it unchanged.
                        SPutils.addVideoTimes(60);//更新次数
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Codes 2 and 4 end counting for the session and erase the played-video
                        // records. Any other code leaves todayTask set, so the next video that
                        // reaches the threshold submits again.
                        if (code == 2 || code == 4) {
                            todayTask = false;
                            GetDataManager.init().deleteVideoPlayed();
                        }
                    }
                });
    }

    /** The position second last counted, so that a second reported twice counts once. */
    private int lastPlaySecond = -1;

    /**
     * Counts the seconds the video plays towards today's watch task and shows them on the ring.
     * At the stored threshold the video is recorded as played and the task submitted; a recorded
     * video counts no more.
     */
    protected void countWatchTask(long position, String videoId, CircleProgress ring) {
        // Position is in milliseconds and the division truncates: 2999 ms and 2000 ms both give
        // second 2. Repeated callbacks within one second therefore count once. Only the last
        // counted second is remembered, so seeking back to an earlier second counts it again.
        int second = (int) (position / 1000);
        // The cheap flag checks come first, and the played-video lookup runs only when they pass.
        if (!todayProgress || !todayTask || second == lastPlaySecond
                || GetDataManager.init().checkVideoPlayed(videoId)) {
            return;
        }
        lastPlaySecond = second;
        nowVideoPlaySec++;
        // Example: if SPutils.getVideoTimes returns 15, seconds 0 to 14 raise the counter to 15.
        // The ring shows each step, and the fifteenth step records the video and submits.
        ring.setProgress(nowVideoPlaySec);
        if (nowVideoPlaySec >= SPutils.getVideoTimes()) {
            // The video is recorded before submission. If isFastClick drops the submission, this
            // video is already marked and will not trigger it again.
            GetDataManager.init().addVideoPlayType(videoId);
            medal_submitCompletedTask();
        }
    }

    @Override
    protected View setContentView() {
        // Returns no layout of its own.
        return null;
    }

    protected DialogLayer dialogLayer;//全局的dialog
}
