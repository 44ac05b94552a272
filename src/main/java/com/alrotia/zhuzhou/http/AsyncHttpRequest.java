/*
 * Sends the app's backend HTTP requests through static methods. Each one copies its arguments into
 * a loopj RequestParams under the field names the server expects, then hands it to AsyncHttp.get
 * or AsyncHttp.post along with a WHAT_ request code and a URL_ endpoint constant. The caller's
 * AsyncHttpCallBack receives the outcome, and the WHAT_ code travelling with the request is what
 * lets one callback tell several kinds of reply apart. The methods share no state and need no call
 * order. Paging is sent as page_no/page_size on some endpoints and as index/count on others. Many
 * methods also print a hand-built line to the console or Logcat; that text plays no part in the
 * request.
 */
package com.alrotia.zhuzhou.http;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Inherits the WHAT_ request codes and URL_ endpoint constants that are used unqualified below
 * from AsyncHttpConfig. Every member here is static, so callers reach them through the class name
 * with no instance.
 */
public class AsyncHttpRequest extends AsyncHttpConfig {

	/**
	 * 登录注册接口：用户登录
	 */
	public static void postLogin(String username, String password,
			String device_token, AsyncHttpCallBack asyncHttpCallBack) {
		// loopj's RequestParams skips a String field whose value is null rather than sending it,
		// so a null username, password or device_token yields a request without that field. Int
		// fields are always added as decimal text. This holds for every put below.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("device_token", device_token);
		// 日志中不输出明文密码
		System.out.println("登录：http://203.0.113.10:8899/hn/api_v2/login.php?username=" + username
				+ "&password=***" + "&device_token=" + device_token);
		// WHAT_20001 travels with the request, so a callback shared by several screens can
		// recognise the login reply. The printed line above is built separately from URL_LOGIN, so
		// editing the constant does not change what is printed.
		AsyncHttp.post(WHAT_20001, URL_LOGIN, params, asyncHttpCallBack);
	}

	/**
	 * 登录注册接口：三方登录
	 */
	public static void postTrilateralLogin(String openid, String nick_name,
			int sex, String headimgurl, String device_token,
			AsyncHttpCallBack asyncHttpCallBack) {
		// The get/post prefix of a method name does not choose the HTTP verb; only the AsyncHttp
		// call at the end does. This method ends in AsyncHttp.get, while getChangePassword ends in
		// AsyncHttp.post.
		RequestParams params = new RequestParams();
		params.put("openid", openid);
		params.put("nick_name", nick_name);
		// sex is an int and goes out as its decimal text. getRegister sends sex as a String
		// instead, so the two endpoints receive it in different forms from the caller.
		params.put("sex", sex);
		params.put("headimgurl", headimgurl);
		params.put("device_token", device_token);
		System.out.println("三方登录：http://203.0.113.10:8899/hn/api_v2/tird_register.php?openid="
				+ openid + "&nick_name=" + nick_name + "&sex=" + sex
				+ "&headimgurl=" + headimgurl + "&device_token="
				+ device_token);
		AsyncHttp.get(WHAT_20011, URL_TRIL_LON, params,
				asyncHttpCallBack);
	}

	/*
	 * 登录注册接口：注销
	 */
	public static void getLogout(String log_verify_code,
			AsyncHttpCallBack asyncHttpCallBack) {
		// The only field is the session token under log_verify_code. The reply is marked
		// WHAT_20000.
		RequestParams params = new RequestParams();
		params.put("log_verify_code", log_verify_code);
		AsyncHttp.get(WHAT_20000, URL_LOGOUT, params, asyncHttpCallBack);
	}

	/*
	 * 登录注册接口：修改密码
	 */
	public static void getChangePassword(String username, String password,
			String new_password, AsyncHttpCallBack asyncHttpCallBack) {
		// The current password and new_password are sent together with the username in a single
		// POST, tagged WHAT_20002.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("new_password", new_password);
		AsyncHttp.post(WHAT_20002, URL_CHANGE_PASSWORD, params,
				asyncHttpCallBack);
	}

	/*
	 * 互动交流
	 */
	public static void getInteractiveInfo(AsyncHttpCallBack asyncHttpCallBack) {
		RequestParams params = new RequestParams();
		// URL_INTERACTIVE_V2 is also used by getTagQuestionList with paging and tag_id fields
		// instead of action. The two replies differ only by WHAT_10001 versus WHAT_10014, so the
		// code is what separates them in a shared callback.
		params.put("action", "last");
		AsyncHttp.get(WHAT_10001, URL_INTERACTIVE_V2, params,
				asyncHttpCallBack);
	}

	/*
	 * 互动交流TOP列表
	 */
	public static void getInteractiveTopInfo(
			AsyncHttpCallBack asyncHttpCallBack) {
		RequestParams params = new RequestParams();
		// Paging is fixed at page "0" with size "1000", so one call asks for up to 1000 top
		// entries and callers pass no paging. The values are String literals, but they send the
		// same text an int would.
		params.put("page_no", "0");
		params.put("page_size", "1000");
		params.put("action", "top");
		System.out.println("互动列表Top：http://203.0.113.10:8899/hn/api/get_question_list.php?page_no=0&page_size=1000&action=top");
		AsyncHttp.get(WHAT_10000, URL_INTERACTIVE, params,asyncHttpCallBack);
		
	}

