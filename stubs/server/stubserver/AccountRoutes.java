/*
 * Part of the replacement backend: sign-in, registration and the password reset.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {
    private final Store store;
    /** The one-time reset key of each phone that asked for one. */
    private final Map<String, String> resetKeys = new HashMap<>();

    AccountRoutes(FuyouServer server) {
        store = server.store;
        server.api("Common/LogOn", this::logOn);
        server.api("Common/UserRegister", this::register);
        server.api("Common/TelephoneSSL", this::telephoneSSL);
        server.api("Common/ResetPassword", this::resetPassword);
    }

    /** The user the code names, by user name or mobile. */
    private JsonObject userByCode(String code) {
        JsonObject user = store.find("users", "U_CODE", code);
        return user != null ? user : store.find("users", "U_CELLPHONE", code);
    }

    private Object logOn(Req req) {
        JsonObject body = req.json();
        JsonObject user = userByCode(Json.str(body, "UserCode"));
        if (user == null || !Json.str(user, "password").equals(Json.str(body, "Password"))) {
            return Json.error(1, "用户名或密码错误");
        }
        JsonObject message = new JsonObject();
        message.addProperty("Token", store.signIn(Json.str(user, "U_GUID")));
        message.add("UserInfo", userInfo(user));
        return Json.ok(message);
    }

    /** The user as the app sees it: without the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    private Object register(Req req) {
        JsonObject body = req.json();
        String userName = Json.str(body, "userName");
        String mobile = Json.str(body, "mobilePhone");
        synchronized (store) {
            if (store.find("users", "U_CODE", userName) != null) {
                return Json.error(2, "用户名已存在");
            }
            if (store.find("users", "U_CELLPHONE", mobile) != null) {
                return Json.error(3, "该手机号码已注册");
            }
            String idcard = Json.str(body, "idcard");
            JsonObject user = new JsonObject();
            user.addProperty("U_GUID", UUID.randomUUID().toString());
            user.addProperty("U_CODE", userName);
            user.addProperty("password", Json.str(body, "password"));
            user.addProperty("U_REALNAME", Json.str(body, "realname"));
            user.addProperty("U_CELLPHONE", mobile);
            user.addProperty("U_IDCARD", idcard);
            user.addProperty("U_EMAIL", Json.str(body, "eMail"));
            user.addProperty("U_REGIP", Json.str(body, "registerIP"));
            user.addProperty("U_REGDATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            user.addProperty("U_FACE", "");
            if (idcard.length() == 18) {
                user.addProperty("U_BIRTHDATE", idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14));
                user.addProperty("U_SEX", (idcard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            }
            store.table("users").add(user);
        }
        return Json.ok("注册成功");
    }

    private Object telephoneSSL(Req req) {
        String phone = Json.str(req.json(), "telephone");
        if (store.find("users", "U_CELLPHONE", phone) == null) {
            return Json.error(4, "该手机号码未注册");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        synchronized (resetKeys) {
            resetKeys.put(phone, key);
        }
        return Json.ok(key);
    }

    private Object resetPassword(Req req) {
        JsonObject body = req.json();
        String phone = Json.str(body, "telephone");
        synchronized (resetKeys) {
            String key = resetKeys.get(phone);
            if (key == null || !key.equals(Json.str(body, "key"))) {
                return Json.error(5, "重置密钥无效，请重新验证手机号码");
            }
            resetKeys.remove(phone);
        }
        JsonObject user = store.find("users", "U_CELLPHONE", phone);
        synchronized (store) {
            user.addProperty("password", Json.str(body, "NewPassword"));
        }
        return Json.ok("密码修改成功");
    }
}
