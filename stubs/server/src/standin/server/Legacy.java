// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints the present app declares but no screen calls: policy tags and guides,
 * enterprise cases, visit records. Envelope A; lists newest first, paged by index/count.
 */
final class Legacy {

    private static final String[] CASE = {"case_time", "case_name", "address", "mobile", "id_card", "picture", "talk", "user_id", "state"};
    private static final String[] VISIT = {"user_id", "visit_house", "visit_time", "admit_name", "address", "older_relation",
            "mobile", "is_old", "older_age", "older_health", "talk"};

    private final List<JSONObject> cases = new ArrayList<>(), visits = new ArrayList<>();

    Legacy(StandInServer s, Affairs affairs) {
        s.route("api/get_apply_guide_tag_list_v2.php", r -> {
            JSONArray tags = new JSONArray();
            for (Object o : affairs.departments) {
                JSONObject d = (JSONObject) o;
                tags.add(new JSONObject(true).fluentPut("id", d.getString("ID")).fluentPut("name", d.getString("NAME")));
            }
            return Req.ok(tags);
        });
        s.route("api/get_apply_guide2.php", r -> {
            if (affairs.department(r.p("tag")) == null) return Req.fail("没有这个标签");
            JSONArray list = new JSONArray();
            for (JSONObject a : affairs.select(a -> r.p("tag").equals(a.getString("dept")))) {
                list.add(new JSONObject(true).fluentPut("id", a.getString("id")).fluentPut("name", a.getString("name")));
            }
            return Req.ok(list);
        });
        s.route("api/create_case.php", r -> {
            if (r.p("case_name").isEmpty()) return Req.fail("请填写业务名称");
            return Req.a("0", "提交成功", save(r, cases, CASE));
        });
        s.route("api/get_case_list.php", r -> Req.ok(new JSONArray(new ArrayList<>(r.page(cases, "index", "count")))));
        s.route("api/create_visit.php", r -> {
            if (r.p("user_id").isEmpty() || r.p("visit_house").isEmpty()) return Req.fail("请填写走访人和走访户");
            return Req.a("0", "提交成功", save(r, visits, VISIT));
        });
        s.route("api/get_visit_list.php", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject v : visits) if (!r.has("user_id") || r.p("user_id").equals(v.getString("user_id"))) list.add(v);
            return Req.ok(new JSONArray(new ArrayList<>(r.page(list, "index", "count"))));
        });
        s.route("api/search_visit.php", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject v : visits) {
                for (String f : VISIT) {
                    if (!r.p("keyword").isEmpty() && v.getString(f).contains(r.p("keyword"))) {
                        list.add(v);
                        break;
                    }
                }
            }
            return Req.ok(new JSONArray(new ArrayList<>(r.page(list, "index", "count"))));
        });
    }

    /** Stores the fields as a new record (newest first) and returns its id. */
    private static String save(Req r, List<JSONObject> into, String[] fields) {
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(into.size() + 1));
        for (String f : fields) o.put(f, r.p(f));
        o.put("create_time", Req.stamp());
        into.add(0, o);
        return o.getString("id");
    }
}
