// Stand-in for the Aliyun player SDK (com.aliyun.player), a renderer that is not rebuilt: a play error.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
