/*
 * Shows a three-column grid of one user's videos: their works when type is 1, their liked videos
 * otherwise, with type and user id taken from the fragment arguments. Loading runs in two stages.
 * First a full list of video ids is gathered, from the server or, for the viewer's own likes, from
 * the local database. Then get_video_info asks getIdList for one page of ten ids as a
 * comma-separated string and fetches those videos' details. The scroll listener, getIdList and the
 * request callbacks share mPage, count and canLoadMore, and getIdList must run before count is
 * read; EventBus messages keep follow and like state in the grid current.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.HeaderAndFooterWrapper;
import com.obdator.mylibrary.utils.view.DYLoadingView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseFragment {



    /**
     * Backs the grid adapter and is handed as-is to the player screen when a cell is tapped; pages
     * are appended to it.
     */
    private List<HomeVideoListBeans> videoList=new ArrayList<>();
    private int type=-1;//1 作品 2 喜欢
    private int user_id=-1;
    /**
     * Zero-based page index: the scroll listener advances it and a failed request steps it back.
     */
    private int mPage = 0;
    @BindView(R.id.mlist)
    RecyclerView mlist;

    /**
     * All work ids, reversed after download; getIdList slices pages out of it.
     */
    private List<Integer> userWorksList=new ArrayList<>();
    /**
     * All liked ids, filled from the server or the local database depending on whose profile this
     * is.
     */
    private List<Integer> videoLikeList=new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View emptyview;
    private TextView mtv_emptyinfo;
    private DYLoadingView mdyloading;
    private int pageSize = 10;
    /**
     * Number of full pages, recomputed as a side effect of each getIdList call and read afterwards
     * by the paging checks.
     */
    private int count = 0;

    private boolean firstshow=false;//是否到底部触发 RecyclerView初始化也会触发一次
    private boolean canLoadMore=true;//防止请求过快
    @Override
    protected View setContentView() {

        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_wrok,null);
    }

    /**
     * Missing arguments leave type and user_id at -1, and initView then stops before an adapter is
     * attached.
     */
    public static WorkFragment newInstance(int type,int user_id) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type=getArguments().getInt("type");//1 作品 2 喜欢
            user_id=getArguments().getInt("user_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mlist through WorkFragment_ViewBinding; the returned unbinder is kept in the base
        // class field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {
        super.initView();
        // Registration happens before the argument checks below, so the subscriber is registered
        // even when no list is set up.
        EventBus.getDefault().register(this);
        // emptyview is a separate view that holds the loading spinner and the "no more" text; it
        // is added later as a list footer, not as the empty view.
        emptyview= ViewUtils.getEmptyViewNoDate(mContext);
        mtv_emptyinfo=emptyview.findViewById(R.id.mtv_emptyinfo);
        mdyloading=emptyview.findViewById(R.id.mdyloading);
        // Without a type or user id from newInstance, no adapter is set and nothing is loaded.
        if (type==-1){
            return;
        }

        if (user_id==-1){
            return;
        }
        gridLayoutManager=new GridLayoutManager(mContext,3);
        mlist.setLayoutManager(gridLayoutManager);
        commonAdapter=new CommonAdapter<HomeVideoListBeans>(mContext,R.layout.item_user_works,videoList) {
            @Override
            protected void convert(ViewHolder holder, HomeVideoListBeans userBeans, int position) {

                ImageView imageView=holder.getView(R.id.mIv_Cover);
                GlideUitls.loadImgBlackBg(mContext,userBeans.getV_cover_url(),imageView);

                holder.setBackgroundRes(R.id.mView_likes,R.mipmap.icon_works_like);
                // The like count text set here is read back in Event case 20 to work out the new
                // count.
                holder.setText(R.id.mTv_likes_num,""+userBeans.getV_likes());

                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        AppLog.sout("选择下标"+position);
                        // The tapped position, the current page and the shared list are all
                        // passed, so the player opens on the same video.
                        UserAliYunVideoListFragment.newInstance(mContext,UserAliYunVideoListFragment.class,2,position,mPage,videoList);
                    }
                });


            }
        };

        // Wrapping order matters: the empty view shows when the inner adapter has no items, and
        // every refresh goes through the outer headerAndFooterWrapper.
        emptyWrapper=new EmptyWrapper(commonAdapter);
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_no_fans,null);
        // The empty layout gets a fixed 400dp height so it fills part of the grid area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(400));
        view.setLayoutParams(layoutParams);

        // The empty text depends on the list type and on whether the viewer owns this profile.
        if (type==1){//作品
            if (MyConverter.getMyUser_id()==user_id){
                ((TextView)view.findViewById(R.id.noDataTex)).setText("赶快去拍摄精彩视频吧!");
            }else {
                ((TextView)view.findViewById(R.id.noDataTex)).setText("用户暂时没有拍摄作品!");
            }

        }else {//喜欢
            if (MyConverter.getMyUser_id()==user_id){
                ((TextView)view.findViewById(R.id.noDataTex)).setText("赶快去点赞精彩视频吧!");
            }else {
                ((TextView)view.findViewById(R.id.noDataTex)).setText("用户暂时没有喜欢的作品!");
            }

        }
        emptyWrapper.setEmptyView(view);


        headerAndFooterWrapper=new HeaderAndFooterWrapper(emptyWrapper);
        mlist.setAdapter(headerAndFooterWrapper);

        // Works are fetched from the server in both branches, whether or not the profile is the
        // viewer's own.
        if (type==1){//作品
            if (MyConverter.getMyUser_id()==user_id){
                get_user_works_list();
            }else {

                get_user_works_list();
            }
        }else if (type==2){//喜欢
            // The viewer's own likes come from the local database instead of the server, and no
            // reverse is applied.
            if (MyConverter.getMyUser_id()==user_id){
                videoLikeList.clear();
                List<MyLoveVideos> alIsLiked = GetDataManager.init().getAllList(MyLoveVideos.class);
                for (int i = 0; i <alIsLiked.size() ; i++) {
                    // Stored ids are strings; a non-numeric one makes parseInt throw.
                    videoLikeList.add(Integer.parseInt(alIsLiked.get(i).getVideoid()));
                }
                EventBus.getDefault().post(new MessageEvent<Integer>(91,videoLikeList.size()));//统计
                get_video_info();
            }else {
                get_video_like_list();
            }

        }


    }


    private void setListener() {
        mlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                AppLog.sout("WorkFragment 到底部了onScrolled"+type);

                // Loads the next page only when the list can't scroll further down, the first
                // layout pass has already been skipped, and no request is in flight.
                if (!recyclerView.canScrollVertically(1)&&firstshow&&canLoadMore) {
                    AppLog.sout("WorkFragment 到底部了");
                    mPage++;
                    get_video_info();
                }

                    // The first onScrolled call comes from the initial layout; it only sets this
                    // flag and never loads.
                    firstshow=true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Stops the footer spinner so it doesn't keep animating after the fragment is gone.
        if (mdyloading!=null){
            if (mdyloading!=null){
                mdyloading.setVisibility(View.GONE);
                mdyloading.stop();
            }
        }
    }





    /**网络请求 */

    /**获取列表视频
     * user_id
     */
    private void get_user_works_list() {
        MyConverter.getInstance().get_user_works_list(user_id).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> listOptional) {
                // A null body leaves the id list empty and no detail request is made.
                if (listOptional.isNull()){
                    return;
                }
                userWorksList.addAll(listOptional.get());

               if (MyConverter.getMyUser_id()==user_id){
                   // Posts the id count, type 90 when the viewer owns the profile and 92
                   // otherwise, before the list is reversed.
                   EventBus.getDefault().post(new MessageEvent<Integer>(90,userWorksList.size()));//统计

               }else {
                   EventBus.getDefault().post(new MessageEvent<Integer>(92,userWorksList.size()));
               }
                // Reversed before paging, so page 0 starts with the last id the server returned.
                Collections.reverse(userWorksList);
                get_video_info();
            }
        });
    }


    /**获取用户点赞的视频列表
     */
    private void get_video_like_list() {
        MyConverter.getInstance().get_video_like_list(user_id).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<Integer>> listOptional) {
                if (listOptional.isNull()){
                    return;
                }
                videoLikeList.addAll(listOptional.get());

                if (MyConverter.getMyUser_id()==user_id){
                    // Same count post as in get_user_works_list, with type 91 for the viewer's own
                    // profile and 93 otherwise.
                    EventBus.getDefault().post(new MessageEvent<Integer>(91,videoLikeList.size()));//统计

                }else {
                    EventBus.getDefault().post(new MessageEvent<Integer>(93,videoLikeList.size()));
                }
                Collections.reverse(videoLikeList);
                get_video_info();
            }
        });
    }


    /**
     * 获取视频列表id
     */
    private void get_video_info() {


        String videoIdList="";//视频id集合
        if (type==1){
            videoIdList=getIdList(userWorksList);
        }else {
            videoIdList=getIdList(videoLikeList);
        }

        // An empty string means this page holds no ids: the list is empty or mPage is past the
        // last page.
        if (TextUtils.isEmpty(videoIdList)){//没有更多了
            // With 25 ids, count is 2; when scrolling reaches mPage 2 the slice is empty and 2 >=
            // 1, so loading stops. On page 0 only the spinner is hidden.
            if (mPage>=count-1&&mPage!=0){
                canLoadMore=false;
                ToastUtils.showShort("没有更多了");
                if (mtv_emptyinfo!=null){
                    mtv_emptyinfo.setVisibility(View.VISIBLE);
                }

            }
            if (mdyloading!=null){
                mdyloading.setVisibility(View.GONE);
                mdyloading.stop();
            }

            return;
        }

        AppLog.sout("WorkFragment list1:"+videoIdList);
        // Blocks further scroll-triggered loads until this request ends. A failure or a null result
        // steps the page back and allows loading again.
        canLoadMore=false;
        // The footer spinner shows only for later pages; the first page loads without it.
        if (mPage!=0&&mdyloading!=null&&mtv_emptyinfo!=null){
            mdyloading.setVisibility(View.VISIBLE);
            mtv_emptyinfo.setVisibility(View.GONE);
            mdyloading.start();
        }

        AppLog.sout("WorkFragment list2:"+videoIdList);
        AppLog.sout("WorkFragment mPage1:"+mPage);
        MyConverter.getInstance().get_video_info(videoIdList).as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<HomeVideoListBeans>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<HomeVideoListBeans>> listOptional) {
                if (listOptional.isNull()){
                    // A null body is handled like a failure, which rolls mPage back and allows
                    // loading again.
                    onError(0, null);
                    return;
                }

                canLoadMore=true;
                AppLog.sout("WorkFragment listOptional");
                AppLog.sout("WorkFragment mPage2:"+mPage);
                // Page 0 replaces the list, so a reload doesn't duplicate entries, and attaches
                // the footer view.
                if (mPage==0){//第1页
                    videoList.clear();
                    if (emptyview!=null){
                        headerAndFooterWrapper.addFootView(emptyview);
                    }

                }else if (mPage==(count-1)){
                    canLoadMore=false;
                    ToastUtils.showShort("没有更多了");
                    if (mtv_emptyinfo!=null){
                        mtv_emptyinfo.setVisibility(View.VISIBLE);
                    }

                }

                videoList.addAll(listOptional.get());
                headerAndFooterWrapper.notifyDataSetChanged();

                AppLog.sout("WorkFragment videoList");
                // The scroll listener is attached only after the first successful load.
                if (!firstshow){//初始化到底部自动触发的监听
                    setListener();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Undoes the increment from the scroll listener so the same page is requested
                // again on the next scroll to the bottom.
                if (mPage > 0) {
                    mPage--;
                }
                canLoadMore = true;
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // Runs after a success, so the spinner is hidden whatever onSuccess decided.
                if (mdyloading!=null){
                    mdyloading.setVisibility(View.GONE);
                    mdyloading.stop();
                }

            }
        });




    }

    /**
     * 获取视频id集合
     * @return
     */
    private String getIdList(List<Integer> list) {
        StringBuffer sb=new StringBuffer();
        if (list==null||list.size()==0){
            return "";

        }

        //分页规则
        count = list.size() / pageSize;
        int remainder = list.size() % pageSize;

        List<Integer> listFiles=new ArrayList<>();

        // With fewer ids than one page, count stays 0, so mPage 0 never equals count-1 and the
        // first load does not toast "no more". Those ids are all on page 0; later pages are empty.
        if (count == 0 && mPage == 0) {
            // 不足一页时取全部
            listFiles = list;
        } else if (mPage < count) {
            if (mPage == (count - 1)) {
                // With 25 ids, count 2 and remainder 5, page 1 takes subList(10, 25), which is ten
                // ids plus the five left over.
                listFiles = list.subList(mPage * pageSize, ((mPage + 1) * pageSize) + remainder);
            } else {
                // With 25 ids, page 0 takes subList(0, 10).
                listFiles = list.subList(mPage * pageSize, (mPage + 1) * pageSize);//从开始位真截
            }
        }
        // Joins ids with commas and no trailing comma, for example [3, 7, 9] becomes "3,7,9".
        for (int i = 0; i <listFiles.size() ; i++) {
            if (i==listFiles.size()-1){
                sb.append(listFiles.get(i));
            }else {
                sb.append(listFiles.get(i)+",");
            }

        }
        return sb.toString();
    }


    /**
     * 事件通知
     * @param messageEvent
     */

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {

            case 19://用户关注状态改变
                // The payload is two strings: the followed user's id and the new follow state.
                List<String> list = (List<String>) messageEvent.getModel();
                int follow_user_id = Integer.parseInt(list.get(0));
                int is_follow = Integer.parseInt(list.get(1));

                //视频更新
                if (type==1){//作品
                    // In a works list every video belongs to user_id, so all of them take the new
                    // state.
                    if (follow_user_id==user_id){//视频属于这个用户，关注的刷新
                        for (HomeVideoListBeans videoListBeans:videoList){
                            videoListBeans.setIs_follow(is_follow);
                        }
                    }
                }else {//喜欢
                    for (HomeVideoListBeans videoListBeans:videoList){
                        if (follow_user_id==videoListBeans.getUid()){//视频属于这个用户，关注的刷新
                            videoListBeans.setIs_follow(is_follow);
                        }

                    }

                }
                break;

            case 20://处理个人作品或者喜欢的数据
                List listAliuser = (List) messageEvent.getModel();
                // The payload holds the video id and the new liked state as strings; for the
                // viewer's own liked list, a third element holds the video bean.
                int ali_video_id=Integer.parseInt((String) listAliuser.get(0));
                int is_liked=Integer.parseInt((String) listAliuser.get(1));
                if (type==1){//实时匹配数据

                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).getId()==ali_video_id){
                            videoList.get(i).setIs_liked(is_liked);
                            View viewByPosition = gridLayoutManager.findViewByPosition(i);
                            if (viewByPosition!=null){
                                TextView mTv_likes_num=viewByPosition.findViewById(R.id.mTv_likes_num);
                                if (mTv_likes_num!=null){
                                    String changeContent = mTv_likes_num.getText().toString();//之前的
                                    if (!TextUtils.isEmpty(changeContent)) {
                                        // The new count comes from the text shown in the cell:
                                        // "12" with is_liked 1 becomes 13, with 0 becomes 11. Only
                                        // visible cells are updated this way.
                                        videoList.get(i).setV_likes(is_liked == 1 ? Integer.parseInt(changeContent) + 1 : Integer.parseInt(changeContent) - 1);
                                    }
                                }
                            }

                            break;
                        }
                    }
                    // Rebinding shows the updated count from the model.
                    headerAndFooterWrapper.notifyDataSetChanged();
                }else {//喜欢的

                    //先排除，再进行匹配
                    for (Iterator<HomeVideoListBeans> it = videoList.iterator(); it.hasNext(); ) {
                        HomeVideoListBeans commentBeans = it.next();
                        if (commentBeans.getId()==ali_video_id) {
                            it.remove();
                        }
                    }

                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).getId()==ali_video_id){
                            videoList.get(i).setIs_liked(is_liked);
                            View viewByPosition = gridLayoutManager.findViewByPosition(i);
                            if (viewByPosition!=null){
                                TextView mTv_likes_num=viewByPosition.findViewById(R.id.mTv_likes_num);
                                if (mTv_likes_num!=null){
                                    String changeContent = mTv_likes_num.getText().toString();//之前的
                                    if (!TextUtils.isEmpty(changeContent)) {
                                        videoList.get(i).setV_likes(is_liked == 1 ? Integer.parseInt(changeContent) + 1 : Integer.parseInt(changeContent) - 1);
                                    }
                                }
                            }

                            break;
                        }
                    }

                    if (MyConverter.getMyUser_id()==user_id){
                        // Reads the bean from the third payload element; canAdd is true only when
                        // a video with the bean's id is already in the list.
                        HomeVideoListBeans bean = (HomeVideoListBeans)listAliuser.get(2);
                        boolean canAdd=false;
                        for (int i = 0; i < videoList.size(); i++) {
                            if (videoList.get(i).getId()==bean.getId()){
                                canAdd=true;
                            }
                        }

                        // The bean is put at the front of the liked list only when it is non-null,
                        // is_liked is 1 and canAdd is false.
                        if (bean!=null&&is_liked==1&&canAdd==false){
                            videoList.add(0,bean);
                        }


                    }
                    headerAndFooterWrapper.notifyDataSetChanged();

                }

                break;
        }
    }
}
