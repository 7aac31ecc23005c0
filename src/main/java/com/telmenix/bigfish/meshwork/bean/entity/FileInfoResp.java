/*
 * Flat holder for one profile reply: identity, age and sex, vitals, review score and level,
 * several report fields, a nested medical history, completion and real-name state, and a coin
 * total. Fields the screen tests as numbers are int or long, so a missing key reads as 0 and
 * cannot be told apart from a real 0; text fields read as null instead. ArchivesDTO stays null
 * when the reply has no archives object, so callers should check it before reading its strings.
 * Every accessor is a plain get or set with no checks.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

/**
 * Health profile (/app/record/record/getHome): user data, latest vitals, report links and real-name
 * state. Numbers that the screen compares are ints; vitals are text.
 */
public class FileInfoResp {
    private String nickname;
    private String avatar;
    /**
     * sex and age are ints while height and weight are text, so only the first two can be compared
     * without parsing.
     */
    private int sex;
    private int age;
    private String height;
    private String weight;
    private String blood_pressure_h;
    private String blood_pressure_l;
    private String blood_sugar;
    /**
     * review_score and review_level are numbers and review_level_name is a separate label; nothing
     * here keeps the label in step with the level.
     */
    private int review_score;
    private int review_level;
    private String review_level_name;
    /**
     * The four strings from archives_record to tongue_report are stored as received, and each may
     * be null on its own.
     */
    private String archives_record;
    private String record_evaluation;
    private String record_report;
    private String tongue_report;
    private ArchivesDTO archives;
    /**
     * is_done is paired with done_msg; as an int, a missing is_done reads 0.
     */
    private int is_done;
    private String done_msg;
    /**
     * is_auth carries the real-name state as an int; card_real_name and card_no are stored exactly
     * as received, with no format check here.
     */
    private int is_auth;
    private String card_real_name;
    private String card_no;
    /**
     * card_time is held as a long, wider than the int fields, so large numeric values fit without
     * overflow.
     */
    private long card_time;
    /**
     * coin_total is text, so summing or comparing it needs a parse first.
     */
    private String coin_total;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBlood_pressure_h() {
        return blood_pressure_h;
    }

    public void setBlood_pressure_h(String blood_pressure_h) {
        this.blood_pressure_h = blood_pressure_h;
    }

    public String getBlood_pressure_l() {
        return blood_pressure_l;
    }

    public void setBlood_pressure_l(String blood_pressure_l) {
        this.blood_pressure_l = blood_pressure_l;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public int getReview_score() {
        return review_score;
    }

    public void setReview_score(int review_score) {
        this.review_score = review_score;
    }

    public int getReview_level() {
        return review_level;
    }

    public void setReview_level(int review_level) {
        this.review_level = review_level;
    }

    public String getReview_level_name() {
        return review_level_name;
    }

    public void setReview_level_name(String review_level_name) {
        this.review_level_name = review_level_name;
    }

    public String getArchives_record() {
        return archives_record;
    }

    public void setArchives_record(String archives_record) {
        this.archives_record = archives_record;
    }

    public String getRecord_evaluation() {
        return record_evaluation;
    }

    public void setRecord_evaluation(String record_evaluation) {
        this.record_evaluation = record_evaluation;
    }

    public String getRecord_report() {
        return record_report;
    }

    public void setRecord_report(String record_report) {
        this.record_report = record_report;
    }

    public String getTongue_report() {
        return tongue_report;
    }

    public void setTongue_report(String tongue_report) {
        this.tongue_report = tongue_report;
    }

    public ArchivesDTO getArchives() {
        return archives;
    }

    public void setArchives(ArchivesDTO archives) {
        this.archives = archives;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public String getDone_msg() {
        return done_msg;
    }

    public void setDone_msg(String done_msg) {
        this.done_msg = done_msg;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getCard_real_name() {
        return card_real_name;
    }

    public void setCard_real_name(String card_real_name) {
        this.card_real_name = card_real_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public long getCard_time() {
        return card_time;
    }

    public void setCard_time(long card_time) {
        this.card_time = card_time;
    }

    public String getCoin_total() {
        return coin_total;
    }

    public void setCoin_total(String coin_total) {
        this.coin_total = coin_total;
    }

    /**
     * Medical history; each field is a comma separated list.
     */
    public static class ArchivesDTO {
        /**
         * Each history string holds its items in one value; splitting "a,b" on commas yields two
         * items. The split is left to the caller, and a null field must be checked before
         * splitting.
         */
        private String past_history;
        private String inheritance_history;

        public String getPast_history() {
            return past_history;
        }

        public void setPast_history(String past_history) {
            this.past_history = past_history;
        }

        public String getInheritance_history() {
            return inheritance_history;
        }

        public void setInheritance_history(String inheritance_history) {
            this.inheritance_history = inheritance_history;
        }
    }
}
