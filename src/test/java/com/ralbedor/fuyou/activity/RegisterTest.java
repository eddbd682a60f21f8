/*
 * Tests registration, field checks and password reset against the per-test server. SMS codes are
 * read back from the SMSSDK log. openForm reaches the register screen from login and fills every
 * field with valid values, and each check then breaks one field and waits for its toast. The tests
 * also assert that typed passwords never reach the log.
 */
package com.ralbedor.fuyou.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestBase {

    /**
     * Set by openForm; fill and typeSmsCode act on it.
     */
    private RegisterActivity mRegister;

    private void fill(int id, String text) {
        ((EditText) mRegister.findViewById(id)).setText(text);
    }

    /** Asks the SMS code for the form's mobile and types the one the service logged. */
    private void typeSmsCode(String mobile) throws Exception {
        // The success toast is waited for before the log is read, so the code's log line is in
        // place when smsCode looks for it.
        mRegister.findViewById(R.id.getVerCode).performClick();
        waitForToast("获取验证码成功");
        fill(R.id.editVerifyCode, smsCode(mobile));
    }

    /**
     * Takes the text after the last space of the latest log line that mentions the mobile; with no
     * such line the result is empty. Matching uses contains, so the ten-digit 1390000000 also
     * matches lines for 13900000003, and only the latest line counts.
     */
    static String smsCode(String mobile) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String last = "";
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.contains(mobile)) {
                last = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return last;
    }

    private LoginActivity openForm(String userName, String idNumber, String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reached from login so a later check can show login finishing.
        login.findViewById(R.id.registerButton).performClick();
        mRegister = open(RegisterActivity.class);
        fill(R.id.editUserName, userName);
        fill(R.id.editPassword, "abc123");
        fill(R.id.editRealName, "赵敏");
        fill(R.id.editIDNumber, idNumber);
        fill(R.id.editMobile, mobile);
        ((CheckBox) mRegister.findViewById(R.id.service_law_checkbox)).setChecked(true);
        return login;
    }

    @Test
    public void registerThenGoToMain() throws Exception {
        // a register screen opened and closed before no longer hears the SMS service
        Robolectric.buildActivity(RegisterActivity.class).setup().destroy();
        // All fields valid: the ID number, the eleven-digit mobile and the ticked agreement.
        LoginActivity login = openForm("zhaomin", "11010519900307005X", "13900000003");
        typeSmsCode("13900000003");
        mRegister.findViewById(R.id.registerButton).performClick();

        // The stored user shows the server accepted the registration.
        RegisterSuccessActivity success = open(RegisterSuccessActivity.class);
        assertNotNull(server.store.find("users", "U_CODE", "zhaomin"));
        success.findViewById(R.id.goto_main).performClick();
        waitForStarted(MainActivity.class);
        // Going to main stores the new user's info and finishes login on the way.
        assertEquals("赵敏", app.getUserInfoBean().U_REALNAME);
        assertTrue(login.isFinishing());
        // The screen destroyed at the start had an empty form; the lack of an empty-username toast
        // shows it did not act during this run.
        assertFalse(ShadowToast.showedToast("请输入用户名"));
        assertNotLogged("abc123");
    }

    private void submitExpecting(String message) throws Exception {
        mRegister.findViewById(R.id.registerButton).performClick();
        waitForToast(message);
    }

    @Test
    public void eachBadEntryEndsInItsMessage() throws Exception {
        openForm("zhaomin", "11010519900307005X", "13900000003");
        typeSmsCode("13900000003");
        // Picks a code certain to differ from the real one.
        fill(R.id.editVerifyCode, "0000".equals(smsCode("13900000003")) ? "1111" : "0000");
        submitExpecting("验证码错误");

        // A new code is fetched and typed, so this step fails only on the ID number.
        typeSmsCode("13900000003");
        // One character differs from the valid number used above.
        fill(R.id.editIDNumber, "110105199003070051");
        submitExpecting("请确保身份证号码正确");

        fill(R.id.editIDNumber, "11010519900307005X");
        // Ten digits, one short of the eleven in the valid mobile.
        fill(R.id.editMobile, "1390000000");
        typeSmsCode("1390000000");
        submitExpecting("请确保手机号码格式正确");

        fill(R.id.editMobile, "13900000003");
        typeSmsCode("13900000003");
        ((CheckBox) mRegister.findViewById(R.id.service_law_checkbox)).setChecked(false);
        submitExpecting("请勾选同意服务协议");

        ((CheckBox) mRegister.findViewById(R.id.service_law_checkbox)).setChecked(true);
        // A seeded user's name, so the server answers that it already exists.
        fill(R.id.editUserName, "lihua");
        submitExpecting("用户名已存在");
        // No user holds the new mobile, so none of the failed submissions created an account.
        assertNull(server.store.find("users", "U_CELLPHONE", "13900000003"));
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPasswordButton).performClick();
        ForgotPWDActivity forgot = open(ForgotPWDActivity.class);
        ((EditText) forgot.findViewById(R.id.editMobile)).setText("13800000002");
        forgot.findViewById(R.id.getVerCode).performClick();
        waitForToast("获取验证码成功");
        ((EditText) forgot.findViewById(R.id.editVerifyCode)).setText(smsCode("13800000002"));
        forgot.findViewById(R.id.nextButton).performClick();

        // On the reset screen the editMobile and editVerifyCode ids belong to the new password and
        // its repeat.
        ResetPWDActivity reset = open(ResetPWDActivity.class);
        ((EditText) reset.findViewById(R.id.editMobile)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.editVerifyCode)).setText("newpass2");
        reset.findViewById(R.id.registerButton).performClick();
        // Different entries are refused before anything reaches the server.
        waitForToast("两次输入密码不一致");

        ((EditText) reset.findViewById(R.id.editVerifyCode)).setText("newpass1");
        reset.findViewById(R.id.registerButton).performClick();
        // A successful reset returns to a new login screen.
        login = open(LoginActivity.class);

        ((EditText) login.findViewById(R.id.editName)).setText("wangfang");
        ((EditText) login.findViewById(R.id.editPassword)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        // The old password now fails, showing the reset took effect on the server.
        waitForToast("用户名或密码错误");
        ((EditText) login.findViewById(R.id.editPassword)).setText("newpass1");
        login.findViewById(R.id.loginButton).performClick();
        waitForStarted(MainActivity.class);
        // The new password, typed three times, appears in no log line.
        assertNotLogged("newpass1");
    }
}
