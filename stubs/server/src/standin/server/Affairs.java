// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Government affairs (办事, envelope B): base dictionary (the guide categories: departments, life
 * events, persons and themes; towns, document and material types), affair levels, affairs by
 * category / department and level / name / online-acceptable,
 * service guides with their PDF, material lists with blank and sample forms, accept points and
 * their evaluations (envelope A), online applications (affairAccept.php) and the case records
 * looked up by ID card number or case code. Seeded from affairs.json.
 */
final class Affairs {

    private static final String[] GUIDE = {"ACCORDING", "PROCEDURES", "INSTITUTION", "MATERIAL", "CONDITION",
            "XRNDOMU", "SITE", "TIME", "INQUIRE", "CHARGE", "CHARGEGIST", "SEPCIALVERSION"};
    /** By the app's Type (0 办事部门, 1 人生事件, 2 特定对象, 3 主题列表): the affair field that files it there. */
    private static final String[] TYPES = {"dept", "lifeEvent", "object", "theme"};

    private final JSONObject seed = Req.seed("affairs.json");
    final JSONArray departments = seed.getJSONArray("departments");
    final Map<String, JSONObject> affairs = new LinkedHashMap<>();
    private final Map<String, JSONObject> points = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> evaluations = new LinkedHashMap<>();
    /** Cases by case code: the seeded ones and those submitted through affairAccept.php. */
    private final Map<String, JSONObject> cases = new LinkedHashMap<>();
    private final List<JSONObject> applies = new ArrayList<>();

    Affairs(StandInServer s) {
        for (Object o : seed.getJSONArray("affairs")) affairs.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("points")) {
            points.put(((JSONObject) o).getString("street_id"), (JSONObject) o);
            evaluations.put(((JSONObject) o).getString("street_id"), new ArrayList<>());
        }
        for (Object o : seed.getJSONArray("evaluations")) {
            JSONObject e = (JSONObject) o;
            evaluations.get(e.getString("street_id")).add(0, e);
        }
        for (Object o : seed.getJSONArray("cases")) cases.put(((JSONObject) o).getString("code"), (JSONObject) o);

