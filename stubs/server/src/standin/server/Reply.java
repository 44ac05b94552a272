// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An answer to a question or a comment on a news item / house, with its child comments and votes. */
final class Reply {
    final String id, text, time;
    final Accounts.User user;
    final List<Reply> children = new ArrayList<>();
    final Map<Accounts.User, Integer> votes = new HashMap<>();
    int baseUp, baseDown;

    Reply(String id, Accounts.User user, String text, String time) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.time = time;
    }

    int count(int vote) {
        int n = vote > 0 ? baseUp : baseDown;
        for (int v : votes.values()) if (v == vote) n++;
        return n;
    }

    /** The ReplyList item; isVoted is the viewer's vote (int 0/1/-1). */
    JSONObject json(Req r, Accounts.User viewer) {
        JSONObject o = new JSONObject(true);
        o.put("answerId", id);
        o.put("answer", text);
        o.put("answerTime", time);
        o.put("user", user.brief(r));
        Integer mine = viewer == null ? null : votes.get(viewer);
        o.put("isVoted", mine == null ? 0 : mine);
        o.put("voteUp", String.valueOf(count(1)));
        o.put("voteDown", String.valueOf(count(-1)));
        JSONArray kids = new JSONArray();
        for (Reply c : children) {
            JSONObject k = new JSONObject(true);
            k.put("answerId", c.id);
            k.put("answer", c.text);
            k.put("answerTime", c.time);
            k.put("user", c.user.brief(r));
            kids.add(k);
        }
        o.put("children", kids);
        return o;
    }
}
