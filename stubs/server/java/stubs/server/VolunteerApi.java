/*
 * Stand-in backend (see Server): volunteers and skill training. Joining as a volunteer, the
 * skill-training types and the videos of a type (with a page for each video shown on the web),
 * and the cities that have service teams.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers the volunteer endpoints. Joining needs a user with no volunteerId and an unused card
 * number. It stores the avatar upload and adds the volunteer with the next id, then copies the
 * name, card, avatar and a numbered badge onto the user. Videos are filtered by typeId before
 * paging.
 */
class VolunteerApi {
    static void register(Server server) {
        Store store = server.store;
        server.endpoint("joinVolunteers", call -> {
            JsonObject user = call.user();
            if (user.get("volunteerId").getAsInt() > 0) throw new Server.ApiError(600002, "您已加入过志愿者，不用重复加入");
            if (store.find("volunteers", "card", call.str("card")) != null) throw new Server.ApiError(600007, "身份证已存在");
            JsonObject volunteer = new JsonObject();
            int id = store.nextId("volunteers");
            volunteer.addProperty("id", id);
            volunteer.addProperty("userId", user.get("id").getAsInt());
            for (String key : new String[]{"name", "card", "city", "type", "addressNo", "typeNo"}) {
                volunteer.addProperty(key, call.str(key));
            }
            volunteer.addProperty("avatar", store.saveUpload(call.str("avatar")));
            store.list("volunteers").add(volunteer);
            user.addProperty("volunteerId", id);
            user.addProperty("name", call.str("name"));
            user.addProperty("card", call.str("card"));
            user.add("head", volunteer.get("avatar"));
            user.addProperty("num", String.format("NO.%04d", id));
            user.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return UserApi.view(user);
        });
        // a bare array, paged with page/pagenum
        server.endpoint("getAllSkills", call -> Server.page(store.list("skillTypes"), call.num("page", 1), call.num("pagenum", 20)));
        server.endpoint("getAllSkillVideo", call -> {
            JsonArray ofType = new JsonArray();
            for (JsonElement e : store.list("skillVideos")) {
                if (e.getAsJsonObject().get("typeId").getAsInt() == call.num("typeId", 0)) ofType.add(e);
            }
            JsonObject reply = Server.list(Server.page(ofType, call.num("iDisplayStart", 1), call.num("iDisplayLength", 20)));
            reply.addProperty("total", ofType.size());
            return reply;
        });
        server.endpoint("getOrgCitys", call -> {
            JsonArray cities = new JsonArray();
            for (JsonElement org : store.list("orgs")) {
                JsonPrimitive city = org.getAsJsonObject().getAsJsonPrimitive("city");
                if (!cities.contains(city)) cities.add(city);
            }
            return cities;
        });
        // skillVideo/<id>: the page of a video shown on the web (source other than 1)
        server.page("skillVideo", (call, type) -> {
            JsonObject video = store.byId("skillVideos", idOf(call.path));
            if (video == null) return null;
            String name = video.get("name").getAsString();
            return Server.html("<h3>" + name + "</h3><video controls width=\"100%\" poster=\"" + video.get("detail").getAsString()
                    + "\" src=\"" + video.get("file").getAsString() + "\"></video>");
        });
    }

    private static int idOf(String path) {
        try {
            return Integer.parseInt(path.substring(path.indexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
