/*
 * Part of the replacement backend: the pregnancy record. Table "records" holds one row per user
 * (by U_GUID): OUT_ID (the record's id, which reports are filed under), BEEP_SID (the code the
 * user shows at the hospital, also the record's temporary code), isChecked (set by staff),
 * LastMensesDate (yyyy-MM-dd), isBirthed, pcCQJCgwpf, IsRegUnitid, Referral, and what the user
 * entered: BaseInfo and PreFirst, stored as the app sends them. A record created through the app
 * starts unchecked.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class RecordRoutes {
    /** The fields of a record that SearchPregnancyRecord answers with. */
    private static final String[] SEARCH_FIELDS = {"OUT_ID", "BEEP_SID", "isChecked", "LastMensesDate", "isBirthed",
            "pcCQJCgwpf", "IsRegUnitid", "Referral"};
    /** BaseInfo as GetPregnantPre shows it: label, then the fields joined into its value. */
    private static final String[][] BASE_INFO_ROWS = {
            {"身份证号", "pIDCard"}, {"姓名", "pName"}, {"出生日期", "pBirthDay"}, {"职业", "pOccupation"},
            {"文化程度", "pEducation"}, {"户籍地址", "hkp", "hkc", "bSanjak"}, {"户籍街道地址", "oSanjak"},
            {"现居住地", "czp", "czc", "pSanjak"}, {"街道(乡、镇)", "pStreet"}, {"居委会(村)", "pCommunity"},
            {"详细地址", "pAddress"}, {"联系电话", "pHomeTel"}, {"婚姻状况", "Marriage"}, {"丈夫姓名", "HusbName"},
            {"丈夫出生日期", "HusbBirthDate"}, {"丈夫文化程度", "HusbEducation"}, {"丈夫职业", "HusbOccupation"},
            {"丈夫联系电话", "HusbTel"}};
    private static final String[][] PRE_FIRST_ROWS = {
            {"心脏病", "pPastHeart"}, {"贫血", "pPastAnemia"}, {"高血压", "pPastHyper"}, {"精神病", "pPastMental"},
            {"肾炎", "pPastNephritis"}, {"肝炎", "pPastHepatitis"}, {"结核", "pPastTB"}, {"糖尿病", "pPastDiabetes"},
            {"血液病", "pPastBlood"}, {"过敏史", "pPastSenstive"}, {"其他既往史", "pPastOther"},
            {"家族遗传病", "pFHGCAilment"}, {"身高", "pHeight"}, {"体重", "pAvoirdupois"}, {"月经周期", "MenstrualCycle"},
            {"末次分娩日期", "LastBirthDate"}, {"恶心", "Nausea"}, {"头痛", "Headache"}, {"头晕", "Giddiness"},
            {"水肿", "Edema"}, {"孕周", "PreWeek"}};
    /** PreFirst fields sent as "1"/"0" (checkboxes). */
    private static final String CHECK_FIELDS = ",pPastHeart,pPastAnemia,pPastHyper,pPastMental,pPastNephritis,"
            + "pPastHepatitis,pPastTB,pPastDiabetes,pPastBlood,pPastSenstive,pFHGCAilment,Nausea,Headache,Giddiness,Edema,";

    private final Store store;

    RecordRoutes(FuyouServer server) {
        store = server.store;
        server.api("Hygiene/SearchPregnancyRecord", this::searchPregnancyRecord);
        server.api("Hygiene/GetTemBasicCode", this::getTemBasicCode);
        server.api("Hygiene/PerEnteringMessage", this::perEnteringMessage);
        server.api("Hygiene/GetPerEnteringMessage", this::getPerEnteringMessage);
        server.api("Hygiene/GetPregnantPre", this::getPregnantPre);
    }

    /** The record of the token's user, else of the user with that real name; or null. */
    private JsonObject recordOf(Req req) {
        JsonObject user = req.user != null ? req.user : store.find("users", "U_REALNAME", req.param("rname"));
        return user == null ? null : store.find("records", "U_GUID", Json.str(user, "U_GUID"));
    }

    private Object searchPregnancyRecord(Req req) {
        JsonObject record = recordOf(req);
        if (record == null) {
            return Json.error(1, "您还未建档，快去建档吧");
        }
        JsonObject data = new JsonObject();
        synchronized (store) {
            for (String field : SEARCH_FIELDS) {
                data.add(field, record.get(field));
            }
        }
        return Json.ok(data);
    }

    private Object getTemBasicCode(Req req) {
        JsonObject record = recordOf(req);
        return record == null ? Json.error(1, "您还未建档，快去建档吧") : Json.ok(Json.str(record, "BEEP_SID"));
    }

    /** Stores BaseInfo and/or PreFirst for the token's user; answers the code to show. */
    private Object perEnteringMessage(Req req) {
        if (req.user == null) {
            return Json.error(2, "请先登录");
        }
        JsonObject body = req.json();
        JsonElement baseInfo = body.get("BaseInfo");
        JsonElement preFirst = body.get("PreFirst");
        if ((baseInfo == null || !baseInfo.isJsonObject()) && (preFirst == null || !preFirst.isJsonObject())) {
            return Json.error(3, "没有要提交的信息");
        }
        String userGuid = Json.str(req.user, "U_GUID");
        synchronized (store) {
            JsonObject record = store.find("records", "U_GUID", userGuid);
            if (record == null) {
                int number = store.table("records").size() + 1;
                record = new JsonObject();
                record.addProperty("U_GUID", userGuid);
                record.addProperty("OUT_ID", String.format("OUT%08d", number));
                record.addProperty("BEEP_SID", String.format("BEEP%08d", number));
                record.addProperty("isChecked", false);
                record.addProperty("LastMensesDate", "");
                record.addProperty("isBirthed", false);
                record.addProperty("pcCQJCgwpf", "");
                record.addProperty("IsRegUnitid", "");
                record.addProperty("Referral", "");
                store.table("records").add(record);
            }
            String beepSid = Json.str(record, "BEEP_SID");
            if (baseInfo != null && baseInfo.isJsonObject()) {
                JsonObject entry = baseInfo.getAsJsonObject();
                entry.addProperty("U_GUID", userGuid);
                entry.addProperty("BEEP_SID", beepSid);
                record.add("BaseInfo", entry);
            }
            if (preFirst != null && preFirst.isJsonObject()) {
                JsonObject entry = preFirst.getAsJsonObject();
                entry.addProperty("BEEP_SID", beepSid);
                record.add("PreFirst", entry);
            }
            return Json.ok(beepSid);
        }
    }

    /** What the token's user entered so far; isOK with ErrorCode 1 when nothing was entered. */
    private Object getPerEnteringMessage(Req req) {
        JsonObject record = req.user == null ? null : store.find("records", "U_GUID", Json.str(req.user, "U_GUID"));
        if (record == null || !record.has("BaseInfo") && !record.has("PreFirst")) {
            JsonObject response = Json.ok("");
            response.addProperty("ErrorCode", 1);
            response.addProperty("ErrorMsg", "尚未录入建档信息");
            return response;
        }
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.add("BaseInfo", record.get("BaseInfo"));
            data.add("PreFirst", record.get("PreFirst"));
        }
        return Json.ok(data);
    }

    /** The record's entries as Key/Value/Type lists: [BaseInfo rows, PreFirst rows]. */
    private Object getPregnantPre(Req req) {
        JsonObject record = store.find("records", "OUT_ID", req.param("out_id"));
        if (record == null) {
            return Json.error(4, "未找到建档记录");
        }
        JsonArray groups = new JsonArray();
        synchronized (store) {
            groups.add(rows(record.getAsJsonObject("BaseInfo"), BASE_INFO_ROWS));
            groups.add(rows(record.getAsJsonObject("PreFirst"), PRE_FIRST_ROWS));
        }
        return Json.ok(groups);
    }

    private static JsonArray rows(JsonObject entry, String[][] layout) {
        JsonArray rows = new JsonArray();
        if (entry == null) {
            return rows;
        }
        for (String[] row : layout) {
            StringBuilder value = new StringBuilder();
            for (int i = 1; i < row.length; i++) {
                value.append(Json.str(entry, row[i]));
            }
            boolean check = CHECK_FIELDS.contains("," + row[1] + ",");
            JsonObject item = new JsonObject();
            item.addProperty("Key", row[0]);
            item.addProperty("Value", check ? ("1".equals(value.toString()) ? "True" : "False") : date(value.toString(), row[0]));
            item.addProperty("Type", check ? "Boolean" : "String");
            rows.add(item);
        }
        return rows;
    }

    /** Dates (labels ending in 日期) go out as yyyy/MM/dd, as the record views read them. */
    private static String date(String value, String label) {
        if (!label.endsWith("日期") || value.isEmpty()) {
            return value;
        }
        try {
            return new SimpleDateFormat("yyyy/MM/dd").format(new SimpleDateFormat("yyyy-M-d").parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
