/*
 * Shows comments in a bottom sheet: a RecyclerView list behind an empty-state wrapper, plus an
 * input row that opens a text-entry dialog whose lifetime follows the soft keyboard. onCreateView
 * inflates the layout and lets ButterKnife fill recyclerView and mllInput and wire the exit views.
 * It then calls init, which builds the adapters, loads data and hooks up the input row. mContext
 * comes from the constructor or else from the host activity, and it must be an Activity because
 * openinputdialog casts it.
 */
package com.obdator.joyTok.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.MySoftInputHelper;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.obdator.mylibrary.utils.view.BaseBottomSheetDialog;
import com.obdator.mylibrary.utils.view.InputTextMsgDialog;

import java.util.ArrayList;

public class CommentDialog extends BaseBottomSheetDialog {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.mll_input)
    LinearLayout mllInput;

    /**
     * Backing list shared with commonAdapter; the rows shown are the entries of this list.
     */
    private ArrayList<Object> datas = new ArrayList<>();
    private View view;
    private CommonAdapter commonAdapter;

    EmptyWrapper emptyWrapper;
    private Context mContext;

    public CommentDialog(Context context) {
        mContext = context;
    }

    /** Used when the system makes the sheet again, as after a rotation; the context is its activity. */
    public CommentDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The no-argument constructor leaves mContext null, so it is filled here before init
        // passes it to the empty view and the input dialog.
        if (mContext == null) {
            mContext = getActivity();
        }
        view = inflater.inflate(R.layout.dialog_comment_fragment, container);
        // Binding has to come before init, since init dereferences recyclerView and mllInput.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // A BottomSheetDialog with the fragment's theme; tapping outside the sheet cancels it.
        final android.app.Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter(recyclerView.getContext(), R.layout.comment_items_layout, datas) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Rows bind no item data; each only gets a click handler on its mll_more view that
                // shows a short toast.
                holder.getView(R.id.mll_more).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        ToastUtils.showShort("更多回复");
                    }
                });
            }
        };
        // The RecyclerView is given the wrapper built around commonAdapter, not commonAdapter
        // itself, so the wrapper is the adapter the list observes.
        emptyWrapper = ViewUtils.getEmptyViewComment(commonAdapter, mContext, null, 0);
        recyclerView.setAdapter(emptyWrapper);
        loadData();
        mllInput.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openinputdialog();
            }
        });
    }

    /**
     * Each tap builds a new InputTextMsgDialog and attaches a fresh MySoftInputHelper to the
     * activity. Closing the keyboard dismisses the dialog, and any dismissal detaches the helper,
     * so every attach is paired with one detach.
     */
    private void openinputdialog() {
        InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center);
        inputTextMsgDialog.show();

        // Throws ClassCastException unless mContext is an Activity.
        MySoftInputHelper mySoftInputHelper = MySoftInputHelper.attach((Activity) mContext).moveWithTranslation();
        mySoftInputHelper.listener(new MySoftInputHelper.OnSoftInputListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                inputTextMsgDialog.dismiss();
            }
        });
        inputTextMsgDialog.setOnDismissListener((dialog) -> {
            mySoftInputHelper.detach();
        });
    }

    @OnClick({R.id.miv_exit, R.id.mview_out})
    public void onViewClicked(View view) {
        // When AppUtils.isFastClick() returns true the click is dropped; otherwise both ids take
        // the same branch and dismiss the sheet.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.miv_exit:
            case R.id.mview_out:
                dismiss();
                break;
        }
    }

    private void loadData() {

    }
}
