/*
 * Builds a home tab that stacks a picture carousel, a service guide list, a horizontal hot news
 * strip, up to two government news rows and a strip of question categories inside one
 * pull-to-refresh scroll view. onCreateView finds the views, sets up empty lists and adapters,
 * then sends five requests whose replies all come back through onSuccess, which picks a section by
 * the request code and refills that section's list in place. Carousel autoplay is driven by
 * messages to the shared ImageHandler: touches, drags, page changes, stop, resume, refresh and
 * failed requests pause, restart or move it. currentItem holds the page that all of them act on.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.base.BaseRecyclerAdapter;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.DividerItemDecoration;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.handler.ImageHandler;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseDicList;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.Carousel;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.model.QuestionCategory;
import com.alrotia.zhuzhou.ui.activity.AskActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.SpecialActivity;
import com.alrotia.zhuzhou.ui.adapter.AskAcGovernmentAdapter;
import com.alrotia.zhuzhou.ui.adapter.ForumModulAdapter;
import com.alrotia.zhuzhou.ui.adapter.HotspotAdapter;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideAdapter;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.FastJsonUtils;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableRefreshScrollView;
import com.alrotia.zhuzhou.widget.view.CircleIndicator;
import com.alrotia.zhuzhou.widget.view.IndexViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, page change and single tap listener, and receives the replies to every
 * request it sends with this as callback, so each reply must be told apart by its what code.
 */
