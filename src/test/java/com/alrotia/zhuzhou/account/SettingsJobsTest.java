/*
 * Tests the settings screen opened from the my page: font size, notification categories, product
 * notes, cache clearing, password change and the version check. Each test starts the tab screen,
 * logs in where it needs to, opens SettingsActivity and follows it to the next activity. The
 * effects are checked where they are used, not only on screen. These include an article WebView's
 * default font size, the push agent's tags, ImageLoader's memory cache, the login info in
 * UserManager, PreferencesUtil flags and the bytes of the downloaded installer. The update tests
 * rely on the version check that runs at startup, so they grant storage before startTabs.
 */
package com.alrotia.zhuzhou.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.news.NewsJobsTest;
import com.alrotia.zhuzhou.ui.activity.SettingFontActivity;
import com.alrotia.zhuzhou.ui.activity.SettingIntroductionActivity;
import com.alrotia.zhuzhou.ui.activity.SettingNotificationActivity;
import com.alrotia.zhuzhou.ui.activity.SettingPwdActivity;
import com.alrotia.zhuzhou.ui.activity.SettingsActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen opened from the my page. */
public class SettingsJobsTest extends AccountTestBase {

    @Test
    public void j71FontSizeSizesArticles() {
        startTabs();
        SettingsActivity settings = openSettings();
        click(settings, R.id.setting_fontsize_text);
        SettingFontActivity font = next(settings, SettingFontActivity.class);
        click(font, R.id.font_20_text);
        // The chosen size is marked by the opaque colour 0xff0e5b91.
        assertEquals(0xff0e5b91, ((TextView) font.findViewById(R.id.font_20_text)).getCurrentTextColor());
        // The size is read from an article opened after the choice, so the setting must be stored
        // and applied there.
        assertEquals(20, articleFontSize());
        click(font, R.id.font_12_text);
        assertEquals(12, articleFontSize());
    }

    private static int articleFontSize() {
        // Opens an article through the NewsJobsTest helper and reads the default font size of its
        // body WebView.
        WebView body = NewsJobsTest.governmentNews(false, 0).findViewById(R.id.web_news_info_content);
        return body.getSettings().getDefaultFontSize();
    }

    @Test
    public void j72ChooseNotificationCategories() throws Exception {
        startTabs();
        // A new user starts with no categories chosen on the server.
        logIn(newUser(null), PASSWORD);
        SettingsActivity settings = openSettings();
        SettingNotificationActivity notes = openNotifications(settings);
        TagFlowLayout tags = notes.findViewById(R.id.id_flowlayout);
        click(notes, R.id.tvBtn);   // 编辑
        // Children 0 and 2 are selected, the first and third categories.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        expectToast("提交成功！", notes, R.id.tvBtn);   // 完成
        // Compared as a list, so the tags must arrive in this order.
        waitUntil("the push tags", () -> Arrays.asList("政务公告", "社区活动").equals(BaseApplication.mPushAgent.getTagManager().getTags()));
        TagFlowLayout again = openNotifications(settings).findViewById(R.id.id_flowlayout);
        // On the reopened screen, white text marks a chosen category and the default colour an
        // unchosen one.
        assertEquals(0xffffffff, ((TextView) again.getChildAt(2)).getCurrentTextColor());   // kept by the server
        assertEquals(notes.getResources().getColor(R.color.notification_default_color), ((TextView) again.getChildAt(1)).getCurrentTextColor());
    }

    private static SettingNotificationActivity openNotifications(SettingsActivity settings) {
        click(settings, R.id.setting_notification_text);
        SettingNotificationActivity notes = next(settings, SettingNotificationActivity.class);
        // The list counts as loaded once all four categories are laid out.
        waitUntil("the categories", () -> ((TagFlowLayout) notes.findViewById(R.id.id_flowlayout)).getChildCount() == 4);
        return notes;
    }

    @Test
    public void notificationsNeedALoginAndThePasswordEntryAPasswordLogin() {
        startTabs();
        SettingsActivity settings = openSettings();
        // When logged out, the password entry is hidden and the notifications entry is refused.
        assertFalse(shown(settings.findViewById(R.id.setting_update_pwd)));
        expectToast("请先登录！", settings, R.id.setting_notification_text);
        logIn("13900000002", "654321");
        // A fresh settings screen is opened after login because visibility is decided when the
        // screen is built.
        assertTrue(shown(openSettings().findViewById(R.id.setting_update_pwd)));
        // With the stored login kind set to 1, the entry hides again, so it depends on that flag
        // and not only on being logged in.
        PreferencesUtil.setKeyIsLogin(1);   // as a QQ/WeChat login leaves it
        assertFalse(shown(openSettings().findViewById(R.id.setting_update_pwd)));
    }

