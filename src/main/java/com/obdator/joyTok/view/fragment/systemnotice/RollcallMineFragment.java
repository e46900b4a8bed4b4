/*
 * A list screen built the same way as the likes list: a RecyclerView whose adapter is wrapped in
 * an EmptyWrapper with a placeholder of 600dp height. Here the rows are strings, and convert fills
 * nothing in the item_call_me layout. The backing list starts empty and nothing here adds to it.
 * No refresh listener is attached to the refresh layout.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.DpUtil;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:@我的
 */
public class RollcallMineFragment extends BaseFragment {
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.rollcall_mine_rv)
    RecyclerView rollcallMineRv;
    @BindView(R.id.rollcall_mine_ref)
    TwinklingRefreshLayout rollcallMineRef;
    /**
     * The adapter is built on this same list instance, so its contents are what the adapter shows.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;


    public static RollcallMineFragment newInstance() {
        RollcallMineFragment fragment = new RollcallMineFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_rollcall_mine, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        rollcallMineRv.setLayoutManager(new LinearLayoutManager(mContext));
        // convert has an empty body, so each row shows item_call_me as it is inflated, whatever
        // the string.
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_call_me, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

            }
        };
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_notice_nodata, null);
        // Explicit params are needed because the placeholder was inflated without a parent; the
        // height is 600dp converted to pixels.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(600));
        view.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.noDataTex1)).setText("你还没有被@哦");
        ((TextView) view.findViewById(R.id.noDataTex2)).setText("赶快去和好友互动起来吧");
        emptyWrapper.setEmptyView(view);
        // The wrapper, not commonAdapter, is set on the RecyclerView, so the placeholder can stand
        // in for rows.
        rollcallMineRv.setAdapter(emptyWrapper);
    }

}
