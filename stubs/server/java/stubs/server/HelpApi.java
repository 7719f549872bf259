/*
 * Stand-in backend (see Server): help projects and donations. The "helps" section holds public
 * (pstate 1) and personal (pstate 0) projects, "donations" the users' donations to them; the pages
 * html/donation, html/donationAgreement and html/helpPriDetail?id= are built from them.
 */
package stubs.server;

import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class HelpApi {
    private static final String[] PHOTOS = {"beforeImg", "nowImg", "hospitalImg", "govimage"};

    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getPubHelpList", call -> Server.list(Server.page(helps(store, h -> pstate(h) != 0), call.num("page", 1), call.num("pagenum", 10))));
        server.endpoint("getPriHelpList", call -> Server.list(Server.page(helps(store, h -> pstate(h) == 0), call.num("page", 1), call.num("pagenum", 10))));
        server.endpoint("getHelpDetailPri", call -> detail(store, call.num("id", 0), true));
        server.endpoint("getHelpDetailPub", call -> detail(store, call.num("id", 0), false));
        server.endpoint("getMyHelps", call -> {
            int userId = call.user().get("id").getAsInt();
            return Server.list(Server.page(helps(store, h -> pstate(h) == 0 && num(h, "userId") == userId), call.num("page", 1), call.num("pagenum", 20)));
        });
        server.endpoint("getMyDonations", call -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : store.list("donations")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject help = store.byId("helps", num(d, "pid"));
                if (num(d, "userId") != call.num("userId", 0) || help == null) continue;
                JsonObject row = help.deepCopy();
                row.remove("id");
                row.remove("pstate");
                row.addProperty("type", pstate(help) == 0 ? 1 : 0);
                for (String key : d.keySet()) row.add(key, d.get(key));
                rows.add(row);
            }
            rows.sort((a, b) -> str(b.getAsJsonObject(), "donationTime").compareTo(str(a.getAsJsonObject(), "donationTime")));
            return Server.list(Server.page(rows, call.num("iDisplayStart", 1), call.num("iDisplayLength", 20)));
        });
        server.endpoint("addPersonHelp", call -> {
            JsonObject user = call.user();
            if (num(user, "volunteerId") <= 0) throw new Server.ApiError(600001, "您还不是志愿者，不能募捐");
            JsonObject holder = store.find("users", "card", call.str("card"));
            if (holder == null || num(holder, "volunteerId") <= 0) throw new Server.ApiError(600005, "该身份证持有者不是志愿者，不能募捐");
            int need = call.num("needMoney", 0);
            if (need <= 0) throw new Server.ApiError(600006, "目标金额有误");
            StringBuilder details = new StringBuilder("<p>" + escape(call.str("content")) + "</p>");
            String[] urls = new String[PHOTOS.length];
            for (int i = 0; i < PHOTOS.length; i++) {
                if (call.str(PHOTOS[i]).isEmpty()) throw new Server.ApiError(600006, "请上传完整照片");
                urls[i] = store.saveUpload(call.str(PHOTOS[i]));
                details.append("<img src=\"").append(urls[i]).append("\" width=\"100%\">");
            }
            JsonObject help = new JsonObject();
            help.addProperty("id", store.nextId("helps"));
            help.addProperty("pstate", 0);
            help.addProperty("userId", num(user, "id"));
            help.addProperty("title", "帮帮" + call.str("name"));
            help.addProperty("describe", call.str("content"));
            help.addProperty("details", details.toString());
            help.addProperty("topImg", urls[1]);
            help.addProperty("coverImg", urls[1]);
            help.addProperty("phone", str(user, "account"));
            help.addProperty("orgName", str(user, "registerOrganization"));
            help.addProperty("needMoney", need);
            help.addProperty("haveMoney", 0);
            help.addProperty("number", 0);
            store.list("helps").add(help);
            return help;
        });
        server.page("html", (call, type) -> {
            String name = call.path.substring("html/".length());
            StringBuilder body = new StringBuilder();
            if (name.equals("donation")) {
                body.append("<h3>爱心捐赠</h3><p>以下项目正在募捐：</p>");
                for (JsonElement e : helps(store, h -> num(h, "haveMoney") < num(h, "needMoney"))) {
                    JsonObject h = e.getAsJsonObject();
                    body.append("<p>").append(escape(str(h, "title"))).append("：已筹 ").append(num(h, "haveMoney"))
                            .append(" / 目标 ").append(num(h, "needMoney")).append(" 元</p>");
                }
            } else if (name.equals("donationAgreement")) {
                body.append("<h3>募捐者协议</h3>");
                for (JsonElement e : store.list("donationAgreement")) body.append("<p>").append(escape(e.getAsString())).append("</p>");
            } else if (name.equals("helpPriDetail")) {
                JsonObject h = store.byId("helps", call.num("id", 0));
                if (h == null) return null;
                body.append("<h3>").append(escape(str(h, "title"))).append("</h3><img src=\"").append(str(h, "topImg"))
                        .append("\" width=\"100%\"><p>目标 ").append(num(h, "needMoney")).append(" 元，已筹 ").append(num(h, "haveMoney"))
                        .append(" 元，").append(num(h, "number")).append(" 人次捐助</p>").append(str(h, "details"));
            } else {
                return null;
            }
            return Server.html(body);
        });
    }

    private static List<JsonElement> helps(Store store, Predicate<JsonObject> filter) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : store.list("helps")) if (filter.test(e.getAsJsonObject())) found.add(e);
        return found;
    }

    /** The project of that id and kind (personal or public), or 600006. */
    private static JsonObject detail(Store store, int id, boolean personal) {
        JsonObject help = store.byId("helps", id);
        if (help == null || (pstate(help) == 0) != personal) throw new Server.ApiError(600006, "该救助项目不存在");
        return help;
    }

    private static int pstate(JsonObject help) {
        return num(help, "pstate");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
