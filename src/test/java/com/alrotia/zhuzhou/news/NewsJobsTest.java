/*
 * Drives the news, article, 荷塘资讯 and housing screens under Robolectric from the first screen to
 * the last. Each test builds a starting activity and waits for its lists to fill from the server.
 * It then taps views, pulls lists or calls view hooks, and takes the started screen through
 * next(...). The helpers at the bottom build the common paths: the tab screen, government rows,
 * hotspot cards, Hetang tiles and housing pages. They also make touch gestures, so a test reads as
 * the user's steps. Login state and toasts persist outside a single screen, which is why some
 * tests reset them or log in again.
 */
package com.alrotia.zhuzhou.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.ui.activity.AcceptPointDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.AskActivity;
import com.alrotia.zhuzhou.ui.activity.AskGovernmentActivity;
import com.alrotia.zhuzhou.ui.activity.AskHotspotActivity;
import com.alrotia.zhuzhou.ui.activity.AskInteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.HetangConsultActivity;
import com.alrotia.zhuzhou.ui.activity.HomeInfoActivity;
import com.alrotia.zhuzhou.ui.activity.HomeInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.ImageViewActivity;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.SpecialActivity;
import com.alrotia.zhuzhou.ui.activity.WebDetailActivity;
import com.alrotia.zhuzhou.ui.fragment.GongzhufangListFragment;
import com.alrotia.zhuzhou.ui.fragment.ShangpingfangListFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.photoview.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News and articles (issue 4), each job from the screen the user starts on through the real
 * screens against the stand-in server; then the rules they rest on.
 */
public class NewsJobsTest extends ServerTestBase {

    /**
     * Tool-tab tile ids in the order hetang(k) indexes them. Index k is also the `type` argument
     * that hetangList matches and the pager page j40 expects, so tile order and fragment type must
     * stay aligned; for example, tile 2 is opened with list type 2 in j37.
     */
    private static final int[] HETANG_TILES = {R.id.wenhuahetang_layout, R.id.jiaoyuhetang_layout,
            R.id.jiankanghetang_layout, R.id.yijuhetang_layout, R.id.yueduhetang_layout, R.id.yiyanghetang_layout};

    // ---- home page and the 问政 screen ----

    @Test
    public void j10CarouselTapOpensTopicOrNews() {
        TabActivity tabs = tabs(false);
        ViewPager pager = tabs.findViewById(R.id.viewpage);
        // The carousel fills later than the screen, so its adapter can be null at first. Exactly
        // three pages are required, so pages 0 and 1, chosen below, exist.
        waitUntil("the carousel", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1, false);
        // tap sends a down and an up at (10,10) on the pager, so the page currently shown receives
        // it; page 1 leads to a topic and page 0 to a news item.
        tap(pager);
        SpecialActivity topic = next(tabs, SpecialActivity.class);
        assertEquals("聚焦“两学一做”学习教育", text(topic, R.id.tvTitle));
        pager.setCurrentItem(0, false);
        tap(pager);
        NewsInfoDetailsActivity news = next(tabs, NewsInfoDetailsActivity.class);
        assertEquals("政务要闻", text(news, R.id.tvTitle));
        // The article title fills in after the title bar, so it is polled rather than asserted at
        // once.
        waitUntil("the article", () -> text(news, R.id.tv_news_info_title).equals("荷塘区召开2016年上半年经济形势分析会"));
    }

    @Test
    public void j11HotspotCardOpensTheNewsItem() {
        // Card 1 of the hotspot strip is a news item, while card 0 (used in j38) opens a topic.
        NewsInfoDetailsActivity news = hotspotCard(false, 1, NewsInfoDetailsActivity.class);
        assertEquals("时政要闻", text(news, R.id.tvTitle));
        assertEquals("一图读懂荷塘区政府工作报告", text(news, R.id.tv_news_info_title));
    }

