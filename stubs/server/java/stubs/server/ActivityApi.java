/*
 * Stand-in backend (see Server): volunteer activities. The list with its filters and pages, sign-ups
 * and their cancelling, evaluations, and the user's own activities. An activity's dates are kept as
 * days from today ("begin", "end"), so its state (1 not started, 2 in progress, 3 ended) follows them.
 */
package stubs.server;

import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class ActivityApi {
    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getVolActivitys", call -> {
            JsonObject user = store.userByToken(call.str("token"));
            // newest (highest id) first
            String city = call.str("city"), word = call.str("searchword"), type = call.str("type"), state = call.str("state");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("activities")) {
                JsonObject a = view(store, e.getAsJsonObject(), user);
                if (str(a, "city").contains(city)
                        && (word.isEmpty() || word.equals(str(a, "category")) || str(a, "title").contains(word))
                        && (type.isEmpty() || type.equals(str(a, "type")))
                        && (state.isEmpty() || state.equals("0") || state.equals(a.get("activityState").getAsString()))) {
                    found.add(0, a);
                }
            }
            return Server.list(Server.page(found, call.num("page", 1), call.num("pagenum", 20)));
        });
        server.endpoint("applyVolActivity", call -> {
            JsonObject user = call.user();
            JsonObject a = activity(store, call.str("acvitityid"));
            if (user.get("volunteerId").getAsInt() <= 0) throw new Server.ApiError(600001, "请先加入志愿者");
            if (state(a) != 1) throw new Server.ApiError(600003, "志愿者活动已结束");
            if (signUp(store, a, user) != null) throw new Server.ApiError(5001, "您已报名该活动，无需再次报名");
            JsonObject s = new JsonObject();
            s.addProperty("userId", user.get("id").getAsInt());
            s.addProperty("activityId", a.get("id").getAsInt());
            store.list("activitySignups").add(s);
            a.addProperty("haveNum", a.get("haveNum").getAsInt() + 1);
            return view(store, a, user);
        });
        server.endpoint("signActivity", call -> {
            JsonObject user = call.user();
            JsonObject a = activity(store, call.str("acvitityid"));
            JsonObject s = signUp(store, a, user);
            if (s == null) throw new Server.ApiError(5002, "您未报名该活动");
            if (state(a) != 1) throw new Server.ApiError(600003, "活动已开始，不能取消报名");
            store.list("activitySignups").remove(s);
            a.addProperty("haveNum", a.get("haveNum").getAsInt() - 1);
            return view(store, a, user);
        });
        server.endpoint("getEvaluateContext", call -> {
            JsonObject user = call.user();
            JsonObject a = activity(store, call.str("aid"));
            if (state(a) != 3) throw new Server.ApiError(5005, "活动结束后才能评价");
            if (signUp(store, a, user) == null) throw new Server.ApiError(5002, "您未报名该活动");
            if (evaluation(store, a, user) != null) throw new Server.ApiError(5001, "您已评价该活动");
            if (call.str("content").trim().isEmpty()) throw new Server.ApiError(5003, "请填写评价内容");
            JsonObject ev = new JsonObject();
            ev.addProperty("id", store.nextId("activityEvaluations"));
            ev.addProperty("aid", a.get("id").getAsInt());
            ev.addProperty("userId", user.get("id").getAsInt());
            ev.addProperty("img", str(user, "head").isEmpty() ? "{base}files/act/avatar.png" : str(user, "head"));
            ev.addProperty("content", call.str("content"));
            ev.addProperty("time", UserApi.now());
            ev.addProperty("reply", "");
            store.list("activityEvaluations").add(ev);
            return ev;
        });
        server.endpoint("getEvaluate", call -> {
            int aid = activity(store, call.str("aid")).get("id").getAsInt();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("activityEvaluations")) {
                if (e.getAsJsonObject().get("aid").getAsInt() == aid) found.add(0, e.getAsJsonObject());
            }
            return Server.page(found, call.num("page", 1), call.num("pagenum", 20));
        });
        server.endpoint("getMyActivitys", call -> {
            JsonObject user = call.user();
            // type 1: the user's sign-ups not ended yet; type 2: those that have ended
            String type = call.str("type");
            Predicate<Integer> wanted = type.equals("1") ? s -> s < 3 : type.equals("2") ? s -> s == 3 : s -> false;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("activitySignups")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("userId").getAsInt() != user.get("id").getAsInt()) continue;
                JsonObject a = store.byId("activities", s.get("activityId").getAsInt());
                if (a != null && wanted.test(state(a))) found.add(view(store, a, user));
            }
            return Server.page(found, call.num("page", 1), call.num("pagenum", 20));
        });
    }

    /** 1 before the begin day, 3 after the end day, 2 from the one to the other. */
    static int state(JsonObject a) {
        LocalDate today = LocalDate.now();
        if (today.isBefore(day(a, "begin"))) return 1;
        return today.isAfter(day(a, "end")) ? 3 : 2;
    }

    private static LocalDate day(JsonObject a, String key) {
        return LocalDate.now().plusDays(a.get(key).getAsInt());
    }

    /** The activity as VolActivityBean reads it, with its dates, state and the user's isJoin and isEvaluate. */
    private static JsonObject view(Store store, JsonObject a, JsonObject user) {
        JsonObject v = a.deepCopy();
        v.remove("begin");
        v.remove("end");
        v.addProperty("begintime", day(a, "begin") + " 09:00");
        v.addProperty("endtime", day(a, "end") + " 17:00");
        v.addProperty("activityState", state(a));
        v.addProperty("isJoin", user != null && signUp(store, a, user) != null ? 1 : 0);
        v.addProperty("isEvaluate", user != null && evaluation(store, a, user) != null ? 1 : 0);
        return v;
    }

    private static JsonObject activity(Store store, String id) {
        JsonObject a = id.matches("\\d{1,9}") ? store.byId("activities", Integer.parseInt(id)) : null;
        if (a == null) throw new Server.ApiError(5004, "活动不存在");
        return a;
    }

    private static JsonObject signUp(Store store, JsonObject a, JsonObject user) {
        return match(store.list("activitySignups"), "activityId", a, user);
    }

    private static JsonObject evaluation(Store store, JsonObject a, JsonObject user) {
        return match(store.list("activityEvaluations"), "aid", a, user);
    }

    private static JsonObject match(JsonArray records, String key, JsonObject a, JsonObject user) {
        for (JsonElement e : records) {
            JsonObject r = e.getAsJsonObject();
            if (r.get(key).getAsInt() == a.get("id").getAsInt() && r.get("userId").getAsInt() == user.get("id").getAsInt()) return r;
        }
        return null;
    }
}
