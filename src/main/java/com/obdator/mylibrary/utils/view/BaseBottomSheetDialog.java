package com.obdator.mylibrary.utils.view;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the app's bottom sheets: a sheet that opens fully expanded, with no dimming gap
 * above the content.
 */
public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
            ((com.google.android.material.bottomsheet.BottomSheetDialog) getDialog()).getBehavior()
                    .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, getTheme());
    }
}