        s.route("api_v2/get_base_dic.php", r -> {
            JSONObject data = new JSONObject(true);
            JSONArray all = new JSONArray(), hot = new JSONArray();
            for (Object o : departments) {
                JSONObject d = (JSONObject) o;
                all.add(dic(r, d));
                if (d.getBooleanValue("hot")) hot.add(dic(r, d));
            }
            // the home grid ends with "更多": no icon, so its tile turns to the work page
            hot.add(new JSONObject(true).fluentPut("ID", "").fluentPut("CODE", "").fluentPut("NAME", "更多").fluentPut("CNAME", "更多").fluentPut("SAVPATH", ""));
            data.put("D001", all);
            data.put("D997", hot);
            for (int t = 1; t < TYPES.length; t++) {
                JSONArray group = new JSONArray();
                for (Object o : seed.getJSONObject("categories").getJSONArray(TYPES[t])) group.add(dic(r, (JSONObject) o));
                data.put("D00" + (t + 1), group);
            }
            data.put("D005", seed.getJSONArray("towns"));
            data.put("D006", seed.getJSONArray("document_types"));
            data.put("D007", seed.getJSONArray("material_types"));
            return Req.b("1", "", data);
        });
        s.route("api/get_affair_level_type.php", r -> {
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("levels")) {
                JSONObject l = (JSONObject) o;
                list.add(new JSONObject(true).fluentPut("AffairLevelTypeCode", l.getString("code")).fluentPut("AffairLevelTypeName", l.getString("name")));
            }
            return Req.b(true, "", list);
        });
        s.route("api/get_affairs.php", r -> {
            if (!r.p("Type").matches("[0-3]")) return Req.b("0", "不支持的分类类型：" + r.p("Type"), null);
            String field = TYPES[Integer.parseInt(r.p("Type"))];
            if ("dept".equals(field) && department(r.p("ContentCode")) == null) return Req.b("0", "没有这个部门", null);
            JSONArray list = new JSONArray();
            for (JSONObject a : select(a -> r.p("ContentCode").equals(a.getString(field)))) list.add(upper(a));
            return Req.b("1", "", list);
        });
        s.route("api/get_affairs_by_level.php", r -> {
            if (!"0".equals(r.p("Type"))) return Req.b(false, "不支持的分类类型：" + r.p("Type"), new JSONArray());
            JSONArray list = new JSONArray();
            for (JSONObject a : select(a -> r.p("ContentCode").equals(a.getString("dept")) && r.p("AffairLevel").equals(a.getString("level")))) {
                list.add(camel(a, true));
            }
            return Req.b(true, "", list);
        });
        s.route("api/get_affairs_by_name.php", r -> {
            if (r.p("keyword").isEmpty()) return Req.b(false, "请输入搜索关键字", new JSONArray());
            JSONArray list = new JSONArray();
            for (JSONObject a : r.page(select(a -> a.getString("name").contains(r.p("keyword"))), "page_no", "page_size")) {
                list.add(camel(a, true));
            }
            return Req.b(true, "", list);
        });
        s.route("api_v2/get_affairs_isnetaccept.php", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : select(a -> a.getIntValue("netAccept") == 1)) {
                JSONObject o = camel(a, false);
                o.put("TimeLimit", a.getString("timeLimit"));
                list.add(o);
            }
            return Req.b(true, "", list);
        });
        s.route("api/get_affair_guide.php", r -> {
            JSONObject a = affairs.get(r.p("AffairId"));
            if (a == null) return Req.b("0", "没有这个事项", null);
            JSONObject g = new JSONObject(true);
            g.put("AFFAIRID", a.getString("id"));
            g.put("ACCESSORYPATH", r.base + "/files/pdf/guide_" + a.getString("id") + ".pdf");
            JSONObject texts = a.getJSONObject("guide");
            for (String f : GUIDE) g.put(f, texts.getString(f) == null ? "" : texts.getString(f));
            return Req.b("1", "", g);
        });
        s.route("api/get_material_detail.php", r -> {
            JSONObject a = affairs.get(r.p("AffairId"));
            if (a == null) return Req.b("0", "没有这个事项", null);
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            int index = 0;
            for (Object o : a.getJSONArray("materials")) {
                JSONObject m = (JSONObject) o, d = new JSONObject(true);
                String group = m.getString("group"), id = a.getString("id") + "_" + (++index);
                d.put("MATINDEX", String.valueOf(index));
                d.put("ISTOP", "0");
                d.put("ISMUST", "是".equals(m.getString("required")) ? "1" : "0");
                d.put("MATNAME", m.getString("name"));
                d.put("MATTYPE", m.getString("type"));
                d.put("MATNUMBER", m.getString("number"));
                d.put("REQUIRED", m.getString("required"));
                d.put("REUSEDETAIL", "");
                d.put("REUSETYPEID", "");
                d.put("MATGROUP", group);
                d.put("REMARKS", m.getString("remarks"));
                d.put("EXAMPLEPATH", r.base + "/files/pdf/sample_" + id + ".pdf");
                d.put("EMPTYTABLEPATH", r.base + "/files/pdf/form_" + id + ".pdf");
                d.put("VALID", "1");
                d.put("AFFAIRID", a.getString("id"));
                d.put("MATINDEXNAME", group);
                groups.computeIfAbsent(group, k -> new JSONArray()).add(d);
            }
            JSONArray data = new JSONArray();
            int g = 0;
            for (JSONArray list : groups.values()) data.add(new JSONObject().fluentPut("g" + (++g), list));
            return Req.b("1", "", data);
        });
        s.route("api/get_apply_street_list.php", r -> {
            JSONObject a = affairs.get(r.p("ag_id"));
            if (a == null) return Req.fail("没有这个事项");
            JSONArray list = new JSONArray();
            for (Object id : a.getJSONArray("points")) list.add(points.get(String.valueOf(id)));
            return Req.ok(list);
        });
        s.route("api/get_apply_street_evalute.php", r -> {
            List<JSONObject> list = evaluations.get(r.p("street_id"));
            if (list == null) return Req.fail("没有这个受理点");
            JSONArray page = new JSONArray();
            for (JSONObject e : r.page(list, "index", "count")) {
                JSONObject o = new JSONObject(true);
                for (String f : new String[]{"content", "vote", "vote_content", "create_time"}) o.put(f, e.getString(f));
                page.add(o);
            }
            return Req.ok(page);
        });
        s.route("api/evaluate_apply_street.php", r -> {
            List<JSONObject> list = evaluations.get(r.p("street_id"));
            if (list == null) return Req.fail("没有这个受理点");
            float vote;
            try {
                vote = Float.parseFloat(r.p("vote"));
            } catch (NumberFormatException e) {
                return Req.fail("请给受理点打分");
            }
            if (vote < 0 || vote > 5) return Req.fail("评分须在0到5之间");
            if (r.p("content").isEmpty()) return Req.fail("评价内容不能为空");
            JSONObject e = new JSONObject(true);
            e.put("street_id", r.p("street_id"));
            e.put("content", r.p("content"));
            e.put("vote", String.valueOf(vote));
            e.put("vote_content", r.p("vote_content"));
            e.put("create_time", Req.stamp());
            list.add(0, e);
            return Req.a("0", "评价成功", null);
        });
        s.route("api/records_of_office.php", r -> {
            String card = card18(r.p("cardnum"));
            if (!card.matches("\\d{17}[\\dXx]")) return Req.b("0", "身份证号码格式不正确", null);
            JSONArray list = new JSONArray();
            for (JSONObject c : cases.values()) {
                if (!card.equalsIgnoreCase(c.getString("card"))) continue;
                JSONObject last = last(c), o = new JSONObject(true);
                o.put("CURRAFFAIRCODE", c.getString("code"));
                o.put("AFFAIRNAME", affairs.get(c.getString("affair")).getString("name"));
                o.put("PERSONNAME", c.getString("name"));
                o.put("TRANSTIME", c.getString("time"));
                o.put("OPERATENAME", last.getString("OPERATORNAME"));
                o.put("CURRFLOWRSTATUS", last.getString("RECORDSTATUS"));
                o.put("CURRFLOWRESULT", last.getString("RECORDRESULT"));
                list.add(0, o);
            }
            return Req.b("1", "", list);
        });
        s.route("api/transaction_audit_log.php", r -> {
            JSONObject c = cases.get(r.p("currCode"));
            if (c == null) return Req.b("0", "未查询到该办件：" + r.p("currCode"), null);
            JSONObject a = affairs.get(c.getString("affair")), o = new JSONObject(true);
            o.put("AFFAIRNAME", a.getString("name"));
            o.put("AFFAIRCODE", a.getString("code"));
            o.put("CURRCODE", c.getString("code"));
            o.put("PERSONNAME", c.getString("name"));
            o.put("PERSONCARDID", c.getString("card"));
            o.put("PERSONADDRESS", c.getString("address"));
            o.put("PERSONLIVEADDRESS", c.getString("live_address"));
            o.put("ISEND", c.getString("end"));
            o.put("NEXTFLOW", c.getString("next"));
            o.put("AFFAIRRECORDS", c.getJSONArray("records"));
            return Req.b("1", "", o);
        });
        s.route("api/affairAccept.php", this::accept);
        s.route("api/create_apply.php", r -> {
            if (r.p("user_id").isEmpty() || r.p("name").isEmpty()) return Req.fail("缺少申请人或名称");
            JSONObject apply = new JSONObject(true);
            apply.put("id", String.valueOf(applies.size() + 1));
            for (String f : new String[]{"user_id", "name", "type", "path"}) apply.put(f, r.p(f));
            apply.put("create_time", Req.stamp());
            applies.add(apply);
            return Req.a("0", "申请已创建", apply.getString("id"));
        });
    }

    /** affairAccept.php: json = a NetWork object (key case ignored) → a new case; Data = its code. */
    private Object accept(Req r) {
        JSONObject net;
        try {
            net = JSON.parseObject(r.p("json"));
        } catch (RuntimeException e) {
            net = null;
        }
        JSONObject info = net == null ? null : (JSONObject) get(net, "AffairInfo");
        JSONArray materials = net == null ? null : (JSONArray) get(net, "MaterialTakeInfoList");
        if (info == null || materials == null) return Req.b(false, "申请内容不完整", "");
        JSONObject a = affairs.get(String.valueOf(get(info, "AffairId")));
        if (a == null) return Req.b(false, "没有这个事项", "");
        String card = String.valueOf(get(info, "DocmentNumber")), name = String.valueOf(get(info, "AcceptPersonName"));
        if (!card.matches("\\d{17}[\\dXx]")) return Req.b(false, "证件号码不正确", "");
        if (name.isEmpty() || "null".equals(name)) return Req.b(false, "请填写申请人姓名", "");
        if (materials.isEmpty()) return Req.b(false, "请上传申请材料", "");
        for (Object m : materials) {
            Object path = get((JSONObject) m, "SavePath");
            if (path == null || String.valueOf(path).isEmpty()) return Req.b(false, "材料“" + get((JSONObject) m, "MaterialName") + "”未上传", "");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd"), minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        minute.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date now = new Date();
        String code = "HT" + day.format(now) + String.format("%05d", cases.size() + 1);
        JSONObject c = new JSONObject(true);
        c.put("code", code);
        c.put("affair", a.getString("id"));
        c.put("card", card.toUpperCase());
        c.put("name", name);
        c.put("address", String.valueOf(get(info, "ResidenceAddress")).replace("null", ""));
        c.put("live_address", String.valueOf(get(info, "LiveAddress")).replace("null", ""));
        c.put("time", minute.format(now));
        c.put("end", "0");
        c.put("next", "窗口受理");
        JSONArray records = new JSONArray();
        records.add(new JSONObject(true).fluentPut("OPERATORNAME", name).fluentPut("RECORDRESULT", "已提交")
                .fluentPut("RECORDSTATUS", "网上申报").fluentPut("RECORDTIME", minute.format(now)));
        c.put("records", records);
        c.put("materials", materials);
        cases.put(code, c);
        return Req.b(true, "提交成功", code);
    }

    /** A key of a JSON object, ignoring case (the app may send AffairInfo or affairInfo). */
    private static Object get(JSONObject o, String key) {
        for (Map.Entry<String, Object> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    /** A 15-digit (old) ID card number as the same person's 18-digit one: century 19, check digit; others unchanged. */
    private static String card18(String card) {
        if (!card.matches("\\d{15}")) return card;
        String first17 = card.substring(0, 6) + "19" + card.substring(6);
        int[] power = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * power[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    private static JSONObject last(JSONObject c) {
        JSONArray records = c.getJSONArray("records");
        return records.getJSONObject(records.size() - 1);
    }

    JSONObject department(String id) {
        for (Object o : departments) if (id.equals(((JSONObject) o).getString("ID"))) return (JSONObject) o;
        return null;
    }

    List<JSONObject> select(Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : affairs.values()) if (filter.test(a)) list.add(a);
        return list;
    }

    /** A department or category as a BaseDic of D001-D004/D997; CODE stays empty so that its tile is clickable. */
    private static JSONObject dic(Req r, JSONObject dept) {
        JSONObject d = new JSONObject(true);
        d.put("ID", dept.getString("ID"));
        d.put("CODE", "");
        d.put("NAME", dept.getString("NAME"));
        d.put("CNAME", dept.getString("CNAME"));
        d.put("ISVILLAGE", "0");
        d.put("PARENT", "");
        d.put("VALID", "1");
        d.put("SAVPATH", r.abs(dept.getString("SAVPATH")));
        return d;
    }

    /** get_affairs shape: upper-case names, all strings. */
    private static JSONObject upper(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("AFFAIRID", a.getString("id"));
        o.put("AFFAIRCODE", a.getString("code"));
        o.put("AFFAIRNAME", a.getString("name"));
        o.put("AF_ABBREVIATION", a.getString("abbr"));
        o.put("AF_TYPE", a.getString("type"));
        o.put("TIMELIMIT", a.getString("timeLimit"));
        o.put("TIMELIMITTYPE", a.getString("timeLimitType"));
        o.put("VALID", "1");
        o.put("RESERVED5", "");
        o.put("AFFAIRTHEME", a.getString("theme"));
        o.put("AFFAIRLIFEEVENT", a.getString("lifeEvent"));
        o.put("AFFAIRPEROBJECT", a.getString("object"));
        o.put("ISTODO", "1");
        o.put("ISCHARGE", a.getString("charge"));
        o.put("ISSAVEMAT", "0");
        return o;
    }

    /** get_affairs_by_level / by_name / isnetaccept shape: camel-case names, ints. */
    private static JSONObject camel(JSONObject a, boolean withLevel) {
        JSONObject o = new JSONObject(true);
        o.put("Affairid", a.getIntValue("id"));
        o.put("AffairCode", a.getString("code"));
        o.put("AffairName", a.getString("name"));
        o.put("AffairAbbreviationName", a.getString("abbr"));
        o.put("AffairType", a.getIntValue("type"));
        if (withLevel) o.put("AffairLevel", a.getIntValue("level"));
        o.put("TimeLimit", a.getIntValue("timeLimit"));
        o.put("TimeLimitType", a.getString("timeLimitType"));
        o.put("IsElectronicTodo", a.getIntValue("netAccept"));
        o.put("AffairTheme", a.getIntValue("theme"));
        o.put("AffairLifeEvent", a.getIntValue("lifeEvent"));
        o.put("AffairPerobject", a.getIntValue("object"));
        o.put("IsTodo", 1);
        o.put("IsCharge", a.getIntValue("charge"));
        o.put("IsSavemat", 0);
        o.put("IsNetAccepet", a.getIntValue("netAccept"));
        return o;
    }
}
