/*
 * Stand-in backend (see Server): the main window. The current version per client, the enterprise
 * ticker, the platform numbers (volunteers; money of the help projects) with the banners, the city
 * nearest to a position, the team and volunteer counts, the volunteer's card photo, and the pages
 * of a user's details and shop and of the agreements (section protocols).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


class HomeApi {
    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getVersion", call -> {
            JsonObject version = store.find("versions", "client", call.str("client"));
            if (version == null) throw new Server.ApiError(600006, "没有该客户端的版本");
            return version;
        });
        server.endpoint("getEnterpriseList", call -> store.list("enterprises"));
        server.endpoint("getVolunteerData", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("userNum", volunteers(store));
            // the money of the help projects: still raising, or raised in full and in use
            int raising = 0, inUse = 0;
            for (JsonElement e : store.list("helps")) {
                JsonObject help = e.getAsJsonObject();
                int have = help.get("haveMoney").getAsInt();
                if (have < help.get("needMoney").getAsInt()) raising += have;
                else inUse += have;
            }
            reply.addProperty("resMoney", raising);
            reply.addProperty("useMoney", inUse);
            reply.add("bannerList", store.list("banners"));
            return reply;
        });
        server.endpoint("getHuoCitys", call -> {
            double lat, lng;
            try {
                lat = Double.parseDouble(call.str("lat"));
                lng = Double.parseDouble(call.str("lng"));
            } catch (NumberFormatException e) {
                throw new Server.ApiError(600006, "位置错误");
            }
            String nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : store.list("cities")) {
                JsonObject city = e.getAsJsonObject();
                double dLat = city.get("lat").getAsDouble() - lat;
                double dLng = (city.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = city.get("name").getAsString();
                }
            }
            return nearest;
        });
        server.endpoint("getVolunteerOrgData", call -> {
            int orgs = 0;
            for (JsonElement e : store.list("orgs")) {
                if (e.getAsJsonObject().get("state").getAsInt() == 1) orgs++;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("organizationNumber", orgs);
            reply.addProperty("volunteerNumber", volunteers(store));
            return reply;
        });
        server.endpoint("edtCardPic", call -> {
            JsonObject user = call.user();
            if (user.get("volunteerId").getAsInt() <= 0) throw new Server.ApiError(600001, "您还不是志愿者");
            if (call.str("avatar").isEmpty()) throw new Server.ApiError(600006, "请上传照片");
            user.addProperty("img", store.saveUpload(call.str("avatar")));
            return UserApi.view(user);
        });
        server.page("html/personInfo", (call, type) -> {
            JsonObject user = store.byId("users", call.num("userId", 0));
            if (user == null) return null;
            String[][] rows = {{"姓名", "name"}, {"身份证号", "card"}, {"注册机构", "registerOrganization"},
                    {"发卡日期", "time"}, {"卡号", "num"}, {"账号", "account"}, {"时间银行", "bank"}};
            StringBuilder html = new StringBuilder("<h3>个人信息</h3>");
            if (!user.get("img").getAsString().equals("{base}")) html.append("<img width=\"140\" src=\"").append(user.get("img").getAsString()).append("\">");
            for (String[] row : rows) html.append("<p>").append(row[0]).append("：").append(user.get(row[1]).getAsString()).append("</p>");
            return Server.html(html);
        });
        server.page("html/shop", (call, type) -> {
            JsonObject user = store.byId("users", call.num("userId", 0));
            if (user == null) return null;
            StringBuilder html = new StringBuilder("<h3>公益商城</h3><p>")
                    .append(user.get("account").getAsString()).append(" 的时间银行：").append(user.get("bank").getAsString()).append("</p>");
            for (JsonElement e : store.list("shopGoods")) {
                JsonObject goods = e.getAsJsonObject();
                html.append("<p>").append(goods.get("name").getAsString()).append("　").append(goods.get("price").getAsString()).append(" 时间币</p>");
            }
            return Server.html(html);
        });
        server.page("index/index/protocol", (call, type) -> {
            JsonObject protocol = store.byId("protocols", call.num("id", 0));
            if (protocol == null) return null;
            StringBuilder html = new StringBuilder("<h3>").append(protocol.get("title").getAsString()).append("</h3>");
            for (JsonElement e : protocol.getAsJsonArray("content")) html.append("<p>").append(e.getAsString()).append("</p>");
            return Server.html(html);
        });
    }

    private static int volunteers(Store store) {
        int n = 0;
        for (JsonElement e : store.list("users")) {
            if (e.getAsJsonObject().get("volunteerId").getAsInt() > 0) n++;
        }
        return n;
    }
}
