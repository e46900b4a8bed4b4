/*
 * Lists exchange orders page by page with pull-to-refresh and auto load-more, and lets in-progress
 * orders be cancelled from their row. initView builds the row adapter over the shared list and
 * starts the first getEntrust call. Refresh and load-more then set mPage and call getEntrust
 * again. A cancel tap calls endEntrust, which on success marks the row cancelled in list and
 * redraws without refetching. Two fields shape each row: type picks the unit labels and whether a
 * fee row can show, and status picks the status text and which rows and buttons are visible.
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
import com.obdator.mylibrary.utils.basebean.EntrustBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.StringUtils;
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

public class OrderRecordFragment extends BaseFragment{
	@BindView(R.id.task_title)
	TitleBar taskTitle;
	@BindView(R.id.order_record_rv)
	RecyclerView orderRecordRv;
	@BindView(R.id.order_record_ref)
	TwinklingRefreshLayout orderRecordRef;

	/**
	 * Backing list shared with the adapter; paging appends to it and endEntrust edits its items in
	 * place.
	 */
	private List<EntrustBean> list=new ArrayList<>();
	private CommonAdapter commonAdapter;
	private EmptyWrapper emptyWrapper;
	/**
	 * One-based page of the last request, raised by load-more and lowered again when that page is
	 * empty or fails.
	 */
	private int mPage=1;
	public static OrderRecordFragment newInstance() {
		return new OrderRecordFragment();
	}
	
	@Override
	protected View setContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_record,null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=super.onCreateView(inflater,container,savedInstanceState);
		unbinder= ButterKnife.bind(this,v);
		orderRecordRef.setHeaderView(new AppRefreshHeardView(mContext));
		return v;
	}
	
	@Override
	public void initView() {
		super.initView();
		orderRecordRv.setLayoutManager(new LinearLayoutManager(getContext()));
		emptyWrapper= ViewUtils.getEmptyView(commonAdapter=new CommonAdapter<EntrustBean>(mContext,R.layout.item_order_record,list) {
			@Override
			protected void convert(ViewHolder holder, EntrustBean s, int position) {
				//状态 1进行中 2已完成 3已撤销
				if (s.getType()==1){//趣浪兑换趣豆
					holder.setText(R.id.order_record_type,"趣浪兑换趣豆");
					holder.setText(R.id.unit1,"趣浪");
					holder.setText(R.id.unit2,"趣浪");
					holder.setText(R.id.unit5,"趣浪");
					holder.setText(R.id.unit6,"趣浪");
					holder.setText(R.id.unit4,"趣豆");
				}else {//趣豆兑换趣浪
					holder.setText(R.id.order_record_type,"趣豆兑换趣浪");
					holder.setText(R.id.unit1,"趣豆");
					holder.setText(R.id.unit2,"趣豆");
					holder.setText(R.id.unit5,"趣豆");
					holder.setText(R.id.unit6,"趣豆");
					holder.setText(R.id.unit4,"趣浪");
				}
				
				holder.setText(R.id.order_record_time, AppUtils.pasTime(s.getInputtime(),"yyyy/MM/dd HH:mm"));
				holder.setText(R.id.actual_volume_num, StringUtils.floadFormatStrTwoPoint(s.getEntrust()));
				holder.setText(R.id.deal_done_num, StringUtils.floadFormatStrTwoPoint(s.getDealnums()));
				holder.setText(R.id.unsold_num, StringUtils.floadFormatStrTwoPoint(s.getNodonenums()));
				holder.setText(R.id.complete_exchange_num, StringUtils.floadFormatStrTwoPoint(s.getReceivednums()));
				// A new listener is set on every bind, so a recycled row cancels the order it is
				// currently showing.
				holder.setOnClickListener(R.id.cancel_order, new NoDoubleClickListener() {
					@Override
					public void onNoDoubleClick(View v) {
						endEntrust(s.getId(),position);
					}
				});
				// The fee row shows only for a type other than 1, in each of the three statuses.
				// The unsold row hides only when status is 2, and the cancel button shows only
				// when status is 1. Statuses outside 1 to 3 match no case and keep the visibility
				// left from this holder's previous bind.
				switch (s.getStatus()){
					case 1:
						holder.setVisible(R.id.unsold_text_ll,true);
						if (s.getType()==1) {
							holder.setText(R.id.order_record_status,"求豆中");
							holder.setVisible(R.id.handling_fee_ll,false);
						}else {
							holder.setText(R.id.order_record_status,"求浪中");
							holder.setVisible(R.id.handling_fee_ll,true);
							holder.setText(R.id.handling_fee_num, StringUtils.floadFormatStrTwoPoint(s.getFees()));
						}
						holder.setVisible(R.id.cancel_order,true);
						break;
					case 2:
						holder.setText(R.id.order_record_status,"已完成");
						holder.setVisible(R.id.cancel_order,false);
						holder.setVisible(R.id.unsold_text_ll,false);
						if (s.getType()==1) {
							holder.setVisible(R.id.handling_fee_ll,false);
						}else {
							holder.setVisible(R.id.handling_fee_ll,true);
							holder.setText(R.id.handling_fee_num, StringUtils.floadFormatStrTwoPoint(s.getFees()));
						}
						break;
					case 3:
						holder.setText(R.id.order_record_status,"已撤销");
						holder.setVisible(R.id.unsold_text_ll,true);
						if (s.getType()==1) {
							holder.setVisible(R.id.handling_fee_ll,false);
						}else {
							holder.setVisible(R.id.handling_fee_ll,true);
							holder.setText(R.id.handling_fee_num, StringUtils.floadFormatStrTwoPoint(s.getFees()));
						}
						holder.setVisible(R.id.cancel_order,false);
						break;
				}
			}
		},mContext,null,0);
		// Only the wrapper is attached and notified; the inner adapter reads list directly.
		orderRecordRv.setAdapter(emptyWrapper);
		orderRecordRef.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				mPage=1;
				getEntrust();
			}
			
			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				mPage++;
				getEntrust();
			}
		});
		getEntrust();
		orderRecordRef.setAutoLoadMore(true);
	}
	
	//撤销委托
	private void endEntrust(int id, int position) {
		// position is the index passed to convert, used below to find the row in list.
		MyConverter.getInstance().excethpro_endEntrust(id).as(RxLife.asOnMain(this)).
				subscribe(new RxObserver<Optional<Object>>(mContext,true) {
					@Override
					public void onSuccess(Optional<Object> data) {
						ToastUtils.showShort("订单撤销成功");
						// The row is updated locally to status 3, so it redraws as cancelled
						// without reloading the page.
						list.get(position).setStatus(3);
						emptyWrapper.notifyDataSetChanged();
					}
				});
	}
	
	private void getEntrust() {
		// RxLife ties this call to the fragment and runs it on the main thread; unlike the cancel
		// call, this observer is built without the second constructor argument.
		MyConverter.getInstance().exc_getEntrust(mPage).as(RxLife.asOnMain(this)).
				subscribe(new RxObserver<Optional<List<EntrustBean>>>(mContext) {
					@Override
					public void onSuccess(Optional<List<EntrustBean>> data) {
						// Example: page 2 comes back empty, so mPage returns to 1 and a toast
						// shows with the list unchanged. On page 1 the list is cleared first, so
						// an empty reply shows the empty view.
						if (mPage==1){
							list.clear();
						}else if (data.isNull()|| data.get().size()==0){
							mPage--;
							ToastUtils.showShort("没有更多数据");
							return;
						}
						if (!data.isNull()) {
							list.addAll(data.get());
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
						// Ends both the refresh and the load-more animation, whichever one
						// triggered the call.
						orderRecordRef.finishRefreshing();
						orderRecordRef.finishLoadmore();
					}
				});
	}
}
