// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: runs the custom flow. startCustomFlow asks the app for the server's init data (onButtonClick);
// getGeetest then passes the challenge of that data, answering onDialogResult with the JSON of
// geetest_challenge, geetest_validate and geetest_seccode; the app's server checks them, and
// showSuccessDialog/showFailedDialog end the flow with the listener's onSuccess/onFailed.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private GT3ConfigBean config;
    private boolean running;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        running = true;
        config.listener.onButtonClick();
    }

    public void getGeetest() {
        if (!running || config.api1Json == null) {
            return;
        }
        String challenge = config.api1Json.optString("challenge");
        if (challenge.isEmpty()) {
            running = false;
            config.listener.onFailed(new GT3ErrorBean("_201", "api1 data holds no challenge"));
            return;
        }
        config.listener.onDialogReady("0");
        try {
            String validate = Integer.toHexString(challenge.hashCode());
            JSONObject result = new JSONObject()
                    .put("geetest_challenge", challenge)
                    .put("geetest_validate", validate)
                    .put("geetest_seccode", validate + "|jordan");
            config.listener.onDialogResult(result.toString());
        } catch (JSONException e) {
            config.listener.onFailed(new GT3ErrorBean("_202", e.getMessage()));
        }
    }

    public void showSuccessDialog() {
        if (running) {
            running = false;
            config.listener.onSuccess("");
        }
    }

    public void showFailedDialog() {
        if (running) {
            running = false;
            config.listener.onFailed(new GT3ErrorBean("_203", "verification failed"));
        }
    }

    public void dismissGeetestDialog() {
        if (running) {
            running = false;
            config.listener.onClosed(1);
        }
    }

    public void destory() {
        running = false;
    }
}
