/*
 * Shows the comments list for a work inside a refreshable RecyclerView with a title bar. initView
 * fills a string list, builds an adapter over it, and wraps it in an EmptyWrapper. The wrapper
 * carries a fixed-height "no comments yet" view, and it is the adapter set on the list. The fields
 * come from CommentListFragment_ViewBinding through ButterKnife.bind in onCreateView.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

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
 * 作品的评论列表
 */
public class CommentListFragment extends BaseFragment {
    /**
     * Sets no arguments bundle, and the fragment reads none.
     */
    public static CommentListFragment newInstance() {
        CommentListFragment commentList = new CommentListFragment();
        return commentList;
    }

    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.comment_list_rv)
    RecyclerView commentListRv;
    @BindView(R.id.comment_list_ref)
    TwinklingRefreshLayout commentListRef;

    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * initView adds three empty strings. Because convert binds nothing, these appear as three
     * unfilled item_like_list rows.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_comment_list, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initView touches commentListRv, because it fills the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        list.add("");
        list.add("");
        list.add("");
        commentListRv.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_like_list, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
            }
        };
        // The RecyclerView receives this wrapper, which holds the no-data view set below.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        View noDataView = mContext.getLayoutInflater().inflate(R.layout.layout_notice_nodata, null);
        // The no-data view spans the full width, and its height is 600dp converted to pixels by
        // DpUtil.
        noDataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(600)));
        ((TextView) noDataView.findViewById(R.id.noDataTex1)).setText("你还没有收到任何评论");
        ((TextView) noDataView.findViewById(R.id.noDataTex2)).setText("赶快去发布作品让大家评论吧");
        emptyWrapper.setEmptyView(noDataView);
        commentListRv.setAdapter(emptyWrapper);
    }
}
