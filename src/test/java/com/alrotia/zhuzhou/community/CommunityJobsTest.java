/*
 * Runs the community features end to end: boards, questions, posting with photos, replies and
 * votes, copying, favourites, sharing, and the my-posts and my-favourites lists. Each test begins
 * at start, with an account or without one, and checks screens, toasts and what the server keeps.
 * Setup and undo requests go through answered, which calls AsyncHttpRequest directly and insists
 * on code "0". The post test registers Pictures under the MediaStore authority before picture adds
 * its files. The album then lists those rows, and the camera's file output is given a content uri
 * through Pictures.call. tile and album tap through the post screen's photo grid and hand each
 * album result back to the post screen by hand.
 */
package com.alrotia.zhuzhou.community;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.InteractiveTagListInfo.DataEntity.DataEntitys.ForumData;
import com.alrotia.zhuzhou.ui.activity.AlbumActivity;
import com.alrotia.zhuzhou.ui.activity.AskActivity;
import com.alrotia.zhuzhou.ui.activity.AskInteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.MyCollectionActivity;
import com.alrotia.zhuzhou.ui.activity.MyPostActivity;
import com.alrotia.zhuzhou.ui.activity.PostNewTieActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community jobs (jobs.md J14-J29, J65, J66), each from the app's start against the stand-in server. */
public class CommunityJobsTest extends CommunityTestBase {

    @Test
    public void j14ExamLinkAsksForABrowserThenOpensTheSite() {
        TabActivity tabs = start(null, null);
        click(tabs, R.id.examine_system);
        // With no browser installed, the exam link only shows a toast.
        toast("请安装浏览器");
        // Registers a browser activity with a VIEW filter for http, BROWSABLE and DEFAULT, so the
        // second tap has an app to open.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(tabs.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(tabs.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(tabs, R.id.examine_system);
        // The second tap starts that component with the exam site's address.
        Intent opened = shadowOf(tabs).getNextStartedActivity();
        assertEquals(browser, opened.getComponent());
        assertEquals("http://www.exam-site.example/html/index.html", opened.getDataString());
    }

    @Test
    public void j15j21HomeBoardShowsPinnedAndCommonQuestions() {
        InteractiveActivity board = board(start(null, null), 0);
        assertEquals("便民问答", text(board, R.id.tv_plateName));
        assertEquals("荷塘区政务中心", text(board, R.id.tv_adminName));
        // A lower bound, as the count can grow when posts are added.
        assertTrue(Integer.parseInt(text(board, R.id.tv_invitationNum)) >= 4);
        // The rules post sits in the pinned list, and the question sits in the common list.
        row(board.findViewById(R.id.top_list_view), R.id.tvContent, "社区互动版规");
        row(board.findViewById(R.id.list_view), R.id.tvContent, "月塘街道哪里可以办社保卡？").performClick();
        InteractiveInfoDetailsActivity q = next(board, InteractiveInfoDetailsActivity.class);
        assertEquals("家里老人要办社保卡，月塘街道有办理点吗？", text(q, R.id.tv_content));
    }

    @Test
    public void j21BoardLoadsMorePages() {
        TabActivity tabs = start("admin", "admin888");
        // The admin's verify code is used for the direct requests.
        String token = UserManager.getInstance(tabs).getLastUserInfo().getLog_verify_code();
        // answered waits for each reply, so the 15 posts are created one at a time and in order.
        for (int i = 0; i < 15; i++) { // 15 more posts, one after another
            String n = String.valueOf(i);
            answered(done -> AsyncHttpRequest.postPostTie("通知" + n, "内容" + n, "", token, "2", done));
        }
        InteractiveActivity board = board(tabs, 1);
        ListView common = board.findViewById(R.id.list_view);
        // The first page fills with exactly 15 rows, the 15 new posts.
        waitUntil("a page of 15", () -> common.getChildCount() == 15);
        // Calling onLoadMore directly fetches the next page, where the older seeded question
        // appears and the row count reaches at least 17.
        board.onLoadMore(board.findViewById(R.id.refresh_view));
        row(common, R.id.tvContent, "公租房申请条件是什么？");
        assertTrue(common.getChildCount() >= 17);
    }

