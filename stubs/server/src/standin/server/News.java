// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News and information (资讯): the paged column lists, item details, comments and votes (one per
 * user), special topics, and the house listings (宜居), which share ids, comments and votes with
 * the news. Seeded from news.json, houses.json and the topics of home.json.
 */
final class News {

    /** List endpoint → the column its items carry in news.json. */
    private static final String[][] COLUMNS = {
            {"api/get_information_list7.php", "政务要闻"}, {"api_v2/get_information_list2.php", "热点"},
            {"api_v2/get_information_list8.php", "文化荷塘"}, {"api_v2/get_information_list3.php", "教育荷塘"},
            {"api_v2/get_information_list4.php", "健康荷塘"}, {"api_v2/get_information_list5.php", "宜居荷塘"},
            {"api_v2/get_information_list9.php", "阅读荷塘"}, {"api_v2/get_information_list10.php", "颐养荷塘"},
            {"api/get_information_list.php", "民生咨询"}, {"api/get_information_list2.php", "便民服务"}};

    /** Detail-only fields of news items, sent as "" when the seed has none. */
    private static final String[] DETAIL = {"is_show", "address", "open_time", "evening_time",
            "telephone_reservation", "wechat_reservation", "jingdu", "weidu"};

    private static final String[] HOUSE = {"title", "address", "preferential", "average_price", "total_price",
            "house_type", "area", "floor", "direction", "decorate", "supports", "introduce", "tel"};

    private final Accounts accounts;
    /** News items and houses by id; counters (viewNum, voteUp, voteDown seeds) kept inside. */
    final Map<String, JSONObject> items = new LinkedHashMap<>();
    private final Map<String, Map<Accounts.User, Integer>> votes = new HashMap<>();
    private final Map<String, List<Reply>> comments = new HashMap<>();
    private final JSONObject topics;
    private int nextId = 5000;

