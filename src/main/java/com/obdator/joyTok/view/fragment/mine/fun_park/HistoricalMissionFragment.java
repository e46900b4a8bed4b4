/*
 * Shows a pull-to-refresh list of past medal tasks with their completion, loaded once
 * automatically and after that only when the user pulls down. Load-more is turned off, and each
 * refresh replaces the whole list with the result of medal_getHistoryProgress. The first load is
 * gated by isCanLoadData, which both initView and setMenuVisibility call; it starts a refresh only
 * when the fragment is visible and its refresh layout is bound, and only once.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.obdator.mylibrary.utils.basebean.MyMedalsReturn;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史任务
 */
public class HistoricalMissionFragment extends BaseFragment {
    @BindView(R.id.historical_mission_rv)
    RecyclerView historicalMissionRv;
    @BindView(R.id.historical_mission_ref)
    TwinklingRefreshLayout historicalMissionRef;
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    private List<MyMedalsReturn> list = new ArrayList<>();
    /**
     * True until the first automatic refresh has started; after that, visibility changes no longer
     * trigger loads.
     */
    private boolean isInit = true;
    /**
     * Holds the latest value passed to setMenuVisibility; it starts true, so a fragment that never
     * gets that call still loads from initView.
     */
    private boolean mHasLoadedOnce = true;

    public static HistoricalMissionFragment newInstance() {
        HistoricalMissionFragment historicalMissionFragment = new HistoricalMissionFragment();
        return historicalMissionFragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_historical_mission, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        historicalMissionRef.setHeaderView(new AppRefreshHeardView(mContext));
        return inflate;
    }

    @Override
    public void initView() {
        super.initView();
        historicalMissionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<MyMedalsReturn>(mContext, R.layout.mymedal_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyMedalsReturn s, int i) {
                ImageView medal_icon = holder.getView(R.id.medal_icon);
                GlideUitls.load(mContext, s.getImage(), R.mipmap.medal_experience, medal_icon);
                holder.setText(R.id.medal_name, s.getMedal_name());
                holder.setText(R.id.task_cycle, "任务周期: " + s.getPeriod() + "天");
                holder.setText(R.id.expire_date, s.getRemained_days() + "天后到期");
                holder.setText(R.id.liveness, "活跃度" + s.getLiveness());
                // complete_ratio is treated as a fraction: 0.25 shows as 25.0 percent because the
                // double product is appended as is; a null or non-numeric string makes
                // Double.parseDouble throw while the row binds.
                holder.setText(R.id.degree_of_completion, "完成度" + Double.parseDouble(s.getComplete_ratio()) * 100 + "%");
                ProgressBar degree_of_completion_progress = holder.getView(R.id.degree_of_completion_progress);
                // A maximum of 10000 gives the bar finer steps than whole percent: ratio 0.25
                // gives progress 2500, and 0.5 gives 5000.
                degree_of_completion_progress.setMax(10000);
                degree_of_completion_progress.setProgress((int) (Double.parseDouble(s.getComplete_ratio()) * 10000));
            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        historicalMissionRv.setAdapter(emptyWrapper);
        // Only pull-to-refresh is offered; the request has no page parameter, and each response
        // replaces the whole list.
        historicalMissionRef.setEnableLoadmore(false);
        historicalMissionRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reached both by the user's pull and by startRefresh in isCanLoadData.
                getHistoryProgress();
            }
        });
        // A page made visible before its view existed loads now.
        isCanLoadData();
    }

    private void getHistoryProgress() {
        AppLog.sout("接口请求:medal_getHistoryProgress");
        MyConverter.getInstance().medal_getHistoryProgress().as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<MyMedalsReturn>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<MyMedalsReturn>> s) {
                        // Clears before adding so the list holds exactly the latest response; a
                        // null payload leaves it empty, which the empty wrapper displays.
                        if (list != null)
                            list.clear();
                        if (!s.isNull())
                            list.addAll(s.get());
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        historicalMissionRef.finishRefreshing();
                    }
                });
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Each visibility change is recorded, but after the first load isInit blocks any further
        // automatic refresh.
        mHasLoadedOnce = isVisibleToUser;
        isCanLoadData();
    }

    /**
     * Example: setMenuVisibility(false) arrives first and stores false, so initView skips loading;
     * a later setMenuVisibility(true) finds the layout bound, starts the refresh and sets isInit
     * to false. If the visibility call comes before the view is bound, the null check leaves the
     * load to initView.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (mHasLoadedOnce && historicalMissionRef != null) {
            // startRefresh shows the header and fires the onRefresh listener, which performs the
            // request.
            historicalMissionRef.startRefresh();
            isInit = false;
        }
    }
}
