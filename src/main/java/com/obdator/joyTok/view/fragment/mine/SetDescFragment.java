/*
 * Edits either the user's display name or the profile description, chosen by the "key" argument:
 * "1" for the name and "2" for the description. initView sets the title and shows only the
 * matching input. The title bar's right action then trims that input into desc, rejects empty text
 * with a toast and calls setUserName or setDesc. On success, each request writes the new value
 * into the cached LoginInfos stored under "USERINFOS" and closes the screen. A text watcher caps
 * the description at 120 characters.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.SPHelper;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

public class SetDescFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.met_desc)
    EditText metDesc;
    @BindView(R.id.met_name)
    EditText metName;
    /**
     * Mode taken from the "key" argument; with any value other than "1" or "2", desc is never
     * filled, so saving stops at the empty-input toast.
     */
    String type;
    /**
     * Trimmed text from the active input, shared by the save action and the two request methods.
     */
    String desc;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_setdesc, null);
    }


    public static SetDescFragment newInstance() {
        SetDescFragment fragment = new SetDescFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {
        super.initView();

        // Without arguments none of the setup below runs, so there is no save action and no length
        // limit.
        if (getArguments() != null) {

            // The "" default keeps type non-null, because a switch on a null String would throw.
            type = getArguments().getString("key", "");

            switch (type) {
                case "1":
                    mtitlebar.setTitlText("修改名字");
                    metName.setVisibility(View.VISIBLE);
                    metDesc.setVisibility(View.GONE);
                    break;
                case "2":
                    mtitlebar.setTitlText("修改简介");
                    metName.setVisibility(View.GONE);
                    metDesc.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The input is read again on every tap, so the text sent is whatever is in the
                    // field at save time.
                    switch (type) {

                        case "1":
                            desc = metName.getText().toString().trim();
                            break;
                        case "2":
                            desc = metDesc.getText().toString().trim();
                            break;
                        default:
                            break;
                    }

                    // isEmpty catches both a null desc, from an unknown type, and input that was
                    // only spaces before trimming.
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtils.showShort("请输入内容");

                        return;
                    }

                    switch (type) {

                        case "1":
                            setUserName();
                            break;
                        case "2":
                            setDesc();
                            break;
                        default:
                            break;
                    }

                }
            });

            metDesc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        // Past 120 characters the last character is removed and the cursor moved
                        // to the end; setText fires this watcher again, so pasted text is trimmed
                        // one character per pass, e.g. 123 characters take three passes down to
                        // 120.
                        if (s.length() > 120) {
                            metDesc.setText(s.toString().substring(0, s.length() - 1));
                            metDesc.setSelection(metDesc.length());
                            ToastUtils.showShort("个人简介最多输入120字符");
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends desc as the fourth argument of user_editInfo with the other three null;
     * RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
     * fragment's lifecycle.
     */
    private void setDesc() {
        MyConverter
                .getInstance()
                .user_editInfo(null, null, null, desc)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("修改成功");
                        // The cached user object is changed and written back so code that reads
                        // "USERINFOS" sees the new description without fetching it again.
                        LoginInfos object = (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
                        object.setDesc(desc);
                        SPHelper.getInstance().putObject("USERINFOS", object);
                        finish();
                    }
                });
    }

    /**
     * Same flow as setDesc, but it calls user_editName and updates the cached name instead.
     */
    private void setUserName() {
        MyConverter
                .getInstance()
                .user_editName(desc)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Object>(mContext) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("修改成功");
                        LoginInfos object = (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
                        object.setName(desc);
                        SPHelper.getInstance().putObject("USERINFOS", object);
                        finish();
                    }
                });
    }
}