	 /**
	 * 互动评论列表
	 */
	 public static void getInteractiveInfoDetails(String question_id,int PAGE_NO,
	 int PAGE_SIZE, String token,
	 AsyncHttpCallBack asyncHttpCallBack) {
	 // PAGE_NO and PAGE_SIZE are ints sent as text. The token travels under the server's key
	 // log_verify_code, not under "token".
	 RequestParams params = new RequestParams();
	 params.put("question_id", question_id);
	 params.put("page_no", PAGE_NO);
	 params.put("page_size", PAGE_SIZE);
	 params.put("log_verify_code",token);
	 System.out.println("互动评论列表：http://203.0.113.10:8899/hn/api_v2/get_answer_list.php?question_id=" +	question_id + "&page_no=" + PAGE_NO + "&page_size=" +PAGE_SIZE + "&log_verify_code=" + token);
	 AsyncHttp.get(WHAT_10002, URL_INTERACTIVE_DETAILS,params, asyncHttpCallBack);
	 
	 }
	
	
	 /**
	 * 互动模板的(发贴)详细信息
	 * @param title
	 * @param question
	 * @param picture
	 * @param token
	 * @param tag_id
	 * @param asyncHttpCallBack
	 */
	 public static void postPostTie(String title, String question,
	 String picture,String token,String tag_id, AsyncHttpCallBack asyncHttpCallBack) {
	 // picture is a plain String field, not a file attachment, so this call uploads no image
	 // itself. tag_id uses the same field name that getTagQuestionList filters by.
	 RequestParams params = new RequestParams();
	 params.put("title", title);
	 params.put("question", question);
	 params.put("picture", picture);
	 params.put("log_verify_code", token);
	 params.put("tag_id", tag_id);
	 AsyncHttp.post(WHAT_10006, URL_POST_TIE, params, asyncHttpCallBack);
	 }
	
	
	// 互动详情回复内容
	public static void postInteractiveContent(String question_id, String answer_id,
			String token,String answer, AsyncHttpCallBack asyncHttpCallBack) {
		// answer_id is sent alongside question_id. A null answer_id is dropped from the request
		// rather than sent empty.
		RequestParams params = new RequestParams();
		params.put("question_id", question_id);
		params.put("answer_id", answer_id);
		params.put("log_verify_code",token);
		params.put("answer", answer);
		System.out.println("http://203.0.113.10:8899/hn/api_v2/answer_question.php?question_id=" +question_id + "&log_verify_code="+ token+"&answer_id="+answer_id+"&answer="+answer);
		AsyncHttp.post(WHAT_10003, URL_INTERACTIVE_POST, params, asyncHttpCallBack);
	}
	
	
	// 民生咨询
	public static void getNewsList(int PAGE_NO, int PAGE_SIZE,
			AsyncHttpCallBack asyncHttpCallBack) {
		// Pages are requested with page_no/page_size. For example, getNewsList(2, 10, cb) sends
		// page_no=2 and page_size=10 and is answered under WHAT_30001.
		RequestParams params = new RequestParams();
		params.put("page_no", PAGE_NO);
		params.put("page_size", PAGE_SIZE);
		System.out.println("民生咨询:http://203.0.113.10:8899/hn/api/get_information_list.php?page_no=" + PAGE_NO
				+ "&page_size=" + PAGE_SIZE);
		AsyncHttp.get(WHAT_30001, URL_NEWS_LIST, params,
				asyncHttpCallBack);
	}
	/**
	 * 政府新闻
	 * @param PAGE_NO
	 * @param PAGE_SIZE
	 * @param asyncHttpCallBack
	 */
	public static void getGovernmentNewsList(int PAGE_NO, int PAGE_SIZE,
			AsyncHttpCallBack asyncHttpCallBack) {
		// Same paging fields as getNewsList, but a different endpoint and code (WHAT_30003), so
		// the two lists can share one callback.
		RequestParams params = new RequestParams();
		params.put("page_no", PAGE_NO);
		params.put("page_size", PAGE_SIZE);
		System.out.println("政府新闻:http://203.0.113.10:8899/hn/api/get_information_list7.php?page_no=" + PAGE_NO
				+ "&page_size=" + PAGE_SIZE);
		AsyncHttp.get(WHAT_30003, URL_GOVERNMENT_NEWS_LIST, params,
				asyncHttpCallBack);
	}
	// 新闻详情
	public static void getNewsDetails(String information_id,String token,
			AsyncHttpCallBack asyncHttpCallBack) {
		// The detail request carries the session token as well as information_id. The reply is
		// tagged WHAT_30002.
		RequestParams params = new RequestParams();
		params.put("information_id", information_id);
		params.put("log_verify_code", token);
		System.out.println("新闻详情：http://203.0.113.10:8899/hn/api/get_information.php?information_id=" + information_id+"&log_verify_code="+token);
		AsyncHttp.get(WHAT_30002,URL_NEWS_DETAILS,params,asyncHttpCallBack);
	}
	
	
	
	
	// 上传参数
	public static void postImgs(File file, AsyncHttpCallBack asyncHttpCallBack) {
		// This is the only method that attaches a java.io.File rather than text fields.
		RequestParams params = new RequestParams();
		try {
			// loopj's put(String, File) throws FileNotFoundException when the file is null or does
			// not exist. That is why the put sits in a try block.
			params.put("file", file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The failure is reported to the same callback under WHAT_10005, with 0 and null as
			// its other arguments. The return is needed: without it, a request missing its file
			// would still be posted.
			asyncHttpCallBack.onFailure(WHAT_10005, 0, null);
			return;
		}
		// WHAT_10005 is also used by postImg, so a callback serving both cannot tell their replies
		// apart by code alone.
		AsyncHttp.post(WHAT_10005, URL_POST_IMGS, params, asyncHttpCallBack);

	}
	// 上传图片
	public static void postImg(String File, String Type,String GuId,
			AsyncHttpCallBack asyncHttpCallBack) {
		// Here the File parameter is a String and is sent as ordinary field text under the key
		// "File". Nothing is read from disk, unlike postImgs.
		RequestParams params = new RequestParams();
		params.put("File", File);
		params.put("GuId", GuId);
		params.put("Type", Type);
		Log.w("AsyncHttpRequest","http://203.0.113.10:8899/hn/api/uploadfile2.php?File="+File+"&GuId="+GuId+"&Type="+Type);
		AsyncHttp.post(WHAT_10005,URL_POST_IMG,params,asyncHttpCallBack);
	}
	
	/**
	 * ZZ办事 接口
	 * @param user_id
	 * @param name
	 * @param type
	 * @param path
	 * @param asyncHttpCallBack
	 */
	public static void getFileBundle(String user_id, String name,
			String type,String path, AsyncHttpCallBack asyncHttpCallBack) {
		// All four fields are Strings, so any null among them is dropped. Log.d then prints the
		// RequestParams' own text form of the fields actually set.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("name", name);
		params.put("type", type);
		params.put("path", path);
		Log.d("AsyncHttpRequest", params.toString());
		AsyncHttp.get(WHAT_60001, URL_FILE_BUNDLE, params, asyncHttpCallBack);
	}
	/**
	 * 政府政策
	 * @param asyncHttpCallBack
	 */
	public static void getPolicy(AsyncHttpCallBack asyncHttpCallBack) {
		
		// No fields are sent: this overload of AsyncHttp.get takes only the code, the URL and the
		// callback.
		AsyncHttp.get(WHAT_40001, URL_GET_POLICY, asyncHttpCallBack);
	}
	/**
	 * 政府政策数据列表
	 * @param ag_id
	 * @param asyncHttpCallBack
	 */
	public static void getPolicyDetails(String ag_id,
			AsyncHttpCallBack asyncHttpCallBack) {
		RequestParams params = new RequestParams();
		// The ag_id argument is sent under the key "tag", not "ag_id".
		params.put("tag", ag_id);
		AsyncHttp.get(WHAT_40002, URL_GET_POLICY_DETAILS,params, asyncHttpCallBack);
	}
	/**
	 * 便民服务
	 * @param PAGE_NO
	 * @param PAGE_SIZE
	 * @param asyncHttpCallBack
	 */
	public static void getConvenienceService(int PAGE_NO, int PAGE_SIZE,
			AsyncHttpCallBack asyncHttpCallBack){
		// Same page_no/page_size paging as the news lists, answered under WHAT_40003.
		RequestParams params = new RequestParams();
		params.put("page_no", PAGE_NO);
		params.put("page_size", PAGE_SIZE);
		AsyncHttp.get(WHAT_40003, URL_GET_CONVENIENCE_SERVICE, params, asyncHttpCallBack);
	}
	
	/**
	 * 我的发帖
	 * @param PAGE_NO
	 * @param PAGE_SIZE
	 * @param type
	 * @param log_verify_code
	 * @param asyncHttpCallBack
	 */
	public static void getMyQAList(int PAGE_NO,int PAGE_SIZE,int type,String log_verify_code,
			AsyncHttpCallBack asyncHttpCallBack){
		// This endpoint names its paging index/count and its type selector filter. For example,
		// getMyQAList(0, 20, 1, tok) sends index=0, count=20 and filter=1 with the token.
		RequestParams params = new RequestParams();
		params.put("index", PAGE_NO);
		params.put("count", PAGE_SIZE);
		params.put("filter", type);
		params.put("log_verify_code", log_verify_code);
		System.out.println("我的发帖：http://203.0.113.10:8899/hn/api/get_my_qa_v2.php?index="+PAGE_NO+"&count="+PAGE_SIZE+"&filter="+type+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_20003, URL_MY_POST, params, asyncHttpCallBack);
		
	}
	/*获取版本更新信息*/
	public static void getUpdate(int ver,AsyncHttpCallBack asyncHttpCallBack){
		// The version number is written straight into the URL instead of a RequestParams. For
		// example, ver 12 yields URL_GET_UPDATES followed by "?ver=12", so the constant must not
		// already carry a query.
		AsyncHttp.get(WHAT_00000,URL_GET_UPDATES + "?ver=" + ver, asyncHttpCallBack);
	}
	// 走访
	public static void getWriteVisit(String user_id,String visit_house,
			String visit_time,String admit_name,String address,String older_relation,
			String mobile,String is_old,String older_age,String older_health,String talk,AsyncHttpCallBack asyncHttpCallBack){
		// All eleven visit fields are Strings passed through unchanged, so numeric-looking values
		// such as older_age are formatted by the caller. Any null field is left out.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("visit_house", visit_house);
		params.put("visit_time", visit_time);
		params.put("admit_name", admit_name);
		params.put("address", address);
		params.put("older_relation", older_relation);
		params.put("mobile", mobile);
		params.put("is_old", is_old);
		params.put("older_age", older_age);
		params.put("older_health", older_health);
		params.put("talk", talk);
		AsyncHttp.get(WHAT_50001, URL_GET_WRITE_VISIT, params, asyncHttpCallBack);
		
	}
	/**获取走访列表
	 * @param PAGE_NO
	 * @param PAGE_SIZE
	 * @param asyncHttpCallBack
	 */
	public static void getVisitList(int PAGE_NO,int PAGE_SIZE,AsyncHttpCallBack asyncHttpCallBack){
		// Shares URL_GET_VISIT with getMyVisitList. Here no user_id is sent, and the reply is
		// tagged WHAT_50002.
		RequestParams params = new RequestParams();
		params.put("index", PAGE_NO);
		params.put("count", PAGE_SIZE);
		AsyncHttp.get(WHAT_50002, URL_GET_VISIT, params, asyncHttpCallBack);
	}
	/**我的走访记录*/
	public static void getMyVisitList(String user_id,int PAGE_NO,int PAGE_SIZE,AsyncHttpCallBack asyncHttpCallBack){
		// Same endpoint and paging as getVisitList, plus user_id. The reply comes back under
		// WHAT_50003, so the two lists stay distinct in a shared callback.
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		params.put("index", PAGE_NO);
		params.put("count", PAGE_SIZE);
		AsyncHttp.get(WHAT_50003,URL_GET_VISIT,params,asyncHttpCallBack);
	}
	/**搜索走访*/
	public static void searchVisitList(String keyword,int PAGE_NO,int PAGE_SIZE,AsyncHttpCallBack asyncHttpCallBack){
		// keyword is sent as given, and the results are paged with index/count.
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		params.put("index", PAGE_NO);
		params.put("count", PAGE_SIZE);
		AsyncHttp.get(WHAT_50004, URL_SEARCH_VISIT, params, asyncHttpCallBack);
	}
	// 点赞或踩
	public static void getZanAndCai(String answer_id,String log_verify_code,int vote, AsyncHttpCallBack asyncHttpCallBack) {
		// Votes on a single answer by answer_id, while getPeopleAndPolicyZanAndCai votes on an
		// information item. vote is an int sent as text.
		RequestParams params = new RequestParams();
		params.put("answer_id", answer_id);
		params.put("vote", vote);
		params.put("log_verify_code", log_verify_code);
		System.out.println("回答点赞或踩：http://203.0.113.10:8899/hn/api/vote_answer.php?answer_id="+answer_id+"&vote="+vote+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10007, URL_GET_ZAN_CAI, params, asyncHttpCallBack);
	}
	/**收藏互动
	 * @param  question_id
	 * @param  favorite
	 * @param asyncHttpCallBack
	 */
	public static void getFavorite(String question_id,int  favorite, AsyncHttpCallBack asyncHttpCallBack) {
		// favorite is an int sent as text beside question_id. The reply is tagged WHAT_10008.
		RequestParams params = new RequestParams();
		params.put("question_id", question_id);
		params.put("favorite", favorite);
		AsyncHttp.get(WHAT_10008, URL_GET_FAVORITE, params, asyncHttpCallBack);
		
	}
	/**
	 * 获取互动详情
	 * @param question_id
	 * @param asyncHttpCallBack
	 */
	public static void isFavorite(String question_id,String log_verify_code, AsyncHttpCallBack asyncHttpCallBack) {
		// Fetches a question's details together with the session token, answered under WHAT_10009.
		RequestParams params = new RequestParams();
		params.put("question_id", question_id);
		params.put("log_verify_code",log_verify_code);
		System.out.println("获取互动详情：http://203.0.113.10:8899/hn/api/get_question.php?question_id="+question_id+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10009, URL_IS_FAVORITE, params, asyncHttpCallBack);
		
	}
	
	/**获取我的收藏列表
	 * @param index
	 * @param count
	 * @param filter
	 * @param log_verify_code
	 * @param asyncHttpCallBack
	 */
	public static void getFavoriteQuestion(int index,int count,int filter,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		// Uses the same index/count/filter trio as getMyQAList but a different endpoint, with
		// replies under WHAT_10010.
		RequestParams params = new RequestParams();
		params.put("index", index);
		params.put("count", count);
		params.put("filter",filter);
		params.put("log_verify_code", log_verify_code);
		System.out.println("我的收藏：http://203.0.113.10:8899/hn/api/get_favorite_question_v2.php?index="+index+"&count="+count+"&filter="+filter+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10010, URL_GET_FAVORITE_QUESTION, params, asyncHttpCallBack);
		
	}
	/*获取业务受理记录*/
	public static void getBusinessAcceptanceRecord(int index,int count,AsyncHttpCallBack asyncHttpCallBack){
		// Pages the records with index/count only; no token or user field is sent.
		RequestParams params = new RequestParams();
		params.put("index", index);
		params.put("count", count);
		AsyncHttp.get(WHAT_40005,URL_GET_WRITE_BUSINESS_ACCEPTANCE_RECORD,params,asyncHttpCallBack);
	}
	/**写入业务受理，进行服务申报
	 * @param case_time
	 * @param case_name
	 * @param address
	 * @param mobile
	 * @param id_card
	 * @param picture
	 * @param talk
	 * @param asyncHttpCallBack
	 */
	public static void getWriteBusinessAcceptance(String case_time,String case_name,String address,
			String mobile,String id_card,String picture,String talk,String user_id,String serviceName,AsyncHttpCallBack asyncHttpCallBack){
		// mobile is put twice with the same value. Since RequestParams keeps one value per key,
		// only one mobile field is sent.
		RequestParams params = new RequestParams();
		params.put("case_time", case_time);
		params.put("case_name", case_name);
		params.put("address", address);
		params.put("mobile", mobile);
		params.put("id_card", id_card);
		params.put("picture", picture);
		params.put("mobile", mobile);
		params.put("talk", talk);
		params.put("user_id", user_id);
		// The serviceName argument is sent under the key "state".
		params.put("state", serviceName);
		Log.d("AsyncHttpRequest", params.toString());
		AsyncHttp.get(WHAT_40004, URL_GET_WRITE_BUSINESS_ACCEPTANCE,params,asyncHttpCallBack);
		
	} 
	/**获取一览图说
	 *  @param asyncHttpCallBack
	 */
		public static void getImgPolicyList(int PAGE_NO, int PAGE_SIZE,
				AsyncHttpCallBack asyncHttpCallBack) {
			// A paged image list using page_no/page_size, tagged WHAT_70001.
			RequestParams params = new RequestParams();
			params.put("page_no", PAGE_NO);
			params.put("page_size", PAGE_SIZE);
			System.out.println("图说热点： http://203.0.113.10:8899/hn/api_v2/get_information_list2.php?page_no=" + PAGE_NO
					+ "&page_size=" + PAGE_SIZE);
			AsyncHttp.get(WHAT_70001, URL_GET_IMG_POLICY, params,
					asyncHttpCallBack);
		}
	
	// 政策，人民习惯 回复列表
	public static void getPeopleAndPolicyList(String information_id,
			int PAGE_NO, int PAGE_SIZE, AsyncHttpCallBack asyncHttpCallBack) {
		// Lists replies for one information_id. postPeopleAndPolicyAnswer adds a reply under the
		// same information_id key.
		RequestParams params = new RequestParams();
		params.put("information_id", information_id);
		params.put("page_no", PAGE_NO);
		params.put("page_size", PAGE_SIZE);
		System.out.println("新闻回答列表：http://203.0.113.10:8899/hn/api/get_information_answer_list.php?information_id="+information_id+"&page_no=" + PAGE_NO
				+ "&page_size=" + PAGE_SIZE);
		AsyncHttp.get(WHAT_70002,
				URL_GET_PEOPLE_AND_POLICY_LIST, params,
				asyncHttpCallBack);
	}
	// 新闻回答
	public static void postPeopleAndPolicyAnswer(String information_id,
			String log_verify_code, String answer,
			AsyncHttpCallBack asyncHttpCallBack) {
		// Posts a reply with the session token. The reply is tagged WHAT_70003.
		RequestParams params = new RequestParams();
		params.put("log_verify_code", log_verify_code);
		params.put("information_id", information_id);
		params.put("answer", answer);
		AsyncHttp.post(WHAT_70003, URL_GET_PEOPLE_AND_POLICY_ANSWER,
				params, asyncHttpCallBack);
	}
	//办事指南大分类名称
	public static void getAffairGuideTagList(AsyncHttpCallBack asyncHttpCallBack){
		System.out.println("办事指南：http://203.0.113.10:8899/hn/api_v2/get_base_dic.php");
		// A category list fetched with no fields through the parameterless overload.
		AsyncHttp.get(WHAT_80001,URL_GET_APPLY_GUIDE_TAG_LIST,asyncHttpCallBack);
	}
	//事项清单，第一个条目
	public static void getAffairGuideList(String Type,String ContentCode,AsyncHttpCallBack asyncHttpCallBack){
		// Type and ContentCode select the list. getAffairByLevel sends the same two fields plus
		// AffairLevel.
		RequestParams params = new RequestParams();
		params.put("Type", Type);
		params.put("ContentCode",ContentCode);
		System.out.println("事项清单：http://203.0.113.10:8899/hn/api/get_affairs.php?Type="+Type+"&ContentCode="+ContentCode);
		AsyncHttp.get(WHAT_80002,URL_GET_AFFAIR_GUIDE_LIST,params,asyncHttpCallBack);
	}
	//事项清单，简介
	public static void getAffairGuideDetail(String AffairId,AsyncHttpCallBack asyncHttpCallBack){
		// AffairId is the same key used by getAffairGuide and getMaterialDetail, so one id from
		// this list can drive all three calls.
		RequestParams params = new RequestParams();
		params.put("AffairId", AffairId);
		AsyncHttp.get(WHAT_80003,URL_GET_AFFAIR_GUIDE_DETAIL,params,asyncHttpCallBack);
	}
	/**
	 * 办事指南受理点列表
	 * @param ag_id
	 * @param asyncHttpCallBack
	 */
	public static void getServiceAcceptPointList(String ag_id,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// ag_id is sent under its own name here, unlike getPolicyDetails, which renames it to
		// "tag".
		params.put("ag_id", ag_id);
		System.out.println("办事指南受理点列表：http://203.0.113.10:8899/hn/api/get_apply_street_list.php?ag_id="+ag_id);
		AsyncHttp.get(WHAT_80004,URL_GET_ACCEPT_POINT_LIST,params,asyncHttpCallBack);
	}
	/**
	 * 办事指南受理点评价列表
	 * @param street_id
	 * @param asyncHttpCallBack
	 */
	public static void getServiceAcceptPointEvaluateList(String street_id,int index,int count,
			AsyncHttpCallBack asyncHttpCallBack){
		// Evaluations for one street_id, paged with index/count, answered under WHAT_80005.
		RequestParams params = new RequestParams();
		params.put("street_id", street_id);
		params.put("index", index);
		params.put("count", count);
		System.out.println("受理点评价列表：http://203.0.113.10:8899/hn/api/get_apply_street_evalute.php?street_id="+street_id+"&index="+index+"&count="+count);
		AsyncHttp.get(WHAT_80005,URL_GET_ACCEPT_POINT_EVALUATE_LIST,params,asyncHttpCallBack);
	}
	/**
	 * 办事指南 受理点评价
	 * @param street_id //受理点ID
	 * @param vote //满意定级
	 * @param content //评价内容
	 * @param asyncHttpCallBack
	 */
	public static void getServiceAcceptPointEvaluate(String street_id,String vote,
			String content,String vote_content,AsyncHttpCallBack asyncHttpCallBack){
		// vote is a String here, whereas the other vote methods take an int. The caller supplies
		// its text form directly.
		RequestParams params = new RequestParams();
		params.put("street_id", street_id);
		params.put("vote", vote);
		params.put("vote_content",vote_content);
		params.put("content", content);
		Log.d("AsyncHttpRequest", params.toString());
		AsyncHttp.get(WHAT_80006,URL_GET_ACCEPT_POINT_EVALUATE,params,asyncHttpCallBack);
		
		
	}
	
	//可网上办事的事项
	public static void getAffairsIsnetaccept(AsyncHttpCallBack asyncHttpCallBack){
		// An empty RequestParams is passed rather than the parameterless overload; no fields are
		// added.
		RequestParams params = new RequestParams();
		System.out.println("可网上办事的事项：http://203.0.113.10:8899/hn/api_v2/get_affairs_isnetaccept.php");
		AsyncHttp.get(WHAT_80007,URL_GET_AFFAIRS_ISNETACCEPT,params,asyncHttpCallBack);
	}
	
	// 人民习惯，新闻政策点赞或踩

	public static void getPeopleAndPolicyZanAndCai(String information_id, String log_verify_code,int vote,
			AsyncHttpCallBack asyncHttpCallBack) {
		// Votes on an information item by information_id with the token. vote is an int sent as
		// text.
		RequestParams params = new RequestParams(); 
		params.put("log_verify_code", log_verify_code);
		params.put("information_id", information_id);
		params.put("vote", vote);
		AsyncHttp.get(WHAT_70004, URL_GET_PEOPLE_AND_POLICY_ZAN_CAI, params,asyncHttpCallBack);
		
	}
	public static void getRegister(String username,String mobile,String verify_code,
			String password,String sex,AsyncHttpCallBack asyncHttpCallBack){
		// username is sent twice, as both username and name, and login is fixed at 0. The log line
		// below prints only username, mobile and sex.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("name", username);
		params.put("mobile",mobile);
		params.put("verify_code", verify_code);
		params.put("sex", sex);
		params.put("password", password);
		params.put("login", 0);
		// 日志中不输出密码
		Log.d("AsyncHttpRequest", "username=" + username + "&mobile=" + mobile + "&sex=" + sex);
		AsyncHttp.post(WHAT_90001, URL_GET_REGISTER,params,asyncHttpCallBack);
		}
	//简单注册
	public static void getSimpleRegister(String username,String password,AsyncHttpCallBack asyncHttpCallBack){
		// Like getRegister, this copies username into name and fixes login at 0, but it sends no
		// mobile, verify_code or sex.
		RequestParams params= new RequestParams();
		params.put("username", username);
		params.put("name",username);
		params.put("password",password);
		params.put("login",0);
		System.out.println("url:http://203.0.113.10:8899/hn/api/register_simple.php?username="+username+"&name="+
		username+"&password=***"+"&login=1");
		AsyncHttp.post(WHAT_90006,URL_GET_REGISTER_SIMPLE,params,asyncHttpCallBack);
		}
	
	
	public static void getPhoneCode(String mobile, AsyncHttpCallBack asyncHttpCallBack) {
		// Sends only the mobile number, under WHAT_90002.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		AsyncHttp.get(WHAT_90002, URL_GET_REGISTER_CODE,params, asyncHttpCallBack);
	}
	public static void getPhoneCodes(String mobile, String verify_code,AsyncHttpCallBack asyncHttpCallBack) {
		// Pairs a mobile with a verify_code, the same two field names that getRegister sends
		// during registration.
		RequestParams params= new RequestParams();
		params.put("mobile", mobile);
		params.put("verify_code", verify_code);
		AsyncHttp.get(WHAT_90003,URL_GET_REGISTER_CODES,params,asyncHttpCallBack);
	}
	public static void getModifyInfo(String name,String sex,String badges,
			String mobile,String birthday,String live_address,String common_address,String log_verify_code,
			AsyncHttpCallBack asyncHttpCallBack) {
		// All eight profile fields are Strings. A null field is omitted rather than cleared, so
		// the request carries only the fields the caller supplies.
		RequestParams params= new RequestParams();
		params.put("name", name);
		params.put("sex",sex);
		params.put("badges",badges);
		params.put("mobile",mobile);
		params.put("birthday",birthday);
		params.put("live_address",live_address);
		params.put("common_address",common_address);
		params.put("log_verify_code",log_verify_code);
		System.out.println("修改个人信息:http://203.0.113.10:8899/hn/api_v2/update_user_information.php?name="+name+"&sex="+sex+"&badges="+badges+"&mobile="+mobile+"&birthday="
		 +birthday+"&live_address="+live_address+"&common_address="+common_address+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_90004,URL_GET_UPDATE_USER_INFO,params,asyncHttpCallBack);
		
	}
	//修改头像
	public static void getModifyIcon(String avatar,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		// The avatar value is a String field, not a file upload. The reply is tagged WHAT_90005.
		RequestParams params= new RequestParams();
		params.put("avatar", avatar);
		params.put("log_verify_code", log_verify_code);
		AsyncHttp.get(WHAT_90005,URL_GET_UPDATE_USER_ICON,params,asyncHttpCallBack);
	}
	/**
	 * The annotation applies to this method. The list is paged by page_no/page_size and answered
	 * under WHAT_100001.
	 */
	@SuppressWarnings("deprecation")
	//文化荷塘列表
	public static void getWenhuaHetangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		System.out.println("文化荷塘：http://203.0.113.10:8899/hn/api_v2/get_information_list8.php?page_no="+page_no+"&page_size="+page_size);
		AsyncHttp.get(WHAT_100001,URL_GET_WENHUAHETANG_LIST,params,asyncHttpCallBack);
	}
	
