/*
 * Robolectric tests that build TabActivity in touch mode and check what its footer, back key and
 * four pager pages show once the server replies arrive. Each test finds a page's root view through
 * the support fragment manager with page. It then polls with waitUntil until the lists it reads
 * have laid-out children, because the replies arrive asynchronously. rows, tiles and text read
 * TextViews by id out of those children, while drag and back feed synthetic input straight into
 * views. settle draws frames until the pager's scroll has caught up with its current item. Some
 * state lives outside the activity: the UserManager singleton, BaseApplication's static lists and
 * the latest toast recorded by ShadowToast.
 */
package com.alrotia.zhuzhou.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.ui.fragment.tab.AskFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.MyFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.ToolFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.WorkFragment;
import com.alrotia.zhuzhou.util.UserManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab screen: its footer, back key and the four pages as they load from the stand-in server. */
public class TabPagesTest extends ServerTestBase {

    /** The view of the tab screen's page of this type. */
    static View page(FragmentActivity tabs, Class<? extends Fragment> type) {
        // Returns the view of the first fragment that is an instance of type, subclasses included;
        // getView gives null for a fragment whose view is not created yet.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // An AssertionError makes a missing page fail the test as an assertion instead of yielding
        // null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static String text(FragmentActivity tabs, Class<? extends Fragment> type, int id) {
        // Looks up the page first, so an absent fragment fails with the page error; id must name a
        // TextView inside that page or the cast fails.
        return text(page(tabs, type), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of view `id` in the rows/tiles a list shows. */
    private static List<String> rows(ViewGroup list, int id) {
        // Sized by getChildCount, which for a ListView, GridView or RecyclerView counts only the
        // rows currently laid out, not every adapter item. That is why the tests compare totals
        // through getAdapter and use rows only where all items fit, as with the 8 city-life tiles.
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(list.getChildAt(i), id);
        }
        return Arrays.asList(texts);
    }

    /** The names on the tiles of a service-category list's first row. */
    private static List<String> tiles(ListView categories) {
        // Child 0 is the first laid-out row, holding a grid gv_tag_content whose tiles carry
        // tv_tag_name; callers wait until the list has children, since getChildAt(0) is null on an
        // empty list.
        return rows((ViewGroup) categories.getChildAt(0).findViewById(R.id.gv_tag_content), R.id.tv_tag_name);
    }

    /** The tab screen as a phone's touch screen shows it (in touch mode no list takes the focus). */
    private static TabActivity tabs() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views are attached and measured before the tests read them.
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    /** A finger drag across the view, from (x0, y0) to (x1, y1) in 10 steps. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // All events share downTime t and are spaced 10 ms apart: moves at t+10 through t+100, the
        // up at t+110.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lies i tenths of the way along the line; for x0 = 900 and x1 = 100 the moves
            // land at 820, 740 and so on down to 100, with y unchanged when y0 equals y1.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The up event repeats the end point, so a drag whose start and end coincide acts as a
        // tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static void back(TabActivity tabs) {
        // Only a key-down is sent; the tests rely on it alone to trigger the activity's back
        // handling, including the exit hint toast.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Draws frames, as the screen would, until the pager has scrolled to its current page. */
    private static void settle(TabActivity tabs) {
        View screen = tabs.getWindow().getDecorView();
        // The bitmap matches the decor view's size, which setup has laid out; createBitmap rejects
        // a zero width or height, so this needs a visible, measured activity.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil("the page to settle", () -> {
            // ViewPager advances its smooth scroll from computeScroll while drawing, so each poll
            // draws a frame to let the scroll move on.
            screen.draw(canvas);
            // Settled means scrollX equals item times page width; for item 2 on a 480 px pager
            // that is 960.
            return tabs.vpager.getScrollX() == tabs.vpager.getCurrentItem() * tabs.vpager.getWidth();
        });
    }

    @Test
    public void footerButtonsAndSwipingSwitchPages() {
        TabActivity tabs = tabs();
        RadioButton home = (RadioButton) tabs.findViewById(R.id.footer_radio_near);
        RadioButton tools = (RadioButton) tabs.findViewById(R.id.footer_radio_found);
        RadioButton my = (RadioButton) tabs.findViewById(R.id.footer_radio_message);
        // Home starts checked; the pager is settled before each input so the click and the drag
        // start from a resting page rather than mid-scroll.
        assertTrue(home.isChecked());
        settle(tabs);
        tools.performClick();
        // The tools button selects pager item 2, and the footer's checked state follows.
        assertEquals(2, tabs.vpager.getCurrentItem());
        assertTrue(tools.isChecked());
        assertFalse(home.isChecked());
        settle(tabs);
        // A leftward drag from 90% to 10% of the width at y 100 moves to the next page, item 3,
        // and the my button becomes checked, so swiping also updates the footer.
        drag(tabs.vpager, tabs.vpager.getWidth() * 0.9f, 100, tabs.vpager.getWidth() * 0.1f, 100);
        assertEquals(3, tabs.vpager.getCurrentItem());
        assertTrue(my.isChecked());
        assertFalse(tools.isChecked());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        TabActivity tabs = tabs();
        // Two presses with no wait between them: the first only shows the exit hint, and the
        // second, inside the two-second window, finishes the activity.
        back(tabs);
        assertEquals("再点击一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        back(tabs);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void backKeyRules() throws InterruptedException {
        // a second press after 2 s only repeats the hint
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        // Stored login details with auto-login on make the activity log in by itself; the test
        // waits for that before pressing back, so the exit path runs with a logged-in user.
        users.setLoginInfo("13800000001", "123456");
        users.setAutoLoginStatus(true);
        TabActivity tabs = tabs();
        waitUntil("the auto-login", users::getLoginStatus);
        back(tabs);
        Thread.sleep(2100); // the hint's clock is System.currentTimeMillis
        // Clearing the recorded toasts makes the next assertion prove that the late second press
        // showed the hint again, rather than reading the first press's toast.
        ShadowToast.reset();
        back(tabs);
        assertEquals("再点击一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        // exiting with auto-login on keeps the stored login for the next start
        back(tabs);
        // This third press follows the second at once, inside its two-second window, so it exits.
        assertTrue(tabs.isFinishing());
        // After exit the login status is cleared, but the auto-login flag and the stored username
        // remain.
        assertFalse(users.getLoginStatus());
        assertTrue(users.getAutoLoginStatus());
        assertEquals("13800000001", users.getLoginInfo().get("username"));
    }

    @Test
    public void homePageShowsItsSectionsAndPullToRefreshReloads() {
        View home = page(tabs(), AskFragment.class);
        ViewPager carousel = (ViewPager) home.findViewById(R.id.viewpage);
        ListView services = (ListView) home.findViewById(R.id.listview_index);
        RecyclerView hotspots = (RecyclerView) home.findViewById(R.id.rv_hotspot);
        ListView news = (ListView) home.findViewById(R.id.listView_Government);
        RecyclerView boards = (RecyclerView) home.findViewById(R.id.rv_forum_modul);
        // The five home sections fill from separate replies, so the wait covers all of them before
        // any count is read.
        waitUntil("the home page's sections", () -> carousel.getAdapter() != null && services.getChildCount() > 0
                && hotspots.getChildCount() > 0 && news.getChildCount() > 0 && boards.getChildCount() > 0);
        List<String> captions = Arrays.asList("荷塘区召开2016年上半年经济形势分析会", "聚焦“两学一做”学习教育", "一图读懂政府工作报告");
        assertEquals(3, carousel.getAdapter().getCount());
        // The caption view ends with the caption of whichever carousel item is current, so the
        // check holds whichever of the three pictures is showing.
        assertTrue(text(home, R.id.tv_content).endsWith(captions.get(carousel.getCurrentItem())));
        List<String> hot = tiles(services);
        assertEquals(8, hot.size());
        // Eight tiles on the first row of the services list, with the fixed more tile last.
        assertEquals("更多", hot.get(7));
        assertEquals(5, hotspots.getAdapter().getItemCount());
        assertEquals(2, news.getAdapter().getCount());
        assertEquals(3, boards.getAdapter().getItemCount());

        View refresh = home.findViewById(R.id.refresh_view);
        // Dragging down 390 px from near the top of the refresh view pulls it; child 1 of that
        // view is the header text, which shows the refreshing text right after release and the
        // success text later.
        drag(refresh, 100, 10, 100, 400);
        TextView head = (TextView) ((ViewGroup) refresh).getChildAt(1);
        assertEquals("正在刷新...", head.getText().toString());
        waitUntil("the refreshed page", () -> "刷新成功".equals(head.getText().toString()));
        // Still 2 news rows after the reload, so refreshing replaces the list instead of appending
        // a second copy.
        assertEquals(2, news.getAdapter().getCount());
    }

    @Test
    public void emptyCarouselAndHotspotRepliesEmptyThoseSections() throws Exception {
        TabActivity tabs = tabs();
        // The fragment object itself is needed here, not only its view, because the test feeds
        // replies to its onSuccess directly.
        AskFragment ask = (AskFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AskFragment).findFirst().get();
        ViewPager carousel = (ViewPager) ask.getView().findViewById(R.id.viewpage);
        RecyclerView hotspots = (RecyclerView) ask.getView().findViewById(R.id.rv_hotspot);
        waitUntil("the carousel and hotspots", () -> carousel.getChildCount() > 0 && hotspots.getChildCount() > 0);
        // the replies of a refresh when the server has no carousel pictures and no hotspot news
        JSONObject empty = new JSONObject("{\"code\":\"0\",\"data\":[]}");
        // Both replies are delivered on the test thread, bypassing the network, with code 0 and an
        // empty data array; the wait then checks that each section drops to zero children instead
        // of keeping the old items.
        ask.onSuccess(2, 200, empty);
        ask.onSuccess(70001, 200, empty);
        waitUntil("the emptied sections", () -> carousel.getChildCount() == 0 && hotspots.getChildCount() == 0);
        // Clearing earlier started activities means the null check below sees only what the tap on
        // the empty carousel starts.
        shadowOf(tabs).clearNextStartedActivities();
        drag(carousel, 10, 10, 10, 10); // a tap on the empty carousel opens nothing
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void toolsPageShowsCityLifeTiles() {
        RecyclerView tiles = (RecyclerView) page(tabs(), ToolFragment.class).findViewById(R.id.rv_vity_life);
        waitUntil("the city-life tiles", () -> tiles.getChildCount() > 0);
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals(Arrays.asList("美食", "酒店", "电影", "休闲娱乐", "丽人", "亲子", "运动健身", "周边游"),
                rows(tiles, R.id.tv_city_service));
    }

    @Test
    public void workPageShowsCategoriesLevelsAndOnlineHandleList() {
        // townList is static on BaseApplication and outlives a single test, so it is emptied
        // first; the count of 7 then covers only what this page's dictionary reply adds.
        BaseApplication.townList.clear();
        View work = page(tabs(), WorkFragment.class);
        ListView categories = (ListView) work.findViewById(R.id.xlv_service_guide);
        RecyclerView levels = (RecyclerView) work.findViewById(R.id.rv_work_cengji);
        ListView online = (ListView) work.findViewById(R.id.list_view_net_work);
        waitUntil("the work page's sections", () -> categories.getChildCount() > 0
                && levels.getChildCount() > 0 && online.getChildCount() > 0);
        assertEquals(8, tiles(categories).size());
        // the same dictionary reply fills the application-wide lists
        assertEquals(7, BaseApplication.townList.size());
        assertEquals("月塘街道", BaseApplication.townList.get(0).getCNAME());
        assertEquals("护照", BaseApplication.documentTypeList.get(2).getDocmentTypeName());
        assertEquals("复印件", BaseApplication.materialTypeList.get(1).getReceiveTypeName());
        assertTrue(shown(levels));
        // Four level entries; rows then confirms the label of the fourth.
        assertEquals(4, levels.getAdapter().getItemCount());
        assertEquals("其他", rows(levels, R.id.tv_cengji).get(3));
        // The six online-handling titles must appear in exactly this order, which also requires
        // all six rows to be laid out.
        assertEquals(Arrays.asList("灵活就业人员社会保险补贴申领", "城乡居民最低生活保障申请", "高龄老人津贴申领",
                "生育登记服务", "公共租赁住房申请", "个体工商户设立登记"),
                rows(online, R.id.tv_service_guide_detail_list_content));
    }

    @Test
    public void myPageShowsItsLoggedOutHeader() {
        View my = page(tabs(), MyFragment.class);
        // Nothing logs in during this test, so the page shows the logged-out name text and hides
        // the exit and user-type views.
        assertEquals("未登录", text(my, R.id.tv_name));
        assertFalse(shown(my.findViewById(R.id.tv_exit)));
        assertFalse(shown(my.findViewById(R.id.tv_user_type)));
    }
}
