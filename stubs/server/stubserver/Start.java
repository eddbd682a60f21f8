/*
 * The start command (see README): starts the replacement server on this machine, points the app
 * at it and launches SplashActivity under Robolectric, then prints the screen it reaches.
 * -Dfuyou.user and -Dfuyou.password store a login first, as after an earlier sign-in.
 */
package stubserver;

import android.content.Intent;
import android.os.Looper;

import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.activity.SplashActivity;
import com.ralbedor.fuyou.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        FuyouServer server = new FuyouServer(0);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPreference(Constant.LOCAL.BASE_URL, server.baseUrl());
        app.setPreference(Constant.LOCAL.BASE_URL2, server.baseUrl2());
        app.setUsername(System.getProperty("fuyou.user", ""));
        app.setPassword(System.getProperty("fuyou.password", ""));
        System.out.println("Server: " + server.baseUrl() + " and " + server.baseUrl2());

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println(next == null ? "Still on SplashActivity"
                : "Reached " + next.getComponent().getShortClassName()
                + (app.getToken().isEmpty() ? "" : " signed in as " + app.getUserInfoBean().U_REALNAME));
        server.stop();
    }
}
