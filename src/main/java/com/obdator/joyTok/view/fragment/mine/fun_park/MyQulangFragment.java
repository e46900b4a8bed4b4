/*
 * Shows a paged list of entries from the get_joy endpoint under three header totals, with
 * pull-to-refresh and auto load-more. initView builds the adapter over the shared list field and
 * fires the first request. The refresh listener then sets mPage and calls get_joy, whose observer
 * clears or extends list and redraws through the EmptyWrapper. The header totals are overwritten
 * from every successful non-null response. The list changes only on page 1 or when a later page
 * has rows.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.obdator.mylibrary.utils.basebean.MyJoyBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class MyQulangFragment extends BaseFragment{
	
	@BindView(R.id.my_qulang_tv)
	TextView myQulangTv;
	@BindView(R.id.earned_today_tv)
	TextView earnedTodayTv;
	@BindView(R.id.freezing_tv)
	TextView freezingTv;
	@BindView(R.id.my_qulang_rv)
	RecyclerView myQulangRv;
	@BindView(R.id.my_qulang_ref)
	TwinklingRefreshLayout myQulangRef;
	
	private CommonAdapter commonAdapter;
	private EmptyWrapper emptyWrapper;
	
	
	
	/**
	 * Backing list handed to the adapter in initView; it is changed in place and never replaced,
	 * so the adapter sees each change once the wrapper is notified.
	 */
	private List<MyJoyBean.DataBean> list = new ArrayList<>();
	/**
	 * One-based number of the last requested page; refresh resets it to 1 and load-more raises it
	 * before the request, and it is lowered back when that page turns out empty or fails.
	 */
	private int mPage =1 ;
	public static MyQulangFragment newInstance() {
		return new MyQulangFragment();
	}
	
	
	@Override
	protected View setContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_qulang,null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v= super.onCreateView(inflater,container,savedInstanceState);
		// Binding must come before setHeaderView, because the refresh layout field stays null
		// until ButterKnife fills it.
		unbinder= ButterKnife.bind(this,v);
		myQulangRef.setHeaderView(new AppRefreshHeardView(mContext));
		return v;
	}
	
	@Override
	public void initView() {
		super.initView();
		myQulangRv.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter is wrapped by ViewUtils.getEmptyView, and only the wrapper is set on the
		// RecyclerView and notified later.
		emptyWrapper = ViewUtils.getEmptyView(commonAdapter = new CommonAdapter<MyJoyBean.DataBean>(mContext, R.layout.item_fun_bean, list) {
			@Override
			protected void convert(ViewHolder holder, MyJoyBean.DataBean s, int position) {
				holder.setText(R.id.details_name,s.getNote());
				// Type 0 rows get one color and one status text; every other type value falls to
				// the else branch.
				if (s.getType()==0){
					holder.setTextColor(R.id.details_num,ContextCompat.getColor(mContext, R.color.color_13DDF4));
					holder.setText(R.id.details_status,"已折减");
				}else {
					holder.setTextColor(R.id.details_num,ContextCompat.getColor(mContext, R.color.appred));
					holder.setText(R.id.details_status,"已发送");
				}
				holder.setText(R.id.details_num, StringUtils.floadFormatStrTwoPoint(s.getValue()));
				holder.setText(R.id.details_time,AppUtils.pasTime(s.getInputtime(),"yyyy-MM-dd HH:mm"));
			}
		},mContext,null,0);
		myQulangRv.setAdapter(emptyWrapper);
		myQulangRef.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				mPage =1;
				get_joy();
			}
			
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				mPage++;
				get_joy();
			}
		});
		myQulangRef.setAutoLoadMore(true);
		// The first load uses page 1, the field's initial value.
		get_joy();
	}
	
	private void get_joy() {
		// RxLife ties the request to this fragment and runs its callbacks on the main thread, so
		// views can be touched directly.
		MyConverter.getInstance().get_joy(mPage).as(RxLife.asOnMain(this)).
				
				
				subscribe(new RxObserver<Optional<MyJoyBean>>(mContext,true) {
			@Override
			public void onSuccess(Optional<MyJoyBean> data) {
				// A null body changes nothing, neither the totals nor the list.
				if (!data.isNull()){
					MyJoyBean myJoyBean=data.get();
					myQulangTv.setText(StringUtils.floadFormatStrTwoPoint(myJoyBean.getTotal()));
					earnedTodayTv.setText(StringUtils.floadFormatStrTwoPoint(myJoyBean.getToday()));
					freezingTv.setText(StringUtils.floadFormatStrTwoPoint(myJoyBean.getFrozen()));
					// Example: after pages 1 and 2 have loaded, load-more asks for page 3 and gets
					// an empty list. mPage drops back to 2, a toast shows and the list keeps its
					// rows, so the next load-more asks for page 3 again. Page 1 instead clears the
					// list first, so an empty first page leaves the empty view showing.
					if (mPage==1){
						list.clear();
					}else if (data.get().getData()==null ||data.get().getData().size()==0){
						mPage--;
						ToastUtils.showShort("没有更多数据");
						return;
					}
					// Needed because page 1 with null row data still reaches here after clearing.
					if (data.get().getData() != null) {
						list.addAll(data.get().getData());
					}
					emptyWrapper.notifyDataSetChanged();
				}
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
				// Both animations are ended whichever one started the request, including the first
				// load from initView.
				myQulangRef.finishLoadmore();
				myQulangRef.finishRefreshing();
			}
		});
	}
}
