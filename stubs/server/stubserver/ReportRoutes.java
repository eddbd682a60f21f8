/*
 * Part of the replacement backend: the exam reports filed under a pregnancy record. Table
 * "reports" (entered by hospital staff, so seeded) holds one row per record and type code:
 * OUT_ID, typecode (TypeCodeData's codes 1-11) and groups, one group per visit, each a list of
 * Key/Value/Type rows (Type "Boolean" rows carry "True"/"False"; dates are yyyy/MM/dd).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ReportRoutes {
    private final Store store;

    ReportRoutes(FuyouServer server) {
        store = server.store;
        server.api("Hygiene/ReadReportWHFY_list", this::readReports);
    }

    /** The record's visits of that type code (an empty list when there are none). */
    private Object readReports(Req req) {
        if (store.find("records", "OUT_ID", req.param("out_id")) == null) {
            return Json.error(4, "未找到建档记录");
        }
        for (JsonObject row : store.findAll("reports", "OUT_ID", req.param("out_id"))) {
            if (req.param("typecode").equals(Json.str(row, "typecode"))) {
                synchronized (store) {
                    return Json.ok(row.getAsJsonArray("groups"));
                }
            }
        }
        return Json.ok(new JsonArray());
    }
}
