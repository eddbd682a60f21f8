/*
 * Part of the replacement backend: what the server holds, in memory. Each table is a list of JSON
 * objects, first filled from the seed file seed/<table>.json when there is one (data that only
 * staff or devices would enter), then kept as the app sends more. Uploaded files are kept too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json");
            if (in != null) {
                for (JsonElement row : Json.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonArray.class)) {
                    table.add(row.getAsJsonObject());
                }
            }
            tables.put(name, table);
        }
        return table;
    }

    /** The first row whose key has that value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (!value.isEmpty() && value.equals(Json.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(Json.str(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new token for the user with that U_GUID. */
    public synchronized String signIn(String userGuid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userGuid);
        return token;
    }

    public synchronized JsonObject userOfToken(String token) {
        String guid = token == null ? null : tokens.get(token);
        return guid == null ? null : find("users", "U_GUID", guid);
    }

    /** Keeps an uploaded file and returns the name it is served under. */
    public synchronized String keepFile(String fileName, byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        files.put(name, data);
        return name;
    }
}
