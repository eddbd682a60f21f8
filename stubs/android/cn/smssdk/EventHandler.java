/*
 * Stand-in for the SMSSDK verification service's callback (not served by any registry; an SMS
 * service is not rebuilt).
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
