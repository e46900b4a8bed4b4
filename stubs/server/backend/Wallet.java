// Stand-in for the app's backend: the wallet's calls. It keeps the USDT and fun (趣浪) balances,
// checks the payment password, and moves the amounts of withdrawals, transfers and exchanges,
// leaving records of each.
package backend;

import static backend.Api.checkPayPassword;
import static backend.Api.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class Wallet {

    private static final String ADDRESS = "^0x[a-zA-Z0-9]{40}$";

    private Wallet() {
    }

    static void register(StubServer server) {
        server.route("get_usdt", call -> {
            JSONObject me = call.me();
            State state = call.state;
            JSONObject wallet = new JSONObject();
            wallet.put("total", me.getString("usdt"));
            wallet.put("frozen", me.getString("frozen"));
            wallet.put("qulang", me.getString("qulang"));
            wallet.put("rmb", new BigDecimal(me.getString("usdt")).multiply(state.usdtToRmb).toPlainString());
            wallet.put("usdtCashFee", state.usdtCashFee);
            wallet.put("usdtToJoy", state.usdtToJoy);
            wallet.put("joyToUsdt", state.joyToUsdt);
            wallet.put("joyToUsdtFee", state.joyToUsdtFee);
            String filter = call.param("bill_type");
            JSONArray records = new JSONArray();
            for (Object entry : state.logOf(state.walletLogs, me.getIntValue("uid"))) {
                JSONObject record = (JSONObject) entry;
                if ("0".equals(filter) || filter == null || filter.equals(record.getString("bill_type"))) {
                    records.add(record);
                }
            }
            wallet.put("list", Api.page(records, call.intParam("page")));
            return wallet;
        });
        server.route("get_usdt_address", call -> {
            JSONObject address = new JSONObject();
            address.put("address", depositAddress(call.me().getIntValue("uid")));
            return address;
        });
        server.route("get_usdt_log", call -> Api.page(call.state.logOf(call.state.transferLogs,
                call.me().getIntValue("uid")), call.intParam("page")));
        server.route("cash_walletCashAddressList", call -> call.state.logOf(call.state.addresses,
                call.me().getIntValue("uid")));
        server.route("cash_addWalletCashAddress", call -> {
            JSONObject me = call.me();
            checkPayPassword(me, call.body().getString("password"));
            String address = call.body().getString("address");
            if (address == null || !address.matches(ADDRESS)) {
                throw fail("地址格式不正确");
            }
            JSONObject entry = new JSONObject();
            entry.put("id", call.state.nextId++);
            entry.put("uid", me.getIntValue("uid"));
            entry.put("title", call.body().getString("title"));
            entry.put("coin_name", "USDT");
            entry.put("address", address);
            call.state.addresses.add(0, entry);
            return null;
        });
        server.route("cash_delCashAddress", call -> {
            int uid = call.me().getIntValue("uid");
            int id = call.body().getIntValue("id");
            if (!call.state.addresses.removeIf(a -> a.getIntValue("uid") == uid && a.getIntValue("id") == id)) {
                throw fail("地址不存在");
            }
            return null;
        });
        server.route("cash_startCash", call -> {
            JSONObject me = call.me();
            checkPayPassword(me, call.body().getString("password"));
            if (call.body().getString("address") == null || !call.body().getString("address").matches(ADDRESS)) {
                throw fail("地址格式不正确");
            }
            BigDecimal amount = amount(call.body().getString("num"));
            if (amount.compareTo(BigDecimal.TEN) < 0) {
                throw fail("提币金额最小为10");
            }
            take(me, "usdt", amount, "余额不足");
            me.put("frozen", new BigDecimal(me.getString("frozen")).add(amount).setScale(4, RoundingMode.DOWN).toPlainString());
            walletLog(call.state, me, 2, false, "提币", amount);
            return null;
        });
        server.route("to_usdt", call -> {
            JSONObject me = call.me();
            checkPayPassword(me, call.body().getString("password"));
            JSONObject other = null;
            for (JSONObject user : call.state.users.values()) {
                if (user.getString("joy_number").equals(call.body().getString("joy_number"))) {
                    other = user;
                }
            }
            if (other == null || other == me) {
                throw fail("对方用户不存在");
            }
            BigDecimal amount = amount(call.body().getString("amount"));
            take(me, "usdt", amount, "余额不足");
            other.put("usdt", new BigDecimal(other.getString("usdt")).add(amount).setScale(4, RoundingMode.DOWN).toPlainString());
            walletLog(call.state, me, 2, true, "转出给" + other.getString("joy_number"), amount);
            walletLog(call.state, other, 1, true, "收到" + me.getString("joy_number") + "的转账", amount);
            transferLog(call.state, me, other, amount, 1);
            transferLog(call.state, other, me, amount, 2);
            return null;
        });
        server.route("usdt_toJoy", call -> exchange(call, true));
        server.route("joy_toUsdt", call -> exchange(call, false));
        server.route("flash_log", call -> Api.page(call.state.logOf(call.state.flashLogs,
                call.me().getIntValue("uid")), call.intParam("order_id")));
    }

    private static String depositAddress(int uid) {
        return String.format("0x%040x", uid * 7919L);
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException | NullPointerException e) {
            // falls through
        }
        throw fail("数量不正确");
    }

    private static void take(JSONObject user, String field, BigDecimal amount, String shortMessage) {
        BigDecimal balance = new BigDecimal(user.getString(field));
        if (balance.compareTo(amount) < 0) {
            throw fail(shortMessage);
        }
        int scale = "usdt".equals(field) ? 4 : 2;
        user.put(field, balance.subtract(amount).setScale(scale, RoundingMode.DOWN).toPlainString());
    }

    /** USDT for fun at the rate, or fun for USDT at the rate less the fee. */
    private static Object exchange(Api.Call call, boolean toJoy) {
        JSONObject me = call.me();
        State state = call.state;
        checkPayPassword(me, call.body().getString("password"));
        BigDecimal amount = amount(call.body().getString("amount"));
        BigDecimal usdt;
        BigDecimal joy;
        BigDecimal fee = BigDecimal.ZERO;
        if (toJoy) {
            take(me, "usdt", amount, "USDT余额不足");
            usdt = amount;
            joy = amount.multiply(BigDecimal.valueOf(state.usdtToJoy)).setScale(2, RoundingMode.DOWN);
            me.put("qulang", new BigDecimal(me.getString("qulang")).add(joy).toPlainString());
        } else {
            take(me, "qulang", amount, "趣浪余额不足");
            joy = amount;
            fee = amount.multiply(BigDecimal.valueOf(state.joyToUsdtFee)).setScale(2, RoundingMode.DOWN);
            usdt = amount.subtract(fee).multiply(BigDecimal.valueOf(state.joyToUsdt)).setScale(4, RoundingMode.DOWN);
            me.put("usdt", new BigDecimal(me.getString("usdt")).add(usdt).setScale(4, RoundingMode.DOWN).toPlainString());
        }
        JSONObject record = new JSONObject();
        record.put("uid", me.getIntValue("uid"));
        record.put("type", toJoy ? 1 : 2);
        record.put("usdt", usdt.toPlainString());
        record.put("joy", joy.toPlainString());
        record.put("fee", fee.toPlainString());
        record.put("note", toJoy ? "USDT兑换趣浪" : "趣浪兑换USDT");
        record.put("inputtime", Api.time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        state.flashLogs.add(0, record);
        state.joyLog(me.getIntValue("uid"), toJoy ? 1 : 0, record.getString("note"), joy.toPlainString());
        walletLog(state, me, toJoy ? 2 : 1, true, record.getString("note"), usdt);
        return null;
    }

    /** A wallet record: bill type 1 adds, 2 takes away; status 1 is done, 2 in progress. */
    private static void walletLog(State state, JSONObject user, int billType, boolean done, String note, BigDecimal amount) {
        JSONObject record = new JSONObject();
        record.put("uid", user.getIntValue("uid"));
        record.put("bill_type", billType);
        record.put("status", done ? 1 : 2);
        record.put("note", note);
        record.put("value", amount.toPlainString());
        record.put("inputtime", System.currentTimeMillis() / 1000);
        state.walletLogs.add(0, record);
    }

    private static void transferLog(State state, JSONObject user, JSONObject other, BigDecimal amount, int type) {
        JSONObject record = new JSONObject();
        record.put("id", state.nextId++);
        record.put("uid", user.getIntValue("uid"));
        record.put("target_uid", other.getIntValue("joy_number"));
        record.put("coin_name", "USDT");
        record.put("pay_num", amount.toPlainString());
        record.put("type", type);
        record.put("inputtime", Api.time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        state.transferLogs.add(0, record);
    }
}
