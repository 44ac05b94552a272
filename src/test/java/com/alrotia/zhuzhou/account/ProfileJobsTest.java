/*
 * Drives the profile screen of a newly registered, logged-in user through Robolectric, and then
 * the log-out button of the my page. Each profile test opens ModifyInfoActivity from the my page.
 * It works the screen's dialogs, pop-up windows and result intents, and then checks the screen
 * text, the latest toast and the user record that UserManager keeps. Pop-ups are reached only as
 * the application's latest PopupWindow, so each lookup must come right after the tap that opened
 * it. The camera test registers Media under the MediaStore authority so that the app's scan of the
 * photo file returns a file uri.
 */
package com.alrotia.zhuzhou.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.activity.AlbumActivity;
import com.alrotia.zhuzhou.ui.activity.AlterPwdActivity;
import com.alrotia.zhuzhou.ui.activity.ModifyInfoActivity;
import com.alrotia.zhuzhou.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (fields, avatar, e-mail) and logging out, for a logged-in user. */
public class ProfileJobsTest extends AccountTestBase {

    /**
     * Starts the tab screen, logs in a fresh user with PASSWORD and taps the avatar on the my
     * page, which leads to the profile screen.
     */
    private ModifyInfoActivity openProfileOfNewUser() throws Exception {
        startTabs();
        logIn(newUser(null), PASSWORD);
        return openFromMy(R.id.civ_user_image, ModifyInfoActivity.class);
    }

    /** Opens a row's text dialog and types the value; gives the dialog's submit button. */
    private static View fill(ModifyInfoActivity info, int row, String value) {
        click(info, row);
        // Runs the main looper's queued work so the dialog opened by the tap is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_user_info_comment)).setText(value);
        // The submit button is returned unclicked, so a caller can either click it or hand it to
        // expectToast.
        return dialog.findViewById(R.id.tv_user_info_submit);
    }