    @Test
    public void j21BoardWhoseLastCommonPostIsDeletedShowsNoneOnRefresh() {
        TabActivity tabs = start("admin", "admin888");
        String token = UserManager.getInstance(tabs).getLastUserInfo().getLog_verify_code();
        // Category "3" is the board that board(tabs, 2) opens below.
        answered(done -> AsyncHttpRequest.postPostTie("临时通知", "稍后删除", "", token, "3", done));
        InteractiveActivity board = board(tabs, 2);
        ListView common = board.findViewById(R.id.list_view);
        row(common, R.id.tvContent, "临时通知");
        String mine = null;
        List<String> others = new ArrayList<>();
        // Sorts the board's items into the new post's id and every other id.
        for (int i = 0; i < common.getAdapter().getCount(); i++) {
            ForumData post = (ForumData) common.getAdapter().getItem(i);
            if ("临时通知".equals(post.getTitle())) mine = post.getQuestionId();
            else others.add(post.getQuestionId());
        }
        // Copied into an effectively final variable for use in the lambda.
        String deleted = mine;
        try {
            // Pinning every other post leaves the new post as the only common one.
            for (String id : others) answered(done -> AsyncHttpRequest.getTopQuestion(id, token, done));
            board.onRefresh(board.findViewById(R.id.refresh_view));
            waitUntil("only the new post common", () -> common.getChildCount() == 1);
            // Deleting the last common post must leave the list empty after a refresh, not showing
            // the old row.
            answered(done -> AsyncHttpRequest.getDeleteQuestion(deleted, token, done));
            board.onRefresh(board.findViewById(R.id.refresh_view));
            waitUntil("no common post", () -> common.getChildCount() == 0);
        } finally {
            // Unpinned in finally, so the seeded posts are common again even if the test fails.
            for (String id : others) answered(done -> AsyncHttpRequest.getNoTopQuestion(id, token, done));
        }
    }

    @Test
    public void j19CommunityTabListsLatestQuestionsAndBoards() {
        TabActivity tabs = start(null, null);
        click(tabs, R.id.tvMore2);
        AskActivity ask = next(tabs, AskActivity.class);
        // Robolectric's TabHost does not start a tab's activity: start the one the current tab holds
        ShadowTabHost.ShadowTabSpec tab = Shadow.extract(shadowOf(ask.getTabHost()).getCurrentTabSpec());
        assertEquals(AskInteractiveActivity.class.getName(), tab.getContentAsIntent().getComponent().getClassName());
        // Builds the tab's activity from the tab's own intent, as the TabHost would.
        Activity community = Robolectric.buildActivity(AskInteractiveActivity.class, tab.getContentAsIntent()).setup().get();
        ListView latest = community.findViewById(R.id.list_view);
        waitUntil("the latest questions", () -> latest.getChildCount() > 0);
        // The first row's title must reappear as the detail screen's title.
        String title = ((TextView) latest.getChildAt(0).findViewById(R.id.tvContent)).getText().toString();
        latest.getChildAt(0).performClick();
        assertEquals(title, text(next(community, InteractiveInfoDetailsActivity.class), R.id.tv_title));
        RecyclerView boards = community.findViewById(R.id.rv_hotPlate);
        // All three boards are laid out; the third opens the board named below.
        waitUntil("the boards", () -> boards.getChildCount() == 3);
        boards.getChildAt(2).performClick();
        InteractiveActivity board = next(community, InteractiveActivity.class);
        waitUntil("the board", () -> "社区生活".equals(text(board, R.id.tv_plateName)));
        // a refresh that fails leaves no question on show that the list no longer holds
        offline(() -> ((AskInteractiveActivity) community).onRefresh(community.findViewById(R.id.refresh_view)));
        waitUntil("the emptied list", () -> latest.getChildCount() == 0);
    }

