/*
 * Shows the user's liveness totals (total, base and bonus) above a paged log of liveness records
 * in a pull-to-refresh list. getLivenessInfo fills the three text views. getLivenessLog fetches
 * page mPage and either replaces list or appends to it, and list is drawn by a CommonAdapter
 * wrapped in an EmptyWrapper. mPage is shared state: a refresh resets it to 1 and reloads both
 * parts, load-more increments it, and the log callbacks roll it back when a later page is empty or
 * fails. initView starts both requests.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.basebean.LivenessInfoBean;
import com.obdator.mylibrary.utils.basebean.LivenessLogBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/*
 *  Description: 我的基础动力
*/
public class MyActiveIndexFragment extends BaseFragment {

    @BindView(R.id.my_active_index_rv)
    RecyclerView myActiveIndexRv;
    /**
     * The refresh layout bound from my_activity_ref. It drives both refresh and load-more.
     */
    @BindView(R.id.my_activity_ref)
    TwinklingRefreshLayout myBeanRef;
    @BindView(R.id.base_activity_tv)
    TextView baseActivityTv;
    @BindView(R.id.bonus_activity_tv)
    TextView bonusActivityTv;
    @BindView(R.id.my_bean_tv)
    TextView myBeanTv;

    /**
     * Backing list shared with commonAdapter. It is changed in place so the adapter's reference
     * stays valid.
     */
    private List<LivenessLogBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Wraps commonAdapter so an empty view is shown when list has no items. Change notices go
     * through this wrapper.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * 1-based page number of the log request that is in flight or was last loaded.
     */
    private int mPage = 1;

    public static MyActiveIndexFragment newInstance() {
        return new MyActiveIndexFragment();
    }

    @Override
    protected View setContentView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_active_index, null);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Sets a custom pull header as soon as the views are bound.
        myBeanRef.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // canScrollVertically returns false, so the RecyclerView does not scroll by itself.
        myActiveIndexRv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commonAdapter = new CommonAdapter<LivenessLogBean>(mContext, R.layout.item_in_out_details, list) {
            @Override
            protected void convert(ViewHolder holder, LivenessLogBean item, int position) {
                // Type 0 gets the expired icon with the color_13DDF4 amount color; any other type
                // gets the receive icon with red.
                if (item.getType() == 0) {
                    holder.setBackgroundRes(R.id.activity_record_status_icon, R.mipmap.task_expired);
                    holder.setTextColor(R.id.activity_record_num, ContextCompat.getColor(mContext, R.color.color_13DDF4));
                } else {
                    holder.setBackgroundRes(R.id.activity_record_status_icon, R.mipmap.recieve_task);
                    holder.setTextColor(R.id.activity_record_num, ContextCompat.getColor(mContext, R.color.appred));
                }
                holder.setText(R.id.activity_record_name, item.getNote());
                holder.setText(R.id.activity_record_num, item.getAmount());
                holder.setText(R.id.activity_record_status, item.getStatus());
                // create_time is formatted by AppUtils.pasTime with the pattern shown.
                holder.setText(R.id.activity_record_time, AppUtils.pasTime(item.getCreate_time(),"yyyy-MM-dd HH:mm"));
            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        myActiveIndexRv.setAdapter(emptyWrapper);
        myBeanRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes the log callback clear list before adding the fresh page.
                mPage = 1;
                getLivenessInfo();
                getLivenessLog();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request and rolled back if the page comes back empty or
                // fails. For example, at page 3 a load-more asks for 4; an empty reply sets mPage
                // back to 3, so the next load-more asks for 4 again.
                mPage++;
                getLivenessLog();
            }
        });
        // Load-more starts on its own when the bottom is reached, without a pull.
        myBeanRef.setAutoLoadMore(true);
        getLivenessInfo();
        getLivenessLog();
    }

    private void getLivenessInfo() {
        MyConverter.getInstance().ef_getLivenessInfo()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<LivenessInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<LivenessInfoBean> t) {
                        // An empty reply leaves the previous totals shown.
                        if (!t.isNull()) {
                            LivenessInfoBean bean = t.get();
                            myBeanTv.setText(bean.getTotal_liveness());
                            baseActivityTv.setText(bean.getBase_liveness());
                            bonusActivityTv.setText(bean.getAdd_liveness());
                        }
                    }
                });
    }

    private void getLivenessLog() {
        MyConverter.getInstance().ef_getLivenessLog(mPage)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<LivenessLogBean>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<LivenessLogBean>> t) {
                        // Page 1 always clears first, so an empty first page leaves list empty and
                        // the wrapper's empty view appears.
                        if (mPage == 1) {
                            list.clear();
                        } else {
                            // A later page with null or no items undoes the increment, shows a
                            // short toast and returns before the notify, so list is unchanged.
                            if (t.isNull() || t.get().size() == 0) {
                                mPage--;
                                ToastUtils.showShort("没有更多数据");
                                return;
                            }
                        }
                        if (!t.isNull()) {
                            list.addAll(t.get());
                        }
                        // Notifies the wrapper rather than commonAdapter, so it can switch between
                        // the list and the empty view.
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A failed load-more asks for the same page again next time.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops both the load-more and refresh indicators, whichever action
                        // started this request.
                        super.onComplete();
                        myBeanRef.finishLoadmore();
                        myBeanRef.finishRefreshing();
                    }
                });

    }
}