    @Test
    public void j12GovernmentRowOpensTheNewsItem() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        assertEquals("政府公告", text(news, R.id.tvTitle));
        assertEquals("荷塘区召开2016年上半年经济形势分析会", text(news, R.id.tv_news_info_title));
    }

    @Test
    public void j13MoreLinksOpenAskActivityOnTheirTab() {
        TabActivity tabs = tabs(false);
        int[] links = {R.id.tvMore1, R.id.tvMore2, R.id.tvMore3};
        Class<?>[] opened = {AskHotspotActivity.class, AskInteractiveActivity.class, AskGovernmentActivity.class};
        AskActivity ask = null;
        // Each more link opens AskActivity on the tab whose content intent names the matching
        // activity: tvMore1 hotspot, tvMore2 interactive, tvMore3 government.
        for (int i = 0; i < links.length; i++) {
            tabs.findViewById(links[i]).performClick();
            ask = next(tabs, AskActivity.class);
            assertEquals(opened[i].getName(), tabIntent(ask).getComponent().getClassName());
        }
        // `ask` is the last AskActivity opened, the one from tvMore3; its policy radio button must
        // switch it to the hotspot tab.
        ask.findViewById(R.id.radio_ask_policy).performClick();
        assertEquals(AskHotspotActivity.class.getName(), tabIntent(ask).getComponent().getClassName());
    }

    @Test
    public void j17GovernmentListPagesAndRefreshes() {
        // currentTab builds the government list from the intent of AskActivity's current tab.
        AskGovernmentActivity list = (AskGovernmentActivity) currentTab(ask(R.id.tvMore3));
        AbsListView grid = list.findViewById(R.id.gridView);
        waitUntil("the header", () -> shown(list.findViewById(R.id.ask_government_item)));
        // The first page gives 13 adapter entries and a load-more gives 15, while a pull down goes
        // back to the first page and 13.
        assertEquals(13, grid.getAdapter().getCount());
        // With false, pull scrolls the grid to its end and drags upward, which asks for the next
        // page.
        pull(refreshOf(grid), false);
        waitUntil("page 2", () -> grid.getAdapter().getCount() == 15);
        idle(600); // the pull layout settles before it takes the next pull
        pull(refreshOf(grid), true);
        waitUntil("page 1 again", () -> grid.getAdapter().getCount() == 13);
        // a page that fails to load comes with the next pull
        idle(600);
        // offline(...) runs this load-more while the server cannot be reached. The pull after it
        // must still bring the count to exactly 15.
        offline(() -> pull(refreshOf(grid), false));
        idle(600);
        pull(refreshOf(grid), false);
        waitUntil("page 2 after the failure", () -> grid.getAdapter().getCount() == 15);
        // The list header opens the same item that row 0 of the home page's government list opens.
        list.findViewById(R.id.ask_government_item).performClick();
        NewsInfoDetailsActivity news = next(list, NewsInfoDetailsActivity.class);
        assertEquals("荷塘区召开2016年上半年经济形势分析会", text(news, R.id.tv_news_info_title));
    }

    @Test
    public void j18HotspotListOpensTopicsAndNews() {
        AskHotspotActivity list = (AskHotspotActivity) currentTab(ask(R.id.tvMore1));
        AbsListView grid = list.findViewById(R.id.gridView);
        // Four cells must be laid out before the grid is refreshed.
        waitUntil("the grid", () -> grid.getChildCount() == 4);
        pull(refreshOf(grid), true);
        // A pull down empties the adapter at once, before any reply, so the count is 0 right away
        // and returns to 4 only after the wait.
        assertEquals(0, grid.getAdapter().getCount());
        waitUntil("the refresh", () -> grid.getAdapter().getCount() == 4);
        // The policy header opens a topic, while grid cell 0 opens a news item.
        list.findViewById(R.id.ask_policy_item).performClick();
        next(list, SpecialActivity.class);
        grid.getChildAt(0).performClick();
        NewsInfoDetailsActivity news = next(list, NewsInfoDetailsActivity.class);
        assertEquals("时政要闻", text(news, R.id.tvTitle));
    }

    // ---- a news item ----

    @Test
    public void j31NewsItemShowsBodyCountsAndComments() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        AbsListView comments = news.findViewById(R.id.lv_news_info);
        // The picture becomes visible only once the details have loaded; comments load apart from
        // it and are waited for on their own.
        waitUntil("the details", () -> shown(news.findViewById(R.id.img_news_info_pictures)));
        waitUntil("the comments", () -> comments.getChildCount() == 2);
        assertEquals("希望落到实处。", text(comments.getChildAt(0), R.id.item_tv_content));
        assertEquals("为政府点赞！", text(comments.getChildAt(1), R.id.item_tv_content));
        // A refresh clears the comment adapter at once, as the next assertion checks, then refills
        // it to two.
        pull(refreshOf(comments), true);
        assertEquals(0, comments.getAdapter().getCount());
        waitUntil("the refreshed comments", () -> comments.getAdapter().getCount() == 2);
        assertEquals("2016-07-12", text(news, R.id.tv_news_info_post_time));
        assertEquals("2", text(news, R.id.tv_news_info_up));
        assertTrue(Integer.parseInt(text(news, R.id.tv_news_info_see_num)) > 30);
        WebView body = news.findViewById(R.id.web_news_info_content);
        // The HTML loaded into the body WebView with a base URL must contain the picture's
        // absolute URL under server.baseUrl().
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(server.baseUrl() + "/files/img/news_101.png"));
    }

    @Test
    public void failedRefreshLeavesNoStaleComments() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        AbsListView comments = news.findViewById(R.id.lv_news_info);
        waitUntil("the comments", () -> comments.getChildCount() == 2);
        offline(() -> pull(refreshOf(comments), true));
        // Checked with no wait: right after the offline refresh, no comment from before the pull
        // may remain.
        assertEquals(0, comments.getChildCount());
    }

    @Test
    public void j32CommentOnNews() {
        // Logged in, row 1; posting a comment needs a login, as
        // blankOrLoggedOutCommentsAndVotesAreToldNotSent shows.
        NewsInfoDetailsActivity news = governmentNews(true, 1);
        ((EditText) news.findViewById(R.id.edt_Content)).setText("路面什么时候修好？");
        news.findViewById(R.id.btnPost).performClick();
        AbsListView comments = news.findViewById(R.id.lv_news_info);
        // The new comment must appear as the first row; the child-count check keeps getChildAt(0)
        // from being null.
        waitUntil("the new comment", () -> comments.getChildCount() > 0
                && text(comments.getChildAt(0), R.id.item_tv_content).equals("路面什么时候修好？"));
        assertEquals("小王", text(comments.getChildAt(0), R.id.item_tv_name));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post clears the input box.
        assertEquals("", text(news, R.id.edt_Content));
    }

    @Test
    public void j33VoteNewsUp() {
        NewsInfoDetailsActivity news = governmentNews(true, 1);
        waitUntil("the details", () -> shown(news.findViewById(R.id.img_news_info_pictures)));
        // The count is read first, so votes left by earlier runs don't matter. The click must
        // raise it by exactly one and switch the icon to icon_up_select.
        int up = Integer.parseInt(text(news, R.id.tv_news_info_up));
        news.findViewById(R.id.img_news_info_up).performClick();
        waitUntil("the vote", () -> text(news, R.id.tv_news_info_up).equals(String.valueOf(up + 1)));
        assertEquals(R.mipmap.icon_up_select, icon(news, R.id.img_news_info_up));
    }

    @Test
    public void j34ShareNewsReportsTheResult() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        // ivBtn opens the share popup; share() picks share_weixin_layout and waits for the success
        // toast.
        news.findViewById(R.id.ivBtn).performClick();
        share(R.id.share_weixin_layout);
    }

    @Test
    public void j35BodyLinkOpensWebDetail() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        WebView body = news.findViewById(R.id.web_news_info_content);
        // A link tap in the body is made by calling the WebViewClient directly. true means the app
        // takes the URL itself, and WebDetailActivity must then open with that URL loaded.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://www.example.com/notice.html"));
        WebDetailActivity web = next(news, WebDetailActivity.class);
        assertEquals("政府公告", text(web, R.id.tvTitle));
        assertEquals("http://www.example.com/notice.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void j36PicturesOpenTheViewer() {
        NewsInfoDetailsActivity news = governmentNews(false, 0);
        waitUntil("the picture", () -> shown(news.findViewById(R.id.img_news_info_pictures)));
        news.findViewById(R.id.img_news_info_pictures).performClick();
        // The header picture starts ImageViewActivity with a one-element list under "data".
        Intent header = shadowOf(news).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), header.getComponent().getClassName());
        assertEquals(Collections.singletonList(server.baseUrl() + "/files/img/news_101.png"), header.getSerializableExtra("data"));
        WebView body = news.findViewById(R.id.web_news_info_content);
        ((NewsInfoDetailsActivity.JavascriptInterface) shadowOf(body).getJavascriptInterface("imagelistner"))
                .openImage("b.png", new String[]{"a.png", "b.png"});
        Intent inBody = shadowOf(news).getNextStartedActivity();
        assertEquals(Arrays.asList("a.png", "b.png"), inBody.getSerializableExtra("data"));
        assertEquals(1, inBody.getIntExtra("position", -1));
    }

    @Test
    public void j37HealthAddressOpensTheMap() {
        // Tile 2's first row leads to an item with an address and two opening-hours entries.
        // Tapping the address starts AcceptPointDetailsActivity with name, phone and type 1
        // extras.
        HetangConsultActivity hetang = hetang(2);
        AbsListView rows = hetangList(hetang, 2);
        waitUntil("the list", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).findViewById(R.id.llAsk1).performClick();
        NewsInfoDetailsActivity news = next(hetang, NewsInfoDetailsActivity.class);
        waitUntil("the address", () -> text(news, R.id.tv_news_info_address).equals("株洲市荷塘区新华东路100号"));
        assertEquals(2, ((ViewGroup) news.findViewById(R.id.ll_news_info_day_time)).getChildCount());
        news.findViewById(R.id.tv_news_info_address).performClick();
        Intent map = shadowOf(news).getNextStartedActivity();
        assertEquals(AcceptPointDetailsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("荷塘区人民医院", map.getStringExtra("name"));
        assertEquals("0731-28000120,0731-28000121", map.getStringExtra("phone"));
        assertEquals(1, map.getIntExtra("type", 0));
    }

    @Test
    public void j38TopicListsItsArticles() {
        // Card 0 of the hotspot strip is a topic; its first section lists two articles, and the
        // second one opens as a news item.
        SpecialActivity topic = hotspotCard(false, 0, SpecialActivity.class);
        AbsListView sections = topic.findViewById(R.id.list_view);
        waitUntil("the sections", () -> sections.getChildCount() == 2);
        assertEquals("动员部署", text(sections.getChildAt(0), R.id.tv_topic_title));
        ViewGroup articles = sections.getChildAt(0).findViewById(R.id.ll_topic_news);
        assertEquals(2, articles.getChildCount());
        articles.getChildAt(1).performClick();
        NewsInfoDetailsActivity news = next(topic, NewsInfoDetailsActivity.class);
        assertEquals("时政要闻", text(news, R.id.tvTitle));
        waitUntil("the details", () -> shown(news.findViewById(R.id.img_news_info_pictures)));
        assertEquals("“两学一做”学习教育应知应会", text(news, R.id.tv_news_info_title));
    }

    // ---- 荷塘资讯 (tools tab) ----

    @Test
    public void j40SixHetangListsOpenTheirArticles() {
        // Screen titles come from the hetang_consult array, indexed by k like HETANG_TILES.
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.hetang_consult);
        // Each of the six tiles is opened from a fresh tab screen.
        for (int k = 0; k < 6; k++) {
            HetangConsultActivity hetang = hetang(k);
            assertEquals(k, ((ViewPager) hetang.findViewById(R.id.viewpage)).getCurrentItem());
            AbsListView rows = hetangList(hetang, k);
            // At least three rows are required, so rows 0 and 1 used below exist whether or not
            // row 0 is a header.
            waitUntil(titles[k], () -> rows.getChildCount() >= 3);
            for (int r = 0; r < 2; r++) { // the header (or first row), then a row
                // A header row holds fragment_item and titles in tv_title; plain rows title in
                // tv_Title and open through llAsk1.
                View row = rows.getChildAt(r), header = row.findViewById(R.id.fragment_item);
                String title = text(row, header != null ? R.id.tv_title : R.id.tv_Title);
                (header != null ? header : row.findViewById(R.id.llAsk1)).performClick();
                NewsInfoDetailsActivity news = next(hetang, NewsInfoDetailsActivity.class);
                assertEquals(title, text(news, R.id.tv_news_info_title));
                if (k < 5) { // 颐养 reuses the 文化 adapter, whose rows carry 文化荷塘's title
                    assertEquals(titles[k], text(news, R.id.tvTitle));
                }
                if (k == 0) { // 文化/教育 show the opening hours
                    waitUntil("the opening hours", () -> shown(news.findViewById(R.id.ll_day_time)));
                }
            }
            // The refresh check runs only for the first list: the adapter empties at once, then
            // refills to three.
            if (k == 0) {
                pull(refreshOf(rows), true);
                assertEquals(0, rows.getAdapter().getCount());
                waitUntil("the refreshed list", () -> rows.getAdapter().getCount() == 3);
            }
        }
    }

    @Test
    public void j41ShareFromAHetangRow() {
        HetangConsultActivity hetang = hetang(0);
        AbsListView rows = hetangList(hetang, 0);
        waitUntil("the list", () -> rows.getChildCount() == 3);
        // Each row has its own share button; row 1 is a plain row.
        rows.getChildAt(1).findViewById(R.id.ll_share).performClick();
        share(R.id.share_qq_layout);
    }

    // ---- housing listings (HomeInfoActivity, started by its intent) ----

    @Test
    public void j77HousingListingsByKind() {
        // CurrentItem 2 starts on the 商品房 page.
        HomeInfoActivity homes = Robolectric.buildActivity(HomeInfoActivity.class,
                new Intent().putExtra("CurrentItem", 2)).setup().get();
        assertEquals(2, ((ViewPager) homes.findViewById(R.id.flContent)).getCurrentItem());
        AbsListView sale = list(homes, f -> f instanceof ShangpingfangListFragment);
        waitUntil("商品房", () -> sale.getChildCount() == 3);
        // Rows with a price show a per-square-metre figure, and others show fixed text instead
        // (row 2 here, row 0 on the 公租房 page).
        assertEquals("5200元/㎡", text(sale.getChildAt(0), R.id.tv_averagePrice));
        assertEquals("面议", text(sale.getChildAt(2), R.id.tv_averagePrice));
        assertEquals("2016-07-06", text(sale.getChildAt(0), R.id.tv_publish_time));
        // radio_ask_ask moves the pager to the 公租房 page, whose list is then found by fragment
        // class.
        homes.findViewById(R.id.radio_ask_ask).performClick();
        AbsListView rent = list(homes, f -> f instanceof GongzhufangListFragment);
        waitUntil("公租房", () -> rent.getChildCount() == 3);
        assertEquals("暂无报价", text(rent.getChildAt(0), R.id.tv_averagePrice));
        // A refresh empties the adapter at once and refills it to three rows.
        pull(refreshOf(rent), true);
        assertEquals(0, rent.getAdapter().getCount());
        waitUntil("the refreshed list", () -> rent.getAdapter().getCount() == 3);
        rent.getChildAt(0).performClick();
        assertEquals("公租房", text(next(homes, HomeInfoDetailsActivity.class), R.id.tvTitle));
    }

    @Test
    public void aFailedRefreshLeavesNoStaleRows() {
        // 文化荷塘, the three housing pages and a listing's comments, each pulled while the server cannot be reached
        AbsListView[] lists = {hetangList(hetang(0), 0), null, null, null, house(false, 0).findViewById(R.id.listView)};
        for (int page = 0; page < 3; page++) {
            // Fragment class-name prefixes, indexed like CurrentItem: 0 Gong, 1 Lian, 2 Shang.
            String kind = new String[]{"Gong", "Lian", "Shang"}[page];
            lists[page + 1] = list(Robolectric.buildActivity(HomeInfoActivity.class,
                    new Intent().putExtra("CurrentItem", page)).setup().get(), f -> f.getClass().getSimpleName().startsWith(kind));
        }
        // Every list is filled before any goes offline, so an empty list afterwards can only come
        // from the failed refresh.
        for (AbsListView rows : lists) {
            waitUntil("the rows", () -> rows.getChildCount() > 0);
        }
        for (AbsListView rows : lists) {
            // Each refresh runs while the server cannot be reached; the list must end with no rows
            // rather than keep the old ones.
            offline(() -> pull(refreshOf(rows), true));
            waitUntil("the failed refresh without rows", () -> rows.getChildCount() == 0);
        }
    }

    @Test
    public void j78ListingShowsPhotosDetailsAndComments() {
        HomeInfoDetailsActivity house = house(false, 0);
        // iv_tel becomes visible once the details have loaded, so it marks the end of loading.
        waitUntil("the details", () -> shown(house.findViewById(R.id.iv_tel)));
        assertEquals("户型：2室1厅", text(house, R.id.house_type_tv));
        assertEquals("月租 380元", text(house, R.id.totalPrice_tv));
        // The listing's photo pager has three pages.
        assertEquals(3, ((ViewPager) house.findViewById(R.id.vp)).getAdapter().getCount());
        AbsListView comments = house.findViewById(R.id.listView);
        waitUntil("the comments", () -> comments.getChildCount() == 1);
        assertEquals("离学校近吗？", text(comments.getChildAt(0), R.id.item_tv_content));
    }

    @Test
    public void j30ViewerPagesThroughTheListingPhotos() {
        HomeInfoDetailsActivity house = house(false, 0);
        ViewPager photos = house.findViewById(R.id.vp);
        // Page 1 must exist and have been measured, so the tap after switching to it reaches a
        // laid-out page.
        waitUntil("the photos", () -> photos.getChildCount() > 1 && photos.getChildAt(1).getWidth() > 0);
        photos.setCurrentItem(1, false);
        tap(photos);
        idle(0); // the click a view posts on release
        ImageViewActivity viewer = next(house, ImageViewActivity.class);
        ViewPager pages = viewer.findViewById(R.id.broeser_imagePager);
        // The viewer gets all three photos and opens at the tapped one, index 1.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);
        // At index 2, the last page, ViewPager's default of one page off each side keeps only
        // pages 1 and 2, so there are two children, and child 1 must be a PhotoView.
        waitUntil("the last picture", () -> pages.getCurrentItem() == 2 && pages.getChildCount() == 2);
        assertTrue(pages.getChildAt(1) instanceof PhotoView);
    }

    @Test
    public void j79CommentVoteShareAndCallAboutAListing() {
        // Logged in, first listing of the 商品房 page.
        HomeInfoDetailsActivity house = house(true, 2);
        waitUntil("the details", () -> shown(house.findViewById(R.id.iv_tel)));
        ((EditText) house.findViewById(R.id.edt_Content)).setText("有没有车位？");
        house.findViewById(R.id.btnPost).performClick();
        AbsListView comments = house.findViewById(R.id.listView);
        waitUntil("the comment", () -> comments.getChildCount() > 0
                && text(comments.getChildAt(0), R.id.item_tv_content).equals("有没有车位？"));
        // The count is read after commenting, so only the vote click can raise it by one.
        int up = Integer.parseInt(text(house, R.id.tvUp));
        house.findViewById(R.id.ivUp).performClick();
        waitUntil("the vote", () -> text(house, R.id.tvUp).equals(String.valueOf(up + 1)));
        house.findViewById(R.id.ivBtn).performClick();
        share(R.id.share_sina_layout);
        // CALL_PHONE is granted first so the phone tap starts an ACTION_CALL intent; the denied
        // path is covered in listingMistakesAreToldNotSent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        house.findViewById(R.id.iv_tel).performClick();
        Intent call = shadowOf(house).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0731-28000807", call.getDataString());
    }

    // ---- rules ----

    @Test
    public void topicRuleOpensTopicsForMainOrUntypedEntriesOnly() {
        // 阅读荷塘: row 3 has an empty maintopic and a topic_type, row 4 maintopic "0" and a topic_type
        HetangConsultActivity hetang = hetang(4);
        AbsListView rows = hetangList(hetang, 4);
        // Five rows must be shown so that rows 3 and 4 exist.
        waitUntil("the list", () -> rows.getChildCount() == 5);
        // Each click is checked only by the class of the activity it starts.
        rows.getChildAt(3).findViewById(R.id.llAsk1).performClick();
        next(hetang, SpecialActivity.class);
        rows.getChildAt(4).findViewById(R.id.llAsk1).performClick();
        next(hetang, NewsInfoDetailsActivity.class);
    }

    @Test
    public void aSecondVoteIsRefusedAndTheVoteIsRemembered() {
        // Logged in, hotspot card 1, a news item.
        NewsInfoDetailsActivity news = hotspotCard(true, 1, NewsInfoDetailsActivity.class);
        waitUntil("the details", () -> shown(news.findViewById(R.id.img_news_info_pictures)));
        // Both counts are read so the refused up vote can be shown to leave the up count as it
        // was.
        int up = Integer.parseInt(text(news, R.id.tv_news_info_up)), down = Integer.parseInt(text(news, R.id.tv_news_info_down));
        news.findViewById(R.id.img_news_info_down).performClick();
        waitUntil("the vote", () -> text(news, R.id.tv_news_info_down).equals(String.valueOf(down + 1)));
        news.findViewById(R.id.img_news_info_up).performClick();
        waitUntil("the refusal", () -> "您已经踩过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(up), text(news, R.id.tv_news_info_up));
        // A second screen built from the same intent must show the down icon selected and the
        // raised count, so the vote outlives the first screen.
        NewsInfoDetailsActivity again = Robolectric.buildActivity(NewsInfoDetailsActivity.class, news.getIntent()).setup().get();
        waitUntil("the remembered vote", () -> icon(again, R.id.img_news_info_down) == R.mipmap.icon_down_select);
        assertEquals(String.valueOf(down + 1), text(again, R.id.tv_news_info_down));
    }

    @Test
    public void blankOrLoggedOutCommentsAndVotesAreToldNotSent() {
        NewsInfoDetailsActivity news = governmentNews(true, 0);
        ((EditText) news.findViewById(R.id.edt_Content)).setText("   ");
        news.findViewById(R.id.btnPost).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        // Logging out after the screen has opened means the next post and vote must be refused on
        // the device.
        UserManager.getInstance(news).logoutUserInfo();
        idle(0); // ButterKnife's click guard lets the next click through
        ((EditText) news.findViewById(R.id.edt_Content)).setText("好");
        news.findViewById(R.id.btnPost).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion passes only if the vote click shows its own
        // toast.
        ShadowToast.reset();
        news.findViewById(R.id.img_news_info_down).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        // The down count stays 0, so no vote went through.
        assertEquals("0", text(news, R.id.tv_news_info_down));
    }

    @Test
    public void listingMistakesAreToldNotSent() {
        HomeInfoDetailsActivity house = house(true, 1);
        waitUntil("the details", () -> shown(house.findViewById(R.id.iv_tel)));
        // An empty post is refused.
        house.findViewById(R.id.btnPost).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        house.findViewById(R.id.iv_tel).performClick();
        // The permission result is delivered by hand as denied; the activity must answer with a
        // toast.
        house.onRequestPermissionsResult(1101, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("应用没有获取拨打电话权限，请授权！", ShadowToast.getTextOfLatestToast());
        UserManager.getInstance(house).logoutUserInfo();
        // Reset so the next toast can only come from the down-vote click.
        ShadowToast.reset();
        house.findViewById(R.id.ivDown).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
    }

    /** Runs what is due on the main looper, e.g. ButterKnife's click guard, static and shared by the tests. */
    @After
    public void settle() {
        idle(0);
    }

    // ---- helpers ----

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs what becomes due; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The tab screen as the app starts it; with `login`, signed in through its auto-login. */
    static TabActivity tabs(boolean login) {
        if (login) {
            // Stored credentials with auto-login on make TabActivity sign in as it starts;
            // getInstance(null) is called because no activity exists yet.
            UserManager.getInstance(null).setLoginInfo("13900000002", "654321");
            UserManager.getInstance(null).setAutoLoginStatus(true);
        }
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        if (login) {
            // Returns only after auto-login has set the login status, so callers act as a
            // signed-in user.
            waitUntil("the auto-login", () -> UserManager.getInstance(tabs).getLoginStatus());
        }
        return tabs;
    }

    static AskActivity ask(int moreLink) {
        // Opens AskActivity through one of the home page's more links, tvMore1 to tvMore3.
        TabActivity tabs = tabs(false);
        tabs.findViewById(moreLink).performClick();
        return next(tabs, AskActivity.class);
    }

    /** The content intent of AskActivity's current tab (Robolectric's TabHost records it and starts nothing). */
    static Intent tabIntent(AskActivity ask) {
        // Shadow.extract reaches the tab spec's shadow, which holds the intent given as that tab's
        // content.
        return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(ask.getTabHost()).getCurrentTabSpec())).getContentAsIntent();
    }

    /** The activity of AskActivity's current tab, started from that tab's intent. */
    static Activity currentTab(AskActivity ask) {
        Intent intent = tabIntent(ask);
        try {
            // Builds and sets up the activity named by the intent's component, passing the intent
            // so its extras reach it.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** Row `i` of the home page's government news, opened. */
    public static NewsInfoDetailsActivity governmentNews(boolean login, int i) {
        TabActivity tabs = tabs(login);
        AbsListView rows = tabs.findViewById(R.id.listView_Government);
        // The home page shows exactly two government rows, so i must be 0 or 1.
        waitUntil("the government news", () -> rows.getChildCount() == 2);
        rows.getChildAt(i).findViewById(R.id.ask_government_item).performClick();
        return next(tabs, NewsInfoDetailsActivity.class);
    }

    /** Card `i` of the home page's hotspot strip, opened. */
    static <T extends Activity> T hotspotCard(boolean login, int i, Class<T> opens) {
        TabActivity tabs = tabs(login);
        RecyclerView cards = tabs.findViewById(R.id.rv_hotspot);
        // Waits until card i has been laid out as a child of the RecyclerView.
        waitUntil("the hotspot cards", () -> cards.getChildCount() > i);
        cards.getChildAt(i).performClick();
        return next(tabs, opens);
    }

    /** HetangConsultActivity opened from tile `k` of the tools tab. */
    static HetangConsultActivity hetang(int k) {
        TabActivity tabs = tabs(false);
        // Switches to the tools tab so its tiles can be clicked.
        tabs.findViewById(R.id.footer_radio_found).performClick();
        tabs.findViewById(HETANG_TILES[k]).performClick();
        return next(tabs, HetangConsultActivity.class);
    }

    static AbsListView hetangList(HetangConsultActivity hetang, int k) {
        // Pages are told apart by the int "type" in their arguments; pages without arguments are
        // skipped, and -1 matches no tile index.
        return list(hetang, f -> f.getArguments() != null && f.getArguments().getInt("type", -1) == k);
    }

    /** The list of the first page (fragment) that matches, once the pager has added it. */
    static AbsListView list(FragmentActivity a, Predicate<Fragment> which) {
        // A one-element array lets the lambda below store the list it finds.
        AbsListView[] list = new AbsListView[1];
        waitUntil("the page", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until the pager creates it, so such pages are passed
                // over until a later poll.
                if (which.test(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.listView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The first listing on page `page` (0 公租房, 1 廉租房, 2 商品房) of HomeInfoActivity, opened. */
    static HomeInfoDetailsActivity house(boolean login, int page) {
        if (login) {
            // Logs in through a tab screen, which is then dropped; the login itself is what later
            // screens rely on.
            tabs(true);
        }
        HomeInfoActivity homes = Robolectric.buildActivity(HomeInfoActivity.class,
                new Intent().putExtra("CurrentItem", page)).setup().get();
        // The page is found by the class-name prefix of its fragment, indexed by page.
        AbsListView cards = list(homes, f -> f.getClass().getSimpleName().startsWith(new String[]{"Gong", "Lian", "Shang"}[page]));
        waitUntil("the listings", () -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        return next(homes, HomeInfoDetailsActivity.class);
    }

    /** Picks a platform in the share popup just shown; the share stand-in reports success. */
    static void share(int platform) {
        // The latest popup shown in the app is taken to be the share popup that was just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(platform).performClick();
        // Picking a platform must close the popup.
        assertFalse(popup.isShowing());
        // The toast text is compared exactly, leading space included.
        waitUntil("the share result", () -> " 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    static int icon(Activity a, int id) {
        // Returns the resource id the ImageView's drawable was created from, so tests can compare
        // it with R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View parent, int id) {
        // Fails with NullPointerException if no view has this id, and with ClassCastException if
        // the view isn't a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap (down and up in place) on a view. */
    static void tap(View v) {
        // Both events share down time t; the up comes 50 ms later at the same point (10,10), so
        // the view sees a tap, not a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The pull-to-refresh layout around a view. */
    static ViewGroup refreshOf(View v) {
        // Walks up the parents until refresh_view, so v must lie inside one; otherwise the walk
        // goes past the root and fails.
        while (v.getId() != R.id.refresh_view) {
            v = (View) v.getParent();
        }
        return (ViewGroup) v;
    }

    /** Pulls a refresh_view down (refresh) or, scrolled to the end, up (load more). */
    static void pull(ViewGroup layout, boolean down) {
        // Scrolls the first child to its top for a pull down, or to offset Integer.MAX_VALUE / 2
        // for a pull up.
        layout.getChildAt(0).scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        long t = SystemClock.uptimeMillis();
        // A pull down drags from y 300 to 900 and a pull up from 300 to -300. The first move stops
        // at the midpoint, 600 or 0 respectively.
        float from = 300, to = down ? 900 : -300;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        // The up at the final point releases the drag, ending the gesture the layout reacts to.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
