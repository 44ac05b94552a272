// Stand-in server for the app's back-end (stubs/server): a small working replacement, not the real server.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Accounts: users with salted password hashes, login tokens (log_verify_code, also set as the
 * session cookie), third-party login, registration with SMS codes, e-mail codes for binding an
 * address and resetting a password, profile and avatar, push categories.
 */
final class Accounts {

    /** Name of the session cookie set on login replies; its value is the token. */
    static final String COOKIE = "hn_session";

    static final class User {
        String username, name, sex = "男", badges = "", email = "", mobile = "", birthday = "",
                liveAddress = "", commonAddress = "", avatar = "", type = "普通用户", level = "0",
                lastLogin = "", deviceToken = "", salt, hash;
        Set<String> categories = new HashSet<>();

        /** The author object of questions, answers and comments. */
        JSONObject brief(Req r) {
            JSONObject o = new JSONObject(true);
            o.put("name", name);
            o.put("avatarUrl", r.abs(avatar));
            o.put("user_type", type);
            return o;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<String> categoryNames = new ArrayList<>();
    final Map<String, String> emailCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();

    Accounts(StandInServer s) {
        for (Object o : Req.<JSONArray>seed("users.json")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.username = j.getString("username");
            u.name = j.getString("name");
            u.sex = j.getString("sex");
            u.badges = j.getString("badges");
            u.email = j.getString("email");
            u.mobile = j.getString("mobile");
            u.birthday = j.getString("birthday");
            u.liveAddress = j.getString("live_address");
            u.commonAddress = j.getString("common_address");
            u.avatar = j.getString("avatar");
            u.type = j.getString("user_type");
            u.level = j.getString("user_level");
            u.lastLogin = j.getString("lastLoginTime");
            u.categories.addAll(j.getJSONArray("categories").toJavaList(String.class));
            setPassword(u, j.getString("password"));
            users.put(u.username, u);
        }
        categoryNames.addAll(Req.<JSONObject>seed("home.json").getJSONArray("user_categories").toJavaList(String.class));

        s.route("api_v2/login.php", this::login);
        s.route("api_v2/tird_register.php", this::thirdParty);
        s.route("api/logout.php", r -> {
            if (tokens.remove(r.p("log_verify_code")) == null) return Req.a("1", "登录已失效，请重新登录", null);
            r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
            return Req.a("1005", "注销成功", null);
        });
        s.route("api/change_password.php", r -> {
            User u = users.get(r.p("username"));
            if (u == null || !checkPassword(u, r.p("password"))) return Req.fail("原密码错误");
            if (r.p("new_password").length() < 6) return Req.fail("新密码不能少于6位");
            setPassword(u, r.p("new_password"));
            return Req.a("0", "修改成功", null);
        });
        s.route("api/send_verify_code.php", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) return Req.fail("手机号码格式不正确");
            String code = code();
            smsCodes.put(r.p("mobile"), code);
            System.out.println("[stand-in] SMS code for " + r.p("mobile") + ": " + code);
            return Req.a("0", "验证码已发送", null);
        });
        s.route("api/check_verify_code.php", r -> codeMatches(smsCodes, r.p("mobile"), r.p("verify_code"))
                ? Req.a("0", "验证码正确", null) : Req.fail("验证码错误"));
        s.route("api/register.php", r -> {
            if (!codeMatches(smsCodes, r.p("mobile"), r.p("verify_code"))) return Req.fail("验证码错误");
            JSONObject reply = register(r);
            if ("0".equals(reply.getString("code"))) smsCodes.remove(r.p("mobile"));
            return reply;
        });
        s.route("api/register_simple.php", this::register);
        s.route("api/send_verify_code_E.php", this::sendEmailCode);
        s.route("api/register_Email.php", r -> {
            User u = tokens.get(r.p("log_verify_code"));
            if (u == null) return Req.fail("请先登录");
            if (!codeMatches(emailCodes, r.p("Email"), r.p("verify_code"))) return Req.fail("验证码错误");
            emailCodes.remove(r.p("Email"));
            u.email = r.p("Email");
            return Req.a("0", "绑定成功", json(u, r.p("log_verify_code"), r));
        });
        s.route("api/reset_password_E.php", r -> {
            User u = byEmail(r.p("email"));
            if (u == null) return Req.fail("该邮箱未绑定账号");
            if (!codeMatches(emailCodes, r.p("email"), r.p("verify_code"))) return Req.fail("验证码错误");
            if (r.p("password").length() < 6) return Req.fail("密码不能少于6位");
            emailCodes.remove(r.p("email"));
            setPassword(u, r.p("password"));
            return Req.a("0", "修改成功", null);
        });
        s.route("api_v2/update_user_information.php", r -> {
            User u = tokens.get(r.p("log_verify_code"));
            if (u == null) return Req.fail("登录已失效，请重新登录");
            if (r.p("name").isEmpty()) return Req.fail("昵称不能为空");
            if (!r.p("sex").isEmpty() && !r.p("sex").matches("男|女")) return Req.fail("性别只能是男或女");
            if (!r.p("birthday").isEmpty() && !r.p("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) return Req.fail("生日格式不正确");
            u.name = r.p("name");
            if (!r.p("sex").isEmpty()) u.sex = r.p("sex");
            u.badges = r.p("badges");
            u.mobile = r.p("mobile");
            u.birthday = r.p("birthday");
            u.liveAddress = r.p("live_address");
            u.commonAddress = r.p("common_address");
            return Req.a("0", "修改成功", json(u, r.p("log_verify_code"), r));
        });
        s.route("api/update_user_avatar.php", r -> {
            User u = tokens.get(r.p("log_verify_code"));
            if (u == null) return Req.fail("登录已失效，请重新登录");
            if (r.p("avatar").isEmpty()) return Req.fail("头像地址不能为空");
            u.avatar = r.p("avatar");
            return Req.a("0", "头像已更新", null);
        });
        s.route("api/getUserCategory.php", r -> {
            User u = tokens.get(r.p("log_verify_code"));
            if (u == null) return Req.fail("登录已失效，请重新登录");
            JSONArray list = new JSONArray();
            for (String c : categoryNames) {
                JSONObject o = new JSONObject(true);
                o.put("category", c);
                o.put("selected", u.categories.contains(c) ? 1 : 0);
                list.add(o);
            }
            return Req.ok(list);
        });
        s.route("api/update_user_category.php", r -> {
            User u = tokens.get(r.p("log_verify_code"));
            if (u == null) return Req.fail("登录已失效，请重新登录");
            Set<String> chosen = new HashSet<>();
            for (String c : r.p("category").split("\\|")) {
                if (c.isEmpty()) continue;
                if (!categoryNames.contains(c)) return Req.fail("没有这个分类：" + c);
                chosen.add(c);
            }
            u.categories = chosen;
            return Req.a("0", "提交成功", null);
        });
    }

    /** The user of a token, or null. */
    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The user of the log_verify_code parameter, else of the session cookie set at login. */
    User session(Req r) {
        User u = byToken(r.p("log_verify_code"));
        return u != null ? u : byToken(r.cookie(COOKIE));
    }

    User byName(String username) {
        User u = users.get(username);
        if (u == null) throw new IllegalStateException("seed names an unknown user: " + username);
        return u;
    }

    private Object login(Req r) {
        User u = users.get(r.p("username"));
        if (u == null || !checkPassword(u, r.p("password"))) return Req.fail("用户名或密码错误");
        u.deviceToken = r.p("device_token");
        return Req.a("0", "登录成功", json(u, newSession(u, r), r));
    }

    /** Third-party (QQ/WeChat) login: the user keyed by openid, created on first use with password 123456. */
    private Object thirdParty(Req r) {
        if (r.p("openid").isEmpty()) return Req.fail("缺少openid");
        String username = "tp_" + r.p("openid");
        User u = users.get(username);
        if (u == null) {
            u = new User();
            u.username = username;
            u.type = "普通用户";
            setPassword(u, "123456");
            users.put(username, u);
        }
        u.name = r.p("nick_name").isEmpty() ? username : r.p("nick_name");
        u.sex = "0".equals(r.p("sex")) ? "女" : "男";
        u.avatar = r.p("headimgurl");
        u.deviceToken = r.p("device_token");
        return Req.a("0", "登录成功", json(u, newSession(u, r), r));
    }

    /** register.php (after its SMS code check) and register_simple.php: a new user, logged in. */
    private JSONObject register(Req r) {
        String username = r.p("username"), password = r.p("password");
        if (username.isEmpty()) return Req.fail("用户名不能为空");
        if (password.length() < 6) return Req.fail("密码不能少于6位");
        if (users.containsKey(username)) return Req.fail("该用户名已被注册");
        User u = new User();
        u.username = username;
        u.name = r.p("name").isEmpty() ? username : r.p("name");
        u.mobile = r.p("mobile");
        if (r.p("sex").matches("男|女")) u.sex = r.p("sex");
        setPassword(u, password);
        users.put(username, u);
        return Req.a("0", "注册成功", json(u, newSession(u, r), r));
    }

    /** request=1: reset the password of the user with this e-mail; request=0: bind it to one's account. */
    private Object sendEmailCode(Req r) {
        String email = r.p("Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Req.fail("邮箱格式不正确");
        User owner = byEmail(email);
        if ("1".equals(r.p("request")) && owner == null) return Req.fail("该邮箱未绑定账号");
        if (!"1".equals(r.p("request")) && owner != null) return Req.fail("该邮箱已被绑定");
        String code = code();
        emailCodes.put(email, code);
        System.out.println("[stand-in] e-mail code for " + email + ": " + code);
        return Req.a("0", "验证码已成功发送", null);
    }

    private String newSession(User u, Req r) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u);
        u.lastLogin = Req.stamp();
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        return token.toString();
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static boolean codeMatches(Map<String, String> codes, String key, String code) {
        return !code.isEmpty() && code.equals(codes.get(key));
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = Arrays.toString(salt);
        u.hash = sha256(u.salt + password);
    }

    private static boolean checkPassword(User u, String password) {
        return u.hash.equals(sha256(u.salt + password));
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The UserInfo object of login, update_user_information and register_Email replies. */
    private static JSONObject json(User u, String token, Req r) {
        JSONObject o = new JSONObject(true);
        o.put("log_verify_code", token);
        o.put("username", u.username);
        o.put("name", u.name);
        o.put("sex", u.sex);
        o.put("badges", u.badges);
        o.put("lastLoginTime", u.lastLogin);
        o.put("email", u.email);
        o.put("mobile", u.mobile);
        o.put("birthday", u.birthday);
        o.put("live_address", u.liveAddress);
        o.put("common_address", u.commonAddress);
        o.put("avatarUrl", r.abs(u.avatar));
        o.put("user_type", u.type);
        o.put("user_level", u.level);
        return o;
    }
}
