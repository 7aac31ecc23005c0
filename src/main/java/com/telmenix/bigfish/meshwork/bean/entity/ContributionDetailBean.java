package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Coin log (/app/user/user/log): the current total in info and one page of log rows.
 */
public class ContributionDetailBean {
    private InfoDTO info;
    private List<ListDTO> list;

    public InfoDTO getInfo() {
        return info;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Account summary; coin is the total shown in the header.
     */
    public static class InfoDTO {
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }

    /**
     * One log row. type 1 is income, any other value an expense.
     */
    public static class ListDTO {
        private int type;
        private String memo;
        private String add_time;
        private String coin;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
