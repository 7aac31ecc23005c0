/*
 * Wraps one group id with two small nested records, TaskDTO and AdDTO, which carry coin-related
 * int fields. A caller fills the outer object and reads the nested parts through getTask and
 * getAd, each of which may return null.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

public class EnvelopesResp {

    private String group_id;
    private TaskDTO task;
    private AdDTO ad;


    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public TaskDTO getTask() {
        return task;
    }

    public void setTask(TaskDTO task) {
        this.task = task;
    }

    public AdDTO getAd() {
        return ad;
    }

    public void setAd(AdDTO ad) {
        this.ad = ad;
    }

    /**
     * Four int fields, each 0 by default; no setter limits its value.
     */
    public static class TaskDTO {

        private int coin_type;
        private int coin;
        private int is_do;
        private int sub_time;

        public int getCoin_type() {
            return coin_type;
        }

        public void setCoin_type(int coin_type) {
            this.coin_type = coin_type;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getIs_do() {
            return is_do;
        }

        public void setIs_do(int is_do) {
            this.is_do = is_do;
        }

        public int getSub_time() {
            return sub_time;
        }

        public void setSub_time(int sub_time) {
            this.sub_time = sub_time;
        }
    }

    /**
     * Holds the same fields as TaskDTO plus task_coin. The two classes share no base type, so code
     * that handles both must treat each one separately.
     */
    public static class AdDTO {

        private int coin_type;
        private int coin;
        /**
         * The only field AdDTO has that TaskDTO lacks; it is never derived from coin and is stored
         * as given.
         */
        private int task_coin;
        private int is_do;
        private int sub_time;

        public int getCoin_type() {
            return coin_type;
        }

        public void setCoin_type(int coin_type) {
            this.coin_type = coin_type;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getTask_coin() {
            return task_coin;
        }

        public void setTask_coin(int task_coin) {
            this.task_coin = task_coin;
        }

        public int getIs_do() {
            return is_do;
        }

        public void setIs_do(int is_do) {
            this.is_do = is_do;
        }

        public int getSub_time() {
            return sub_time;
        }

        public void setSub_time(int sub_time) {
            this.sub_time = sub_time;
        }
    }
}
