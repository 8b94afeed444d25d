/*
 * Holds one reply made of a numeric event, a message text and a data part that groups four sets of
 * text fields. Every figure is kept as a String, so nothing here parses, sums or checks a value.
 * Callers convert text to numbers themselves and must expect null for any figure that was never
 * set. The nested classes only store values, and DataBean's getters hand back the same nested
 * objects, so changes made through them show in this bean.
 */
package com.galvatro.aili.domain;

public class ZiJinTong {

    /**
     * Primitive, so it reads 0 until set, and no code here compares it to any value.
     */
    private int event;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching any of the four groups.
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
     * Each of the four group fields starts null and is set independently, so a reply may fill some
     * groups and leave others null.
     */
    public static class DataBean {

        /**
         * Fields keep their underscores, so a binder that matches JSON keys by field name, as Gson
         * does, needs the keys spelled exactly this way.
         */
        private CapitalExpBean capital_exp;
        private CapitalFlowBean capital_flow;
        private ProfitLossBean profit_loss;
        private StockBean stock;

        /**
         * Getters and setters come in a different order from the field declarations, and that
         * order has no effect on how values are stored.
         */
        public StockBean getStock() {
            return stock;
        }

        public void setStock(StockBean stock) {
            this.stock = stock;
        }

        public ProfitLossBean getProfit_loss() {
            return profit_loss;
        }

        public void setProfit_loss(ProfitLossBean profit_loss) {
            this.profit_loss = profit_loss;
        }

        public CapitalFlowBean getCapital_flow() {
            return capital_flow;
        }

        public void setCapital_flow(CapitalFlowBean capital_flow) {
            this.capital_flow = capital_flow;
        }

        public CapitalExpBean getCapital_exp() {
            return capital_exp;
        }

        public void setCapital_exp(CapitalExpBean capital_exp) {
            this.capital_exp = capital_exp;
        }

        /**
         * Both values are text, so comparing "10.5" with "9.0" as strings orders them by
         * characters rather than by amount, putting "9.0" after "10.5"; parse them first.
         */
        public static class CapitalExpBean {

            private String collect_interest;
            private String paying_interest;

            public String getCollect_interest() {
                return collect_interest;
            }

            public void setCollect_interest(String collect_interest) {
                this.collect_interest = collect_interest;
            }

            public String getPaying_interest() {
                return paying_interest;
            }

            public void setPaying_interest(String paying_interest) {
                this.paying_interest = paying_interest;
            }
        }

        /**
         * Five text totals with no link between them in code: all_invest is not derived from the
         * others, and setting one leaves the rest unchanged.
         */
        public static class CapitalFlowBean {

            private String all_borrow;
            private String all_charge;
            private String all_withdraw;
            private String all_manage_fee;
            private String all_invest;

            public String getAll_invest() {
                return all_invest;
            }

            public void setAll_invest(String all_invest) {
                this.all_invest = all_invest;
            }

            public String getAll_borrow() {
                return all_borrow;
            }

            public void setAll_borrow(String all_borrow) {
                this.all_borrow = all_borrow;
            }

            public String getAll_charge() {
                return all_charge;
            }

            public void setAll_charge(String all_charge) {
                this.all_charge = all_charge;
            }

            public String getAll_withdraw() {
                return all_withdraw;
            }

            public void setAll_withdraw(String all_withdraw) {
                this.all_withdraw = all_withdraw;
            }

            public String getAll_manage_fee() {
                return all_manage_fee;
            }

            public void setAll_manage_fee(String all_manage_fee) {
                this.all_manage_fee = all_manage_fee;
            }
        }

        /**
         * Thirteen text items stored side by side. total is a plain stored field: nothing here
         * adds the fees and rewards into it, so it holds whatever value was set and may disagree
         * with the sum of the others.
         */
        public static class ProfitLossBean {

            private String borrow_manage_fee;
            private String invest_reward;
            private String overdue_fee;
            private String all_charge_fee;
            private String withdraw_fee;
            private String con_reward;
            private String offline_reward;
            private String net_interest_paid;
            private String spread_reward;
            private String total;
            /**
             * net_interest and net_interest_paid are separate stored fields, and neither is
             * computed from another field of this class.
             */
            private String net_interest;
            private String verify_fee;
            private String pay_tender;

            public String getNet_interest() {
                return net_interest;
            }

            public void setNet_interest(String net_interest) {
                this.net_interest = net_interest;
            }

            public String getNet_interest_paid() {
                return net_interest_paid;
            }

            public void setNet_interest_paid(String net_interest_paid) {
                this.net_interest_paid = net_interest_paid;
            }

            public String getVerify_fee() {
                return verify_fee;
            }

            public void setVerify_fee(String verify_fee) {
                this.verify_fee = verify_fee;
            }

            public String getBorrow_manage_fee() {
                return borrow_manage_fee;
            }

            public void setBorrow_manage_fee(String borrow_manage_fee) {
                this.borrow_manage_fee = borrow_manage_fee;
            }

            public String getOverdue_fee() {
                return overdue_fee;
            }

            public void setOverdue_fee(String overdue_fee) {
                this.overdue_fee = overdue_fee;
            }

            public String getWithdraw_fee() {
                return withdraw_fee;
            }

            public void setWithdraw_fee(String withdraw_fee) {
                this.withdraw_fee = withdraw_fee;
            }

            public String getInvest_reward() {
                return invest_reward;
            }

            public void setInvest_reward(String invest_reward) {
                this.invest_reward = invest_reward;
            }

            public String getPay_tender() {
                return pay_tender;
            }

            public void setPay_tender(String pay_tender) {
                this.pay_tender = pay_tender;
            }

            public String getSpread_reward() {
                return spread_reward;
            }

            public void setSpread_reward(String spread_reward) {
                this.spread_reward = spread_reward;
            }

            public String getOffline_reward() {
                return offline_reward;
            }

            public void setOffline_reward(String offline_reward) {
                this.offline_reward = offline_reward;
            }

            public String getCon_reward() {
                return con_reward;
            }

            public void setCon_reward(String con_reward) {
                this.con_reward = con_reward;
            }

            public String getAll_charge_fee() {
                return all_charge_fee;
            }

            public void setAll_charge_fee(String all_charge_fee) {
                this.all_charge_fee = all_charge_fee;
            }

            /**
             * Returns the stored text as is, which is null until setTotal is called.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }

        /**
         * Four text amounts. all_money is stored, not computed, so it need not equal account_money
         * plus collect_money plus freeze_money, and an empty or non-numeric string only fails once
         * a caller parses it.
         */
        public static class StockBean {

            private String all_money;
            private String account_money;
            private String collect_money;
            private String freeze_money;

            public String getAll_money() {
                return all_money;
            }

            public void setAll_money(String all_money) {
                this.all_money = all_money;
            }

            public String getAccount_money() {
                return account_money;
            }

            public void setAccount_money(String account_money) {
                this.account_money = account_money;
            }

            public String getCollect_money() {
                return collect_money;
            }

            public void setCollect_money(String collect_money) {
                this.collect_money = collect_money;
            }

            /**
             * Like every getter here, it returns the stored reference unchanged, with no default
             * for a missing value.
             */
            public String getFreeze_money() {
                return freeze_money;
            }

            public void setFreeze_money(String freeze_money) {
                this.freeze_money = freeze_money;
            }
        }
    }
}
