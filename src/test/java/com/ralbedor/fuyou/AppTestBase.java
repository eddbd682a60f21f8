package com.ralbedor.fuyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.HttpRequestTask;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.FuyouServer;
import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own replacement server (stubs/server) on this machine, and the app's
 * address setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected FuyouServer server;
    protected MyApplication app;

    @Before
    public void startServer() throws Exception {
        server = new FuyouServer(0);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPreference(Constant.LOCAL.BASE_URL, server.baseUrl());
        app.setPreference(Constant.LOCAL.BASE_URL2, server.baseUrl2());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock going on as time does, until the condition holds (replies
     * come from background threads).
     */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("timed out waiting");
    }

    /** Waits until every request on the way has its reply, then runs the callbacks it posted. */
    protected void waitForReplies() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ThreadPoolExecutor) HttpRequestTask.EXECUTOR).getActiveCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent waitForStarted(Class<? extends Activity> cls) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Opens the activity the app started, as the system would. */
    protected <T extends Activity> T open(Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, waitForStarted(cls)).setup().get();
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the main screen's tab with that title and returns its page. */
    protected Fragment showMainPage(MainActivity main, String title) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(title);
    }

    /** Nothing the app wrote to the log holds that text (a password, say). */
    protected static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(text));
        }
    }

    /** Stores a signed-in session for a seeded user, as a login would. */
    protected void signIn(String userCode) {
        JsonObject user = server.store.find("users", "U_CODE", userCode);
        assertNotNull(user);
        app.setUsername(userCode);
        app.setPassword(Json.str(user, "password"));
        app.setToken(server.store.signIn(Json.str(user, "U_GUID")));
        JsonObject info = user.deepCopy();
        info.remove("password");
        app.setUserInfo(new Gson().toJson(info));
    }
}
