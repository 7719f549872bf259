/*
 * Stand-in backend (see Server): news. getNews pages the "news" section of the data file, newest
 * first.
 */
package stubs.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

class NewsApi {
    static void register(Server server) {
        Store store = server.store;
        server.endpoint("getNews", call -> {
            List<JsonElement> news = new ArrayList<>();
            store.list("news").forEach(news::add);
            news.sort((a, b) -> time(b).compareTo(time(a)));
            return Server.list(Server.page(news, call.num("page", 1), call.num("pagenum", 20)));
        });
    }

    /** "yyyy-MM-dd HH:mm" sorts as text. */
    private static String time(JsonElement item) {
        return item.getAsJsonObject().get("time").getAsString();
    }
}
