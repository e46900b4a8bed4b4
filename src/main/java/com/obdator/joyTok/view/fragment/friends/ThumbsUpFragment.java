/*
 * Shows a paged list of likes, each row giving the user who liked one of the viewer's videos, the
 * like's time and that video's cover. initView builds the row adapter, wraps it in an EmptyWrapper
 * and starts a refresh. The refresh layout's callbacks set page and call getlist, which fetches
 * that page, fills the shared lists field and notifies the wrapper. Tapping the avatar or name
 * opens the liker's profile, and tapping the row opens the video in a player list. The type
 * argument picks an extra reload trigger: first visibility for type 2, or a MessageEvent of type
 * 11 for type 1.
 */
package com.obdator.joyTok.view.fragment.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.joyTok.view.fragment.homevideo.UserAliYunVideoListFragment;
import com.obdator.joyTok.view.fragment.mine.userinfo.PersonalHomeFragment;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.basebean.LikesListBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThumbsUpFragment extends BaseFragment {

    /**
     * Backing list shared by the adapter and getlist; onSuccess clears or extends it in place, so
     * the adapter sees changes only after emptyWrapper.notifyDataSetChanged().
     */
    List<LikesListBean> lists = new ArrayList<>();
    /**
     * One-based page number for get_likes_list: pull-to-refresh resets it to 1, load-more raises
     * it before the request, and an empty later page or a failed load-more lowers it again.
     */
    private int page = 1;
    @BindView(R.id.mrv_list)
    RecyclerView mrvList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Read from the arguments in onCreate and stays 0 when none were given; it decides which
     * reload triggers setMenuVisibility and Event honour.
     */
    private int type;
    @Override
    protected View setContentView() {

        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_thumbsup,null);
    }
    /**
     * Puts type in the arguments bundle rather than a field, so onCreate can read it back whenever
     * the fragment is created from those arguments.
     */
    public static ThumbsUpFragment newInstance(int type){
        ThumbsUpFragment fragment=new ThumbsUpFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type keeps its default of 0, which turns off the visibility-based
        // reload in setMenuVisibility.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mrvList and refresh, so it has to run before the header view is set on the
        // next line.
        unbinder = ButterKnife.bind(this, view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        // Registration is what lets Event receive MessageEvent posts.
        EventBus.getDefault().register(this);
        mrvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row binds one LikesListBean from lists; position is not used, so the row content
        // depends only on the bean.
        commonAdapter =  new CommonAdapter<LikesListBean>(mContext,R.layout.thumbs_item,lists) {
            @Override
            protected void convert(ViewHolder holder, LikesListBean likes , int position) {
                SelectableRoundedImageView avatar=holder.getView(R.id.miv_heard);
                // A like may come without its user; the row then shows no avatar or name.
                GlideUitls.load(mContext,likes.getUser() == null ? null : likes.getUser().getAvatar(), avatar);
                holder.setText(R.id.mtv_name,likes.getUser() == null ? "" : likes.getUser().getName());
                holder.setText(R.id.mtv_mark,"点赞了你的视频");
                // A create_time of 0 is shown as a blank time instead of being formatted.
                if (likes.getCreate_time()==0){
                    holder.setText(R.id.mtv_time,"");
                }else {
                    holder.setText(R.id.mtv_time, AppUtils.pasTime(likes.getCreate_time(), "yyyy-MM-dd HH:mm"));
                }
                ImageView imageView=holder.getView(R.id.mtv_type);
                GlideUitls.loadImg(mContext,likes.getVideo().getV_cover_url(),imageView);
                // Opens PersonalHomeFragment with type 2 and the liker's uid; a like without a
                // user gets a toast instead.
                holder.setOnClickListener(R.id.miv_heard, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {

                        if (likes.getUser()!=null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            bundle.putInt("user_id", likes.getUser().getUid());
                            openGroup(bundle, PersonalHomeFragment.class);
                        }else {
                            ToastUtils.showShort("个人信息为空");
                        }
                    }
                });
                // Same action as the avatar tap, so the name is a second target for opening the
                // liker's profile.
                holder.setOnClickListener(R.id.mtv_name, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (likes.getUser()!=null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            bundle.putInt("user_id", likes.getUser().getUid());
                            openGroup(bundle, PersonalHomeFragment.class);
                        }else {
                            ToastUtils.showShort("个人信息为空");
                        }

                    }

                });
                // The row tap copies the liked video's fields into a new HomeVideoListBeans for
                // the player list.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        HomeVideoListBeans homeVideoListBeans=new HomeVideoListBeans();
                        homeVideoListBeans.setId(likes.getVideo().getId());
                        homeVideoListBeans.setUid(likes.getVideo().getUid());
                        homeVideoListBeans.setV_desc(likes.getVideo().getV_desc());
                        homeVideoListBeans.setV_cover_url(likes.getVideo().getV_cover_url());
                        homeVideoListBeans.setV_likes(likes.getVideo().getV_likes());
                        homeVideoListBeans.setV_play(likes.getVideo().getV_play());
                        homeVideoListBeans.setPlay_url(likes.getVideo().getPlay_url());
                        homeVideoListBeans.setCreated_at(likes.getVideo().getCreated_at());
                        homeVideoListBeans.setV_tags(likes.getVideo().getV_tags());
                        // The video's user is filled from the logged-in account from
                        // MyConverter.getLoginfos(), not from likes.getUser(), which is the person
                        // who liked it.
                        HomeVideoListBeans.UserBean userBean=new HomeVideoListBeans.UserBean();
                        userBean.setAvatar(MyConverter.getLoginfos().getAvatar());
                        userBean.setName(MyConverter.getLoginfos().getName());
                        userBean.setUid(MyConverter.getLoginfos().getUid());
                        homeVideoListBeans.setUser(userBean);
                        // This local list holds just the one video and shadows the lists field; it
                        // is what newInstance receives.
                        List<HomeVideoListBeans> lists=new ArrayList<>();
                        lists.add(homeVideoListBeans);
                        UserAliYunVideoListFragment.newInstance(mContext,UserAliYunVideoListFragment.class,1,0,1,lists);

                    }
                });


            }
        };
        // Wrapping lets the empty view take the list's place when lists is empty, which is why
        // onSuccess notifies emptyWrapper and not commonAdapter.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        View emptyView = mContext.getLayoutInflater().inflate(R.layout.layout_notice_nodata, null);
        // DpUtil.dp2px converts the 600 dp height of the empty view into pixels for the layout
        // params.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(600)));
        TextView mtv=emptyView.findViewById(R.id.noDataTex1);
        mtv.setText("您还没有赞");
        TextView mtv2=emptyView.findViewById(R.id.noDataTex2);
        mtv2.setText("赶快去拍摄精彩视频吧!");
        emptyWrapper.setEmptyView(emptyView);
        mrvList.setAdapter(emptyWrapper);
        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both go through
        // getlist.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getlist();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                getlist();
            }
        });
        // Load-more then starts on its own when the list is scrolled to its end, with no pull
        // needed.
        refresh.setAutoLoadMore(true);
        // Starting a refresh here runs onRefresh, which makes the first request for page 1.
        refresh.startRefresh();
    }
    /**
     * Fetches the current page and merges it into lists; both refresh indicators are stopped
     * either here or in onComplete.
     */
    private void getlist(){
            // When not logged in no request is made, but the spinners are still stopped so the
            // layout does not stay in a loading state.
            if (!Cache.LOGINTYPE.getValue(mContext)) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
            return;
        }
        MyConverter.getInstance().get_likes_list(page)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<LikesListBean>>>(mContext) {

                    @Override
                    public void onSuccess(Optional<List<LikesListBean>> optional) {
                        // Page 1 replaces the list and later pages append to it. An empty or null
                        // later page shows a toast, leaves the list unchanged and steps the page
                        // back, so the next load-more asks for it again.
                        if (page==1)lists.clear();
                        else {
                            if (optional.isNull() || optional.get().size() == 0) {
                                page--;
                                ToastUtils.showShort("没有更多了");
                                return;
                            }
                        }

                        // On page 1 a null result leaves lists empty, so the empty view is shown.
                        if (!optional.isNull()) lists.addAll(optional.get());
                        emptyWrapper.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A failed load-more asks for the same page again next time.
                        if (page > 1) {
                            page--;
                        }
                    }

                    // Stops both indicators whether the call was a refresh or a load-more.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();

                    }
                });
    }
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Set after the first reload that becomes visible for type 2, so later visibility changes do
     * not reload again.
     */
    boolean show;
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Type 0 never reloads on visibility; for other types only type 2 acts below.
        if (type==0)return;
        if (menuVisible) {
            // 相当于Fragment的onResume
            if (!show && type==2){
                show=true;
                // refresh is checked because menu visibility can change before the view and its
                // bindings exist.
                if (refresh!=null)refresh.startRefresh();
            }
        }
    }
    /**
     * Runs on the main thread because it may start a refresh on a view; only event type 11 in a
     * type 1 fragment reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        if (event.getType()==11)
            if (type==1){
                if (refresh!=null)refresh.startRefresh();
            }
    }
}
