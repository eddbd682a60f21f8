/*
 * Part of the replacement backend: JSON helpers and the reply forms the app parses.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** CommonResponse with isOK and the data as a JSON string in RstData (a String goes as is). */
    public static JsonObject ok(Object data) {
        JsonObject response = response(true, 0, "");
        response.addProperty("RstData", data instanceof String ? (String) data : GSON.toJson(data));
        return response;
    }

    public static JsonObject error(int code, String message) {
        JsonObject response = response(false, code, message);
        response.add("RstData", null);
        return response;
    }

    private static JsonObject response(boolean ok, int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("isOK", ok);
        response.addProperty("ErrorCode", code);
        response.addProperty("ErrorMsg", message);
        return response;
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
