package com.android.networklibrary;

/**
 * The server's envelope around every answer: code 1 is success, any other code an error
 * described by msg.
 */
public class ApiResult<T> {

    public static final int SUCCESS = 1;
    /** The stored login is no longer valid. */
    public static final int LOGIN_EXPIRED = 401;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
