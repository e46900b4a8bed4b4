/*
 * Shows a vertically paged feed of short videos, one page per screen, played through one
 * AliYunPlayView that is moved into whichever page is selected. initView builds the item adapter,
 * the pager listener, the player info and state listeners and pull-to-refresh, then loads the
 * first list. getVideoLists replaces the list and plays position 0 after a delay, while getMore
 * appends items when the last page is selected. Like and follow flags are first read from
 * GetDataManager in setVideoList and then kept in step by EventBus events 20 and 19. Events 4 and
 * 6, lifecycle callbacks and setMenuVisibility pause or resume the player through videoisPause and
 * the CANPLAY cache flag.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.MainActivity;
import com.obdator.joyTok.R;
import com.obdator.joyTok.utils.CommentDialog;
import com.obdator.joyTok.view.fragment.MainFragment1;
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
import com.obdator.mylibrary.utils.view.musicbutton.RotateNoteView;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayView;
import com.obdator.mylibrary.utils.view.playview.LoadingView;
import com.obdator.mylibrary.utils.view.viewpagerlayoutmanager.OnViewPagerListener;
import com.obdator.mylibrary.utils.view.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.rxjava.rxlife.RxLife;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * videoitems, curPlayPos, videoView, commonAdapter and the current-page view references such as
 * ivCurCover and iv_play are not declared here, so they come from VideoBaseFragment.
 */
