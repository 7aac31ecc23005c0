// Stand-in for the app's backend, written for tests and local runs: the health file (archive, vitals log, reports).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The health file of the logged-in account: profile and vitals saved with setUserData, the dated
 * vitals log behind the four charts, and the report list (an evaluation, type 1, made whenever the
 * archive is complete, plus the tongue reports of TongueRoutes, type 2). No data file.
 * Per-account state in Account.store: "profile" (saved fields), "vitals" (log entries, oldest
 * first), "reports" (newest first), "archives" (past_history, inheritance_history; set by H5 pages).
 */
class RecordRoutes {
    private static final String[] FIELDS = {"sex", "age", "height", "weight", "blood_pressure_h", "blood_pressure_l", "blood_sugar", "heart_rate"};
    private static final String[] VITALS = {"blood_pressure_h", "blood_pressure_l", "blood_sugar", "weight", "heart_rate"};

    static void register(BackendServer s) {
        s.route("/app/record/record/getHome", r -> {
            Account a = r.requireUser();
            JSONObject p = profile(a);
            JSONObject d = new JSONObject(true);
            d.put("nickname", a.nickname);
            d.put("avatar", a.avatar);
            d.put("sex", Integer.parseInt(p.getString("sex") == null ? "0" : p.getString("sex")));
            d.put("age", Integer.parseInt(p.getString("age") == null ? "0" : p.getString("age")));
            for (String f : new String[]{"height", "weight", "blood_pressure_h", "blood_pressure_l", "blood_sugar", "heart_rate"}) {
                d.put(f, p.getString(f) == null ? "" : p.getString(f));
            }
            JSONObject eval = latest(a, 1);
            d.put("review_score", eval == null ? 0 : eval.getIntValue("review_score"));
            d.put("review_level", eval == null ? 0 : eval.getIntValue("review_level"));
            d.put("review_level_name", eval == null ? "" : eval.getString("review_level_name"));
            d.put("archives_record", "${base}/h5/record/history");
            d.put("record_evaluation", "${base}/h5/record/evaluation");
            d.put("record_report", eval == null ? "" : eval.getString("record_report"));
            JSONObject tongue = latest(a, 2);
            d.put("tongue_report", tongue == null ? "" : tongue.getString("record_report"));
            JSONObject arch = (JSONObject) a.store.get("archives");
            JSONObject archives = new JSONObject(true);
            archives.put("past_history", arch == null ? "" : arch.getString("past_history"));
            archives.put("inheritance_history", arch == null ? "" : arch.getString("inheritance_history"));
            d.put("archives", archives);
            String done = TongueRoutes.limitMessage(s, a);
            d.put("is_done", done == null ? 0 : 1);
            d.put("done_msg", done == null ? "" : done);
            JSONObject auth = (JSONObject) a.store.get("auth");
            d.put("is_auth", auth == null ? 0 : 1);
            d.put("card_real_name", auth == null ? "" : auth.getString("card_real_name"));
            d.put("card_no", auth == null ? "" : auth.getString("card_no"));
            d.put("card_time", auth == null ? 0 : auth.getLongValue("card_time"));
            d.put("coin_total", UserRoutes.coin(a).toPlainString());
            return d;
        });

        s.route("/app/record/record/setUserData", r -> {
            Account a = r.requireUser();
            JSONObject in = new JSONObject(true);
            for (String f : FIELDS) {
                String v = r.param(f, "").trim();
                if (!v.isEmpty()) {
                    in.put(f, check(f, v));
                }
            }
            if (in.isEmpty()) {
                throw new ApiError(0, "请填写要保存的数据");
            }
            JSONObject p = profile(a);
            String h = in.getString("blood_pressure_h") != null ? in.getString("blood_pressure_h") : p.getString("blood_pressure_h");
            String l = in.getString("blood_pressure_l") != null ? in.getString("blood_pressure_l") : p.getString("blood_pressure_l");
            if (h != null && l != null && Integer.parseInt(h) <= Integer.parseInt(l)) {
                throw new ApiError(0, "收缩压应高于舒张压");
            }
            p.putAll(in);
            long now = System.currentTimeMillis();
            JSONObject entry = new JSONObject(true);
            for (String f : VITALS) {
                if (in.containsKey(f)) {
                    entry.put(f, in.get(f));
                }
            }
            if (!entry.isEmpty()) {
                entry.put("id", s.ids.incrementAndGet());
                entry.put("add_time", now / 1000);
                entry.put("add_date", day(now));
                list(a, "vitals").add(entry);
            }
            evaluate(s, a, now);
            r.msg("保存成功");
            return null;
        });

        s.route("/app/record/record/bloodLog", r -> {
            Account a = r.requireUser();
            JSONObject d = new JSONObject(true);
            d.put("blood_list", log(a, r, "blood_pressure_h"));
            d.put("sugar_list", log(a, r, "blood_sugar"));
            d.put("weight_list", log(a, r, "weight"));
            d.put("heart_list", log(a, r, "heart_rate"));
            return d;
        });

        s.route("/app/record/record/getWordList", r -> {
            JSONObject d = new JSONObject(true);
            d.put("rs_list", BackendServer.page(list(r.requireUser(), "reports"), r));
            return d;
        });
    }

    /** The saved archive fields of an account (strings). */
    static JSONObject profile(Account a) {
        return (JSONObject) a.store.computeIfAbsent("profile", k -> new JSONObject(true));
    }

    /** Adds a report row (newest first) to the account's list. */
    static void addReport(Account a, JSONObject row) {
        list(a, "reports").add(0, row);
    }

