/*
 * Shows the user's medal tasks in a pull-to-refresh list and makes one automatic load the first
 * time the tab is both visible and built. initView binds the adapter to the shared `list` and
 * wraps it in an EmptyWrapper. It also connects the refresh header so that a pull calls
 * getMyMedals. Both setMenuVisibility and initView call isCanLoadData, because either can run
 * first, and the load starts only when the visible flag and the refresh view are both set. Each
 * successful response replaces the contents of `list`, and onComplete stops the header animation.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.basebean.MyMedalsReturn;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的勋章: the medal tasks the user holds, loaded the first time the tab shows.
 */
public class MyMedalFragment extends BaseFragment {

    /**
     * Backing rows shared with the adapter. getMyMedals changes this list in place, so the adapter
     * built in initView keeps seeing the same reference.
     */
    private final List<MyMedalsReturn> list = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    private TwinklingRefreshLayout refresh;
    /**
     * True until the first automatic refresh has been started. After that, only a manual pull
     * reloads the list.
     */
    private boolean isInit = true;
    /**
     * The last value passed to setMenuVisibility. It starts false, so nothing loads before the
     * host reports the tab as visible.
     */
    private boolean visible;

    public static MyMedalFragment newInstance() {
        return new MyMedalFragment();
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_historical_mission, null);
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = contentView.findViewById(R.id.historical_mission_rv);
        refresh = contentView.findViewById(R.id.historical_mission_ref);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row reads one MyMedalsReturn. The period and remaining days are shown as whole
        // days, and the icon falls back to the medal_experience mipmap.
        CommonAdapter<MyMedalsReturn> commonAdapter = new CommonAdapter<MyMedalsReturn>(mContext, R.layout.mymedal_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyMedalsReturn s, int i) {
                ImageView medalIcon = holder.getView(R.id.medal_icon);
                GlideUitls.load(mContext, s.getImage(), R.mipmap.medal_experience, medalIcon);
                holder.setText(R.id.medal_name, s.getMedal_name());
                holder.setText(R.id.task_cycle, "任务周期: " + s.getPeriod() + "天");
                holder.setText(R.id.expire_date, s.getRemained_days() + "天后到期");
                holder.setText(R.id.liveness, "活跃度" + s.getLiveness());
                // complete_ratio is a fraction in text form. For example, "0.5" times 100 is the
                // double 50.0, and concatenating it gives 完成度50.0%.
                holder.setText(R.id.degree_of_completion, "完成度" + Double.parseDouble(s.getComplete_ratio()) * 100 + "%");
                ProgressBar progress = holder.getView(R.id.degree_of_completion_progress);
                // A max of 10000 keeps two decimal places of the percentage in the integer bar.
                // For example, 0.5 becomes progress 5000 of 10000, and the int cast truncates any
                // further digits.
                progress.setMax(10000);
                progress.setProgress((int) (Double.parseDouble(s.getComplete_ratio()) * 10000));
            }
        };
        // The wrapper is the adapter attached to the RecyclerView, so data-change notifications
        // are sent to it and it can show its empty-state view when `list` has no rows.
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        recyclerView.setAdapter(emptyWrapper);
        // Only pull-down refresh is used, and getMyMedals takes no page argument, so the whole
        // list arrives in one request.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The automatic first load calls refresh.startRefresh, so it runs through this
                // same callback as a manual pull.
                getMyMedals();
            }
        });
        // Handles the case where the tab became visible before the view existed and the earlier
        // check found refresh still null.
        isCanLoadData();
    }

    private void getMyMedals() {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // fragment's lifecycle.
        MyConverter.getInstance().medal_getMyMedals().as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<MyMedalsReturn>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<MyMedalsReturn>> s) {
                        // Clearing first makes each response replace the rows instead of appending
                        // to them. An empty Optional leaves the list empty, so the wrapper shows
                        // its empty view.
                        list.clear();
                        if (!s.isNull()) {
                            list.addAll(s.get());
                        }
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the header animation, whether it was started by a pull or by
                        // startRefresh.
                        refresh.finishRefreshing();
                    }
                });
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // This can be called before initView, when refresh is still null, in which case
        // isCanLoadData does nothing yet.
        visible = isVisibleToUser;
        isCanLoadData();
    }

    /** The first time the tab is visible with its view made, one refresh loads the medals. */
    private void isCanLoadData() {
        // The null check on refresh covers calls made before initView. isInit is cleared only
        // after the refresh starts, so hiding and showing the tab again does not reload it.
        if (isInit && visible && refresh != null) {
            refresh.startRefresh();
            isInit = false;
        }
    }
}
