/*
 * Shows one user's short videos full screen in a vertically paging list and plays one item at a
 * time through a single Aliyun player view. The static launcher packs the list, start position and
 * page into a bundle, and onCreate reads that bundle back. initView syncs like and follow flags
 * from local storage, builds the adapter, and wires the pager, player-info and player-state
 * listeners. On each page selection, startPlay caches the selected item's child views in shared
 * fields, and the listeners update those views. EventBus follow and like events update both the
 * list and the cached views of the playing item.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.android.fileCache.Cache;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.utils.CommentDialog;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppAnim;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.view.CircleProgress;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.obdator.mylibrary.utils.view.musicbutton.RotateNoteView;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayView;
import com.obdator.mylibrary.utils.view.playview.LoadingView;
import com.obdator.mylibrary.utils.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.obdator.mylibrary.utils.view.viewpagerlayoutmanager.ViewPagerLayoutManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同一用户下的短视频　全屏播放
 */
public class UserAliYunVideoListFragment extends VideoBaseFragment {


    @BindView(R.id.mcirlcprogress)
    CircleProgress mcirlcprogress;
    @BindView(R.id.mrl_timeliwu)
    RelativeLayout mrlTimeliwu;
    @BindView(R.id.mrl_videos)
    RecyclerView mrlVideos;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    /**
     * Page number passed in by newInstance; stays 1 only when the fragment has no arguments.
     */
    private int nowPage = 1;//当前页数

    /**
     * Loading spinner of the playing item, taken from it in startPlay; null until the first
     * startPlay, so the state listener checks it first.
     */
    private LoadingView loadingView;
    /**
     * Follow button of the playing item, cached by startPlay so follow events can toggle it
     * without rebinding the row.
     */
    private View mview_add;

    /**
     * Id of the playing video as a string, set in autoPlayVideo; like events are matched against
     * it, and countWatchTask receives it.
     */
    private String nowVideoId;//当前视频id
    /**
     * Item currently playing; the player's like callback returns early while this is still null.
     */
    private HomeVideoListBeans homeVideoListBeans;//当前视频信息


    @Override
    protected View setContentView() {
        // Inflated with a null parent; the fragment base class decides where the view is attached.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_uservideolist, null);
    }

    /**
     * Builds a bundle with type, start position, page and list, then opens GroupActivity with the
     * fragment class and bundle for result code 1. The context must be an Activity and the list
     * must be a Serializable implementation, otherwise the casts throw ClassCastException.
     */
    public static void newInstance(Context context, Class clazz, int type, int position, int nowPage, List<HomeVideoListBeans> items) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("curPlayPos", position);
        data.putInt("nowPage", nowPage);
        data.putSerializable("videoitems", (Serializable) items);
        Intent intent = new Intent(context, GroupActivity.class);
        intent.putExtra("FRAGMENT_CLASS", clazz);
        intent.putExtra("OPEN_BUNDLE", data);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            curPlayPos = getArguments().getInt("curPlayPos");
            nowPage = getArguments().getInt("nowPage");
            // Unchecked cast back to the list stored by newInstance.
            videoitems = (List<HomeVideoListBeans>) getArguments().getSerializable("videoitems");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the five @BindView fields through the generated binding class, and keeps the
        // returned Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Refreshes each item from local storage: the like flag comes from getVideoType by video id,
     * and the follow flag comes from getUserType by uid. Follow is taken from the second entry
     * only when exactly three entries come back, for example ["a","1","b"] gives is_follow 1; any
     * other size gives 0. A non-numeric second entry throws NumberFormatException.
     */
    private void setVideoList() {
        for (int i = 0; i < videoitems.size(); i++) {
            boolean isLiked = GetDataManager.init().getVideoType(String.valueOf(videoitems.get(i).getId()));
            videoitems.get(i).setIs_liked(isLiked ? 1 : 0);

            List<String> getdata = GetDataManager.init().getUserType(String.valueOf(videoitems.get(i).getUid()));
            if (getdata.size() == 3) {
                videoitems.get(i).setIs_follow(Integer.parseInt(getdata.get(1)) == 1 ? 1 : 0);
            } else {
                videoitems.get(i).setIs_follow(0);
            }
        }
    }


