/*
 * Search screen that lets a user look up other accounts by text and follow or unfollow them. While
 * the input box is empty, mrlList shows saved past queries read from GetDataManager. Once text is
 * typed, that list hides and the refresh layout holding mrlListSearch shows results instead. A
 * search starts from the Enter or search key, a tap on a saved query, or a pull to refresh. Each
 * goes through getSearchList, which reads metInput, requests page `page` through MyConverter and,
 * on success, stores the query in history and fills searchReturnList. Tapping a result's status
 * label calls followOrNot, which updates that row's label and stored status from the server's
 * reply.
 */
package com.obdator.joyTok.view.fragment.search;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.joyTok.view.fragment.mine.userinfo.PersonalHomeFragment;
import com.obdator.mylibrary.utils.basebean.SearchReturn;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.SerachValueBean;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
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

import org.json.JSONObject;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.met_input)
    EditText metInput;
    @BindView(R.id.mrl_list)
    RecyclerView mrlList;
    @BindView(R.id.mview_deleteinput)
    View mviewDeleteinput;
    @BindView(R.id.mtv_close)
    TextView mtvClose;
    @BindView(R.id.mrl_list_search)
    RecyclerView mrlListSearch;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Saved search history shown in mrlList; filled from GetDataManager in initView and reloaded
     * whenever the input becomes empty.
     */
    List<SerachValueBean> lists = new ArrayList<>();
    CommonAdapter commonAdapter;
    CommonAdapter commonAdapterSearch;
    private EmptyWrapper emptyWrapper;
    /**
     * Results backing commonAdapterSearch; cleared when a first page arrives or the input becomes
     * empty, and appended to for later pages.
     */
    private List<SearchReturn> searchReturnList = new ArrayList<>();
    /**
     * Trimmed query captured by getSearchList, so onSuccess saves the same text that was sent even
     * if the box changes while the request runs.
     */
    private String input;
    /**
     * Page number sent with each search request; reset to 1 before a search from history or a pull
     * to refresh, and stepped back by one when a later page comes back empty.
     */
    int page = 1;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_search, null);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view and fills the @BindView fields, so
        // refresh can only be used from this line on.
        unbinder = ButterKnife.bind(this, view);
        refresh.setHeaderView(new AppRefreshHeardView(mContext));
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // History is loaded before the adapter is created below, so the first layout already shows
        // saved queries.
        lists.addAll(GetDataManager.init().getAllList(SerachValueBean.class));
        // 按回车键或搜索键时开始搜索
        metInput.setOnKeyListener((v, keyCode, event) -> {
            //KEYCODE_SEARCH 搜索  KEYCODE_ENTER 回车键
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is checked, so one key press, which delivers both a down and an
                // up event, sends a single request.
                getSearchList();
            }
            // Returning false leaves the key event unhandled, so the EditText still processes it
            // as usual.
            return false;
        });
        metInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text switches back to history: the list is reloaded from storage so
                // queries saved by recent searches appear, and old results are cleared so they do
                // not reappear when typing resumes.
                if (s.length() == 0) {
                    lists.clear();
                    lists.addAll(GetDataManager.init().getAllList(SerachValueBean.class));
                    commonAdapter.notifyDataSetChanged();
                    searchReturnList.clear();
                    commonAdapterSearch.notifyDataSetChanged();
                    mrlList.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    // Any non-empty text shows the results area at once, though a request is made
                    // only on a key press, a history tap or a refresh.
                    mrlList.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
            }
        });
        //300毫秒后弹出键盘
        new Handler().postDelayed(() -> {
            RxDataTool.openKeybord(metInput, mContext);
        }, 300);
        mrlList.setLayoutManager(new LinearLayoutManager(mContext));
        mrlList.setAdapter(commonAdapter = new CommonAdapter<SerachValueBean>(mContext, R.layout.search_item, lists) {

            @Override
            protected void convert(ViewHolder holder, SerachValueBean item, int position) {
                TextView mtv_info = holder.getView(R.id.mtv_info);
                mtv_info.setText(item.getSearchValue());
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Setting the text fires afterTextChanged, which already switches to the
                        // results view; page is reset to 1 so the new results replace the old ones
                        // instead of being appended.
                        metInput.setText(item.getSearchValue());
                        page = 1;
                        getSearchList();
                        mrlList.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                    }
                });
                holder.getView(R.id.miv_delete).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Removes the entry from storage first, then from lists at the position
                        // captured when this row was bound.
                        GetDataManager.init().deleteSearch(item);
                        lists.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        mrlListSearch.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapterSearch = new CommonAdapter<SearchReturn>(mContext, R.layout.friend_item, searchReturnList) {
            @Override
            protected void convert(ViewHolder holder, final SearchReturn item, int position) {
                SelectableRoundedImageView view = holder.getView(R.id.miv_heard);
                GlideUitls.loadImg(mContext, item.getAvatar(), view);
                holder.setText(R.id.mtv_name, item.getName());
                holder.setText(R.id.mtv_mark, "趣抖音号：" + item.getJoy_number());
                TextView mtv_type = holder.getView(R.id.mtv_type);
                // Status 0 is shown as not followed on a red background; any other value is shown
                // as followed.
                mtv_type.setText(searchReturnList.get(position).getStatus() == 0 ? "未关注" : "已关注");
                mtv_type.setBackgroundResource(searchReturnList.get(position).getStatus() == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes type 2 and the result's uid as user_id to PersonalHomeFragment
                        // through openGroup.
                        bundle.putInt("type", 2);
                        bundle.putInt("user_id", item.getUid());
                        openGroup(bundle, PersonalHomeFragment.class);
                    }
                });
                mtv_type.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Following needs a logged-in user; without one the login screen opens and
                        // no request is sent.
                        if (!Cache.LOGINTYPE.getValue(mContext)) {
                            openGroup(LoginActivity.class);
                            return;
                        }
                        followOrNot(String.valueOf(item.getUid()), mtv_type, position);
                    }
                });
            }
        };
        // The results adapter is wrapped so an empty-view placeholder from ViewUtils can show when
        // searchReturnList has no items; for that reason change notifications go to emptyWrapper.
        emptyWrapper = ViewUtils.getEmptyView(commonAdapterSearch, mContext, null, 0);
        mrlListSearch.setAdapter(emptyWrapper);
        // Load-more is disabled, so only pull to refresh reaches the listener below, and it always
        // asks for page 1.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getSearchList();
            }
        });
    }

    private void getSearchList() {
        // Trimming makes whitespace-only input count as empty, which shows a prompt toast and
        // sends no request.
        input = metInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShort("请输入");
            return;
        }
        // RxLife.asOnMain ties the subscription to this fragment's lifecycle and delivers results
        // on the main thread.
        MyConverter.getInstance().search(input, page)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<SearchReturn>>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<List<SearchReturn>> t) {
                        // Every successful response, even one with no items, saves the searched
                        // text to history.
                        SerachValueBean bean = new SerachValueBean();
                        bean.setSearchValue(input);
                        GetDataManager.init().addSearchBean(bean);
                        RxDataTool.hideKeyboard(mContext);
                        // A first page replaces the old results. For a later page, a null or empty
                        // body undoes the page step and leaves the list unchanged: for example,
                        // page 3 with no items sets page back to 2.
                        if (page == 1) {
                            searchReturnList.clear();
                        } else {
                            if (t.isNull() || t.get().size() == 0) {
                                page--;
                                return;
                            }
                        }
                        if (!t.isNull()) {
                            searchReturnList.addAll(t.get());
                        }
                        // The wrapper is notified rather than commonAdapterSearch, so the empty
                        // placeholder updates too.
                        emptyWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // Stops both the refresh and the load-more indicators when the request
                        // completes, whichever one started it.
                        super.onComplete();
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                    }
                });
    }

    @OnClick({R.id.mview_deleteinput, R.id.mtv_close})
    public void onViewClicked(View view) {
        // AppUtils.isFastClick drops rapid repeat taps on top of the debouncing applied by the
        // binding.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mview_deleteinput:
                // Clearing the text triggers afterTextChanged, which restores the history list.
                metInput.setText("");
                break;
            case R.id.mtv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void followOrNot(String userId, TextView mtv_type, int pos) {
        MyConverter.getInstance().followOrNot(userId)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<Object> t) {
                        // The body arrives as an untyped Object, so it is serialised with fastjson
                        // and reparsed with org.json to read the integer status; a missing or
                        // non-numeric status throws and is only logged, leaving the label as it
                        // was.
                        String jsonString = JSON.toJSONString(t.get());
                        try {
                            JSONObject jsonObj = new JSONObject(jsonString);
                            int status = jsonObj.getInt("status");
                            // Updates the tapped label directly and writes the new status back
                            // into searchReturnList at pos, so a later rebind of that row shows
                            // the same state without a reload.
                            mtv_type.setText(status == 0 ? "未关注" : "已关注");
                            mtv_type.setBackgroundResource(status == 0 ? R.drawable.shap_comm_red2 : R.drawable.shap_btn_s2);
                            SearchReturn searchReturn = searchReturnList.get(pos);
                            searchReturn.setStatus(status);
                            searchReturnList.set(pos, searchReturn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
