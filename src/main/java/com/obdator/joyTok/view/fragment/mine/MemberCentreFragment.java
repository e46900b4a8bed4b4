/*
 * Member centre screen: after binding the title bar, avatar, account text and privilege list,
 * initView fills the list with three placeholder entries. The list is drawn through a
 * CommonAdapter wrapped in an EmptyWrapper.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MemberCentreFragment extends BaseFragment {
    @BindView(R.id.task_title)
    TitleBar taskTitle;
    @BindView(R.id.member_center_head)
    SelectableRoundedImageView memberCenterHead;
    @BindView(R.id.member_center_account)
    TextView memberCenterAccount;
    @BindView(R.id.member_privilege_rv)
    RecyclerView memberPrivilegeRv;
    /**
     * Adapter that creates the privilege rows; it is reached only through emptyWrapper once set.
     */
    private CommonAdapter commonAdapter;
    /**
     * Wrapper around commonAdapter; this, not commonAdapter, is the adapter the RecyclerView
     * holds.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * Backing data for the privilege rows; its size sets how many rows are drawn.
     */
    private List<String> list=new ArrayList<>();


    public static MemberCentreFragment newInstance() {
        MemberCentreFragment fragment = new MemberCentreFragment();
        return fragment;
    }
    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_member_center,null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields; initView uses memberPrivilegeRv, so binding has to happen
        // here first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initView() {
        super.initView();
        // Three empty strings produce three privilege rows.
        list.add("");
        list.add("");
        list.add("");
        // A LinearLayoutManager stacks the rows in a single vertical column.
        memberPrivilegeRv.setLayoutManager(new LinearLayoutManager(mContext));
        // convert does nothing, so each row shows item_member_privilege exactly as inflated.
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_member_privilege, list) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {

            }
        };
        // The adapter is wrapped before it is set on the list, so the RecyclerView works through
        // emptyWrapper.
        emptyWrapper = ViewUtils.getEmptyView(commonAdapter, mContext,null, 0);
        memberPrivilegeRv.setAdapter(emptyWrapper);
    }


}
