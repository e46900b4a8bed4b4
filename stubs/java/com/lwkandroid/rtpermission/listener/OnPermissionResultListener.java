// Replacement for RTPermission (com.lwkandroid.rtpermission), which no registry serves: told what was granted or denied.
package com.lwkandroid.rtpermission.listener;

public interface OnPermissionResultListener {
    void onAllGranted(String[] allPermissions);

    void onDeined(String[] deniedPermissions);
}
