/*
 * Video grid screen built like the other grid fragment here: it uses the same fragment_mylove
 * layout and the same my_videos cell. After binding it adds a refresh header, then initView lays
 * out five placeholder cells in three columns. Pulling to refresh ends at once.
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

/**
 * 我的视频
 */
public class MineVideosFragment extends BaseFragment {

    @BindView(R.id.mrl_mylist)
    RecyclerView mrlMylist;
    @BindView(R.id.refresh)
   TwinklingRefreshLayout refresh;
    /**
     * Adapter over lists; it is replaced each time initView runs.
     */
    CommonAdapter commonAdapter;
    /**
     * Grid data; initView resets it to five empty entries.
     */
    List<Object> lists=new ArrayList<>();
    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mylove,null);
    }


    public static MineVideosFragment newInstance() {
        MineVideosFragment fragment = new MineVideosFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // refresh is only filled by the binding above, so the header must be set after it.
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        // The view may be made again, so the entries start over each time initView runs.
        lists.clear();
        // Five placeholders: with the clear above, a rebuilt view still shows five cells, not ten.
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        // Three columns give two rows for five cells: three, then two.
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
                // Refresh finishes at once without reloading data.
                refreshLayout.finishRefreshing();
            }

        });

    }



}
