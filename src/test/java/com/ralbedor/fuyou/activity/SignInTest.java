/*
 * Drives sign-in end to end against the stub server that AppTestBase exposes as server. It covers
 * the splash screen with good stored credentials, with wrong ones and with an unparsable reply,
 * then the login form with good, bad and empty input, and finally the main screen's sliding menu.
 * Every test reads or sets state on the shared app object (username, password, token, user info).
 * Each asynchronous step is awaited before its assertions.
 */
package com.ralbedor.fuyou.activity;

import android.widget.EditText;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {

    @Test
    public void splashWithStoredUserLandsOnMain() throws Exception {
        // Credentials go in before the splash is built, so they are in place when its setup runs.
        app.setUsername("13800000001");
        app.setPassword("123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForStarted(MainActivity.class);
        // Handing over to the main screen is expected to finish the splash.
        assertTrue(splash.isFinishing());
        assertFalse(app.getToken().isEmpty());
        // The real name is filled from the stub's sign-in reply for this phone number.
        assertEquals("李华", app.getUserInfoBean().U_REALNAME);
    }

    @Test
    public void splashWithoutGoodStoredUserLandsOnLogin() throws Exception {
        // With nothing stored, the splash must go straight to login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);

        app.setUsername("lihua");
        app.setPassword("wrong");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);
        // A rejected password leaves the token as the empty string, not null.
        assertEquals("", app.getToken());

        // a reply that is not the service's JSON
        app.setPassword("123456");
        // Replaces the Common/LogOn handler with a reply that is not JSON; the splash must still
        // fall back to login rather than fail.
        server.api("Common/LogOn", req -> "<html>502 Bad Gateway</html>");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);
    }

    @Test
    public void loginWithGoodAndBadPasswords() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editName)).setText("lihua");
        ((EditText) login.findViewById(R.id.editPassword)).setText("654321");
        login.findViewById(R.id.loginButton).performClick();
        // A wrong password produces the error toast and leaves the form open.
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.editPassword)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitForStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("lihua", app.getUsername());
        // Neither password, good or bad, may appear in the log output.
        assertNotLogged("654321");
        assertNotLogged("123456");
    }

    @Test
    public void loginWithEmptyFieldSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editName)).setText("");
        login.findViewById(R.id.loginButton).performClick();
        // An empty name is rejected on the device, with its own toast, before any request.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.editName)).setText("lihua");
        ((EditText) login.findViewById(R.id.editPassword)).setText("");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        // The button stays enabled and no activity was started, so nothing went out.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainMenuToggles() throws Exception {
        signIn("lihua");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.getSlidingMenu().isMenuShowing());
        main.toggleMenu();
        // Opening the menu is not immediate, so the test polls until the menu frame is on screen
        // before checking isMenuShowing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.menu_frame).isShown();
            }
        });
        assertTrue(main.getSlidingMenu().isMenuShowing());
        main.toggleMenu();
        // Closing is checked at once, without waiting.
        assertFalse(main.getSlidingMenu().isMenuShowing());
    }
}