    @Test
    public void j20AdminEditToggleOnlyStoresAFlag() {
        TabActivity tabs = start("admin", "admin888");
        click(tabs, R.id.tvMore2);
        AskActivity ask = next(tabs, AskActivity.class);
        // The button label switches between the two words, and the admin type stored in
        // PreferencesUtil follows as 1 or 0.
        assertEquals("编辑", text(ask, R.id.tvBtn));
        click(ask, R.id.tvBtn);
        assertEquals("完成", text(ask, R.id.tvBtn));
        assertEquals(1, PreferencesUtil.getAdminType());
        click(ask, R.id.tvBtn);
        assertEquals(0, PreferencesUtil.getAdminType());
    }

    @Test
    public void j22PostTopicWithThreePhotos() throws IOException {
        InteractiveActivity board = board(start(USER, PASSWORD), 2);
        click(board, R.id.tv_post_tie);
        PostNewTieActivity post = next(board, PostNewTieActivity.class);
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = post.findViewById(R.id.imgGridView);
        // two from the album (the device's pictures, as MediaStore lists them)
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        picture(post, "a.jpg");
        picture(post, "b.jpg");
        // Tapping both pictures selects two of the three allowed.
        album(post, photos, "完成(2/3)", 0, 1);
        // taking back one of them leaves the other; taking back both leaves only the add tile
        GridView pictures = album(post, photos, "完成(1/3)", 0);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(pictures.getAdapter().getItem(1), photos.getAdapter().getItem(0));
        // Unselecting the last picture leaves only the add tile.
        album(post, photos, "完成(0/3)", 1);
        assertEquals(1, photos.getAdapter().getCount());
        album(post, photos, "完成(2/3)", 0, 1);
        // a third from the camera; a fourth is refused
        tile(photos, R.id.photograph);
        Intent camera = shadowOf(post).getNextStartedActivity();
        // EXTRA_OUTPUT holds the content uri that Pictures.call returned; its DATA column gives
        // the file path to write.
        try (Cursor out = post.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            out.moveToFirst();
            write(new File(out.getString(0))); // the camera saves the photo
        }
        // An empty result intent: the photo has to come from the output file.
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Three photos give a count of 3, so at the limit the add tile is no longer counted.
        assertEquals(3, photos.getAdapter().getCount());
        tile(photos, R.id.photograph);
        toast("最多可以添加3张图片");

        ((EditText) post.findViewById(R.id.edt_title)).setText("晒晒荷塘的夜景");
        ((EditText) post.findViewById(R.id.edt_content)).setText("三张照片");
        click(post, R.id.tv_post_tie);
        waitUntil("the post", post::isFinishing);
        toast("发贴成功，请等待审核！");
        // A new board screen from the same intent reloads the list from the server.
        InteractiveActivity again = Robolectric.buildActivity(InteractiveActivity.class, board.getIntent()).setup().get();
        View mine = row(again.findViewById(R.id.list_view), R.id.tvContent, "晒晒荷塘的夜景");
        LinearLayout thumbs = mine.findViewById(R.id.ll_gather_img);
        assertEquals(3, thumbs.getChildCount());
        thumbs.getChildAt(0).performClick();
        // The first thumbnail opens a viewer whose "data" list holds every image address; item 2
        // is the third photo, which the server must serve with content.
        String url = ((List<?>) shadowOf(again).getNextStartedActivity().getSerializableExtra("data")).get(2).toString();
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentLength() > 0);
    }

    @Test
    public void j23QuestionShowsItsRepliesAndMore() {
        InteractiveInfoDetailsActivity q = question(start(null, null), 0, "办理居住证需要哪些材料？", 2);
        assertEquals("荷塘居民", text(q, R.id.tv_author_name));
        assertEquals(2, ((LinearLayout) q.findViewById(R.id.ll_gather_img)).getChildCount());
        ListView replies = q.findViewById(R.id.list_View);
        LinearLayout children = row(replies, R.id.item_tv_name, "荷塘区政务中心").findViewById(R.id.item_ll_gather_children);
        assertEquals(5, children.getChildCount()); // three shown, one hidden, "更多"
        assertFalse(shown(children.getChildAt(3)));
        children.findViewById(R.id.ll_more).performClick();
        // After "more", the child count drops to 4 and the hidden reply is shown.
        assertEquals(4, children.getChildCount());
        assertTrue(shown(children.getChildAt(3)));
        assertEquals("荷塘居民：明白了。", ((TextView) children.getChildAt(3)).getText().toString());
    }

    @Test
    public void j24ReplyToTheQuestion() {
        InteractiveInfoDetailsActivity q = question(start("13900000002", "654321"), 0, "小区停车位紧张怎么办？", 0);
        click(q, R.id.ll_comment);
        reply("建议错峰停车。");
        toast("评论成功！");
        View mine = row(q.findViewById(R.id.list_View), R.id.item_tv_content, "建议错峰停车。");
        assertEquals("小王", ((TextView) mine.findViewById(R.id.item_tv_name)).getText().toString());
        // a refresh, or a reply whose reload fails, leaves no reply on show that the list no longer holds
        ListView replies = q.findViewById(R.id.list_View);
        // A failed refresh empties the list; the online refresh after it brings the reply back.
        offline(() -> q.onRefresh(q.findViewById(R.id.refresh_view)));
        waitUntil("the emptied list", () -> replies.getChildCount() == 0);
        q.onRefresh(q.findViewById(R.id.refresh_view));
        row(replies, R.id.item_tv_content, "建议错峰停车。");
        click(q, R.id.ll_comment);
        reply("晚上可以停到学校操场。");
        // The reply is sent while online; its reload happens while offline, and that failure
        // empties the list.
        offline(() -> toast("评论成功！"));
        waitUntil("the emptied list", () -> replies.getChildCount() == 0);
    }

    @Test
    public void j25ReplyToAReply() {
        InteractiveInfoDetailsActivity q = question(start(USER, PASSWORD), 0, "月塘街道哪里可以办社保卡？", 1);
        View answer = ((ListView) q.findViewById(R.id.list_View)).getChildAt(0);
        pop(answer, R.id.tv_comment_reply);
        // reply gives the input's hint, which names the reply being answered.
        assertEquals("对 荷塘区政务中心 回复：", reply("周末也办吗？"));
        toast("评论成功");
        LinearLayout children = answer.findViewById(R.id.item_ll_gather_children);
        // The new comment is expected as the last child of the reply.
        waitUntil("the comment", () -> children.getChildCount() > 0
                && "荷塘居民：周末也办吗？".equals(((TextView) children.getChildAt(children.getChildCount() - 1)).getText().toString()));
    }

    @Test
    public void j26VoteAReplyUp() {
        InteractiveInfoDetailsActivity q = question(start(USER, PASSWORD), 0, "月塘街道哪里可以办社保卡？", 1);
        pop(((ListView) q.findViewById(R.id.list_View)).getChildAt(0), R.id.tv_comment_top);
        toast("顶一下成功！");
        // the server keeps the vote: opened again, the reply shows this user's vote
        ListView again = Robolectric.buildActivity(InteractiveInfoDetailsActivity.class, q.getIntent()).setup().get().findViewById(R.id.list_View);
        waitUntil("the reply", () -> again.getChildCount() == 1);
        // A down vote is refused because this user already voted.
        pop(again.getChildAt(0), R.id.tv_comment_trample);
        toast("您已对该评论进行投票");
    }

    @Test
    public void j27CopyAReply() {
        InteractiveInfoDetailsActivity q = question(start(null, null), 0, "办理居住证需要哪些材料？", 2);
        pop(((ListView) q.findViewById(R.id.list_View)).getChildAt(0), R.id.tv_comment_copy);
        toast("已成功复制到剪贴板！");
        ClipboardManager clip = (ClipboardManager) q.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我上个月刚办过，大概一周就拿到了。", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j28FavouriteAndUnfavourite() {
        TabActivity tabs = start(USER, PASSWORD);
        InteractiveInfoDetailsActivity q = question(tabs, 0, "小区停车位紧张怎么办？", 0);
        ImageView heart = q.findViewById(R.id.iv_collection);
        // The heart gets its listener only once the favourite state has loaded; a tap before that
        // would do nothing.
        waitUntil("the favourite state", heart::hasOnClickListeners);
        heart.performClick();
        toast("收藏成功！");
        InteractiveInfoDetailsActivity again = Robolectric.buildActivity(InteractiveInfoDetailsActivity.class, q.getIntent()).setup().get();
        ImageView heart2 = again.findViewById(R.id.iv_collection);
        waitUntil("the favourite state", heart2::hasOnClickListeners);
        // The reopened screen shows the filled heart, so the favourite was stored on the server.
        assertEquals(R.mipmap.icon_hearted, shadowOf(heart2.getDrawable()).getCreatedFromResId());
        heart2.performClick();
        toast("已取消收藏");
    }

    @Test
    public void j29ShareAQuestion() {
        InteractiveInfoDetailsActivity q = question(start(null, null), 0, "办理居住证需要哪些材料？", 2);
        click(q, R.id.iv_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_qq_layout).performClick();
        toast(" 分享成功啦");
    }

    @Test
    public void j65MyPostsAndMyReplies() {
        TabActivity tabs = start(USER, PASSWORD);
        click(tabs, R.id.ll_my_post_invitation);
        MyPostActivity posts = next(tabs, MyPostActivity.class);
        assertEquals("我的发帖", text(posts, R.id.tvTitle));
        ListView list = posts.findViewById(R.id.listView);
        View post = row(list, R.id.tvTitle, "刚来株洲工作，想办居住证，请问要带什么材料？");
        post.performClick();
        assertEquals("办理居住证需要哪些材料？", text(next(posts, InteractiveInfoDetailsActivity.class), R.id.tv_title));
        // Picking the row as a list item must open the same question as a tap.
        list.performItemClick(post, list.getPositionForView(post), 0); // picked as a list item (keys, accessibility)
        assertEquals("办理居住证需要哪些材料？", text(next(posts, InteractiveInfoDetailsActivity.class), R.id.tv_title));
        click(tabs, R.id.ll_my_answer);
        MyPostActivity answered = next(tabs, MyPostActivity.class);
        assertEquals("我的回复", text(answered, R.id.tvTitle));
        row(answered.findViewById(R.id.listView), R.id.tvTitle, "刚来株洲工作，想办居住证，请问要带什么材料？");
    }

    @Test
    public void j66MyFavouritesListsWhatThisUserFavourited() {
        TabActivity tabs = start("13900000002", "654321");
        InteractiveInfoDetailsActivity q = question(tabs, 0, "月塘街道哪里可以办社保卡？", 1);
        ImageView heart = q.findViewById(R.id.iv_collection);
        waitUntil("the favourite state", heart::hasOnClickListeners);
        heart.performClick();
        toast("收藏成功！");
        click(tabs, R.id.ll_my_collect_invitation);
        MyCollectionActivity mine = next(tabs, MyCollectionActivity.class);
        row(mine.findViewById(R.id.listView), R.id.tvTitle, "家里老人要办社保卡，月塘街道有办理点吗？").performClick();
        assertEquals("月塘街道哪里可以办社保卡？", text(next(mine, InteractiveInfoDetailsActivity.class), R.id.tv_title));
        // a refresh that fails leaves no favourite on show that the list no longer holds
        offline(() -> mine.onRefresh(mine.findViewById(R.id.refresh_view)));
        waitUntil("the emptied list", () -> ((ListView) mine.findViewById(R.id.listView)).getChildCount() == 0);
    }

    /** Sends a request through the app's request helper and waits for the server's code "0". */
    private static void answered(Consumer<AsyncHttpCallBack> request) {
        // A one-element array lets the anonymous callback set a value the method can read; null
        // means no reply yet.
        String[] code = new String[1];
        request.accept(new AsyncHttpCallBack() {
            public void onSuccess(int what, int statusCode, JSONObject response) {
                // optString gives "" for a missing code, so the wait still ends and the assert
                // fails on it.
                code[0] = response.optString("code");
            }

            public void onFailure(int what, int statusCode, JSONObject errorResponse) {
                // A failure stores "failed", which ends the wait and then fails the assert.
                code[0] = "failed";
            }
        });
        waitUntil("the answer", () -> code[0] != null);
        assertEquals("0", code[0]);
    }

    /** Taps the add tile of the photo grid, then an entry of the pop-up it opens. */
    private static void tile(GridView photos, int entry) {
        // Below the limit, the grid's last child is the add tile.
        waitUntil("the photo grid", () -> photos.getChildCount() > 0);
        // Clicks it as the item at the last position, then taps the chosen entry in the pop-up
        // that opens.
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), photos.getChildCount() - 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Opens the album from a photo tile, taps the given pictures and hands 完成 back to the post; gives the album's grid. */
    private static GridView album(PostNewTieActivity post, GridView photos, String done, int... taps) {
        tile(photos, R.id.albums);
        AlbumActivity album = next(post, AlbumActivity.class);
        GridView pictures = album.findViewById(R.id.gv_album);
        // Waits for exactly the two inserted pictures, so album is used only before the camera
        // adds a third.
        waitUntil("the pictures", () -> pictures.getChildCount() == 2);
        for (int i : taps) {
            // Each tap toggles a picture, and the button's label counts the selection.
            pictures.getChildAt(i).findViewById(R.id.id_item_image).performClick();
        }
        assertEquals(done, text(album, R.id.tvBtn));
        click(album, R.id.tvBtn);
        // The album's own intent serves as the request, and its result code and data go back to
        // the post screen.
        shadowOf(post).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        return pictures;
    }

    /** A JPEG saved on the device and entered into MediaStore, as a camera app would. */
    private static void picture(Context c, String name) throws IOException {
        // Placed in the app's external files DCIM folder, so no storage access outside the app is
        // needed.
        File f = new File(c.getExternalFilesDir("DCIM"), name);
        write(f);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, f.getPath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The device's picture store: MediaStore's image rows (path and type), newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Row i, counting from 1, has a uri ending in i; rows are only ever added.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /** scan_file: how the framework turns the camera's file:// output into a content:// one (targetSdk < 30). */
        public Bundle call(String method, String path, Bundle extras) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, path);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            return out;
        }

        /** One row by its uri, or the rows of the asked types. */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            for (int i = rows.size(); i > 0; i--) {
                ContentValues row = rows.get(i - 1);
                if (args == null ? !uri.getLastPathSegment().equals(String.valueOf(i))
                        : !Arrays.asList(args).contains(row.getAsString(MediaStore.Images.Media.MIME_TYPE))) continue;
                Object[] values = new Object[columns.length];
                // Columns the row lacks come back as null.
                for (int j = 0; j < columns.length; j++) values[j] = row.get(columns[j]);
                c.addRow(values);
            }
            return c;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new row's number is the list size after adding, so the first insert gives .../1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void write(File f) throws IOException {
        // Creates the parent folders first, so a new path can be written.
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // A blank 64x48 bitmap saved as JPEG at quality 90 gives a real, decodable image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
