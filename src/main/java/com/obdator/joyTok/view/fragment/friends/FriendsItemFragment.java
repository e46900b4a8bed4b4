/*
 * Shows one user list, either the people the current user follows (type 1) or their fans (any
 * other type), in a paged RecyclerView with pull-to-refresh and auto load-more. A load first
 * fetches the full id list, reverses it, posts its size as a type 12 MessageEvent, and then calls
 * get_user_info for one page. get_user_info gets that page's ids as a comma-joined string from
 * getIdList, fetches the users' details, and overlays each row's status and each flags from
 * GetDataManager before refreshing the adapter. The fields page, count, the two id lists and lists
 * are shared across these callbacks, and getIdList recomputes count on every non-empty call. Type
 * 19 MessageEvents patch the status flags of rows already shown.
 */
package com.obdator.joyTok.view.fragment.friends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.joyTok.view.fragment.mine.userinfo.PersonalHomeFragment;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.UserListInfo;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsItemFragment extends BaseFragment {


    @BindView(R.id.mrv_list)
    RecyclerView mrvList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Rows handed to the adapter when it is built; the code clears and refills it in place and
     * then notifies emptyWrapper.
     */
    List<UserListInfo> lists = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    /**
     * 1 selects the follow list; any other value selects the fans list, and 2 also changes how the
     * row label is chosen.
     */
    private int type;
    private List<Integer> follow_list =new ArrayList<>();
    private List<Integer> fans_list =new ArrayList<>();

    /**
     * Number of ids requested per page.
     */
    private int pageSize=10;//代表每一页的数据条数
    /**
     * newInstance stores only type, so fragments made by it keep false here.
     */
    private boolean showTitle=false;
    /**
     * Zero-based page index: refresh sets it to 0, load-more increments it, and a failed load-more
     * decrements it.
     */
    private int page=0;
    /**
     * Number of whole pages in the current id list, as last computed by getIdList.
     */
    private int count=0;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_frienditem, null);
    }

    /**
     * Creates the fragment with the list type stored in its arguments, where onCreate reads it
     * back.
     */
    public static FriendsItemFragment newInstance(int type){
        FriendsItemFragment fragment = new FriendsItemFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments()!=null){
            type=getArguments().getInt("type");
            showTitle=getArguments().getBoolean("showTitle",false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // The binding fills refresh and the other view fields, so it must run before refresh is
        // used on the next line.
        unbinder = ButterKnife.bind(this,view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        EventBus.getDefault().register(this);

        if (showTitle){
            taskTitle.setVisibility(View.VISIBLE);
        }else {
            taskTitle.setVisibility(View.GONE);
        }

        mrvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows avatar, name and description plus a follow label with a click target.
        commonAdapter = new CommonAdapter<UserListInfo>(mContext, R.layout.friend_item, lists) {
            @Override
            protected void convert(ViewHolder holder, final UserListInfo info, final int position) {
                holder.setImage(R.id.miv_heard,info.getAvatar());
                holder.setText(R.id.mtv_name,info.getName());
                holder.setText(R.id.mtv_mark,info.getDesc());

                final TextView mtv_type = holder.getView(R.id.mtv_type);

                // With type 2 only each decides the label; otherwise each == 1 wins, and failing
                // that a non-zero status shows followed.
                if (type==2){
                    mtv_type.setText(lists.get(position).getEach() == 1 ? "互相关注" : "未关注");
                    mtv_type.setBackgroundResource(lists.get(position).getEach() == 1 ? R.drawable.shap_btn_s2 :
                            R.drawable.shap_comm_red2);
                }else {
                    if (info.getEach() == 1) {
                        mtv_type.setText("互相关注");
                        mtv_type.setBackgroundResource(R.drawable.shap_btn_s2);
                    } else {
                        mtv_type.setText(lists.get(position).getStatus() != 0 ? "已关注" : "未关注");
                        mtv_type.setBackgroundResource(lists.get(position).getStatus() != 0 ? R.drawable.shap_btn_s2 :
                                R.drawable.shap_comm_red2);
                    }
                }


                mtv_type.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Users who are not logged in are sent to login instead of toggling the
                        // follow.
                        if (!Cache.LOGINTYPE.getValue(mContext)){
                            openGroup(LoginActivity.class);
                        }else {
                           followOrNot(String.valueOf(info.getUid()),mtv_type,position);
                        }
                    }
                });

                // Tapping the row opens that user's home page with type 2 and their uid.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",2);
                        bundle.putInt("user_id",info.getUid());
                        openGroup(bundle, PersonalHomeFragment.class);
                    }
                });
            }
        };

        // Picks the empty-state view shown when lists has no rows; both branches set it to 400dp
        // high.
        if (showTitle){
            emptyWrapper = new EmptyWrapper<>(commonAdapter);
            View headerView = mContext.getLayoutInflater().inflate(R.layout.layout_notice_nodata, null);
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DpUtil.dp2px(400)));
            TextView textView = headerView.findViewById(R.id.noDataTex1);
            textView.setText("您还没有粉丝");

            TextView textView2 = headerView.findViewById(R.id.noDataTex2);
            textView2.setText("赶快去拍摄精彩视频吧!");
            emptyWrapper.setEmptyView(headerView);
        }else {
            emptyWrapper = new EmptyWrapper<>(commonAdapter);
            View headerView = mContext.getLayoutInflater().inflate(R.layout.layout_no_fans, null);
            headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DpUtil.dp2px(400)));
            TextView textView = headerView.findViewById(R.id.noDataTex);
            if (type==1){
                textView.setText("你还没有关注用户");
            }else {
                textView.setText("赶快去拍摄精彩视频吧!");
            }
            emptyWrapper.setEmptyView(headerView);
        }
        mrvList.setAdapter(emptyWrapper);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Clearing the id list matters because the fetch appends to it; without it a
                // refresh would hold each id twice.
                page=0;

                if (type==1){
                    follow_list.clear();
                    get_follow_list();//关注
                }else {
                    fans_list.clear();
                    get_fans_list();
                }


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Load-more reuses the cached ids and only fetches the details of the next page.
                page++;
                get_user_info();
            }
        });

        refresh.setAutoLoadMore(true);

        // The first load, which later pages build on.
        if (type == 1) {
            get_follow_list();//关注
        }else {
            get_fans_list();
        }

    }

    /**
     * 我的关注
     *
     */
    private void get_follow_list() {
        // Fetches the followed ids, appends and reverses them, posts event 12 with [type, size]
        // and loads page 0 of details. A null response stops the chain here.
        MyConverter.getInstance().get_follow_list(MyConverter.getMyUser_id()+"").as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<Integer>> response) {
                        if (!response.isNull()){
                            follow_list.addAll(response.get());
                            // Reversal covers the whole list; that list is just this response,
                            // since it starts empty and refresh clears it first.
                            Collections.reverse(follow_list);//顺序使数据最新

                            AppLog.sout("我的关注"+String.valueOf(follow_list));

                            List<Integer> list=new ArrayList<>();
                            list.add(type);
                            list.add(follow_list.size());
                            EventBus.getDefault().post(new MessageEvent(12,list));

                            get_user_info();
                        }

                    }
                });

    }

    /**
     * 我的粉丝
     *
     */
    private void get_fans_list() {
        // Same chain as get_follow_list, using the fans ids.
        MyConverter.getInstance().get_fans_list(MyConverter.getMyUser_id()+"").as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<Integer>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<Integer>> response) {
                        if (!response.isNull()){
                            fans_list.addAll(response.get());
                            Collections.reverse(fans_list);//顺序使数据最新

                            List<Integer> list=new ArrayList<>();
                            list.add(type);
                            list.add(fans_list.size());
                            EventBus.getDefault().post(new MessageEvent(12,list));

                            get_user_info();
                        }

                    }
                });

    }

    /**
     * Loads the details for the current page and merges them into lists, replacing rows on page 0
     * and appending on later pages.
     */
    private void get_user_info() {

        String idList;

        if (type==1){
            idList=getIdList(follow_list);
        }else {
            idList=getIdList(fans_list);
        }

        AppLog.sout("FriendsItemFragment page1:"+page);
        AppLog.sout("FriendsItemFragment count:"+count);

        // An empty string means there are no ids at all or page is past the last page, so the
        // spinners are stopped without a request.
        if (TextUtils.isEmpty(idList)){
            refresh.finishRefreshing();
            refresh.finishLoadmore();
            // A first page with no ids leaves no rows.
            if (page == 0) {
                lists.clear();
                emptyWrapper.notifyDataSetChanged();
            }
            //关注列表
            if (type==1){
                // && binds tighter than ||, so this is page == count-1 or (fewer than pageSize ids
                // and not page 0). Example: 25 ids give count 2, so a load-more reaching page 1
                // shows the toast.
                if (page==count-1||pageSize>follow_list.size()&&page!=0){
                    ToastUtils.showShort("没有更多了");
                }
            }else {
                if (page==count-1||pageSize>fans_list.size()&&page!=0){
                    ToastUtils.showShort("没有更多了");
                }
            }
            return;
        }

        AppLog.sout("FriendsItemFragment idList:"+idList);
        //根据全局的id信息 查询详细信息
        MyConverter.getInstance().get_user_info(idList).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<UserListInfo>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<UserListInfo>> response) {

                        AppLog.sout("FriendsItemFragment page:"+page);

                        // Page 0 replaces the rows, so a refresh drops earlier pages.
                        if (page==0){
                            lists.clear();
                        }else {
                            if (type==1){
                                if (page==count-1||pageSize>follow_list.size()){
                                    ToastUtils.showShort("没有更多了");
                                }
                            }else {
                                if (page==count-1||pageSize>fans_list.size()){
                                    ToastUtils.showShort("没有更多了");
                                }
                            }
                        }

                        lists.addAll(response.get());

                        //匹配获取自己的关注
                        for (int i = 0; i <lists.size() ; i++) {
                           List<String> userType = GetDataManager.init().getUserType(lists.get(i).getUid() + "");
                           AppLog.sout("左右状态"+userType);
                           if (userType.size()==3){
                               lists.get(i).setStatus(Integer.parseInt(userType.get(1)));
                               lists.get(i).setEach(Integer.parseInt(userType.get(2)));
                           }
                        }
                        emptyWrapper.notifyDataSetChanged();

                    }
                 // Decrementing keeps page aligned with the rows actually shown.
                 @Override
                 public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed load-more asks for the same page again next time.
                    if (page > 0) {
                        page--;
                    }
                 }
                 // Stops both spinners whichever of refresh or load-more started the request.
                 @Override
                 public void onComplete() {
                    super.onComplete();
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                 }
        });


    }

    /**
     * 每次加载一页的id, 以逗号分隔
     */
    private String getIdList(List<Integer> list) {

        // Builds the page's ids as "a,b,c", so [3,7,9] gives "3,7,9".
        StringBuffer buffer=new StringBuffer();

        // An empty or null list returns "" without touching count, which keeps its last value.
        if (list==null||list.size()==0){
            return "";
        }

            //按页截取, 余下不足一页的并入最后一页
            count = list.size() / pageSize;
            // Pages hold pageSize ids, and the remainder joins the last whole page. Example with
            // 25 ids and pageSize 10: count is 2 and remainder is 5. Page 0 gives ids 0–9, page 1 gives
            // ids 10–24, and page 2 gives "".
            int remainder = list.size() % pageSize;

            List<Integer> sublist=new ArrayList<>();

            // Fewer ids than pageSize make count 0: the whole list goes out on page 0 and every
            // later page gets "".
            if (count==0){
                //不足一页时只在第一页返回全部
                if (page==0){
                    sublist=list;
                }
            }else if (page<count){
                if (page==count-1) {
                    // The last page also takes the remainder, so its range ends at list.size().
                    sublist = list.subList(page * pageSize, page * pageSize + pageSize + remainder);
                }else {
                    sublist = list.subList(page*pageSize,page*pageSize+pageSize);
                }
            }

            for (int i = 0; i <sublist.size() ; i++) {

                if (i==sublist.size()-1){
                    buffer.append(sublist.get(i));
                }else {
                    buffer.append(sublist.get(i)+",");
                }

            }

            AppLog.sout("FriendsItemFragment list1:"+buffer);

        return buffer.toString();
    }

    /**
     * Type 19 carries a list of strings [uid, status, each] and updates every shown row with that
     * uid. A bad cast, short list or non-numeric entry is caught and only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        if (message.getType() == 19) {
            try {

                List<String> list= (List<String>) message.getModel();

                int id=Integer.parseInt(list.get(0));
                int status=Integer.parseInt(list.get(1));
                int each=Integer.parseInt(list.get(2));

                for (UserListInfo info : lists) {
                    if (info.getUid()==id){
                        info.setEach(each);
                        info.setStatus(status);
                    }
                }

                emptyWrapper.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消关注 关注
     * @param follow_id
     */
    private void followOrNot(String follow_id ,final TextView button,final int position) {


        MyConverter.getInstance().followOrNot(follow_id)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext,true) {
                    @Override
                    public void onSuccess(Optional<Object> response) {
                    }

                });

    }

}