	//教育荷塘列表
	public static void getJiaoYuList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Same page_no/page_size paging as the neighbouring lists, each of which uses its own URL
		// and WHAT_ code so replies stay distinguishable.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		System.out.println("教育荷塘：http://203.0.113.10:8899/hn/api_v2/get_information_list3.php?page_no="+page_no+"&page_size="+page_size);
		AsyncHttp.get(WHAT_100002,URL_GET_WENHUALV_LIST,params,asyncHttpCallBack);
		
	}
	//健康荷塘列表
	public static void getJianKangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Paged like the lists around it, with no console line, tagged WHAT_100003.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		AsyncHttp.get(WHAT_100003,URL_GET_JIANKANG_LIST,params,asyncHttpCallBack);
	}
	//移居荷塘列表
	public static void getYiJuList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Paged list answered under WHAT_100004.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		System.out.println("移居荷塘：http://203.0.113.10:8899/hn/api_v2/get_information_list5.php?page_no="+page_no+"&page_size="+page_size);
		AsyncHttp.get(WHAT_100004,URL_GET_YIJUHETANG_LIST,params,asyncHttpCallBack);
	}
	//阅读荷塘列表
	public static void getYueDuList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Paged list answered under WHAT_100006.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		System.out.println("阅读荷塘：http://203.0.113.10:8899/hn/api_v2/get_information_list9.php?page_no="+page_no+"&page_size="+page_size);
		AsyncHttp.get(WHAT_100006,URL_GET_YUEDU_LIST,params,asyncHttpCallBack);
	}
	//阅读荷塘列表
	public static void getYiyangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Paged list on its own endpoint, answered under WHAT_100007.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		System.out.println("阅读荷塘：http://203.0.113.10:8899/hn/api_v2/get_information_list10.php?page_no="+page_no+"&page_size="+page_size);
		AsyncHttp.get(WHAT_100007,URL_GET_YIYANG_LIST,params,asyncHttpCallBack);
	}
	
	//宜居荷塘公租房列表
	public static void getYijuHetangGongzufangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
        // Together with the two methods below, this shares URL_GET_YIJU_LIST. Only category
        // decides the list: 1 here, 2 and 3 below, matching the three housing types named in the
        // method comments.
        params.put("category",1);
		AsyncHttp.get(WHAT_100010,URL_GET_YIJU_LIST,params,asyncHttpCallBack);
	}
	//宜居荷塘廉租房列表
	public static void getYijuHetangLianzufangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
        // category 2 on the same endpoint, with the reply tagged WHAT_100011 instead of
        // WHAT_100010.
        params.put("category",2);
		AsyncHttp.get(WHAT_100011,URL_GET_YIJU_LIST,params,asyncHttpCallBack);
	}
	//宜居荷塘商品房列表
	public static void getYijuHetangShangpingfangList(int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
        // category 3 on the same endpoint, with the reply tagged WHAT_100012.
        params.put("category",3);
		AsyncHttp.get(WHAT_100012,URL_GET_YIJU_LIST,params,asyncHttpCallBack);
	}
	//宜居荷塘详情
	public static void getYijuHetangDetails(String information_id,String log_verify_code,
			AsyncHttpCallBack asyncHttpCallBack){
		// Fetches one item's details with the session token, under WHAT_100005.
		RequestParams params = new RequestParams();
		params.put("information_id", information_id);
		params.put("log_verify_code", log_verify_code);
		System.out.println("宜居荷塘详情：http://203.0.113.10:8899/hn/api/get_house_information.php?information_id="+information_id+"?log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_100005,URL_GET_YIJU_DETAILS, params, asyncHttpCallBack);
	}
	
	/*获取用户邮箱验证码*/
	public static void getEmailCode(String Email,int request,AsyncHttpCallBack asyncHttpCallBack){
		// The key is "Email" with a capital E. getResetPwdByEmail sends "email" in lower case, and
		// keys must match what each endpoint expects.
		RequestParams params= new RequestParams();
		params.put("Email", Email);
		params.put("request", request);
		System.out.println("获取验证码：http://203.0.113.10:8899/hn/api/send_verify_code_E.php?Email="+Email+"&request="+request);
		AsyncHttp.get(WHAT_110001,URL_GET_EMAIL_CODE, params, asyncHttpCallBack);
		
	}
	/*绑定用户邮箱*/
	public static void getRegisterEmail(String Email,String verify_code,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		// Binds an Email to the logged-in user by sending the emailed verify_code together with
		// the session token.
		RequestParams params= new RequestParams();
		params.put("Email", Email);
		params.put("verify_code",verify_code);
		params.put("log_verify_code",log_verify_code );
		System.out.println("绑定用户邮箱：http://203.0.113.10:8899/hn/api/register_Email.php?Email="+Email+"&verify_code="+verify_code+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_110002, URL_GET_REGISTER_EMAIL, params, asyncHttpCallBack);
		
	}
	/*重置用户密码*/
	public static void getResetPwdByEmail(String Email,String verify_code,String pwd,AsyncHttpCallBack asyncHttpCallBack){
		// Sends the lower-case "email" key with verify_code and the new password in a POST. The
		// printed line replaces the password with ***.
		RequestParams params= new RequestParams();
		params.put("email", Email);
		params.put("verify_code", verify_code);
		params.put("password", pwd);
		System.out.println("重置密码：http://203.0.113.10:8899/hn/api/reset_password_E.php?email="+Email+"&verify_code="+verify_code+"&password=***");
		AsyncHttp.post(WHAT_110003,URL_GET_RESET_PWD_EMAIL,params,asyncHttpCallBack);
		
	}
	/*微信登录*/
	public static void getWeixin_Access_token(String appid,String secret,String code,String grant_type,AsyncHttpCallBack asyncHttpCallBack){
		// Sends appid, secret, code and grant_type as fields. The printed line replaces the secret
		// with ***.
		RequestParams params= new RequestParams();
		params.put("appid", appid);
		params.put("secret", secret);
		params.put("code", code);
		params.put("grant_type",grant_type);
		System.out.println("微信登录：https://api.weixin.qq.com/sns/oauth2/access_token?appid="+appid+"&secret=***"+"&code="+code+"&grant_type="+grant_type);
		AsyncHttp.get(WHAT_120001, URL_GET_WEIXIN_ACCESS_CODE,params, asyncHttpCallBack);
	}
	public static void getWeixin_User_Info(String access_token,String openid,AsyncHttpCallBack asyncHttpCallBack) {
		// Sends access_token and openid. The reply is tagged WHAT_120002.
		RequestParams params= new RequestParams();
		params.put("access_token", access_token);
		params.put("openid",openid);
		AsyncHttp.get(WHAT_120002, URL_GET_WEIXIN_USER_INFO,params,asyncHttpCallBack);
	}
	/*交易流水站*/
	public static void getTransactionAudit(String currCode,AsyncHttpCallBack asyncHttpCallBack){
		// A single currCode field, answered under WHAT_130001.
		RequestParams params= new RequestParams();
		params.put("currCode",currCode);
		AsyncHttp.get(WHAT_130001,URL_GET_TRANSACTION_AUDIT,params,asyncHttpCallBack);
	}
	
	public static void getRecordsOffice(String cardnum,AsyncHttpCallBack asyncHttpCallBack){
		// A single cardnum field, answered under WHAT_130002.
		RequestParams params= new RequestParams();
		params.put("cardnum",cardnum);
		System.out.println("办事人历史记录查询：http://203.0.113.10:8899/hn/api/records_of_office.php?cardnum="+cardnum);
		AsyncHttp.get(WHAT_130002,URL_GET_RECORDS_OFFICE,params,asyncHttpCallBack);
	}
	/*事项告知书信息*/
	public static void getAffairGuide(String AffairId,AsyncHttpCallBack asyncHttpCallBack){
		// Uses the AffairId key shared with getAffairGuideDetail and getMaterialDetail, answered
		// under WHAT_140001.
		RequestParams params= new RequestParams();
		params.put("AffairId",AffairId);
		System.out.println("事项告知信息：http://203.0.113.10:8899/hn/api/get_affair_guide.php?AffairId="+AffairId);
		AsyncHttp.get(WHAT_140001,URL_GET_AFFAIR_GUIDE,params,asyncHttpCallBack);
	}
	/*申请材料*/
	public static void getMaterialDetail(String AffairId,AsyncHttpCallBack asyncHttpCallBack){
		// Same AffairId key, answered under WHAT_140002.
		RequestParams params= new RequestParams();
		params.put("AffairId",AffairId);
		System.out.println("申请材料:http://203.0.113.10:8899/hn/api/get_material_detail.php?AffairId="+AffairId);
		AsyncHttp.get(WHAT_140002,URL_GET_MATERIAL_DETAIL,params,asyncHttpCallBack);
	}
	//删除帖子
	public static void getDeleteQuestion(String question_id,String log_verify_code, AsyncHttpCallBack asyncHttpCallBack) {
		RequestParams params = new RequestParams();
		// URL_DELETE_QUESTION serves three operations chosen by action: "delete" here, "top" and
		// "notop" below. The distinct codes WHAT_10011–10013 tell their replies apart.
		params.put("action", "delete");
		params.put("question_id", question_id);
		params.put("log_verify_code",log_verify_code);
		System.out.println("删除帖子：http://203.0.113.10:8899/hn/api/delete_question.php?action=delete&question_id="+question_id+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10011, URL_DELETE_QUESTION, params, asyncHttpCallBack);
	}
	/*置顶帖子*/
	public static void getTopQuestion(String question_id,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// action "top" on the shared endpoint, answered under WHAT_10012.
		params.put("action", "top");
		params.put("question_id",question_id);
		params.put("log_verify_code", log_verify_code);
		System.out.println("置顶帖子：http://203.0.113.10:8899/hn/api/delete_question.php?action=top&question_id="+question_id+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10012,URL_DELETE_QUESTION,params,asyncHttpCallBack);

	}
	/*取消置顶*/
	public static void getNoTopQuestion(String question_id,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// action "notop" on the shared endpoint, answered under WHAT_10013.
		params.put("action", "notop");
		params.put("question_id",question_id);
		params.put("log_verify_code", log_verify_code);
		System.out.println("取消置顶：http://203.0.113.10:8899/hn/api/delete_question.php?action=notop&question_id="+question_id+"&log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_10013,URL_DELETE_QUESTION,params,asyncHttpCallBack);
	}
	public static void getInsurance(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_150001.
		AsyncHttp.get(WHAT_150001,URL_GET_INSURANCE,asyncHttpCallBack);
	}
	public static void getGuide(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_00001.
		AsyncHttp.get(WHAT_00001,URL_GET_GUIDE,asyncHttpCallBack);
	}
	public static void getCarousel(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_00002.
		AsyncHttp.get(WHAT_00002,URL_GET_CAROUSEL,asyncHttpCallBack);
	}
	public static void getQuestionCategory(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_100013.
		AsyncHttp.get(WHAT_100013,URL_GET_QUESTIONCATEGORY,asyncHttpCallBack);
	}
	public static void getUserCategory(String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		// Reads the user's categories with only the session token.
		RequestParams params = new RequestParams();
		params.put("log_verify_code",log_verify_code);
		System.out.println("获取用户通知类别：http://203.0.113.10:8899/hn/api/getUserCategory.php?log_verify_code="+log_verify_code);
		AsyncHttp.get(WHAT_100014, URL_GET_USERCATEGORY,params,asyncHttpCallBack);
	}
	public static void updateUserCategory(String category,String log_verify_code,AsyncHttpCallBack asyncHttpCallBack){
		// Writes category as a single String field with the token. The reply is tagged
		// WHAT_100015, separate from the read's WHAT_100014.
		RequestParams params = new RequestParams();
		params.put("category", category);
		params.put("log_verify_code", log_verify_code);
		AsyncHttp.get(WHAT_100015,URL_UPDATE_USERCATEGORY,params,asyncHttpCallBack);
	}
	/*上传材料图片*/
	public static void postMaterialImg (String json_url,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// The whole json_url value is sent as one field in a POST. The console line prints it in
		// full.
		params.put("json_url", json_url);
		System.out.println("json_url=="+json_url);
		AsyncHttp.post(WHAT_160001,URL_CREATE_PDF, params,asyncHttpCallBack);
	}
	/*办事提交*/
	public static void postMaterialInfo(String json,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// The entire submission travels as one JSON string in the "json" field. Its structure is
		// built by the caller, not here.
		params.put("json",json);
		System.out.println("提交办事接口：http://203.0.113.10:8899/hn/api/affairAccept.php?json="+json);
		AsyncHttp.post(WHAT_160002,URL_POST_MATERIAL_INFO,params,asyncHttpCallBack);
	}
	public static void getTagQuestionList(int page_no,int page_size,String tag_id,AsyncHttpCallBack asyncHttpCallBack){
		// Shares URL_INTERACTIVE_V2 with getInteractiveInfo, but sends paging and tag_id instead
		// of action, under WHAT_10014.
		RequestParams params = new RequestParams();
		params.put("page_no", page_no);
		params.put("page_size",page_size);
		params.put("tag_id",tag_id);
		System.out.println("互动模板详细信息：http://203.0.113.10:8899/hn/api_v2/get_question_list.php?page_no="+page_no+"&page_size="+page_size+"&tag_id="+tag_id);
		AsyncHttp.get(WHAT_10014, URL_INTERACTIVE_V2,params,asyncHttpCallBack);
	}
	/*获取banner轮播图*/
	public static void getFigure(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_170001.
		AsyncHttp.get(WHAT_170001,URL_GET_FIGURE,asyncHttpCallBack);
	}
	/* 获取专题详情 */
	public static void getTopicList(String id,AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// A single id field, answered under WHAT_170002.
		params.put("id",id);
		System.out.println("专题详情：http://203.0.113.10:8899/hn/api_v2/get_topic_list.php?id="+id);
		AsyncHttp.get(WHAT_170002, URL_GET_TOPIC_LIST, params,asyncHttpCallBack);
	}
	/*获取事项层级类别*/
	public static void getAffairLevelType(AsyncHttpCallBack asyncHttpCallBack){
		RequestParams params = new RequestParams();
		// An empty RequestParams is passed, so no fields are sent.
		AsyncHttp.get(WHAT_80008, URL_GET_AFFAIR_LEVEL_TYPE, params, asyncHttpCallBack);
		
	}
	/*根据层级code获取指定部门的办事事项*/
	public static void getAffairByLevel(String Type,String ContentCode,String AffairLevel,AsyncHttpCallBack asyncHttpCallBack){
		// Extends getAffairGuideList's Type and ContentCode with AffairLevel, under WHAT_80009.
		RequestParams params = new RequestParams();
		params.put("Type",Type);
		params.put("ContentCode",ContentCode);
		params.put("AffairLevel",AffairLevel);
		System.out.println("根据层级Code获取指定部门的办事事项:http://203.0.113.10:8899/hn/api/get_affairs_by_level.php?Type="+Type+"&ContentCode="+ContentCode+"&AffairLevel="+AffairLevel);
		AsyncHttp.get(WHAT_80009, URL_GET_AFFAIR_BY_LEVEL, params, asyncHttpCallBack);
	}
	/*根据名称获取办事事项*/
	public static void getAffairByName(String keyword,int page_no,int page_size,AsyncHttpCallBack asyncHttpCallBack){
		// Searches by keyword with page_no/page_size paging, under WHAT_80010.
		RequestParams params = new RequestParams();
		params.put("keyword",keyword);
		params.put("page_no",page_no);
		params.put("page_size", page_size);
		AsyncHttp.get(WHAT_80010,URL_GET_AFFAIR_BY_NAME, params, asyncHttpCallBack);
		
	}
	/*获取城市信息*/
	public static void getCityLife(AsyncHttpCallBack asyncHttpCallBack){
		// Sends no fields, under WHAT_170003.
		AsyncHttp.get(WHAT_170003,URL_GET_CITY_LIFE, asyncHttpCallBack);
	}
	

}
