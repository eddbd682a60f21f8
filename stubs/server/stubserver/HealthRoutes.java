/*
 * Part of the replacement backend: health news (topics, sub-topics, paged articles) and the
 * signed-in user's hospital lab reports, all from the seed tables.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HealthRoutes {
    private final Store store;

    HealthRoutes(FuyouServer server) {
        store = server.store;
        server.api("Common/GetEnableTopicMains", this::topics);
        server.api("Common/GetAllTopicSubByTM_CODE", this::subTopics);
        server.api("Common/GetSubstances", this::articles);
        server.api("Hygiene/LoadHospReport", this::reports);
        server.api("Hygiene/LoadHospReportDetail", this::reportDetail);
    }

    private Object topics(Req req) {
        return Json.ok(store.findAll("health_topics", "TM_STATUS", "1"));
    }

    private Object subTopics(Req req) {
        return Json.ok(store.findAll("health_sub_topics", "TM_CODE", req.param("tm_code")));
    }

    /** One page (cur_page from 1) of the sub-topic's articles. */
    private Object articles(Req req) {
        List<JsonObject> all = store.findAll("health_articles", "TS_CODE", req.param("ts_code"));
        int size = req.intParam("page_size", 10);
        int from = Math.max(0, (req.intParam("cur_page", 1) - 1) * size);
        return Json.ok(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The user's reports dated within StartTime..EndTime (yyyy-MM-dd), without their items. */
    private Object reports(Req req) {
        if (req.user == null) {
            return Json.error(401, "请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : store.findAll("hosp_reports", "U_GUID", Json.str(req.user, "U_GUID"))) {
            String date = Json.str(report, "REPORT_DATE");
            if (date.compareTo(req.param("StartTime")) >= 0 && (req.param("EndTime").isEmpty() || date.compareTo(req.param("EndTime")) <= 0)) {
                JsonObject row = report.deepCopy();
                row.remove("items");
                found.add(row);
            }
        }
        return Json.ok(found);
    }

    /** The items of the user's report that the keys name. */
    private Object reportDetail(Req req) {
        if (req.user == null) {
            return Json.error(401, "请先登录");
        }
        String[] keys = {"reportdb", "reporttype", "SearchKey1", "SearchKey2", "SearchKey3", "SearchKey4"};
        reports:
        for (JsonObject report : store.findAll("hosp_reports", "U_GUID", Json.str(req.user, "U_GUID"))) {
            for (String key : keys) {
                if (!req.param(key).equals(Json.str(report, key))) {
                    continue reports;
                }
            }
            return Json.ok(report.get("items"));
        }
        return Json.error(1, "未找到该报告");
    }
}
