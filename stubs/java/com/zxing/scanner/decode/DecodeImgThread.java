// Replacement for the zxing scanner module (com.zxing.scanner), which no registry serves: reads the QR code in a picture file through zxing core.
package com.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class DecodeImgThread extends Thread {

    private final String path;
    private final DecodeImgCallback callback;

    public DecodeImgThread(String path, DecodeImgCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        Result result = bitmap == null ? null : decode(bitmap);
        if (result == null) {
            callback.onImageDecodeFailed();
        } else {
            callback.onImageDecodeSuccess(result.getText());
        }
    }

    /** The QR code in the picture, or null when there is none. */
    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException | com.google.zxing.ChecksumException | com.google.zxing.FormatException e) {
            return null;
        }
    }
}
