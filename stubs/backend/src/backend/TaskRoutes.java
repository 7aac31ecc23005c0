// Stand-in for the app's backend, written for tests and local runs: the task centre (TaskHttp).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Task centre over data/task.json: daily tasks whose reward (openCoin by the task's mode) is paid
 * once a day, ads by type, a treasure box per mode that pays and then cools down, and the coin
 * ranking of all accounts. Rewards go to the account's coins and points log.
 */
class TaskRoutes {

    static void register(BackendServer s) {
        s.route("/v1/getTaskList", r -> {
            Account a = r.requireUser();
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.data("task").getJSONArray("tasks")) {
                JSONObject t = new JSONObject(true);
                t.putAll((JSONObject) o);
                t.put("is_done", a.store.containsKey(doneKey(t.getString("mode"))) ? 1 : 0);
                list.add(t);
            }
            JSONObject d = new JSONObject(true);
            d.put("coin", UserRoutes.coin(a).toPlainString());
            d.put("next_time", boxWait(a, "1"));
            d.put("list", list);
            return d;
        });

        s.route("/v1/task/ads", r -> {
            JSONArray ads = s.data("task").getJSONObject("ads").getJSONArray(r.param("type", ""));
            if (ads == null) {
                throw new ApiError(0, "类型错误");
            }
            JSONObject d = new JSONObject(true);
            d.put("list", ads);
            return d;
        });

        s.route("/api/v1/task/openCoin", r -> {
            Account a = r.requireUser();
            String mode = r.param("mode", "");
            JSONObject task = s.data("task").getJSONArray("tasks").stream().map(o -> (JSONObject) o)
                    .filter(t -> t.getString("mode").equals(mode)).findFirst().orElseThrow(() -> new ApiError(0, "任务不存在"));
            if (a.store.putIfAbsent(doneKey(mode), Boolean.TRUE) != null) {
                throw new ApiError(0, "今日已领取");
            }
            UserRoutes.addCoin(a, task.getBigDecimal("coin"), task.getString("title"));
            JSONObject d = new JSONObject(true);
            d.put("coin", task.getString("coin"));
            return d;
        });

        s.route("/api/v1/task/openBox", r -> {
            Account a = r.requireUser();
            String mode = r.param("mode", "");
            if (!mode.equals("1") && !mode.equals("2")) {
                throw new ApiError(0, "类型错误");
            }
            if (boxWait(a, mode) > 0) {
                throw new ApiError(0, "宝箱还未到开启时间");
            }
            JSONObject box = s.data("task").getJSONObject("box");
            a.store.put("box_" + mode, System.currentTimeMillis() + box.getIntValue("interval") * 1000L);
            UserRoutes.addCoin(a, new BigDecimal(box.getIntValue("coin")), mode.equals("1") ? "开启宝箱" : "分享宝箱");
            JSONObject d = new JSONObject(true);
            d.put("coin", box.getIntValue("coin"));
            d.put("next_time", box.getIntValue("interval"));
            return d;
        });

        s.route("/v1/member/rank", r -> {
            Account me = r.requireUser();
            List<Account> all = s.accounts.values().stream()
                    .sorted(Comparator.comparing(UserRoutes::coin).reversed().thenComparing(x -> x.id)).collect(Collectors.toList());
            List<JSONObject> rows = new ArrayList<>();
            for (Account a : all) {
                JSONObject row = new JSONObject(true);
                row.put("rank", rows.size() + 1);
                row.put("nickname", a.nickname);
                row.put("avatar", a.avatar);
                row.put("coin", UserRoutes.coin(a).toPlainString());
                rows.add(row);
            }
            JSONObject d = new JSONObject(true);
            d.put("rank", all.indexOf(me) + 1);
            d.put("list", BackendServer.page(rows, r));
            return d;
        });
    }

    /** Key of today's reward for a task mode in the account's store. */
    private static String doneKey(String mode) {
        return "task_" + mode + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Seconds until the account's box of this mode opens again (0 when it may be opened). */
    private static long boxWait(Account a, String mode) {
        Object until = a.store.get("box_" + mode);
        return until == null ? 0 : Math.max(0, ((Long) until - System.currentTimeMillis() + 999) / 1000);
    }
}
