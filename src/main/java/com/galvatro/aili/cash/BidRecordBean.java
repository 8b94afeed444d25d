/*
 * Holds one page of the user's recharge and redemption history as read from a JSON reply, with the
 * page count beside it. Codes and times stay text, and the record list turns them into labels.
 */
package com.galvatro.aili.cash;

import java.util.List;

/**
 * One page of pay_bid_user_log; maxPage is the number of pages.
 */
public class BidRecordBean {

    private int maxPage;
    /**
     * Stays null when the reply carries no data key.
     */
    private List<DataBean> data;

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * tag 0 recharged, 1 redeemed; employ 0 unused, 1 frozen, 2 used; add_time a Unix time in seconds.
     */
    public static class DataBean {

        private String tran_id;
        private String tag;
        private String pay_money;
        private String bid_money;
        /**
         * When this is unset, the record list shows 暂无 in place of a time, as AdaptersTest checks.
         */
        private String add_time;
        /**
         * Any code outside 0, 1 and 2, such as "7", is shown by the record list as 未知.
         */
        private String employ;

        public String getTran_id() {
            return tran_id;
        }

        public void setTran_id(String tran_id) {
            this.tran_id = tran_id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getBid_money() {
            return bid_money;
        }

        public void setBid_money(String bid_money) {
            this.bid_money = bid_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getEmploy() {
            return employ;
        }

        public void setEmploy(String employ) {
            this.employ = employ;
        }
    }
}
