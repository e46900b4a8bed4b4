// Stand-in for the app's backend: the API's calls, each doing its work on the server's state.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.mockwebserver.RecordedRequest;

final class Api {

    private static final Random RANDOM = new Random();

    private Api() {
    }

    interface Handler {
        Object handle(Call call);
    }

    /** An answer sent as it is, without the envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Failure fail(String msg) {
        return new Failure(0, msg);
    }

    /** One request: its query, its JSON body, and the user its token names. */
    static final class Call {
        final State state;
        final RecordedRequest request;
        private JSONObject body;

        Call(State state, RecordedRequest request) {
            this.state = state;
            this.request = request;
        }

        JSONObject body() {
            if (body == null) {
                String text = request.getBody().readString(StandardCharsets.UTF_8);
                body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            }
            return body;
        }

        /** A value from the query or, failing that, the JSON body. */
        String param(String name) {
            String value = request.getRequestUrl().queryParameter(name);
            return value != null ? value : body().getString(name);
        }

        int intParam(String name) {
            String value = param(name);
            return value == null ? 0 : parseId(value);
        }

        /** The signed-in user; an unknown token is a login that is no longer valid. */
        JSONObject me() {
            Integer uid = state.tokens.get(param("uid"));
            if (uid == null) {
                throw new Failure(401, "登录已失效，请重新登录");
            }
            return state.user(uid);
        }

        /** The signed-in user's id, or 0 when the request carries no valid token. */
        int viewer() {
            Integer uid = state.tokens.get(param("uid"));
            return uid == null ? 0 : uid;
        }
    }

