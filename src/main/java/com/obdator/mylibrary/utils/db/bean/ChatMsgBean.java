package com.obdator.mylibrary.utils.db.bean;

/**
 * A message of the customer-service conversation as the chat list shows it. chatStype: 0 own
 * text, 1 own picture, 2 service text, 3 service picture; msg is the text or the picture's
 * address.
 */
public class ChatMsgBean {

    private Long id;
    private int chatStype;
    private String msg;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChatStype() {
        return chatStype;
    }

    public void setChatStype(int chatStype) {
        this.chatStype = chatStype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
