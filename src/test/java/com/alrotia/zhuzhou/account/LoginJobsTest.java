/*
 * Drives login, registration, password reset and the push badge end to end through the
 * AccountTestBase helpers, while the app talks to the local server; the assertions also read that
 * server's users, e-mail codes, device tokens and access log. Most tests open a screen from the
 * tab screen's my page, fill its fields, then click and wait for a toast or for the screen to
 * finish. They then check what the my page, the stored preferences or the server show. The
 * j-numbered tests follow whole user jobs, and the others cover input checks and refusals.
 */
package com.alrotia.zhuzhou.account;

import android.content.Intent;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.ui.activity.AlterPwdActivity;
import com.alrotia.zhuzhou.ui.activity.LoginActivity;
import com.alrotia.zhuzhou.ui.activity.RegisterActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (name and password, QQ/WeChat), registering, a forgotten password, the push badge. */
public class LoginJobsTest extends AccountTestBase {

    @Test
    public void j58LogInWithNameAndPassword() {
        startTabs();
        assertEquals("未登录", myText(R.id.tv_name));
        // An account the server already knows; afterwards the my page shows that account's display
        // name.
        logIn("13800000001", "123456");
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("荷塘居民", myText(R.id.tv_name));
        assertTrue(shown(my(R.id.tv_exit)));
        assertTrue(UserManager.getInstance(tabs).getAutoLoginStatus());   // the switch starts on
        // The tags are applied after login without blocking, so the test polls for them.
        waitUntil("the user's categories as push tags", () -> Arrays.asList("政务公告", "便民服务")
                .equals(BaseApplication.mPushAgent.getTagManager().getTags()));
        assertTrue(PreferencesUtil.getDeviceToken().length() > 0);
        // The server holds the same device token the app stored for this user.
        assertEquals(PreferencesUtil.getDeviceToken(), server.deviceToken("13800000001"));
        assertEquals("POST /hn/api_v2/login.php", lastRequest("api_v2/login.php"));   // the password goes in the body
    }

    @Test
    public void loginChecksItsInputShowsTheServersRefusalAndHonoursTheSwitch() {
        startTabs();
        LoginActivity login = openLogin();
        // Each expectToast idles the looper first, so the debouncing click listener accepts the
        // next click.
        expectToast("用户名不能为空", login, R.id.btnLogin);
        type(login, R.id.etUsername, "13800000001");
        expectToast("密码不能为空", login, R.id.btnLogin);
        type(login, R.id.etPassword, "wrong1");
        // A wrong password leaves the login screen open.
        expectToast("用户名或密码错误", login, R.id.btnLogin);
        assertFalse(login.isFinishing());
        click(login, R.id.view_switch);   // auto-login off
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        waitUntil("the login", login::isFinishing);
        // The switch state is saved as part of the login.
        assertFalse(UserManager.getInstance(login).getAutoLoginStatus());
    }

    @Test
    public void j59LogInByQqOrWeChatThenAutoLogin() {
        startTabs();
        thirdPartyLogIn(R.id.qq_login_layout);
        assertEquals("QQ用户", myText(R.id.tv_name));
        // Logs out straight through UserManager, then resumes the tab screen so the my page
        // reloads.
        UserManager.getInstance(tabs).logoutUserInfo();
        backToTabs();
        thirdPartyLogIn(R.id.weixin_login_layout);
        assertEquals("WEIXIN用户", myText(R.id.tv_name));
        // The WeChat login left the stored login flag at 1.
        assertEquals(1, PreferencesUtil.getKeyIsLogin());
        startTabs();   // the next launch logs in with the stored name and the password "123456"
        waitUntil("the auto-login", () -> "自动登陆成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void thirdPartyLogIn(int button) {
        LoginActivity login = openLogin();
        click(login, button);
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        backToTabs();
    }

    @Test
    public void j60RegisterLogsInAndClosesTheLoginScreen() {
        startTabs();
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        // Keeps the for-result intent so the register screen's result can be handed back to the
        // login screen by hand below.
        Intent asked = shadowOf(login).peekNextStartedActivityForResult().intent;
        RegisterActivity register = next(login, RegisterActivity.class);
        // A time-based name, so repeated runs don't collide with a name that is already
        // registered.
        String name = "r" + System.currentTimeMillis();
        type(register, R.id.et_register_username, name);
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_register_password_again, PASSWORD);
        expectToast("注册成功！", register, R.id.btn_register);
        assertTrue(register.isFinishing());
        // Delivering the result is what makes the login screen finish as well.
        shadowOf(login).receiveResult(asked, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
        backToTabs();
        assertEquals(name, myText(R.id.tv_name));
        assertEquals("POST /hn/api/register_simple.php", lastRequest("api/register_simple.php"));
    }

    @Test
    public void registerRefusesUnequalPasswordsAndTakenNames() {
        // Starts the register screen on its own, without the tab screen.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_register_username, "13800000001");
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_register_password_again, PASSWORD + "x");
        expectToast("两次输入的密码不一致", register, R.id.btn_register);
        type(register, R.id.et_register_password_again, PASSWORD);
        // 13800000001 is already an account on the server, so registration is refused.
        expectToast("该用户名已被注册", register, R.id.btn_register);
        assertFalse(register.isFinishing());
    }

