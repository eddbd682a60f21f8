/*
 * Stand-in for zxing's scanner screen (the Barcode Scanner app's CaptureActivity, not served by
 * any registry; a camera device is not rebuilt here). It "scans" the text last handed to
 * setNextContent, as a camera would read the code held in front of it, and returns it at once as
 * the "codedContent" extra with RESULT_OK; with nothing to scan it cancels.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static String sNextContent;

    /** The code the next scan reads (null: nothing in view). */
    public static void setNextContent(String content) {
        sNextContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = sNextContent;
        sNextContent = null;
        if (content == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, content));
        }
        finish();
    }
}
