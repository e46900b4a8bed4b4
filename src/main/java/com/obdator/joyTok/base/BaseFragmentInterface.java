/*
 * Callback that receives a hosted fragment's positive result code and bundle when that fragment is
 * destroyed.
 */
package com.obdator.joyTok.base;

import android.os.Bundle;

public interface BaseFragmentInterface {
    void onBaseFragmentResult(int requestCode,Bundle bundle);
}
