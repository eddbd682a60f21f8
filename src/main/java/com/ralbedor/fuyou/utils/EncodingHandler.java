/*
 * Encodes text with zxing, either as a square QR code or as a fixed-size CODE_128 barcode. Both
 * paths convert the resulting BitMatrix into an ARGB_8888 bitmap, with set bits black and unset
 * bits white. Both public methods use toBitmap and pass zxing's WriterException on to the caller.
 */
package com.ralbedor.fuyou.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 条码生成（zxing）：二维码与一维码
 */
public class EncodingHandler {

    private static final int BAR_CODE_WIDTH = 600;
    private static final int BAR_CODE_HEIGHT = 200;

    /**
     * 生成边长为 widthAndHeight 的二维码
     */
    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint makes Chinese text keep its characters in the QR code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        return toBitmap(matrix);
    }

    /**
     * 生成一维码（CODE_128，只能编码 ASCII 字符）
     */
    public static Bitmap CreateOneDCode(String content) throws WriterException {
        // 600 by 200 is only the requested size, and toBitmap uses the width and height of the
        // matrix that zxing actually returns.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, BAR_CODE_WIDTH, BAR_CODE_HEIGHT);
        return toBitmap(matrix);
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major layout: pixel (x, y) is at y * width + x, so x 3, y 2 in a 600-wide matrix is
        // index 1203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
