/*
 * Stand-in for the SMSSDK verification service (not served by any registry; an SMS service is
 * not rebuilt). getVerificationCode makes a code for the number and hands it over through the
 * log (tag SMSSDK), as no SMS can be sent here; submitVerificationCode completes only for that
 * code. The handlers are called off the main thread, as the service does. Handlers and codes
 * belong to the application that registered them.
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> sCodes = new HashMap<String, String>();
    private static final Random sRandom = new Random();
    private static Context sApplication;

    public static synchronized void initSDK(Context context, String appKey, String appSecret) {
        Context application = context.getApplicationContext();
        if (application != sApplication) {
            sApplication = application;
            sHandlers.clear();
            sCodes.clear();
        }
    }

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", sRandom.nextInt(10000));
        synchronized (SMSSDK.class) {
            sCodes.put(country + phone, code);
        }
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (SMSSDK.class) {
            expected = sCodes.get(country + phone);
        }
        if (expected != null && expected.equals(code)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code mismatch"));
        }
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : sHandlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        }, "SMSSDK").start();
    }
}
