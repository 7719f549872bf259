/*
 * Stand-in backend (see Server): news. getNews pages the "news" section of the data file, newest
 * first.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NewsApi {
    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getNews", call -> {
            List<JsonElement> news = new ArrayList<>();
            store.list("news").forEach(news::add);
            news.sort((a, b) -> time(b).compareTo(time(a)));
            int size = Math.max(1, call.num("pagenum", 20));
            int from = (Math.max(1, call.num("page", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, news.size()); i++) page.add(news.get(i));
            JsonObject reply = new JsonObject();
            reply.add("list", page);
            return reply;
        });
    }

    /** "yyyy-MM-dd HH:mm" sorts as text. */
    private static String time(JsonElement item) {
        return item.getAsJsonObject().get("time").getAsString();
    }
}
