// Stand-in for the app's backend, written for tests and local runs: config, accounts and the user's own pages.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Routes for /info.php (domains and update info), SMS codes, login/register/password, profile,
 * upload, the Mine page, pop-up dialogs, share info, footprints, reward bubbles, the points log,
 * real-name auth and two small client_api calls. Data: config.json and user.json.
 * Per-account state in Account.store: "coin" (BigDecimal), "log", "footprints", "learn_history"
 * (both seeded from user.json for the seeded accounts only), "bubbles",
 * "bubbles_day", "auth" (card_real_name, card_tel, card_id_card, card_no, card_time), "jpush_id",
 * "dialogs_seen" (ids of the pop-ups reported back).
 */
class UserRoutes {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RANDOM = new Random();

    /** An issued SMS code and when it stops being valid. */
    private static final class Code {
        final String code;
        final long until;

        Code(String code, long until) {
            this.code = code;
            this.until = until;
        }
    }

    static void register(BackendServer s) {
        Map<String, Code> codes = new ConcurrentHashMap<>();
        Map<String, Set<Integer>> dialogsSeen = new ConcurrentHashMap<>();
        List<JSONObject> shieldLog = new ArrayList<>();
        for (JSONObject seed : copies(s.data("user").getJSONArray("accounts"))) {
            Account a = create(s, seed.getString("mobile"), null);
            a.password = seed.getString("password");
            a.nickname = seed.getString("nickname");
            a.isRole = seed.getIntValue("is_role");
            String today = format("yyyy-MM-dd", System.currentTimeMillis());
            for (JSONObject f : copies(s.data("user").getJSONArray("footprints"))) {
                f.put("add_date", today);
                list(a, "footprints").add(f);
            }
            list(a, "learn_history").addAll(copies(s.data("user").getJSONObject("mine").getJSONArray("learn_history")));
            if (seed.getString("token") != null) {
                s.login(a, seed.getString("token"));
            }
        }

        s.route("/info.php", r -> info(s, r));

        s.route("/api/smssend/sendMsg", r -> {
            String mobile = mobile(r.param("mobile"));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
            s.smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            JSONObject d = new JSONObject(true);
            d.put("is_reg", s.accounts.containsKey(mobile) ? 1 : 0);
            d.put("msg", "验证码已发送");
            d.put("code", code);
            return d;
        });

        s.route("/app/normal/login/login", r -> {
            String mobile = mobile(r.param("mobile"));
            Account a = s.accounts.get(mobile);
            String type = r.param("login_type", "1");
            if ("1".equals(type)) {
                String invite = r.param("invite_code", "").trim();
                String pwd = r.param("password", "");
                if (a == null && !invite.isEmpty() && byInvite(s, invite) == null) {
                    throw new ApiError(0, "邀请码不存在");
                }
                if (a == null && !pwd.isEmpty()) {
                    password(pwd, pwd);
                }
                checkCode(codes, mobile, r.param("code"));
                if (a == null) {
                    a = create(s, mobile, invite.isEmpty() ? null : invite);
                    a.password = pwd.isEmpty() ? null : pwd;
                }
            } else if ("2".equals(type)) {
                if (a == null) {
                    throw new ApiError(0, "该手机号未注册");
                }
                if (a.password == null) {
                    throw new ApiError(0, "尚未设置密码，请使用验证码登录");
                }
                if (!a.password.equals(r.param("password"))) {
                    throw new ApiError(0, "密码错误");
                }
            } else {
                throw new ApiError(0, "暂不支持该登录方式");
            }
            s.login(a);
            r.msg("登录成功");
            return loginInfo(s, a);
        });

        s.route("/app/normal/login/resetpwd", r -> {
            String mobile = mobile(r.param("mobile"));
            Account a = s.accounts.get(mobile);
            if (a == null) {
                throw new ApiError(0, "该手机号未注册");
            }
            String pwd = password(r.param("password"), r.param("repassword"));
            checkCode(codes, mobile, r.param("code"));
            a.password = pwd;
            r.msg("密码已重置");
            return null;
        });

        s.route("/app/normal/login/logout", r -> {
            r.requireUser();
            s.logout(r.token());
            r.msg("已退出登录");
            return null;
        });

        s.route("/app/normal/login/profile", r -> {
            Account a = r.requireUser();
            String nickname = r.param("nickname", "").trim();
            String avatar = r.param("avatar", "").trim();
            if (nickname.isEmpty() && avatar.isEmpty()) {
                throw new ApiError(0, "请填写要修改的资料");
            }
            if (nickname.length() > 16) {
                throw new ApiError(0, "昵称不能超过16个字");
            }
            if (!nickname.isEmpty()) {
                a.nickname = nickname;
            }
            if (!avatar.isEmpty()) {
                a.avatar = avatar;
            }
            r.msg("修改成功");
            return null;
        });

        s.route("/app/normal/login/setPassword", r -> {
            Account a = r.requireUser();
            a.password = password(r.param("password"), r.param("repassword"));
            r.msg("密码设置成功");
            return null;
        });

        s.route("/app/user/user/getUserInfo", r -> loginInfo(s, r.requireUser()));

        s.route("/app/user/user/info", r -> mine(s, r.requireUser()));

        s.route("/api/common/upload", r -> {
            Account a = r.requireUser();
            byte[] f = r.file("file");
            if (f == null || f.length == 0) {
                throw new ApiError(0, "请选择要上传的文件");
            }
            String fn = r.fileName("file").toLowerCase();
            String ext = fn.matches(".*\\.[a-z0-9]{1,5}") ? fn.substring(fn.lastIndexOf('.') + 1) : "png";
            String name = a.id + "_" + s.ids.incrementAndGet() + "." + ext;
            s.uploads.put(name, f);
            JSONObject d = new JSONObject(true);
            d.put("url", "/files/" + name);
            d.put("whole_url", "${base}/files/" + name);
            return d;
        });

        s.route("/app/user/user/getDialog", r -> {
            Set<Integer> seen = seen(dialogsSeen, r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : copies(s.data("config").getJSONArray("dialogs"))) {
                if (d.getIntValue("status") == 1 && !seen.contains(d.getInteger("id"))) {
                    out.add(d);
                }
            }
            return out;
        });

        s.route("/app/user/user/doDialog", r -> {
            int id = r.intParam("dialog_id", 0);
            boolean known = false;
            for (Object d : s.data("config").getJSONArray("dialogs")) {
                known |= ((JSONObject) d).getIntValue("id") == id;
            }
            if (!known) {
                throw new ApiError(0, "弹窗不存在");
            }
            seen(dialogsSeen, r).add(id);
            return null;
        });

        s.route("/app/user/user/share", r -> {
            JSONObject share = s.data("config").getJSONObject("share");
            String type = r.param("type", "");
            JSONObject t = share.getJSONObject("types").getJSONObject(type);
            if (t == null) {
                t = share.getJSONObject("default");
            }
            String suffix = r.param("suffix", "").replace(" ", "");
            String url = "${base}/h5/share/" + (type.isEmpty() ? "app" : type) + (suffix.isEmpty() ? "" : "?" + suffix);
            Account a = r.user();
            if (a != null) {
                url += (url.contains("?") ? "&" : "?") + "ic=" + a.inviteCode;
            }
            JSONObject d = new JSONObject(true);
            d.put("title", r.param("title", t.getString("title")));
            d.put("content", r.param("content", t.getString("content")));
            d.put("url", url);
            d.put("image", t.getString("image") != null ? t.getString("image") : share.getJSONObject("default").getString("image"));
            return d;
        });

        s.route("/app/user/user/footprint", r -> {
            JSONObject d = new JSONObject(true);
            d.put("list", BackendServer.page(list(r.requireUser(), "footprints"), r));
            return d;
        });

        s.route("/app/user/award/getStealList", r -> {
            Account a = r.requireUser();
            JSONObject info = new JSONObject(true);
            info.put("is_role", a.isRole);
            info.put("open_url", s.data("user").getJSONObject("urls").getString("open_url"));
            JSONObject d = new JSONObject(true);
            d.put("info", info);
            d.put("rs_list", bubbles(s, a));
            return d;
        });

        s.route("/app/user/award/doSteal", r -> {
            Account a = r.requireUser();
            if (a.isRole <= 0) {
                throw new ApiError(0, "会员才可以领取哦~");
            }
            int id = r.intParam("id", 0);
            List<JSONObject> list = bubbles(s, a);
            JSONObject b = list.stream().filter(x -> x.getIntValue("id") == id).findFirst()
                    .orElseThrow(() -> new ApiError(0, "该奖励已领取或已过期"));
            list.remove(b);
            addCoin(a, b.getBigDecimal("coin"), "领取" + b.getString("award_name"));
            r.msg("领取成功 +" + b.getString("coin"));
            return null;
        });

        s.route("/app/user/user/log", r -> {
            Account a = r.requireUser();
            JSONObject info = new JSONObject(true);
            info.put("coin", coin(a).toPlainString());
            JSONObject d = new JSONObject(true);
            d.put("info", info);
            d.put("list", BackendServer.page(list(a, "log"), r));
            return d;
        });

        s.route("/app/record/record/authUserCard", r -> {
            Account a = r.requireUser();
            String name = r.param("card_real_name", "").trim();
            String tel = r.param("card_tel", "").trim();
            String card = r.param("card_id_card", "").trim().toUpperCase();
            if (name.length() < 2 || name.length() > 20) {
                throw new ApiError(0, "请输入真实姓名");
            }
            if (!MOBILE.matcher(tel).matches()) {
                throw new ApiError(0, "请输入正确的手机号");
            }
            if (!idCardValid(card)) {
                throw new ApiError(0, "身份证号格式不正确");
            }
            if (a.store.get("auth") != null) {
                throw new ApiError(0, "您已完成实名认证");
            }
            JSONObject auth = new JSONObject(true);
            auth.put("card_real_name", name);
            auth.put("card_tel", tel);
            auth.put("card_id_card", card);
            auth.put("card_no", card.substring(0, 6) + "********" + card.substring(14));
            auth.put("card_time", System.currentTimeMillis() / 1000);
            a.store.put("auth", auth);
            r.msg("认证成功");
            return null;
        });

        s.route("/client_api/setShieldInfo", r -> {
            String link = r.param("link", "").trim();
            if (link.isEmpty()) {
                throw new ApiError(0, "链接不能为空");
            }
            String host;
            try {
                host = String.valueOf(new URI(link).getHost());
            } catch (Exception e) {
                throw new ApiError(0, "链接格式不正确");
            }
            int type = 0;
            for (Object blocked : s.data("config").getJSONArray("shield_list")) {
                type |= host.equals(blocked) || host.endsWith("." + blocked) ? 1 : 0;
            }
            JSONObject d = new JSONObject(true);
            d.put("link", link);
            d.put("mode", r.param("mode", "0"));
            d.put("type", type);
            shieldLog.add(d);
            return d;
        });

        s.route("/client_api/user/setYm", r -> {
            Account a = r.requireUser();
            a.store.put("jpush_id", r.param("jpush_id", ""));
            JSONObject d = new JSONObject(true);
            d.put("id", a.id);
            d.put("jpush_id", a.store.get("jpush_id"));
            return d;
        });
    }

