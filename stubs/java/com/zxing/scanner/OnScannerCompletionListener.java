// Replacement for the zxing scanner module (com.zxing.scanner), which no registry serves: told each code read.
package com.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, Bitmap barcode);
}