    private static View popup() {
        // Gives the content of whatever pop-up was shown last, not of one found by id.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void j62EditTheProfile() throws Exception {
        ModifyInfoActivity info = openProfileOfNewUser();
        // The value only changes after the server replies, so each edit is followed by a wait on
        // the screen text.
        fill(info, R.id.ll_name, "新昵称").performClick();
        waitUntil("the new name", () -> "新昵称".equals(text(info, R.id.tv_name)));
        fill(info, R.id.ll_residence, "仙庾镇").performClick();
        waitUntil("the new residence", () -> "仙庾镇".equals(text(info, R.id.tv_residence)));
        click(info, R.id.ll_sex);
        ListView sexes = popup().findViewById(R.id.list_view);
        // Clicks position 1 with id 1, the second entry, passing the adapter's view for that row
        // as the clicked view.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        waitUntil("the new sex", () -> "女".equals(text(info, R.id.tv_sex)));
        click(info, R.id.ll_birthday);   // no birthday yet: the wheels stand on 1996-01-01
        View picker = popup();
        // A negative distance moves the finger upward: 36 dp in pixels, for example 54 px at
        // density 1.5. It is expected to roll the day wheel on by one day.
        drag(picker.findViewById(R.id.day), -36 * info.getResources().getDisplayMetrics().density);
        picker.findViewById(R.id.submit_tv).performClick();
        waitUntil("the new birthday", () -> "1996-01-02".equals(text(info, R.id.tv_birthday)));
        // Checks the user record as well as the screen, so the saved record has to follow the
        // edit.
        assertEquals("新昵称", UserManager.getInstance(info).getLastUserInfo().getName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends down, move and up events with the same time stamp at x 10. The finger starts at y 100
     * and ends at 100 + dy. For example, dy -54 gives a move and an up at y 46.
     */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void profileDialogRefusesEmptyTextABadPhoneAndALoggedOutUser() throws Exception {
        ModifyInfoActivity info = openProfileOfNewUser();
        // Two spaces count as empty, so the input is trimmed before the check.
        expectToast("输入的内容不能为空", fill(info, R.id.ll_name, "  "));
        // The submit button is kept so the same dialog can be submitted again after the logout
        // below; this 11-digit number is refused on its format.
        View phone = fill(info, R.id.ll_phone_number, "12345678901");
        expectToast("手机号码输入格式不正确！", phone);
        // Only the login flag is cleared while the dialog stays open, so the next submit meets the
        // not-logged-in check.
        UserManager.getInstance(info).setLoginStatus(false);
        expectToast("账号未登录，请登录后重试！", phone);
        // After the three refusals the phone field is still empty.
        assertEquals("", text(info, R.id.tv_phone_number));
    }

    @Test
    public void j63ChangeTheAvatarWithTheCamera() throws Exception {
        ModifyInfoActivity info = openProfileOfNewUser();
        // With both permissions granted, the photograph entry goes straight to the camera instead
        // of asking, unlike the permission test below.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        click(info, R.id.ll_user_info_image);
        popup().findViewById(R.id.photograph).performClick();
        // The camera request is taken off the queue here; its intent is reused for the result
        // below.
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app names the output file itself in EXTRA_OUTPUT; the test writes an image from the
        // server into that path, as the camera would.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = new URL(server.baseUrl() + "/files/img/photo.png").openStream()) {
            Files.write(Paths.get(photo.getPath()), in.readAllBytes());   // the camera saves its photo
        }
        // The result carries no data intent, so the app must read the photo from the file it
        // named.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil("the new avatar", () -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = UserManager.getInstance(info).getLastUserInfo().getAvatarUrl();
        // The new avatar address must lie under the server's upload folder, which shows the file
        // was uploaded and not kept locally.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "/files/up/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** The system's media store, asked to scan the camera's output file: gives back the file's uri. */
    public static class Media extends ContentProvider {
        /**
         * Answers every method name the same way: the path is turned into a file uri and returned
         * in EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * The remaining operations do nothing: queries give null, and deletes and updates report
         * zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void avatarNeedsTheCameraPermissionAndACancelIsSaid() throws Exception {
        ModifyInfoActivity info = openProfileOfNewUser();
        click(info, R.id.ll_user_info_image);
        popup().findViewById(R.id.photograph).performClick();
        // No permission is granted yet, so the tap asks for one with request code 272.
        assertEquals(272, shadowOf(info).getLastRequestedPermission().requestCode);
        // The denial is passed straight to the activity's callback, and the activity answers with
        // the permission toast.
        info.onRequestPermissionsResult(272, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("该功能需要获取拍照权限，请授权！", ShadowToast.getTextOfLatestToast());
        // Only storage is granted, which is enough for the album entry.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup().findViewById(R.id.albums).performClick();
        // Peeking, unlike getting, leaves the intent queued for the following next call.
        Intent album = shadowOf(info).peekNextStartedActivityForResult().intent;
        next(info, AlbumActivity.class);
        // A cancelled album result is reported with the cancel toast.
        shadowOf(info).receiveResult(album, Activity.RESULT_CANCELED, null);
        assertEquals("用户已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j64BindAnEmail() throws Exception {
        ModifyInfoActivity info = openProfileOfNewUser();
        click(info, R.id.ll_email);
        // The request intent is peeked and kept, so AlterPwdActivity's result can be handed back
        // under it below.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        AlterPwdActivity alter = next(info, AlterPwdActivity.class);
        assertEquals("绑定邮箱", text(alter, R.id.tvTitle));
        // In bind-email mode the password fields are hidden.
        assertFalse(shown(alter.findViewById(R.id.pwd_layout)));
        // The current time in milliseconds makes the address new on every run.
        String email = "b" + System.currentTimeMillis() + "@example.com";
        type(alter, R.id.email_edt, email);
        expectToast("验证码已成功发送", alter, R.id.code_btn);
        // Reads from the server the code it issued for this address.
        type(alter, R.id.code_edt, server.emailCode(email));
        expectToast("绑定成功！", alter, R.id.bind_code_btn);
        // The profile screen learns the new address only through this result, which is why it is
        // passed back by hand.
        shadowOf(info).receiveResult(asked, shadowOf(alter).getResultCode(), shadowOf(alter).getResultIntent());
        assertEquals(email, text(info, R.id.tv_email));
        assertEquals(email, UserManager.getInstance(info).getLastUserInfo().getEmail());
    }

    @Test
    public void j70LogOut() {
        startTabs();
        // A fixed seeded account, not a new one, whose name is checked in the last test.
        logIn("13900000002", "654321");
        expectToast("注销成功", my(R.id.tv_exit));
        assertEquals("未登录", myText(R.id.tv_name));
        assertFalse(shown(my(R.id.tv_exit)));
        // After the logout UserManager holds no user at all.
        assertNull(UserManager.getInstance(tabs).getLastUserInfo());
    }

    @Test
    public void logOutAnsweredAfterTheTabScreenClosedStillLogsOut() {
        startTabs();
        logIn("13900000002", "654321");
        // Lets the login's queued work finish before the exit tap.
        shadowOf(Looper.getMainLooper()).idle();
        my(R.id.tv_exit).performClick();
        // The tab screen is torn down before the reply comes, so the logout must finish without
        // it.
        tabsController.pause().stop().destroy();
        // UserManager is asked with a null context because no live activity is left to pass.
        waitUntil("the logout", () -> UserManager.getInstance(null).getLastUserInfo() == null);
    }

    @Test
    public void logOutKeepsTheUserUnlessTheServerAnswers1005() throws Exception {
        startTabs();
        logIn("13900000002", "654321");
        // Ends the session on the server first, using the user's own verify code, so the app's
        // logout meets a session that is already over.
        call("api/logout.php?log_verify_code=" + UserManager.getInstance(tabs).getLastUserInfo().getLog_verify_code());
        expectToast("登录已失效，请重新登录", my(R.id.tv_exit));   // the session had already ended
        // The failed logout leaves the local login and the shown name as they were.
        assertTrue(UserManager.getInstance(tabs).getLoginStatus());
        assertEquals("小王", myText(R.id.tv_name));
    }
}
