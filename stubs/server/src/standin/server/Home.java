// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Start-up and home page: app version check, first-launch guide pages, splash figure, the home
 * carousel (built from the news items it points at), city life links and the insurance bases of
 * the tax calculator. Seeded from home.json and insurance.json.
 */
final class Home {

    Home(StandInServer s, News news) {
        JSONObject home = Req.seed("home.json");
        JSONObject insurance = Req.seed("insurance.json");

        s.route("api/get_app.php", r -> {
            JSONObject release = home.getJSONObject("release");
            if (!r.p("ver").matches("\\d+")) return Req.fail("缺少版本号");
            if (Integer.parseInt(r.p("ver")) >= release.getIntValue("versionCode")) return Req.fail("已是最新版本");
            JSONObject apk = new JSONObject(true);
            apk.put("versionName", release.getString("versionName"));
            apk.put("url", r.abs(release.getString("apk")));
            return Req.a("0", "发现新版本", apk);
        });
        s.route("api/get_guide.php", r -> {
            JSONArray list = new JSONArray();
            for (Object img : home.getJSONArray("guide")) list.add(new JSONObject().fluentPut("img", r.abs((String) img)));
            return Req.ok(list);
        });
        s.route("api/get_figure.php", r -> {
            JSONArray list = new JSONArray();
            for (Object o : home.getJSONArray("figure")) {
                JSONObject f = (JSONObject) o, out = new JSONObject(true);
                out.put("url", r.abs(f.getString("url")));
                out.put("title", f.getString("title"));
                out.put("update_time", Req.epoch(f.getString("update_time")));
                out.put("content", r.html(f.getString("content")));
                list.add(out);
            }
            return Req.ok(list);
        });
        s.route("api/getCarousel.php", r -> {
            JSONArray list = new JSONArray();
            for (Object o : home.getJSONArray("carousel")) {
                JSONObject c = (JSONObject) o, item = news.items.get(c.getString("information_id")), out = new JSONObject(true);
                out.put("picture", r.abs(item.getString("picture").split("\\|")[0]));
                out.put("content", c.getString("content"));
                out.put("maintopic", item.getString("maintopic") == null ? "" : item.getString("maintopic"));
                out.put("topic_type", item.getString("topic_type") == null ? "" : item.getString("topic_type"));
                out.put("information_id", item.getString("id"));
                out.put("category", item.getString("category"));
                list.add(out);
            }
            return Req.ok(list);
        });
        s.route("api_v2/get_city_life.php", r -> {
            JSONArray list = new JSONArray();
            for (Object o : home.getJSONArray("city_life")) {
                JSONObject c = (JSONObject) o, out = new JSONObject(true);
                out.put("title", c.getString("title"));
                out.put("picture", r.abs(c.getString("picture")));
                out.put("url", r.abs(c.getString("url")));
                list.add(out);
            }
            return Req.ok(list);
        });
        s.route("api/get_insurance.php", r -> Req.ok(insurance));
    }
}
