/*
 * Maps the reply that creates a payment order: event and msg carry the outcome, and data carries
 * the order. The five order fields match the arguments of PayRequestCreator.createPayRequest,
 * whose amount is in fen rather than yuan.
 */
package com.galvatro.aili.cash;

/**
 * Reply of payment_pid. fastjson fills it through the setters.
 */
public class BidOrderBean {

    private int event;
    private String msg;
    /**
     * Stays null when the reply has no data object.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order to pay: amount in whole yuan, orderDatetime as yyyyMMddHHmmss.
     */
    public static class DataBean {

        private String receiveUrl;
        /**
         * Text in yuan; the pay request wants an int in fen, so "200" becomes 200 × 100 = 20000,
         * as ChongZhiTouTest expects.
         */
        private String amount;
        private String ext1;
        private String orderNo;
        /**
         * Fourteen digits, from the year down to the seconds, handed unchanged to the pay request.
         */
        private String orderDatetime;

        public String getReceiveUrl() {
            return receiveUrl;
        }

        public void setReceiveUrl(String receiveUrl) {
            this.receiveUrl = receiveUrl;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderDatetime() {
            return orderDatetime;
        }

        public void setOrderDatetime(String orderDatetime) {
            this.orderDatetime = orderDatetime;
        }
    }
}
