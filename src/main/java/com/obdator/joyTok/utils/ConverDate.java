/*
 * Turns any object into an instance of a given class by writing it to JSON text with fastjson and
 * parsing that text back, logging the JSON in between.
 */
package com.obdator.joyTok.utils;

import com.alibaba.fastjson.JSON;
import com.obdator.mylibrary.utils.AppLog;

import java.lang.reflect.Type;

public class ConverDate<T> {

    private static ConverDate mInstance;

    /**
     * All callers share one instance, created on the first call under a class lock.
     */
    public static ConverDate init() {
        if (mInstance == null) {
            synchronized (ConverDate.class) {
                if (mInstance == null) {
                    mInstance = new ConverDate();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null when serialising or parsing throws, for example when the JSON does not fit cla.
     */
    public T converDateObj(Object obj, Class cla) {
        T bean = null;
        try {
            String jsonStr = JSON.toJSONString(obj);
            AppLog.sout("json数据" + jsonStr);
            bean = JSON.parseObject(jsonStr, (Type) cla);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

}
