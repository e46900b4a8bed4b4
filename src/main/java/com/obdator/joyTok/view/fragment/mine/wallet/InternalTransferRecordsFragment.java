/*
 * Shows the user's transfer history as a list that loads one page at a time through a
 * pull-to-refresh layout. initView builds a row adapter over a shared list and wraps it in an
 * EmptyWrapper. It then sets refresh and load-more listeners and starts a refresh, which loads
 * page 1. Both listeners set mPage and then call get_usdt_log. On success, page 1 replaces the
 * list, later pages are appended, and an empty later page rolls mPage back. Completion stops both
 * the refresh and the load-more indicators.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.obdator.mylibrary.utils.basebean.USDTLogBean;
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

//内部转账记录
public class InternalTransferRecordsFragment extends BaseFragment {
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.internal_transfer_records_rv)
    RecyclerView internalTransferRecordsRv;
    /**
     * The header view is set right after binding in onCreateView.
     */
    @BindView(R.id.internal_transfer_records_ref)
    TwinklingRefreshLayout internalTransferRecordsRef;
    /**
     * The adapter reads list directly, so list changes show only after the wrapper is notified.
     */
    private CommonAdapter commonAdapter;
    private List<USDTLogBean> list = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    /**
     * Page number, starting at 1; load-more raises it before the request, and an empty later page
     * or a failure lowers it again.
     */
    private int mPage = 1;

    public static InternalTransferRecordsFragment newInstance() {
        InternalTransferRecordsFragment internalTransferRecordsFragment = new InternalTransferRecordsFragment();
        return internalTransferRecordsFragment;
    }


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_internal_transfer_records, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        internalTransferRecordsRef.setHeaderView(new AppRefreshHeardView(mContext));
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        internalTransferRecordsRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the other account's id, the time and the coin name, and then an amount
        // styled by direction.
        commonAdapter = new CommonAdapter<USDTLogBean>(mContext, R.layout.item_transfer_records, list) {
            @Override
            protected void convert(ViewHolder holder, USDTLogBean usdtLogBean, int position) {
                holder.setText(R.id.joy_tok_num, "对方趣抖音号：" + usdtLogBean.getTarget_uid());
                holder.setText(R.id.transfer_records_time, usdtLogBean.getInputtime());
                holder.setText(R.id.records_coin_name, usdtLogBean.getCoin_name());
                // Type 1 is shown as outgoing: white, with no sign. Any other type counts as
                // incoming: appred, with "+" in front of the formatted amount.
                if (usdtLogBean.getType() == 1) {
                    holder.setText(R.id.transfer_records_type, "转出数量");
                    holder.setTextColor(R.id.records_pay_num, ContextCompat.getColor(mContext, R.color.white));
                    holder.setText(R.id.records_pay_num, StringUtils.floadFormatStrFourPoint(usdtLogBean.getPay_num()));
                } else {
                    holder.setText(R.id.transfer_records_type, "转入数量");
                    holder.setTextColor(R.id.records_pay_num, ContextCompat.getColor(mContext, R.color.appred));
                    holder.setText(R.id.records_pay_num, "+" + StringUtils.floadFormatStrFourPoint(usdtLogBean.getPay_num()));
                }
            }
        };
        // The wrapper, not commonAdapter, is the RecyclerView's adapter, so change notices are
        // sent to it.
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        internalTransferRecordsRv.setAdapter(emptyWrapper);
        internalTransferRecordsRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes onSuccess clear the list before adding the new rows.
                mPage = 1;
                get_usdt_log();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, so get_usdt_log asks for the next one.
                mPage++;
                get_usdt_log();

            }
        });
        // Load-more is set to start on its own, so the user does not have to pull up to trigger
        // it.
        internalTransferRecordsRef.setAutoLoadMore(true);
        // Starting a refresh calls onRefresh, which loads the first page.
        internalTransferRecordsRef.startRefresh();
    }

    private void get_usdt_log(){
        // The current page is sent as a decimal string, for example "2".
        MyConverter.getInstance().get_usdt_log(mPage+"").as(RxLife.asOnMain(this)).subscribe(new RxObserver<Optional<List<USDTLogBean>>>(mContext) {
            @Override
            public void onSuccess(Optional<List<USDTLogBean>> optional) {
                // A non-null result on page 1 replaces the list; on later pages it is appended
                // unless it is empty.
                if(!optional.isNull()){
                    if (mPage == 1) {
                        list.clear();
                    } else {
                        // An empty later page means no more data. Example: with page 3 requested
                        // and nothing returned, mPage goes back to 2, so the next load-more asks
                        // for 3 again. It returns before notifying, because the list is unchanged.
                        if (optional.isNull() || optional.get().size() == 0) {
                            mPage--;
                            ToastUtils.showShort("没有更多数据");
                            return;
                        }
                    }
                    list.addAll(optional.get());
                }else{
                    // A null result on page 1 leaves the list empty; on later pages the list is
                    // left as it is.
                    if (mPage == 1) {
                        list.clear();
                    }
                }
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
                // Both indicators are finished here, since one callback serves both refresh and
                // load-more.
                internalTransferRecordsRef.finishLoadmore();
                internalTransferRecordsRef.finishRefreshing();
            }
        });
    }
}
