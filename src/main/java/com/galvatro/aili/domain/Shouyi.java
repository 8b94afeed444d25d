/*
 * Holds one reply made of a numeric event, a message text and a data part. The data part pairs a
 * single summary of amounts and rates with an ordered list of rows, and each row carries its own
 * amounts. Every class here only stores and returns values through getters and setters, with no
 * computing or checking.
 */
package com.galvatro.aili.domain;

import java.util.ArrayList;

public class Shouyi {

    /**
     * Primitive, so it reads 0 until set and can never be null, unlike msg and data.
     */
    private int event;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching result_detail or result_list.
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
         * Field names keep their underscores, so a binder that matches JSON keys by field name, as
         * Gson does, needs the keys spelled exactly this way.
         */
        private ResultDetailBean result_detail;
        /**
         * Typed as ArrayList rather than List, so the setter accepts only that class.
         */
        private ArrayList<ResultListBean> result_list;

        public ResultDetailBean getResult_detail() {
            return result_detail;
        }

        public void setResult_detail(ResultDetailBean result_detail) {
            this.result_detail = result_detail;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this bean.
         */
        public ArrayList<ResultListBean> getResult_list() {
            return result_list;
        }

        public void setResult_list(ArrayList<ResultListBean> result_list) {
            this.result_list = result_list;
        }

        public static class ResultDetailBean {

            /**
             * reward_money and invest_money are ints and hold whole values only, while the other
             * amounts below are doubles.
             */
            private int reward_money;
            private int invest_money;
            private double repayment_money;
            private double interest;
            private double month_apr;
            /**
             * year_apr is an int although month_apr and day_apr are doubles, so a yearly rate with
             * a fraction cannot be kept here.
             */
            private int year_apr;
            private double day_apr;
            private double total_interest;

            public int getReward_money() {
                return reward_money;
            }

            public void setReward_money(int reward_money) {
                this.reward_money = reward_money;
            }

            public int getInvest_money() {
                return invest_money;
            }

            public void setInvest_money(int invest_money) {
                this.invest_money = invest_money;
            }

            public double getRepayment_money() {
                return repayment_money;
            }

            public void setRepayment_money(double repayment_money) {
                this.repayment_money = repayment_money;
            }

            public double getInterest() {
                return interest;
            }

            public void setInterest(double interest) {
                this.interest = interest;
            }

            public double getMonth_apr() {
                return month_apr;
            }

            public void setMonth_apr(double month_apr) {
                this.month_apr = month_apr;
            }

            public int getYear_apr() {
                return year_apr;
            }

            public void setYear_apr(int year_apr) {
                this.year_apr = year_apr;
            }

            public double getDay_apr() {
                return day_apr;
            }

            public void setDay_apr(double day_apr) {
                this.day_apr = day_apr;
            }

            public double getTotal_interest() {
                return total_interest;
            }

            public void setTotal_interest(double total_interest) {
                this.total_interest = total_interest;
            }
        }

        /**
         * Each row keeps repayment_money, interest and capital as text, while ResultDetailBean
         * keeps its repayment_money as a double. A caller must parse these strings before doing
         * arithmetic, and they stay null if never set.
         */
        public static class ResultListBean {

            private String repayment_money;
            private String interest;
            private String capital;
            /**
             * last_money is the one numeric field of a row and reads 0.0 until set.
             */
            private double last_money;

            public String getRepayment_money() {
                return repayment_money;
            }

            public void setRepayment_money(String repayment_money) {
                this.repayment_money = repayment_money;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getCapital() {
                return capital;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public double getLast_money() {
                return last_money;
            }

            public void setLast_money(double last_money) {
                this.last_money = last_money;
            }
        }
    }
}