    @Test
    public void j73ProductIntroduction() {
        startTabs();
        SettingsActivity settings = openSettings();
        click(settings, R.id.setting_instruction_text);
        assertEquals("产品说明", text(next(settings, SettingIntroductionActivity.class), R.id.tvTitle));
    }

    @Test
    public void j74ClearTheImageCache() {
        startTabs();
        SettingsActivity settings = openSettings();
        // A 2x2 bitmap is put into the memory cache so clearing has something to remove.
        ImageLoader.getInstance().getMemoryCache().put("http://x/a.png_2x2", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        expectToast("清除缓存成功", settings, R.id.setting_clear_cashe);
        // Every key is gone, not only the one added.
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
    }

    @Test
    public void j75ChangeThePassword() throws Exception {
        startTabs();
        logIn(newUser(null), PASSWORD);
        SettingsActivity settings = openSettings();
        click(settings, R.id.setting_update_pwd);
        SettingPwdActivity pwd = next(settings, SettingPwdActivity.class);
        type(pwd, R.id.edt_yuanpwd, PASSWORD);
        type(pwd, R.id.edt_newpwd, "newpass9");
        type(pwd, R.id.edt_newpwds, "newpass9");
        expectToast("修改成功！", pwd, R.id.btn_pwd);
        // A successful change closes the password screen and stores the new password in the saved
        // login info.
        assertTrue(pwd.isFinishing());
        assertEquals("newpass9", UserManager.getInstance(pwd).getLoginInfo().get("password"));
        // Checks the request's method and path as recorded by the server.
        assertEquals("POST /hn/api/change_password.php", lastRequest("api/change_password.php"));
        // A second launch logs in automatically with the stored password, which succeeds only if
        // the server took the change.
        startTabs();   // the next launch logs in with the new password
        waitUntil("the auto-login", () -> "自动登陆成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordChangeChecksItsInputAndTheOldPassword() {
        startTabs();
        logIn("13900000002", "654321");
        SettingsActivity settings = openSettings();
        click(settings, R.id.setting_update_pwd);
        SettingPwdActivity pwd = next(settings, SettingPwdActivity.class);
        // The checks fire in this order: empty old, empty new, empty repeat (same toast),
        // mismatch, same as old, wrong old. Each typed value clears only the previous complaint.
        expectToast("请输入原密码！", pwd, R.id.btn_pwd);
        type(pwd, R.id.edt_yuanpwd, "654321");
        expectToast("请输入新密码！", pwd, R.id.btn_pwd);
        type(pwd, R.id.edt_newpwd, "abcdef");
        expectToast("请输入新密码！", pwd, R.id.btn_pwd);
        type(pwd, R.id.edt_newpwds, "abcdeg");
        expectToast("两次输入密码不一致！", pwd, R.id.btn_pwd);
        type(pwd, R.id.edt_newpwd, "654321");
        type(pwd, R.id.edt_newpwds, "654321");
        expectToast("新密码与原密码不可一致", pwd, R.id.btn_pwd);
        type(pwd, R.id.edt_yuanpwd, "wrong00");
        expectToast("原密码错误", pwd, R.id.btn_pwd);
        // After every refusal the screen stays open.
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void j76UpdateByHandDownloadsTheFileAndOpensTheInstaller() throws Exception {
        // Storage is granted so the download can be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startTabs();
        // The startup check stores hasNew as true when the server offers a newer version.
        waitUntil("the update offer", () -> PreferencesUtil.getDataBoolean("hasNew"));
        // Declining at startup leaves the offer to be taken from settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // later
        SettingsActivity settings = openSettings();
        assertTrue(shown(settings.findViewById(R.id.imageView_new)));
        click(settings, R.id.layout_update);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.1", shadowOf(offer).getTitle());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs in the background; the installer is started only when it is done.
        waitUntil("the installer", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = new URL(PreferencesUtil.getApkUrl()).openStream()) {
            // The saved file must hold the same bytes as the address stored in PreferencesUtil.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(install.getData().getPath())));
        }
    }

    @Test
    public void noUpdateOfferForTheLatestVersion() {
        // Sets this app's installed versionCode to 2, so the server's version counts as no newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startTabs();
        // No event marks the ignored reply, so waitUntil serves as a fixed 1500 ms pause.
        long end = System.currentTimeMillis() + 1500;   // the reply to the version check comes and is ignored
        waitUntil("the version check", () -> System.currentTimeMillis() > end);
        // hasNew stays false, and the settings entry then reports the app as up to date.
        assertFalse(PreferencesUtil.getDataBoolean("hasNew"));
        expectToast("当前版本为最新版本", openSettings(), R.id.layout_update);
    }
}
