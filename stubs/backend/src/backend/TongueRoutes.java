// Stand-in for the app's backend, written for tests and local runs: the tongue check (舌诊). It does NOT
// analyse the photos: it only checks that they are readable images, and builds a plain report from the
// answers to the follow-up questions, varied by a hash of the uploaded image bytes (or urls).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;


/**
 * The tongue check flow of TongueActivity: upload (two image urls) -> out_id, image check, content
 * check (wait_time), follow-up questions, answers (wait_time), report (TResp). Sessions live in
 * memory by out_id and belong to the account that started them; each finished report is added to
 * the account's report list (RecordRoutes). Data: tongue.json, plus content.json for herbs,
 * acupoints, diets and solar terms.
 */
class TongueRoutes {

    static void register(BackendServer s) {
        Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

        s.route("/app/record/hospital/checkTongueUpload", r -> {
            Account a = r.requireUser();
            String up = r.param("tongue_up", "").trim(), down = r.param("tongue_down", "").trim();
            if (up.isEmpty() || down.isEmpty()) {
                throw new ApiError(0, "请上传舌面图和舌下图");
            }
            String limit = limitMessage(s, a);
            if (limit != null) {
                throw new ApiError(0, limit);
            }
            String outId = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.ids.incrementAndGet();
            JSONObject t = new JSONObject(true);
            t.put("mid", a.id);
            t.put("up", up);
            t.put("down", down);
            t.put("hash", hash(bytes(s, up), bytes(s, down)));
            sessions.put(outId, t);
            JSONObject d = new JSONObject(true);
            d.put("out_id", outId);
            return d;
        });

        s.route("/app/record/hospital/getTongueOk", r -> {
            JSONObject t = session(sessions, r);
            checkImage(s, t.getString("up"), "舌面图");
            checkImage(s, t.getString("down"), "舌下图");
            t.put("image_ok", true);
            r.msg("图片校验通过");
            return null;
        });

        s.route("/app/record/hospital/checkTongueContent", r -> {
            JSONObject t = session(sessions, r);
            if (!t.getBooleanValue("image_ok")) {
                throw new ApiError(0, "请先完成图片校验");
            }
            t.put("content_ok", true);
            return waitTime(s);
        });

        s.route("/app/record/hospital/getQuestionOk", r -> {
            JSONObject t = session(sessions, r);
            boolean ask = t.getBooleanValue("content_ok") && t.get("answers") == null;
            JSONObject cfg = s.data("tongue");
            String options = String.join(",", cfg.getJSONArray("options").toJavaList(String.class));
            List<JSONObject> questions = new ArrayList<>();
            for (Object o : ask ? cfg.getJSONArray("questions") : new JSONArray()) {
                JSONObject q = (JSONObject) o;
                JSONObject x = new JSONObject(true);
                x.put("questionIndex", q.getString("index"));
                x.put("questionContent", q.getString("content"));
                x.put("answerOptions", options);
                questions.add(x);
            }
            JSONObject d = new JSONObject(true);
            d.put("is_question", ask ? 1 : 0);
            d.put("questions", questions);
            return d;
        });

        s.route("/app/record/hospital/checkQuestionContent", r -> {
            Account a = r.requireUser();
            JSONObject t = session(sessions, r);
            if (!t.getBooleanValue("content_ok")) {
                throw new ApiError(0, "请先完成舌象检测");
            }
            if (t.get("answers") != null) {
                throw new ApiError(0, "问诊已提交");
            }
            JSONObject answer;
            try {
                answer = JSON.parseObject(r.param("answer", ""));
            } catch (RuntimeException e) {
                answer = null;
            }
            if (answer == null || answer.getJSONArray("inquiryAnswers") == null) {
                throw new ApiError(0, "问诊答案格式错误");
            }
            if (answer.getString("outId") != null && !answer.getString("outId").equals(r.param("out_id"))) {
                throw new ApiError(0, "问诊答案与检测记录不符");
            }
            JSONObject cfg = s.data("tongue");
            List<String> options = cfg.getJSONArray("options").toJavaList(String.class);
            Map<String, Integer> points = new LinkedHashMap<>();
            for (Object o : answer.getJSONArray("inquiryAnswers")) {
                JSONObject x = (JSONObject) o;
                int i = options.indexOf(x.getString("answerCode"));
                if (i < 0) {
                    throw new ApiError(0, "答案无效：" + x.getString("answerCode"));
                }
                points.put(x.getString("questionIndex"), options.size() - 1 - i);
            }
            for (Object q : cfg.getJSONArray("questions")) {
                if (!points.containsKey(((JSONObject) q).getString("index"))) {
                    throw new ApiError(0, "请完成全部问诊题目");
                }
            }
            t.put("answers", points);
            t.put("ready_at", System.currentTimeMillis() + cfg.getIntValue("wait_time") * 1000L);
            JSONObject report = report(s, a, r.param("out_id"), t);
            t.put("report", report);
            JSONObject row = new JSONObject(true);
            row.put("id", s.ids.incrementAndGet());
            row.put("type", 2);
            row.put("out_id", r.param("out_id"));
            row.put("review_score", (int) report.getJSONObject("content").getJSONObject("illProbability").getDoubleValue("scope"));
            row.put("review_level_name", report.getString("constitution_names"));
            row.put("review_time", report.getLongValue("add_time"));
            row.put("record_report", "${base}/h5/tongue/report?out_id=" + r.param("out_id"));
            RecordRoutes.addReport(a, row);
            return waitTime(s);
        });

        s.route("/app/record/hospital/getTongueContent", r -> {
            JSONObject t = session(sessions, r);
            if (t.get("answers") == null) {
                throw new ApiError(0, "请先完成问诊");
            }
            if (System.currentTimeMillis() < t.getLongValue("ready_at")) {
                throw new ApiError(0, "报告生成中，请稍候");
            }
            return t.get("report");
        });
    }

