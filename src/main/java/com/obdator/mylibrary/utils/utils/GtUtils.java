package com.obdator.mylibrary.utils.utils;

import android.content.Context;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;

/**
 * The captcha set-up the login and SMS screens share: the custom (button-driven) flow, no cancel
 * by back or outside touch, long timeouts, the China node, and the screen's listener.
 */
public final class GtUtils {

    private GtUtils() {
    }

    public static void gtInit(Context context, GT3GeetestUtils utils, GT3ConfigBean bean, GT3Listener listener) {
        bean.setPattern(1);
        bean.setUnCanceledOnTouchKeyCodeBack(true);
        bean.setCanceledOnTouchOutside(false);
        bean.setLang(null);
        bean.setTimeout(100000);
        bean.setWebviewTimeout(100000);
        bean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        bean.setListener(listener);
        utils.init(bean);
    }
}
