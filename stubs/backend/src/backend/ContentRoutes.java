// Stand-in for the app's backend, written for tests and local runs: home, knowledge base, foods, shop and local stores.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Read-only content routes over data/content.json: home and article lists, the knowledge base
 * (herbs, medicines, knowledge, viscera, symptoms, clothes, solar terms, acupoints), food and diet
 * recommendations, the shop and nearby stores. Lists are filtered by the request's ids, category,
 * keyword (substring) and paged; details of logged-in users are recorded as footprints.
 */
class ContentRoutes {

    static void register(BackendServer s) {
        s.route("/app/index/home", r -> {
            JSONObject home = c(s).getJSONObject("home");
            int cid = r.intParam("cid", 0);
            String kw = kw(r);
            List<JSONObject> all = list(s, "articles");
            List<JSONObject> arts = all.stream()
                    .filter(a -> (cid == 0 || a.getIntValue("cid") == cid) && hit(kw, a.getString("title"), a.getString("description"), a.getString("keyword")))
                    .sorted(Comparator.comparing((JSONObject a) -> cid == 0 ? a.getIntValue("rec") : 0).reversed()
                            .thenComparing(Comparator.comparing((JSONObject a) -> a.getString("add_date")).reversed()))
                    .collect(Collectors.toList());
            JSONObject d = new JSONObject(true);
            d.put("bodys", home.get("bodys"));
            d.put("categorys", list(s, "article_cats").stream().map(x -> pick(x, "id", "cat_name")).collect(Collectors.toList()));
            d.put("search_places", home.get("search_places"));
            d.put("search_url", home.get("search_url"));
            d.put("articles", BackendServer.page(arts, r).stream().map(a -> article((JSONObject) a, all)).collect(Collectors.toList()));
            return d;
        });

        s.route("/app/index/index", r -> {
            JSONObject home = c(s).getJSONObject("home");
            List<JSONObject> arts = list(s, "articles");
            List<JSONObject> healths = new ArrayList<>();
            for (JSONObject cat : list(s, "article_cats")) {
                List<JSONObject> in = arts.stream().filter(a -> a.getIntValue("cid") == cat.getIntValue("id")).collect(Collectors.toList());
                if (!in.isEmpty()) {
                    JSONObject h = pick(cat, "cat_name", "introduce", "icon");
                    h.put("views", in.stream().mapToInt(a -> a.getIntValue("views")).sum());
                    h.put("add_time", in.stream().mapToLong(a -> seconds(a.getString("add_date"))).max().getAsLong());
                    h.put("open_url", "${base}/h5/category/" + cat.getIntValue("id"));
                    healths.add(h);
                }
            }
            List<JSONObject> teachers = teachers(s);
            JSONObject d = new JSONObject(true);
            d.put("banner", home.get("banner"));
            d.put("navs", home.get("navs"));
            d.put("healths", block(home, healths));
            d.put("courses", block(home, brief(arts, a -> a.getIntValue("cid") == 2, "add_date", 10)));
            d.put("teachers", block(home, teachers));
            d.put("richs", block(home, brief(arts, a -> a.getIntValue("cid") == 3, "add_date", 10)));
            d.put("melikes", block(null, brief(arts, a -> true, "views", 4)));
            return d;
        });

        s.route("/app/index/getHomeList", r -> {
            JSONObject d = new JSONObject(true);
            d.put("list", BackendServer.page(brief(list(s, "articles"), a -> true, mode(r.param("mode", "")), 100), r));
            return d;
        });

        s.route("/app/index/healthNews", r -> {
            List<JSONObject> arts = list(s, "articles");
            JSONObject d = new JSONObject(true);
            d.put("teachers", teachers(s));
            d.put("navs", c(s).getJSONObject("home").get("navs"));
            d.put("search_url", c(s).getJSONObject("home").get("search_url"));
            d.put("lasts", brief(arts, a -> true, "add_date", 3));
            d.put("melikes", brief(arts, a -> true, "views", 3));
            d.put("recommands", brief(arts, a -> true, "rec", 3));
            return d;
        });

        s.route("/app/normal/acupoint/getList", r -> {
            List<JSONObject> meridians = new ArrayList<>();
            for (JSONObject m : list(s, "acupoint_cats")) {
                meridians.add(link(m.getIntValue("id"), 1, m.getString("name"), m.getString("name"), "meridian"));
            }
            Map<String, List<JSONObject>> byLetter = new TreeMap<>();
            for (JSONObject p : list(s, "acupoints")) {
                String chr = Normalizer.normalize(p.getString("phoneticize"), Normalizer.Form.NFD).substring(0, 1).toUpperCase();
                byLetter.computeIfAbsent(chr, k -> new ArrayList<>()).add(link(p.getIntValue("id"), 2, chr, p.getString("name"), "acupoint"));
            }
            List<JSONObject> groups = new ArrayList<>();
            byLetter.forEach((chr, l) -> {
                JSONObject g = new JSONObject(true);
                g.put("chr", chr);
                g.put("u_list", l);
                groups.add(g);
            });
            JSONObject d = new JSONObject(true);
            d.put("context", meridians);
            d.put("acupoint", groups);
            return d;
        });

        s.route("/app/normal/acupoint/getDiseaseList", r -> {
            List<JSONObject> ill = list(s, "symptoms").stream().map(x -> link(x.getIntValue("id"), 0, null, x.getString("title"), "symptom")).collect(Collectors.toList());
            List<JSONObject> diagnose = list(s, "knowledge").stream().filter(x -> "bz".equals(x.getString("group")))
                    .map(x -> link(x.getIntValue("id"), 0, null, x.getString("title"), "knowledge")).collect(Collectors.toList());
            JSONObject d = new JSONObject(true);
            d.put("ill", rows(ill));
            d.put("diagnose", rows(diagnose));
            d.put("cure", rows(names(c(s).getJSONArray("therapies"), "cure")));
            d.put("book", rows(names(c(s).getJSONArray("books"), "book")));
            return d;
        });

        s.route("/app/record/medical/getKnowledgeHome", r -> {
            List<JSONObject> know = list(s, "knowledge");
            Map<String, List<JSONObject>> zf = new LinkedHashMap<>();
            for (JSONObject v : list(s, "viscera")) {
                JSONObject child = new JSONObject(true);
                child.put("id", v.getIntValue("id"));
                child.put("name", v.getString("title"));
                zf.computeIfAbsent(v.getString("group"), k -> new ArrayList<>()).add(child);
            }
            List<JSONObject> zfList = new ArrayList<>();
            zf.forEach((name, children) -> {
                JSONObject g = new JSONObject(true);
                g.put("name", name);
                g.put("child_list", children);
                zfList.add(g);
            });
            long cases = list(s, "articles").stream().filter(a -> a.getIntValue("type") != 3).count();
            JSONObject al = card(5, "中医医案", "名医诊疗实录与养生文章，共" + cases + "篇", "${base}/img/knowledge_case.png");
            JSONObject d = new JSONObject(true);
            d.put("statement", statement(s));
            d.put("cure_url", c(s).getJSONObject("home").getString("cure_url"));
            d.put("zf_list", zfList);
            d.put("bz_list", knowledgeCards(know, "bz"));
            d.put("yy_list", knowledgeCards(know, "yy"));
            d.put("al_list", al);
            d.put("wb_list", knowledgeCards(know, "wb").get(0));
            d.put("jq_list", termCard(currentTerm(s)));
            return d;
        });

        s.route("/app/record/medical/getHerbsList", r -> medicalList(s, "herbs", r));
        s.route("/app/record/medical/getMedicineList", r -> medicalList(s, "medicines", r));

        s.route("/app/record/medical/getHerbsDetail", r -> {
            JSONObject h = find(s, "herbs", r.intParam("herbs_id", 0));
            JSONObject d = pick(h, "id", "title", "image", "info", "description", "attending", "suitable_for_not", "application", "tip", "pharmacological");
            d.put("dict_effect", String.join("、", h.getJSONArray("effects").toJavaList(String.class)));
            d.put("effects", effects(h));
            d.put("statement", statement(s));
            footprint(r, h.getString("title"), "herbs", "herbs/" + h.getIntValue("id"), h.getString("image"));
            return d;
        });

        s.route("/app/record/medical/getMedicineDetail", r -> {
            JSONObject m = find(s, "medicines", r.intParam("medicine_id", 0));
            JSONObject d = pick(m, "composition", "attending", "analysis", "taboo", "application", "pharmacological");
            d.put("effects", effects(m));
            d.put("statement", statement(s));
            footprint(r, m.getString("title"), "medicine", "medicine/" + m.getIntValue("id"), m.getString("image"));
            return d;
        });

        s.route("/app/record/medical/getKnowledgeDetail", r -> normalDetail(s, find(s, "knowledge", r.intParam("knowledge_id", 0))));

        s.route("/app/record/medical/getVisceraDetail", r -> {
            JSONObject v = normalDetail(s, find(s, "viscera", r.intParam("viscera_id", 0)));
            JSONObject d = new JSONObject(true);
            d.put("statement", v.remove("statement"));
            d.put("viscera", v);
            return d;
        });

        s.route("/app/record/medical/getClothesDetail", r -> normalDetail(s, find(s, "clothes", r.intParam("clothes_id", 0))));

        s.route("/app/record/medical/getArticleList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> arts = list(s, "articles");
            arts.sort(Comparator.comparing((JSONObject a) -> a.getString("add_date")).reversed());
            for (JSONObject a : arts) {
                if (a.getIntValue("type") != 3) {
                    JSONObject row = pick(a, "title", "description");
                    row.put("keyword", String.join(" ", a.getJSONArray("keyword").toJavaList(String.class)));
                    row.put("cover", cover(a));
                    row.put("url", "${base}/h5/article/" + a.getIntValue("id"));
                    rows.add(row);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("rs_list", BackendServer.page(rows, r));
            return d;
        });

        s.route("/app/record/medical/getPreserveHome", r -> {
            JSONObject home = c(s).getJSONObject("home");
            JSONObject term = currentTerm(s);
            int season = season(term);
            List<JSONObject> clothes = list(s, "clothes").stream().map(x -> pick(x, "id", "title", "image"))
                    .sorted(Comparator.comparingInt(x -> (x.getIntValue("id") - season + 4) % 4)).collect(Collectors.toList());
            JSONObject d = new JSONObject(true);
            d.put("statement", statement(s));
            d.put("water_url", home.get("water_url"));
            d.put("tea_url", home.get("tea_url"));
            d.put("clothes_list", clothes);
            d.put("jq_list", termCard(term));
            return d;
        });

        s.route("/app/record/medical/getSymptomHome", r -> {
            String type = r.param("type", "");
            String kw = kw(r);
            int cid = r.intParam("category_id", 0);
            List<JSONObject> cats = list(s, "symptom_cats").stream()
                    .filter(x -> x.getString("type").equals(type.isEmpty() ? "department" : type)).collect(Collectors.toList());
            if (cats.isEmpty()) {
                throw new ApiError(0, "分类类型不存在");
            }
            JSONObject cat = cid != 0 ? find(s, "symptom_cats", cid) : kw.isEmpty() ? cats.get(0) : null;
            String field = cat != null && "parts".equals(cat.getString("type")) ? "part" : "dept";
            JSONObject d = new JSONObject(true);
            d.put("normal_list", list(s, "symptoms").stream().filter(x -> x.getIntValue("normal") == 1)
                    .map(x -> withImage(pick(x, "id", "title"), "symptom")).collect(Collectors.toList()));
            d.put("category_list", cats.stream().map(x -> pick(x, "id", "name")).collect(Collectors.toList()));
            d.put("symptom_list", list(s, "symptoms").stream()
                    .filter(x -> (cat == null || x.getIntValue(field) == cat.getIntValue("id")) && hit(kw, x.getString("title"), x.getString("describe"), x.getString("symptoms")))
                    .map(x -> pick(x, "id", "title")).collect(Collectors.toList()));
            return d;
        });

        s.route("/app/record/medical/getSymptomDetail", r -> {
            JSONObject x = find(s, "symptoms", r.intParam("symptom_id", 0));
            int id = x.getIntValue("id");
            List<JSONObject> meds = list(s, "medicines").stream().filter(m -> has(m, "sy", id)).collect(Collectors.toList());
            JSONObject d = pick(x, "id", "title", "describe", "causes", "symptoms", "prevention", "base_treatment", "chinese_diagnosis", "massage", "moxibustion");
            withImage(d, "symptom");
            d.put("category_id", x.getIntValue("dept"));
            d.put("extension", "");
            d.put("western_diagnosis", "");
            d.put("scrapping", "");
            d.put("cupping", "");
            d.put("cn_medicinal_key", join(meds, "title", "、"));
            d.put("chinese_treatment", meds.stream().map(m -> m.getString("title") + "：" + m.getString("attending")).collect(Collectors.joining("\n")));
            d.put("medicinal_food", list(s, "diets").stream().filter(m -> has(m, "sy", id)).map(m -> m.getString("title") + "：" + m.getString("efficacy")).collect(Collectors.joining("\n")));
            String good = join(list(s, "foods").stream().filter(f -> has(f, "sy", id)).collect(Collectors.toList()), "name", "、");
            String bad = join(list(s, "foods").stream().filter(f -> has(f, "sj", id)).collect(Collectors.toList()), "name", "、");
            d.put("for_or_not", (good.isEmpty() ? "" : "宜食：" + good + "。") + (bad.isEmpty() ? "" : "忌食：" + bad + "。"));
            d.put("statement", statement(s));
            footprint(r, x.getString("title"), "symptom", "symptom/" + id, d.getString("image"));
            return d;
        });

        s.route("/app/normal/constitution/acupointList", r -> {
            List<JSONObject> cats = list(s, "acupoint_cats");
            int cat = r.param("cat_id") == null ? cats.get(0).getIntValue("id") : find(s, "acupoint_cats", r.intParam("cat_id", 0)).getIntValue("id");
            JSONObject d = new JSONObject(true);
            d.put("categorys", cats);
            d.put("acupoints", list(s, "acupoints").stream().filter(p -> p.getIntValue("cat_id") == cat).map(p -> pick(p, "id", "name")).collect(Collectors.toList()));
            return d;
        });

        s.route("/app/normal/constitution/acupointDetail", r -> {
            JSONObject p = find(s, "acupoints", r.intParam("id", 0));
            JSONObject d = withImage(pick(p, "id", "name", "phoneticize", "describe", "effect", "location", "denehole", "massor", "moxibustion", "matching"), "acupoint");
            d.remove("id");
            footprint(r, p.getString("name"), "acupoint", "acupoint/" + p.getIntValue("id"), d.getString("image"));
            return d;
        });

        s.route("/app/normal/constitution/solar", r -> {
            int first = r.param("id") != null ? find(s, "constitutions", r.intParam("id", 0)).getIntValue("season") : season(currentTerm(s));
            JSONArray names = c(s).getJSONArray("seasons");
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int season = (first - 1 + i) % 4 + 1;
                JSONObject g = new JSONObject(true);
                g.put("name", names.getString(season - 1));
                g.put("list", list(s, "solar_terms").stream().filter(t -> season(t) == season).map(t -> {
                    JSONObject x = pick(t, "id", "title");
                    x.put("cate_id", season);
                    x.put("time", t.getIntValue("m") + "月" + t.getIntValue("d") + "日前后");
                    return x;
                }).collect(Collectors.toList()));
                out.add(g);
            }
            JSONObject d = new JSONObject(true);
            d.put("list", out);
            return d;
        });

        s.route("/app/normal/constitution/solarDetail", r -> {
            JSONObject t = r.param("id") != null ? find(s, "solar_terms", r.intParam("id", 0)) : currentTerm(s);
            JSONObject d = pick(t, "title", "info");
            d.put("statement", statement(s));
            d.put("help_spirit", t.getString("help"));
            d.put("food_spirit", t.getString("food"));
            d.put("hospital_spirit", t.getString("hospital"));
            d.put("sleep_spirit", t.getString("sleep"));
            return d;
        });

        s.route("/app/normal/constitution/eat", r -> {
            int body = r.intParam("constitution_id", 0);
            if (body != 0) {
                find(s, "constitutions", body);
            }
            Set<Integer> symptoms = new HashSet<>();
            for (String id : r.param("symptoms", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    symptoms.add(find(s, "symptoms", id.trim().matches("\\d{1,9}") ? Integer.parseInt(id.trim()) : 0).getIntValue("id"));
                }
            }
            String kw = kw(r);
            String source = r.param("source", "1");
            List<JSONObject> rows;
            if ("1".equals(source)) {
                boolean avoid = r.intParam("type", 1) == 2;
                rows = list(s, "foods").stream()
                        .filter(f -> (body == 0 ? !f.getJSONArray(avoid ? "ji" : "yi").isEmpty() : has(f, avoid ? "ji" : "yi", body))
                                && (symptoms.isEmpty() || symptoms.stream().anyMatch(id -> has(f, avoid ? "sj" : "sy", id)))
                                && hit(kw, f.getString("name"), f.getString("other_name")))
                        .map(f -> {
                            JSONObject x = withImage(pick(f, "id", "name"), "food");
                            x.put("tags", f.getJSONArray("funcs").stream().map(fn -> ((JSONObject) fn).getString("name")).collect(Collectors.toList()));
                            return x;
                        }).collect(Collectors.toList());
            } else if ("2".equals(source)) {
                rows = list(s, "diets").stream()
                        .filter(m -> (body == 0 || has(m, "body", body)) && (symptoms.isEmpty() || symptoms.stream().anyMatch(id -> has(m, "sy", id)))
                                && hit(kw, m.getString("title"), m.getString("efficacy"), m.getString("ingredients")))
                        .map(m -> pick(m, "id", "title", "efficacy")).collect(Collectors.toList());
            } else {
                throw new ApiError(0, "参数错误");
            }
            JSONObject d = new JSONObject(true);
            d.put("bodys", list(s, "constitutions").stream().map(x -> pick(x, "id", "name", "back_img")).collect(Collectors.toList()));
            d.put("symp_list", list(s, "symptoms").stream().map(x -> {
                JSONObject y = pick(x, "id", "title");
                y.put("icon", "${base}/img/symptom_icon_" + x.getIntValue("id") + ".png");
                return y;
            }).collect(Collectors.toList()));
            d.put("list", BackendServer.page(rows, r));
            return d;
        });

        s.route("/app/normal/constitution/food", r -> {
            JSONObject f = find(s, "foods", r.intParam("id", 0));
            JSONObject d = withImage(pick(f, "id", "name", "other_name", "description", "nutrition_value", "funcs", "suitable_for", "suitable_for_not", "attention", "elems"), "food");
            d.remove("id");
            d.put("statement", statement(s));
            d.put("menus", list(s, "diets").stream().filter(m -> m.getString("ingredients").contains(f.getString("name")))
                    .map(m -> pick(m, "title", "efficacy")).collect(Collectors.toList()));
            footprint(r, f.getString("name"), "food", "food/" + f.getIntValue("id"), d.getString("image"));
            return d;
        });

        s.route("/app/normal/constitution/medicate", r -> {
            JSONObject m = find(s, "diets", r.intParam("id", 0));
            List<String> parts = new ArrayList<>();
            for (String p : m.getString("ingredients").split("、")) {
                parts.add(p.trim());
            }
            JSONObject d = pick(m, "title", "image", "ingredients", "practice", "efficacy");
            d.put("statement", statement(s));
            d.put("product", list(s, "products").stream().filter(p -> parts.stream().anyMatch(p.getString("title")::contains))
                    .map(ContentRoutes::product).collect(Collectors.toList()));
            footprint(r, m.getString("title"), "diet", "diet/" + m.getIntValue("id"), m.getString("image"));
            return d;
        });

        s.route("/app/normal/product/list", r -> {
            int cat = r.intParam("category_id", 0);
            String kw = kw(r);
            String sort = r.param("sort", "home");
            String field = "home".equals(sort) ? "home" : "commission".equals(sort) ? "commission" : "sales".equals(sort) ? "sold_count" : "coupon".equals(sort) ? "coupon_price" : null;
            if (field == null) {
                throw new ApiError(0, "排序方式不存在");
            }
            List<JSONObject> rows = list(s, "products").stream().filter(p -> (cat <= 0 || p.getIntValue("category_id") == cat) && hit(kw, p.getString("title")))
                    .sorted(Comparator.comparing((JSONObject p) -> p.getBigDecimal(field)).reversed()).map(ContentRoutes::product).collect(Collectors.toList());
            JSONObject shop = c(s).getJSONObject("shop");
            JSONObject d = new JSONObject(true);
            d.put("banner", shop.get("banner"));
            d.put("category", shop.getJSONArray("category").stream().map(x -> {
                JSONObject y = new JSONObject(new LinkedHashMap<>((JSONObject) x));
                y.put("url", "${base}/h5/shop/category/" + y.getIntValue("id"));
                return y;
            }).collect(Collectors.toList()));
            d.put("list", BackendServer.page(rows, r));
            return d;
        });

        s.route("/app/normal/Category/getCategory", r -> {
            String cid = r.param("cid", "");
            String two = r.param("two_cid", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : list(s, "products")) {
                if ((cid.isEmpty() || cid.equals(p.getString("category_id"))) && (two.isEmpty() || two.equals(p.getString("sub")))) {
                    JSONObject u = pick(p, "title");
                    u.put("image", new String[]{p.getString("image")});
                    u.put("price", p.getString("market_price"));
                    u.put("discount_price", p.getString("price"));
                    u.put("coin", p.getString("commission"));
                    u.put("open_url", "${base}/h5/product/" + p.getIntValue("id"));
                    rows.add(u);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("category_list", c(s).getJSONObject("shop").getJSONArray("category").stream().map(x -> {
                JSONObject y = new JSONObject(true);
                y.put("cid", ((JSONObject) x).getString("id"));
                y.put("title", ((JSONObject) x).getString("name"));
                return y;
            }).collect(Collectors.toList()));
            d.put("u_list", BackendServer.page(rows, r));
            return d;
        });

        s.route("/app/fish/index/index", r -> {
            Double lat = coord(r.param("lat")), lgt = coord(r.param("lgt"));
            JSONObject city = city(s, r.intParam("city_id", 0), r.param("city_name", "").trim(), lat, lgt);
            int cat = r.intParam("category_id", 0);
            String kw = kw(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject st : list(s, "stores")) {
                if (st.getIntValue("city_id") == city.getIntValue("id") && (cat == 0 || st.getIntValue("category_id") == cat)
                        && hit(kw, st.getString("store_name"), st.getString("full_address"))) {
                    double km = lat == null || lgt == null ? -1 : km(lat, lgt, st.getDoubleValue("lat"), st.getDoubleValue("lgt"));
                    JSONObject x = store(s, st, km);
                    x.put("km", km);
                    rows.add(x);
                }
            }
            rows.sort(Comparator.comparingDouble(x -> x.getDoubleValue("km")));
            rows.forEach(x -> x.remove("km"));
            JSONObject d = new JSONObject(true);
            d.put("city_name", city.getString("name"));
            d.put("category", list(s, "store_cats"));
            d.put("list", BackendServer.page(rows, r));
            d.put("city_list", list(s, "provinces").stream().map(p -> {
                JSONObject y = pick(p, "id", "name");
                y.put("children", p.getJSONArray("children").stream().map(ch -> pick((JSONObject) ch, "id", "name")).collect(Collectors.toList()));
                return y;
            }).collect(Collectors.toList()));
            return d;
        });

        s.route("/app/fish/index/shopDetail", r -> storeDetail(s, r, 1));
        s.route("/app/fish/index/drugDetail", r -> storeDetail(s, r, 2));
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject c(BackendServer s) {
        return s.data("content");
    }

    private static String statement(BackendServer s) {
        return c(s).getString("statement");
    }

    /** Fresh shallow copies of a content.json array, safe to add keys to. */
    static List<JSONObject> list(BackendServer s, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c(s).getJSONArray(key)) {
            out.add(new JSONObject(new LinkedHashMap<>((JSONObject) o)));
        }
        return out;
    }

    /** The item of a content.json array with this id, else ApiError "内容不存在". */
    static JSONObject find(BackendServer s, String key, int id) throws ApiError {
        for (JSONObject o : list(s, key)) {
            if (o.getIntValue("id") == id) {
                return o;
            }
        }
        throw new ApiError(0, "内容不存在");
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject d = new JSONObject(true);
        for (String k : keys) {
            d.put(k, src.get(k));
        }
        return d;
    }

    private static String kw(Req r) {
        return r.param("keyword", "").trim();
    }

    /** True when the keyword is empty or a substring of one of the texts. */
    private static boolean hit(String kw, String... texts) {
        if (kw.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JSONObject o, String key, int id) {
        JSONArray a = o.getJSONArray(key);
        return a != null && a.contains(id);
    }

    private static String join(List<JSONObject> l, String key, String sep) {
        return l.stream().map(x -> x.getString(key)).collect(Collectors.joining(sep));
    }

    private static JSONObject withImage(JSONObject d, String kind) {
        d.put("image", "${base}/img/" + kind + "_" + d.getIntValue("id") + ".png");
        return d;
    }

    private static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void footprint(Req r, String title, String source, String path, String image) {
        Account a = r.user();
        if (a != null) {
            JSONObject f = new JSONObject(true);
            f.put("title", title);
            f.put("source", source);
            f.put("price", "");
            f.put("image", image);
            f.put("url", "${base}/h5/" + path);
            UserRoutes.footprint(a, f);
        }
    }

    /** One HomeBeanResp article: cover from its pictures, a link, and for type 3 its category's other articles. */
    private static JSONObject article(JSONObject a, List<JSONObject> all) {
        JSONObject d = pick(a, "type", "title", "description", "keyword", "pic_list");
        d.put("cover", cover(a));
        d.put("open_url", "${base}/h5/article/" + a.getIntValue("id"));
        if (a.getIntValue("type") == 3) {
            d.put("list", all.stream().filter(x -> x.getIntValue("cid") == a.getIntValue("cid") && x.getIntValue("type") != 3).map(x -> {
                JSONObject y = pick(x, "title");
                y.put("cover", cover(x));
                y.put("open_url", "${base}/h5/article/" + x.getIntValue("id"));
                return y;
            }).collect(Collectors.toList()));
        }
        return d;
    }

    private static String cover(JSONObject a) {
        JSONArray pics = a.getJSONArray("pic_list");
        return pics != null && !pics.isEmpty() ? pics.getString(0) : "${base}/img/a" + a.getIntValue("id") + ".png";
    }

    /** Articles as list rows {type, title, description, cover, views, add_date, open_url}, best first by a field. */
    private static List<JSONObject> brief(List<JSONObject> arts, Predicate<JSONObject> keep, String by, int max) {
        Comparator<JSONObject> order = "add_date".equals(by) ? Comparator.comparing((JSONObject a) -> a.getString(by))
                : Comparator.comparingInt((JSONObject a) -> a.getIntValue(by));
        return arts.stream().filter(keep).sorted(order.reversed()).limit(max).map(a -> {
                    JSONObject d = pick(a, "type", "title", "description", "views", "add_date");
                    d.put("cover", cover(a));
                    d.put("open_url", "${base}/h5/article/" + a.getIntValue("id"));
                    return d;
                }).collect(Collectors.toList());
    }

    private static String mode(String mode) throws ApiError {
        switch (mode) {
            case "today":
                return "add_date";
            case "likes":
                return "views";
            case "recommend":
                return "rec";
            default:
                throw new ApiError(0, "列表类型不存在");
        }
    }

    private static JSONObject block(JSONObject home, List<JSONObject> list) {
        JSONObject b = new JSONObject(true);
        if (home != null) {
            b.put("info", home.get("block_info"));
        }
        b.put("list", list);
        return b;
    }

    private static List<JSONObject> teachers(BackendServer s) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray t = c(s).getJSONObject("home").getJSONArray("teachers");
        for (int i = 0; i < t.size(); i++) {
            JSONObject x = new JSONObject(new LinkedHashMap<>(t.getJSONObject(i)));
            x.put("open_url", "${base}/h5/teacher/" + (i + 1));
            out.add(x);
        }
        return out;
    }

    private static JSONObject link(int id, int type, String chr, String keyword, String kind) {
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        if (chr != null) {
            d.put("type", type);
            d.put("chr", chr);
        }
        d.put("keyword", keyword);
        d.put("open_url", "${base}/h5/" + kind + "/" + id);
        return d;
    }

    private static List<JSONObject> names(JSONArray names, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            out.add(link(i + 1, 0, null, names.getString(i), kind));
        }
        return out;
    }

    /** Rows of three for the disease grid. */
    private static List<List<JSONObject>> rows(List<JSONObject> items) {
        List<List<JSONObject>> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i += 3) {
            out.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + 3))));
        }
        return out;
    }

    private static JSONObject card(int id, String title, String description, String image) {
        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("title", title);
        d.put("description", description);
        d.put("image", image);
        return d;
    }

    private static List<JSONObject> knowledgeCards(List<JSONObject> know, String group) {
        return know.stream().filter(k -> group.equals(k.getString("group")))
                .map(k -> card(k.getIntValue("id"), k.getString("title"), k.getString("description"), "${base}/img/knowledge_" + k.getIntValue("id") + ".png"))
                .collect(Collectors.toList());
    }

    private static JSONObject termCard(JSONObject t) {
        return card(t.getIntValue("id"), "当前节气：" + t.getString("title"), t.getString("info") + t.getString("help"), "${base}/img/solar_" + t.getIntValue("id") + ".png");
    }

    /** The solar term in effect today: the last one whose month/day is not after today's. */
    static JSONObject currentTerm(BackendServer s) {
        Calendar now = Calendar.getInstance();
        int today = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        JSONObject best = null, last = null;
        for (JSONObject t : list(s, "solar_terms")) {
            int key = t.getIntValue("m") * 100 + t.getIntValue("d");
            if (key <= today && (best == null || key > best.getIntValue("m") * 100 + best.getIntValue("d"))) {
                best = t;
            }
            if (last == null || key > last.getIntValue("m") * 100 + last.getIntValue("d")) {
                last = t;
            }
        }
        return best != null ? best : last;
    }

    /** 1 spring … 4 winter: six terms per season in data order. */
    static int season(JSONObject term) {
        return (term.getIntValue("id") - 1) / 6 + 1;
    }

    private static JSONObject normalDetail(BackendServer s, JSONObject x) {
        JSONObject d = pick(x, "title", "explain", "info", "factors");
        d.put("statement", statement(s));
        return d;
    }

    private static List<JSONObject> effects(JSONObject x) {
        return x.getJSONArray("effects").stream().map(e -> {
            JSONObject y = new JSONObject(true);
            y.put("name", e);
            return y;
        }).collect(Collectors.toList());
    }

    private static JSONObject medicalList(BackendServer s, String key, Req r) {
        String kw = kw(r);
        List<JSONObject> rows = list(s, key).stream()
                .filter(x -> hit(kw, x.getString("title"), x.getString("attending"), x.getString("effects")))
                .map(x -> {
                    JSONObject y = pick(x, "id", "title", "image", "attending");
                    y.put("effects", effects(x));
                    return y;
                }).collect(Collectors.toList());
        JSONObject d = new JSONObject(true);
        d.put("rs_list", BackendServer.page(rows, r));
        return d;
    }

    /** A ShopResp list row; percent is the commission as a share of the price. */
    static JSONObject product(JSONObject p) {
        JSONObject d = pick(p, "id", "title", "image", "price", "market_price", "coupon_price", "sold_count", "commission");
        d.put("open_url", "${base}/h5/product/" + p.getIntValue("id"));
        d.put("percent", p.getBigDecimal("commission").multiply(BigDecimal.valueOf(100)).divide(p.getBigDecimal("price"), 0, RoundingMode.HALF_UP).toPlainString());
        return d;
    }

    private static Double coord(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lgt1, double lat2, double lgt2) {
        double dLat = Math.toRadians(lat2 - lat1), dLgt = Math.toRadians(lgt2 - lgt1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLgt / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The city asked for by id, else by name, else the one nearest the coordinates, else the first. */
    private static JSONObject city(BackendServer s, int id, String name, Double lat, Double lgt) throws ApiError {
        List<JSONObject> cities = new ArrayList<>();
        for (JSONObject p : list(s, "provinces")) {
            for (Object ch : p.getJSONArray("children")) {
                cities.add((JSONObject) ch);
            }
        }
        if (id > 0) {
            return cities.stream().filter(x -> x.getIntValue("id") == id).findFirst().orElseThrow(() -> new ApiError(0, "城市不存在"));
        }
        if (!name.isEmpty()) {
            String n = name.replaceAll("市$", "");
            return cities.stream().filter(x -> x.getString("name").replaceAll("市$", "").equals(n)).findFirst().orElseThrow(() -> new ApiError(0, "该城市暂未开通"));
        }
        if (lat != null && lgt != null) {
            return cities.stream().min(Comparator.comparingDouble(x -> km(lat, lgt, x.getDoubleValue("lat"), x.getDoubleValue("lgt")))).get();
        }
        return cities.get(0);
    }

    /** A LocalHomeResp store row; km < 0 means no position, so no distance. */
    private static JSONObject store(BackendServer s, JSONObject st, double km) throws ApiError {
        JSONObject d = pick(st, "id", "type", "store_name", "delivery", "business_begin_time", "business_end_time", "full_address");
        d.put("store_logo", "${base}/img/store_" + st.getIntValue("id") + ".png");
        d.put("store_category_name", find(s, "store_cats", st.getIntValue("category_id")).getString("name"));
        d.put("distance", km < 0 ? "" : String.format("%.1f", km));
        d.put("arrival", st.getIntValue("type") != 2 ? "" : "约" + (20 + (int) Math.round(Math.max(km, 0) * 4)) + "分钟送达");
        return d;
    }

    private static JSONObject storeDetail(BackendServer s, Req r, int type) throws ApiError {
        JSONObject st = find(s, "stores", r.intParam("id", 0));
        if (st.getIntValue("type") != type) {
            throw new ApiError(0, "内容不存在");
        }
        Double lat = coord(r.param("lat")), lgt = coord(r.param("lgt"));
        JSONObject info = store(s, st, lat == null || lgt == null ? -1 : km(lat, lgt, st.getDoubleValue("lat"), st.getDoubleValue("lgt")));
        info.put("bg_image", "${base}/img/store_bg_" + st.getIntValue("id") + ".png");
        info.put("phone", st.getString("phone"));
        info.put("lat", st.getString("lat"));
        info.put("lgt", st.getString("lgt"));
        footprint(r, st.getString("store_name"), "store", "store/" + st.getIntValue("id"), info.getString("store_logo"));
        JSONObject d = new JSONObject(true);
        d.put("info", info);
        return d;
    }
}
