// Stand-in for the camera preview of the zxing scanner module (com.zxing.scanner), a device that is not
// rebuilt. It keeps its settings and listener; a frame given to it through scanFrame while it is previewing
// is decoded by zxing core and a code found is reported to the listener as the camera would; after a code
// the preview waits until restartPreviewAfterDelay or onResume.
package com.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.zxing.scanner.decode.DecodeImgThread;

public class ScannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScannerCompletionListener listener;
    private boolean previewing;
    private int laserGridLineResId;
    private int laserFrameBoundColor;
    private String drawText;
    private boolean drawTextGravityBottom;
    private int drawTextColor;
    private int drawTextSize;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setLaserGridLineResId(int resId) {
        laserGridLineResId = resId;
    }

    public void setLaserFrameBoundColor(int color) {
        laserFrameBoundColor = color;
    }

    public void setDrawText(String text, boolean gravityBottom, int margin) {
        drawText = text;
        drawTextGravityBottom = gravityBottom;
    }

    public void setDrawTextColor(int color) {
        drawTextColor = color;
    }

    public void setDrawTextSize(int size) {
        drawTextSize = size;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void restartPreviewAfterDelay(long delayMs) {
        previewing = false;
        handler.postDelayed(() -> previewing = true, delayMs);
    }

    /** Hands the preview a camera frame; returns whether a code was read and reported. */
    public boolean scanFrame(Bitmap frame) {
        if (!previewing || listener == null) {
            return false;
        }
        Result result = DecodeImgThread.decode(frame);
        if (result == null) {
            return false;
        }
        previewing = false;
        listener.onScannerCompletion(result, frame);
        return true;
    }
}
