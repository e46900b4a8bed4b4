// Stand-in for the app's backend: notices and the customer-service conversation (one per user,
// begun by a feedback), each working on the server's state.
package backend;

import static backend.Api.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Notices {

    private Notices() {
    }

    static void register(StubServer server) {
        server.route("news_newscontent", call -> {
            for (JSONObject news : call.state.news) {
                if (news.getIntValue("id") == call.intParam("id")) {
                    news.put("read", 1);
                    JSONObject content = new JSONObject();
                    content.put("id", news.getIntValue("id"));
                    content.put("title", news.getString("title"));
                    content.put("content", news.getString("content"));
                    return content;
                }
            }
            throw fail("公告不存在");
        });
        server.route("feedback_getFeedBackType", call -> {
            call.me();
            return call.state.feedbackTypes;
        });
        server.route("feedback_feedback", call -> {
            JSONObject me = call.me();
            String content = call.body().getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw fail("请输入内容");
            }
            boolean known = false;
            for (Object type : call.state.feedbackTypes) {
                known |= ((JSONObject) type).getString("id").equals(call.body().getString("cid"));
            }
            if (!known) {
                throw fail("反馈类型不存在");
            }
            int backId = thread(call.state, me.getIntValue("uid"));
            message(call.state, backId, me.getIntValue("uid"), content, call.body().getString("thumb"));
            return null;
        });
        server.route("member_feedback", call -> {
            JSONObject me = call.me();
            int backId = call.body().getIntValue("back_id");
            if (thread(call.state, me.getIntValue("uid")) != backId) {
                throw fail("会话不存在");
            }
            String content = call.body().getString("content");
            String picture = call.body().getString("picture");
            if ((content == null || content.isEmpty()) && (picture == null || picture.isEmpty())) {
                throw fail("请输入内容");
            }
            message(call.state, backId, me.getIntValue("uid"), content, picture);
            return null;
        });
        server.route("feedback_reply", call -> {
            int uid = call.me().getIntValue("uid");
            JSONArray newestFirst = new JSONArray();
            for (JSONObject message : call.state.serviceMessages) {
                if (message.getIntValue("owner") == uid) {
                    newestFirst.add(0, message);
                }
            }
            if (newestFirst.isEmpty()) {
                throw fail("暂无会话");
            }
            return Api.page(newestFirst, call.intParam("page"));
        });
        server.route("feedback_is_read", call -> {
            int uid = call.me().getIntValue("uid");
            for (JSONObject message : call.state.serviceMessages) {
                if (message.getIntValue("owner") == uid && message.getIntValue("back_id") == call.intParam("backId")) {
                    message.put("is_read", 1);
                }
            }
            return null;
        });
    }

    /** The user's conversation id; a first feedback begins it. */
    private static int thread(State state, int uid) {
        for (JSONObject message : state.serviceMessages) {
            if (message.getIntValue("owner") == uid) {
                return message.getIntValue("back_id");
            }
        }
        return state.nextId++;
    }

    private static void message(State state, int backId, int uid, String content, String picture) {
        JSONObject message = new JSONObject();
        message.put("id", state.nextId++);
        message.put("back_id", backId);
        message.put("owner", uid);
        message.put("uid", uid);
        message.put("content", content);
        message.put("thumb", picture);
        message.put("inputtime", Api.time("yyyy-MM-dd HH:mm:ss.SSSXXX", System.currentTimeMillis()));
        state.serviceMessages.add(message);
    }
}
