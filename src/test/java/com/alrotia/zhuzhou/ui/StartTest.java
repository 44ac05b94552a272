/*
 * Checks the app's start with Robolectric and the test server: WelcomeActivity shows a three-page
 * guide on a first run, or when the first-login flag is 1 a splash figure with a countdown and a
 * skip button, and each path ends by starting TabActivity and finishing. Other tests build
 * TabActivity directly to check auto-login with stored credentials, the update offer that follows
 * the storage-permission answer, and what happens without a network or when the server fails. The
 * network info and the zhuzhou.server property are put back after the tests that change them.
 */
package com.alrotia.zhuzhou.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.ui.activity.FigureInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.WelcomeActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.MyFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher, the splash figure or guide, then the tab screen. */
public class StartTest extends ServerTestBase {

    /**
     * setup takes the activity through create, start and resume, so each call gives a fresh
     * welcome screen.
     */
    private static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** A later run with the splash figure loaded and its countdown running. */
    private static WelcomeActivity figureShown() {
        // Flag 1 marks a later run, so the splash figure is shown instead of the guide.
        PreferencesUtil.setKeyFirstLogin(1);
        WelcomeActivity welcome = launch();
        waitUntil("the skip button", () -> shown(welcome.findViewById(R.id.rl_skip)));
        return welcome;
    }

    @Test
    public void firstRunShowsGuideAndNextStoresFlagAndOpensTabs() {
        WelcomeActivity welcome = launch();
        waitUntil("the guide pages", () -> shown(welcome.findViewById(R.id.rl_guide)));
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.viewpage);
        assertEquals(3, pages.getAdapter().getCount());
        // The next button stays hidden until the last of the three pages, index 2, is current.
        assertFalse(shown(welcome.findViewById(R.id.tv_next)));
        pages.setCurrentItem(2);
        assertTrue(shown(welcome.findViewById(R.id.tv_next)));
        welcome.findViewById(R.id.tv_next).performClick();
        // Pressing next stores the same flag 1 that figureShown sets by hand.
        assertEquals(1, PreferencesUtil.getKeyFirstLogin());
        next(welcome, TabActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunShowsFigureAndSkipOpensTabs() {
        WelcomeActivity welcome = figureShown();
        // The countdown starts at 3s when the figure is showing.
        assertEquals("3s", text(welcome, R.id.tv_time));
        welcome.findViewById(R.id.rl_skip).performClick();
        TabActivity tabs = next(welcome, TabActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue(shown(tabs.findViewById(R.id.vpager)));
    }

    @Test
    public void countdownOpensTabsByItself() {
        WelcomeActivity welcome = figureShown();
        // Without any click, the welcome screen finishes by itself at 0s and starts the tabs.
        waitUntil("the countdown's end", welcome::isFinishing);
        assertEquals("0s", text(welcome, R.id.tv_time));
        next(welcome, TabActivity.class);
    }

    @Test
    public void backDuringCountdownOpensNothing() {
        PreferencesUtil.setKeyFirstLogin(1);
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil("the skip button", () -> shown(splash.get().findViewById(R.id.rl_skip)));
        // After back and destruction, a 4-second wait (longer than the 3s count) must leave no
        // activity started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        long end = System.currentTimeMillis() + 4000;
        waitUntil("the countdown's time", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tappingFigureOpensItsDetailsOverTabs() {
        WelcomeActivity welcome = figureShown();
        // Tapping the figure finishes the splash and starts two activities in order, the details
        // first and then the tabs.
        welcome.findViewById(R.id.img_visualize).performClick();
        assertTrue(welcome.isFinishing());
        FigureInfoDetailsActivity details = next(welcome, FigureInfoDetailsActivity.class);
        next(welcome, TabActivity.class);
        assertEquals("形象页详情", text(details, R.id.tvTitle));
        assertEquals("荷塘区“互联网+政务服务”平台上线", text(details, R.id.tvNewTitle));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webContent)).getLastLoadDataWithBaseURL()
                .data.contains("即日起，市民可通过手机办理多项政务服务事项。"));
    }

    @Test
    public void storedLoginWithAutoLoginLogsInAgain() {
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        // A stored mobile and password with auto-login on make TabActivity log in at start; the
        // user then shows as 荷塘居民 and the push tags are set.
        users.setLoginInfo("13800000001", "123456");
        users.setAutoLoginStatus(true);
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitUntil("the auto-login", users::getLoginStatus);
        assertEquals("自动登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", users.getLastUserInfo().getMobile());
        assertEquals("荷塘居民", TabPagesTest.text(tabs, MyFragment.class, R.id.tv_name));
        waitUntil("the push tags", () -> Arrays.asList("政务公告", "便民服务")
                .equals(BaseApplication.mPushAgent.getTagManager().getTags()));
    }

    @Test
    public void failedAutoLoginSwitchesAutoLoginOff() {
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        // With a wrong password the login is refused: auto-login is switched off, the error toast
        // shows and the user stays 未登录.
        users.setLoginInfo("13800000001", "wrong");
        users.setAutoLoginStatus(true);
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitUntil("the auto-login's answer", () -> !users.getAutoLoginStatus());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(users.getLoginStatus());
        assertEquals("未登录", TabPagesTest.text(tabs, MyFragment.class, R.id.tv_name));
    }

    @Test
    public void newerReleaseIsOfferedAndDownloaded() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The permission result is fed back by hand after the shadow application grants it, as a
        // real system dialog would do.
        waitUntil("the storage permission request", () -> shadowOf(tabs).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tabs.onRequestPermissionsResult(TabActivity.WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, the offer for 2.0.1 appears and hasNew is stored as true.
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.1", shadowOf(offer).getTitle().toString());
        assertTrue(PreferencesUtil.getDataBoolean("hasNew"));
        // Earlier starts are cleared so the next started activity is the one from the positive
        // button, an APK install intent.
        shadowOf(tabs).clearNextStartedActivities();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the installer", () -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent install = shadowOf(tabs).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void refusedStorageOnlyShowsTheHint() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitUntil("the storage permission request", () -> shadowOf(tabs).getLastRequestedPermission() != null);
        tabs.onRequestPermissionsResult(TabActivity.WRITE_EXTERNAL_STORAGE_REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // When permission is refused only the hint toast shows: no dialog, and hasNew stays false.
        assertEquals("应用没有获取SDCard权限，请授权！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(PreferencesUtil.getDataBoolean("hasNew"));
    }

    @Test
    public void withoutNetworkOrServerTheWelcomeScreenOpensTabsAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the welcome screen finishes at once; the saved info is set back
        // before the server case.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity offline = launch();
        assertTrue(offline.isFinishing());
        next(offline, TabActivity.class);
        shadowOf(cm).setActiveNetworkInfo(network);

        String server = System.getProperty("zhuzhou.server");
        // Appending /down makes the guide request fail, after which the screen still finishes and
        // opens the tabs.
        System.setProperty("zhuzhou.server", server + "/down");
        try {
            WelcomeActivity failing = launch();
            waitUntil("the failed guide request", failing::isFinishing);
            next(failing, TabActivity.class);
        } finally {
            System.setProperty("zhuzhou.server", server);
        }
    }
}
