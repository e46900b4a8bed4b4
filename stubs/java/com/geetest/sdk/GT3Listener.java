// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: the callbacks of the captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {
    public void onDialogReady(String duration) {
    }

    public void onReceiveCaptchaCode(int code) {
    }

    public void onStatistics(String result) {
    }

    public void onDialogResult(String result) {
    }

    public void onSuccess(String result) {
    }

    public void onFailed(GT3ErrorBean errorBean) {
    }

    public void onButtonClick() {
    }

    public void onClosed(int num) {
    }
}
