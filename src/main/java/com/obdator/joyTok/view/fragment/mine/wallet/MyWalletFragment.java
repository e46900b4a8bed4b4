/*
 * Shows the user's USDT wallet as a balance header above a paged list of records, and fills both
 * from one get_usdt request per page. initView wires a pull-to-refresh layout: refresh resets
 * mPage to 1 and load-more advances it. Each response replaces userMoneyBean, redraws the header
 * masked or plain according to the cached show-money flag, and either replaces or extends the
 * shared lists that back the adapter. The eye toggle and the withdraw, transfer and exchange
 * buttons stop with a toast until a first response has arrived, and the last three pass
 * userMoneyBean on in a Bundle. mPage and type are the only request state, changed by the refresh
 * callbacks, the type dialog and EventBus events.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.mylibrary.utils.basebean.UserMoneyBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletFragment extends BaseFragment {


    /**
     * Backing list shared with commonAdapter. get_usdt clears it on page 1 and appends to it on
     * later pages, then notifies emptyWrapper.
     */
    List<UserMoneyBean.ListBean> lists = new ArrayList<>();
    CommonAdapter commonAdapter;
    /**
     * Outer adapter set on mrlList around commonAdapter; change notifications go to it, not to
     * commonAdapter.
     */
    EmptyWrapper emptyWrapper;
    LinearLayoutManager linearLayoutManager;
    /**
     * 1-based page sent with each get_usdt. It is reset to 1 on refresh, on a filter change and on
     * event 96, incremented on load-more, and stepped back when a later page comes back empty or
     * fails.
     */
    private int mPage =1;
    /**
     * Filter sent as the third request argument; it is replaced by the tag of the view picked in
     * the type dialog.
     */
    private String type ="0";
    /**
     * Latest response, null until the first success; several actions check it before using
     * balances.
     */
    UserMoneyBean userMoneyBean;
    @BindView(R.id.mrl_list)
    RecyclerView mrlList;
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_money)
    TextView mtvMoney;
    @BindView(R.id.mtv_usdt)
    TextView mtvUsdt;
    @BindView(R.id.mview_eyeshow)
    View mviewEyeshow;
    @BindView(R.id.mtv_title1)
    TextView mtvTitle1;
    @BindView(R.id.mtv_usdtcanuse)
    TextView mtvUsdtcanuse;
    @BindView(R.id.mtv_title2)
    TextView mtvTitle2;
    @BindView(R.id.mll_tibi)
    LinearLayout mllTibi;
    @BindView(R.id.mll_chongbi)
    LinearLayout mllChongbi;
    @BindView(R.id.mll_huzhuan)
    LinearLayout mllHuzhuan;
    @BindView(R.id.mll_shandui)
    LinearLayout mllShandui;
    @BindView(R.id.mview_choosetype)
    View mviewChoosetype;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.mtv_usdtfrozen)
    TextView mtvUsdtfrozen;

    @Override
    protected View setContentView() {
        //加载相应的layout
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mywallet, null);
    }

    /**
     * 获得实例
     */
    public static MyWalletFragment newInstance() {
        MyWalletFragment fragment = new MyWalletFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view from setContentView. Binding happens here, before the
        // header is set on refresh, because refresh is one of the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Subscribes this fragment so Event receives MessageEvents on the main thread.
        EventBus.getDefault().register(this);
        StatusBarUtil.setDarkMode(mContext);
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ScannerActivity.startScanner(mContext,3);
            }
        });
        // canScrollVertically returns false, so the RecyclerView does not scroll vertically by
        // itself.
        linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mrlList.setLayoutManager(linearLayoutManager);
        // Each row shows the note, the input time formatted as yyyy-MM-dd HH:mm, a status label
        // (status 1 reads as completed, any other value as processing), and the value to four
        // decimals with a USDT suffix.
        commonAdapter = new CommonAdapter<UserMoneyBean.ListBean>(mContext, R.layout.mywalleti_item, lists) {
            @Override
            protected void convert(ViewHolder holder, UserMoneyBean.ListBean listBean, int position) {
                holder.setText(R.id.mtv_title, listBean.getNote());
                holder.setText(R.id.mtv_timeinfo, AppUtils.pasTime(listBean.getInputtime(),"yyyy-MM-dd HH:mm"));
                holder.setText(R.id.mtv_type, listBean.getStatus()==1?"已完成":"处理中");
                holder.setText(R.id.mtv_num, StringUtils.floadFormatStrFourPoint(listBean.getValue()) + "USDT");
            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        mrlList.setAdapter(emptyWrapper);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 makes get_usdt replace the list instead of appending to it.
                mPage = 1;
                get_usdt();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request. If the page comes back with no records, get_usdt
                // steps mPage back, so the next load-more asks for the same page again.
                mPage++;
                get_usdt();
            }
        });
        // Starts the first refresh, which loads page 1 and sets userMoneyBean.
        refresh.startRefresh();
        refresh.setAutoLoadMore(true);
    }

    @OnClick({R.id.mview_eyeshow, R.id.mview_choosetype, R.id.mll_tibi, R.id.mll_chongbi, R.id.mll_huzhuan, R.id.mll_shandui})
    public void onViewClicked(View view) {
        // Drops taps that AppUtils.isFastClick flags, on top of the debouncing in the binding's
        // listeners.
        if (AppUtils.isFastClick()) {
            return;
        }
        // Built for every branch. userMoneyBean may still be null here, but each branch that
        // passes the Bundle on returns first in that case.
        Bundle bundle = new Bundle();
        bundle.putSerializable("money", userMoneyBean);
        switch (view.getId()) {
            case R.id.mview_eyeshow:
                if (userMoneyBean==null){
                    ToastUtils.showShort("请下拉刷新数据");
                    return;
                }
                // Flips the cached show-money flag and redraws the header to match. get_usdt reads
                // the same flag after each load, so the choice holds across refreshes.
                if (!Cache.SHOWMONEYKEY.getValue(mContext)) {
                    Cache.SHOWMONEYKEY.putValue(true, mContext);
                    mviewEyeshow.setBackgroundResource(R.mipmap.eye_icon);
                    setInfos();
                } else {
                    Cache.SHOWMONEYKEY.putValue(false, mContext);
                    mviewEyeshow.setBackgroundResource(R.mipmap.psw_noshow);
                    setInfosNoShow();
                }
                break;
            case R.id.mview_choosetype:
                // The dialog's clicked view carries the chosen filter as a String tag. Picking one
                // reloads from page 1 and replaces the list.
                DialogUtils.chooseWalletShowType(mContext,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = (String)v.getTag() ;
                        mPage = 1;
                        get_usdt();
                    }
                });
                break;
            case R.id.mll_tibi:
                if (userMoneyBean==null){
                    ToastUtils.showShort("请下拉刷新数据");
                    return;
                }
                // Withdraw opens only when total, parsed from its string form, is at least the
                // cash fee. For example, a total of "0.5" with a fee of 1.0 shows the
                // insufficient-balance toast.
                if (Double.parseDouble(userMoneyBean.getTotal())< userMoneyBean.getUsdtCashFee()){
                    ToastUtils.showShort("USDT余额不足");
                    return;
                }
                openGroup(bundle, WithdrawMoneyFragment.class);
                break;
            case R.id.mll_chongbi:
                // Recharge needs no loaded data, so it opens without the Bundle.
                openGroup( RechargeFragment.class);
                break;
            case R.id.mll_huzhuan:
                if (userMoneyBean==null){
                    ToastUtils.showShort("请下拉刷新数据");
                    return;
                }
                openGroup(bundle, InternalTransferFragment.class);
                break;
            case R.id.mll_shandui:
                if (userMoneyBean==null){
                    ToastUtils.showShort("请下拉刷新数据");
                    return;
                }
                openGroup(bundle, FlashExchangeFragment.class);
                break;
        }
    }

    /**
     * Requests page mPage with filter type and handles the result on the main thread, tied to this
     * fragment's lifecycle through RxLife. Every non-empty result, even for a later page, replaces
     * userMoneyBean and redraws the header. onComplete ends both the refresh and load-more
     * indicators, whichever one started the call.
     */
    private void get_usdt() {
        // The first argument is always "1"; page and filter vary per call.
        MyConverter.getInstance().get_usdt("1", mPage + "", type)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<UserMoneyBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<UserMoneyBean> optional) {
                        // An empty Optional leaves the list, the header and mPage unchanged.
                        if (optional.isNull()){
                            return;
                        }
                        userMoneyBean = optional.get();
                        if (Cache.SHOWMONEYKEY.getValue(mContext)) {
                            mviewEyeshow.setBackgroundResource(R.mipmap.eye_icon);
                            setInfos();
                        } else {
                            mviewEyeshow.setBackgroundResource(R.mipmap.psw_noshow);
                            setInfosNoShow();
                        }
                        // Page 1 replaces the list. A later page with no records undoes the
                        // load-more increment and returns before notifying, so the rows stay as
                        // they were even though the header was already redrawn.
                        if (mPage == 1) {
                            lists.clear();
                        } else {
                            if (optional.get().getList() == null || optional.get().getList().size() == 0) {
                                mPage--;
                                return;
                            }
                        }
                        // A null list on page 1 leaves the list cleared; for example, a refresh
                        // that returns no records shows zero rows after the notify.
                        if (optional.get().getList() != null) {
                            lists.addAll(optional.get().getList());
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
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                    }
                });
    }

    /**
     * Shows rmb to two decimals with a yuan sign, and frozen and total, which are parsed from
     * strings, to four decimals with a USDT suffix.
     */
    private void setInfos() {
        mtvMoney.setText("￥" + StringUtils.floadFormatStrTwoPoint(userMoneyBean.getRmb()));
        mtvUsdtfrozen.setText(StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getFrozen())) + "USDT");
        mtvUsdt.setText(StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal())) + "USDT");
        mtvUsdtcanuse.setText(StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal())) + "USDT");
    }

    /**
     * Masked version of setInfos, covering the same four views.
     */
    private void setInfosNoShow() {
        mtvMoney.setText("￥*****");
        mtvUsdtfrozen.setText("*****USDT");
        mtvUsdt.setText("*****USDT");
        mtvUsdtcanuse.setText("*****USDT");
    }
    /**
     * Handles only types 95, 96 and 10; any other type falls through and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            // Runs the same checks as the withdraw button, then opens the withdraw screen with the
            // event's message added under "code".
            case 95:
                if (userMoneyBean==null){
                    ToastUtils.showShort("请下拉刷新数据");
                    return;
                }
                if (Double.parseDouble(userMoneyBean.getTotal())<userMoneyBean.getUsdtCashFee()){
                    ToastUtils.showShort("USDT余额不足");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("money", userMoneyBean);
                bundle.putString("code", event.getMessage());
                openGroup(bundle, WithdrawMoneyFragment.class);
                break;
            // Reloads page 1 by calling get_usdt directly rather than through the refresh layout.
            case 96:
                mPage = 1;
                get_usdt();
                break;
            case 10:
                // refresh is null once the view bindings are cleared; the event is then ignored.
                if (refresh!=null){
                    refresh.startRefresh();
                }
                break;
        }
    }
}