    News(StandInServer s) {
        accounts = s.accounts;
        for (String file : new String[]{"news.json", "houses.json"}) {
            for (Object o : Req.<JSONArray>seed(file)) {
                JSONObject j = (JSONObject) o;
                j.put("publishTime", Req.epoch(j.getString("publishTime")));
                items.put(j.getString("id"), j);
                comments.put(j.getString("id"), new ArrayList<>());
                votes.put(j.getString("id"), new HashMap<>());
                for (Object co : j.getJSONArray("comments")) {
                    JSONObject c = (JSONObject) co;
                    comments.get(j.getString("id")).add(0, new Reply(String.valueOf(nextId++),
                            accounts.byName(c.getString("author")), c.getString("answer"), Req.epoch(c.getString("time"))));
                }
            }
        }
        topics = Req.<JSONObject>seed("home.json").getJSONObject("topics");

        for (String[] c : COLUMNS) {
            s.route(c[0], r -> {
                JSONArray list = new JSONArray();
                for (JSONObject item : r.page(column(c[1]), "page_no", "page_size")) list.add(item(r, item, null));
                return Req.ok(list);
            });
        }
        s.route("api/get_information.php", r -> {
            JSONObject item = items.get(r.p("information_id"));
            if (item == null || item.containsKey("house_category")) return Req.fail("资讯不存在");
            item.put("viewNum", item.getIntValue("viewNum") + 1);
            JSONObject o = item(r, item, accounts.byToken(r.p("log_verify_code")));
            for (String f : DETAIL) o.put(f, item.getString(f) == null ? "" : item.getString(f));
            return Req.ok(o);
        });
        s.route("api/get_information_answer_list.php", r -> {
            List<Reply> list = comments.get(r.p("information_id"));
            if (list == null) return Req.fail("资讯不存在");
            JSONArray page = new JSONArray();
            for (Reply c : r.page(list, "page_no", "page_size")) page.add(c.json(r, null));
            return Req.ok(Community.nest(page));
        });
        s.route("api/answer_information.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            List<Reply> list = comments.get(r.p("information_id"));
            if (list == null) return Req.fail("资讯不存在");
            if (r.p("answer").isEmpty()) return Req.fail("评论内容不能为空");
            list.add(0, new Reply(String.valueOf(nextId++), u, r.p("answer"), Req.now()));
            return Req.a("0", "评论成功", null);
        });
        s.route("api/vote_information.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            Map<Accounts.User, Integer> v = votes.get(r.p("information_id"));
            if (v == null) return Req.fail("资讯不存在");
            int vote = r.i("vote", 0);
            if (vote != 1 && vote != -1) return Req.fail("投票参数错误");
            if (v.containsKey(u)) return Req.fail(v.get(u) == 1 ? "您已经赞过了" : "您已经踩过了");
            v.put(u, vote);
            return Req.a("0", vote == 1 ? "点赞成功" : "点踩成功", null);
        });
        s.route("api_v2/get_topic_list.php", r -> {
            JSONArray sections = topics.getJSONArray(r.p("id"));
            if (sections == null) return Req.fail("专题不存在");
            JSONArray data = new JSONArray();
            for (Object o : sections) {
                JSONObject sec = (JSONObject) o, out = new JSONObject(true);
                out.put("title", sec.getString("title"));
                JSONArray infos = new JSONArray();
                for (Object id : sec.getJSONArray("items")) {
                    JSONObject item = items.get(String.valueOf(id)), info = new JSONObject(true);
                    info.put("informationId", item.getString("id"));
                    for (String f : new String[]{"title", "publishTime", "brief"}) info.put(f, item.getString(f));
                    info.put("picture", r.abs(item.getString("picture")));
                    info.put("viewNum", item.getString("viewNum"));
                    info.put("voteUp", String.valueOf(count(item, 1)));
                    info.put("voteDown", String.valueOf(count(item, -1)));
                    infos.add(info);
                }
                out.put("information", infos);
                data.add(out);
            }
            return Req.ok(data);
        });
        s.route("api/get_information_list6.php", r -> {
            List<JSONObject> houses = sortedBy(h -> r.p("category").equals(h.getString("house_category")));
            JSONArray list = new JSONArray();
            for (JSONObject h : r.page(houses, "page_no", "page_size")) list.add(house(r, h, null));
            return Req.ok(list);
        });
        s.route("api/get_house_information.php", r -> {
            JSONObject h = items.get(r.p("information_id"));
            if (h == null || !h.containsKey("house_category")) return Req.fail("房源不存在");
            h.put("viewNum", h.getIntValue("viewNum") + 1);
            JSONArray data = new JSONArray();
            data.add(house(r, h, accounts.byToken(r.p("log_verify_code"))));
            return Req.ok(data);
        });
    }

    /** The items of a column, newest first. */
    List<JSONObject> column(String column) {
        return sortedBy(item -> column.equals(item.getString("column")));
    }

    private List<JSONObject> sortedBy(java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : items.values()) if (filter.test(item)) list.add(item);
        list.sort(Comparator.comparingLong((JSONObject j) -> j.getLongValue("publishTime")).reversed());
        return list;
    }

    private int count(JSONObject item, int vote) {
        int n = item.getIntValue(vote > 0 ? "voteUp" : "voteDown");
        for (int v : votes.get(item.getString("id")).values()) if (v == vote) n++;
        return n;
    }

    private String votedBy(JSONObject item, Accounts.User u) {
        Integer v = u == null ? null : votes.get(item.getString("id")).get(u);
        return v == null ? "0" : String.valueOf(v);
    }

    /** The NewsItem of the lists and of get_information (isVoted as a string "1"/"-1"/"0"). */
    private JSONObject item(Req r, JSONObject item, Accounts.User viewer) {
        JSONObject o = new JSONObject(true);
        o.put("informationId", item.getString("id"));
        o.put("title", item.getString("title"));
        o.put("brief", item.getString("brief"));
        o.put("picture", r.abs(item.getString("picture")));
        o.put("content", r.html(item.getString("content")));
        o.put("publishTime", item.getString("publishTime"));
        o.put("viewNum", item.getString("viewNum"));
        o.put("voteUp", String.valueOf(count(item, 1)));
        o.put("voteDown", String.valueOf(count(item, -1)));
        o.put("isVoted", votedBy(item, viewer));
        o.put("isFavorited", "0");
        o.put("favoriteNum", "0");
        o.put("category", item.getString("category"));
        o.put("author", item.getString("author"));
        o.put("average_vote", "");
        o.put("comment_total", String.valueOf(comments.get(item.getString("id")).size()));
        o.put("topic_type", item.getString("topic_type") == null ? "" : item.getString("topic_type"));
        o.put("maintopic", item.getString("maintopic") == null ? "" : item.getString("maintopic"));
        return o;
    }

    private JSONObject house(Req r, JSONObject h, Accounts.User viewer) {
        JSONObject o = new JSONObject(true);
        o.put("information_id", h.getString("id"));
        o.put("picture", r.abs(h.getString("picture")));
        o.put("publishTime", h.getString("publishTime"));
        for (String f : HOUSE) o.put(f, h.getString(f) == null ? "" : h.getString(f));
        o.put("viewNum", h.getString("viewNum"));
        o.put("voteUp", String.valueOf(count(h, 1)));
        o.put("voteDown", String.valueOf(count(h, -1)));
        o.put("isVoted", votedBy(h, viewer));
        return o;
    }
}
