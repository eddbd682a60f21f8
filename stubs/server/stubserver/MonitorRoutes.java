/*
 * Part of the replacement backend: monitoring data. Device readings (seed/readings.json), the
 * data-model results staff enter (seed/datamodel.json), the measuring stations that can be linked
 * by their QR code (seed/stations.json) and the user's pregnancy record list
 * (seed/recordlist.json). Dates go out as the beans show them, "yyyy-MM-dd'T'HH:mm:ss".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MonitorRoutes {
    private final Store store;

    MonitorRoutes(FuyouServer server) {
        store = server.store;
        server.api("Chronic/ReadData", this::readData);
        server.api("Hygiene/GetSigleDataModelRst", this::dataModelResult);
        server.api("Hygiene/PregnancyRecordList", this::pregnancyRecordList);
        server.api("Hygiene/QRCodeLoginIOT", this::qrCodeLogin);
    }

    private static Object notSignedIn() {
        return Json.error(401, "请先登录");
    }

    /** The user's readings of one type within beginT..endT (days), newest first, one page of them. */
    private Object readData(Req req) {
        if (req.user == null) {
            return notSignedIn();
        }
        String guid = Json.str(req.user, "U_GUID");
        String begin = req.param("beginT");
        String end = req.param("endT");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.findAll("readings", "U_GUID", guid)) {
                String day = Json.str(row, "d_datetime");
                day = day.length() >= 10 ? day.substring(0, 10) : day;
                if (Json.str(row, "rtype").equals(req.param("rtype"))
                        && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    rows.add(row);
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Json.str(b, "d_datetime").compareTo(Json.str(a, "d_datetime"));
            }
        });
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int page = Math.max(1, req.intParam("curPage", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
            JsonObject reading = rows.get(i).deepCopy();
            reading.remove("U_GUID");
            reading.remove("rtype");
            reading.addProperty("line", i + 1);
            data.add(reading);
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultcode", "0");
        result.addProperty("resultstr", "执行成功");
        result.addProperty("dcount", String.valueOf(rows.size()));
        result.addProperty("totalPages", String.valueOf((rows.size() + pageSize - 1) / pageSize));
        result.addProperty("RecordType", req.param("rtype"));
        result.add("data", data);
        return Json.ok(result);
    }

    /** The user's records for one model (GongGao, SDJ, GWPF, ZengZhong), oldest first. */
    private Object dataModelResult(Req req) {
        if (req.user == null) {
            return notSignedIn();
        }
        String guid = Json.str(req.user, "U_GUID");
        String type = req.param("Rst_Type");
        synchronized (store) {
            for (JsonObject row : store.findAll("datamodel", "U_Guid", guid)) {
                if (Json.str(row, "Rst_Type").equals(type)) {
                    return Json.ok(row);
                }
            }
        }
        JsonObject empty = new JsonObject();
        empty.addProperty("U_Guid", guid);
        empty.addProperty("Rst_Type", type);
        empty.add("Rst_Records", new JsonArray());
        return Json.ok(empty);
    }

    /** The signed-in user's pregnancy records (the app asks by her real name). */
    private Object pregnancyRecordList(Req req) {
        if (req.user == null) {
            return notSignedIn();
        }
        JsonArray records = new JsonArray();
        for (JsonObject row : store.findAll("recordlist", "U_GUID", Json.str(req.user, "U_GUID"))) {
            if (Json.str(row, "rname").equals(req.param("rname"))) {
                records.add(row);
            }
        }
        return Json.ok(records);
    }

    /** Links the user to the measuring station whose code was scanned. */
    private Object qrCodeLogin(Req req) {
        if (req.user == null) {
            return notSignedIn();
        }
        JsonObject station = store.find("stations", "code", req.param("QRCode"));
        if (station == null) {
            return Json.error(6, "无法识别的一体机二维码");
        }
        JsonObject link = new JsonObject();
        link.addProperty("U_GUID", Json.str(req.user, "U_GUID"));
        link.addProperty("code", Json.str(station, "code"));
        link.addProperty("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        synchronized (store) {
            store.table("station_links").add(link);
        }
        return Json.ok(station);
    }
}
