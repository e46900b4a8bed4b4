// Stand-in for the app's backend: its state in memory, seeded from seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    public String androidVersion;
    public String isForce;
    public final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** "follower>followed". */
    public final Set<String> follows = new HashSet<>();
    public final List<JSONObject> videos = new ArrayList<>();
    /** "uid:videoId". */
    public final Set<String> likes = new HashSet<>();
    /** When each like was given, in milliseconds. */
    public final Map<String, Long> likeTimes = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The files uploaded by name, in order, served under files/. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Notices by category ("catid"). */
    public final List<JSONObject> news = new ArrayList<>();
    /** Medal tasks the users hold: uid, medal_id, today (watches), watches, today_output. */
    public final List<JSONObject> medalTasks = new ArrayList<>();
    public static final int WATCHES_PER_DAY = 5;
    public final List<JSONObject> medals = new ArrayList<>();
    /** Exchange orders, newest first. */
    public final List<JSONObject> orders = new ArrayList<>();
    public BigDecimal exchangePrice;
    public BigDecimal exchangeFeeRate;
    /** Logs of each user's activity index and fun (趣浪), newest first. */
    public final List<JSONObject> livenessLogs = new ArrayList<>();
    public final List<JSONObject> joyLogs = new ArrayList<>();
    /** Wallet records, transfers between users, exchanges and withdrawal addresses, newest first. */
    public final List<JSONObject> walletLogs = new ArrayList<>();
    public final List<JSONObject> transferLogs = new ArrayList<>();
    public final List<JSONObject> flashLogs = new ArrayList<>();
    public final List<JSONObject> addresses = new ArrayList<>();
    /** Customer-service messages, oldest first: owner is the user of the conversation, uid the sender (null: the service). */
    public final List<JSONObject> serviceMessages = new ArrayList<>();
    public JSONArray feedbackTypes;
    public double usdtCashFee;
    public double usdtToJoy;
    public double joyToUsdt;
    public double joyToUsdtFee;
    public BigDecimal usdtToRmb;
    public final Set<String> challenges = new HashSet<>();
    int nextId = 5000;
    /** Paths that answer as a server that is down, until removed. */
    public final Set<String> unavailable = new HashSet<>();

    static State seed() throws IOException {
        JSONObject seed = JSON.parseObject(StubServer.readSeed());
        State state = new State();
        state.androidVersion = seed.getString("android_version");
        state.isForce = seed.getString("is_force");
        for (Object user : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) user;
            u.put("avatar", StubServer.FILES + "avatar" + u.getIntValue("uid") + ".png");
            state.users.put(u.getInteger("uid"), u);
        }
        for (Object pair : seed.getJSONArray("follows")) {
            JSONArray p = (JSONArray) pair;
            state.follows.add(p.getIntValue(0) + ">" + p.getIntValue(1));
        }
        for (Object video : seed.getJSONArray("videos")) {
            JSONObject v = (JSONObject) video;
            v.put("v_cover_url", StubServer.FILES + "cover" + v.getIntValue("id") + ".png");
            v.put("play_url", StubServer.FILES + "video" + v.getIntValue("id") + ".mp4");
            v.put("created_at", 1700000000L + v.getIntValue("id") * 3600L);
            state.videos.add(v);
        }
        for (Object item : seed.getJSONArray("news")) {
            state.news.add((JSONObject) item);
        }
        for (Object item : seed.getJSONArray("service_messages")) {
            state.serviceMessages.add((JSONObject) item);
        }
        state.feedbackTypes = seed.getJSONArray("feedback_types");
        for (Object item : seed.getJSONArray("medals")) {
            state.medals.add((JSONObject) item);
        }
        state.exchangePrice = seed.getBigDecimal("exchange_price");
        state.exchangeFeeRate = seed.getBigDecimal("exchange_fee_rate");
        JSONObject rates = seed.getJSONObject("wallet_rates");
        state.usdtCashFee = rates.getDoubleValue("usdt_cash_fee");
        state.usdtToJoy = rates.getDoubleValue("usdt_to_joy");
        state.joyToUsdt = rates.getDoubleValue("joy_to_usdt");
        state.joyToUsdtFee = rates.getDoubleValue("joy_to_usdt_fee");
        state.usdtToRmb = rates.getBigDecimal("usdt_to_rmb");
        for (JSONObject user : state.users.values()) {
            user.putIfAbsent("joy", "0.00");
        }
        for (Object item : seed.getJSONArray("medal_tasks")) {
            JSONObject task = (JSONObject) item;
            task.put("watches", new JSONArray());
            state.medalTasks.add(task);
        }
        for (Object pair : seed.getJSONArray("likes")) {
            JSONArray p = (JSONArray) pair;
            state.likes.add(p.getIntValue(0) + ":" + p.getIntValue(1));
            state.likeTimes.put(p.getIntValue(0) + ":" + p.getIntValue(1), 1700000000_000L + state.likes.size() * 3600_000L);
        }
        return state;
    }

    /** The user's task of the medal, or (medalId 0) the one in progress; null when none. */
    public JSONObject medalTask(int uid, int medalId) {
        for (JSONObject task : medalTasks) {
            if (task.getIntValue("uid") == uid && (medalId == 0 || task.getIntValue("medal_id") == medalId)) {
                return task;
            }
        }
        return null;
    }

    public JSONObject medal(int id) {
        for (JSONObject medal : medals) {
            if (medal.getIntValue("id") == id) {
                return medal;
            }
        }
        return null;
    }

    public JSONObject order(int uid, int id) {
        for (JSONObject order : orders) {
            if (order.getIntValue("uid") == uid && order.getIntValue("id") == id) {
                return order;
            }
        }
        return null;
    }

    /** The activity index of the medal tasks the user holds. */
    public int baseLiveness(int uid) {
        int liveness = 0;
        for (JSONObject task : medalTasks) {
            if (task.getIntValue("uid") == uid) {
                liveness += medal(task.getIntValue("medal_id")).getIntValue("liveness");
            }
        }
        return liveness;
    }

    /** The users the user referred. */
    public List<JSONObject> referred(int uid) {
        List<JSONObject> referred = new ArrayList<>();
        for (JSONObject user : users.values()) {
            if (user.getIntValue("referrer") == uid) {
                referred.add(user);
            }
        }
        return referred;
    }

    /** The activity index of the users the user referred. */
    public int leagueLiveness(int uid) {
        int liveness = 0;
        for (JSONObject user : referred(uid)) {
            liveness += baseLiveness(user.getIntValue("uid"));
        }
        return liveness;
    }

    void livenessLog(int uid, int type, String note, int amount) {
        JSONObject entry = new JSONObject();
        entry.put("uid", uid);
        entry.put("type", type);
        entry.put("note", note);
        entry.put("amount", (type == 1 ? "+" : "-") + amount);
        entry.put("status", "已生效");
        entry.put("create_time", System.currentTimeMillis() / 1000);
        livenessLogs.add(0, entry);
    }

    void joyLog(int uid, int type, String note, String value) {
        JSONObject entry = new JSONObject();
        entry.put("uid", uid);
        entry.put("type", type);
        entry.put("note", note);
        entry.put("value", value);
        entry.put("inputtime", System.currentTimeMillis() / 1000);
        joyLogs.add(0, entry);
    }

    /** The user's entries of a log. */
    JSONArray logOf(List<JSONObject> log, int uid) {
        JSONArray entries = new JSONArray();
        for (JSONObject entry : log) {
            if (entry.getIntValue("uid") == uid) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public JSONObject user(int uid) {
        return users.get(uid);
    }

    public JSONObject userByPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (user.getString("username").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public boolean follows(int follower, int followed) {
        return follows.contains(follower + ">" + followed);
    }

    public List<Integer> followersOf(int uid) {
        List<Integer> ids = new ArrayList<>();
        for (int other : users.keySet()) {
            if (follows(other, uid)) {
                ids.add(other);
            }
        }
        return ids;
    }

    public List<Integer> followedBy(int uid) {
        List<Integer> ids = new ArrayList<>();
        for (int other : users.keySet()) {
            if (follows(uid, other)) {
                ids.add(other);
            }
        }
        return ids;
    }

    public JSONObject video(int id) {
        for (JSONObject video : videos) {
            if (video.getIntValue("id") == id) {
                return video;
            }
        }
        return null;
    }

    public int likesReceived(int uid) {
        int count = 0;
        for (JSONObject video : videos) {
            if (video.getIntValue("uid") == uid) {
                count += video.getIntValue("v_likes");
            }
        }
        return count;
    }
}
