// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: the flow's settings, the server's API1 data and the listener.
package com.geetest.sdk;

import com.geetest.sdk.utils.GT3ServiceNode;

import org.json.JSONObject;

public class GT3ConfigBean {
    JSONObject api1Json;
    GT3Listener listener;
    private int pattern;
    private boolean unCanceledOnTouchKeyCodeBack;
    private boolean canceledOnTouchOutside;
    private String lang;
    private int timeout;
    private int webviewTimeout;
    private GT3ServiceNode serviceNode;

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setUnCanceledOnTouchKeyCodeBack(boolean value) {
        unCanceledOnTouchKeyCodeBack = value;
    }

    public void setCanceledOnTouchOutside(boolean value) {
        canceledOnTouchOutside = value;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public void setGt3ServiceNode(GT3ServiceNode node) {
        serviceNode = node;
    }
}
