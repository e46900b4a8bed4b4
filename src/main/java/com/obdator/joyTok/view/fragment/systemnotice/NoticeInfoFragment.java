/*
 * Shows one notice: it reads an int "id" from the arguments, fetches that notice's content and
 * fills the views with it. The title goes into the title bar. The body is rendered from HTML with
 * links that can be tapped. After a successful load it posts an EventBus MessageEvent with code 3
 * and the id.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.NewsInfoBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

public class NoticeInfoFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_info)
    TextView mtvInfo;

    public static NoticeInfoFragment newInstance() {
        NoticeInfoFragment fragment = new NoticeInfoFragment();


        return fragment;
    }
    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_newsinfo,null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments no request is made, and the layout stays as inflated.
        if (getArguments()!=null){
            // getInt returns 0 for a missing key, so arguments without "id" request notice "0".
            getNewsLists(String.valueOf(getArguments().getInt("id")));
        }
    }

    private void getNewsLists(String id) {
        MyConverter.getInstance().
                news_newscontent(id)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<NewsInfoBean>>(mContext,true) {
                    @Override
                    public void onSuccess(Optional<NewsInfoBean> data) {
                        mtitlebar.setTitlText(data.get().getTitle());
                        // Html.fromHtml turns the HTML into styled text. The LinkMovementMethod on
                        // the next line makes its links respond to taps.
                        mtvInfo.setText(Html.fromHtml(data.get().getContent()));
                        mtvInfo.setMovementMethod(LinkMovementMethod.getInstance());
                        // The event is posted only after a successful load and carries the same id
                        // string that was requested.
                        EventBus.getDefault().post(new MessageEvent<>(3, id));
                    }
                });
    }

}