    /** Null while the account may start a tongue check today, else why not. */
    static String limitMessage(BackendServer s, Account a) {
        int limit = s.data("tongue").getIntValue("daily_limit");
        return RecordRoutes.today(a, 2) >= limit ? "今日舌诊次数已用完（每天" + limit + "次），请明天再来" : null;
    }

    private static JSONObject session(Map<String, JSONObject> sessions, Req r) throws ApiError {
        Account a = r.requireUser();
        JSONObject t = sessions.get(r.param("out_id", ""));
        if (t == null || t.getIntValue("mid") != a.id) {
            throw new ApiError(0, "检测记录不存在");
        }
        return t;
    }

    private static JSONObject waitTime(BackendServer s) {
        JSONObject d = new JSONObject(true);
        d.put("wait_time", s.data("tongue").getIntValue("wait_time"));
        return d;
    }

    /** Bytes of a file uploaded to this server (/files/name), else null. */
    private static byte[] bytes(BackendServer s, String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? null : s.uploads.get(url.substring(i + 7));
    }

    /** A file of this server must be there and not empty (the stand-in can't judge a photo); other urls are taken as they are. */
    private static void checkImage(BackendServer s, String url, String what) throws ApiError {
        byte[] b = url.contains("/files/") ? bytes(s, url) : new byte[1];
        if (b == null || b.length == 0) {
            throw new ApiError(0, what + "无法识别，请重新拍摄上传");
        }
    }

    private static byte[] hash(byte[] up, byte[] down) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(up == null ? new byte[0] : up);
            md.update(down == null ? new byte[0] : down);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks one entry of a data array by a byte of the image hash. */
    private static String pick(JSONArray arr, byte[] hash, int i) {
        return arr.getString((hash[i % hash.length] & 0xff) % arr.size());
    }

    /**
     * The TResp report: each question adds its answer points (经常 2, 有时 1, 很少 0) to its
     * constitution, doubled, plus one hash bit; the top constitutions (score 3 or more, at most two)
     * name the result, else 平和质. Descriptors and the care plan come from that constitution's profile.
     */
    @SuppressWarnings("unchecked")
    private static JSONObject report(BackendServer s, Account a, String outId, JSONObject t) throws ApiError {
        JSONObject cfg = s.data("tongue");
        byte[] h = (byte[]) t.get("hash");
        Map<String, Integer> points = (Map<String, Integer>) t.get("answers");
        Map<Integer, Integer> score = new LinkedHashMap<>();
        int total = 0;
        for (Object o : cfg.getJSONArray("questions")) {
            JSONObject q = (JSONObject) o;
            int p = points.get(q.getString("index"));
            total += p;
            score.merge(q.getIntValue("body"), p * 2 + (h[q.getIntValue("body")] & 1), Integer::sum);
        }
        int max = score.values().stream().max(Integer::compare).orElse(0);
        List<Integer> bodies = max < 3 ? Collections.singletonList(1)
                : score.entrySet().stream().filter(e -> e.getValue() == max).map(Map.Entry::getKey).limit(2).collect(Collectors.toList());
        int main = bodies.get(0);
        JSONObject prof = cfg.getJSONObject("profiles").getJSONObject(String.valueOf(main));
        JSONObject body = ContentRoutes.find(s, "constitutions", main);
        List<String> names = new ArrayList<>();
        for (int id : bodies) {
            names.add(ContentRoutes.find(s, "constitutions", id).getString("name"));
        }
        double scope = Math.min(95, prof.getIntValue("base") + total * 3 + (h[0] & 0xff) % 10);

        JSONObject ill = new JSONObject(true);
        ill.put("scope", scope);
        ill.put("tip", scope < 40 ? "健康风险较低，继续保持良好习惯" : scope < 70 ? "存在一定健康风险，建议注意调养" : "健康风险较高，建议及时咨询医生");
        ill.put("explanation", cfg.getString("explanation"));
        JSONObject term = ContentRoutes.currentTerm(s);
        List<JSONObject> terms = ContentRoutes.list(s, "solar_terms");
        List<JSONObject> probs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            JSONObject tm = terms.get((term.getIntValue("id") - 1 + i) % terms.size());
            float pr = (float) Math.min(50, Math.round(scope / 2 * (ContentRoutes.season(tm) == body.getIntValue("season") ? 1.2 : 1.0)) + (h[i + 1] & 3));
            JSONObject x = new JSONObject(true);
            x.put("name", tm.getString("title"));
            x.put("probability", pr);
            x.put("level", pr < 15 ? "低" : pr < 30 ? "中" : "高");
            x.put("tip", tm.getString("title") + "时节" + tm.getString("hospital") + tm.getString("help"));
            probs.add(x);
        }
        ill.put("illProbabilities", probs);

