// Replacement for RTPermission (com.lwkandroid.rtpermission), which no registry serves: asks Android for the
// permissions through a headless fragment and reports all granted, or the ones denied.
package com.lwkandroid.rtpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;

import java.util.ArrayList;
import java.util.List;

public class RTPermission {

    private static final String TAG = "RTPermissionRequest";
    private final String[] permissions;

    private RTPermission(String[] permissions) {
        this.permissions = permissions;
    }

    public void start(Context context, OnPermissionResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllGranted(permissions);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public RTPermission build() {
            return new RTPermission(permissions);
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionResultListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null && getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (denied.isEmpty()) {
                listener.onAllGranted(permissions);
            } else {
                listener.onDeined(denied.toArray(new String[0]));
            }
        }
    }
}