    @Test
    public void j61ResetForgottenPasswordByEmail() throws Exception {
        String email = "f" + System.currentTimeMillis() + "@example.com";
        // Registers a user through the server's API with this address bound.
        String name = newUser(email);
        startTabs();
        LoginActivity login = openLogin();
        click(login, R.id.btnNotPwd);
        AlterPwdActivity alter = next(login, AlterPwdActivity.class);
        assertEquals("忘记密码", text(alter, R.id.tvTitle));
        type(alter, R.id.email_edt, email);
        expectToast("验证码已成功发送", alter, R.id.code_btn);
        assertFalse(alter.findViewById(R.id.code_btn).isEnabled());   // the countdown runs
        // Reads the code the server issued for this address.
        type(alter, R.id.code_edt, server.emailCode(email));
        type(alter, R.id.pwd_edt, "newpass1");
        expectToast("修改成功！", alter, R.id.bind_code_btn);
        assertTrue(alter.isFinishing());
        assertEquals("POST /hn/api/reset_password_E.php", lastRequest("api/reset_password_E.php"));
        // The login screen stayed open beneath, so the same instance logs in with the new
        // password.
        type(login, R.id.etUsername, name);
        type(login, R.id.etPassword, "newpass1");
        click(login, R.id.btnLogin);
        waitUntil("the login with the new password", login::isFinishing);
    }

    @Test
    public void codeCountdownIsKeptAcrossVisits() {
        ActivityController<AlterPwdActivity> first = Robolectric.buildActivity(AlterPwdActivity.class).setup();
        type(first.get(), R.id.email_edt, "resident@example.com");
        expectToast("验证码已成功发送", first.get(), R.id.code_btn);
        // The first visit is destroyed, but the countdown lives on in BaseApplication statics,
        // which AccountTestBase clears after each test.
        first.pause().stop().destroy();
        ActivityController<AlterPwdActivity> again = Robolectric.buildActivity(AlterPwdActivity.class).setup();
        assertFalse(again.get().findViewById(R.id.code_btn).isEnabled());
        // Accepts 290 to 300 seconds left, allowing for the looper time that has passed.
        assertTrue(text(again.get(), R.id.code_btn).matches("(29\\d|300)秒"));
        again.pause().stop().destroy();
    }

    @Test
    public void emailScreenChecksItsInput() {
        AlterPwdActivity alter = Robolectric.setupActivity(AlterPwdActivity.class);
        expectToast("邮箱不能为空", alter, R.id.code_btn);
        type(alter, R.id.email_edt, "resident@example");
        expectToast("邮箱格式错误", alter, R.id.code_btn);
        type(alter, R.id.email_edt, "nobody@example.com");
        // A well-formed address passes the code button's check; the bind button then checks code
        // and password in that order.
        expectToast("验证码不能为空", alter, R.id.bind_code_btn);
        type(alter, R.id.code_edt, "12345");
        // The code must have exactly 6 digits, so 12345 fails.
        expectToast("验证码必须为6位数", alter, R.id.bind_code_btn);
        type(alter, R.id.code_edt, "123456");
        expectToast("请输入新密码！", alter, R.id.bind_code_btn);
        type(alter, R.id.pwd_edt, "12345");
        expectToast("新密码不得小于6位", alter, R.id.bind_code_btn);
        type(alter, R.id.pwd_edt, "123456");
        // With every field valid, the server's answer for an unknown address is shown.
        expectToast("该邮箱未绑定账号", alter, R.id.bind_code_btn);
    }

    @Test
    public void j8PushMessageShowsTheUnreadBadge() {
        startTabs();
        assertFalse(shown(tabs.findViewById(R.id.new_msg_tv)));
        // Hands the push agent a message built from "3"; the badge is then expected to show 3.
        BaseApplication.mPushAgent.handleMessage(new UMessage("3"));
        waitUntil("the badge", () -> shown(tabs.findViewById(R.id.new_msg_tv)));
        assertEquals("3", text(tabs, R.id.new_msg_tv));
    }
}
