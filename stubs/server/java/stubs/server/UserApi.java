/*
 * Stand-in backend (see Server): accounts. Verification codes, registration, log-in with a token,
 * password recovery and the current user.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Registers the account endpoints, each reading the call's fields and working on the users section
 * of the Store. A code is six random digits kept per phone number, and checkCode removes it once
 * accepted, so it serves one registration or recovery. Log-in and recovery give the user a new
 * random token, and replies go through view, a deep copy without the password.
 */
class UserApi {
    private static final Random RANDOM = new Random();

    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getMobileCode", call -> {
            String mobile = phone(call);
            if (store.userByAccount(mobile) != null) throw new Server.ApiError(500210, "该手机号已注册，可以通过密码登录");
            return code(store, mobile);
        });
        server.endpoint("getMobileCodeFB", call -> {
            String mobile = phone(call);
            if (store.userByAccount(mobile) == null) throw new Server.ApiError(500214, "该手机号码未注册");
            return code(store, mobile);
        });
        server.endpoint("getRegist", call -> {
            String mobile = phone(call);
            if (store.userByAccount(mobile) != null) throw new Server.ApiError(500210, "该手机号已注册，可以通过密码登录");
            checkCode(store, mobile, call.str("captcha"));
            if (call.str("password").isEmpty()) throw new Server.ApiError(500213, "请输入密码");
            JsonObject user = new JsonObject();
            user.addProperty("id", store.nextId("users"));
            user.addProperty("account", mobile);
            user.addProperty("password", call.str("password"));
            user.addProperty("state", 1);
            for (String key : new String[]{"head", "loginTime", "num", "card", "registerOrganization", "time", "name"}) {
                user.addProperty(key, "");
            }
            user.addProperty("img", "{base}");
            user.addProperty("bank", 0);
            user.addProperty("credit", 0);
            user.addProperty("volunteerId", 0);
            user.addProperty("isJoin", 0);
            user.addProperty("donationMoney", 0);
            user.addProperty("registerTime", now());
            store.list("users").add(user);
            return view(user);
        });
        server.endpoint("login", call -> {
            JsonObject user = store.userByAccount(call.str("account"));
            if (user == null) throw new Server.ApiError(500201, "用户不存在");
            if (!user.get("password").getAsString().equals(call.str("password"))) throw new Server.ApiError(500202, "密码错误");
            return loggedIn(user);
        });
        server.endpoint("getBackPwd", call -> {
            String mobile = phone(call);
            JsonObject user = store.userByAccount(mobile);
            if (user == null) throw new Server.ApiError(500214, "该手机号码未注册");
            checkCode(store, mobile, call.str("captcha"));
            if (call.str("newpassword").isEmpty()) throw new Server.ApiError(500215, "修改密码失败");
            user.addProperty("password", call.str("newpassword"));
            return loggedIn(user);
        });
        server.endpoint("getUserInfo", call -> view(call.user()));
    }

    /** The user with a fresh token, as login and a password reset answer. */
    private static JsonObject loggedIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("loginTime", now());
        return view(user);
    }

    /** The user as the app's User bean reads it: every field but the password. */
    static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String phone(Server.Call call) {
        String mobile = call.str("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Server.ApiError(500211, "该手机号码错误");
        return mobile;
    }

    private static JsonObject code(Store store, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.codes.put(mobile, code);
        // The code goes out by SMS (here: the server's console), never in the reply.
        System.out.println("SMS to " + mobile + ": " + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("sign", UUID.randomUUID().toString());
        return reply;
    }

    private static void checkCode(Store store, String mobile, String captcha) {
        if (captcha.isEmpty() || !captcha.equals(store.codes.get(mobile))) throw new Server.ApiError(500212, "验证码错误");
        store.codes.remove(mobile);
    }
}