    /** DomainResp: this server as domain/h5 host, the rest from config.json, update info from "version". */
    private static Object info(BackendServer s, Req r) {
        JSONObject cfg = s.data("config");
        JSONObject d = new JSONObject(true);
        d.putAll(cfg.getJSONObject("info"));
        d.put("domain", "${base}");
        d.put("domain_by", "${base}");
        d.put("h5_domain", "${base}/h5");
        JSONObject latest = cfg.getJSONObject("latest");
        String version = latest.getString("version");
        JSONObject v = new JSONObject(true);
        v.put("android_update", compareVersions(version, r.param("version", r.header("version"))) > 0 ? 1 : 0);
        v.put("android_version", version);
        v.put("android_info", latest.getString("info"));
        v.put("android_url", "${base}/download/bigfish-" + version + ".apk");
        v.put("android_force", latest.getIntValue("force"));
        d.put("version", v);
        return d;
    }

    /** Compares dotted versions numerically; a missing client version counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = (b == null ? "0" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(num(x, i), num(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long num(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Long.parseLong(parts[i]) : 0;
    }

    private static String mobile(String m) throws ApiError {
        if (m == null || !MOBILE.matcher(m.trim()).matches()) {
            throw new ApiError(0, "请输入正确的手机号");
        }
        return m.trim();
    }

    private static String password(String p, String again) throws ApiError {
        if (p == null || p.length() < 6 || p.length() > 20) {
            throw new ApiError(0, "密码长度为6-20位");
        }
        if (!p.equals(again)) {
            throw new ApiError(0, "两次输入的密码不一致");
        }
        return p;
    }

    private static void checkCode(Map<String, Code> codes, String mobile, String code) throws ApiError {
        Code c = codes.get(mobile);
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(0, "请输入验证码");
        }
        if (c == null || c.until < System.currentTimeMillis()) {
            throw new ApiError(0, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code.trim())) {
            throw new ApiError(0, "验证码错误");
        }
        codes.remove(mobile);
    }

    private static Account byInvite(BackendServer s, String code) {
        return s.accounts.values().stream().filter(a -> a.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** Registers a mobile: new invite code, no membership, no footprints or study history. */
    private static Account create(BackendServer s, String mobile, String inviter) {
        Account a = new Account(s.ids.incrementAndGet(), mobile);
        JSONObject user = s.data("user");
        a.nickname = "用户" + mobile.substring(mobile.length() - 4);
        a.avatar = user.getString("default_avatar");
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            a.inviteCode = b.toString();
        } while (byInvite(s, a.inviteCode) != null);
        if (inviter != null) {
            a.store.put("inviter", byInvite(s, inviter).id);
        }
        s.accounts.put(mobile, a);
        return a;
    }

    /** The LoginResp shape: {userinfo:{token,id,avatar,nickname,invite_code,mobile,check_mode}}. */
    private static JSONObject loginInfo(BackendServer s, Account a) {
        JSONObject u = new JSONObject(true);
        u.put("token", a.token);
        u.put("id", a.id);
        u.put("avatar", a.avatar);
        u.put("nickname", a.nickname);
        u.put("invite_code", a.inviteCode);
        u.put("mobile", a.mobile);
        u.put("check_mode", s.data("config").getJSONObject("info").getIntValue("check_mode"));
        JSONObject d = new JSONObject(true);
        d.put("userinfo", u);
        return d;
    }

    /** The Mine page (MHomeResp): menus and banner from user.json "mine", userinfo from the account. */
    private static JSONObject mine(BackendServer s, Account a) {
        JSONObject user = s.data("user");
        JSONArray roles = user.getJSONArray("roles");
        int level = Math.min(a.isRole, roles.size() - 1);
        JSONObject u = new JSONObject(true);
        u.putAll(user.getJSONObject("urls"));
        u.put("id", a.id);
        u.put("avatar", a.avatar);
        u.put("nickname", a.nickname);
        u.put("mobile", a.mobile);
        u.put("invite_code", a.inviteCode);
        u.put("has_password", a.password == null ? 0 : 1);
        u.put("is_role", a.isRole);
        Object expire = a.store.get("role_expire");
        u.put("is_expire", expire != null && (Long) expire < System.currentTimeMillis() ? 1 : 0);
        u.put("role_rate", roles.getJSONObject(level).getDoubleValue("rate"));
        // The top level has no higher one; the app always reads "next", so it gets its own level.
        u.put("next", roles.getJSONObject(Math.min(level + 1, roles.size() - 1)));
        u.put("coin", coin(a).toPlainString());
        u.put("count_footprint", list(a, "footprints").size());
        BigDecimal today = BigDecimal.ZERO;
        String day = format("yyyy-MM-dd", System.currentTimeMillis());
        for (JSONObject e : list(a, "log")) {
            if (e.getString("add_time").startsWith(day) && e.getIntValue("type") == 1) {
                today = today.add(e.getBigDecimal("coin"));
            }
        }
        u.put("today_money", today.toPlainString());
        u.put("money", coin(a).toPlainString());
        JSONObject d = new JSONObject(true);
        d.putAll(user.getJSONObject("mine"));
        d.put("learn_history", list(a, "learn_history"));
        d.put("userinfo", u);
        return d;
    }

    /** Today's reward bubbles of an account, made from user.json "bubbles" once a day. */
    private static List<JSONObject> bubbles(BackendServer s, Account a) {
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        List<JSONObject> list = list(a, "bubbles");
        if (list.isEmpty() && !today.equals(a.store.get("bubbles_day"))) {
            for (JSONObject t : copies(s.data("user").getJSONArray("bubbles"))) {
                t.put("id", s.ids.incrementAndGet());
                t.put("user_id", a.id);
                list.add(t);
            }
            a.store.put("bubbles_day", today);
        }
        return list;
    }

    /** Adds coins and a points-log entry (newest first). */
    static void addCoin(Account a, BigDecimal coin, String memo) {
        a.store.put("coin", coin(a).add(coin));
        JSONObject e = new JSONObject(true);
        e.put("type", coin.signum() >= 0 ? 1 : 2);
        e.put("memo", memo);
        e.put("coin", coin.abs().toPlainString());
        e.put("add_time", format("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        list(a, "log").add(0, e);
    }

    static BigDecimal coin(Account a) {
        Object c = a.store.get("coin");
        return c == null ? BigDecimal.ZERO : (BigDecimal) c;
    }

    /** Records a footprint (title, source, url, image, price) for an account, newest first, once per url. */
    static void footprint(Account a, JSONObject item) {
        List<JSONObject> prints = list(a, "footprints");
        prints.removeIf(f -> item.getString("url").equals(f.getString("url")));
        JSONObject f = new JSONObject(true);
        f.putAll(item);
        f.put("add_date", format("yyyy-MM-dd", System.currentTimeMillis()));
        prints.add(0, f);
    }

    /** Fresh copies of the objects of a data array, safe to change. */
    private static List<JSONObject> copies(JSONArray arr) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : arr) {
            out.add(new JSONObject(new LinkedHashMap<>((JSONObject) o)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(Account a, String key) {
        return (List<JSONObject>) a.store.computeIfAbsent(key, k -> new ArrayList<JSONObject>());
    }

    /** Ids of the pop-ups reported back by the viewer: the account's, else the "device" header's. */
    @SuppressWarnings("unchecked")
    private static Set<Integer> seen(Map<String, Set<Integer>> byDevice, Req r) {
        Account a = r.user();
        return a != null ? (Set<Integer>) a.store.computeIfAbsent("dialogs_seen", k -> ConcurrentHashMap.newKeySet())
                : byDevice.computeIfAbsent(String.valueOf(r.header("device")), k -> ConcurrentHashMap.newKeySet());
    }

    /** 18-character resident ID: 17 digits, a valid birth date and the ISO 7064 check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            Date birth = f.parse(id.substring(6, 14));
            if (birth.after(new Date()) || id.substring(6, 10).compareTo("1900") < 0) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