public class AskFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, IndexViewPager.OnSingleTouchListener {
    private PullToRefreshLayout refresh_view;
    private PullableRefreshScrollView pullScrollView;
    private TextView tvMore3, tvMore2, tvMore1;
    private List<QuestionCategory.DataEntity> forumModulList;
    /**
     * PAGE_NO and PAGE_SIZE go to the two paged requests; PAGE_NO is only ever set to 0 here, so
     * each call asks for the first ten items.
     */
    private int PAGE_NO = 0;
    private int PAGE_SIZE = 10;
    private List<BaseDicList> workList;
    private List<BaseDicList> hotList;
    private ServiceGuideAdapter hotAdapter;
    private MyListView listViewWork;
    private RecyclerView RvForumModul, RvHotspot;
    private AskAcGovernmentAdapter askGovernmentAdapter;
    private MyListView governmentListView;
    private HotspotAdapter hotSpotAdapter;
    private List<NewsInfoList.DataEntity> hotSpotList;
    private ForumModulAdapter forumAdapter;
    private List<NewsInfoList.DataEntity> governmentNewsList;
    private CircleIndicator indicator;
    public IndexViewPager viewpage;
    /**
     * Index of the shown carousel page. It is set to 0 when a new carousel loads and to the
     * selected page in onPageSelected, then read by onSingleTouch and onFailure. It indexes
     * carouselList and ivList alike, because both are filled in the same loop.
     */
    private int currentItem = 0;
    private Carousel carousel;
    private List<Carousel.DataEntity> carouselList;
    public List<ImageView> ivList;
    private TextView tvContent;
    /**
     * ImageHandler receives this fragment wrapped in a WeakReference and is the one queue for
     * every carousel autoplay message sent from this class.
     */
    public ImageHandler handler = new ImageHandler(new WeakReference<>(this));

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask, container, false);
        // initView must run before initData, because the initDataBy methods dereference views
        // found in initViews; the reverse order would hit null fields.
        initView(view);
        initData();
        return view;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        tvTitle.setText(getResources().getText(R.string.app_name));
        ivBack.setVisibility(View.INVISIBLE);
        pullScrollView = (PullableRefreshScrollView) view.findViewById(R.id.pullScrollView);
        //下拉刷新加载更多
        refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);


        // The section layout is inflated without a parent and added as the scroll view's child, so
        // all sections scroll together under the one pull-to-refresh layout.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ask_content, null);
        initViews(content);
        pullScrollView.addView(content);
        pullScrollView.smoothScrollTo(0,20);
    }

    @Override
    public void initData() {
        super.initData();
        // Every list and adapter is created before any request goes out, because onSuccess clears
        // and fills these lists and would meet null fields if a reply came first.
        initDataByCarousel();
        initDataByAffairGuideTagList();
        initDataByHotspot();
        initDataByGovernment();
        initDataByInteractive();

        AsyncHttpRequest.getCarousel(this);//轮播图
        AsyncHttpRequest.getAffairGuideTagList(this);//事务指南分类标签列表
        AsyncHttpRequest.getImgPolicyList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getGovernmentNewsList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getQuestionCategory(this);

    }

    private void initDataByAffairGuideTagList() {
        hotList = new ArrayList<>();
        workList = new ArrayList<>();
        // One ServiceGuideAdapter shares both lists by reference. onSuccess refills them in place
        // and calls notifyDataSetChanged, so assigning new list objects would leave the adapter
        // showing the old ones.
        hotAdapter = new ServiceGuideAdapter(hotList, workList, getActivity());
        listViewWork.setAdapter(hotAdapter);
    }

    private void initDataByHotspot() {
        RvHotspot.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RvHotspot.setLayoutManager(layoutManager);
        hotSpotList = new ArrayList<NewsInfoList.DataEntity>();
        hotSpotAdapter = new HotspotAdapter(getActivity(), hotSpotList);
        hotSpotAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent intent = new Intent();
                // A hot news item opens the special topic page when maintopic is "1", or when
                // maintopic is empty but topic_type is set; otherwise it opens news details.
                // Example: maintopic "" with topic_type "3" opens SpecialActivity, while maintopic
                // "0" opens NewsInfoDetailsActivity whatever topic_type holds. The same test
                // recurs for carousel captions, page changes and carousel taps.
                if ("1".equals(hotSpotList.get(position).getMaintopic()) || (TextUtils.isEmpty(hotSpotList.get(position).getMaintopic()) && !TextUtils.isEmpty(hotSpotList.get(position).getTopic_type()))) {
                    intent.setClass(getActivity(), SpecialActivity.class);
                } else {
                    intent.setClass(getActivity(), NewsInfoDetailsActivity.class);
                }
                intent.putExtra("title", getResources().getString(R.string.hotspot_news));
                // The whole list entry goes into the intent, so NewsInfoList.DataEntity has to be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("NewsInfo", hotSpotList.get(position));
                startActivity(intent);
            }
        });
        hotSpotAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClickListener(View v, int position) {

            }
        });
        RvHotspot.setAdapter(hotSpotAdapter);
    }

    /**
     * Only prepares the list, layout and dividers. No adapter is set here, because the adapter's
     * item width depends on how many categories the first reply brings.
     */
    private void initDataByInteractive() {
        forumModulList = new ArrayList<QuestionCategory.DataEntity>();
        RvForumModul.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RvForumModul.setLayoutManager(layoutManager);
        RvForumModul.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
    }

    private void initDataByGovernment() {
        governmentNewsList = new ArrayList<>();
        // Like the guide adapter, this one shares governmentNewsList by reference, and onSuccess
        // refills that same list.
        askGovernmentAdapter = new AskAcGovernmentAdapter(governmentNewsList, getActivity());
        governmentListView.setAdapter(askGovernmentAdapter);
    }

    /**
     * Sets up the carousel lists and touch hooks; the pager adapter itself is attached only once
     * images arrive in onSuccess.
     */
    private void initDataByCarousel() {
        carouselList = new ArrayList<>();
        ivList = new ArrayList<>();
        // MSG_KEEP_SILENT is sent when a touch starts and MSG_UPDATE_IMAGE MSG_DELAY after it ends. Both
        // are skipped while the carousel has no images.
        viewpage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ivList.size() != 0) {
                            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (ivList.size() != 0) {
                            handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works alongside
                // the pause and resume messages.
                return false;
            }
        });
        // Taps are routed to onSingleTouch, which opens the page for currentItem.
        viewpage.setOnSingleTouchListener(this);
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        indicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
        viewpage = (IndexViewPager) rootView.findViewById(R.id.viewpage);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        listViewWork = (MyListView) rootView.findViewById(R.id.listview_index);
        RvHotspot = (RecyclerView) rootView.findViewById(R.id.rv_hotspot);
        governmentListView = (MyListView) rootView.findViewById(R.id.listView_Government);
        RvForumModul = (RecyclerView) rootView.findViewById(R.id.rv_forum_modul);
        tvMore1 = (TextView) rootView.findViewById(R.id.tvMore1);
        tvMore2 = (TextView) rootView.findViewById(R.id.tvMore2);
        tvMore3 = (TextView) rootView.findViewById(R.id.tvMore3);
        tvMore1.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        tvMore3.setOnClickListener(this);
        // The examine_system view shares onClick with the three more links, and onClick tells them
        // apart by view id.
        rootView.findViewById(R.id.examine_system).setOnClickListener(this);
    }

    /**
     * 成功请求网络获取数据
     */
    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // Every reply is parsed as a BaseObject first to read its code. Most sections treat "0" as
        // success, while the guide section checks a separate result value of "1" instead.
        BaseObject baseObject = JSON.parseObject(response+"", BaseObject.class);
        String code = baseObject.getCode();



            // On code "0" the carousel is torn down, then rebuilt with one ImageView per item in
            // carouselList order, so a page index picks matching entries from both lists.
            if(2 == what){//轮播图
                if ("0".equals(code)) {
                    carouselList.clear();
                    ivList.clear();
                    // 轮播页随图片一起清空，并停掉已排队的轮播消息
                    viewpage.setAdapter(null);
                    handler.removeMessages(ImageHandler.MSG_UPDATE_IMAGE);
                    carousel = JSON.parseObject(response + "", Carousel.class);
                    if (carousel.getData() != null && carousel.getData().size() > 0) {
                        carouselList.addAll(carousel.getData());
                        for (int i = 0; i < carouselList.size(); i++) {
                            ImageView imageView = new ImageView(getActivity());
                            ImageLoaderUtils.displayImage(carouselList.get(i).getPicture(), imageView, R.mipmap.icon_logo, null);
                            imageView.setBackgroundColor(Color.WHITE);
                            // FIT_XY stretches each picture to fill the whole page without keeping
                            // its aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ivList.add(imageView);

                        }
                        // Starts again at the first page and sets its caption here, using the same
                        // special topic test as the hot news click; special captions go through
                        // CommonConstants.specialString.
                        currentItem = 0;
                        if ("1".equals(carouselList.get(currentItem).getMaintopic()) || (TextUtils.isEmpty(carouselList.get(currentItem).getMaintopic()) && !TextUtils.isEmpty(carouselList.get(currentItem).getTopic_type()))) {
                            tvContent.setText(CommonConstants.specialString(getActivity(), carouselList.get(currentItem).getContent()));
                        } else {
                            tvContent.setText(carouselList.get(currentItem).getContent());
                        }
                        tvContent.setVisibility(View.VISIBLE);
                        // The adapter, page listener and indicator are attached only after ivList
                        // is complete.
                        viewpage.setAdapter(new MyPageAdapter(ivList));
                        viewpage.setOnPageChangeListener(this);
                        viewpage.setCurrentItem(currentItem);
                        indicator.setViewPager(viewpage);
                    }

                }
                // Runs whatever the code was. When code is not "0", the old images are kept, so
                // autoplay restarts on them; with no images it stays stopped.
                if (ivList.size() != 0) {
                    handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                }
            }
            if (AsyncHttpConfig.WHAT_80001 == what) {//办事指南
                if ("1".equals(FastJsonUtils.getResult(response.toString()))) {
                    // The same reply is parsed twice, once sorted for the full guide list and once
                    // for the hot list.
                    List<BaseDicList> guideList = FastJsonUtils.sortBaseDicList(FastJsonUtils.getGuideClassifyList(response.toString()));
                    List<BaseDicList> hotGuideList = FastJsonUtils.sortHotDicList(FastJsonUtils.getGuideClassifyList(response.toString()));
                    listViewWork.setVisibility(View.VISIBLE);
                    // Both lists are replaced only when both are non-empty, so a reply with either
                    // one empty keeps the previous content, though the list view is made visible
                    // either way.
                    if (guideList != null && guideList.size() > 0 && hotGuideList != null && hotGuideList.size() > 0) {
                        hotList.clear();
                        hotList.addAll(hotGuideList);
                        workList.clear();
                        workList.addAll(guideList);
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (AsyncHttpConfig.WHAT_70001 == what) {//热点新闻
                if ("0".equals(code)) {
                    hotSpotList.clear();
                    hotSpotAdapter.notifyDataSetChanged();
                    NewsInfoList tushuoNewsInfoList = JSON.parseObject(response + "", NewsInfoList.class);
                    // An empty or missing list ends handling here, after hotSpotList has already
                    // been cleared and the strip emptied.
                    if (tushuoNewsInfoList.getData() == null || tushuoNewsInfoList.getData().size() == 0)
                        return;
                    // Keeps at most five items. With 8 in the reply, subList(0, 5) copies the
                    // first five; with 3, subList(0, 3) copies all of them.
                    hotSpotList.addAll(tushuoNewsInfoList.getData().subList(0, tushuoNewsInfoList.getData().size() > 5?5:tushuoNewsInfoList.getData().size()));
                    hotSpotAdapter.notifyDataSetChanged();
                }
            }
            // Question categories. A code other than "0", or no data, leaves the strip as it was.
            if (AsyncHttpConfig.WHAT_100013 == what) {
                if ("0".equals(code)) {
                    QuestionCategory questionCategory = JSON.parseObject(response + "", QuestionCategory.class);
                    if (questionCategory.getData() != null && questionCategory.getData().size() > 0) {
                        // Item width is the window width divided by the count, capped at 3. On a
                        // 1080 pixel window, 5 categories give 360 each and 2 give 540. The
                        // adapter is reused only when that width stays the same, that is an equal
                        // count or both counts at least 3; otherwise a new adapter is built with
                        // the new width.
                        if (forumModulList.size() == 0) {
                            forumModulList.addAll(questionCategory.getData());
                            // The divisor is never 0 here, because the list was just filled from
                            // non-empty data.
                            forumAdapter = new ForumModulAdapter(getActivity(), forumModulList, CommonConstants.getWindowWidth(getActivity()) / (forumModulList.size() > 3 ? 3 : forumModulList.size()));
                            RvForumModul.setAdapter(forumAdapter);
                        } else if (questionCategory.getData().size() == forumModulList.size()){
                            forumModulList.clear();
                            forumModulList.addAll(questionCategory.getData());
                            forumAdapter.notifyDataSetChanged();
                        }else if (forumModulList.size() >= 3 && questionCategory.getData().size() >= 3) {
                            forumModulList.clear();
                            forumModulList.addAll(questionCategory.getData());
                            forumAdapter.notifyDataSetChanged();
                        } else {
                            forumModulList.clear();
                            forumModulList.addAll(questionCategory.getData());
                            forumAdapter = new ForumModulAdapter(getActivity(), forumModulList, CommonConstants.getWindowWidth(getActivity()) / (forumModulList.size() > 3 ? 3 : forumModulList.size()));//每一行设置几个在这修改
                            RvForumModul.setAdapter(forumAdapter);
                        }
                        // Listeners are set again after every branch, so whichever adapter is
                        // current, new or reused, carries them.
                        forumAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClickListener(View v, int position) {

                            }
                        });
                        forumAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(View v, int position) {
                                Intent intent = new Intent(getActivity(), InteractiveActivity.class);
                                // Reads forumModulList at tap time, so a tap after a refresh opens
                                // the entry now at that position.
                                intent.putExtra("QuestionCategory.DataEntity", forumModulList.get(position));
                                startActivity(intent);
                            }
                        });
                    }

                }
            }
            if (AsyncHttpConfig.WHAT_30003 == what) {

                if ("0".equals(code)) {
                    NewsInfoList governmentNewsInfoList = JSON.parseObject(response + "", NewsInfoList.class);
                    if (governmentNewsInfoList.getData() != null && governmentNewsInfoList.getData().size() > 0) {
                        governmentNewsList.clear();
                        // Government news keeps at most the first two items. A reply with no data
                        // skips the clear, so the old rows stay.
                        if (governmentNewsInfoList.getData().size() > 2) {
                            governmentNewsList.addAll(governmentNewsInfoList.getData().subList(0, 2));
                        } else {
                            governmentNewsList.addAll(governmentNewsInfoList.getData());
                        }
                        askGovernmentAdapter.notifyDataSetChanged();
                    }
                }

            }

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // Any failed request, whatever its what code, moves the carousel back to currentItem and
        // restarts autoplay, but only when images exist.
        if (ivList.size() != 0) {
            // Sends MSG_PAGE_CHANGED with the current page as arg1, then queues MSG_UPDATE_IMAGE after
            // MSG_DELAY.
            handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, currentItem, 0));
            // new Handler() binds to the calling thread's looper, so this callback must arrive on
            // a looper thread. The zero delay lets the MSG_UPDATE_IMAGE post run after the current
            // message is handled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                }
            }, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The three more links open AskActivity with 1, 2 or 0 as the second argument; tvMore3
        // passes 0, not 3.
        switch (v.getId()) {
            case R.id.examine_system:
                chooseBrowser(getContext());
                break;
            case R.id.tvMore1:
                intent2Activity(AskActivity.class, 1);
                break;
            case R.id.tvMore3:
                intent2Activity(AskActivity.class, 0);
                break;
            case R.id.tvMore2:
                intent2Activity(AskActivity.class, 2);
                break;
        }
    }

    /**
     * 选择浏览器
     */
    private void chooseBrowser(Context context) {
        List<ResolveInfo> browsers = Util.getBrowserApp(context);
        // At least one app that can open web pages is needed; otherwise a toast asks for a browser
        // and nothing starts.
        if (browsers == null || browsers.size() == 0) {
            showToast("请安装浏览器");
            return;
        }
        boolean browseExist = false;
        // Prefers the first app whose package matches either of the two listed names. If neither
        // matches, the first app in the returned list is used.
        for (ResolveInfo browserApp : browsers) {
            if (browserApp.activityInfo.packageName.equals("com.android.browser") ||
                    browserApp.activityInfo.packageName.equals("com.vivo.browser")) {
                browseExist = true;
                startPupilsExamine(browserApp.activityInfo.packageName, browserApp.activityInfo.name);
                break;
            }
        }
        if (!browseExist) {
            startPupilsExamine(browsers.get(0).activityInfo.packageName, browsers.get(0).activityInfo.name);
        }
    }

    /**
     * 跳转网页
     */
    private void startPupilsExamine(String packageName, String name) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://www.exam-site.example/html/index.html");
        intent.setData(content_url);
        /**设置使用的浏览器**/
        intent.setClassName(packageName, name);
        startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets paging and re-sends the same five requests as initData. Their replies refill each
        // section through onSuccess just as on first load.
        PAGE_NO = 0;
        AsyncHttpRequest.getCarousel(this);//轮播图
        AsyncHttpRequest.getImgPolicyList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getAffairGuideTagList(this);//办事指南
        AsyncHttpRequest.getGovernmentNewsList(PAGE_NO, PAGE_SIZE, this);
        AsyncHttpRequest.getQuestionCategory(this);
        if (ivList.size() != 0) {
            // Sends MSG_KEEP_SILENT and then MSG_PAGE_CHANGED with arg1 0 while the new carousel data is
            // loading.
            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
            handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, 0, 0));
        }
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes carouselList directly. This holds because the pager's pages are ivList,
        // built one to one from carouselList.
        if ("1".equals(carouselList.get(position).getMaintopic()) || (TextUtils.isEmpty(carouselList.get(position).getMaintopic()) && !TextUtils.isEmpty(carouselList.get(position).getTopic_type()))) {
            tvContent.setText(CommonConstants.specialString(getActivity(), carouselList.get(position).getContent()));
        } else {
            tvContent.setText(carouselList.get(position).getContent());
        }

        currentItem = position;
        // MSG_PAGE_CHANGED carries the selected index as arg1, the same form onFailure and onRefresh use.
        handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, currentItem, 0));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // SETTLING is ignored.
            case ViewPager.SCROLL_STATE_IDLE:
                // Once a swipe comes to rest, autoplay is queued after MSG_DELAY; a new drag sends
                // MSG_KEEP_SILENT to pause it.
                handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSingleTouch() {
        // 轮播图尚未加载或已清空时，点击不打开任何页面
        if (carouselList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        // Builds a fresh entry for the target page. A special topic carries topic_type, the
        // caption as title and the picture, while a plain item carries only the information id;
        // the carousel item's category becomes the page title in both cases.
        NewsInfoList.DataEntity dataEntity = new NewsInfoList.DataEntity();
        if ("1".equals(carouselList.get(currentItem).getMaintopic()) || (TextUtils.isEmpty(carouselList.get(currentItem).getMaintopic()) && !TextUtils.isEmpty(carouselList.get(currentItem).getTopic_type()))) {
            dataEntity.setTopic_type(carouselList.get(currentItem).getTopic_type());
            dataEntity.setTitle(carouselList.get(currentItem).getContent());
            dataEntity.setPicture(carouselList.get(currentItem).getPicture());
            intent.setClass(getActivity(), SpecialActivity.class);
        } else {
            dataEntity.setInformationId(carouselList.get(currentItem).getInformation_id());
            intent.setClass(getActivity(), NewsInfoDetailsActivity.class);
        }
        intent.putExtra("NewsInfo", dataEntity);
        intent.putExtra("title", carouselList.get(currentItem).getCategory());
        startActivity(intent);
    }

    /**
     * Pages are the prepared ImageViews themselves. instantiateItem adds the view at that position
     * and returns it as the key, isViewFromObject compares by identity, and destroyItem removes
     * the view, so the same view is added again when its page returns.
     */
    class MyPageAdapter extends PagerAdapter {

        private List<ImageView> list;

        public MyPageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses autoplay while the fragment is stopped, as long as images exist; onResume queues
        // it again.
        if (ivList.size() != 0) {
            handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay after MSG_DELAY on return, but only when the carousel holds images,
        // matching the check in onStop.
        if (ivList.size() != 0) {
            handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
        }
    }

}
