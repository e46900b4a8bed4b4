/*
 * Lists the cash addresses returned by the server in a pull-to-refresh list and lets each one be
 * copied, deleted or picked. Every load goes through walletCashAddressList, which refills the list
 * field and notifies the EmptyWrapper so the no-address layout appears when nothing comes back.
 * The list reloads on a pull, after a delete, and on a type-100 MessageEvent, which
 * AddAddressFragment posts after saving. Picking a row posts a type-97 event carrying that address
 * and closes the page. The title bar's right action opens AddAddressFragment.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.obdator.mylibrary.utils.basebean.WalletCashAddressListBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookFragment extends BaseFragment {
    public static AddressBookFragment newInstance() {
        return new AddressBookFragment();
    }

    @Override
    protected View setContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_address_book, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This must follow the bind call, because addressBookRef is only assigned by
        // ButterKnife.bind.
        addressBookRef.setHeaderView(new AppRefreshHeardView(mContext));
        EventBus.getDefault().register(this);
        return view;
    }

    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.address_book_rv)
    RecyclerView addressBookRv;
    private EmptyWrapper emptyWrapper;
    private CommonAdapter commonAdapter;
    /**
     * The adapter is built over this list object, and loading clears and refills it in place
     * without ever assigning a new list.
     */
    private List<WalletCashAddressListBean> list = new ArrayList<>();
    @BindView(R.id.address_book_ref)
    TwinklingRefreshLayout addressBookRef;

    @Override
    public void initView() {
        super.initView();
        taskTitle.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openGroup(AddAddressFragment.class);
            }
        });
        addressBookRv.setLayoutManager(new LinearLayoutManager(mContext));
        // convert fills one row from its address bean. Each listener captures that row's bean o,
        // so a tap acts on the row it was bound for.
        commonAdapter = new CommonAdapter<WalletCashAddressListBean>(mContext, R.layout.item_address, list) {
            @Override
            protected void convert(ViewHolder holder, WalletCashAddressListBean o, int position) {
                holder.setText(R.id.address_title_tv, o.getTitle());
                holder.setText(R.id.chain_type_tv, o.getCoin_name());
                holder.setText(R.id.address_tv, o.getAddress());
                holder.setOnClickListener(R.id.address_copy, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        AppUtils.copy(mContext, o.getAddress());
                    }
                });
                holder.setOnClickListener(R.id.delete_address, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The numeric id is turned into a string by concatenation before the
                        // delete request is sent.
                        delCashAddress(o.getId() + "");
                    }
                });
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Posts the chosen address as a type-97 event for any subscriber, then
                        // closes this page.
                        EventBus.getDefault().post(new MessageEvent<WalletCashAddressListBean>(97, o));
                        finish();
                    }
                });
            }
        };
        // The wrapper shows the no-address layout in place of rows when the list is empty. Change
        // notifications must go to this wrapper, since it is the adapter set on the RecyclerView.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        View view_em = mContext.getLayoutInflater().
                inflate(R.layout.layout_no_address, null);
        // 宽度铺满 高设定为 wrap_content
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view_em.setLayoutParams(lp);
        emptyWrapper.setEmptyView(view_em);
        // Load more is turned off, because the list request takes no page argument and each
        // refresh replaces the whole list.
        addressBookRef.setEnableLoadmore(false);
        addressBookRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                walletCashAddressList();
            }
        });
        addressBookRv.setAdapter(emptyWrapper);
        // Starting a refresh here sends the first load through the same onRefresh path as a pull,
        // with the header shown.
        addressBookRef.startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            // AddAddressFragment posts type 100 after saving, so a newly added address appears
            // without a manual pull.
            case 100:
                walletCashAddressList();
                break;
        }
    }

    private void walletCashAddressList() {
        MyConverter.getInstance().cash_walletCashAddressList().as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<WalletCashAddressListBean>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<WalletCashAddressListBean>> listOptional) {
                        // The list is cleared before the null check, so a result the Optional
                        // reports as null leaves the list empty and shows the no-address view.
                        list.clear();
                        if (!listOptional.isNull()) {
                            list.addAll(listOptional.get());
                        }
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators are ended when the request completes, so the refresh
                        // header stops spinning.
                        addressBookRef.finishRefreshing();
                        addressBookRef.finishLoadmore();
                    }
                });
    }

    private void delCashAddress(String id) {
        MyConverter.getInstance().cash_delCashAddress(id).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> objectOptional) {
                        ToastUtils.showShort("删除成功");
                        // Reloads through the refresh layout, so the deleted row disappears with
                        // the usual refresh header.
                        addressBookRef.startRefresh();
                    }
                });
    }
}
