/*
 * Shows the medal list of the task center in a pull-to-refresh RecyclerView and lets the user open
 * a medal's details or claim it. onCreateView binds the annotated views and installs the refresh
 * header. initView then builds the row adapter, wraps it for the empty state and registers the
 * refresh listener. The first load is lazy: setMenuVisibility and initView both call
 * isCanLoadData, which starts a single refresh once the page is visible and its refresh layout
 * exists. Each refresh runs getMedalInfo, which replaces the list contents; the claim button runs
 * receiveTask with the medal id.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.obdator.mylibrary.utils.AppLog;
import com.obdator.mylibrary.utils.basebean.MedalInfoReturn;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.AppRefreshHeardView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心——徽章收集列表
 */
public class TaskCollectionFragment extends BaseFragment {
    /**
     * Assigned by TaskCollectionFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
     * and nulled again on unbind, so these are null before binding.
     */
    @BindView(R.id.task_collection_list)
    RecyclerView taskCollectionList;
    @BindView(R.id.task_collection_ref)
    TwinklingRefreshLayout taskCollectionRef;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<MedalInfoReturn> list = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The wrapper, not adapter, is what the RecyclerView holds, so change notifications are sent
     * to it.
     */
    private EmptyWrapper emptyWrapper;

    /**
     * Stays true until the first automatic refresh has been started; once false, isCanLoadData
     * does nothing.
     */
    private boolean isInit = true;
    /**
     * Holds the latest value passed to setMenuVisibility; starting at true lets a page that never
     * receives a visibility call still load when initView runs.
     */
    private boolean mHasLoadedOnce = true;

