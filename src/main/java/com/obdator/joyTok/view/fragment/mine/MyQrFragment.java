/*
 * Shows the logged-in user's invite QR code and invite code, and lets the user save the image,
 * share it or open the scanner. initView builds an invitation link from the user's joy number,
 * turns it into a bitmap for the image view and keeps the link in myqrinfo. The title bar's right
 * action shares that link, and onViewClicked uses it again to save a new bitmap. onCreateView must
 * bind the views before initView reads them.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.view.TitleBar;

public class MyQrFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mll_savephoto)
    LinearLayout mllSavephoto;
    @BindView(R.id.mll_saoyisao)
    LinearLayout mllSaoyisao;
    @BindView(R.id.miv_qr)
    ImageView mivQr;
    @BindView(R.id.mrlQr)
    RelativeLayout mrlQr;
    @BindView(R.id.mllmyqr)
    LinearLayout mllmyqr;
    @BindView(R.id.mtv_yaoqingma)
    TextView mtvYaoqingma;
    /**
     * Invitation link set in initView; it stays null until then, so the save action in
     * onViewClicked depends on initView having run first.
     */
    private String myqrinfo;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_myqr, null);
    }


    public static MyQrFragment newInstance() {
        MyQrFragment fragment = new MyQrFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept in the inherited field so these bindings can be released when the
        // view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initView() {
        super.initView();

        myqrinfo = "https://invite.example/regist/register.html?" + MyConverter.getLoginfos().getJoy_number();
        mivQr.setImageBitmap(ViewUtils.setImagView(mContext, myqrinfo));
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sharing passes the mllmyqr layout together with the link text.
                DialogUtils.shareDialog(mContext, mllmyqr, myqrinfo);
            }
        });

        // The same joy number that ends the link is also shown as readable text under the code.
        mtvYaoqingma.setText(String.format("邀请码:  %s", MyConverter.getLoginfos().getJoy_number()));
    }

    @OnClick({ R.id.mll_savephoto, R.id.mll_saoyisao})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, in addition to the debouncing listener that the
        // binding class already installs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mll_savephoto:
                // The bitmap is rebuilt from myqrinfo rather than read back from the image view
                // before it is saved.
                ViewUtils.savetoPhone(mContext, ViewUtils.setImagView(mContext, myqrinfo));
                break;
            case R.id.mll_saoyisao:
                ScannerActivity.startScanner(mContext);
                break;
            // Any other id does nothing.
            default:

        }
    }
}
