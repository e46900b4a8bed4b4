// Replacement for the zxing scanner module (com.zxing.scanner), which no registry serves: told the text read from a picture, or that none was found.
package com.zxing.scanner.decode;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(String result);

    void onImageDecodeFailed();
}
