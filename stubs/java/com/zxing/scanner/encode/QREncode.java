// Replacement for the zxing scanner module (com.zxing.scanner), which no registry serves: draws text as a QR code through zxing core, with an optional logo in the middle.
package com.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {

    private final Builder builder;

    private QREncode(Builder builder) {
        this.builder = builder;
    }

    public Bitmap encodeAsBitmap() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, builder.margin);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(builder.contents, BarcodeFormat.QR_CODE, builder.size, builder.size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (builder.logo != null) {
            int side = width * builder.logoPercent / 100 / 3;
            Rect target = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            new Canvas(bitmap).drawBitmap(builder.logo, null, target, null);
        }
        return bitmap;
    }

    public static class Builder {
        private String contents;
        private int size = 400;
        private int margin;
        private Bitmap logo;
        private int logoPercent;

        public Builder(Context context) {
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /** The logo, drawn over the middle at a third of the given percentage of the code's width. */
        public Builder setLogoBitmap(Bitmap logo, int percent) {
            this.logo = logo;
            this.logoPercent = percent;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
