/*
 * A feedback form where the user picks a feedback type, enters text and may attach one image.
 * Tapping submit first uploads the image when there is one, then posts the text, type id and image
 * URL. On success it opens CustomerServiceFragment and closes this screen. The type list is
 * fetched quietly in initView. If the user taps the type row before that fetch succeeds, the list
 * is fetched again and the picker opens when it arrives. The fields feedBackTypes, feedBackType,
 * thumblocal, thumb and inputtxt carry state between the click handler, the network callbacks and
 * onActivityResult.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.PhotoUtils;
import com.obdator.mylibrary.utils.basebean.FeedBackType;
import com.obdator.mylibrary.utils.basebean.UploadReturn;
import com.obdator.mylibrary.utils.permission.Permission;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.ChooseViewUtils;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;

public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mll_choose)
    LinearLayout mllChoose;
    @BindView(R.id.met_input)
    EditText metInput;
    @BindView(R.id.mbtn_feedback)
    Button mbtnFeedback;
    @BindView(R.id.mtv_feedtype)
    TextView mtvFeedtype;
    @BindView(R.id.miv_photo)
    ImageView mivPhoto;
    /**
     * Stays null until a type-list fetch succeeds; onViewClicked uses that null to decide whether
     * to fetch again before opening the picker.
     */
    List<FeedBackType> feedBackTypes;
    /**
     * Null until the user picks a type in choose(); both the submit check and the button style in
     * afterTextChanged depend on it.
     */
    private FeedBackType feedBackType;
    /**
     * thumblocal is the compressed local path from the image picker, and thumb is the URL returned
     * by the upload. thumb stays null when no image is attached, so commit then sends null for it.
     * inputtxt is captured at submit time.
     */
    private String thumblocal, thumb,inputtxt;

    public static FeedBackFragment newInstance() {
        FeedBackFragment fragment = new FeedBackFragment();
        return fragment;
    }

    @Override
    protected View setContentView() {
        // Inflating with a null root means the layout's root gets no parent layout params at
        // inflation time.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_feedback, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is created after the base class builds the view and is stored in the
        // inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // false means the picker is not opened when the list arrives; this call only preloads the
        // types.
        feedback_getFeedBackType(false);
        metInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The style is recomputed only when the text changes, so picking a type alone
                // leaves the button as it was until the next edit.
                if (feedBackType == null || editable.length() <= 0) {
                    mbtnFeedback.setBackgroundResource(R.drawable.shap_btn_s);
                } else {
                    mbtnFeedback.setBackgroundResource(R.drawable.shap_btn_p);
                }
            }
        });
    }

    @OnClick({R.id.mll_choose, R.id.mbtn_feedback, R.id.mrl_choose})
    public void onViewClicked(View view) {
        // A rapid repeat tap on any of the three views is dropped before the switch.
        if (AppUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mll_choose:
                // If the list has not loaded yet, it is fetched with dialog=true, so choose() runs
                // from the success callback instead.
                if (feedBackTypes == null)
                    feedback_getFeedBackType(true);
                else
                    choose();
                break;
            case R.id.mbtn_feedback:
                // Trimming makes input made only of spaces count as empty.
                inputtxt = metInput.getText().toString().trim();
                // The type is checked before the text, so with both missing only the type toast is
                // shown.
                if (feedBackType == null) {
                    ToastUtils.showShort("请输入反馈类型");
                    return;
                }
                if (TextUtils.isEmpty(inputtxt)) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                feedback_feedback();
                break;
            case R.id.mrl_choose:
                // Storage permission is requested first; on grant the image picker is started with
                // request code 1, which onActivityResult matches.
                new RTPermission.Builder()
                        .permissions(Permission.STORAGE)
                        .build()
                        .start(mContext, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] grantedPermissions) {
                                new PhotoUtils(FeedBackFragment.this).chooseSingleImgFragment(1);
                            }

                            @Override
                            public void onDeined(String[] deniedPermissions) {
                                ToastUtils.showShort("请开启相关权限");
                            }
                        });
                break;
        }
    }

    private void choose() {
        RxDataTool.hideKeyboard(mContext);
        ChooseViewUtils.chooseFeedbackType(mContext, feedBackTypes, new ChooseViewUtils.GetCitys() {
            @Override
            public void getCity(String city) {
                // The picker returns the chosen position as a string. For example, "2" selects the
                // third FeedBackType. A non-numeric value would make parseInt throw.
                feedBackType = feedBackTypes.get(Integer.parseInt(city));
                mtvFeedtype.setText(feedBackType.getName());
            }
        });
    }

    private void feedback_getFeedBackType(boolean dialog) {
        MyConverter.getInstance().
                feedback_getFeedBackType()
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<List<FeedBackType>>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<List<FeedBackType>> data) {
                        feedBackTypes = data.get();
                        // dialog is the flag captured from the call site, so only the fetch
                        // started from a tap opens the picker.
                        if (dialog) choose();
                    }
                });
    }

    private void feedback_feedback() {
        // With no image attached, commit runs at once with open=true, and that flag is passed on
        // to its RxObserver.
        if (TextUtils.isEmpty(thumblocal)) {
            commit(true);
            return;
        }
        // The progress indicator is started here by hand. It is stopped on a null upload result,
        // on an upload error and on a commit error.
        AppUtils.getInstance().startprogess(mContext);
        MyConverter.getInstance().
                uploadImage(new File(thumblocal))
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<UploadReturn>>(mContext) {
                    @Override
                    public void onSuccess(Optional<UploadReturn> data) {
                        // An empty upload result aborts the submit: the indicator is stopped, a
                        // failure toast is shown and commit is never reached.
                        if (data.isNull()) {
                            AppUtils.getInstance().stopprogess();
                            ToastUtils.showShort("上传失败");
                            return;
                        }
                        // The URL is stored in thumb before commit, because commit reads it from
                        // the field rather than taking it as a parameter.
                        thumb = data.get().getUrl();
                        commit(false);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        AppUtils.getInstance().stopprogess();
                    }
                });
    }

    /**
     * Sends the trimmed text, the chosen type id and thumb. On success it opens
     * CustomerServiceFragment with the type id under "cid" and finishes this fragment. open is
     * passed as the observer's second argument: true on the no-image path and false after the
     * upload.
     */
    private void commit(boolean open) {
        MyConverter.getInstance().
                feedback_feedback(inputtxt, feedBackType.getId(), thumb)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext, open) {
                    @Override
                    public void onSuccess(Optional<Object> data) {
                        Bundle b = new Bundle();
                        // The int id is stored as a string, for example id 5 becomes "5".
                        b.putString("cid", String.valueOf(feedBackType.getId()));
                        openGroup(b, CustomerServiceFragment.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        AppUtils.getInstance().stopprogess();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1, the picker started from mrl_choose, are handled. Only
        // the first selected item is used. A new pick replaces thumblocal, and the image is
        // uploaded only at submit.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            thumblocal = result.get(0).getCompressPath();
            GlideUitls.loadImg(mContext, thumblocal, mivPhoto);
        }
    }
}
