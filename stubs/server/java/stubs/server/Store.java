/*
 * Stand-in backend (see Server): the server's state. It starts from the data file and keeps
 * what the app sends (users, codes, uploads, sign-ups ...) in memory until reset() or the end.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Path file;
    /** The data file's sections, changed by what the app sends. */
    public JsonObject data;
    /** Verification codes handed out, by phone number. */
    public final Map<String, String> codes = new HashMap<>();
    private final List<byte[]> uploads = new ArrayList<>();

    Store(Path file) {
        this.file = file;
        reset();
    }

    /** Back to the data file as it is on disk. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        codes.clear();
        uploads.clear();
    }

    public JsonArray list(String section) {
        return data.getAsJsonArray(section);
    }

    /** The entry of a section with the given id, or null. */
    public JsonObject byId(String section, int id) {
        for (JsonElement e : list(section)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    public int nextId(String section) {
        int max = 0;
        for (JsonElement e : list(section)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    public JsonObject userByToken(String token) {
        return token.isEmpty() ? null : find("users", "token", token);
    }

    public JsonObject userByAccount(String account) {
        return find("users", "account", account);
    }

    public JsonObject find(String section, String key, String value) {
        for (JsonElement e : list(section)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    /** Keeps an uploaded photo (the Base64 text the app sends) and answers its address. */
    public String saveUpload(String base64) {
        uploads.add(Base64.getMimeDecoder().decode(base64));
        return "{base}files/upload/" + uploads.size() + ".jpg";
    }

    /** A file of stubs/server/files, or an upload; type[0] gets its content type. */
    byte[] file(String name, String[] type) throws IOException {
        if (name.startsWith("upload/")) {
            int n = Integer.parseInt(name.replaceAll("\\D", ""));
            type[0] = "image/jpeg";
            return n >= 1 && n <= uploads.size() ? uploads.get(n - 1) : null;
        }
        Path path = Server.HOME.resolve("files").resolve(name).normalize();
        if (!path.startsWith(Server.HOME.resolve("files")) || !Files.isRegularFile(path)) return null;
        String probed = Files.probeContentType(path);
        type[0] = probed != null ? probed : "application/octet-stream";
        return Files.readAllBytes(path);
    }
}
