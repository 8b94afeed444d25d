/*
 * Maps the investment red-packet reply: an outcome code and message, then one campaign with its
 * title, its time bounds, two money totals, an announcement id and the list of reward tiers. Every
 * value except the tier status stays the reply's text, so sums and comparisons need parsing first.
 */
package com.galvatro.aili.domain;

import java.util.ArrayList;

/**
 * Reply of investment_red: one red-packet campaign with its tiers.
 */
public class HongBao {

    private int event;
    private String msg;
    /**
     * Null when the reply carries no data object.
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

    public static class DataBean {

        /**
         * AdaptersTest passes a campaign with id "8" to the voucher adapter alongside the vouchers
         * it shows.
         */
        private String id;
        private String title;
        private String start_time;
        private String end_time;
        private String max_money;
        private String invest_all;
        private String gonggao_id;
        /**
         * Null when the reply has no red_list; an empty list means a campaign with no tiers.
         */
        private ArrayList<RedListBean> red_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getInvest_all() {
            return invest_all;
        }

        public void setInvest_all(String invest_all) {
            this.invest_all = invest_all;
        }

        public String getGonggao_id() {
            return gonggao_id;
        }

        public void setGonggao_id(String gonggao_id) {
            this.gonggao_id = gonggao_id;
        }

        public ArrayList<RedListBean> getRed_list() {
            return red_list;
        }

        public void setRed_list(ArrayList<RedListBean> red_list) {
            this.red_list = red_list;
        }

        /**
         * One tier: investing amount lets the user claim reward; status 0 not claimable, 1 claimable, 2 claimed.
         */
        public static class RedListBean {

            /**
             * Amount and reward are text, so comparing two amounts such as "1000" and "500" needs
             * numeric parsing; as strings, "500" sorts after "1000".
             */
            private String amount;
            private String reward;
            /**
             * Left at 0, not claimable, when the reply omits it.
             */
            private int status;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
