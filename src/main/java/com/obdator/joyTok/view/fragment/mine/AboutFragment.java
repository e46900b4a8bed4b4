/*
 * Shows a static about screen. setContentView inflates the layout, the base fragment's
 * onCreateView returns it, and ButterKnife then binds the title bar, link row and copy text into
 * fields and routes their clicks to onViewClicked. Tapping the link row opens a fixed web address
 * in WebViewActivity. Tapping the copy text puts a fixed feedback address on the clipboard through
 * AppUtils.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdator.joyTok.R;
import com.obdator.joyTok.WebViewActivity;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.view.TitleBar;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mll_toappnet)
    LinearLayout mllToappnet;
    @BindView(R.id.mtv_copy)
    TextView mtvCopy;


    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_about, null);
    }

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView because it needs the inflated view; the
        // Unbinder goes into the inherited unbinder field so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();

    }




    @OnClick({R.id.mll_toappnet,R.id.mtv_copy})
    public void onViewClicked(View view) {
        // A tap that AppUtils reports as coming too soon after the previous one is dropped, so a
        // double tap does not open two pages or copy twice.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mll_toappnet:

                WebViewActivity.openWebView(mContext, "http://www.vendor.example");
                break;
            case R.id.mtv_copy:
                AppUtils.copy(mContext,"feedback@vendor.example");
                break;
        }
    }


}
