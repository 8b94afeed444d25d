/*
 * Maps the reply listing exchangeable vouchers: an outcome code and message, plus one id and
 * status per voucher.
 */
package com.galvatro.aili.domain;

import java.util.ArrayList;

/**
 * Exchangeable bid vouchers; status 0 not claimable, 1 claimable, 2 claimed.
 */
public class DuiHuanTouBiao {

    private int event;
    private String msg;
    /**
     * Null when the reply carries no data key.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * A reply without status leaves the int at 0, not claimable, so that voucher's button
         * shows 不可领 and is disabled, as AdaptersTest checks.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
