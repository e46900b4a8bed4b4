/*
 * Lets the user pick an exchange direction, enter an amount and place an order, then fetches and
 * shows the details of the order just placed. chooseType stores the selected direction in `type`
 * and recolours the two options. submitOrder checks the amount, sends it with `type`, and on
 * success chains into getExcInfo using the returned order id. The details text is replaced only
 * when that second request returns a value, so otherwise the earlier text stays on screen. Both
 * requests are delivered on the main thread and are bound to the fragment's lifecycle.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.mylibrary.utils.basebean.ExcInfoBean;
import com.obdator.mylibrary.utils.basebean.SubmitOrderBean;
import com.obdator.mylibrary.utils.utils.NoDoubleClickListener;
import com.obdator.mylibrary.utils.utils.RxDataTool;
import com.obdator.mylibrary.utils.utils.StringUtils;
import com.obdator.mylibrary.utils.view.TitleBar;
import com.rxjava.rxlife.RxLife;

/**
 * 洋洋商店: places an exchange order, 趣浪 for 趣豆 (type 1) or 趣豆 for 趣浪 (type 2), and shows the
 * placed order's price, fee rate and total. The title bar's right text opens the order records.
 */
public class YangYangStoreFragment extends BaseFragment {

    private TextView mtvType1;
    private TextView mtvType2;
    private EditText metAmount;
    private TextView mtvOrderinfo;
    /**
     * The direction sent with the order, either "1" or "2". It starts as "1", and initView applies
     * it so the colours match the default on open.
     */
    private String type = "1";

    @Override
    protected View setContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_yangyang_store, null);
    }

    @Override
    public void initView() {
        super.initView();
        TitleBar mtitlebar = contentView.findViewById(R.id.mtitlebar);
        mtvType1 = contentView.findViewById(R.id.mtv_type1);
        mtvType2 = contentView.findViewById(R.id.mtv_type2);
        metAmount = contentView.findViewById(R.id.met_amount);
        mtvOrderinfo = contentView.findViewById(R.id.mtv_orderinfo);
        mtitlebar.setTitlText("洋洋商店");
        mtitlebar.setRightText("订单记录");
        mtitlebar.setOnClickToRight(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                openGroup(OrderRecordFragment.class);
            }
        });
        // These taps only change the selected direction. No request is sent until the submit
        // button is pressed.
        mtvType1.setOnClickListener(v -> chooseType("1"));
        mtvType2.setOnClickListener(v -> chooseType("2"));
        contentView.findViewById(R.id.mbtn_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                submitOrder();
            }
        });
        // Applies the colours for the default type, because no option has been tapped yet.
        chooseType(type);
    }

    /** The chosen direction is marked red, the other grey. */
    private void chooseType(String chosen) {
        type = chosen;
        mtvType1.setTextColor(ContextCompat.getColor(mContext, "1".equals(type) ? R.color.appred : R.color.color_666666));
        mtvType2.setTextColor(ContextCompat.getColor(mContext, "2".equals(type) ? R.color.appred : R.color.color_666666));
    }

    private void submitOrder() {
        // Trimming means input made only of spaces counts as empty. Otherwise the text is sent as
        // typed, with no number check here.
        String amount = metAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入数量");
            return;
        }
        // The keyboard is hidden only after the empty check passes, so after the toast the user
        // can keep typing.
        RxDataTool.hideKeyboard(mContext);
        MyConverter.getInstance().exc_submitOrder(type, amount)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<SubmitOrderBean>>(mContext, true) {
                    @Override
                    public void onSuccess(Optional<SubmitOrderBean> order) {
                        ToastUtils.showShort("下单成功");
                        // Clearing the input means pressing submit again hits the empty-amount
                        // check instead of resending the same amount.
                        metAmount.setText("");
                        if (!order.isNull()) {
                            // The numeric order id is turned into text because exc_getExcInfo
                            // takes a String. If the response carries no order, the details area
                            // is left as it was.
                            getExcInfo(String.valueOf(order.get().getOrder_id()));
                        }
                    }
                });
    }

    private void getExcInfo(String orderId) {
        MyConverter.getInstance().exc_getExcInfo(orderId)
                .as(RxLife.asOnMain(this))
                .subscribe(new RxObserver<Optional<ExcInfoBean>>(mContext) {
                    @Override
                    public void onSuccess(Optional<ExcInfoBean> info) {
                        // With no details returned, the text from any earlier order stays on
                        // screen.
                        if (info.isNull()) {
                            return;
                        }
                        ExcInfoBean bean = info.get();
                        // The price goes through the four-point formatter, while the count and
                        // total go through the two-point one. The rate is shown exactly as
                        // received, and each value sits on its own line.
                        mtvOrderinfo.setText("单价 " + StringUtils.floadFormatStrFourPoint(bean.getPrice())
                                + "\n数量 " + StringUtils.floadFormatStrTwoPoint(bean.getNums())
                                + "\n手续费率 " + bean.getRate()
                                + "\n总价 " + StringUtils.floadFormatStrTwoPoint(bean.getTotal()));
                    }
                });
    }
}
