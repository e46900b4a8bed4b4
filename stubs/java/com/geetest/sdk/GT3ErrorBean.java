// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: an error of the captcha flow.
package com.geetest.sdk;

public class GT3ErrorBean {
    public final String errorCode;
    public final String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
