/*
 * Shows one news article with its header, HTML body and a paged reply list, and lets a logged-in
 * user comment, vote and share. onCreate binds views, inflates the header into the pull-to-refresh
 * scroll view and sets up the WebView; initData then reads the article from the intent, fills the
 * header and requests the full details and reply page 0. Responses come back through onSuccess and
 * onFailure, chosen by request code: 30002 rewrites the header from the details, 70002 appends
 * replies, 70003 reports a posted comment and reloads from page 0. PAGE_NO is shared by refresh,
 * load-more and failure handling. Image taps inside the article HTML come back through a
 * JavaScript bridge that opens ImageViewActivity.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.NewsInfoDetails;
import com.alrotia.zhuzhou.model.NewsInfoList;
import com.alrotia.zhuzhou.model.ReplyList;
import com.alrotia.zhuzhou.model.TopicList;
import com.alrotia.zhuzhou.ui.adapter.NewsReplyAdapter;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.Logger;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.ShareOnClickListener;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the header's picture and vote images (set in initViews) and as
 * the HTTP callback for every request here that is not given its own anonymous callback.
 */
public class NewsInfoDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These three are filled by ButterKnife.bind in onCreate and are null before it runs.
	 */
	@Bind(R.id.pullScrollView)
	PullableScrollView pullScrollView;
	@Bind(R.id.edt_Content)
	EditText edtContent;
	@Bind(R.id.btnPost)
	TextView btnPost;

	/**
	 * Backing list for the adapter: replies are added or cleared in place and the adapter
	 * notified, so this instance must not be replaced. Both are created in initData only when
	 * exactly one article extra is present.
	 */
	private List<ReplyList.DataEntity.DataEntitys> list;
	private NewsReplyAdapter adapter;

	/**
	 * Exactly one of newsInfo and information must come from the intent for the page to load; the
	 * other stays null.
	 */
	private NewsInfoList.DataEntity newsInfo;

	private TextView tvNewsInfoTitle;
	private TextView tvNewsInfoPostTime;
	private TextView tvNewsInfoSeeNum;
	private ImageView imgNewsInfoUp, imgNewsInfoDown;
	private TextView tvNewsInfoUp, tvNewsInfoDown;
	private WebView mWebView;
    /**
     * Built from the telephone reservation entries joined by commas and passed to
     * AcceptPointDetailsActivity on an address tap.
     */
    private String phone = "";
	private ImageView imgNewsInfoPictures;
	private TopicList.DataEntity.Information information;
	private MyListView lvNewsInfo;
	private LinearLayout llDayTime;
	private TextView tvNewsInfoDayTime;
	private LinearLayout llNewsInfoDayTime;
	private LinearLayout llNightTime;
	private TextView tvNewsInfoNightTime;
	private LinearLayout llNewsInfoNightTime;
	private ImageView imgNewsInfoAddress;
	private TextView tvNewsInfoTime;
	private LinearLayout llNewsInfoTime;
	private TextView tvNewsInfoAddress;
	/**
	 * Intent title, also sent to WebDetailActivity and compared with the hetang_consult array
	 * entries to decide which time or reservation rows the details show.
	 */
	private String title;

	/**
	 * Share texts read by ShareOnClickListener when the popup is created; later updates only reach
	 * a popup built afterwards.
	 */
	private String umTitle, umContent, umUrlImage;

	/**
	 * Zero-based reply page index and fixed page size sent with every reply request.
	 */
	private int PAGE_NO = 0, PAGE_SIZE = 10;
	/**
	 * Set by the list and topic overloads of setNewsInfo and used as the article key in every
	 * request.
	 */
	private String newsId;

	/**
	 * Non-null only while a share popup is open; its dismiss listener resets it.
	 */
	private SharePopupWindow popWindow;
	private ShareOnClickListener shareOnClickListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_info);
		// Must run before initView, which adds the header into pullScrollView.
		ButterKnife.bind(NewsInfoDetailsActivity.this);
        initView();
		// initData comes after initView because setNewsInfo writes into header views and mWebView
		// that initViews looks up.
		initData();
	}

	@Override
	public void initView() {
		super.initView();
		ivBtn.setImageResource(R.mipmap.icon_share);
		// Inflated with no parent and attached afterwards, so initViews must search inside v
		// rather than the activity content.
		View v = LayoutInflater.from(NewsInfoDetailsActivity.this).inflate(R.layout.activity_news_info_details, null);
		initViews(v);
		pullScrollView.addView(v);
		// JavaScript is needed for the injected image-click script and its calls into the bridge.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setAllowFileAccess(false);
		// 设置中选择的字体大小，未设置时为16
		mWebView.getSettings().setDefaultFontSize(PreferencesUtil.getFontsize() == 0 ? 16 : PreferencesUtil.getFontsize());
		// The name "imagelistner" must match window.imagelistner in the script injected by
		// addImageClickListener. Renaming either side breaks image taps.
		mWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        // Every link tap is handled here and the method returns true, so the WebView never follows
        // a link on its own.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.show("webviewDetail","url="+url);
                if (url.startsWith("http:") || url.startsWith("https:") ) {//是这种格式
                    Intent intent = new Intent(NewsInfoDetailsActivity.this, WebDetailActivity.class);
                    intent.putExtra("webview_detail",url);
					intent.putExtra("title", title);
                    startActivity(intent);
                }else if (isLoadableInPage(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The script is injected after each finished load, so the onclick handlers cover
                // the images of whatever HTML was just loaded.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
                addImageClickListener();
            }

        });
	}

	@Override
	protected void onPause() {
		// Reloading on every pause runs onPageFinished again, which injects the image script anew.
		mWebView.reload();
		super.onPause();
	}
	/**
	 * Scheme test ignores case; a string with no scheme gives null, which matches neither name, so
	 * it counts as loadable.
	 */
	private boolean isLoadableInPage(String url) {
		String scheme = Uri.parse(url).getScheme();
		return !"javascript".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme);
	}

	protected boolean openWithWebView(String url) {
		if (url.startsWith("http:") || url.startsWith("https:") ) {//是这种格式
			return true;
		}
		return false;
	}

	// 注入js函数监听
	private void addImageClickListener() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
		mWebView.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"var imgArray =new Array(objs.length);" +
				"for(var i=0;i<objs.length;i++)  " +
				"   {  " +
				"imgArray[i]=objs[i].src; " +
				"}" +
				"for(var i=0;i<objs.length;i++)  " +
				"   {  " +
				"    objs[i].onclick=function()  " +
				"    {  " +
				"    window.imagelistner.openImage(this.src,imgArray); " +
				"    }  " +
				"}" +
				"})()");
	}

	/**
	 * Looks up header views inside v because v is not yet attached to the activity when this runs.
	 */
	private void initViews(View v) {
		lvNewsInfo = (MyListView) v.findViewById(R.id.lv_news_info);
		lvNewsInfo.setFocusable(false);
		tvNewsInfoTitle = (TextView) v.findViewById(R.id.tv_news_info_title);
		tvNewsInfoPostTime = (TextView) v.findViewById(R.id.tv_news_info_post_time);
		tvNewsInfoSeeNum = (TextView) v.findViewById(R.id.tv_news_info_see_num);
		tvNewsInfoUp = (TextView) v.findViewById(R.id.tv_news_info_up);
		tvNewsInfoDown = (TextView) v.findViewById(R.id.tv_news_info_down);
		mWebView = (WebView) v.findViewById(R.id.web_news_info_content);
		imgNewsInfoPictures = (ImageView) v.findViewById(R.id.img_news_info_pictures);
		imgNewsInfoUp = (ImageView) v.findViewById(R.id.img_news_info_up);
		imgNewsInfoDown = (ImageView) v.findViewById(R.id.img_news_info_down);
		// The picture and both vote images route to this activity's onClick.
		imgNewsInfoPictures.setOnClickListener(this);
		imgNewsInfoUp.setOnClickListener(this);
		imgNewsInfoDown.setOnClickListener(this);

		tvNewsInfoTime = (TextView) v.findViewById(R.id.tv_news_info_time);
		llNewsInfoTime = (LinearLayout) v.findViewById(R.id.ll_news_info_time);

		llDayTime = (LinearLayout) v.findViewById(R.id.ll_day_time);
		tvNewsInfoDayTime = (TextView) v.findViewById(R.id.tv_news_info_day_time);
		llNewsInfoDayTime = (LinearLayout) v.findViewById(R.id.ll_news_info_day_time);

		llNightTime = (LinearLayout) v.findViewById(R.id.ll_night_time);
		tvNewsInfoNightTime = (TextView) v.findViewById(R.id.tv_news_info_night_time);
		llNewsInfoNightTime = (LinearLayout) v.findViewById(R.id.ll_news_info_night_time);

		imgNewsInfoAddress = (ImageView) v.findViewById(R.id.img_news_info_address);
		tvNewsInfoAddress = (TextView) v.findViewById(R.id.tv_news_info_address);

	}

	@Override
	public void initData() {
		super.initData();
		title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		newsInfo = (NewsInfoList.DataEntity) getIntent().getSerializableExtra("NewsInfo");
		information = (TopicList.DataEntity.Information) getIntent().getSerializableExtra("TopicList.DataEntity.Information");
		// Both extras present or both absent returns here, before the list, adapter, requests and
		// text watcher are set up, so only the toolbar title is shown.
		if (newsInfo == null && information != null) {
			setNewsInfo(information);
		}else if (newsInfo != null && information == null){
			setNewsInfo(newsInfo);
		}else {
			return;
		}
		// Placed after setNewsInfo because the requests below need the newsId it sets.
		list = new ArrayList<>();
		adapter = new NewsReplyAdapter(list, NewsInfoDetailsActivity.this);
		lvNewsInfo.setAdapter(adapter);

		//获取文章详情
		AsyncHttpRequest.getNewsDetails(newsId, UserManager.getInstance(NewsInfoDetailsActivity.this).getLoginStatus() ? UserManager
				.getInstance(NewsInfoDetailsActivity.this).getLastUserInfo().getLog_verify_code() : "",   this);
		//获取评论列表
		AsyncHttpRequest.getPeopleAndPolicyList(newsId, PAGE_NO, PAGE_SIZE, this);
		// Recolours the post button as text is typed; see EditChangedListener.
		edtContent.addTextChangedListener(new EditChangedListener());
    }

	/**
	 * Fills the header from a list item: sets newsId and the share fields, loads the HTML body,
	 * shows "0" for empty counts and marks the vote icon. Empty title or publish time become "".
	 */
	private void setNewsInfo(NewsInfoList.DataEntity newsInfo) {
		newsId = newsInfo.getInformationId();
		tvNewsInfoTitle.setText(TextUtils.isEmpty(newsInfo.getTitle())?"":newsInfo.getTitle());
		tvNewsInfoPostTime.setText(TextUtils.isEmpty(newsInfo.getPublishTime())?"":Util.getStandardDate(newsInfo.getPublishTime()));
		umTitle = tvNewsInfoTitle.getText().toString();
		umContent = TextUtils.isEmpty(newsInfo.getBrief())?"":newsInfo.getBrief();
		umUrlImage = newsInfo.getPicture();
		// Null base URL; the HTML is prefixed by addNewsInfoStyle so wide images fit the page.
		mWebView.loadDataWithBaseURL(null, addNewsInfoStyle(newsInfo.getContent()), "text/html", "utf-8", null);

		tvNewsInfoSeeNum.setText(TextUtils.isEmpty(newsInfo.getViewNum())?"0":newsInfo.getViewNum());
		tvNewsInfoUp.setText(TextUtils.isEmpty(newsInfo.getVoteUp())?"0":newsInfo.getVoteUp());
		tvNewsInfoDown.setText(TextUtils.isEmpty(newsInfo.getVoteDown()) ? "0" : newsInfo.getVoteDown());
		// isVoted "1" selects the up icon and "-1" the down icon; any other value leaves both
		// icons as they are.
		if ("1".equals(newsInfo.getIsVoted())) {
			imgNewsInfoUp.setImageResource(R.mipmap.icon_up_select);
		}else if ("-1".equals(newsInfo.getIsVoted())) {
			imgNewsInfoDown.setImageResource(R.mipmap.icon_down_select);
		}
	}

	/**
	 * Applied from the 30002 response; it overwrites the header and reloads the body. The view
	 * count is set as given; empty vote counts show "0". newsId is left unchanged. Null data does
	 * nothing.
	 */
	private void setNewsInfo(NewsInfoDetails.DataEntity newsInfoDetails) {
		if (newsInfoDetails != null) {
			tvNewsInfoTitle.setText(newsInfoDetails.getTitle());
			tvNewsInfoPostTime.setText(Util.getStandardDate(newsInfoDetails.getPublishTime()));
			umTitle = tvNewsInfoTitle.getText().toString();
			umContent = TextUtils.isEmpty(newsInfoDetails.getBrief())?"":newsInfoDetails.getBrief();
			umUrlImage = TextUtils.isEmpty(newsInfoDetails.getPicture())?"":newsInfoDetails.getPicture();
			mWebView.loadDataWithBaseURL(null, addNewsInfoStyle(newsInfoDetails.getContent()), "text/html", "utf-8", null);
			tvNewsInfoSeeNum.setText(newsInfoDetails.getViewNum());
			tvNewsInfoUp.setText(TextUtils.isEmpty(newsInfoDetails.getVoteUp())?"0":newsInfoDetails.getVoteUp());
			tvNewsInfoDown.setText(TextUtils.isEmpty(newsInfoDetails.getVoteDown())?"0":newsInfoDetails.getVoteDown());
			if ("1".equals(newsInfoDetails.getIsVoted())) {
				imgNewsInfoUp.setImageResource(R.mipmap.icon_up_select);
			}else if ("-1".equals(newsInfoDetails.getIsVoted())) {
				imgNewsInfoDown.setImageResource(R.mipmap.icon_down_select);
			}

			// The picture shows only when is_show is "0" and a picture URL exists; e.g. is_show
			// "1" hides it even with a URL.
			if ("0".equals(newsInfoDetails.getIs_show())) {
				if (!TextUtils.isEmpty(umUrlImage)) {
					imgNewsInfoPictures.setVisibility(View.VISIBLE);
					ImageLoaderUtils.displayImage(umUrlImage, imgNewsInfoPictures, R.mipmap.icon_logo, null);
				}else {
					imgNewsInfoPictures.setVisibility(View.GONE);
				}
			}else {
				imgNewsInfoPictures.setVisibility(View.GONE);
			}

			// With an empty address the address views are left untouched.
			if (!TextUtils.isEmpty(newsInfoDetails.getAddress())) {
				imgNewsInfoAddress.setVisibility(View.VISIBLE);
				tvNewsInfoAddress.setText(newsInfoDetails.getAddress());
			}

            // Titles matching hetang_consult entry 0 or 1 show opening and evening times; entry 2
            // shows phone and WeChat reservations in the same rows; any other title shows neither.
            if (getResources().getStringArray(R.array.hetang_consult)[1].equals(title) || getResources().getStringArray(R.array
					.hetang_consult)[0].equals(title)) {
                if (!TextUtils.isEmpty(newsInfoDetails.getOpen_time()) || !TextUtils.isEmpty(newsInfoDetails.getEvening_time())) {
					tvNewsInfoTime.setVisibility(View.VISIBLE);
					llNewsInfoTime.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(newsInfoDetails.getOpen_time())) {
                        llDayTime.setVisibility(View.VISIBLE);
                        // split takes a regex, so the bar is escaped to match literally. Empty
                        // segments are skipped: "9-12||14-17" yields two rows.
                        String[] kaifangshijian = newsInfoDetails.getOpen_time().split("\\|");
                        for (int i = 0; i < kaifangshijian.length; i++) {
                            if (!TextUtils.isEmpty(kaifangshijian[i])) {
								TextView textView = new TextView(this);
								LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
										.LayoutParams.WRAP_CONTENT);
								textView.setText(kaifangshijian[i]);
								// Rows are appended to whatever the container already holds;
								// nothing is removed first.
								llNewsInfoDayTime.addView(textView,lp1);
							}
                        }
                    }

                    if (!TextUtils.isEmpty(newsInfoDetails.getEvening_time())) {
                        llNightTime.setVisibility(View.VISIBLE);
                        String[] yechangshijian = newsInfoDetails.getEvening_time().split("\\|");
						for (int i = 0; i < yechangshijian.length; i++) {
							if (!TextUtils.isEmpty(yechangshijian[i])) {
								TextView textView = new TextView(this);
								LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
										.LayoutParams.WRAP_CONTENT);
								textView.setText(yechangshijian[i]);
								llNewsInfoNightTime.addView(textView,lp1);
							}
                        }
                    }
                }
            }else if (getResources().getStringArray(R.array.hetang_consult)[2].equals(title)) {
                // Relabels the day and night rows so they carry phone and WeChat reservations
                // instead of times.
                tvNewsInfoDayTime.setText("电话预约：");
                tvNewsInfoNightTime.setText("微信预约：");
                if (!TextUtils.isEmpty(newsInfoDetails.getTelephone_reservation()) || !TextUtils.isEmpty(newsInfoDetails.getWechat_reservation())) {
					tvNewsInfoTime.setVisibility(View.VISIBLE);
					llNewsInfoTime.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(newsInfoDetails.getTelephone_reservation())) {
						llDayTime.setVisibility(View.VISIBLE);
						String[] dianhuayuyue = newsInfoDetails.getTelephone_reservation().split("\\|");
						for (int i = 0; i < dianhuayuyue.length; i++) {
                            if (!TextUtils.isEmpty(dianhuayuyue[i])) {
								TextView textView = new TextView(this);
								LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
										.LayoutParams.WRAP_CONTENT);
								textView.setText(dianhuayuyue[i]);
								llNewsInfoDayTime.addView(textView,lp1);
								// Commas go after every non-empty entry except the last index:
								// starting from "", "123|456" gives "123,456".
								if (i == dianhuayuyue.length - 1) {
									phone += dianhuayuyue[i];
								}else{
									phone = phone + dianhuayuyue[i]+",";
								}
							}
						}
					}

                    if (!TextUtils.isEmpty(newsInfoDetails.getWechat_reservation())) {
						llNightTime.setVisibility(View.VISIBLE);
						String[] weixinyuyue = newsInfoDetails.getWechat_reservation().split("\\|");
						for (int i = 0; i < weixinyuyue.length; i++) {
							if (!TextUtils.isEmpty(weixinyuyue[i])) {
								TextView textView = new TextView(this);
								LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
										.LayoutParams.WRAP_CONTENT);
								textView.setText(weixinyuyue[i]);
								llNewsInfoNightTime.addView(textView,lp1);
							}
						}
                    }
                }
            }

		}

	}

	/**
	 * Fills the header from a topic item: sets newsId and share fields but loads no HTML body and
	 * sets no vote icons, leaving those to the 30002 details response.
	 */
	private void setNewsInfo(TopicList.DataEntity.Information information) {
		newsId = information.getInformationId();
		tvNewsInfoTitle.setText(TextUtils.isEmpty(information.getTitle())?"":information.getTitle());
		tvNewsInfoPostTime.setText(TextUtils.isEmpty(information.getPublishTime())?"":Util.getStandardDate(information.getPublishTime()));
		umTitle = tvNewsInfoTitle.getText().toString();
		umUrlImage = information.getPicture();
		umContent = TextUtils.isEmpty(information.getBrief())?"":information.getBrief();
		tvNewsInfoSeeNum.setText(TextUtils.isEmpty(information.getViewNum())?"0":information.getViewNum());
		tvNewsInfoUp.setText(TextUtils.isEmpty(information.getVoteUp())?"0":information.getVoteUp());
		tvNewsInfoDown.setText(TextUtils.isEmpty(information.getVoteDown())?"0":information.getVoteDown());
	}

	/**
	 * Null or empty content gives "" so the WebView shows a blank page; otherwise a style head
	 * caps image width, e.g. "<p>x</p>" becomes the style block followed by "<p>x</p>".
	 */
	private String addNewsInfoStyle(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		return "<head><style>img{max-width:100%;height:auto !important;}</style></head>" + content;
	}

	/**
	 * Needs a logged-in user and text that is not blank after trimming; the untrimmed text is
	 * sent, and the reply reaches onSuccess through this activity's callback.
	 */
	@OnClick(R.id.btnPost)
	public void onSubmitClick() {
		if (UserManager.getInstance(NewsInfoDetailsActivity.this).getLoginStatus()) {
			if (!TextUtils.isEmpty(edtContent.getText().toString().trim())) {
				AsyncHttpRequest.postPeopleAndPolicyAnswer(newsId, UserManager.getInstance(NewsInfoDetailsActivity.this).
						getLastUserInfo().getLog_verify_code(), edtContent.getText().toString(), this);
			}else {
				showToast("请输入评论内容！");
			}
		}else{
			showToast("请先登录!");
		}

	}

	/**
	 * A tap while the popup is open does nothing; after dismissal the next tap builds a fresh
	 * popup with the current share texts.
	 */
	@OnClick(R.id.ivBtn)
	public void onShareClick() {
		CommonConstants.stopKeyboard(this);
		if (popWindow == null) {
			popWindow = new SharePopupWindow(this);
			shareOnClickListener = new ShareOnClickListener(umTitle, umContent, umUrlImage, popWindow, this);
			popWindow.setOnShareItemClickListener(shareOnClickListener);
			// Shown at the bottom centre of the view with id main.
			popWindow.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					popWindow = null;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_news_info_pictures:
				// Opens the viewer on the single header picture at position 0.
				List<String> list = new ArrayList<>();
				list.add(umUrlImage);
				Intent intent = new Intent(NewsInfoDetailsActivity.this, ImageViewActivity.class);
				intent.putExtra("data", (Serializable) list);
				intent.putExtra("position", 0);
				startActivity(intent);
				break;
            case R.id.tv_news_info_address:
                // Acts only when the title is hetang_consult entry 2, passing the address, trimmed
                // title, the collected phone string and type 1.
                if (getResources().getStringArray(R.array.hetang_consult)[2].equals(title)) {
                    Intent pointIntent = new Intent(NewsInfoDetailsActivity.this, AcceptPointDetailsActivity.class);
                    pointIntent.putExtra("address", tvNewsInfoAddress.getText().toString());
                    pointIntent.putExtra("name", tvNewsInfoTitle.getText().toString().trim());
                    pointIntent.putExtra("phone", phone);
                    pointIntent.putExtra("type", 1);
					startActivity(pointIntent);
				}
				break;
			case R.id.img_news_info_up://点赞或踩
				if (UserManager.getInstance(NewsInfoDetailsActivity.this).getLoginStatus()) {
					// Vote value 1 is an up vote. Its own callback handles the reply: on code "0"
					// the shown count rises by one and the icon is selected, otherwise the server
					// message is toasted; failures do nothing.
					AsyncHttpRequest.getPeopleAndPolicyZanAndCai(newsId, UserManager.getInstance(NewsInfoDetailsActivity.this).
							getLastUserInfo().getLog_verify_code(), 1, new AsyncHttpCallBack() {
						@Override
						public void onSuccess(int what, int statusCode, JSONObject response) {
							BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
							if (AsyncHttpConfig.WHAT_70004 == what) {
								if ("0".equals(baseObject.getCode())) {
									// Relies on the counter text being a plain integer, as set by
									// setNewsInfo or a previous vote.
									int up = Integer.parseInt(tvNewsInfoUp.getText().toString().trim());
									up++;
									tvNewsInfoUp.setText(up+"");
									imgNewsInfoUp.setImageResource(R.mipmap.icon_up_select);
								}else{
									showToast(baseObject.getMessage());
								}

							}
						}

						@Override
						public void onFailure(int what, int statusCode, JSONObject errorResponse) {

						}
					});
				}else {
					showToast("请先登录!");
				}
				break;
			case R.id.img_news_info_down:
				if (UserManager.getInstance(NewsInfoDetailsActivity.this).getLoginStatus()) {
					// Same flow as the up vote with value -1, updating the down count and icon.
					AsyncHttpRequest.getPeopleAndPolicyZanAndCai(newsId, UserManager.getInstance(NewsInfoDetailsActivity.this).
							getLastUserInfo().getLog_verify_code(), -1, new AsyncHttpCallBack() {
						@Override
						public void onSuccess(int what, int statusCode, JSONObject response) {
							BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
							if (AsyncHttpConfig.WHAT_70004 == what) {
								if ("0".equals(baseObject.getCode())) {
									int down = Integer.parseInt(tvNewsInfoDown.getText().toString().trim());
									down++;
									tvNewsInfoDown.setText(down+"");
									imgNewsInfoDown.setImageResource(R.mipmap.icon_down_select);
								}else{
									showToast(baseObject.getMessage());
								}
							}
						}

						@Override
						public void onFailure(int what, int statusCode, JSONObject errorResponse) {

						}
					});
				}else {
					showToast("请先登录!");
				}
				break;
		}
	}

	/** 分享回调 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to UMShareAPI so share flows started from the popup can complete.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(int what, int statusCode, JSONObject response) {
		super.onSuccess(what, statusCode, response);
		BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
		String code = baseObject.getCode();
		if (AsyncHttpConfig.WHAT_30002 == what && "0".equals(code)) {
			NewsInfoDetails newsInfoDetails = JSON.parseObject(response.toString(), NewsInfoDetails.class);
			setNewsInfo(newsInfoDetails.getData());
		}
		if (AsyncHttpConfig.WHAT_70002 == what && "0".equals(code)) {
			ReplyList replyList = JSON.parseObject(response.toString(), ReplyList.class);
			// An empty page adds nothing, but PAGE_NO stays where onLoadMore moved it.
			if (replyList.getData().getData().size() > 0) {
				list.addAll(replyList.getData().getData());
				adapter.notifyDataSetChanged();
			}
		}
		// Any non-"0" code toasts the server message; the added "" turns a null message into the
		// text "null".
		if (AsyncHttpConfig.WHAT_70003 == what) {
			if ("0".equals(baseObject.getCode())) {
				CommonConstants.stopKeyboard(NewsInfoDetailsActivity.this);
				showToast("评论成功");
				edtContent.setText("");
				// Clears the replies and reloads from page 0. The adapter is notified at once, so
				// no stale rows stay shown if the new page is empty or fails.
				list.clear();
				adapter.notifyDataSetChanged();
				PAGE_NO = 0;
				AsyncHttpRequest.getPeopleAndPolicyList(newsId, PAGE_NO, PAGE_SIZE, this);
			}else{
				showToast(baseObject.getMessage()+"");
			}
		}
	}

	@Override
	public void onFailure(int what, int statusCode, JSONObject errorResponse) {
		// 上拉加载评论失败时退回页码，下次加载仍请求这一页
		if (AsyncHttpConfig.WHAT_70002 == what && isUp) {
			// Example: load-more moved PAGE_NO from 2 to 3; a failed 70002 while isUp is set
			// brings it back to 2.
			PAGE_NO--;
		}
		super.onFailure(what, statusCode, errorResponse);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Refresh restarts at page 0 and empties the list before the request, so the first page
		// replaces the old rows.
		super.onRefresh(pullToRefreshLayout);
		PAGE_NO = 0;
		list.clear();
		adapter.notifyDataSetChanged();
		AsyncHttpRequest.getPeopleAndPolicyList(newsId, PAGE_NO, PAGE_SIZE, NewsInfoDetailsActivity.this);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		super.onLoadMore(pullToRefreshLayout);
		// PAGE_NO advances before the request, whether or not the page has entries; a failed
		// request takes it back (onFailure).
		PAGE_NO++;
		AsyncHttpRequest.getPeopleAndPolicyList(newsId, PAGE_NO, PAGE_SIZE, NewsInfoDetailsActivity.this);
	}

	/**
	 * Switches the post button between the active drawable when the trimmed text is non-empty and
	 * the default one when it is blank, e.g. "  " gives the default.
	 */
	class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (!(TextUtils.isEmpty(s.toString().trim()))) {
				btnPost.setBackgroundResource(R.drawable.tijiao_kuang);
			}else{
				btnPost.setBackgroundResource(R.drawable.tijiao_kuang_default);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	//原生与js的交互
	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * The annotation makes the method callable from page script; WebView runs such calls on
		 * its own bridge thread, not the UI thread.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String src, String[] imgArray) {
			// Position is the first index whose URL equals src, or 0 when none matches; e.g. src
			// equal to imgArray[2] gives 2.
			int position = 0;
			for (int i = 0; i < imgArray.length; i++) {
				if (src.equals(imgArray[i])){
					position = i;
					break;
				}
			}
			// Arrays.asList gives a fixed-size list backed by the array, and its class is
			// Serializable, so the cast for the extra holds.
			List<String> list = Arrays.asList(imgArray);
			Intent intent = new Intent(NewsInfoDetailsActivity.this, ImageViewActivity.class);
			intent.putExtra("data", (Serializable) list);
			intent.putExtra("position", position);
			startActivity(intent);
		}

	}
}
