/*
 * Holds the three strings that result from one captcha pass, and they are sent along with the
 * request the captcha guards. Each getter returns "" for null, so an unsolved captcha yields three
 * empty strings instead of nulls.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * The captcha's result, sent with the request it guards.
 */
public class GtValidateBean {

    /**
     * The challenge, validate and seccode values are read and sent as a group, so they should all
     * come from the same captcha result.
     */
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getGeetest_challenge() {
        return geetest_challenge == null ? "" : geetest_challenge;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate == null ? "" : geetest_validate;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode == null ? "" : geetest_seccode;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }
}