    /** Reports of a type made today. */
    static long today(Account a, int type) {
        String today = day(System.currentTimeMillis());
        return list(a, "reports").stream().filter(x -> x.getIntValue("type") == type && today.equals(day(x.getLongValue("review_time") * 1000))).count();
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(Account a, String key) {
        return (List<JSONObject>) a.store.computeIfAbsent(key, k -> new ArrayList<JSONObject>());
    }

    private static JSONObject latest(Account a, int type) {
        return list(a, "reports").stream().filter(x -> x.getIntValue("type") == type).findFirst().orElse(null);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Validates one field against the ranges of the app's dialogs; returns the normalized text. */
    private static String check(String f, String v) throws ApiError {
        BigDecimal n;
        try {
            n = new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new ApiError(0, "请输入正确的数值");
        }
        boolean whole = n.stripTrailingZeros().scale() <= 0;
        String[] rule;
        switch (f) {
            case "sex":
                rule = new String[]{"1", "2", "请选择性别"};
                break;
            case "age":
                rule = new String[]{"1", "150", "年龄范围1~150"};
                break;
            case "height":
                rule = new String[]{"0.4", "2.5", "身高范围40~250CM"};
                break;
            case "weight":
                rule = new String[]{"2", "200", "体重范围2~200KG"};
                break;
            case "blood_sugar":
                rule = new String[]{"0", "50", "血糖(空腹)范围0~50mmol/L"};
                break;
            case "heart_rate":
                rule = new String[]{"20", "300", "心率范围20~300次/分"};
                break;
            default:
                rule = new String[]{"10", "300", ("blood_pressure_h".equals(f) ? "收缩压" : "舒张压") + "范围10~300mmHg"};
        }
        boolean needsWhole = !"height".equals(f) && !"weight".equals(f) && !"blood_sugar".equals(f);
        if ((needsWhole && !whole) || n.compareTo(new BigDecimal(rule[0])) < 0 || n.compareTo(new BigDecimal(rule[1])) > 0) {
            throw new ApiError(0, rule[2]);
        }
        return needsWhole ? String.valueOf(n.intValue()) : n.stripTrailingZeros().toPlainString();
    }

    /**
     * One chart's log: entries carrying the field, the last of each day, the page counted from the
     * newest day, returned oldest first (the charts take the last element as the latest reading).
     */
    private static List<JSONObject> log(Account a, Req r, String field) {
        Map<String, JSONObject> byDay = new LinkedHashMap<>();
        for (JSONObject e : list(a, "vitals")) {
            if (e.containsKey(field)) {
                byDay.put(e.getString("add_date"), e);
            }
        }
        List<JSONObject> days = new ArrayList<>(byDay.values());
        Collections.reverse(days);
        List<JSONObject> out = new ArrayList<>();
        int limit = Math.max(1, r.intParam("limit", 7));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * limit;
        for (JSONObject e : days.subList(Math.min(from, days.size()), Math.min(days.size(), from + limit))) {
            JSONObject x = new JSONObject(true);
            x.put("id", e.getIntValue("id"));
            x.put("user_id", a.id);
            x.put("add_date", e.getString("add_date"));
            x.put("add_time", e.getLongValue("add_time"));
            x.put("blood_pressure_h", e.getIntValue("blood_pressure_h"));
            x.put("blood_pressure_l", e.getIntValue("blood_pressure_l"));
            x.put("blood_sugar", e.getDoubleValue("blood_sugar"));
            x.put("weight", e.getDoubleValue("weight"));
            x.put("heart_rate", e.getIntValue("heart_rate"));
            out.add(0, x);
        }
        return out;
    }

    /**
     * Once height, weight, blood pressure and sugar are all saved, scores the archive (100 minus
     * points for BMI, blood pressure, sugar, heart rate and age outside normal ranges) and keeps one
     * evaluation report per day.
     */
    private static void evaluate(BackendServer s, Account a, long now) {
        JSONObject p = profile(a);
        for (String f : new String[]{"height", "weight", "blood_pressure_h", "blood_pressure_l", "blood_sugar"}) {
            if (p.getString(f) == null) {
                return;
            }
        }
        double height = p.getDoubleValue("height"), bmi = p.getDoubleValue("weight") / (height * height);
        int sbp = p.getIntValue("blood_pressure_h"), dbp = p.getIntValue("blood_pressure_l");
        double sugar = p.getDoubleValue("blood_sugar");
        int score = 100;
        score -= bmi >= 28 ? 20 : bmi >= 24 || bmi < 18.5 ? 10 : 0;
        score -= sbp >= 140 || dbp >= 90 ? 20 : sbp >= 130 || dbp >= 85 || sbp < 90 ? 10 : 0;
        score -= sugar >= 7.0 ? 20 : sugar >= 6.1 || sugar < 3.9 ? 10 : 0;
        int hr = p.getIntValue("heart_rate");
        score -= hr != 0 && (hr < 60 || hr > 100) ? 5 : 0;
        score -= p.getIntValue("age") >= 60 ? 5 : 0;
        int level = score >= 80 ? 3 : score >= 60 ? 2 : 1;
        String today = day(now);
        list(a, "reports").removeIf(x -> x.getIntValue("type") == 1 && today.equals(day(x.getLongValue("review_time") * 1000)));
        JSONObject row = new JSONObject(true);
        int id = s.ids.incrementAndGet();
        row.put("id", id);
        row.put("type", 1);
        row.put("out_id", "");
        row.put("review_score", score);
        row.put("review_level", level);
        row.put("review_level_name", level == 3 ? "低风险" : level == 2 ? "中风险" : "高风险");
        row.put("review_time", now / 1000);
        row.put("record_report", "${base}/h5/record/report?id=" + id);
        addReport(a, row);
    }
}
