/*
 * Runs the service-guide and online-application screens end to end with Robolectric. Tests either
 * build the tab screen or open a guide-related activity directly with the extras a list row would
 * pass. They wait for asynchronously loaded data with waitUntil, take started screens with next,
 * tap views and assert titles, item counts, toasts, started intents and result codes. Lists are
 * read through their adapters, so counts include items that are not laid out, and drag feeds
 * synthetic touch sequences to pull-to-refresh views. Download tests delete their files under
 * /sdcard/yms/hetang before and after, so a cached copy never stands in for a fresh download.
 */
package com.alrotia.zhuzhou.guide;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.ui.activity.AcceptPointDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.AlbumActivity;
import com.alrotia.zhuzhou.ui.activity.AcceptPointEvaluateActivity;
import com.alrotia.zhuzhou.ui.activity.AcceptPointEvaluateDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.MyDownloadActivity;
import com.alrotia.zhuzhou.ui.activity.NetWorkActivity;
import com.alrotia.zhuzhou.ui.activity.NetWorkListActivity;
import com.alrotia.zhuzhou.ui.activity.PDFActivity;
import com.alrotia.zhuzhou.ui.activity.PostMaterialActivity;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideDetailActivity;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideListsActivity;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideSelectListActivity;
import com.alrotia.zhuzhou.ui.activity.TableActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.WorkFragment;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service guides and online application (J16, J46-J57). */
public class GuideJobsTest extends ServerTestBase {

    // ---- helpers ----