    //初始化Fragment
    public static TaskCollectionFragment newInstance() {
        TaskCollectionFragment fragment = new TaskCollectionFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_task_collection, null);
    }

    @Override
    public void initView() {
        super.initView();
        taskCollectionList.setLayoutManager(new LinearLayoutManager(mContext));
        // convert fills one row from one medal each time a row is bound, including recycled rows.
        adapter = new CommonAdapter<MedalInfoReturn>(mContext, R.layout.item_task_collection, list) {
            @Override
            protected void convert(ViewHolder holder, final MedalInfoReturn medal, int position) {
                // Only medal id 1 looks at is_exist: 1 shows "已领取", any other value "免费领取"; every
                // other id shows "领  取" whatever is_exist holds.
                if (medal.getId() == 1) {
                    if (medal.getIs_exist() == 1) {
                        holder.setText(R.id.task_receive, "已领取");
                    } else {
                        holder.setText(R.id.task_receive, "免费领取");
                    }
                } else {
                    holder.setText(R.id.task_receive, "领  取");
                }
                ImageView icon = holder.getView(R.id.medal_icon_iv);
                icon.setVisibility(View.GONE);
                holder.setText(R.id.task_medal_name, medal.getName());
                // For example exchange_num 10 shows "10颗"; output_total is concatenated with ""
                // only to turn it into a String.
                holder.setText(R.id.medal_required_tv, medal.getExchange_num() + "颗");
                holder.setText(R.id.medal_reward_tv, medal.getOutput_total() + "");
                holder.setText(R.id.completion_method, "完成方式：" + medal.getTask_method());
                // Both listeners are set again on every bind and capture the final medal
                // parameter, so a recycled row acts on the medal it currently shows.
                holder.getView(R.id.task_details).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        DialogUtils.taskDetails(mContext, medal);
                    }
                });
                holder.getView(R.id.task_receive).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        receiveTask(medal.getId());
                    }
                });
                // The id picks one background image and one text color applied to all nine text
                // views of the row; an id outside 1 to 7 matches no case and changes neither.
                switch (medal.getId()) {
                    case 1:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_experience_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_39606B);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_39606B);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_39606B);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_39606B);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_39606B);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_39606B);
                        holder.setTextColorRes(R.id.task_details, R.color.color_39606B);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_39606B);
                        break;
                    case 2:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_elite_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.task_details, R.color.color_2B3C63);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_2B3C63);
                        break;
                    case 3:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_silver_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_363D61);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_363D61);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_363D61);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_363D61);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_363D61);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_363D61);
                        holder.setTextColorRes(R.id.task_details, R.color.color_363D61);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_363D61);
                        break;
                    case 4:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_gold_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_513710);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_513710);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_513710);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_513710);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_513710);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_513710);
                        holder.setTextColorRes(R.id.task_details, R.color.color_513710);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_513710);
                        break;
                    case 5:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_platinum_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_424F80);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_424F80);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_424F80);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_424F80);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_424F80);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_424F80);
                        holder.setTextColorRes(R.id.task_details, R.color.color_424F80);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_424F80);
                        break;
                    case 6:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_plati_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_664138);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_664138);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_664138);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_664138);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_664138);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_664138);
                        holder.setTextColorRes(R.id.task_details, R.color.color_664138);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_664138);
                        break;
                    case 7:
                        holder.setImageResource(R.id.medal_bg_iv, R.mipmap.medal_black_bg);
                        holder.setTextColorRes(R.id.task_medal_name, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.medal_required, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.medal_required_tv, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.medal_reward, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.medal_reward_tv, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.completion_method, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.task_details, R.color.color_F1F1F1);
                        holder.setTextColorRes(R.id.task_receive, R.color.color_F1F1F1);
                        break;
                }
            }
        };
        // The RecyclerView receives the wrapper, so later notifyDataSetChanged calls go through
        // emptyWrapper rather than adapter.
        emptyWrapper = ViewUtils.getEmptyView(adapter, mContext, null, 0);
        taskCollectionList.setAdapter(emptyWrapper);

        // Only pull-down refresh is enabled; the whole list arrives in one request, so there is no
        // paging.
        taskCollectionRef.setEnableLoadmore(false);
        taskCollectionRef.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both a user pull and startRefresh from isCanLoadData arrive here, so every load
                // goes through getMedalInfo.
                getMedalInfo();
            }
        });
        // A page made visible before its view existed loads now.
        isCanLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before any annotated field is used; the header call below relies
        // on taskCollectionRef being set.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //成功之后用注解,初始化该Fragment
        unbinder = ButterKnife.bind(this, v);

        taskCollectionRef.setHeaderView(new AppRefreshHeardView(mContext));

        return v;
    }

    /**
     * 勋章信息
     */
    private void getMedalInfo() {
        AppLog.sout("接口请求:medal_getMedalInfo");
        // RxLife.asOnMain delivers the callbacks on the main thread and ties the subscription to
        // this fragment's lifecycle.
        MyConverter.getInstance().medal_getMedalInfo().as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<MedalInfoReturn>>>(mContext) {
                    @Override
                    public void onSuccess(Optional<List<MedalInfoReturn>> returnData) {
                        // Clearing first makes each refresh replace the rows rather than append to
                        // them.
                        if (list != null) {
                            list.clear();
                        }
                        list.addAll(returnData.get());
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The header is closed in onComplete, which runs after onSuccess, so it
                        // disappears only after the list has been redrawn.
                        taskCollectionRef.finishRefreshing();
                    }
                });
    }

    /**
     * 领取勋章任务
     */
    private void receiveTask(int medalId) {
        AppLog.sout("接口请求:medal_receiveTask");
        MyConverter.getInstance().medal_receiveTask(medalId).as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> returnData) {
                        // Only a toast is shown; the row labels keep their current text until the
                        // next refresh reloads the list.
                        ToastUtils.showShort("勋章领取成功");
                    }
                });
    }

    /**
     * 实现懒加载
     *
     * @param isVisibleToUser 当前是否对用户可见
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Stores visibility first so the check below sees the current value.
        mHasLoadedOnce = isVisibleToUser;
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        // Both conditions are needed: if setMenuVisibility(true) arrives before the view is bound,
        // taskCollectionRef is null, isInit stays true, and the later call from initView starts
        // the load instead.
        if (mHasLoadedOnce && taskCollectionRef != null) {
            // startRefresh opens the header and fires the onRefresh listener set in initView,
            // which calls getMedalInfo.
            taskCollectionRef.startRefresh();
            // Cleared only after a refresh was actually started, so a visibility call without a
            // view does not use up the first load.
            isInit = false;
        }
    }
}
