/*
 * Shows today's viewing progress as a percentage, a dial and a settled amount, above a paged
 * history list inside a pull-to-refresh layout. onCreateView binds the views and installs the
 * header, and initView builds the adapter and the refresh and load-more listeners. Both listeners
 * funnel into getTodayProgress, which updates the header values from every response and clears or
 * appends to list depending on the page. mPage tracks the page the list has reached and is rolled
 * back when a load-more returns nothing or fails. Like the medal list, the first load starts
 * lazily through isCanLoadData.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.TodayProgressReturn;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.littlejie.circleprogress.DialProgress;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务—今日进度
 */
public class TodayProgressFragment extends BaseFragment {

    @BindView(R.id.history_progress_rv)
    RecyclerView historyProgressRv;
    @BindView(R.id.dial_progress_bar)
    DialProgress dialProgressBar;
    @BindView(R.id.refresh_today)
    TwinklingRefreshLayout refreshToday;
    @BindView(R.id.today_progress_tv)
    TextView todayProgressTv;
    @BindView(R.id.settlement_today_tv)
    TextView settlementTodayTv;

    /**
     * Filled in place across pages and never reassigned, so the adapter keeps the same list.
     */
    private List<TodayProgressReturn.DataBeanX.DataBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Page 1 is the first page; refresh resets to it and load-more advances it before requesting.
     */
    private int mPage = 1;

    private boolean isInit = true;
    /**
     * Last visibility passed to setMenuVisibility; starting true lets initView load a page that
     * never received a visibility call.
     */
    private boolean mHasLoadedOnce = true;

    //初始化Fragment
    public static TodayProgressFragment newInstance() {
        TodayProgressFragment fragment = new TodayProgressFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_today_progress, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //成功之后用注解,初始化该Fragment
        unbinder = ButterKnife.bind(this, v);

        refreshToday.setHeaderView(new AppRefreshHeardView(mContext));

        return v;
    }

    @Override
    public void initView() {
        super.initView();
        historyProgressRv.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<TodayProgressReturn.DataBeanX.DataBean>(mContext, R.layout.item_history_progress, list) {
            @Override
            protected void convert(ViewHolder holder, TodayProgressReturn.DataBeanX.DataBean dataBean, int i) {
                // Duration is shown with "分钟", progress with "%", and complete_time is formatted
                // by AppUtils.pasTime with the pattern yyyy.MM.dd.
                holder.setText(R.id.watch_time_tv, dataBean.getDuration() + "分钟");
                holder.setText(R.id.completion_tv, dataBean.getProgress() + "%");
                holder.setText(R.id.time_tv, AppUtils.pasTime(dataBean.getComplete_time(), "yyyy.MM.dd"));
            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        historyProgressRv.setAdapter(emptyWrapper);

        refreshToday.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes the success callback clear the list before adding rows.
                mPage = 1;
                getTodayProgress(mPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page counter is advanced before the request; the callbacks undo this when
                // nothing new arrives.
                mPage++;
                getTodayProgress(mPage);
            }
        });
        // Load-more starts by itself when the list is scrolled to its end, so it needs no separate
        // pull-up gesture.
        refreshToday.setAutoLoadMore(true);
        // A page made visible before its view existed loads now.
        isCanLoadData();
    }

    /**
     * Inside the callback page is the requested page, and mPage is the page the list has reached.
     */
    private void getTodayProgress(final int page) {
        AppLog.sout("接口请求:medal_getTodayProgress");
        MyConverter.getInstance().medal_getTodayProgress(page).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<TodayProgressReturn>>(mContext) {
                    @Override
                    public void onSuccess(Optional<TodayProgressReturn> returnData) {
                        // Progress, settled amount and dial are refreshed from every response, the
                        // first page or a later one.
                        todayProgressTv.setText(returnData.get().getProgress() + "%");
                        settlementTodayTv.setText("今日已结算 " +
                                StringUtils.floadFormatStrTwoPoint(returnData.get().getToday_output()) + " 趣豆");
                        dialProgressBar.setValue(returnData.get().getProgress());

                        if (page == 1) {
                            list.clear();
                        } else {
                            // Trace: mPage 3, load-more makes it 4, page 4 returns no rows, mPage
                            // falls back to 3, and the next load-more asks for page 4 again.
                            if (returnData.get().getData().getData() == null || returnData.get().getData().getData().size() == 0) {
                                mPage--;
                            }
                        }
                        // A null page adds nothing, but the header values above were still
                        // updated.
                        if (returnData.get().getData().getData() != null) {
                            list.addAll(returnData.get().getData().getData());
                        }
                        emptyWrapper.notifyDataSetChanged();
                        // Both finish calls run because the callback does not know whether a
                        // refresh or a load-more started the request.
                        refreshToday.finishLoadmore();
                        refreshToday.finishRefreshing();
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        super.onError(ret, msg);
                        // A failed load-more asks for the same page again next time.
                        if (page > 1) {
                            mPage--;
                        }
                        refreshToday.finishLoadmore();
                        refreshToday.finishRefreshing();
                    }
                });
    }

    /**
     * 实现懒加载
     *
     * @param isVisibleToUser 当前是否对用户可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        mHasLoadedOnce = isVisibleToUser;
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        // If the refresh layout is not bound yet, isInit stays true and the call from initView
        // starts the first load; startRefresh fires onRefresh, which requests page 1.
        if (mHasLoadedOnce && refreshToday != null) {
            refreshToday.startRefresh();
            isInit = false;
        }
    }
}
