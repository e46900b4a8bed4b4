/*
 * A list screen of likes in a RecyclerView whose adapter sits inside an EmptyWrapper with a
 * placeholder view. The backing list starts empty, and the code here never adds to it.
 * Pull-to-refresh sets the page counter back to 1 and load-more increments it. Each gesture is
 * ended as soon as it starts.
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
import com.obdator.mylibrary.utils.basebean.UserLikesBean;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:点赞列表
 */
public class LikeListFragment extends BaseFragment {
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.like_list_rv)
    RecyclerView likeListRv;
    @BindView(R.id.like_list_ref)
    TwinklingRefreshLayout likeListRef;
    /**
     * The adapter is built on this same list instance, so rows reflect whatever this list holds.
     */
    private List<UserLikesBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * The page counter starts at 1; refresh resets it and load-more increments it.
     */
    private int mPage = 1;

    public static LikeListFragment newInstance() {
        LikeListFragment fragment = new LikeListFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_like_list,null);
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
        likeListRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row is inflated from thumbs_item for one UserLikesBean. convert only looks up the
        // avatar view.
        commonAdapter = new CommonAdapter<UserLikesBean>(mContext, R.layout.thumbs_item, list) {
            @Override
            protected void convert(ViewHolder holder, UserLikesBean item, int position) {
                SelectableRoundedImageView heard = holder.getView(R.id.miv_heard);
            }
        };
        // The wrapper, not commonAdapter, is set on the RecyclerView, so the placeholder view can
        // stand in for rows.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        View view = mContext.getLayoutInflater().inflate(R.layout.layout_notice_nodata, null);
        // The placeholder is given full width and 600dp of height, converted to pixels by DpUtil.
        // Explicit params are needed because it was inflated without a parent.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(600));
        view.setLayoutParams(params);
        ((TextView) view.findViewById(R.id.noDataTex1)).setText("您还没有赞");
        ((TextView) view.findViewById(R.id.noDataTex2)).setText("赶快去拍摄精彩视频吧!");
        emptyWrapper.setEmptyView(view);
        likeListRv.setAdapter(emptyWrapper);

        likeListRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 1;
                // There is nothing to load here yet, so the pull ends at once.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter grows on each pull: starting at 1, two load-more pulls give 3, and a
                // refresh sets it back to 1.
                mPage++;
                // Ends the load-more footer right away, as the refresh handler does for the
                // header.
                refreshLayout.finishLoadmore();
            }
        });
    }
}