    static void register(StubServer server) {
        server.route("checkupdate", call -> {
            if (call.state.androidVersion == null) {
                return null;
            }
            JSONObject update = new JSONObject();
            update.put("android_version", call.state.androidVersion);
            update.put("is_force", call.state.isForce);
            update.put("download", StubServer.FILES + "joytok.apk");
            return update;
        });
        server.route("geetest_init", call -> {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            call.state.challenges.add(challenge);
            JSONObject api1 = new JSONObject();
            api1.put("success", 1);
            api1.put("gt", "stub-captcha");
            api1.put("challenge", challenge);
            api1.put("new_captcha", true);
            return new Raw(api1);
        });
        server.route("user_login", call -> {
            JSONObject body = call.body();
            if (body.containsKey("geetest_challenge")) {
                checkCaptcha(call);
            }
            JSONObject user = call.state.userByPhone(body.getString("username"));
            if (user == null || !user.getString("password").equals(body.getString("password"))) {
                throw fail("手机号或密码错误");
            }
            return signIn(call.state, user);
        });
        server.route("sms_send", call -> {
            checkCaptcha(call);
            String phone = call.body().getString("to");
            boolean registering = "2".equals(call.body().getString("type"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw fail("手机号格式不正确");
            }
            if (registering && call.state.userByPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            if (!registering && call.state.userByPhone(phone) == null) {
                throw fail("该手机号未注册");
            }
            String code = newCode();
            call.state.smsCodes.put(phone, code);
            System.out.println("[stub server] SMS to " + phone + ": " + code);
            return null;
        });
        server.route("login_code", call -> {
            String phone = call.body().getString("username");
            useCode(call, phone);
            JSONObject user = call.state.userByPhone(phone);
            if (user == null) {
                throw fail("该手机号未注册");
            }
            return signIn(call.state, user);
        });
        server.route("userethpro_register", call -> {
            JSONObject body = call.body();
            String phone = body.getString("username");
            JSONObject referrer = null;
            for (JSONObject user : call.state.users.values()) {
                if (user.getString("yaoqingma").equalsIgnoreCase(body.getString("invite"))) {
                    referrer = user;
                }
            }
            if (referrer == null) {
                throw fail("邀请码不存在");
            }
            useCode(call, phone);
            if (call.state.userByPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            int uid = call.state.nextId++;
            JSONObject user = new JSONObject();
            user.put("uid", uid);
            user.put("username", phone);
            user.put("password", body.getString("password"));
            user.put("deal_psw", body.getString("deal_psw"));
            user.put("name", "用户" + phone.substring(7));
            user.put("joy_number", 880000 + uid);
            user.put("yaoqingma", "JOY" + uid);
            user.put("levelid", 0);
            user.put("usdt", "0.0000");
            user.put("frozen", "0.0000");
            user.put("qulang", "0.00");
            user.put("referrer", referrer.getIntValue("uid"));
            user.put("regtime", System.currentTimeMillis() / 1000);
            user.put("avatar", StubServer.FILES + "avatar" + uid + ".png");
            call.state.users.put(uid, user);
            return null;
        });
        server.route("edit_login_psw", call -> resetPassword(call, "password"));
        server.route("edit_deal_psw", call -> resetPassword(call, "deal_psw"));
        server.route("like_video", call -> {
            JSONObject me = call.me();
            JSONObject video = call.state.video(call.body().getIntValue("video_id"));
            if (video == null) {
                throw fail("视频不存在");
            }
            String like = me.getIntValue("uid") + ":" + video.getIntValue("id");
            boolean liking = "1".equals(call.body().getString("status"));
            if (liking == call.state.likes.contains(like)) {
                throw fail(liking ? "已经点过赞了" : "还没有点赞");
            }
            if (liking) {
                call.state.likes.add(like);
                call.state.likeTimes.put(like, System.currentTimeMillis());
            } else {
                call.state.likes.remove(like);
            }
            video.put("v_likes", video.getIntValue("v_likes") + (liking ? 1 : -1));
            return null;
        });
        server.route("followOrNot", call -> {
            int me = call.me().getIntValue("uid");
            int other = call.body().getIntValue("user_id");
            if (call.state.user(other) == null || other == me) {
                throw fail("用户不存在");
            }
            boolean following = "1".equals(call.body().getString("status"));
            if (following == call.state.follows(me, other)) {
                throw fail(following ? "已经关注了" : "还没有关注");
            }
            if (following) {
                call.state.follows.add(me + ">" + other);
            } else {
                call.state.follows.remove(me + ">" + other);
            }
            JSONObject state = new JSONObject();
            state.put("status", following ? 1 : 0);
            return state;
        });
        server.route("get_user_info", call -> {
            int me = call.me().getIntValue("uid");
            JSONArray users = new JSONArray();
            String ids = call.param("page");
            for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
                JSONObject user = call.state.user(Integer.parseInt(id.trim()));
                if (user != null) {
                    JSONObject info = brief(user);
                    info.put("desc", user.getString("desc"));
                    info.put("status", call.state.follows(me, user.getIntValue("uid")) ? 1 : 0);
                    info.put("each", call.state.follows(me, user.getIntValue("uid"))
                            && call.state.follows(user.getIntValue("uid"), me) ? 1 : 0);
                    users.add(info);
                }
            }
            return users;
        });
        server.route("get_video_info", call -> {
            JSONArray videos = new JSONArray();
            for (String id : String.valueOf(call.param("video_id")).split(",")) {
                JSONObject video = call.state.video(parseId(id));
                if (video == null) {
                    throw fail("视频不存在");
                }
                videos.add(videoFor(call.state, video, call.viewer()));
            }
            return videos;
        });
        server.route("get_likes_list", call -> {
            int me = call.me().getIntValue("uid");
            List<String> newestFirst = new ArrayList<>(call.state.likes);
            newestFirst.sort((a, b) -> Long.compare(call.state.likeTimes.get(b), call.state.likeTimes.get(a)));
            JSONArray likes = new JSONArray();
            for (String like : newestFirst) {
                int liker = Integer.parseInt(like.split(":")[0]);
                JSONObject video = call.state.video(Integer.parseInt(like.split(":")[1]));
                if (video != null && video.getIntValue("uid") == me && liker != me) {
                    JSONObject item = new JSONObject();
                    // A like outlives its user's account: it then comes without the user.
                    item.put("user", call.state.user(liker) == null ? null : brief(call.state.user(liker)));
                    item.put("create_time", call.state.likeTimes.get(like) / 1000);
                    item.put("video", video);
                    likes.add(item);
                }
            }
            return page(likes, call.intParam("typeid"));
        });
        server.route("search", call -> {
            int me = call.viewer();
            String keyword = call.param("keyword");
            JSONArray found = new JSONArray();
            for (JSONObject user : call.state.users.values()) {
                if (keyword != null && !keyword.isEmpty() && (user.getString("name").contains(keyword)
                        || String.valueOf(user.getIntValue("joy_number")).contains(keyword))) {
                    JSONObject item = brief(user);
                    item.put("joy_number", user.getString("joy_number"));
                    item.put("status", call.state.follows(me, user.getIntValue("uid")) ? 1 : 0);
                    found.add(item);
                }
            }
            return page(found, call.intParam("page"));
        });
        server.route("get_user_page", call -> {
            JSONObject user = call.state.user(call.intParam("userID"));
            if (user == null) {
                throw fail("用户不存在");
            }
            int uid = user.getIntValue("uid");
            JSONObject page = brief(user);
            for (String key : new String[]{"joy_number", "desc", "area", "birth", "sex"}) {
                page.put(key, user.get(key));
            }
            page.put("getLikesCount", call.state.likesReceived(uid));
            page.put("followsCount", call.state.followedBy(uid).size());
            page.put("fansCount", call.state.followersOf(uid).size());
            page.put("is_follow", call.state.follows(call.viewer(), uid) ? 1 : 0);
            return page;
        });
        server.route("news_newslist", call -> {
            JSONArray news = new JSONArray();
            for (JSONObject item : call.state.news) {
                if (item.getString("catid").equals(call.param("page"))) {
                    news.add(item);
                }
            }
            return news;
        });
        server.route("medal_getTodayProgess", call -> {
            JSONObject me = call.me();
            // medal_id carries the page of today's records of the task in progress.
            JSONObject task = call.state.medalTask(me.getIntValue("uid"), 0);
            JSONObject progress = new JSONObject();
            progress.put("have_task_to_complete", task != null && task.getIntValue("today") < State.WATCHES_PER_DAY);
            progress.put("progress", task == null ? 0 : task.getIntValue("today") * 100 / State.WATCHES_PER_DAY);
            progress.put("today_output", task == null ? "0" : task.getString("today_output"));
            JSONObject days = new JSONObject();
            days.put("data", task == null ? new JSONArray() : page(task.getJSONArray("watches"), call.intParam("medal_id")));
            progress.put("data", days);
            return progress;
        });
        server.route("medal_submitCompletedTask", call -> {
            JSONObject me = call.me();
            JSONObject task = call.state.medalTask(me.getIntValue("uid"), 0);
            if (task == null) {
                throw new Failure(4, "没有进行中的任务");
            }
            if (task.getIntValue("today") >= State.WATCHES_PER_DAY) {
                throw new Failure(2, "今日任务已完成");
            }
            task.put("today", task.getIntValue("today") + 1);
            JSONObject watch = new JSONObject();
            watch.put("duration", 60);
            watch.put("progress", task.getIntValue("today") * 100 / State.WATCHES_PER_DAY);
            watch.put("complete_time", System.currentTimeMillis() / 1000);
            task.getJSONArray("watches").add(watch);
            return null;
        });
        server.route("user_editInfo", call -> {
            JSONObject me = call.me();
            for (String key : new String[]{"sex", "birth", "area", "desc"}) {
                if (call.body().containsKey(key)) {
                    me.put(key, "sex".equals(key) ? call.body().getIntValue(key) : call.body().getString(key));
                }
            }
            return null;
        });
        server.route("user_editName", call -> {
            String name = call.body().getString("name");
            if (name == null || name.trim().isEmpty()) {
                throw fail("名字不能为空");
            }
            call.me().put("name", name.trim());
            return null;
        });
        server.route("file_upload", call -> {
            byte[] file = filePart(call.request);
            if (file == null) {
                throw fail("没有文件");
            }
            String name = "upload" + (call.state.nextId++) + ".png";
            call.state.uploads.put(name, file);
            JSONObject uploaded = new JSONObject();
            uploaded.put("url", StubServer.FILES + name);
            return uploaded;
        });
        server.route("user_updateAvatar", call -> {
            String avatar = call.body().getString("avatar");
            if (avatar == null || !avatar.startsWith(StubServer.FILES)) {
                throw fail("头像地址无效");
            }
            call.me().put("avatar", avatar);
            return null;
        });
        server.route("auth_getAuthStatus", call -> {
            JSONObject me = call.me();
            if (!me.containsKey("auth_sn")) {
                throw fail("尚未实名认证");
            }
            JSONObject auth = new JSONObject();
            auth.put("auth_name", me.getString("auth_name"));
            auth.put("auth_sn", me.getString("auth_sn"));
            auth.put("status", 1);
            return auth;
        });
        server.route("auth_submitApply", call -> {
            JSONObject me = call.me();
            JSONObject body = call.body();
            checkPayPassword(me, body.getString("password"));
            if (me.containsKey("auth_sn")) {
                throw fail("已实名认证");
            }
            if (body.getString("passface") == null || body.getString("passface").isEmpty()) {
                throw fail("活体检测未通过");
            }
            me.put("auth_name", body.getString("auth_name"));
            me.put("auth_sn", body.getString("auth_sn"));
            me.put("levelid", Math.max(1, me.getIntValue("levelid")));
            return null;
        });
        server.route("user_logout", call -> {
            call.me();
            call.state.tokens.remove(call.param("uid"));
            return null;
        });
        server.route("user_memberInfo", call -> loginInfo(call.state, call.me(), call.param("uid")));
        server.route("homeInfo", call -> {
            JSONArray feed = new JSONArray();
            List<JSONObject> newestFirst = new ArrayList<>(call.state.videos);
            newestFirst.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            for (JSONObject video : newestFirst) {
                feed.add(videoFor(call.state, video, call.viewer()));
            }
            return feed;
        });
        server.route("get_fans_list", call -> {
            call.me();
            return call.state.followersOf(call.intParam("user_id"));
        });
        server.route("get_follow_list", call -> {
            call.me();
            return call.state.followedBy(call.intParam("user_id"));
        });
        server.route("get_video_like_list", call -> {
            List<Integer> ids = new ArrayList<>();
            for (JSONObject video : call.state.videos) {
                if (call.state.likes.contains(call.intParam("user_id") + ":" + video.getIntValue("id"))) {
                    ids.add(video.getIntValue("id"));
                }
            }
            return ids;
        });
        server.route("get_user_works_list", call -> {
            List<Integer> ids = new ArrayList<>();
            for (JSONObject video : call.state.videos) {
                if (video.getIntValue("uid") == call.intParam("user_id")) {
                    ids.add(video.getIntValue("id"));
                }
            }
            return ids;
        });
    }

    /** The bytes of the multipart body's part named "file", or null. */
    static byte[] filePart(RecordedRequest request) {
        String type = String.valueOf(request.getHeader("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = request.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("name=\"file\"")) {
                return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    static int parseId(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    static void checkPayPassword(JSONObject user, String password) {
        if (password == null || !password.equals(user.getString("deal_psw"))) {
            throw fail("支付密码错误");
        }
    }

    /** An SMS code is good once, for the phone it was sent to. */
    static void useCode(Call call, String phone) {
        String code = call.body().getString("code");
        if (code == null || !code.equals(call.state.smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
        call.state.smsCodes.remove(phone);
    }

    static Object resetPassword(Call call, String field) {
        String phone = call.body().getString("username");
        JSONObject user = call.state.userByPhone(phone);
        if (user == null) {
            throw fail("该手机号未注册");
        }
        useCode(call, phone);
        user.put(field, call.body().getString("password"));
        return null;
    }

    /** A captcha result passes once, for a challenge this server gave out. */
    static void checkCaptcha(Call call) {
        JSONObject body = call.body();
        String challenge = body.getString("geetest_challenge");
        if (challenge == null || !call.state.challenges.remove(challenge)
                || body.getString("geetest_validate") == null || body.getString("geetest_seccode") == null) {
            throw fail("验证失败，请重试");
        }
    }

    /** The public face of a user. */
    static JSONObject brief(JSONObject user) {
        JSONObject brief = new JSONObject();
        brief.put("uid", user.get("uid"));
        brief.put("name", user.get("name"));
        brief.put("avatar", user.get("avatar"));
        return brief;
    }

    /** Page 1, 2, ... of ten items. */
    static JSONArray page(JSONArray items, int page) {
        JSONArray slice = new JSONArray();
        int from = Math.max(page - 1, 0) * 10;
        for (int i = from; i < Math.min(from + 10, items.size()); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    static JSONObject signIn(State state, JSONObject user) {
        String token = UUID.randomUUID().toString();
        state.tokens.put(token, user.getInteger("uid"));
        return loginInfo(state, user, token);
    }

    static JSONObject loginInfo(State state, JSONObject user, String token) {
        int uid = user.getIntValue("uid");
        JSONObject info = new JSONObject();
        for (String key : new String[]{"uid", "username", "name", "avatar", "levelid", "joy_number", "yaoqingma",
                "sex", "desc", "birth", "area"}) {
            info.put(key, user.get(key));
        }
        info.put("phone", user.getString("username"));
        info.put("token", token);
        info.put("is_auth", user.containsKey("auth_sn") ? 1 : 0);
        info.put("real_name", user.getString("auth_name"));
        info.put("followsCount", state.followedBy(uid).size());
        info.put("fansCount", state.followersOf(uid).size());
        info.put("getLikesCount", state.likesReceived(uid));
        int works = 0;
        int liked = 0;
        for (JSONObject video : state.videos) {
            works += video.getIntValue("uid") == uid ? 1 : 0;
            liked += state.likes.contains(uid + ":" + video.getIntValue("id")) ? 1 : 0;
        }
        info.put("worksCount", works);
        info.put("likeVideoCount", liked);
        return info;
    }

    static JSONObject videoFor(State state, JSONObject video, int viewer) {
        JSONObject item = new JSONObject();
        item.putAll(video);
        item.put("is_liked", state.likes.contains(viewer + ":" + video.getIntValue("id")) ? 1 : 0);
        item.put("is_follow", state.follows(viewer, video.getIntValue("uid")) ? 1 : 0);
        JSONObject poster = state.user(video.getIntValue("uid"));
        JSONObject user = new JSONObject();
        user.put("uid", poster.get("uid"));
        user.put("name", poster.get("name"));
        user.put("avatar", poster.get("avatar"));
        item.put("user", user);
        return item;
    }

    /** The time, in milliseconds, in the pattern, in China's time. */
    static String time(String pattern, long millis) {
        SimpleDateFormat time = new SimpleDateFormat(pattern, Locale.US);
        time.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return time.format(new Date(millis));
    }

    static String newCode() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }
}
