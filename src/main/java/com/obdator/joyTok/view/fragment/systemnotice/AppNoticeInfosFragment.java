/*
 * Shows one of two notice lists, chosen by the "type" argument: 0 shows assistant news and 1 shows
 * system messages. Both lists live in static fields of MainFragment3, so their rows outlive this
 * fragment, and a network load starts on open only while that static list is still null. initView
 * builds an adapter over the shared list, wraps it in an EmptyWrapper, and wires pull-to-refresh
 * to getNewsLists or getSystemNotice. Those methods refill the shared list in place and notify the
 * wrapper. A type-3 EventBus message marks one assistant news row as read.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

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
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.MainFragment3;
import com.obdator.mylibrary.utils.basebean.APPnews;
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

public class AppNoticeInfosFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mrl_list)
    RecyclerView mrlList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Read from the "type" argument. It stays 0 when no arguments are set, so a fragment opened
     * without a bundle shows assistant news.
     */
    private int type;
    CommonAdapter commonAdapter;
    /**
     * This wrapper, not commonAdapter, is the adapter set on the RecyclerView, so every
     * data-change notification goes to it.
     */
    EmptyWrapper emptyWrapper;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_appnotice, null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the three @BindView fields through AppNoticeInfosFragment_ViewBinding. It must run
        // before refresh is used on the next line.
        unbinder = ButterKnife.bind(this, view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    public void initView() {
        super.initView();
        // Needed for Event to receive MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        if(getArguments() !=null){
            type = getArguments().getInt("type");
        }
        mrlList.setLayoutManager(new LinearLayoutManager(mContext));

        // A list not loaded yet (null) is made here, so the adapter and the refresh below fill the
        // same list.
        boolean load = (type == 0 ? MainFragment3.appNews : MainFragment3.systemnotices) == null;
        // load is computed before these assignments. Once they run the list is no longer null, and
        // checking afterwards would never start the first load.
        if (type == 0 && load) MainFragment3.appNews = new ArrayList<>();
        if (type == 1 && load) MainFragment3.systemnotices = new ArrayList<>();
        switch (type) {
            case 0:
                mtitlebar.setTitlText("JoyTok小助手");
                // The adapter keeps a reference to the shared list object. The fetch methods clear
                // and refill that same object instead of replacing it, so the adapter sees the new
                // rows.
                commonAdapter = new CommonAdapter<APPnews>(mContext, R.layout.notice_items_layout, MainFragment3.appNews) {
                    @Override
                    protected void convert(ViewHolder holder, APPnews o, int position) {
                        holder.setText(R.id.mtv_title, o.getTitle());
                        holder.setText(R.id.mtv_info, o.getDescription());
                        holder.setText(R.id.mtv_time, AppUtils.pasTime(o.getUpdatetime(), "yyyy-MM-dd HH:mm"));
                        // A tap opens NoticeInfoFragment with the notice id under the "id" key.
                        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", o.getId());
                                openGroup(bundle, NoticeInfoFragment.class);

                            }
                        });
                        // The unread marker is hidden only when getRead() is 1. For example, a row
                        // with read 0 shows it, and Event sets read to 1 to hide it.
                        holder.getView(R.id.mview_isread).setVisibility(o.getRead() == 1 ? View.GONE : View.VISIBLE);
                    }
                };

                break;
            case 1:
                mtitlebar.setTitlText("系统消息");
                // Same binding as the assistant list but with a different row layout, and there is
                // no unread marker.
                commonAdapter = new CommonAdapter<APPnews>(mContext, R.layout.system_notice_item, MainFragment3.systemnotices) {
                    @Override
                    protected void convert(ViewHolder holder, APPnews o, int position) {
                        holder.setText(R.id.mtv_title,o.getTitle());
                        holder.setText(R.id.mtv_info,o.getDescription());
                        holder.setText(R.id.mtv_time,AppUtils.pasTime(o.getUpdatetime(), "yyyy-MM-dd HH:mm"));
                        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                Bundle bundle=new Bundle();
                                bundle.putInt("id",o.getId());
                                openGroup(bundle, NoticeInfoFragment.class);

                            }
                        });
                    }
                };
                break;
        }
        // The wrapper returned here is what the list shows and what the fetch callbacks notify.
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        mrlList.setAdapter(emptyWrapper);


        // Pull-to-refresh reloads only the list for the current type. The startRefresh calls at
        // the end of initView go through this listener as well.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                switch (type) {
                    case 0:

                        getNewsLists();
                        break;
                    case 1:
                        getSystemNotice();
                        break;


                }


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // There is no paging: load-more ends at once, and each request returns the whole
                // list.
                refreshLayout.finishLoadmore();
            }
        });
        // A network load runs on open only when the shared list was null. Otherwise the cached
        // rows are shown as they are.
        switch (type) {
            case 0:
                if (load)
                    refresh.startRefresh();
                break;
            case 1:
                if (load)
                    refresh.startRefresh();
                break;

        }


    }

    private void getNewsLists() {

        // Asks for the list with argument "7". getSystemNotice is the same apart from "35" and its
        // target list. RxLife.asOnMain delivers results on the main thread and ties the
        // subscription to this fragment's lifecycle.
        MyConverter.getInstance().news_newslist("7").as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<APPnews>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<APPnews>> listOptional) {
                        // Clearing first makes a refresh replace the rows instead of appending to
                        // them. An empty Optional leaves the list empty.
                        MainFragment3.appNews.clear();
                        if (!listOptional.isNull()) MainFragment3.appNews.addAll(listOptional.get());

                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops both the refresh and load-more indicators once the request
                        // completes.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }

    private void getSystemNotice() {
        MyConverter.getInstance().news_newslist("35").as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<APPnews>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<APPnews>> listOptional) {
                        // Replaces the system notice rows in place, so the adapter built over this
                        // same list sees them.
                        MainFragment3.systemnotices.clear();
                        if (!listOptional.isNull()) MainFragment3.systemnotices.addAll(listOptional.get());

                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                });
    }

    /**
     * A type-3 message carries a notice id as text. Only appNews is searched; the first row with
     * that id gets read set to 1, and the list is redrawn. For example, message "12" hides the
     * marker on the row with id 12. A message that is not a number makes Integer.parseInt throw,
     * unless appNews is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 3:
                String message = event.getMessage();
                for (int i = 0; i < MainFragment3.appNews.size(); i++) {
                    if(MainFragment3.appNews.get(i).getId()==Integer.parseInt(message)){
                        MainFragment3.appNews.get(i).setRead(1);
                        break;
                    }
                }
                emptyWrapper.notifyDataSetChanged();
                break;


        }
    }



}
