/*
 * Holds one page of the rechargeable-items list as read from a JSON reply: the page count and the
 * items on this page. Each item's values stay as the reply's text, so amounts, counts and times
 * are parsed by whoever shows them.
 */
package com.galvatro.aili.cash;

import java.util.List;

/**
 * One page of pay_bid_list; maxPage is the number of pages.
 */
public class BidMoneyBean {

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
     * One rechargeable item: over_time is a Unix time in seconds; count shares, actual_count of them taken.
     */
    public static class DataBean {

        private String id;
        private String pay_money;
        /**
         * Seconds as text; DateUtils.getStrTimeMinute multiplies it by 1000, so "60" becomes 60000
         * ms before formatting.
         */
        private String over_time;
        private String donate_money;
        private String count;
        /**
         * Both counts are text, so the shares left, count minus actual_count, need parsing first:
         * "10" and "4" leave 6.
         */
        private String actual_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public String getDonate_money() {
            return donate_money;
        }

        public void setDonate_money(String donate_money) {
            this.donate_money = donate_money;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getActual_count() {
            return actual_count;
        }

        public void setActual_count(String actual_count) {
            this.actual_count = actual_count;
        }
    }
}