    @Override
    public void initView() {
        super.initView();
        mtitlebar.setVisibility(View.VISIBLE);//用户页面显示返回键
        // An empty list returns here, so no EventBus registration, player, adapter or listeners
        // are set up.
        if (videoitems.size() == 0) return;
        setVideoList();//同步最新状态

        EventBus.getDefault().register(this);

        // One player view serves every page; addPlayDates hands it the whole list.
        videoView = new AliYunPlayView(mContext);
        videoView.addPlayDates(videoitems);
        viewPagerLayoutManager = new ViewPagerLayoutManager(mContext);//管理垂直滚动控件
        mrlVideos.setLayoutManager(viewPagerLayoutManager);

        commonAdapter = new CommonAdapter<HomeVideoListBeans>(mContext, R.layout.item_video, videoitems) {
            @Override
            protected void convert(ViewHolder holder, HomeVideoListBeans videoItems, int position) {

                //喜欢状态
                holder.getView(R.id.lottie_anim).setBackgroundResource(videoitems.get(position).getIs_liked() == 1 ? R.mipmap.love_p : R.mipmap.love_s);

                //关注按钮是否显示
                holder.getView(R.id.mview_add).setVisibility(videoitems.get(position).getIs_follow() == 1 ? View.GONE : View.VISIBLE);
                holder.setText(R.id.mtv_name, videoItems.getUser() != null ? videoItems.getUser().getName() : "");
                holder.getView(R.id.mtv_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Tapping the name closes the screen only for type 2.
                        if (type != 2) return;
                        finish();//回到发帖用户界面
                    }
                });
                ImageView videoImg = holder.getView(R.id.iv_cover);
                GlideUitls.loadImgGetWH(mContext, videoItems.getV_cover_url(), videoImg);
                holder.setImage(R.id.miv_mine_heard, videoItems.getUser() != null ? videoItems.getUser().getAvatar() : "");//头像
                holder.setText(R.id.mtv_info, videoItems.getUser() != null ? videoItems.getV_desc() : "");//视频描述
                final TextView musicInfoView = holder.getView(R.id.mtv_musicinfo);
                // Repeating the tags with wide spacing gives the marquee text to scroll.
                // setSelected(true) is what starts the marquee, and -1 makes it repeat forever.
                musicInfoView.setText(videoItems.getV_tags() + "           " + videoItems.getV_tags() + "          " + videoItems.getV_tags());//视频标签
                musicInfoView.setSelected(true);
                musicInfoView.setMarqueeRepeatLimit(-1);
                ((TextView) holder.getView(R.id.mtv_likes)).setText(String.valueOf(videoItems.getV_likes()));
                // For any type other than 2, the follow button is hidden regardless of the follow
                // flag set above.
                if (type != 2) {
                    holder.setVisible(R.id.mview_add, false);
                } else {
                    holder.getView(R.id.mview_add).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (type != 2) return;
                            if (!Cache.LOGINTYPE.getValue(mContext)) {
                                openGroup(LoginActivity.class);
                                return;
                            }
                            // An already-followed author sends the user back to the author's page;
                            // otherwise followOrNot is called with the uid.
                            if (videoitems.get(position).getIs_follow() == 1) {
                                finish();//回到发帖用户界面
                            } else {
                                if (type == 2) {
                                    followOrNot(String.valueOf(videoItems.getUid()));
                                }
                            }
                        }
                    });
                }
                holder.getView(R.id.miv_mine_heard).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();//回到发帖用户界面
                    }
                });
                holder.getView(R.id.mrl_zan).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {//点赞
                        // Liking requires login; logged-out users are sent to LoginActivity
                        // instead.
                        if (!Cache.LOGINTYPE.getValue(mContext)) {
                            openGroup(LoginActivity.class);
                            return;
                        }
                        if (type == 2) {
                            like_video(String.valueOf(videoItems.getId()), videoItems);
                        }

                    }
                });
                holder.getView(R.id.mrl_pinlun).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Opens the comment sheet as a child fragment, so its lifetime follows
                        // this fragment.
                        CommentDialog dialog = new CommentDialog(mContext);
                        dialog.setCancelable(true);
                        dialog.show(getChildFragmentManager(), "");
                    }
                });
                holder.getView(R.id.mrl_share).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ToastUtils.showShort("暂未开放");
                    }
                });
                RotateNoteView rotate_note_fl = holder.getView(R.id.rotate_note_fl);//音乐旋转控制view
                rotate_note_fl.initView();
                rotate_note_fl.setMusicInfoAvatar(videoItems.getUser() != null ? videoItems.getUser().getAvatar() : "");
            }
        };
        mrlVideos.setAdapter(commonAdapter);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                AppLog.sout("页面" + position + "   onPageRelease");
                // When the released page is the one last played, its cover is shown again.
                if (ivCurCover != null && curPlayPos == position) {
                    ivCurCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(final int position, boolean bottom) {
                AppLog.sout("页面" + position + "   选中");
                // The watch counter restarts at zero for each newly selected page.
                nowVideoPlaySec = 0;//切换视频后清零时间
                playCurVideo(position);
            }
        });

        mrlTimeliwu.setClickable(false);//默认不可点击
        mrlTimeliwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.showShort("暂未开放");
            }
        });
        mcirlcprogress.setMaxProgress(60);
        videoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position reports are handled, and extra values are in milliseconds. The
                // cover hides once more than 1000 ms have played.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long position = infoBean.getExtraValue();
                    long duration = videoView.getDuration();//视频总时长
                    AppLog.sout("阿里云视频当前播放进度" + position + "总进度" + duration);
                    //播放超过一秒后隐藏封面，隐藏播放图标
                    if (ivCurCover != null && position > 1000) ivCurCover.setVisibility(View.GONE);
                    if (iv_play != null) {
                        iv_play.setVisibility(View.GONE);
                    }
                    // Counting only happens while the last reported state is started.
                    if (playstate != IPlayer.started) return;
                    // If the lifecycle paused the screen but the player still reports as started,
                    // it is paused again.
                    if (videoisPause && videoView != null) {
                        videoView.onVideoPause();
                    }
                    if (!Cache.LOGINTYPE.getValue(mContext)) return;//用户未登录
                    // Logged-out users and position 0 are not counted. Otherwise, countWatchTask
                    // receives the position, the playing id and the progress ring.
                    if (position == 0) return;
                    // The cast applies to position before the division, so 2500 ms logs as 2
                    // seconds.
                    AppLog.sout("阿里云视频当前播放秒" + (int) position / 1000 + "    保存的秒" + nowVideoPlaySec);
                    countWatchTask(position, nowVideoId, mcirlcprogress);
                }
            }
        });
        // Stores each new state in playstate for the info listener, then updates the cached views
        // of the playing item.
        videoView.setOnStateChangedListener(state -> {
            AppLog.sout(state + "播放状态");
            playstate = state;
            switch (state) {
                // initalized falls through to prepared, so both show the loading spinner and stop
                // the marquee and note rotation.
                case IPlayer.initalized:
                case IPlayer.prepared://缓冲中
                    AppLog.sout("播放状态缓冲中");
                    if (loadingView != null) loadingView.setVisibility(View.VISIBLE);//正在加载
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.stopAnim();
                    break;
                case IPlayer.started://播放中
                    AppLog.sout("播放状态播放中");
                    if (loadingView != null) loadingView.setVisibility(View.GONE);//取消加载
                    if (iv_play != null) iv_play.setVisibility(View.GONE);
                    if (mtv_musicinfo != null) {
                        mtv_musicinfo.setSelected(true);
                        mtv_musicinfo.setMarqueeRepeatLimit(-1);
                    }
                    if (rotate_note_fl != null && !rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.startAnim();
                    break;
                case IPlayer.error://播放出错
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    // Playback errors show a dialog, and the marquee stops.
                    DialogUtils.videoPlayErrorDialog(mContext);
                    break;

                case IPlayer.paused://暂停
                    AppLog.sout("播放状态暂停");
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    if (iv_play != null) {
                        iv_play.setVisibility(View.VISIBLE);
                        // A pause shows the play icon with its animation and stops the rotating
                        // note.
                        AppAnim.playviewAnim(iv_play);
                    }
                    if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.stopAnim();
                    break;
            }
        });

        // Jumps to the tapped item with no offset, so it fills the page.
        viewPagerLayoutManager.scrollToPositionWithOffset(curPlayPos, 0);//跳转到点击的子条目
        // Pull-to-refresh is switched off on this screen.
        refresh.setEnabled(false);//控制刷新滚轮
        // The player's like gesture only ever likes: it returns early if the playing item is
        // already liked, and it requires login first.
        videoView.setLikedListener(() -> {
            //未点赞时点赞
            if (homeVideoListBeans == null) return;
            if (!Cache.LOGINTYPE.getValue(mContext)) {
                openGroup(LoginActivity.class);
                return;
            }
            boolean likes = homeVideoListBeans.getIs_liked() == 1;
            if (likes) return;
            like_video(String.valueOf(homeVideoListBeans.getId()), homeVideoListBeans);
        });
        videoView.aliPlayer.setOnRenderingStartListener(() -> {
            if (ivCurCover != null) {
                // The cover is hidden 200 ms after rendering starts, rather than at once.
                ivCurCover.postDelayed(() -> ivCurCover.setVisibility(View.GONE), 200);
            }
        });


        // The 800 ms delay gives the list time to lay out the item, because startPlay does nothing
        // while findViewByPosition returns null. startPlay is used instead of playCurVideo because
        // curPlayPos already equals the start position, and playCurVideo would return early.
        new Handler().postDelayed(() -> {
            if (videoView != null) videoView.onVideoResume();
            startPlay(curPlayPos);//当前item页面
        }, 800);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The model is a list of strings: [uid, flag] for type 19 and [videoId, flag] for type 20.
        switch (event.getType()) {
            case 19://关注状态更新
                List<String> model = (List<String>) event.getModel();
                // Every item by the same author gets the new follow flag. For example, ["42","1"]
                // marks all items with uid 42 as followed.
                for (int i = 0; i < videoitems.size(); i++) {
                    if (videoitems.get(i).getUid() == Integer.parseInt(model.get(0))) {
                        videoitems.get(i).setIs_follow(Integer.parseInt(model.get(1)));
                    }
                }
                // The playing page is not rebound; its follow button is set directly, as the home
                // feed does.
                if (type == 2 && mview_add != null && videoitems.get(curPlayPos).getUid() == Integer.parseInt(model.get(0))) {
                    // A flag of 0 shows the button; any other value hides it.
                    mview_add.setVisibility(Integer.parseInt(model.get(1)) == 0 ? View.VISIBLE : View.GONE);
                }
                break;

            // Updates the like flag of the matching items. If the event is for the playing video,
            // it also switches the heart image and adjusts the shown count by one. Any exception
            // in here, such as non-numeric count text, is swallowed, and the remaining steps are
            // skipped.
            case 20://视频点赞状态到这这里更新
                try {
                    List<String> getdata = (List<String>) event.getModel();
                    for (int i = 0; i < videoitems.size(); i++) {
                        if (videoitems.get(i).getId() == Integer.parseInt(getdata.get(0))) {
                            videoitems.get(i).setIs_liked(Integer.parseInt(getdata.get(1)));
                        }
                    }
                    if (nowVideoId.equals(getdata.get(0)) && lottie_animOut != null && mtv_likesOut != null) {
                        // Text "10" becomes "11" on flag 1 and "9" on flag 0; other flag values
                        // change nothing.
                        switch (Integer.parseInt(getdata.get(1))) {
                            case 0:
                                lottie_animOut.setBackgroundResource(R.mipmap.love_s);
                                String likesBefore = mtv_likesOut.getText().toString().trim();
                                int likesAfter = Integer.parseInt(likesBefore) - 1;
                                mtv_likesOut.setText(String.valueOf(likesAfter));
                                break;
                            case 1:
                                lottie_animOut.setBackgroundResource(R.mipmap.love_p);
                                AppAnim.viewBig(lottie_animOut);//点赞放大动画
                                likesBefore = mtv_likesOut.getText().toString().trim();
                                likesAfter = Integer.parseInt(likesBefore) + 1;
                                mtv_likesOut.setText(String.valueOf(likesAfter));
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears the paused flag so the info listener stops re-pausing the player.
        videoisPause = false;
        if (videoView != null) {
            AppLog.sout("视频界面运行 list");
            videoView.onVideoResume();
        }
        // Today's progress is fetched again on every resume, but only when logged in.
        if (Cache.LOGINTYPE.getValue(mContext)) getTodayProgress();//每次跳入详情页面重新查询信息
    }

    @Override
    public void onPause() {
        super.onPause();//切换页面
        AppLog.sout("视频界面暂停 list");
        // While this flag is true, the info listener pauses the player again whenever it reports
        // as started.
        videoisPause = true;
        if (videoView != null) {
            videoView.onVideoPause();
        }
    }

    /**
     * Set by onPause and cleared by onResume; the info listener reads it.
     */
    private boolean videoisPause;//由用户决定视频暂停
    /**
     * Last state from the state listener; compared with IPlayer.started before watch time is
     * counted.
     */
    private int playstate;//播放状态

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The info listener is removed before release, so no more position reports reach this
            // fragment.
            videoView.setOnInfoListener(null);
            videoView.release();
            AppLog.sout("视频界面销毁 list");
        }
    }

    private void playCurVideo(final int position) {
        // Selecting the page that is already playing does nothing. Otherwise the old item's
        // marquee and note rotation stop before the switch.
        if (position == curPlayPos) return;
        if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
        if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying())
            rotate_note_fl.stopAnim();
        startPlay(position);
    }

    private void startPlay(int position) {
        View itemView = viewPagerLayoutManager.findViewByPosition(position);//查看是否是目标列表
        // Returns without playing if the item is not laid out yet.
        if (itemView == null) return;
        ViewGroup container = itemView.findViewById(R.id.rl_container);
        mtv_musicinfo = container.findViewById(R.id.mtv_musicinfo);
        iv_play = container.findViewById(R.id.iv_play);
        ivCurCover = container.findViewById(R.id.iv_cover);
        loadingView = container.findViewById(R.id.mloadview);
        rotate_note_fl = container.findViewById(R.id.rotate_note_fl);//音乐view
        mview_add = container.findViewById(R.id.mview_add);//关注按钮
        lottie_animOut = container.findViewById(R.id.lottie_anim);
        mtv_likesOut = container.findViewById(R.id.mtv_likes);
        // curPlayPos is updated before autoPlayVideo, which reads it, and before dettachParentView
        // receives the new item's container.
        curPlayPos = position;
        dettachParentView(container);
        autoPlayVideo(curPlayPos);
    }

    /**
     * @param position 自动播放
     */
    private void autoPlayVideo(int position) {
        // Records the bean and id before starting, so the like callback, like events and watch
        // counting all refer to the new video.
        String videoUrl = videoitems.get(position).getPlay_url();
        homeVideoListBeans = videoitems.get(position);
        //记录当前播放视频id
        nowVideoId = String.valueOf(videoitems.get(position).getId());
        AppLog.sout("当前视频地址" + videoUrl);
        GlideUitls.loadVideoGetWH(mContext, homeVideoListBeans.getV_cover_url(), videoView);
        videoView.startPlayLogic(nowVideoId, videoUrl);
    }
}