public class HomeMainAliYunVideoFragment extends VideoBaseFragment {
    @BindView(R.id.mrl_videos)
    RecyclerView mrlVideos;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.mcirlcprogress)
    CircleProgress mcirlcprogress;
    @BindView(R.id.mrl_timeliwu)
    RelativeLayout mrlTimeliwu;
    /**
     * Id of the video last passed to autoPlayVideo, kept as a string; it stays null until the
     * first video starts and is compared with event 20 ids.
     */
    private String nowVideoId;
    /**
     * Set to true whenever this fragment pauses the player. The info listener checks it so it can
     * pause again when the player still reports progress.
     */
    private AtomicBoolean videoisPause;
    /**
     * Item that is playing now, set in autoPlayVideo; the player's like listener returns early
     * while it is still null.
     */
    private HomeVideoListBeans homeVideoListBeans;
    /**
     * Loading view of the page that is playing, looked up in playCurVideo and toggled by the state
     * listener.
     */
    private LoadingView loadingView;
    /**
     * Last state reported by the state listener; watch time is counted only while it equals
     * IPlayer.started.
     */
    private int playstate;


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_homemainvideo, null);
    }

    /**
     * Stores the type in the arguments Bundle so that onCreate can read it back, including after
     * the fragment is recreated.
     */
    public static HomeMainAliYunVideoFragment newInstance(int param1) {
        HomeMainAliYunVideoFragment fragment = new HomeMainAliYunVideoFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before initView registers the listeners that read it.
        videoisPause = new AtomicBoolean();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view, so they are usable only after this
        // call; unbinder keeps the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Registers Event below, which runs on the main thread because of ThreadMode.MAIN.
        EventBus.getDefault().register(this);
        // A single player view serves every page; playCurVideo moves it into the selected page's
        // container instead of making one per item.
        videoView = new AliYunPlayView(mContext);
        // Pages the list one item per screen and reports releases and selections through the
        // listener set below.
        viewPagerLayoutManager = new ViewPagerLayoutManager(mContext);
        mrlVideos.setLayoutManager(viewPagerLayoutManager);
        commonAdapter = new CommonAdapter<HomeVideoListBeans>(mContext, R.layout.item_video, videoitems) {
            @Override
            protected void convert(ViewHolder mholder, HomeVideoListBeans data, final int position) {
                View like = mholder.getView(R.id.lottie_anim);
                // Liked items show love_p and others love_s; a followed author hides the add
                // button.
                if (videoitems.get(position).getIs_liked() == 1) {
                    like.setBackgroundResource(R.mipmap.love_p);
                } else {
                    like.setBackgroundResource(R.mipmap.love_s);
                }
                View mview_add = mholder.getView(R.id.mview_add);
                if (videoitems.get(position).getIs_follow() == 1) {
                    mview_add.setVisibility(View.GONE);
                } else {
                    mview_add.setVisibility(View.VISIBLE);
                }
                // The author name and the description are both blank when the item has no user.
                String info = "";
                if (data.getUser() != null) {
                    info = data.getUser().getName();
                }
                mholder.setText(R.id.mtv_name, info);
                mholder.getView(R.id.mtv_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        EventBus.getDefault().post(new MessageEvent(18, ""));
                    }
                });
                ImageView cover = mholder.getView(R.id.iv_cover);
                GlideUitls.loadImgGetWH(mContext, data.getV_cover_url(), cover);
                mholder.setImage(R.id.miv_mine_heard, data.getUser() != null ? data.getUser().getAvatar() : "");
                info = "";
                if (data.getUser() != null) {
                    info = data.getV_desc();
                }
                mholder.setText(R.id.mtv_info, info);
                TextView mtv_musicinfo = mholder.getView(R.id.mtv_musicinfo);
                // The tags are repeated three times with padding so the marquee has a long line to
                // scroll. A TextView marquee runs only while the view is selected, and a repeat
                // limit of -1 repeats it without end.
                mtv_musicinfo.setText(data.getV_tags() + "           " + data.getV_tags() + "          " + data.getV_tags());
                mtv_musicinfo.setSelected(true);
                mtv_musicinfo.setMarqueeRepeatLimit(-1);
                TextView mtv_likes = mholder.getView(R.id.mtv_likes);
                mtv_likes.setText(String.valueOf(data.getV_likes()));
                mholder.getView(R.id.miv_mine_heard).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        EventBus.getDefault().post(new MessageEvent(18, ""));
                    }
                });
                // A user who is not logged in is sent to login. If the author is already followed,
                // event 18 is posted; otherwise followOrNot is called with the author's uid.
                mholder.getView(R.id.mview_add).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (!Cache.LOGINTYPE.getValue(mContext)) {
                            openGroup(LoginActivity.class);
                        } else {
                            if (videoitems.get(position).getIs_follow() == 1) {
                                EventBus.getDefault().post(new MessageEvent(18, ""));
                            } else {
                                followOrNot(String.valueOf(data.getUid()));
                            }
                        }
                    }
                });
                // Liking needs a login; like_video gets the video id and the item itself.
                mholder.getView(R.id.mrl_zan).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (!Cache.LOGINTYPE.getValue(mContext)) {
                            openGroup(LoginActivity.class);
                        } else {
                            like_video(String.valueOf(data.getId()), data);
                        }
                    }
                });
                mholder.getView(R.id.mrl_pinlun).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        CommentDialog commentDialog = new CommentDialog(mContext);
                        commentDialog.setCancelable(true);
                        commentDialog.show(getChildFragmentManager(), "");
                    }
                });

                // The share button only shows a short toast.
                mholder.getView(R.id.mrl_share).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        ToastUtils.showShort("暂未开放");
                    }
                });
                // The rotating note is initialised again on every bind and shows the author's
                // avatar, or an empty path when there is no user.
                RotateNoteView rotate_note_fl = mholder.getView(R.id.rotate_note_fl);
                rotate_note_fl.initView();
                rotate_note_fl.setMusicInfoAvatar(data.getUser() != null ? data.getUser().getAvatar() : "");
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
                // When the playing page is released, its cover is shown again, so scrolling back
                // shows the cover until playback hides it.
                if (ivCurCover != null && curPlayPos == position)
                    ivCurCover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                AppLog.sout("页面" + position + "   选中");
                // The watch seconds are reset for every newly selected page before it plays, so
                // the count starts from zero for each video.
                nowVideoPlaySec = 0;
                MainActivity.userinfoishow = false;
                playCurVideo(position);
                // Selecting the last page loads more; with 10 items, selecting position 9 calls
                // getMore.
                if (position == videoitems.size() - 1) {
                    getMore();
                }
            }

        });

        mrlTimeliwu.setClickable(false);
        mrlTimeliwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.showShort("暂未开放");
            }
        });
        mcirlcprogress.setMaxProgress(60);
        videoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position reports are handled. The extra value is the position, which the
                // log below divides by 1000 to get seconds.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {

                    AppLog.sout("阿里云视频当前播放进度" + infoBean.getExtraValue() + "总进度" + videoView.getDuration());
                    // Hides the cover once the position passes 1000, as a backup to the
                    // rendering-start listener.
                    if (ivCurCover != null && infoBean.getExtraValue() > 1000)
                        ivCurCover.setVisibility(View.GONE);
                    AppLog.sout("视频暂停字段" + videoisPause.get());
                    // If the fragment has marked itself paused but progress still arrives,
                    // onVideoPause is called again 300 ms later.
                    if (videoisPause.get() && videoView != null) {
                        Handler han = new Handler();
                        han.postDelayed(() -> {
                            videoView.onVideoPause();
                            AppLog.sout("视频暂停fdfdsf ");
                        }, 300);
                    }
                    if (iv_play != null) iv_play.setVisibility(View.GONE);
                    // Any state other than started returns here, so progress reported while
                    // buffering or paused is not counted.
                    switch (playstate) {
                        case IPlayer.started:
                            break;
                        default:
                            return;
                    }
                    // Watch time is counted only for logged-in users and only for positions above
                    // zero; countWatchTask gets the raw position, the video id and the progress
                    // view.
                    if (!Cache.LOGINTYPE.getValue(mContext))
                        return;
                    if (infoBean.getExtraValue() == 0)
                        return;
                    AppLog.sout("阿里云视频当前播放秒" + (int) infoBean.getExtraValue() / 1000 + "    保存的秒" + nowVideoPlaySec);
                    countWatchTask(infoBean.getExtraValue(), nowVideoId, mcirlcprogress);
                }
            }
        });
        // Player states: 1/2 initialized/prepared (buffering), 3 started, 4 paused, 7 error
        videoView.setOnStateChangedListener((newState) -> {
            AppLog.sout(newState + "播放状态");
            playstate = newState;
            // Each branch updates the current page's loading view, marquee and rotating note to
            // match the new state. Each reference is checked for null because none is set until a
            // page has been selected.
            switch (newState) {
                case IPlayer.initalized:
                case IPlayer.prepared:
                    AppLog.sout("播放状态缓冲中");
                    if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.stopAnim();
                    break;
                case IPlayer.started:
                    AppLog.sout("播放状态播放中");
                    if (loadingView != null) loadingView.setVisibility(View.GONE);
                    if (iv_play != null) iv_play.setVisibility(View.GONE);
                    if (mtv_musicinfo != null) {
                        mtv_musicinfo.setSelected(true);
                        mtv_musicinfo.setMarqueeRepeatLimit(-1);
                    }
                    if (rotate_note_fl != null && !rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.startAnim();
                    break;
                // On pause, the play icon is shown with an animation and the marquee and note
                // animation stop.
                case IPlayer.paused:
                    AppLog.sout("播放状态暂停");
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    if (iv_play != null) {
                        iv_play.setVisibility(View.VISIBLE);
                        AppAnim.playviewAnim(iv_play);
                    }
                    if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying())
                        rotate_note_fl.stopAnim();
                    break;
                case IPlayer.error:
                    if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
                    // A playback error only stops the marquee and shows the error dialog; the page
                    // stays where it is.
                    DialogUtils.videoPlayErrorDialog(mContext);
                    break;
            }
        });
        // Pull-to-refresh reloads the whole list; the spinner is cleared in onComplete.
        refresh.setOnRefreshListener(() -> {
            getVideoLists();
        });
        // Once the first frame renders, the cover is hidden after 200 ms.
        videoView.aliPlayer.setOnRenderingStartListener(() -> {
            if (ivCurCover != null)
                ivCurCover.postDelayed(() -> {
                    AppLog.sout("开始播放");
                    ivCurCover.setVisibility(View.GONE);
                }, 200);
        });
        // Like from the player view. It needs a current item and a login, and it only likes; it
        // never unlikes an item whose is_liked is already 1.
        videoView.setLikedListener(() -> {
            if (homeVideoListBeans == null)
                return;
            if (!Cache.LOGINTYPE.getValue(mContext)) {
                openGroup(LoginActivity.class);
            } else {
                if (homeVideoListBeans.getIs_liked() != 1) {
                    like_video(String.valueOf(homeVideoListBeans.getId()), homeVideoListBeans);
                }
            }
        });

        // First load; it pauses the player and plays position 0 once the list arrives.
        getVideoLists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // The model is read as a list of strings whose layout depends on the event type. Types 20
        // and 19 update like and follow flags, and types 4 and 6 pause or resume playback.
        switch (messageEvent.getType()) {
            case 20:
                try {
                    // Event 20 holds a video id and a liked flag. The flag is copied to every item
                    // with that id; if that video is playing, its icon and count are changed
                    // directly. For example, a count of "12" with flag 0 becomes "11". Any
                    // exception, such as a count that is not a number, is ignored.
                    List<String> info = (List<String>) messageEvent.getModel();

                    for (int i = 0; i < videoitems.size(); i++) {
                        if (videoitems.get(i).getId() == Integer.parseInt(info.get(0))) {
                            videoitems.get(i).setIs_liked(Integer.parseInt(info.get(1)));
                        }
                    }
                    if (nowVideoId.equals(info.get(0)) && lottie_animOut != null && mtv_likesOut != null) {
                        switch (Integer.parseInt(info.get(1))) {
                            case 0:
                                lottie_animOut.setBackgroundResource(R.mipmap.love_s);
                                int a = Integer.parseInt(mtv_likesOut.getText().toString().trim()) - 1;
                                mtv_likesOut.setText(String.valueOf(a));
                                break;
                            case 1:

                                lottie_animOut.setBackgroundResource(R.mipmap.love_p);
                                AppAnim.viewBig(lottie_animOut);
                                a = Integer.parseInt(mtv_likesOut.getText().toString().trim()) + 1;
                                mtv_likesOut.setText(String.valueOf(a));
                                break;
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 19:
                try {
                    // Event 19 holds a user id and a follow flag, in that order, and the flag is
                    // copied to every item by that user.
                    List<String> datas = (List<String>) messageEvent.getModel();
                    int is_follow = Integer.parseInt(datas.get(1));
                    int uid = Integer.parseInt(datas.get(0));

                    for (int i = 0; i < videoitems.size(); i++) {
                        if (videoitems.get(i).getUid() == uid) {
                            videoitems.get(i).setIs_follow(is_follow);
                            // The playing page is not rebound; its follow button is set directly
                            // below through mview_addOut, and only when the event concerns the
                            // author of the current video.
                            if (curPlayPos != i)
                                commonAdapter.notifyItemChanged(i);
                        }
                    }
                    if (nowUserId == uid && mview_addOut != null) {
                        mview_addOut.setVisibility(is_follow == 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // Storing CANPLAY as false makes onResume leave the player paused.
                Cache.CANPLAY.putValue(false, mContext);
                videoisPause.set(true);
                AppLog.sout("视频界面暂停");
                if (videoView != null) videoView.onVideoPause();
                break;
            case 6:
                // This requires the parent fragment to be a MainFragment1. Playback resumes, and
                // event 13 is posted, only when its nowIndex is 1; otherwise the fragment stays
                // marked as paused.
                if (((MainFragment1) getParentFragment()).nowIndex == 1) {
                    Cache.CANPLAY.putValue(true, mContext);
                    videoisPause.set(false);
                    if (videoView != null) videoView.onVideoResume();
                    AppLog.sout("视频界面运行TYPE_6");
                    EventBus.getDefault().post(new MessageEvent(13, ""));
                } else {
                    Cache.CANPLAY.putValue(false, mContext);
                    videoisPause.set(true);
                }
                break;

        }
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // This can be called before initView has created the player, so it does nothing until
        // then.
        if (videoView == null)
            return;
        // Visible means resume and clear the pause mark; hidden means pause and set it.
        if (isVisibleToUser) {
            AppLog.sout("视频界面运行setMenuVisibility");
            videoisPause.set(false);
            videoView.onVideoResume();
        } else {
            AppLog.sout("视频界面暂停setMenuVisibility");
            videoisPause.set(true);
            videoView.onVideoPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing are only logged; playback is not changed here.
        if (!hidden) {
            AppLog.sout("视频界面呈现onHiddenChanged");
        } else {
            AppLog.sout("视频界面隐藏onHiddenChanged");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoisPause.set(false);
        if (videoView != null) {
            // The surface is reset on every resume. Playback restarts only if the CANPLAY flag is
            // true, so a pause from event 4 survives a resume.
            videoView.resetsurface();
            AppLog.sout("是否可播放" + Cache.CANPLAY.getValue(mContext));
            if (Cache.CANPLAY.getValue(mContext))
                videoView.onVideoResume();
        }
        // Today's progress is fetched only for logged-in users.
        if (Cache.LOGINTYPE.getValue(mContext))
            getTodayProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.sout("视频界面暂停");
        // The pause mark is set before pausing, so the info listener also pauses if any progress
        // arrives late.
        videoisPause.set(true);
        if (videoView != null) videoView.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The info listener is cleared before release so that no progress callback reaches
            // this fragment afterwards.
            videoView.setOnInfoListener(null);
            videoView.release();
        }
    }

    private void playCurVideo(int position) {
        // Selecting the position that is already playing does nothing; getVideoLists sets
        // curPlayPos to -1 so that position 0 can play again.
        if (position == curPlayPos)
            return;
        // The marquee and note animation of the old page are stopped before the page references
        // are replaced.
        if (mtv_musicinfo != null) mtv_musicinfo.setSelected(false);
        if (rotate_note_fl != null && rotate_note_fl.isAnimPlaying()) rotate_note_fl.stopAnim();

        MainActivity.nowPlayUserId = String.valueOf(videoitems.get(position).getUid());

        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // If the page is not laid out yet, nothing plays and curPlayPos keeps its old value, so a
        // later selection can try again.
        if (itemView == null) return;
        ViewGroup video = itemView.findViewById(R.id.rl_container);
        mtv_musicinfo = video.findViewById(R.id.mtv_musicinfo);
        iv_play = video.findViewById(R.id.iv_play);
        ivCurCover = video.findViewById(R.id.iv_cover);
        loadingView = video.findViewById(R.id.mloadview);
        rotate_note_fl = video.findViewById(R.id.rotate_note_fl);
        mview_addOut = video.findViewById(R.id.mview_add);
        lottie_animOut = video.findViewById(R.id.lottie_anim);
        mtv_likesOut = video.findViewById(R.id.mtv_likes);
        // curPlayPos is set before dettachParentView and autoPlayVideo, which then work on this
        // position.
        curPlayPos = position;
        dettachParentView(video);
        autoPlayVideo(curPlayPos);
    }


    private void autoPlayVideo(int curPlayPos) {
        String playUrl = videoitems.get(curPlayPos).getPlay_url();
        // Records the item, its id and its author for the like listener, event handling and watch
        // counting, then starts playback with the id and the URL.
        homeVideoListBeans = videoitems.get(curPlayPos);
        nowVideoId = String.valueOf(videoitems.get(curPlayPos).getId());
        nowUserId = videoitems.get(curPlayPos).getUid();
        AppLog.sout("当前视频地址" + playUrl);
        // The cover is loaded into the player view itself as well as into the page.
        GlideUitls.loadVideoGetWH(mContext, homeVideoListBeans.getV_cover_url(), videoView);
        videoView.startPlayLogic(nowVideoId, playUrl);
    }

    private void getVideoLists() {
        // Reset to -1 so that playCurVideo(0) is not skipped when position 0 was already playing.
        curPlayPos = -1;
        if (videoView != null) videoView.onVideoPause();

        MyConverter.getInstance().homeInfo()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<HomeVideoListBeans>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<HomeVideoListBeans>> detailsInfo) {
                        videoitems.clear();
                        // setVideoList runs before notifyDataSetChanged, so the pages are bound
                        // with the stored like and follow flags.
                        videoitems.addAll(detailsInfo.get());
                        setVideoList();
                        if (videoView != null) videoView.addPlayDates(videoitems);
                        if (dialogLayer != null)
                            dialogLayer.dismiss();
                        commonAdapter.notifyDataSetChanged();
                        // playCurVideo(0) runs 800 ms after notifyDataSetChanged, so that
                        // findViewByPosition can find page 0; if page 0 is still missing, nothing
                        // plays.
                        new Handler().postDelayed(() -> {
                            if (videoView != null) videoView.onVideoResume();
                            playCurVideo(0);
                        }, 800);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Any previous dialog is dismissed before a new reload dialog is shown;
                        // clicking it calls getVideoLists again.
                        if (dialogLayer != null) dialogLayer.dismiss();
                        dialogLayer = DialogUtils.reLoadDateDialog(mContext, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                getVideoLists();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The refresh spinner stops whether the load succeeded or failed.
                        refresh.setRefreshing(false);
                    }
                });
    }

    private void getMore() {
        MyConverter.getInstance().homeInfo()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<HomeVideoListBeans>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<HomeVideoListBeans>> detailsInfo) {
                        // Items are appended without resetting curPlayPos, so the page that is
                        // playing keeps its position.
                        videoitems.addAll(detailsInfo.get());
                        setVideoList();
                        if (dialogLayer != null)
                            dialogLayer.dismiss();
                        if (videoView != null) videoView.addPlayDates(videoitems);
                        commonAdapter.notifyDataSetChanged();
                        // addPlayDates cleared the player's list, so autoPlayVideo runs again for
                        // curPlayPos through startPlayLogic, when a video is playing.
                        if (curPlayPos >= 0) autoPlayVideo(curPlayPos);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refresh.setRefreshing(false);
                    }
                });
    }

    private void setVideoList() {
        // Overwrites the server's like and follow flags with locally stored state for every item
        // in the list.
        for (int i = 0; i < videoitems.size(); i++) {
            int isVideo = GetDataManager.init().getVideoType(String.valueOf(videoitems.get(i).getId())) ? 1 : 0;
            videoitems.get(i).setIs_liked(isVideo);
            List<String> userType = GetDataManager.init().getUserType(String.valueOf(videoitems.get(i).getUid()));
            // Only a list of exactly three entries is used: the item is followed when the second
            // entry parses to 1. For example, a list whose second entry is "1" gives 1, and an
            // empty list gives 0. An entry that is not a number throws.
            if (userType.size() == 3) {
                videoitems.get(i).setIs_follow(Integer.parseInt(userType.get(1)) == 1 ? 1 : 0);
            } else {
                videoitems.get(i).setIs_follow(0);
            }
        }
    }
}