    static TabActivity tabs() {
        // setup() drives create, start, post-create, resume and visible, so views exist and
        // initial loads have begun on return.
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    /** The tab screen turned to its work page, its category grid loaded. */
    static TabActivity workPage() {
        TabActivity tabs = tabs();
        // Tapping the footer radio turns the tab pager to the work page. The category grid fills
        // only after its data arrives, hence the wait.
        tabs.findViewById(R.id.footer_radio_store).performClick();
        waitUntil("the category grid", () -> count(tabs.findViewById(R.id.xlv_service_guide)) > 0);
        return tabs;
    }

    /**
     * Scans the attached fragments for the work page and returns its root view, under which
     * refresh_view and tvBtn are looked up. If no WorkFragment is attached, the test fails.
     */
    static View work(TabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no work page");
    }

    /**
     * Counts items through the adapter, not child views, so off-screen items count too. A null
     * view or an unset adapter reads as 0, which lets waitUntil poll before the list exists. The
     * view must be an AdapterView or the cast throws.
     */
    static int count(View list) {
        Adapter a = list == null ? null : ((AdapterView<?>) list).getAdapter();
        return a == null ? 0 : a.getCount();
    }

    /** Row `position` of a list, made as the list makes it. */
    static View row(View list, int position) {
        AdapterView<?> l = (AdapterView<?>) list;
        // Passing null as convertView makes the adapter build a fresh row from its data even if
        // the list never laid that position out. Clicks on the returned row still reach the
        // listeners the adapter sets.
        return l.getAdapter().getView(position, null, l);
    }

    /**
     * Throws if id is missing or is not a TextView, which fails the test at the lookup.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the community toast helper, this never resets ShadowToast, so a matching toast left
     * from earlier satisfies it at once.
     */
    static void waitToast(String expected) {
        waitUntil("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sends one down, ten moves in equal steps and one up, all at x=100, with timestamps 10 ms
     * apart and the up at t+110. For y0=50, y1=600 the moves land at 105, 160, … 600, a downward
     * pull that refreshes. From 400 to 50 the pull goes upward, for loading more.
     */
    static void drag(View v, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /**
     * Granted on the application shadow, so permission checks by any screen in the test report
     * them granted from now on.
     */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The page fragment's list currently shown by ServiceGuideListsActivity. */
    static ListView shownList(ServiceGuideListsActivity lists) {
        ViewPager pager = (ViewPager) lists.findViewById(R.id.pager);
        // The pager's fragment adapter tags each page fragment "android:switcher:<pager
        // id>:<position>", so the current page's fragment is found by building that tag.
        Fragment f = lists.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        return (ListView) f.getView().findViewById(R.id.service_xlv);
    }

    /** A guide as a list row opens it (ServiceGuideListAdapter, NetWorkAdapter with type 1). */
    static ServiceGuideDetailActivity guide(String id, String name, int type) {
        // Fills the extras the detail screen reads: the id, a code made as HT-<id>, the name and
        // guide_detail_type. The online-application tests pass type 1 before tapping net_work_tv.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceGuideDetailActivity.class)
                .putExtra("AFFAIRID", id).putExtra("AffAIRCODE", "HT-" + id).putExtra("AFFAIRNAME", name)
                .putExtra("guide_detail_type", type);
        return Robolectric.buildActivity(ServiceGuideDetailActivity.class, intent).setup().get();
    }

    /** An accept point's map as the guide's accept-point row opens it. */
    static AcceptPointDetailsActivity point() {
        // Same extras an accept-point row passes: address, CurrentItem "2", name, phone and type
        // 0. The map test reads these back from the marker and its info window.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptPointDetailsActivity.class)
                .putExtra("address", "株洲市荷塘区月塘街道星城路12号").putExtra("CurrentItem", "2")
                .putExtra("name", "月塘街道便民服务中心").putExtra("phone", "0731-28000002").putExtra("type", 0);
        return Robolectric.buildActivity(AcceptPointDetailsActivity.class, intent).setup().get();
    }

    /** The device's media store as AlbumActivity reads it: one photo, taken by the test. */
    public static class Media extends ContentProvider {
        /**
         * Read by query on every call, so the test must set it before the album screen queries the
         * store.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever the uri, projection, selection or order, returns a cursor with one row whose
         * only column, DATA, holds the photo's path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{photo.getPath()});
            return c;
        }

        /**
         * The remaining operations return null or 0, so nothing written to this store is kept.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- jobs ----

    @Test // J16 (home) the hot tiles open their category; "更多" turns to the work page
    public void homeTilesOpenACategoryOrTheWorkPage() {
        TabActivity tabs = tabs();
        // The home list fills after loading. Its first row holds the hot-tile grid, whose last
        // tile is count(grid) - 1.
        waitUntil("the hot tiles", () -> count(tabs.findViewById(R.id.listview_index)) > 0);
        View grid = row(tabs.findViewById(R.id.listview_index), 0).findViewById(R.id.gv_tag_content);
        View more = row(grid, count(grid) - 1);
        assertEquals("更多", text(more, R.id.tv_tag_name));
        more.findViewById(R.id.ll_tag_item).performClick();
        // Tapping 更多 turns the tab pager to page 1, the work page, without starting an activity.
        assertEquals(1, tabs.vpager.getCurrentItem());
        row(grid, 0).findViewById(R.id.ll_tag_item).performClick();
        ServiceGuideListsActivity lists = next(tabs, ServiceGuideListsActivity.class);
        // The first tile opens the list screen on page 0 of a pager with eight tabs.
        assertEquals(0, ((ViewPager) lists.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(8, ((ViewPager) lists.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test // J16, J46 a department tile opens its items in tabs; a row opens the guide
    public void categoryTileOpensItsItemsInTabs() {
        TabActivity tabs = workPage();
        // Row 0 of the category list is the department category. Its tile at index 1 opens the
        // pager at page 1, as checked below.
        View grid = row(tabs.findViewById(R.id.xlv_service_guide), 0).findViewById(R.id.gv_tag_content);
        View tile = row(grid, 1);
        assertEquals("民政", text(tile, R.id.tv_tag_name));
        tile.findViewById(R.id.ll_tag_item).performClick();
        ServiceGuideListsActivity lists = next(tabs, ServiceGuideListsActivity.class);
        assertEquals("办事部门", text(lists, R.id.tvTitle));
        assertEquals(1, ((ViewPager) lists.findViewById(R.id.pager)).getCurrentItem());
        // Page fragments load their items asynchronously, so the list is awaited non-empty before
        // its exact size of three is asserted.
        waitUntil("the items", () -> count(shownList(lists)) > 0);
        assertEquals(3, count(shownList(lists)));
        View item = row(shownList(lists), 0);
        assertEquals("城乡居民最低生活保障申请", text(item, R.id.tv_service_guide_detail_list_content));
        item.findViewById(R.id.rl_service_guide_detail_list_item).performClick();
        ServiceGuideDetailActivity detail = next(lists, ServiceGuideDetailActivity.class);
        assertEquals("城乡居民最低生活保障申请", text(detail, R.id.tvTitle));
        // A guide opened from a department list hides the online-application entry. Compare the
        // online-items test, where it shows.
        assertFalse(shown(detail.findViewById(R.id.net_work_tv)));
    }

    @Test // J16, J46 the work page shows all four categories; a life-event tile lists that event's items
    public void lifeEventTileOpensItsItems() {
        TabActivity tabs = workPage();
        View categories = tabs.findViewById(R.id.xlv_service_guide);
        // All four category rows are in the adapter. Row 1 is the life-event category, whose first
        // tile is 生育.
        assertEquals(4, count(categories));
        View tile = row(row(categories, 1).findViewById(R.id.gv_tag_content), 0);
        assertEquals("生育", text(tile, R.id.tv_tag_name));
        tile.findViewById(R.id.ll_tag_item).performClick();
        ServiceGuideListsActivity lists = next(tabs, ServiceGuideListsActivity.class);
        assertEquals("人生事件", text(lists, R.id.tvTitle));
        waitUntil("the items", () -> count(shownList(lists)) > 0);
        assertEquals(2, count(shownList(lists)));
        assertEquals("生育登记服务", text(row(shownList(lists), 0), R.id.tv_service_guide_detail_list_content));
    }

    @Test // J47 a level tile lists the department's items of that level
    public void levelTileListsTheDepartmentItemsOfThatLevel() {
        TabActivity tabs = workPage();
        RecyclerView levels = (RecyclerView) tabs.findViewById(R.id.rv_work_cengji);
        // The level strip is a RecyclerView, not an AdapterView, so it is checked through laid-out
        // children rather than count(), which would fail the cast.
        waitUntil("the levels", () -> levels.getAdapter() != null && levels.getChildCount() > 0);
        levels.getChildAt(0).performClick();
        ServiceGuideListsActivity lists = next(tabs, ServiceGuideListsActivity.class);
        assertEquals("办事部门——区级", text(lists, R.id.tvTitle));
        waitUntil("the items", () -> count(shownList(lists)) > 0);
        assertEquals(2, count(shownList(lists)));
        row(shownList(lists), 0).findViewById(R.id.rl_service_guide_detail_list_item).performClick();
        // The first item of the district-level list carries id 1002, read back from the started
        // detail intent.
        assertEquals("1002", next(lists, ServiceGuideDetailActivity.class).getIntent().getStringExtra("AFFAIRID"));
    }

    @Test // J47 a level tile tapped while a pull-to-refresh reloads the categories opens without tabs
    public void levelTileTappedWhileTheCategoriesReloadOpensWithoutTabs() {
        TabActivity tabs = workPage();
        RecyclerView levels = (RecyclerView) tabs.findViewById(R.id.rv_work_cengji);
        waitUntil("the levels", () -> levels.getAdapter() != null && levels.getChildCount() > 0);
        // Pulls the refresh view down 550 pixels so the categories start reloading, then taps a
        // level tile before the reload finishes.
        drag(work(tabs).findViewById(R.id.refresh_view), 50, 600);
        levels.getChildAt(0).performClick();
        ServiceGuideListsActivity lists = next(tabs, ServiceGuideListsActivity.class);
        assertEquals("办事部门——区级", text(lists, R.id.tvTitle));
        // Tapped mid-reload, the list screen still gets its level title, but its pager adapter
        // holds no pages.
        assertEquals(0, ((ViewPager) lists.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test // J48 search by name, then load more up to the end
    public void searchFindsItemsByNameAndLoadsMore() {
        TabActivity tabs = workPage();
        // tvBtn on the work page opens the search screen.
        work(tabs).findViewById(R.id.tvBtn).performClick();
        ServiceGuideSelectListActivity search = next(tabs, ServiceGuideSelectListActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText("登记");
        // With text in the box the button reads 确定 and searches. With an empty box the same view
        // cancels, as the next test shows.
        assertEquals("确定", text(search, R.id.tv_search));
        search.findViewById(R.id.tv_search).performClick();
        View list = search.findViewById(R.id.list_view);
        waitUntil("the results", () -> count(list) > 0);
        assertEquals(6, count(list));
        assertEquals("就业失业登记", text(row(list, 0), R.id.tv_service_guide_detail_list_content));
        ScrollView results = (ScrollView) search.findViewById(R.id.pullScrollView);
        waitUntil("the results laid out", () -> results.getChildAt(0).getHeight() > 0);
        // Scrolling the scroll view by its content's height brings the list to its bottom, which
        // the refresh view needs before the upward drag from 400 to 50 counts as load-more.
        results.scrollTo(0, results.getChildAt(0).getHeight()); // to the end of the list
        drag(search.findViewById(R.id.refresh_view), 400, 50);
        // With no further page the end toast appears and the count stays at the first page's six.
        waitToast("已加载完相关类容！");
        assertEquals(6, count(list));
        row(list, 0).findViewById(R.id.rl_service_guide_detail_list_item).performClick();
        assertEquals("1001", next(search, ServiceGuideDetailActivity.class).getIntent().getStringExtra("AFFAIRID"));
    }

    @Test // J48 a blank keyword, a search with no hit, and "取消"
    public void searchWithoutKeywordOrHitSaysSo() {
        // Built without extras, since the search screen opens without any.
        ServiceGuideSelectListActivity search = Robolectric.buildActivity(ServiceGuideSelectListActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        box.setText("  ");
        // IME_ACTION_SEARCH stands for the keyboard's search key. A keyword of spaces only is
        // refused before any request, so the toast is checked without waiting.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请您输入搜索关键词", ShadowToast.getTextOfLatestToast());
        box.setText("没有这种事项");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The no-hit toast comes after the request returns, hence waitToast. The result list stays
        // empty.
        waitToast("未搜索到相关类容！");
        assertEquals(0, count(search.findViewById(R.id.list_view)));
        // With an empty box the button cancels, so the screen finishes.
        box.setText("");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(search.isFinishing());
    }

    @Test // J49 the guide downloads its process PDF and shows it; with read access only it first asks for write access
    public void guideDownloadsAndShowsItsPdf() throws Exception {
        // Only read access is granted and storage reported mounted, so the detail screen must
        // itself ask for write access before downloading.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Deleting an earlier copy forces a real download instead of opening a file already at
        // this path.
        File pdf = new File("/sdcard/yms/hetang/就业失业登记_1001.pdf");
        pdf.delete();
        try {
            ServiceGuideDetailActivity detail = guide("1001", "就业失业登记", 0);
            waitUntil("the permission request", () -> shadowOf(detail).getLastRequestedPermission() != null);
            String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
            grant(asked);
            // Robolectric does not answer permission requests, so after granting the test replays
            // the result with request code 1101, which lets the download start.
            detail.onRequestPermissionsResult(1101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            waitUntil("the PDF", () -> shown(detail.findViewById(R.id.pdfview)));
            assertFalse(shown(detail.findViewById(R.id.progress_wheel)));
            // The first four bytes must be the PDF header. ISO-8859-1 maps each byte to one char,
            // so exactly those four bytes are compared.
            assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
        } finally {
            pdf.delete();
        }
    }

    @Test // J49 without the storage permission the guide says so
    public void guideWithoutStoragePermissionAsksForIt() {
        ServiceGuideDetailActivity detail = guide("1001", "就业失业登记", 0);
        waitUntil("the permission request", () -> shadowOf(detail).getLastRequestedPermission() != null);
        // -1 is PERMISSION_DENIED. The refusal shows the toast and stops the spinner.
        detail.onRequestPermissionsResult(1101, shadowOf(detail).getLastRequestedPermission().requestedPermissions, new int[]{-1});
        assertEquals("应用没有获取读取SDCard权限，请授权！", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(detail.findViewById(R.id.progress_wheel)));
    }

    @Test // J49 a download cut off midway leaves no file behind, so no later visit opens it as the guide
    public void cutOffGuideDownloadLeavesNoFile() throws Exception {
        File pdf = new File("/sdcard/yms/hetang/城乡居民最低生活保障申请_1004.pdf");
        // mkdirs makes sure the folder exists, so the file's absence afterwards comes from the
        // download, not from a missing directory.
        pdf.getParentFile().mkdirs();
        pdf.delete();
        // Port 0 lets the system pick a free port, read back with getLocalPort for the URL.
        try (ServerSocket cut = new ServerSocket(0)) {
            // Serves exactly two connections, matching the length request and the body request
            // named in the inline note.
            new Thread(() -> { // two connections (length, then body): a chunk of 32 KB that stops after 16 KB
                for (int i = 0; i < 2; i++) {
                    try (Socket s = cut.accept()) {
                        s.getInputStream().read(new byte[4096]);
                        // After reading the request, each answer declares a chunk of hex 8000,
                        // which is 32768 bytes. It then sends only the PDF header line and 16384
                        // spaces before the socket closes.
                        s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n8000\r\n%PDF-1.4\n"
                                + new String(new char[16384]).replace('\0', ' ')).getBytes("ISO-8859-1"));
                    } catch (Exception e) {
                        // An accept or write failure ends the thread. The server socket is closed
                        // by the outer try-with-resources when the test ends.
                        return;
                    }
                }
            }).start();
            ServiceGuideDetailActivity detail = guide("1004", "城乡居民最低生活保障申请", 0);
            waitUntil("the permission request", () -> shadowOf(detail).getLastRequestedPermission() != null);
            // downPDF is called directly with the local URL, so the cut-off response is what the
            // screen downloads.
            detail.downPDF("http://127.0.0.1:" + cut.getLocalPort() + "/guide_1004.pdf");
            // Checked straight after the call with no wait, so downPDF must have dropped the
            // partial file before it returns.
            assertFalse(pdf.exists());
        } finally {
            pdf.delete();
        }
    }

    @Test // J50 the accept points tab lists where the service is handled; a row opens its map
    public void acceptPointsTabListsThePointsAndOpensTheMap() {
        ServiceGuideDetailActivity detail = guide("1001", "就业失业登记", 0);
        ListView points = (ListView) detail.findViewById(R.id.listView);
        // The accept-point list loads when the detail opens, before its tab is selected.
        waitUntil("the accept points", () -> count(points) == 2);
        // radio_ask_policy switches to the accept-point tab, shown as acceptpoint_scrollview.
        detail.findViewById(R.id.radio_ask_policy).performClick();
        assertTrue(shown(detail.findViewById(R.id.acceptpoint_scrollview)));
        View second = row(points, 1);
        assertEquals("月塘街道便民服务中心", text(second, R.id.tvQuTitle));
        assertEquals("月塘街道星城路12号", text(second, R.id.tvQuAddress));
        // performItemClick with position 1 and id 1 calls the list's item listener, which starts
        // the map screen. getNextStartedActivity then takes that intent.
        points.performItemClick(second, 1, 1);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AcceptPointDetailsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("株洲市荷塘区月塘街道星城路12号", map.getStringExtra("address"));
        assertEquals("2", map.getStringExtra("CurrentItem"));
    }

    @Test // J51 the geocoded point gets a marker whose window offers navigation apps
    public void acceptPointShowsOnTheMap() {
        AcceptPointDetailsActivity map = point();
        assertEquals("受理点", text(map, R.id.tvTitle));
        GeocodeAddress address = new GeocodeAddress();
        address.setLatLonPoint(new LatLonPoint(27.85, 113.17));
        address.setFormatAddress("湖南省株洲市荷塘区月塘街道星城路12号");
        // Drives the geocode callback directly with one address and result code 1000, which the
        // screen takes as success and places a marker.
        map.onGeocodeSearched(new GeocodeResult(new GeocodeQuery("荷塘区月塘街道星城路12号", "株洲市"), Collections.singletonList(address)), 1000);
        // getMapScreenMarkers lists the markers now on the map; the first is the one just placed.
        Marker marker = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0);
        assertEquals("月塘街道便民服务中心", marker.getTitle());
        assertEquals(27.85, marker.getPosition().latitude, 1e-6);
        // The info window shows the short address and the phone passed in the extras.
        View window = map.getInfoWindow(marker);
        assertEquals("月塘街道星城路12号", text(window, R.id.tvQuAddress));
        assertEquals("0731-28000002", text(window, R.id.tvQuPhone));
        window.findViewById(R.id.tvGoThere).performClick();
        // tvGoThere opens a popup. With no map app installed, its photograph entry reports the
        // AMap client missing instead of starting it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.photograph).performClick();
        assertEquals("没有安装高德客户端！", ShadowToast.getTextOfLatestToast());
        // installed, each map app opens at the point; Baidu is told the coordinates are gcj02
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            shadowOf(map.getPackageManager()).installPackage(installed);
        }
        window.findViewById(R.id.tvGoThere).performClick();
        pop.getContentView().findViewById(R.id.photograph).performClick();
        // The AMap URI carries the point's name and the geocoded latitude 27.85 and longitude
        // 113.17 with dev=0.
        assertEquals("androidamap://viewMap?sourceApplication=智慧荷塘&poiname=月塘街道便民服务中心&lat=27.85&lon=113.17&dev=0",
                shadowOf(map).getNextStartedActivity().getDataString());
        window.findViewById(R.id.tvGoThere).performClick();
        pop.getContentView().findViewById(R.id.albums).performClick();
        Intent baidu = shadowOf(map).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // Only the prefix is compared, so parameters after coord_type are not checked.
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/marker?location=27.85,113.17&coord_type=gcj02&"));
        // An empty result with code 1000 shows the no_result string instead of a marker.
        map.onGeocodeSearched(new GeocodeResult(null, Collections.emptyList()), 1000);
        assertEquals(map.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
    }

    @Test // J52 the point's "评价" lists its evaluations
    public void acceptPointListsItsEvaluations() {
        AcceptPointDetailsActivity map = point();
        // The header's tvBtn opens this point's evaluation list.
        map.findViewById(R.id.tvBtn).performClick();
        AcceptPointEvaluateActivity evaluations = next(map, AcceptPointEvaluateActivity.class);
        View list = evaluations.findViewById(R.id.pullListView);
        waitUntil("the evaluations", () -> count(list) > 0);
        View first = row(list, 0);
        assertEquals("匿名用户", text(first, R.id.tvUserName));
        assertTrue(text(first, R.id.tvContent).length() > 0);
        // a refresh that fails leaves no row on show that the list no longer holds
        waitUntil("the rows", () -> ((ListView) list).getChildCount() > 0);
        // offline wraps the pull so that the refresh fails. The list must then lay out zero rows.
        offline(() -> drag(evaluations.findViewById(R.id.refresh_view), 50, 400));
        waitUntil("the emptied list", () -> ((ListView) list).getChildCount() == 0);
    }

    @Test // J53 evaluate a point: an empty text is refused; a rated text is stored and listed
    public void evaluateAnAcceptPoint() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcceptPointEvaluateActivity.class)
                .putExtra("CurrentItem", "3").putExtra("name", "宋家桥街道便民服务中心");
        // Opened directly with CurrentItem 3, which the evaluate screen receives as its index
        // extra.
        AcceptPointEvaluateActivity evaluations = Robolectric.buildActivity(AcceptPointEvaluateActivity.class, intent).setup().get();
        evaluations.findViewById(R.id.iv_post).performClick();
        AcceptPointEvaluateDetailsActivity evaluate = next(evaluations, AcceptPointEvaluateDetailsActivity.class);
        assertEquals("3", evaluate.getIntent().getStringExtra("index"));
        evaluate.findViewById(R.id.tvBtn).performClick();
        // Empty content is refused at once, so the toast is read without waiting.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.ratingEvaluate)).setRating(4);
        // setRating(4) fires the rating listener, which writes the value with one decimal as 4.0.
        assertEquals("4.0", text(evaluate, R.id.tvEvaluateNumber));
        // type1Radio reappears as the 好评 label on the listed row.
        evaluate.findViewById(R.id.type1Radio).performClick();
        ((EditText) evaluate.findViewById(R.id.tvContent)).setText("窗口服务周到");
        evaluate.findViewById(R.id.tvBtn).performClick();
        waitToast("评价成功");
        assertTrue(evaluate.isFinishing());
        // After the evaluate screen finishes, a downward pull reloads the list.
        drag(evaluations.findViewById(R.id.refresh_view), 50, 400);
        View list = evaluations.findViewById(R.id.pullListView);
        // The new text must be on the first row, so the reloaded list shows the newest evaluation
        // first.
        waitUntil("the new evaluation", () -> count(list) > 0 && "窗口服务周到".equals(text(row(list, 0), R.id.tvContent)));
        assertEquals("好评", text(row(list, 0), R.id.tvEvaluate));
    }

    @Test // J54 blank forms: grouped by material, a form downloads once and opens
    public void blankFormsDownloadAndOpen() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens guide 1001's 空白表 link. The table screen groups forms by material: two groups here,
        // the second one 申请表格.
        TableActivity table = forms("1001", "就业失业登记", R.id.empty_table_tv);
        View groups = table.findViewById(R.id.list_view);
        assertEquals(2, count(groups));
        View group = row(groups, 1);
        assertEquals("申请表格", text(group, R.id.tv_tag_name));
        View form = row(group.findViewById(R.id.list_view), 0);
        // The file name joins the form name, 空白表 and the guide id, so each guide keeps its own
        // copy.
        File file = new File("/sdcard/yms/hetang/就业失业登记申请表_空白表_1001.pdf");
        file.delete();
        try {
            form.findViewById(R.id.table_tag_item_layout).performClick();
            // The download is asynchronous. peek waits without consuming the started intent, which
            // next then takes.
            waitUntil("the downloaded form", () -> shadowOf(table).peekNextStartedActivity() != null);
            PDFActivity pdf = next(table, PDFActivity.class);
            assertEquals("就业失业登记申请表_空白表_1001", text(pdf, R.id.tvTitle));
            assertTrue(file.length() > 0);
            long modified = file.lastModified();
            // A second tap opens the existing path without downloading again, so the modification
            // time is unchanged.
            form.findViewById(R.id.table_tag_item_layout).performClick();
            assertEquals(file.getPath(), shadowOf(table).getNextStartedActivity().getStringExtra("path"));
            assertEquals(modified, file.lastModified());
        } finally {
            file.delete();
        }
    }

    @Test // J54 one material of two services: each service's sample is its own file, both in 我的表单
    public void sameMaterialOfTwoServicesKeepsTwoFiles() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both samples share the material name 家庭收入证明 but are told apart by the guide id in the
        // file name.
        File low = new File("/sdcard/yms/hetang/家庭收入证明_样表_1004.pdf"), rent = new File("/sdcard/yms/hetang/家庭收入证明_样表_1010.pdf");
        try {
            assertEquals(low.getPath(), incomeSample("1004", "城乡居民最低生活保障申请"));
            assertEquals(rent.getPath(), incomeSample("1010", "公共租赁住房申请"));
            // The two downloads must differ in content, so neither file overwrote or duplicated
            // the other.
            assertFalse(Arrays.equals(Files.readAllBytes(low.toPath()), Files.readAllBytes(rent.toPath())));
            // The downloaded-forms screen lists files by name, and both names must appear.
            MyDownloadActivity forms = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
            View list = forms.findViewById(R.id.listView);
            waitUntil("the form list", () -> count(list) > 0);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < count(list); i++) names.add(text(row(list, i), R.id.tv_tag_name));
            assertTrue(names.containsAll(Arrays.asList(low.getName(), rent.getName())));
        } finally {
            low.delete();
            rent.delete();
        }
    }

    /** The table screen that a guide's 空白表 or 样表 link opens, its material groups loaded. */
    private static TableActivity forms(String id, String name, int link) {
        ServiceGuideDetailActivity detail = guide(id, name, 0);
        // link is the id of either the 空白表 or the 样表 text view on the detail screen.
        detail.findViewById(link).performClick();
        TableActivity table = next(detail, TableActivity.class);
        waitUntil("the material groups", () -> count(table.findViewById(R.id.list_view)) > 0);
        return table;
    }

    /** Opens the sample of a service's 家庭收入证明 (its last form) and returns the path it opens. */
    private static String incomeSample(String id, String name) {
        TableActivity table = forms(id, name, R.id.model_table_tv);
        View groups = table.findViewById(R.id.list_view);
        // Takes the last material group and its last form, which must be 家庭收入证明.
        View forms = row(groups, count(groups) - 1).findViewById(R.id.list_view);
        View form = row(forms, count(forms) - 1);
        assertEquals("家庭收入证明", text(form, R.id.tv_tag_name));
        form.findViewById(R.id.table_tag_item_layout).performClick();
        // The path is read from the started intent only after the download has started that
        // screen.
        waitUntil("the downloaded sample", () -> shadowOf(table).peekNextStartedActivity() != null);
        return shadowOf(table).getNextStartedActivity().getStringExtra("path");
    }

    @Test // J55 share a guide
    public void shareAGuide() {
        ServiceGuideDetailActivity detail = guide("1001", "就业失业登记", 0);
        // ivBtn opens the share popup. Its WeChat entry closes the popup, and the success toast
        // follows.
        detail.findViewById(R.id.ivBtn).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.share_weixin_layout).performClick();
        assertFalse(pop.isShowing());
        // The expected text keeps its leading space as the toast shows it.
        waitToast(" 分享成功啦");
    }

    @Test // J56 every item handled online; a row opens its guide with the online entry
    public void onlineItemsOpenTheirGuideWithTheOnlineEntry() {
        TabActivity tabs = workPage();
        // ll_net_work_title on the tab screen opens the full list of items handled online, six
        // here.
        tabs.findViewById(R.id.ll_net_work_title).performClick();
        NetWorkListActivity online = next(tabs, NetWorkListActivity.class);
        View list = online.findViewById(R.id.list_view_net_work);
        waitUntil("the online items", () -> count(list) > 0);
        assertEquals(6, count(list));
        View first = row(list, 0);
        assertEquals("灵活就业人员社会保险补贴申领", text(first, R.id.tv_service_guide_detail_list_content));
        first.findViewById(R.id.rl_service_guide_detail_list_item).performClick();
        ServiceGuideDetailActivity detail = next(online, ServiceGuideDetailActivity.class);
        assertEquals("1003", detail.getIntent().getStringExtra("AFFAIRID"));
        // Opened from the online list, the guide shows net_work_tv, unlike from a department list.
        assertTrue(shown(detail.findViewById(R.id.net_work_tv)));
    }

    @Test // J57 apply online: pick a material's photo, upload it, merge it, submit the application
    public void applyOnlineWithAnUploadedMaterial() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a real 64×48 JPEG into the cache dir for Media to report.
        Media.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", Media.photo);
        // Registers Media under the media-store authority, so the album screen's query finds that
        // one photo.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // With type 1 the detail shows its online entry. That entry opens the application screen,
        // whose first material row opens the upload screen.
        ServiceGuideDetailActivity detail = guide("1003", "灵活就业人员社会保险补贴申领", 1);
        detail.findViewById(R.id.net_work_tv).performClick();
        NetWorkActivity apply = next(detail, NetWorkActivity.class);
        View materials = apply.findViewById(R.id.list_view);
        waitUntil("the materials", () -> count(materials) > 0);
        row(materials, 0).performClick();
        PostMaterialActivity post = next(apply, PostMaterialActivity.class);

        post.findViewById(R.id.iv_add_img).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The albums entry of the add-image popup opens the album screen.
        pop.getContentView().findViewById(R.id.albums).performClick();
        AlbumActivity album = next(post, AlbumActivity.class);
        GridView grid = (GridView) album.findViewById(R.id.gv_album);
        row(grid, 0).findViewById(R.id.id_item_image).performClick();
        // Tapping the only photo picks it, and the button's count changes to 1/1.
        assertEquals("完成(1/1)", text(album, R.id.tvBtn));
        album.findViewById(R.id.tvBtn).performClick();
        // Robolectric does not deliver activity results, so the album's code and intent are fed
        // back to the upload screen against the intent it started for result.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        View photos = post.findViewById(R.id.list_view);
        assertEquals(1, count(photos));
        // Tapping the listed photo's image starts its upload. The success toast marks the end.
        row(photos, 0).findViewById(R.id.iv_post_img).performClick();
        waitToast("上传成功");
        // Confirming merges the uploaded material into a PDF and finishes the screen.
        post.findViewById(R.id.tvBtn).performClick();
        waitUntil("the merged material", post::isFinishing);
        // Result code 521 comes with the material's list position 0 and a savePath ending in .pdf.
        assertEquals(521, shadowOf(post).getResultCode());
        Intent result = shadowOf(post).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertTrue(result.getStringExtra("savePath").endsWith(".pdf"));
        // The same result is relayed to the application screen, so it holds the material before
        // the form is filled.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, 521, result);

        ((EditText) apply.findViewById(R.id.et_person_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_person_idcard)).setText("430202198805121230");
        ((EditText) apply.findViewById(R.id.et_person_phone)).setText("13800000001");
        // With name, ID number, phone and one material, the submission succeeds and the screen
        // finishes.
        apply.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功！");
        assertTrue(apply.isFinishing());
    }

    @Test // J57 confirming a material with no uploaded photo, submitting with no material
    public void applyingWithoutMaterialsIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetWorkActivity.class)
                .putExtra("AFFAIRID", "1003").putExtra("AffAIRCODE", "HT-RS-003").putExtra("AFFAIRNAME", "灵活就业人员社会保险补贴申领");
        // Opened directly with the online guide's extras, with no guide screen before it.
        NetWorkActivity apply = Robolectric.buildActivity(NetWorkActivity.class, intent).setup().get();
        View materials = apply.findViewById(R.id.list_view);
        waitUntil("the materials", () -> count(materials) > 0);
        row(materials, 0).performClick();
        PostMaterialActivity post = next(apply, PostMaterialActivity.class);
        // Confirming with no photo is refused at once, and the screen stays open.
        post.findViewById(R.id.tvBtn).performClick();
        assertEquals("请先上传一张或者多张材料！", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        post.findViewById(R.id.iv_add_img).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.albums).performClick();
        AlbumActivity album = next(post, AlbumActivity.class);
        album.findViewById(R.id.tvBtn).performClick(); // 完成 with nothing picked
        // Relaying the empty album result adds no photo row.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals(0, count(post.findViewById(R.id.list_view)));
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.iv_add_img).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The photograph entry asks for the camera permission.
        pop.getContentView().findViewById(R.id.photograph).performClick();
        // Replaying a denial with request code 272 shows the camera-permission toast.
        post.onRequestPermissionsResult(272, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("该功能需要获取拍照权限，请授权！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_person_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_person_idcard)).setText("430202198805121230");
        ((EditText) apply.findViewById(R.id.et_person_phone)).setText("13800000001");
        // The form is filled but no material was ever returned, so the submission is refused.
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先上传办事材料！", ShadowToast.getTextOfLatestToast());
    }
}
