/*
 * Grid screen backed by placeholder data: after binding it adds a refresh header, then initView
 * lays out five empty entries in three columns with a blank item view. Pulling to refresh ends at
 * once without loading anything.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineLoveFragment extends BaseFragment {

    @BindView(R.id.mrl_mylist)
    RecyclerView mrlMylist;
    @BindView(R.id.refresh)
   TwinklingRefreshLayout refresh;
    /**
     * Adapter over lists that draws each entry with the my_videos layout.
     */
    CommonAdapter commonAdapter;
    /**
     * Source of the grid's items; five placeholders are added in initView.
     */
    List<Object> lists=new ArrayList<>();
    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mylove,null);
    }


    public static MineLoveFragment newInstance() {
        MineLoveFragment fragment = new MineLoveFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The header can only be set after binding, because refresh is null until ButterKnife
        // fills it.
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        // Five empty entries give five cells.
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        // Three columns, so five cells fill two rows: three, then two.
        mrlMylist.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
        commonAdapter = new CommonAdapter<Object>(mContext, R.layout.my_videos,lists) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {

            }
        };
        mrlMylist.setAdapter(commonAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refreshing ends immediately, so the header closes without reloading the list.
                refreshLayout.finishRefreshing();
            }

        });

    }



}
