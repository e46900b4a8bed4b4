/*
 * Shows a paged list of the user's exchange records between USDT and 趣浪. initView builds a
 * RecyclerView adapter over the shared list and wraps it in an empty-state wrapper. It also hooks
 * a pull-to-refresh layout, whose refresh and load-more callbacks set mPage and call flash_log.
 * flash_log requests that page, merges the result into list on the main thread and ends both
 * refresh animations in onComplete. initView relies on the views that onCreateView binds with
 * ButterKnife.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.obdator.mylibrary.utils.basebean.FlashLogBean;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordFragment extends BaseFragment {


    /**
     * Backing data shared by the adapter and flash_log. It is cleared and filled in place, so the
     * adapter keeps working on this same instance.
     */
    private List<FlashLogBean> list = new ArrayList<>();
    /**
     * 1-based page that flash_log requests. Refresh resets it to 1, and load-more increments it
     * before the call.
     */
    private int mPage = 1;//页数
    /**
     * Adapter actually set on the RecyclerView; notifyDataSetChanged is called on this wrapper
     * rather than on commonAdapter.
     */
    private EmptyWrapper emptyWrapper;
    private CommonAdapter commonAdapter;

    public static ExchangeRecordFragment newInstance() {
        return new ExchangeRecordFragment();
    }


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_exchange_record, null);
    }
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.exchange_record_rv)
    RecyclerView exchangeRecordRv;
    @BindView(R.id.exchange_record_ref)
    TwinklingRefreshLayout exchangeRecordRef;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The header is set right after binding, because exchangeRecordRef is still null before
        // ButterKnife.bind.
        exchangeRecordRef.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        exchangeRecordRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row is filled from one FlashLogBean, and the labels are swapped by type, so the
        // same two value views show different currencies.
        commonAdapter = new CommonAdapter<FlashLogBean>(mContext, R.layout.item_exchange_record, list) {
            @Override
            protected void convert(ViewHolder viewHolder, FlashLogBean flashLogBean, int position) {
                //type 1usdt换趣浪 2趣浪换usdt
                if (flashLogBean.getType()==1) {
                    // Type 1 carries no fee, so both fee views are hidden. USDT goes through the
                    // four-point formatter and 趣浪 through the two-point one.
                    viewHolder.setVisible(R.id.handling_fee,false);
                    viewHolder.setVisible(R.id.handling_fee_tv,false);
                    viewHolder.setText(R.id.USDT_num,"USDT数量：");
                    viewHolder.setText(R.id.qulang_num,"趣浪数量：");
                    viewHolder.setText(R.id.usdt_num_tv, StringUtils.floadFormatStrFourPoint(flashLogBean.getUsdt()));
                    viewHolder.setText(R.id.qulang_num_tv, StringUtils.floadFormatStrTwoPoint(flashLogBean.getJoy()));
                }else {
                    // Any other type shows the fee and swaps the two labels, so qulang_num_tv
                    // holds the USDT amount and usdt_num_tv the 趣浪 amount. Both branches set
                    // visibility because recycled rows keep their last state.
                    viewHolder.setVisible(R.id.handling_fee,true);
                    viewHolder.setVisible(R.id.handling_fee_tv,true);
                    viewHolder.setText(R.id.qulang_num,"USDT数量：");
                    viewHolder.setText(R.id.USDT_num,"趣浪数量：");
                    viewHolder.setText(R.id.handling_fee_tv, StringUtils.floadFormatStrTwoPoint(flashLogBean.getFee()));
                    viewHolder.setText(R.id.qulang_num_tv, StringUtils.floadFormatStrFourPoint(flashLogBean.getUsdt()));
                    viewHolder.setText(R.id.usdt_num_tv, StringUtils.floadFormatStrTwoPoint(flashLogBean.getJoy()));
                }

                viewHolder.setText(R.id.record_note_tv, flashLogBean.getNote());
                viewHolder.setText(R.id.record_time_tv, flashLogBean.getInputtime());

            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        exchangeRecordRv.setAdapter(emptyWrapper);
        exchangeRecordRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1, so onSuccess clears the list before adding the new
                // rows.
                mPage = 1;
                flash_log();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more moves to the next page before the request; an empty result or an error
                // moves it back.
                mPage++;
                flash_log();
            }
        });
        // Starting a refresh fires onRefresh, which loads page 1 when the screen opens.
        exchangeRecordRef.startRefresh();
        exchangeRecordRef.setAutoLoadMore(true);
    }

    /**
     * 获取记录
     */
    private void flash_log() {
        MyConverter.getInstance()
                .flash_log(mPage)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<FlashLogBean>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<FlashLogBean>> data) {
                        // A non-null page 1 replaces the list. A later page that comes back empty
                        // steps mPage back, shows a no-more-data toast and returns without
                        // notifying. For example, if page 3 returns an empty list, mPage goes from
                        // 3 back to 2.
                        if (!data.isNull()) {
                            if (mPage == 1) {
                                list.clear();
                            } else if (data.isNull() || data.get().size() == 0) {
                                mPage--;
                                ToastUtils.showShort("没有更多数据");
                                return;
                            }
                            list.addAll(data.get());
                        } else {
                            // A null result empties the list only for page 1; on a load-more, the
                            // rows already shown stay.
                            if (mPage == 1) {
                                list.clear();
                            }
                        }
                        // Reached for page 1 and for later pages that added rows.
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
                        super.onComplete();
                        // Both finish calls run whichever gesture started the request, so the
                        // active animation stops either way.
                        exchangeRecordRef.finishRefreshing();
                        exchangeRecordRef.finishLoadmore();
                    }
                });

    }
}
