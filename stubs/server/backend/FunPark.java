// Stand-in for the app's backend: the fun park's calls (medal tasks, the activity index from
// referrals, the fun balance and the exchange orders), each working on the server's state.
package backend;

import static backend.Api.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

final class FunPark {

    private FunPark() {
    }

    static void register(StubServer server) {
        server.route("medal_getMedalInfo", call -> {
            int me = call.me().getIntValue("uid");
            JSONArray medals = new JSONArray();
            for (JSONObject medal : call.state.medals) {
                JSONObject item = new JSONObject();
                item.putAll(medal);
                item.put("image", StubServer.FILES + "medal" + medal.getIntValue("id") + ".png");
                item.put("bg_image", StubServer.FILES + "medal_bg" + medal.getIntValue("id") + ".png");
                int held = call.state.medalTask(me, medal.getIntValue("id")) != null ? 1 : 0;
                item.put("available", held);
                item.put("is_exist", held);
                item.put("valid_days", medal.getIntValue("period"));
                medals.add(item);
            }
            return medals;
        });
        server.route("medal_receiveTask", call -> {
            JSONObject me = call.me();
            int uid = me.getIntValue("uid");
            JSONObject medal = call.state.medal(call.body().getIntValue("medal_id"));
            if (medal == null) {
                throw fail("勋章不存在");
            }
            if (call.state.medalTask(uid, medal.getIntValue("id")) != null) {
                throw fail("已领取该任务");
            }
            BigDecimal price = new BigDecimal(medal.getString("exchange_num"));
            BigDecimal funds = new BigDecimal(me.getString("qulang"));
            if (funds.compareTo(price) < 0) {
                throw fail("趣浪不足");
            }
            me.put("qulang", funds.subtract(price).setScale(2, RoundingMode.DOWN).toPlainString());
            JSONObject task = new JSONObject();
            task.put("uid", uid);
            task.put("medal_id", medal.getIntValue("id"));
            task.put("today", 0);
            task.put("days_done", 0);
            task.put("today_output", "0");
            task.put("watches", new JSONArray());
            call.state.medalTasks.add(task);
            call.state.livenessLog(uid, 1, "领取" + medal.getString("name"), medal.getIntValue("liveness"));
            call.state.joyLog(uid, 0, "兑换" + medal.getString("name"), price.toPlainString());
            return null;
        });
        server.route("medal_getMyMedals", FunPark::myMedals);
        server.route("medal_getHistoryProgess", FunPark::myMedals);
        server.route("ef_getMyLivenessIndexInfo", call -> {
            JSONObject me = call.me();
            int uid = me.getIntValue("uid");
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("phone", me.getString("username"));
            int league = call.state.leagueLiveness(uid);
            putReferrals(call.state, uid, info);
            info.put("base_liveness_cnt", call.state.baseLiveness(uid));
            info.put("league_liveness_cnt", league);
            info.put("liveness_total", call.state.baseLiveness(uid) + league);
            info.put("daren_level_id", me.getIntValue("levelid"));
            JSONObject referrer = call.state.user(me.getIntValue("referrer"));
            if (referrer != null) {
                info.put("referrer_uid", referrer.getIntValue("uid"));
                info.put("referrer_username", referrer.getString("name"));
                info.put("referrer_avatar", referrer.getString("avatar"));
            }
            return info;
        });
        server.route("ef_getMemberLivenessInfo", call -> {
            int uid = call.me().getIntValue("uid");
            boolean certified = "1".equals(call.param("member_id"));
            JSONArray members = new JSONArray();
            for (JSONObject user : call.state.referred(uid)) {
                if (user.containsKey("auth_sn") == certified) {
                    JSONObject member = Api.brief(user);
                    member.put("phone", user.getString("username"));
                    member.put("joy_number", user.getIntValue("joy_number"));
                    member.put("regtime", user.getLongValue("regtime"));
                    putReferrals(call.state, user.getIntValue("uid"), member);
                    member.put("liveness_total", call.state.baseLiveness(user.getIntValue("uid")));
                    member.put("real_name_auth", certified ? 1 : 0);
                    members.add(member);
                }
            }
            return Api.page(members, call.intParam("page"));
        });
        server.route("ef_getLivenessInfo", call -> {
            int uid = call.me().getIntValue("uid");
            int league = call.state.leagueLiveness(uid);
            JSONObject info = new JSONObject();
            info.put("base_liveness", String.valueOf(call.state.baseLiveness(uid)));
            info.put("add_liveness", String.valueOf(league));
            info.put("total_liveness", String.valueOf(call.state.baseLiveness(uid) + league));
            return info;
        });
        server.route("ef_getLivenessLog", call -> Api.page(call.state.logOf(call.state.livenessLogs,
                call.me().getIntValue("uid")), call.intParam("page")));
        server.route("get_joy", call -> {
            JSONObject me = call.me();
            JSONArray log = call.state.logOf(call.state.joyLogs, me.getIntValue("uid"));
            BigDecimal today = BigDecimal.ZERO;
            String date = Api.time("yyyy-MM-dd", System.currentTimeMillis());
            for (Object item : log) {
                JSONObject entry = (JSONObject) item;
                if (entry.getIntValue("type") != 0 && date.equals(Api.time("yyyy-MM-dd", entry.getLongValue("inputtime") * 1000))) {
                    today = today.add(new BigDecimal(entry.getString("value")));
                }
            }
            BigDecimal frozen = BigDecimal.ZERO;
            for (JSONObject order : call.state.orders) {
                if (order.getIntValue("uid") == me.getIntValue("uid") && order.getIntValue("type") == 1
                        && order.getIntValue("status") == 1) {
                    frozen = frozen.add(new BigDecimal(order.getString("nodonenums")));
                }
            }
            JSONObject joy = new JSONObject();
            joy.put("total", me.getString("qulang"));
            joy.put("today", today.toPlainString());
            joy.put("frozen", frozen.toPlainString());
            joy.put("data", Api.page(log, call.intParam("page")));
            return joy;
        });
        server.route("exc_submitOrder", call -> {
            JSONObject me = call.me();
            String type = call.param("type");
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.param("amount"));
            } catch (NumberFormatException | NullPointerException e) {
                throw fail("数量不正确");
            }
            if (amount.signum() <= 0 || !("1".equals(type) || "2".equals(type))) {
                throw fail("数量不正确");
            }
            String from = "1".equals(type) ? "qulang" : "joy";
            BigDecimal funds = new BigDecimal(me.getString(from));
            if (funds.compareTo(amount) < 0) {
                throw fail("1".equals(type) ? "趣浪不足" : "趣豆不足");
            }
            me.put(from, funds.subtract(amount).setScale(2, RoundingMode.DOWN).toPlainString());
            BigDecimal fees = "2".equals(type) ? amount.multiply(call.state.exchangeFeeRate).setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
            JSONObject order = new JSONObject();
            order.put("id", call.state.nextId++);
            order.put("uid", me.getIntValue("uid"));
            order.put("type", Integer.parseInt(type));
            order.put("status", 1);
            order.put("entrust", amount.toPlainString());
            order.put("nums", amount.toPlainString());
            order.put("dealnums", "0");
            order.put("receivednums", "0");
            order.put("nodonenums", amount.toPlainString());
            order.put("donenums", "0");
            order.put("fees", fees.toPlainString());
            order.put("price", call.state.exchangePrice.toPlainString());
            order.put("rate", call.state.exchangeFeeRate.toPlainString());
            order.put("inputtime", (int) (System.currentTimeMillis() / 1000));
            call.state.orders.add(0, order);
            JSONObject placed = new JSONObject();
            placed.put("order_id", order.getIntValue("id"));
            placed.put("type", type);
            placed.put("amount", amount.toPlainString());
            placed.put("price", order.getString("price"));
            placed.put("status", 1);
            return placed;
        });
        server.route("exc_getExcInfo", call -> {
            JSONObject order = call.state.order(call.me().getIntValue("uid"), call.intParam("order_id"));
            if (order == null) {
                throw fail("订单不存在");
            }
            BigDecimal nums = new BigDecimal(order.getString("nums"));
            JSONObject info = new JSONObject();
            info.put("rate", order.getString("rate"));
            info.put("price", order.getString("price"));
            info.put("nums", nums.doubleValue());
            info.put("total", nums.multiply(new BigDecimal(order.getString("price"))).setScale(2, RoundingMode.DOWN).toPlainString());
            return info;
        });
        server.route("exc_getEntrust", call -> {
            int uid = call.me().getIntValue("uid");
            JSONArray orders = new JSONArray();
            for (JSONObject order : call.state.orders) {
                if (order.getIntValue("uid") == uid) {
                    orders.add(order);
                }
            }
            return Api.page(orders, call.intParam("page"));
        });
        server.route("excethpro_endEntrust", call -> {
            JSONObject me = call.me();
            JSONObject order = call.state.order(me.getIntValue("uid"), call.intParam("order_id"));
            if (order == null) {
                throw fail("订单不存在");
            }
            if (order.getIntValue("status") != 1) {
                throw fail("订单已结束");
            }
            String to = order.getIntValue("type") == 1 ? "qulang" : "joy";
            me.put(to, new BigDecimal(me.getString(to)).add(new BigDecimal(order.getString("nodonenums")))
                    .setScale(2, RoundingMode.DOWN).toPlainString());
            order.put("donenums", order.getString("nodonenums"));
            order.put("nodonenums", "0");
            // Set last: a test that waits for the status then finds the refund already made.
            order.put("status", 3);
            return null;
        });
    }

    /** How many users the user referred, and how many of them passed the real-name check. */
    private static void putReferrals(State state, int uid, JSONObject into) {
        List<JSONObject> referred = state.referred(uid);
        int valid = 0;
        for (JSONObject user : referred) {
            valid += user.containsKey("auth_sn") ? 1 : 0;
        }
        into.put("recommend_cnt", referred.size());
        into.put("valid_recommend_cnt", valid);
    }

    /** The user's medal tasks, each with how far its period is done. */
    private static JSONArray myMedals(Api.Call call) {
        int uid = call.me().getIntValue("uid");
        JSONArray medals = new JSONArray();
        for (JSONObject task : call.state.medalTasks) {
            if (task.getIntValue("uid") != uid) {
                continue;
            }
            JSONObject medal = call.state.medal(task.getIntValue("medal_id"));
            int period = medal.getIntValue("period");
            int done = task.getIntValue("days_done");
            JSONObject item = new JSONObject();
            item.put("id", task.getIntValue("medal_id"));
            item.put("image", StubServer.FILES + "medal" + medal.getIntValue("id") + ".png");
            item.put("medal_name", medal.getString("name"));
            item.put("period", period);
            item.put("remained_days", period - done);
            item.put("liveness", medal.getString("liveness"));
            item.put("complete_ratio", String.valueOf(done / (double) period));
            medals.add(item);
        }
        return medals;
    }
}
