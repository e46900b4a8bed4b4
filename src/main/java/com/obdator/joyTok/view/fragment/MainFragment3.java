/*
 * Shows a message centre: a list of notice rows plus four shortcut buttons. initData creates the
 * news row and the system-notice row. The first time the fragment is un-hidden, three requests
 * fill these rows and may add a customer-service row, and EventBus messages keep the rows current
 * afterwards. Rows are addressed by fixed index (0 news, 1 system notices, 2 customer service), so
 * code that adds or removes rows must keep that order. The fetched lists live in static fields
 * where null means not loaded yet. Pull-to-refresh loads only a list that is still null, and rows
 * 0 and 1 won't open until theirs has loaded.
 */
package com.obdator.joyTok.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.friends.FriendsItemFragment;
import com.obdator.joyTok.view.fragment.friends.ThumbsUpFragment;
import com.obdator.joyTok.view.fragment.systemnotice.AppNoticeInfosFragment;
import com.obdator.joyTok.view.fragment.systemnotice.CustomerServiceFragment;
import com.obdator.mylibrary.utils.basebean.APPnews;
import com.obdator.mylibrary.utils.basebean.AppNotice;
import com.obdator.mylibrary.utils.basebean.ServiceNewsBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment3 extends BaseFragment {
    @BindView(R.id.mrl_newslist)
    RecyclerView mrlNewslist;
    /**
     * Row models backing the adapter; holds two rows after initData and a third only while a
     * customer-service entry is shown.
     */
    List<AppNotice> lists = new ArrayList<>();
    CommonAdapter commonAdapter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Static, so a loaded list outlives this instance; null means not fetched, which blocks
     * opening row 0 and makes the next pull fetch it.
     */
    public static List<APPnews> appNews;
    /**
     * Plays the same role as appNews, for row 1 and the system-notice request.
     */
    public static List<APPnews> systemnotices;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mll_zan)
    LinearLayout mllZan;
    @BindView(R.id.mll_commnet)
    LinearLayout mllCommnet;
    @BindView(R.id.mll_myfuns)
    LinearLayout mllMyfuns;
    @BindView(R.id.view_share)
    ConstraintLayout viewShare;
    @BindView(R.id.mll_callme)
    LinearLayout mllCallme;

    @Override
    protected View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main3, null);
        return view;
    }

    public static MainFragment3 newInstance() {
        return new MainFragment3();
    }


    /**
     * Set on the first un-hide so the three requests run once per instance; later show and hide
     * cycles keep the loaded data.
     */
    boolean show;

    /**
     * Loading depends on this callback, which runs when a transaction hides or shows the fragment,
     * not when it is first added.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden&&!show){
            show=true;
            getNewsLists();
            getSystemNotice();
            feedback_reply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Set here, right after binding, because refresh is null until ButterKnife fills it.
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Runs before the adapter is built so the list already holds rows 0 and 1.
        initData();
        commonAdapter = new CommonAdapter<AppNotice>(mContext, R.layout.my_news_layout, lists) {
            @Override
            protected void convert(ViewHolder holder, AppNotice appNotice, final int position) {
                View view1 = holder.getView(R.id.mview1);
                // The row type picks the icon.
                switch (appNotice.getType()) {
                    case 0:
                        view1.setBackgroundResource(R.mipmap.app_logo);
                        break;
                    case 1:
                        view1.setBackgroundResource(R.mipmap.new_notice);
                        break;
                    case 2:
                        view1.setBackgroundResource(R.mipmap.app_customer);
                        break;
                }
                holder.setText(R.id.mtv_name, appNotice.getName());
                TextView newscount = holder.getView(R.id.mtv_newtags);
                // The badge shows when isRead is true, which setNewslist sets when at least one
                // news item has read flag 0; its number is the count of such items.
                newscount.setVisibility(appNotice.isRead() ? View.VISIBLE : View.GONE);
                newscount.setText(String.valueOf(appNotice.getNewscount()));
                holder.setText(R.id.mtv_lastnews, appNotice.getLastnews());
                TextView mtv_time = holder.getView(R.id.mtv_time);
                // Only row 2 shows a time, since only the customer-service row is given one.
                if (position == 2) {
                    mtv_time.setVisibility(View.VISIBLE);
                    mtv_time.setText(appNotice.getTime());
                } else {
                    mtv_time.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Rows 0 and 1 open AppNoticeInfosFragment with "type" set to their
                        // position once their list has loaded, and otherwise a toast asks for a
                        // pull. Row 2 opens CustomerServiceFragment with no bundle.
                        switch (position) {
                            case 0:
                                if (appNews == null) {
                                    ToastUtils.showShort("请下拉刷新数据");
                                    return;
                                }
                                break;
                            case 1:
                                if (systemnotices == null) {
                                    ToastUtils.showShort("请下拉刷新数据");
                                    return;
                                }
                                break;
                            case 2:
                                openGroup(CustomerServiceFragment.class);
                                return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", position);
                        openGroup(bundle, AppNoticeInfosFragment.class);
                    }
                });
            }
        };
        mrlNewslist.setLayoutManager(new LinearLayoutManager(mContext));
        mrlNewslist.setAdapter(commonAdapter);
        // Each pull fetches at most one list, news first. With both lists null, the first pull
        // loads news and its onComplete ends the spinner, the second pull loads the notices, and a
        // third pull, with both loaded, stops at once.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (appNews == null) {
                    getNewsLists();
                } else if (systemnotices == null) {
                    getSystemNotice();
                } else {
                    refresh.finishRefreshing();
                }

            }
        });
        // Only pull-down refresh is used; there is no paging.
        refresh.setEnableLoadmore(false);
    }

    private void initData() {
        AppNotice appNotice;
        appNotice = new AppNotice();
        // Row 1 gets type 1 below, while row 0's type is left as AppNotice gives it.
        appNotice.setName("JoyTok小助手");
        lists.add(appNotice);
        appNotice = new AppNotice();
        appNotice.setName("系统通知");
        appNotice.setType(1);
        lists.add(appNotice);
    }

    @OnClick({R.id.mll_zan, R.id.mll_commnet, R.id.mll_myfuns, R.id.mll_callme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mll_zan:
                openGroup(ThumbsUpFragment.class);
                break;
            case R.id.mll_commnet:
                ToastUtils.showShort("暂未开放");
                break;
            case R.id.mll_myfuns:
                // Passes the same argument 2 that MainFragment2 uses for its second page, with
                // showTitle as well.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putBoolean("showTitle", true);
                openGroup(bundle, FriendsItemFragment.class);
                break;
            case R.id.mll_callme:
                ToastUtils.showShort("暂未开放");
                break;
        }
    }

    /**
     * Fetches the news list for row 0. onComplete stops the refresh spinner after each completed
     * request, with or without data, and checks refresh for null since the views may be unbound by
     * then.
     */
    private void getNewsLists() {
        MyConverter.getInstance()
                .news_newslist("7")
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<APPnews>>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<List<APPnews>> listOptional) {
                        // An empty Optional leaves appNews as it was, possibly null, so a pull can
                        // retry.
                        if (listOptional.isNull()) return;
                        appNews = listOptional.get();
                        // setNewslist reads item 0, so an empty list leaves row 0 unchanged.
                        if (appNews.size() > 0) {
                            setNewslist();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (refresh != null) {
                            refresh.finishRefreshing();
                        }
                    }
                });
    }

    /**
     * Counts items with getRead() == 0. For example, reads [0, 1, 0] give count 2 with the badge
     * shown. Requires a non-empty appNews.
     */
    private void setNewslist() {
        int count = 0;
        boolean flag = false;
        for (APPnews news : appNews) {
            if (news.getRead() == 0) {
                count++;
                flag = true;
            }
        }
        // Row 0's object is changed in place; set writes the same object back, and
        // notifyDataSetChanged redraws the rows.
        AppNotice appNotice;
        appNotice = lists.get(0);
        appNotice.setRead(flag);
        appNotice.setNewscount(count);
        // The preview text is the title of the first item in the list.
        appNotice.setLastnews(appNews.get(0).getTitle());
        lists.set(0, appNotice);
        commonAdapter.notifyDataSetChanged();

    }

    /**
     * Follows the same flow as getNewsLists, but for row 1 and without an unread count: only the
     * first notice's title is shown.
     */
    private void getSystemNotice() {
        MyConverter.getInstance()
                .news_newslist("35")
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<APPnews>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<APPnews>> listOptional) {
                        if (listOptional.isNull()) return;
                        systemnotices = listOptional.get();
                        if (systemnotices.size() > 0) {
                            AppNotice appNotice;
                            appNotice = lists.get(1);
                            appNotice.setLastnews(systemnotices.get(0).getTitle());
                            lists.set(1, appNotice);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (refresh != null) {
                            refresh.finishRefreshing();
                        }
                    }
                });
    }

    /**
     * Asks for customer-service replies and adds row 2 from the first item. onError is overridden
     * with an empty body, so a failed request leaves the list at two rows.
     */
    private void feedback_reply() {
        MyConverter.getInstance()
                .feedback_reply("1")
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<ServiceNewsBean>>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<List<ServiceNewsBean>> listOptional) {
                        if (listOptional.isNull()) return;
                        List<ServiceNewsBean> get = listOptional.get();
                        // No reply means no row 2 is added, and a new-reply event may have added it.
                        if (get.size() == 0 || lists.size() != 2) return;
                        AppNotice appNotice;
                        appNotice = new AppNotice();
                        appNotice.setName("JoyTok客户服务");
                        // The image field wins when it is non-empty; otherwise the text content is
                        // shown.
                        appNotice.setLastnews(TextUtils.isEmpty(get.get(0).isImg()) ? get.get(0).getContent() : get.get(0).isImg());
                        // The reply's input time is passed through ViewUtils.converTime before it
                        // is stored as the row's time.
                        appNotice.setTime(ViewUtils.converTime(get.get(0).getInputtime()));
                        appNotice.setType(2);
                        lists.add(appNotice);
                        commonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }


    /**
     * Type 8 updates or adds row 2 from a ServiceNewsBean model, type 3 marks one news item read
     * and recounts row 0's badge, and type 9 drops row 2; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 8:
                // new customer service reply
                if (lists.size() == 3) {
                    AppNotice appNotice = lists.get(2);
                    // The model must be a ServiceNewsBean, or the cast throws.
                    ServiceNewsBean get = (ServiceNewsBean) event.getModel();
                    appNotice.setLastnews(TextUtils.isEmpty(get.isImg()) ? get.getContent() : get.isImg());
                    appNotice.setTime(ViewUtils.converTime(get.getInputtime()));
                    lists.set(2, appNotice);
                } else if (lists.size() == 2) {
                    ServiceNewsBean get = (ServiceNewsBean) event.getModel();
                    AppNotice appNotice;
                    appNotice = new AppNotice();
                    appNotice.setType(2);
                    appNotice.setName("JoyTok客户服务");
                    appNotice.setLastnews(TextUtils.isEmpty(get.isImg()) ? get.getContent() : get.isImg());
                    appNotice.setTime(ViewUtils.converTime(get.getInputtime()));
                    lists.add(appNotice);
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case 3:
                // a news item was read; message carries its id
                String id = event.getMessage();
                // Needs appNews loaded and non-empty, and a message that parses as an int, or
                // parseInt throws. For example, "15" marks item 15 read and the recount drops by
                // one.
                for (int i = 0; i < appNews.size(); i++) {
                    if (appNews.get(i).getId() == Integer.parseInt(id)) {
                        appNews.get(i).setRead(1);
                        break;
                    }
                }
                // Recounts unread items so the badge reflects the change; if no id matched, the
                // count stays as it was.
                setNewslist();
                break;
            case 9:
                // remove the customer service entry
                if (lists.size() == 3) {
                    // Removes only when the customer-service row exists; with two rows nothing
                    // changes.
                    lists.remove(2);
                    commonAdapter.notifyDataSetChanged();

                }
                break;

        }
    }
}
