/*
 * Opens the QR screen with an info string. It reads both generated images back with zxing and
 * checks that each decodes to that string and that the caption includes it. An empty string must
 * instead bring up a dialog whose positive button finishes the screen.
 */
package com.ralbedor.fuyou.activity.qrCodeModule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeGenActivityTest extends AppTestBase {

    private QRCodeGenActivity open(String info) {
        Intent intent = new Intent(app, QRCodeGenActivity.class).putExtra("info", info);
        return Robolectric.buildActivity(QRCodeGenActivity.class, intent).setup().get();
    }

    /** What the image shows, read back with zxing. */
    private static String decode(ImageView image) throws Exception {
        // Copies the bitmap into an int array row by row with the row width as stride, the ARGB
        // layout RGBLuminanceSource expects.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries every
        // supported format, so the same helper reads both the QR code and the bar code. It throws
        // NotFoundException when nothing decodes.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsQrAndBarCodeOfTheInfo() throws Exception {
        QRCodeGenActivity screen = open("BEEP00000001");
        assertEquals("BEEP00000001", decode((ImageView) screen.findViewById(R.id.qr_code)));
        assertEquals("BEEP00000001", decode((ImageView) screen.findViewById(R.id.bar_code)));
        // The caption is a fixed label, a line break, then the info string.
        assertEquals("用户唯一标识码\nBEEP00000001", ((TextView) screen.findViewById(R.id.infoText)).getText().toString());
    }

    @Test
    public void emptyInfoShowsDialogAndCloses() throws Exception {
        // An empty info gives no image; the screen raises an alert dialog instead.
        QRCodeGenActivity screen = open("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂无要显示的条码信息", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click, after which the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
