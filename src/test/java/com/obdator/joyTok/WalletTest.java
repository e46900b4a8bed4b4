/*
 * Exercises the wallet screens, mostly for the first account, whose balance shows 500 once
 * wallet() returns. The tests cover hiding the balance, the record filter, withdrawals with their
 * amount filter and minimum, the address book, the deposit address, transfers, exchanges and a
 * scanned address. Money actions open a password dialog, and pay() fills it in to let the flow
 * continue. Each test then checks toasts, server balances, record lists and, where events() was
 * started, the posted event codes.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.fragment.mine.wallet.AddAddressFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.AddressBookFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.ExchangeRecordFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.FlashExchangeFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.InternalTransferFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.InternalTransferRecordsFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.MyWalletFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.NewTiBiAddressFragment;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.joyTok.view.fragment.mine.wallet.RechargeFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.WithdrawMoneyFragment;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The wallet: balances and records, withdrawals, addresses, deposits, transfers and exchanges. */
public class WalletTest extends AppTestCase {

    /**
     * 0x followed by four copies of ten digits: 42 characters in all.
     */
    private static final String ADDRESS = "0x" + "1234567890".repeat(4);

    private static String text(GroupActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Filling the field is enough to submit; no caller presses a button after it.
     */
    private static void pay(String password) {
        ((EditText) shownDialog().findViewById(R.id.mpswinput)).setText(password);
    }

    /**
     * Shared start: signs in the first account and returns only once get_usdt has been called and
     * the balance shows 500, so later checks see loaded data.
     */
    private GroupActivity wallet() {
        signIn("13800000001", "abc12345");
        GroupActivity wallet = openScreen(MyWalletFragment.class);
        waitUntil(() -> server.calls.contains("get_usdt") && text(wallet, R.id.mtv_usdt).contains("500"));
        return wallet;
    }

    @Test
    public void theWalletShowsHidesAndFiltersItsRecords() {
        GroupActivity wallet = wallet();
        // The eye toggle masks the balance with stars, and a second tap shows 500 again.
        click(wallet, R.id.mview_eyeshow);
        assertTrue(text(wallet, R.id.mtv_usdt).contains("*"));
        click(wallet, R.id.mview_eyeshow);
        assertTrue(text(wallet, R.id.mtv_usdt).contains("500"));
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        tap(wallet, wallet.findViewById(R.id.mRL_Right), "扫一扫");
        assertEquals(ScannerActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        click(wallet, R.id.mview_choosetype);
        // Only calls made after picking the second filter count, so the get_usdt from wallet()
        // cannot satisfy the wait.
        int before = server.calls.size();
        click(shownDialog().getWindow().getDecorView(), R.id.mtv_choose2);
        waitUntil(() -> server.calls.subList(before, server.calls.size()).contains("get_usdt"));
    }

    @Test
    public void aWithdrawalChecksItsAmountAndPasswordThenMovesTheBalance() {
        GroupActivity wallet = wallet();
        click(wallet, R.id.mll_tibi);
        GroupActivity withdraw = group(wallet);
        // Typing over a selected digit replaces it; pasting a second point is refused.
        android.widget.EditText money = withdraw.findViewById(R.id.met_money);
        // Replacing the first digit of 100 with 5 gives 500, which the filter accepts.
        money.setText("100");
        money.getText().replace(0, 1, "5");
        assertEquals("500", money.getText().toString());
        money.setText("2.3");
        // Inserting "1.5" at the end would give 2.31.5, with two points.
        money.getText().replace(3, 3, "1.5");
        assertEquals("2.3", money.getText().toString());
        // Pasted text that would give more than four decimals is refused.
        money.setText("1.23456");
        // setText goes through the same filter, so all of 1.23456, with five decimals, is dropped
        // and the field is left empty.
        assertEquals("", money.getText().toString());
        money.setText("2.3");
        // Appending 4567 would give 2.34567, five decimals, so that paste is refused whole.
        money.getText().replace(3, 3, "4567");
        assertEquals("2.3", money.getText().toString());
        // A missing address is reported before the amount; then 5 falls under the minimum of 10.
        click(withdraw, R.id.mbtn_ok);
        assertToast("请输入地址");
        type(withdraw, R.id.met_adr, ADDRESS);
        type(withdraw, R.id.met_money, "5");
        click(withdraw, R.id.mbtn_ok);
        assertToast("提币金额最小为10，请重新出入");
        type(withdraw, R.id.met_money, "100");
        click(withdraw, R.id.mbtn_ok);
        // A wrong password only toasts; events are only collected from the next line on, so event
        // 96 must come from the successful withdrawal.
        pay("000000");
        waitUntil(() -> toasted("支付密码错误"));
        Events events = events();
        click(withdraw, R.id.mbtn_ok);
        pay("123456");
        waitUntil(() -> toasted("提交成功"));
        // 500 minus 100 leaves 400, stored with four decimals.
        assertEquals("400.0000", server.state.user(1001).getString("usdt"));
        assertTrue(events.has(96));
    }

    @Test
    public void addressesAreAddedListedAndDeleted() {
        signIn("13800000001", "abc12345");
        GroupActivity add = openScreen(AddAddressFragment.class);
        type(add, R.id.add_address_title, "我的钱包");
        type(add, R.id.add_address_tv, ADDRESS);
        // Adding an address also asks for the pay password.
        click(add, R.id.create_address);
        pay("123456");
        waitUntil(() -> toasted("地址添加成功"));

        GroupActivity book = openScreen(AddressBookFragment.class);
        RecyclerView list = book.findViewById(R.id.address_book_rv);
        waitUntil(() -> allText(list).contains(ADDRESS));
        // Deleting the first row must empty the server's address list.
        click(book, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_address));
        waitUntil(() -> server.state.addresses.isEmpty());
    }

    @Test
    public void theDepositAddressShowsWithItsQrAndCopies() {
        signIn("13800000001", "abc12345");
        GroupActivity recharge = openScreen(RechargeFragment.class);
        // The address arrives after a load, so the wait polls for its 0x start before the QR is
        // checked.
        waitUntil(() -> text(recharge, R.id.address_tv).startsWith("0x"));
        assertNotNull(((ImageView) recharge.findViewById(R.id.address_qr_code)).getDrawable());
        tap(recharge, recharge.findViewById(R.id.mRL_Right), "分享");
        assertTrue(recharge.findViewById(R.id.mll_usdtshare_qr).getHeight() > recharge.findViewById(R.id.address_qr_code).getHeight());
        click(recharge, R.id.address_copy);
        ClipboardManager clipboard = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the shown address on the clipboard.
        assertEquals(text(recharge, R.id.address_tv), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTransferReachesTheOtherUserAndIsRecorded() {
        GroupActivity wallet = wallet();
        click(wallet, R.id.mll_huzhuan);
        GroupActivity transfer = group(wallet);
        assertTrue(screen(transfer) instanceof InternalTransferFragment);
        // A receiver id that matches no user is refused only after the password is given.
        type(transfer, R.id.other_joy_tok_edt, "889999");
        type(transfer, R.id.transfer_num_edt, "10");
        click(transfer, R.id.confirm_transfer);
        pay("123456");
        waitUntil(() -> toasted("对方用户不存在"));
        // A pasted amount over the balance is cut back to it as typed.
        type(transfer, R.id.transfer_num_edt, "21474836.48");
        assertToast("输入数量不得大于可用数量");
        // The balance is 500, so of 21474836.48 the field keeps 214: adding the next digit gives
        // 2147, which already exceeds it.
        assertEquals("214", text(transfer, R.id.transfer_num_edt));
        type(transfer, R.id.other_joy_tok_edt, "880002");
        type(transfer, R.id.transfer_num_edt, "10");
        click(transfer, R.id.confirm_transfer);
        pay("123456");
        waitUntil(() -> toasted("转账成功"));
        // User 1002 receives the 10 and ends at 60.0000, so it held 50 before.
        assertEquals("60.0000", server.state.user(1002).getString("usdt"));

        GroupActivity records = openScreen(InternalTransferRecordsFragment.class);
        RecyclerView list = records.findViewById(R.id.internal_transfer_records_rv);
        waitUntil(() -> allText(list).contains("880002"));
        // The sender's record is outgoing, dated, and done in the wallet's list.
        assertTrue(allText(list), allText(list).matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*转出数量.*"));
        // The wallet's own record list shows the transfer to 880002 as completed.
        RecyclerView walletList = openScreen(MyWalletFragment.class).findViewById(R.id.mrl_list);
        waitUntil(() -> allText(walletList).contains("转出给880002"));
        assertTrue(allText(walletList), allText(walletList).contains("已完成"));
    }

    @Test
    public void anExchangeMovesUsdtToFunAndIsRecorded() {
        GroupActivity wallet = wallet();
        click(wallet, R.id.mll_shandui);
        GroupActivity exchange = group(wallet);
        assertTrue(screen(exchange) instanceof FlashExchangeFragment);
        type(exchange, R.id.met_input, "10");
        Events events = events();
        click(exchange, R.id.mbtn_ok);
        pay("123456");
        // 10 USDT leaves 490.0000; the second balance is kept with two decimals, and event 10 is
        // posted.
        waitUntil(() -> toasted("兑换成功"));
        assertEquals("490.0000", server.state.user(1001).getString("usdt"));
        assertEquals("1100.00", server.state.user(1001).getString("qulang"));
        assertTrue(events.has(10));

        GroupActivity records = openScreen(ExchangeRecordFragment.class);
        RecyclerView list = records.findViewById(R.id.exchange_record_rv);
        waitUntil(() -> allText(list).contains("USDT兑换趣浪"));
    }

    @Test
    public void aScannedAddressOpensTheWithdrawalWithIt() {
        GroupActivity wallet = wallet();
        // A MessageEvent of code 95 carrying an address opens WithdrawMoneyFragment with that
        // address filled in.
        EventBus.getDefault().post(new MessageEvent<>(95, ADDRESS));
        GroupActivity withdraw = group(wallet);
        assertTrue(screen(withdraw) instanceof WithdrawMoneyFragment);
        assertEquals(ADDRESS, text(withdraw, R.id.met_adr));
    }

    @Test
    public void theUnopenedAddressScreenChecksItsFields() {
        // Opened without sign-in and with empty fields, the create button only shows the
        // empty-content toast.
        GroupActivity screen = openScreen(NewTiBiAddressFragment.class);
        click(screen, R.id.mbtn_creat_adr);
        assertToast("请输入内容");
    }
}
