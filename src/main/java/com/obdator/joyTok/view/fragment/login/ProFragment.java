/*
 * Shows one text page, chosen by whichever argument is set, by downloading HTML from a fixed
 * endpoint and rendering it into a TextView with tappable links. initView picks the title and URL,
 * and getinfos fetches the body and renders it.
 */
package com.obdator.joyTok.view.fragment.login;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.view.TitleBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

public class ProFragment extends BaseFragment {
    @BindView(R.id.mtitebar)
    TitleBar mtitebar;
    @BindView(R.id.mtv_info)
    TextView mtvInfo;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Filled from the arguments. Any value left null or empty is skipped by the TextUtils.isEmpty
     * checks.
     */
    String protocol, privacy, activity_note;

    @Override
    protected View setContentView() {
        // Inflated without a parent, so no layout params from a container are applied to the root.
        return LayoutInflater.from(getContext()).inflate(R.layout.pro_layout, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields once the base class has returned the inflated view, and keeps the
        // Unbinder in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        if (getArguments() != null) {
            protocol = getArguments().getString("protocol", "");
            privacy = getArguments().getString("privacy", "");
            activity_note = getArguments().getString("activity_note", "");
        }
        // Only the first non-empty argument counts, in the order protocol, privacy, activity_note.
        // For example, with protocol "1" and privacy "1" the user agreement loads. If none is set,
        // no request is made and the title is left as it is.
        if (!TextUtils.isEmpty(protocol)) {
            mtitebar.setTitlText("用户协议");
            getinfos("https://api.terms-host.example/terms/protocol");
        } else if (!TextUtils.isEmpty(privacy)) {
            mtitebar.setTitlText("隐私政策");
            getinfos("https://api.terms-host.example/terms/privacy");
        } else if (!TextUtils.isEmpty(activity_note)) {
            mtitebar.setTitlText("活跃度说明");
            getinfos("https://api.terms-host.example/terms/activity_note");
        }

    }

    private void getinfos(String url) {
        MyConverter.getInstance().getUrlinfo(url).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read in one go and decoded as UTF-8, whatever charset the
                    // response declares.
                    byte[] datas = responseBody.bytes();
                    String data = new String(datas, StandardCharsets.UTF_8);
                    // Parsed as HTML, so tags in the page become styled text and links.
                    mtvInfo.setText(Html.fromHtml(data));
                    //设置TextView可点击
                    mtvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (IOException e) {
                    // A read failure is only logged, and the text view keeps its previous content.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network failure shows a short toast instead of the page text.
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
