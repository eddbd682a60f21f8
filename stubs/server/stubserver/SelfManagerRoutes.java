/*
 * Part of the replacement backend: the self-management measurements and the pregnancy diary
 * under the second base (fuyou/mobile/...). Replies are the bare forms the app reads: a JSON
 * array of entries, or {"message_info": "success" | a failure text}.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class SelfManagerRoutes {
    static final String[] DAILY_FIELDS = {"height", "weight", "abdominal_circumference", "uterus_height",
            "fetal_movement", "fetal_heart", "systolic_pressure", "diastolic_pressure", "blood_sugar"};

    private final Store store;

    SelfManagerRoutes(FuyouServer server) {
        store = server.store;
        server.mobile("get_customer_daily_index", req -> page("daily_index", req));
        server.mobile("addDailyIndexData", this::addDailyIndex);
        server.mobile("delete_customer_daily_index", req -> delete("daily_index", req));
        server.mobile("get_customer_pregnant_time", req -> page("pregnant_time", req));
        server.mobile("addPregnantTimeData", this::addPregnantTime);
        server.mobile("delete_customer_pregnant_time", req -> delete("pregnant_time", req));
    }

    /** That user's entries, newest first, page (from 1) of rows. */
    private Object page(String table, Req req) {
        List<JsonObject> rows;
        synchronized (store) {
            rows = new ArrayList<>(store.findAll(table, "user_id", req.param("user_id")));
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("created").getAsLong()).reversed());
        int size = req.intParam("rows", 10);
        int from = (req.intParam("page", 1) - 1) * size;
        return from < 0 || from >= rows.size() ? Collections.emptyList()
                : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private JsonObject newEntry(Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("id", UUID.randomUUID().toString());
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("user_name", req.param("user_name"));
        row.addProperty("created", System.currentTimeMillis());
        return row;
    }

    private Object addDailyIndex(Req req) {
        if (req.param("user_id").isEmpty()) {
            return message("缺少用户");
        }
        JsonObject row = newEntry(req);
        for (String field : DAILY_FIELDS) {
            row.addProperty(field, req.param(field));
        }
        synchronized (store) {
            store.table("daily_index").add(row);
        }
        return message("success");
    }

    private Object addPregnantTime(Req req) {
        if (req.param("user_id").isEmpty()) {
            return message("缺少用户");
        }
        JsonObject row = newEntry(req);
        row.addProperty("title", req.param("title"));
        row.addProperty("content", req.param("content"));
        String path = "";
        byte[] picture = req.files.get("attachment");
        if (picture != null) {
            path = "fuyou/Upload/" + store.keepFile(req.fileNames.get("attachment"), picture);
        }
        row.addProperty("img_name", path);
        synchronized (store) {
            store.table("pregnant_time").add(row);
        }
        JsonObject reply = message("success");
        reply.addProperty("img_path", path);
        return reply;
    }

    private Object delete(String table, Req req) {
        synchronized (store) {
            JsonObject row = store.find(table, "id", req.param("id"));
            if (row == null) {
                return message("记录不存在");
            }
            store.table(table).remove(row);
        }
        return message("success");
    }

    private static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message_info", text);
        return reply;
    }
}