        JSONObject plan = new JSONObject(true);
        plan.put("main_performance", messages(prof.getJSONArray("main").toJavaList(String.class)));
        JSONObject risk = new JSONObject(true);
        risk.put("message", prof.getString("risk"));
        risk.put("img", "${base}/img/risk_" + main + ".png");
        plan.put("high_risk_disease", Collections.singletonList(risk));
        plan.put("occur_reason", messages(Collections.singletonList(prof.getString("reason"))));
        JSONObject drug = new JSONObject(true);
        drug.put("message", prof.getString("drug"));
        List<JSONObject> items = new ArrayList<>();
        for (Object id : prof.getJSONArray("herbs")) {
            JSONObject herb = ContentRoutes.find(s, "herbs", (Integer) id);
            JSONObject it = new JSONObject(true);
            it.put("name", herb.getString("title"));
            it.put("photo", herb.getString("image"));
            items.add(it);
        }
        drug.put("items", items);
        plan.put("drug_health_care", Collections.singletonList(drug));
        List<JSONObject> massage = new ArrayList<>();
        for (Object id : prof.getJSONArray("acupoints")) {
            JSONObject p = ContentRoutes.find(s, "acupoints", (Integer) id);
            JSONObject m = new JSONObject(true);
            m.put("message", p.getString("name"));
            m.put("bottom", p.getString("massor"));
            m.put("desc", p.getString("location"));
            m.put("photo", "${base}/img/acupoint_" + p.getIntValue("id") + ".png");
            massage.add(m);
        }
        plan.put("massage_health_care", massage);
        List<String> herbNames = ContentRoutes.list(s, "herbs").stream().map(x -> x.getString("title")).collect(Collectors.toList());
        List<JSONObject> recipes = new ArrayList<>();
        for (JSONObject dt : ContentRoutes.list(s, "diets")) {
            if (dt.getJSONArray("body").contains(main)) {
                List<String> herbs = new ArrayList<>(), foods = new ArrayList<>();
                for (String part : dt.getString("ingredients").split("、")) {
                    (herbNames.stream().anyMatch(n -> n.startsWith(part)) ? herbs : foods).add(part);
                }
                JSONObject x = new JSONObject(true);
                x.put("name", dt.getString("title"));
                x.put("img", dt.getString("image"));
                x.put("herbs", String.join("、", herbs));
                x.put("food", String.join("、", foods));
                x.put("cookMethods", Arrays.asList(dt.getString("practice").split("。")));
                x.put("efficacy", dt.getString("efficacy"));
                x.put("reference", "适合" + body.getString("name") + "人群，每周2~3次");
                recipes.add(x);
            }
        }
        JSONObject diet = new JSONObject(true);
        diet.put("eatingHabits", prof.get("habits"));
        diet.put("dietaryRecuperate", recipes);
        plan.put("diet_rehabilitation_v2022", diet);

        JSONObject content = new JSONObject(true);
        content.put("colorOfTongueNames", pick(prof.getJSONArray("tongue"), h, 7));
        content.put("colorOfMossNames", pick(prof.getJSONArray("coating"), h, 8));
        content.put("shapeOfTongueNames", pick(prof.getJSONArray("shape"), h, 9));
        content.put("mossNames", pick(prof.getJSONArray("moss"), h, 10));
        content.put("veinNames", pick(prof.getJSONArray("vein"), h, 11));
        content.put("illProbability", ill);
        content.put("treatPlanJson", Collections.singletonList(plan));

        JSONObject p = RecordRoutes.profile(a);
        JSONObject d = new JSONObject(true);
        d.put("nickname", a.nickname);
        d.put("sex", p.getIntValue("sex"));
        d.put("age", p.getIntValue("age"));
        d.put("add_time", System.currentTimeMillis() / 1000);
        d.put("check_name", cfg.getString("check_name"));
        d.put("tongue_up", t.getString("up"));
        d.put("constitution_names", String.join("、", names));
        d.put("jieqi", term.getString("title"));
        d.put("tongue_detail_url", "${base}/h5/tongue/detail");
        d.put("tongue_plan_url", "${base}/h5/tongue/plan");
        d.put("content", content);
        return d;
    }

    private static List<JSONObject> messages(List<String> texts) {
        return texts.stream().map(m -> {
            JSONObject x = new JSONObject(true);
            x.put("message", m);
            return x;
        }).collect(Collectors.toList());
    }
}
