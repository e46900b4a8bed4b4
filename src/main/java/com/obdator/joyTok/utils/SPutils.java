/*
 * Keeps one int per signed-in user in a HashMap saved through SPHelper under the key "VIDEOTIMES",
 * keyed by MyConverter.getMyUid().
 */
package com.obdator.joyTok.utils;

import android.text.TextUtils;

import com.android.networklibrary.MyConverter;
import com.obdator.mylibrary.utils.utils.SPHelper;

import java.util.HashMap;

public class SPutils {

    public static int getVideoTimes(){
        String uid = MyConverter.getMyUid();
        if(!TextUtils.isEmpty(uid)){
            if (SPHelper.getInstance().contains("VIDEOTIMES")) {
                HashMap<String, Integer> hashMap = (HashMap<String, Integer>) SPHelper.getInstance().getObject("VIDEOTIMES");
                if (hashMap != null && hashMap.get(uid) != null) {
                     return hashMap.get(uid);
                }
            }
        }
        // Fallback value when there is no uid, no stored map or no entry for this uid.
        return 60;
    }
    public static void addVideoTimes(int times){
        String uid = MyConverter.getMyUid();
        if(!TextUtils.isEmpty(uid)){
            HashMap<String, Integer> hashMap = new HashMap<>();
            if (SPHelper.getInstance().contains("VIDEOTIMES")) {
                hashMap = (HashMap<String, Integer>) SPHelper.getInstance().getObject("VIDEOTIMES");
            }
            // put replaces the user's earlier value rather than adding to it; with an empty uid
            // nothing is stored at all.
            hashMap.put(uid, times);
            SPHelper.getInstance().putObject("VIDEOTIMES", hashMap);
        }
    }
}
