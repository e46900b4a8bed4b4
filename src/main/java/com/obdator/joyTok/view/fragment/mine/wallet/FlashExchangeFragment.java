/*
 * Lets the user exchange USDT for 趣浪 or the reverse, using the balances and rates passed in the
 * "money" argument as a UserMoneyBean. The key flag picks the direction and drives every
 * calculation. initView reads the rates and installs a TextWatcher that caps the input at the
 * available balance and previews the fee and result. onViewClicked fills in the whole balance,
 * flips the direction, or asks for a password that goes to joy_toUsdt or usdt_toJoy. Both requests
 * send the amount saved in inputnum; on success they post a MessageEvent with code 10 and close
 * the screen.
 */
package com.obdator.joyTok.view.fragment.mine.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.mylibrary.utils.basebean.UserMoneyBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;
import com.obdator.mylibrary.utils.utils.CashierInputFilter;
import com.obdator.mylibrary.utils.utils.DialogUtils;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.DialogLayer;

public class FlashExchangeFragment extends BaseFragment {

    @BindView(R.id.mtitlebar)
    TitleBar mtitlebar;
    @BindView(R.id.mtv_usdtnum)
    TextView mtvUsdtnum;
    @BindView(R.id.mtv_allexchang)
    TextView mtvAllexchang;
    @BindView(R.id.met_input)
    EditText metInput;
    @BindView(R.id.mviewline)
    View mviewline;
    @BindView(R.id.mtv_usdt1)
    TextView mtvUsdt1;
    @BindView(R.id.viewusdt1)
    View viewusdt1;
    @BindView(R.id.mview_conver)
    View mviewConver;
    @BindView(R.id.mtv_usdt2)
    TextView mtvUsdt2;
    @BindView(R.id.viewusdt2)
    View viewusdt2;
    @BindView(R.id.mtv_returns)
    TextView mtvReturns;
    @BindView(R.id.mtv_hunlvinfo)
    TextView mtvHunlvinfo;
    @BindView(R.id.mtv_shouxu)
    TextView mtvShouxu;
    @BindView(R.id.mtvuse)
    TextView mtvuse;
    @BindView(R.id.mbtn_ok)
    Button mbtnOk;
    @BindView(R.id.mtv_hunlv)
    TextView mtvHunlv;
    @BindView(R.id.mtv_duihuan)
    TextView mtvDuihuan;
    /**
     * Balances and rates taken from the arguments. If it is missing, initView returns early and
     * attaches no listeners or rates.
     */
    UserMoneyBean userMoneyBean;
    /**
     * Replaced on each direction flip: pointer length 4 when USDT is the source, 2 when 趣浪 is.
     */
    CashierInputFilter cashierInputFilter;
    DialogLayer dialogLayer;
    /**
     * Starts false, so the screen opens in the USDT-to-趣浪 direction.
     */
    private boolean key;//true 趣浪兑USDT，false USDT兑趣浪
    /**
     * Copied from userMoneyBean in initView; all three stay 0 until then.
     */
    private double usdtToJoy,joyToUsdtFee,joyToUsdt;
    /**
     * Captured when OK passes validation. The exchange requests read it later, after the password
     * dialog returns.
     */
    String inputnum;

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_flashexchang, null);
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
        if (getArguments()!=null){
            userMoneyBean= (UserMoneyBean) getArguments().getSerializable("money");
        }
        if(userMoneyBean==null){return;}
        metInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets the previews instead of parsing an empty string.
                if (s.length() == 0) {
                    mtvReturns.setText("0");
                    mtvShouxu.setText("手续费：0趣浪");
                    return;
                }
               String info=metInput.getText().toString().trim();
               // When the input exceeds the 趣浪 balance, the last character is dropped and a toast
               // is shown. setText runs this watcher again with the shorter text.
               if(key){
                   if(Double.parseDouble(info)>Double.parseDouble(userMoneyBean.getQulang())){
                       String nk=info.substring(0,info.length()-1);
                       metInput.setText(nk);
                       metInput.setSelection(metInput.length());
                       ToastUtils.showShort("输入数量不得大于可用数量");
                       return;
                   }
                   // The fee is amount × joyToUsdtFee, formatted and then parsed back, so the
                   // result uses the rounded fee. For example, input 100 with fee rate 0.05 and
                   // rate 0.1 gives a fee of 5.00 and a result of (100 − 5) × 0.1 = 9.5 before
                   // formatting.
                   String sx= StringUtils.floadFormatStrTwoPoint(Float.parseFloat(metInput.getText().toString().trim())*(float)joyToUsdtFee);

                   mtvShouxu.setText(String.format("手续费：%s趣浪",sx));
                   float sj=Float.parseFloat(metInput.getText().toString().trim())-Float.parseFloat(sx);
                   String returns= StringUtils.floadFormatStrFourPoint(sj*(float)joyToUsdt);
                   mtvReturns.setText(returns);
               }else {
                   // The USDT direction caps the input at getTotal and charges no fee. The result
                   // is amount × usdtToJoy, passed through the two-point formatter as a string.
                   if(Double.parseDouble(info)>Double.parseDouble(userMoneyBean.getTotal())){
                       String nk=info.substring(0,info.length()-1);
                       metInput.setText(nk);
                       metInput.setSelection(metInput.length());
                       ToastUtils.showShort("输入数量不得大于可用数量");
                       return;
                   }
                   String returns= StringUtils.floadFormatStrTwoPoint(String.valueOf(Float.parseFloat(metInput.getText().toString().trim())*usdtToJoy));
                   mtvReturns.setText(returns);
               }

            }
        });
        //usdt1==>趣浪
        mtvUsdtnum.setText(String.format("%s USDT", StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal()))));
        // The default direction is USDT, so the filter starts at pointer length 4, matching the
        // flip branch that sets key to false.
        cashierInputFilter=new CashierInputFilter();
        cashierInputFilter.setPointerlength(4);
        metInput.setFilters(new InputFilter[]{cashierInputFilter});

        usdtToJoy=userMoneyBean.getUsdtToJoy();//USDT兑趣浪兑换比例
        joyToUsdtFee=userMoneyBean.getJoyToUsdtFee();//趣浪兑USDT手续費比例
        joyToUsdt=userMoneyBean.getJoyToUsdt();//趣浪兑USDT兑换比例
        // key is still false here, so this shows the USDT-to-趣浪 rate.
        mtvHunlvinfo.setText(!key ? String.format("1USDT= %s趣浪", usdtToJoy) : String.format("1趣浪= %sUSDT", joyToUsdt));
        ViewUtils.clickStype(mbtnOk);
        // The title bar's right action opens the exchange record list.
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openGroup(ExchangeRecordFragment.class);
            }
        });
    }

    @OnClick({R.id.mtv_allexchang, R.id.mview_conver, R.id.mbtn_ok})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored for all three buttons.
        if(AppUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.mtv_allexchang:
                // Puts the whole balance of the current source currency into the field and
                // computes the fee and result the same way as the TextWatcher. setText also runs
                // the watcher on the new text.
                if(key){
                    String nk= StringUtils.floadFormatStrTwoPoint(Double.parseDouble(userMoneyBean.getQulang()));
                    metInput.setText(nk);
                    String sx= StringUtils.floadFormatStrTwoPoint(Float.parseFloat(nk)*(float)joyToUsdtFee);
                    mtvShouxu.setText(String.format("手续费：%s趣浪",sx));
                    float sj=Float.parseFloat(metInput.getText().toString().trim())-Float.parseFloat(sx);
                    String returns= StringUtils.floadFormatStrFourPoint(sj*(float)joyToUsdt);
                    mtvReturns.setText(returns);
                }else {
                    String nk= StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal()));
                    metInput.setText(nk);
                    String returns= StringUtils.floadFormatStrTwoPoint(String.valueOf(Float.parseFloat(nk)*usdtToJoy));
                    mtvReturns.setText(returns);

                }
                ViewUtils.edsetSelection(metInput);
                break;
            case R.id.mview_conver:
                // Clears the input and previews first, so no amount typed in the old currency
                // carries over.
                metInput.setText("");
                mtvReturns.setText("0");
                mtvShouxu.setText("手续费：0趣浪");
                // The key value, icons, labels, balance text, fee visibility and input filter
                // change together, so every later calculation uses the new direction.
                if(key){
                    viewusdt1.setBackgroundResource(R.mipmap.usdt_icon);
                    viewusdt2.setBackgroundResource(R.mipmap.fun_num_icon);
                    mtvUsdt1.setText("USDT");
                    mtvUsdt2.setText("趣浪");
                    mtvShouxu.setVisibility(View.GONE);

                    key=false;
                    mtvUsdtnum.setText(String.format("%s USDT", StringUtils.floadFormatStrFourPoint(Double.parseDouble(userMoneyBean.getTotal()))));
                    cashierInputFilter=new CashierInputFilter();
                    cashierInputFilter.setPointerlength(4);
                    metInput.setFilters(new InputFilter[]{cashierInputFilter});

                }else {
                    viewusdt1.setBackgroundResource(R.mipmap.fun_num_icon);
                    viewusdt2.setBackgroundResource(R.mipmap.usdt_icon);
                    mtvUsdt1.setText("趣浪");
                    mtvUsdt2.setText("USDT");
                    mtvShouxu.setVisibility(View.VISIBLE);

                    key=true;

                    mtvUsdtnum.setText(String.format("%s 趣浪", StringUtils.floadFormatStrTwoPoint(Double.parseDouble(userMoneyBean.getQulang()))));
                    cashierInputFilter=new CashierInputFilter();
                    cashierInputFilter.setPointerlength(2);
                    metInput.setFilters(new InputFilter[]{cashierInputFilter});
                }
                // The rate text is refreshed after key changes, so it describes the new direction.
                mtvHunlvinfo.setText(!key ? String.format("1USDT= %s趣浪", usdtToJoy) : String.format("1趣浪= %sUSDT", joyToUsdt));
                break;
            case R.id.mbtn_ok:
                inputnum=metInput.getText().toString().trim();
                // Rejects input that is empty, only dots, or only zeros and dots, such as "." or
                // "0.00". "0.5" passes because its digits "05" are not all zeros.
                if(TextUtils.isEmpty(inputnum.replace(".",""))||inputnum.replace(".","").matches("0+")){
                    ToastUtils.showShort("请输入");
                    return;
                }
                // The callback receives the password as the clicked view's tag. key is read when
                // the callback runs, not when the dialog opens.
                dialogLayer= DialogUtils.inputpsw(mContext, v -> {
                    if (key) {
                        joy_toUsdt((String) v.getTag());
                    }else {
                        usdt_toJoy((String) v.getTag());
                    }
                });
                break;
        }
    }

    /**
     * 趣浪 兑换usdt
     */
    private void joy_toUsdt(String pas){
        // Sends the saved amount with the password. On success it shows a toast, posts
        // MessageEvent code 10 on the default EventBus and calls finish.
        MyConverter.getInstance()
                .joy_toUsdt(inputnum,pas)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext,true) {
                    @Override
                    public void onSuccess(Optional<Object> data) {
                        ToastUtils.showShort("兑换成功");
                        EventBus.getDefault().post(new MessageEvent<>(10,""));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete hides the keyboard and dismisses the password dialog if one
                        // was created.
                        RxDataTool.hideKeyboard(mContext);
                        super.onComplete();
                        if (dialogLayer != null) {
                            dialogLayer.dismiss();
                        }
                    }
                });
    }
    /**
     * usdt兑换趣浪
     */
    private void usdt_toJoy(String pas){
        // Same flow as joy_toUsdt for the USDT-to-趣浪 direction, with the same success and
        // completion handling.
        MyConverter.getInstance()
                .usdt_toJoy(inputnum,pas)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<Object>>(mContext,true) {
                    @Override
                    public void onSuccess(Optional<Object> data) {
                        ToastUtils.showShort("兑换成功");
                        EventBus.getDefault().post(new MessageEvent<>(10,""));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        RxDataTool.hideKeyboard(mContext);
                        super.onComplete();
                        if (dialogLayer != null) {
                            dialogLayer.dismiss();
                        }
                    }
                });
    }


}
