/*
 * Static debug-logging helpers built on Android's Log. sout is the common path: while the shared
 * isDebug flag is set, it passes the message to printJson and then logs it once more at error
 * level. printJson frames the message line by line and pretty-prints it when it is JSON. soutArrs
 * sends arrays, lists and maps to per-type printers, and each printer writes a size line and one
 * line per element back through sout. putLog instead cuts long text into chunks of LOG_MAXLENGTH
 * characters.
 */
package com.obdator.mylibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLog {
    public static final String TAG = AppLog.class.getSimpleName();
    /**
     * Read only by sout, so clearing it also silences every collection printer, while putLog,
     * printJson and printLine still log.
     */
    public static boolean isDebug = true;
    private static int LOG_MAXLENGTH = 2500;

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    //设置debug
    public static void setDebug(boolean isDebug) {
        AppLog.isDebug = isDebug;
    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return false;
    }


    public static void sout(String msg) {
        sout("net", msg);
    }

    /**
     * A null msg throws from the startsWith call in printJson before anything is logged.
     */
    public static void sout(String TAG, String msg) {
        if (isDebug) {
            printJson(TAG, msg, "");
            Log.e(TAG, msg);
        }
    }

    //分段输出过长的日志，最多100段
    public static void putLog(String TAG, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                Log.v(TAG + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.v(TAG, TAG + "   " + msg.substring(start));
                break;
            }
        }
    }

    /**
     * Branch order matters, because an ArrayList must be caught before the general List case. A
     * null argument fails at getClass, and any other type prints nothing. Exceptions from the
     * printers, such as a null element's toString, are caught here and their message is sent
     * through sout.
     */
    public static void soutArrs(Object arr) {
        try {
            if (arr instanceof ArrayList) {
                printArrayList((ArrayList) arr);
            } else if (arr instanceof List) {
                printList((List) arr);
            } else if (arr instanceof HashMap) {
                printHashMap((HashMap) arr);
            } else if (arr instanceof SparseArray) {
                printSparseArray(((SparseArray) arr));
            } else if (arr.getClass().isArray()) {
                // Copies through reflection so primitive arrays work too: an int[] {1, 2} becomes
                // an Object[] of boxed 1 and 2.
                Object[] items = new Object[Array.getLength(arr)];
                for (int i = 0; i < items.length; i++) items[i] = Array.get(arr, i);
                printArray(items);
            } else if (arr instanceof ConcurrentHashMap) {
                printConcurrentHashMap(((ConcurrentHashMap) arr));
            }


        } catch (Exception e) {
            e.printStackTrace();
            sout(e.getMessage());
        }
    }


    public static void printArray(Object[] arr) throws Exception {
        sout("数组大小 : " + arr.length);
        for (Object object : arr) {
            sout(" " + object.toString());
        }
    }

    public static void printConcurrentHashMap(ConcurrentHashMap<String, Object> map) throws Exception {
        sout("数组大小 : " + map.size());
        for (Map.Entry<String, Object> node : map.entrySet()) {
            sout("key = " + node.getKey() + "; value = " + node.getValue());
        }
    }

    public static void printSparseArray(SparseArray arr) throws Exception {
        sout("数组大小 : " + arr.size());
        for (int i = 0; i < arr.size(); i++) {
            sout("key = " + arr.keyAt(i) + " ; value = " + arr.valueAt(i));
        }
    }

    /**
     * Calls toString on keys and values directly, so a null key or value throws.
     */
    public static void printHashMap(HashMap map) throws Exception {
        sout("数组大小 : " + map.size());
        for (Map.Entry<Object, Object> node : ((HashMap<Object, Object>) map).entrySet()) {
            sout("Key = " + node.getKey().toString() + "; value = " + node.getValue().toString());
        }
    }

    public static void printList(List arr) throws Exception {
        sout("数组大小 : " + arr.size());
        for (int i = 0; i < arr.size(); i++) {
            sout("Key = " + i + " ; value = " + arr.get(i).toString());
        }
    }

    public static void printArrayList(ArrayList arr) throws Exception {
        sout("数组大小 : " + arr.size());
        for (int i = 0; i < arr.size(); i++) {
            sout("Key = " + i + " ; value = " + arr.get(i).toString());
        }
    }

    public static void printLine(String TAG, boolean isTop) {
        if (isTop) {
            Log.v(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.v(TAG, "╚════════════════════════════════════════════════════════════════════════════════════════");
        }
    }

    /**
     * Text starting with a brace or bracket is reparsed and indented by four spaces, and a
     * JSONException leaves it as it was. headString becomes the first framed line, which is empty
     * when called from sout. The text is then split on the system line separator so each line gets
     * its own border.
     */
    public static void printJson(String TAG, String msg, String headString) {
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
        }
        printLine(TAG, true);
        msg = headString + LINE_SEPARATOR + msg;
        String[] lines = msg.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.v(TAG, "║ " + line);
        }
        printLine(TAG, false);
    }
}
