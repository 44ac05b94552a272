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
 * Community Q&A (社区互动): boards, questions, answers with child comments, votes on answers (one
 * per user), favourites, "my posts", admin delete/pin. Seeded from home.json (boards) and
 * questions.json.
 */
final class Community {

    static final class Question {
        String id, tagId, title, body, thumb, time, updated;
        Accounts.User author;
        int views;
        boolean top;
        final List<Reply> answers = new ArrayList<>(); // top-level, oldest first

        int answerCount() {
            int n = answers.size();
            for (Reply a : answers) n += a.children.size();
            return n;
        }

        boolean answeredBy(Accounts.User u) {
            for (Reply a : answers) {
                if (a.user == u) return true;
                for (Reply c : a.children) if (c.user == u) return true;
            }
            return false;
        }
    }

    private final Accounts accounts;
    private final JSONArray boards;
    private final Map<String, Question> questions = new LinkedHashMap<>();
    private final Map<String, Reply> answers = new HashMap<>();
    private final Map<String, Question> questionOf = new HashMap<>();
    private final Map<Accounts.User, List<Question>> favourites = new HashMap<>();
    private int nextId = 1000;

    Community(StandInServer s) {
        accounts = s.accounts;
        boards = Req.<JSONObject>seed("home.json").getJSONArray("boards");
        for (Object o : Req.<JSONArray>seed("questions.json")) {
            JSONObject j = (JSONObject) o;
            Question q = new Question();
            q.id = j.getString("id");
            q.tagId = j.getString("tag_id");
            q.author = accounts.byName(j.getString("author"));
            q.title = j.getString("title");
            q.body = j.getString("question");
            q.thumb = j.getString("thumb");
            q.time = q.updated = Req.epoch(j.getString("time"));
            q.views = j.getIntValue("views");
            q.top = j.getBooleanValue("top");
            for (Object ao : j.getJSONArray("answers")) {
                JSONObject aj = (JSONObject) ao;
                Reply a = add(q, null, accounts.byName(aj.getString("author")), aj.getString("answer"), Req.epoch(aj.getString("time")));
                a.baseUp = aj.getIntValue("up");
                a.baseDown = aj.getIntValue("down");
                for (Object co : aj.getJSONArray("children")) {
                    JSONObject cj = (JSONObject) co;
                    add(q, a, accounts.byName(cj.getString("author")), cj.getString("answer"), Req.epoch(cj.getString("time")));
                }
            }
            questions.put(q.id, q);
        }

        s.route("api_v2/getQuestionCategory.php", r -> {
            JSONArray list = new JSONArray();
            for (Object o : boards) {
                JSONObject b = (JSONObject) o, item = new JSONObject(true);
                item.put("id", b.getString("id"));
                item.put("category", b.getString("category"));
                item.put("picture", r.abs(b.getString("picture")));
                list.add(item);
            }
            return Req.ok(list);
        });
        s.route("api_v2/get_question_list.php", this::list);
        s.route("api/get_question_list.php", r -> { // v1: the pinned posts
            List<Question> top = sorted(q -> q.top);
            return Req.ok(nest(json(r, r.page(top, "page_no", "page_size"))));
        });
        s.route("api_v2/post_question.php", this::post);
        s.route("api_v2/get_answer_list.php", r -> {
            Question q = questions.get(r.p("question_id"));
            if (q == null) return Req.fail("帖子不存在");
            if (r.i("page_no", 0) == 0) q.views++;
            List<Reply> newest = new ArrayList<>(q.answers);
            java.util.Collections.reverse(newest);
            Accounts.User viewer = accounts.byToken(r.p("log_verify_code"));
            JSONArray list = new JSONArray();
            for (Reply a : r.page(newest, "page_no", "page_size")) list.add(a.json(r, viewer));
            return Req.ok(nest(list));
        });
        s.route("api_v2/answer_question.php", this::answer);
        s.route("api/vote_answer.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            Reply a = answers.get(r.p("answer_id"));
            if (a == null) return Req.fail("回答不存在");
            int vote = r.i("vote", 0);
            if (vote != 1 && vote != -1) return Req.fail("投票参数错误");
            if (a.votes.containsKey(u)) return Req.fail(a.votes.get(u) == 1 ? "您已经顶过了" : "您已经踩过了");
            a.votes.put(u, vote);
            return Req.a("0", vote == 1 ? "顶一下成功" : "踩一下成功", null);
        });
        s.route("api/favorite_question.php", r -> {
            Accounts.User u = accounts.session(r); // no token is sent: the login cookie tells the user
            if (u == null) return Req.fail("请先登录");
            Question q = questions.get(r.p("question_id"));
            if (q == null) return Req.fail("帖子不存在");
            List<Question> mine = favourites.computeIfAbsent(u, k -> new ArrayList<>());
            mine.remove(q);
            if (r.i("favorite", 0) == 1) {
                mine.add(0, q);
                return Req.a("0", "收藏成功", null);
            }
            return Req.a("0", "已取消收藏", null);
        });
        s.route("api/get_question.php", r -> {
            Question q = questions.get(r.p("question_id"));
            if (q == null) return Req.fail("帖子不存在");
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            JSONObject o = json(r, q);
            o.put("isFavorited", u != null && favourites.getOrDefault(u, List.of()).contains(q) ? "1" : "0");
            JSONArray data = new JSONArray();
            data.add(o);
            return Req.ok(data);
        });
        s.route("api/get_favorite_question_v2.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            return Req.ok(json(r, r.page(favourites.getOrDefault(u, List.of()), "index", "count")));
        });
        s.route("api/get_my_qa_v2.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            List<Question> mine = r.i("filter", 1) == 2 ? sorted(q -> q.answeredBy(u)) : sorted(q -> q.author == u);
            return Req.ok(nest(json(r, r.page(mine, "index", "count"))));
        });
        s.route("api/delete_question.php", r -> {
            Accounts.User u = accounts.byToken(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            Question q = questions.get(r.p("question_id"));
            if (q == null) return Req.fail("帖子不存在");
            boolean admin = "1".equals(u.level);
            switch (r.p("action")) {
                case "delete":
                    if (!admin && q.author != u) return Req.fail("只能删除自己的帖子");
                    questions.remove(q.id);
                    for (List<Question> f : favourites.values()) f.remove(q);
                    return Req.a("0", "删除成功", null);
                case "top":
                case "notop":
                    if (!admin) return Req.fail("只有管理员可以置顶");
                    q.top = "top".equals(r.p("action"));
                    return Req.a("0", q.top ? "置顶成功" : "已取消置顶", null);
                default:
                    return Req.fail("未知操作：" + r.p("action"));
            }
        });
    }

    /** v2 get_question_list: with tag_id the board page {forum_top, top, common}; else (action=last) the latest posts. */
    private Object list(Req r) {
        if (!r.has("tag_id")) return Req.ok(nest(json(r, sorted(q -> true).subList(0, Math.min(20, questions.size())))));
        String tag = r.p("tag_id");
        JSONObject board = null;
        for (Object o : boards) if (tag.equals(((JSONObject) o).getString("id"))) board = (JSONObject) o;
        if (board == null) return Req.fail("版块不存在");
        List<Question> all = sorted(q -> tag.equals(q.tagId));
        List<Question> top = sorted(q -> tag.equals(q.tagId) && q.top), common = sorted(q -> tag.equals(q.tagId) && !q.top);
        JSONObject head = new JSONObject(true);
        head.put("category", board.getString("category"));
        head.put("picture", r.abs(board.getString("picture")));
        head.put("owner", board.getString("owner"));
        head.put("total", String.valueOf(all.size()));
        JSONObject page = new JSONObject(true);
        page.put("forum_top", head);
        page.put("top", json(r, top));
        page.put("common", json(r, r.page(common, "page_no", "page_size")));
        return Req.ok(nest(page));
    }

    private Object post(Req r) {
        Accounts.User u = accounts.byToken(r.p("log_verify_code"));
        if (u == null) return Req.fail("请先登录");
        if (r.p("title").isEmpty() || r.p("question").isEmpty()) return Req.fail("标题和内容不能为空");
        boolean board = false;
        for (Object o : boards) board |= r.p("tag_id").equals(((JSONObject) o).getString("id"));
        if (!board) return Req.fail("版块不存在");
        Question q = new Question();
        q.id = String.valueOf(nextId++);
        q.tagId = r.p("tag_id");
        q.author = u;
        q.title = r.p("title");
        q.body = r.p("question");
        q.thumb = r.p("picture");
        q.time = q.updated = Req.now();
        questions.put(q.id, q);
        return Req.a("0", "发贴成功", null);
    }

    private Object answer(Req r) {
        Accounts.User u = accounts.byToken(r.p("log_verify_code"));
        if (u == null) return Req.fail("请先登录");
        Question q = questions.get(r.p("question_id"));
        if (q == null) return Req.fail("帖子不存在");
        if (r.p("answer").isEmpty()) return Req.fail("评论内容不能为空");
        Reply parent = null;
        if (!r.p("answer_id").isEmpty()) {
            parent = answers.get(r.p("answer_id"));
            if (parent == null || questionOf.get(parent.id) != q) return Req.fail("回答不存在");
        }
        add(q, parent, u, r.p("answer"), Req.now());
        return Req.a("0", "评论成功", null);
    }

    /**
     * Adds an answer (parent null) or a comment on an answer; comments hang on the top-level answer.
     * The question's updateTime follows its latest answer or comment.
     */
    private Reply add(Question q, Reply parent, Accounts.User u, String text, String time) {
        Reply a = new Reply(String.valueOf(nextId++), u, text, time);
        if (Long.parseLong(time) > Long.parseLong(q.updated)) q.updated = time;
        while (parent != null && !q.answers.contains(parent)) parent = parentOf(parent);
        if (parent == null) q.answers.add(a);
        else parent.children.add(a);
        answers.put(a.id, a);
        questionOf.put(a.id, q);
        return a;
    }

    private Reply parentOf(Reply child) {
        for (Reply a : questionOf.get(child.id).answers) if (a.children.contains(child)) return a;
        return null;
    }

    private List<Question> sorted(java.util.function.Predicate<Question> filter) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions.values()) if (filter.test(q)) list.add(q);
        list.sort(Comparator.comparingLong((Question q) -> Long.parseLong(q.updated)).reversed());
        return list;
    }

    /** {"data": x}: the nesting of get_question_list, get_answer_list, get_my_qa_v2. */
    static JSONObject nest(Object x) {
        JSONObject o = new JSONObject(true);
        o.put("data", x);
        return o;
    }

    private JSONArray json(Req r, List<Question> list) {
        JSONArray a = new JSONArray();
        for (Question q : list) a.add(json(r, q));
        return a;
    }

    private JSONObject json(Req r, Question q) {
        JSONObject o = new JSONObject(true);
        o.put("questionId", q.id);
        o.put("title", q.title);
        o.put("question", q.body);
        o.put("thumb", r.abs(q.thumb));
        o.put("questionTime", q.time);
        o.put("updateTime", q.updated);
        o.put("viewNum", String.valueOf(q.views));
        o.put("answerNum", String.valueOf(q.answerCount()));
        o.put("user", q.author.brief(r));
        JSONObject top = null;
        if (!q.answers.isEmpty()) { // the latest answer
            Reply last = q.answers.get(q.answers.size() - 1);
            top = new JSONObject(true);
            top.put("answer", last.text);
            top.put("answerTime", last.time);
        }
        o.put("topAnswer", top);
        return o;
    }
}
