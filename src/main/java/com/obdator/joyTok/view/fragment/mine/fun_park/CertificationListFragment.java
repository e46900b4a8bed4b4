/*
 * Shows a pull-to-refresh, auto-loading list of member activity records for one type string passed
 * in through newInstance. initView builds the row adapter over the shared list, wraps it for the
 * empty state and requests page 1. Refresh resets mPage to 1 and load-more increments it, and both
 * call getMemberLivenessInfo. Its success callback owns the list: page 1 replaces the contents,
 * later pages append, and an empty later page rolls mPage back.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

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
import com.obdator.mylibrary.utils.basebean.MemberLivenessInfo;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 *  认证乐园详单
 */
public class CertificationListFragment extends BaseFragment {
    @BindView(R.id.certification_list_rv)
    RecyclerView certificationListRv;
    @BindView(R.id.certification_list_ref)
    TwinklingRefreshLayout certificationListRef;
    /**
     * commonAdapter renders rows from list, but emptyWrapper is the adapter set on the
     * RecyclerView, so changes must be announced through emptyWrapper.
     */
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Shared with the adapter by reference; it is changed in place and never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private List<MemberLivenessInfo> list = new ArrayList<>();
    private String mType;
    /**
     * 1-based number of the page last requested; onSuccess and onError move it back when a later
     * page brings nothing.
     */
    private int mPage = 1;

    /**
     * This is the only place the type argument is stored; initView reads it from the arguments, so
     * creating the fragment any other way leaves getArguments() null there.
     */
    public static CertificationListFragment newInstance(String type) {
        CertificationListFragment certificationListFragment = new CertificationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        certificationListFragment.setArguments(bundle);
        return certificationListFragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_certification_list, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which returns the inflated layout; the refresh
        // layout used on the next line is null until then.
        unbinder = ButterKnife.bind(this, inflate);
        certificationListRef.setHeaderView(new AppRefreshHeardView(mContext));
        return inflate;
    }

    @Override
    public void initView() {
        super.initView();
        // Read from the arguments bundle, which the framework keeps across fragment recreation,
        // rather than from a field set by the caller.
        mType = getArguments().getString("type");
        certificationListRv.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<MemberLivenessInfo>(mContext, R.layout.item_certification_list, list) {
            @Override
            protected void convert(ViewHolder holder, final MemberLivenessInfo s, int i) {
                SelectableRoundedImageView certification_heard = holder.getView(R.id.certification_heard);
                GlideUitls.load(mContext, s.getAvatar(), certification_heard);
                holder.setText(R.id.certification_id, s.getJoy_number() + "");
                holder.setText(R.id.regtime_tv, AppUtils.pasTime(s.getRegtime(), "yyyy.MM.dd HH:mm"));
                holder.setText(R.id.iem_activity_index, s.getLiveness_total() + "");
                // Shows valid referrals over all referrals; for example, 3 valid out of 10 gives
                // 3/10 followed by the unit character.
                holder.setText(R.id.liveness_total_tv, s.getValid_recommend_cnt() + "/" + s.getRecommend_cnt() + "人");
                // Reattached on every bind, so a recycled row dials the phone number of the record
                // it currently shows; s is final so the inner class can capture it.
                holder.getView(R.id.call_phone).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        AppUtils.callPhone(mContext, s.getPhone());
                    }
                });

            }
        };
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext, null, 0);
        certificationListRv.setAdapter(emptyWrapper);
        certificationListRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                getMemberLivenessInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; if page 3 comes back empty, onSuccess returns
                // mPage to 2 so that page is tried again on the next load-more.
                mPage++;
                getMemberLivenessInfo();
            }
        });
        // The first load runs at once with mPage 1; auto load-more is enabled afterwards, so
        // reaching the end of the list triggers onLoadMore.
        getMemberLivenessInfo();
        certificationListRef.setAutoLoadMore(true);

    }

    private void getMemberLivenessInfo() {
        MyConverter.getInstance().ef_getMemberLivenessInfo(mType, mPage).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<MemberLivenessInfo>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<MemberLivenessInfo>> memberLivenessInfoOptional) {
                        // Page 1 clears first even when the response is empty, so the empty-state
                        // view can appear.
                        if (mPage == 1) {
                            list.clear();
                        } else {
                            // On a later page, an empty result means the end was reached: the
                            // counter is undone and the list is left unchanged with no notify.
                            if (memberLivenessInfoOptional.get() == null || memberLivenessInfoOptional.get().size() == 0) {
                                mPage--;
                                ToastUtils.showShort("没有更多数据");
                                return;
                            }
                        }
                        if (memberLivenessInfoOptional.get() != null) {
                            list.addAll(memberLivenessInfoOptional.get());
                        }
                        // Notifying the wrapper rather than commonAdapter lets it switch between
                        // the empty view and the rows.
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
                        // Both indicators are finished because the same method serves refresh and
                        // load-more and this callback does not track which one started it.
                        certificationListRef.finishRefreshing();
                        certificationListRef.finishLoadmore();
                    }
                });
    }
}
