package com.alrotia.zhuzhou.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.ui.activity.LoginActivity;
import com.alrotia.zhuzhou.ui.activity.SettingsActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.MyFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The account jobs start on the tab screen's "my" page; helpers to get there and to make users. */
abstract class AccountTestBase extends ServerTestBase {

    static final String PASSWORD = "pass123";
    private static int users;

    ActivityController<TabActivity> tabsController;
    TabActivity tabs;

    @After
    public void forgetCountdowns() {   // AlterPwdActivity keeps its countdown in these statics
        BaseApplication.resetMap = null;
        BaseApplication.registerMap = null;
    }

    /** Starts the tab screen (as after the splash) and opens its "my" page. */
    TabActivity startTabs() {
        tabsController = Robolectric.buildActivity(TabActivity.class).setup();
        tabs = tabsController.get();
        tabs.findViewById(R.id.footer_radio_message).performClick();
        return tabs;
    }

    /** A view of the "my" page (its ids also occur on other pages). */
    View my(int id) {
        for (Object f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return ((MyFragment) f).getView().findViewById(id);
        }
        throw new AssertionError("no my page");
    }

    String myText(int id) {
        return ((TextView) my(id)).getText().toString();
    }

    /** Back on the tab screen after another screen: it pauses and resumes. */
    void backToTabs() {
        tabsController.pause().resume();
    }

    /** Clicks a view of the my page and follows the screen it opens. */
    <T extends Activity> T openFromMy(int id, Class<T> type) {
        my(id).performClick();
        Intent intent;   // skip the tab screen's storage permission request (for the update offer)
        while ((intent = shadowOf(tabs).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(tabs).getNextStartedActivity();
        }
        return next(tabs, type);
    }

    LoginActivity openLogin() {
        return openFromMy(R.id.civ_user_image, LoginActivity.class);
    }

    /** Logs in from the my page with the login form. */
    void logIn(String username, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.etUsername, username);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil("the login", login::isFinishing);
        backToTabs();
    }

    SettingsActivity openSettings() {
        return openFromMy(R.id.ll_set, SettingsActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks and waits for the toast. */
    static void expectToast(String toast, View view) {
        shadowOf(Looper.getMainLooper()).idle();   // a moment between taps (ButterKnife drops quick second clicks)
        ShadowToast.reset();
        view.performClick();
        waitUntil("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void expectToast(String toast, Activity activity, int id) {
        expectToast(toast, activity.findViewById(id));
    }

    /** A new account on the server (password PASSWORD), with this e-mail bound if not null. */
    static String newUser(String email) throws Exception {
        String name = "u" + System.currentTimeMillis() % 100000000 + "_" + ++users;
        String token = call("api/register_simple.php?username=" + name + "&name=" + name + "&password=" + PASSWORD)
                .getJSONObject("data").getString("log_verify_code");
        if (email != null) {
            call("api/send_verify_code_E.php?request=0&Email=" + enc(email));
            call("api/register_Email.php?Email=" + enc(email) + "&verify_code=" + server.emailCode(email) + "&log_verify_code=" + token);
        }
        return name;
    }

    /** The request line of the last call to this endpoint, from the server's access log. */
    static String lastRequest(String endpoint) {
        List<String> log = server.accessLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).contains("/hn/" + endpoint)) return log.get(i);
        }
        return null;
    }

    static JSONObject call(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/hn/" + path).openStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!reply.getString("code").matches("0|1005")) throw new AssertionError(path + ": " + reply);
            return reply;
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
