/*
 * Maps replies that carry just an outcome code and a message; a field absent from the reply stays
 * 0 or null.
 */
package com.galvatro.aili.domain;

/**
 * Reply that carries only event and msg.
 */
public class Messages {

    private int event;
    private String msg;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
