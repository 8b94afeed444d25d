/*
 * Maps the reply listing the users whom the signed-in user has referred, each with an invest
 * count, a bonus, user names and contact data, all as text. The referral list labels several of
 * these values and hides the friend's user-name row when that name is absent.
 */
package com.galvatro.aili.domain;

import java.util.ArrayList;

/**
 * Referred users, one DataBean each.
 */
public class TuiJianS {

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
         * Shown as 投资次数: followed by the text, for example 投资次数:3.
         */
        private String count;
        /**
         * Shown unchanged after 奖金贡献:, so "12.50" keeps its two decimals.
         */
        private String jiangli;
        /**
         * Null hides the 应邀好友(用户名) row; a name such as li4 shows as 应邀好友(用户名):li4.
         */
        private String pf_user_name;
        /**
         * Shown after 真实姓名:.
         */
        private String real_name;
        private String reg_time;
        private String user_name;
        private String user_phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getJiangli() {
            return jiangli;
        }

        public void setJiangli(String jiangli) {
            this.jiangli = jiangli;
        }

        public String getPf_user_name() {
            return pf_user_name;
        }

        public void setPf_user_name(String pf_user_name) {
            this.pf_user_name = pf_user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
