/*
 * Holds the server endpoints and request codes used by the app's network calls. Most endpoints are
 * built by appending a script name to one of two bases: URL_BASE for the api path and URL_BASE_V2
 * for api_v2. A few are absolute addresses on other hosts or are spelled out in full. The WHAT_
 * codes travel with each request and come back as the what argument of onSuccess and onFailure, so
 * a screen that issues several requests can tell the responses apart. Every value is a
 * compile-time constant, so Java inlines it into the calling classes, and those classes must be
 * recompiled when a value changes.
 */
package com.alrotia.zhuzhou.http;

/**
 * 描述: 配置基础的请求url和返回值 方便用于不同的请求
 */


public class AsyncHttpConfig {
    /**
     * Host root without a path. URL_BASE, URL_BASE_V2 and URL_TRIL_LON repeat the host as literals
     * rather than building on this constant, so moving servers means editing all four.
     */
    public static final String URL = "http://203.0.113.10:8899";
    public static final String URL_BASE = "http://203.0.113.10:8899/hn/api/";
    /**
     * Both bases end with a slash, so each endpoint appends a bare script name; for example,
     * URL_BASE_V2 + "login.php" gives the api_v2 login script.
     */
    public static final String URL_BASE_V2 = "http://203.0.113.10:8899/hn/api_v2/";
    /**
     * Written out in full. Its value equals URL_BASE_V2 + "tird_register.php", but it does not
     * follow changes to that base.
     */
    public static final String URL_TRIL_LON = "http://203.0.113.10:8899/hn/api_v2/tird_register.php";
    /**
     * These WeChat OAuth endpoints are absolute and independent of the app's own host.
     */
    public static final String URL_GET_WEIXIN_ACCESS_CODE = "https://api.weixin.qq.com/sns/oauth2/access_token";
    public static final String URL_GET_WEIXIN_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";



     //首页
    public static final String URL_GET_CAROUSEL = URL_BASE + "getCarousel.php";//轮播图
    public static final String URL_GET_FIGURE = URL_BASE + "get_figure.php";//功能列表
    /**
     * The numbered get_information_list scripts differ only by their suffix. Under the v1 base
     * this file uses no suffix, 2, 6 and 7; under api_v2 it uses 2, 3, 4, 5, 8, 9 and 10.
     */
    public static final String URL_NEWS_LIST = URL_BASE + "get_information_list.php";//资讯列表
    /**
     * Same script as URL_GOVERNMENT_NEWS_DETAILS; the two names resolve to an identical string.
     */
    public static final String URL_NEWS_DETAILS = URL_BASE + "get_information.php";//资讯详情


    //便民服务
    public static final String URL_GET_CONVENIENCE_SERVICE = URL_BASE + "get_information_list2.php";//便民服务列表
    public static final String URL_GET_RECORDS_OFFICE = URL_BASE + "records_of_office.php";

    //保险
    public static final String URL_GET_INSURANCE = URL_BASE + "get_insurance.php";//保险
    public static final String URL_GET_WRITE_VISIT = URL_BASE + "create_visit.php";//填写回访
    public static final String URL_GET_VISIT = URL_BASE + "get_visit_list.php";//回访记录
    public static final String URL_SEARCH_VISIT = URL_BASE + "search_visit.php";//查询回访

    public static final String URL_GET_TRANSACTION_AUDIT = URL_BASE + "transaction_audit_log.php";//事务审核日志


    //政务要闻
    public static final String URL_GOVERNMENT_NEWS_LIST = URL_BASE + "get_information_list7.php";//政务要闻列表
    public static final String URL_GOVERNMENT_NEWS_DETAILS = URL_BASE + "get_information.php";//政务要闻详情
    //宜居
    public static final String URL_GET_YIJU_LIST = URL_BASE + "get_information_list6.php";//宜居列表
    public static final String URL_GET_YIJU_DETAILS = URL_BASE + "get_house_information.php";//宜居详情


    // 行政办理
    public static final String URL_GET_AFFAIR_GUIDE_LIST = URL_BASE + "get_affairs.php";//业务办理列表
    /**
     * Resolves to the same string as URL_GET_AFFAIR_GUIDE below.
     */
    public static final String URL_GET_AFFAIR_GUIDE_DETAIL = URL_BASE + "get_affair_guide.php";//业务办理详情
    public static final String URL_GET_PEOPLE_AND_POLICY_LIST = URL_BASE + "get_information_answer_list.php";
    public static final String URL_GET_PEOPLE_AND_POLICY_ANSWER = URL_BASE + "answer_information.php";
    public static final String URL_GET_AFFAIR_LEVEL_TYPE = URL_BASE + "get_affair_level_type.php";//行政办理中层次类别
    public static final String URL_GET_AFFAIR_BY_LEVEL = URL_BASE + "get_affairs_by_level.php";//按层次获取事项
    public static final String URL_GET_AFFAIR_BY_NAME = URL_BASE + "get_affairs_by_name.php";//按名称搜索事项
    public static final String URL_GET_AFFAIR_GUIDE      = URL_BASE + "get_affair_guide.php";//办事指南
    //咨询
    public static final String URL_GET_POLICY      = URL_BASE + "get_apply_guide_tag_list_v2.php";
    public static final String URL_GET_POLICY_DETAILS      = URL_BASE + "get_apply_guide2.php";
    public static final String URL_GET_ZAN_CAI = URL_BASE + "vote_answer.php";//回答点赞点踩
    public static final String URL_GET_PEOPLE_AND_POLICY_ZAN_CAI = URL_BASE + "vote_information.php";//资讯点赞点踩


    //交互
    public static final String URL_INTERACTIVE = URL_BASE + "get_question_list.php";    //交互列表
    /**
     * Details and posting go to api_v2, while the list in URL_INTERACTIVE stays on v1.
     * URL_INTERACTIVE_V2 is the same list script name under api_v2.
     */
    public static final String URL_INTERACTIVE_DETAILS = URL_BASE_V2 + "get_answer_list.php";    //交互详情
    public static final String URL_INTERACTIVE_POST = URL_BASE_V2 + "answer_question.php";//交互详情发表回答
    public static final String URL_INTERACTIVE_V2 = URL_BASE_V2 + "get_question_list.php";

    //注册
    public static final String URL_GET_REGISTER = URL_BASE + "register.php";//注册
    public static final String URL_GET_REGISTER_SIMPLE = URL_BASE + "register_simple.php";//简单注册
    public static final String URL_GET_REGISTER_CODE = URL_BASE + "send_verify_code.php";//发送验证码
    public static final String URL_GET_REGISTER_EMAIL = URL_BASE + "register_Email.php";//邮箱注册
    public static final String URL_GET_REGISTER_CODES = URL_BASE + "check_verify_code.php";//校验验证码
    /**
     * URL_GET_REGISTER_CODE and URL_GET_REGISTER_CODES differ by one letter in their names but
     * point to the send and check verification scripts respectively; this one is the image script.
     */
    public static final String URL_GET_IMGS = URL_BASE + "png.php";//验证码图形

    //重置密码
    public static final String URL_GET_RESET_PWD_EMAIL = URL_BASE + "reset_password_E.php";//重置密码邮箱
    /**
     * Both reset scripts carry an _E suffix, which separates them from send_verify_code.php used
     * in registration.
     */
    public static final String URL_GET_EMAIL_CODE = URL_BASE + "send_verify_code_E.php";//重置密码邮箱验证码

    //修改密码
    public static final String URL_CHANGE_PASSWORD = URL_BASE + "change_password.php";//修改密码

    //个人信息
    public static final String URL_POST_IMG = URL_BASE + "uploadfile2.php";//上传头像
    /**
     * Login, question categories and profile updates are served from api_v2; the other account
     * scripts here, including URL_LOGOUT, use the v1 base.
     */
    public static final String URL_LOGIN = URL_BASE_V2 + "login.php";//登录
    public static final String URL_GET_USERCATEGORY = URL_BASE + "getUserCategory.php";//获取用户分类
    public static final String URL_UPDATE_USERCATEGORY = URL_BASE + "update_user_category.php";//修改用户分类
    public static final String URL_GET_UPDATE_USER_ICON = URL_BASE + "update_user_avatar.php";//上传更新用户头像
    public static final String URL_GET_QUESTIONCATEGORY = URL_BASE_V2 + "getQuestionCategory.php";//问题分类
    public static final String URL_GET_UPDATE_USER_INFO= URL_BASE_V2 + "update_user_information.php";//个人信息修改
    public static final String URL_LOGOUT = URL_BASE + "logout.php";//注销


    //材料办理相关
    public static final String URL_POST_MATERIAL_IMG = URL_BASE + "UploadFile.php";//上传材料文件
    public static final String URL_POST_MATERIAL_INFO = URL_BASE + "affairAccept.php";//事项受理
    public static final String URL_POST_IMGS = URL_BASE + "upload.php";//上传多张图片
    public static final String URL_CREATE_PDF = URL_BASE + "synthesisPdf.php";//合成pdf
    public static final String URL_GET_MATERIAL_DETAIL = URL_BASE + "get_material_detail.php";//材料详情
    public static final String URL_FILE_BUNDLE = URL_BASE + "create_apply.php";//创建申请


    //文化生活

    public static final String URL_GET_WENHUALV_LIST = URL_BASE_V2 +"get_information_list3.php"; //文化旅游列表
    public static final String URL_GET_JIANKANG_LIST = URL_BASE_V2 +"get_information_list4.php"; //健康列表
    public static final String URL_GET_YIJUHETANG_LIST = URL_BASE_V2 +"get_information_list5.php";
    public static final String URL_GET_WENHUAHETANG_LIST = URL_BASE_V2 +"get_information_list8.php";
    public static final String URL_GET_YIYANG_LIST = URL_BASE_V2 +"get_information_list10.php";
    public static final String URL_GET_CITY_LIFE = URL_BASE_V2 +"get_city_life.php";
    /**
     * Same script name as URL_GET_CONVENIENCE_SERVICE, but on the api_v2 path.
     */
    public static final String URL_GET_IMG_POLICY = URL_BASE_V2 +"get_information_list2.php"; //图文政策
    public static final String URL_GET_YUEDU_LIST = URL_BASE_V2 +"get_information_list9.php"; //阅读列表
    //收藏的问题
    public static final String URL_GET_FAVORITE_QUESTION = URL_BASE + "get_favorite_question_v2.php";

    //--------------------------------------------------------我的帖子-----------------------------------------------------------------------------------------------------------
    public static final String URL_MY_POST = URL_BASE + "get_my_qa_v2.php";//我的帖子
    /**
     * URL_MY_POST above, like URL_GET_FAVORITE_QUESTION and URL_GET_POLICY, carries _v2 in its
     * script name yet stays under URL_BASE rather than URL_BASE_V2.
     */
    public static final String URL_DELETE_QUESTION = URL_BASE + "delete_question.php";//删除问题
    //--------------------------------------------------------收藏--------------------------------------------------------------------------------------------------------
    public static final String URL_GET_FAVORITE = URL_BASE + "favorite_question.php";//收藏 取消收藏
    //--------------------------------------------------------是否收藏------------------------------------------------------------------------
    public static final String URL_IS_FAVORITE = URL_BASE + "get_question.php";
    //----------------------------------------------------------受理点----------------------------------------------------------
    public static final String URL_GET_ACCEPT_POINT_LIST = URL_BASE + "get_apply_street_list.php";//受理点列表
    public static final String URL_GET_ACCEPT_POINT_EVALUATE = URL_BASE + "evaluate_apply_street.php";//受理点评价
    public static final String URL_GET_ACCEPT_POINT_EVALUATE_LIST = URL_BASE + "get_apply_street_evalute.php";//受理点评价列表
    //----------------------------------------------------------帖子----------------------------------------------------------
    public static final String URL_POST_TIE = URL_BASE_V2 + "post_question.php";//用户提交的问题
    //------------------------------------------------------------app更新-------------------------------------
    public static final String URL_GET_UPDATES = URL_BASE + "get_app.php";//app更新
    //---------------------------------------------------------------企业服务---------------------------------------------------
    public static final String URL_GET_WRITE_BUSINESS_ACCEPTANCE = URL_BASE + "create_case.php";//企业业务受理
    public static final String URL_GET_WRITE_BUSINESS_ACCEPTANCE_RECORD = URL_BASE + "get_case_list.php";//企业业务受理记录
    //---------------------------------------------------------------政策指南----------------------------------------------------------------------
    public static final String URL_GET_GUIDE = URL_BASE + "get_guide.php";//获取政策指南
    //---------------------------------------------------------------
    public static final String URL_GET_TOPIC_LIST = URL_BASE_V2 +"get_topic_list.php";//获取专题列表
    public static final String URL_GET_AFFAIRS_ISNETACCEPT = URL_BASE_V2 +"get_affairs_isnetaccept.php";
    public static final String URL_GET_APPLY_GUIDE_TAG_LIST = URL_BASE_V2 +"get_base_dic.php";


    //网络请求标识，用于在回调中区分不同的请求
    public static final int WHAT_00000 = 0;
    /**
     * 0 is also the default int value, so a request whose code was never set would match
     * WHAT_00000.
     */
    public static final int WHAT_00001 = 1;
    public static final int WHAT_00002 = 2;

    /**
     * Codes are grouped by leading digits and listed in descending order within most groups; a new
     * code should take an unused value in its group.
     */
    public static final int WHAT_10014 = 10014;
    public static final int WHAT_10013 = 10013;
    public static final int WHAT_10012 = 10012;
    public static final int WHAT_10011 = 10011;
    public static final int WHAT_10010 = 10010;
    public static final int WHAT_10009 = 10009;
    public static final int WHAT_10008 = 10008;
    public static final int WHAT_10007 = 10007;
    public static final int WHAT_10006 = 10006;
    public static final int WHAT_10005 = 10005;
    public static final int WHAT_10004 = 10004;
    public static final int WHAT_10003 = 10003;
    public static final int WHAT_10002 = 10002;
    public static final int WHAT_10001 = 10001;
    public static final int WHAT_10000 = 10000;

    public static final int WHAT_20000 = 20000;
    public static final int WHAT_20011 = 20011;
    public static final int WHAT_20006 = 20006;
    public static final int WHAT_20005 = 20005;
    public static final int WHAT_20004 = 20004;
    public static final int WHAT_20003 = 20003;
    public static final int WHAT_20002 = 20002;
    public static final int WHAT_20001 = 20001;

    public static final int WHAT_30004 = 30004;
    public static final int WHAT_30003 = 30003;
    public static final int WHAT_30002 = 30002;
    public static final int WHAT_30001 = 30001;

    public static final int WHAT_90006 = 90006;
    public static final int WHAT_90005 = 90005;
    public static final int WHAT_90004 = 90004;
    public static final int WHAT_90003 = 90003;
    public static final int WHAT_90002 = 90002;
    public static final int WHAT_90001 = 90001;

    public static final int WHAT_80010 = 80010;
    public static final int WHAT_80009 = 80009;
    public static final int WHAT_80008 = 80008;
    public static final int WHAT_80007 = 80007;
    public static final int WHAT_80006 = 80006;
    public static final int WHAT_80005 = 80005;
    public static final int WHAT_80004 = 80004;
    public static final int WHAT_80003 = 80003;
    public static final int WHAT_80002 = 80002;
    public static final int WHAT_80001 = 80001;

    public static final int WHAT_70004 = 70004;
    public static final int WHAT_70003 = 70003;
    public static final int WHAT_70002 = 70002;
    public static final int WHAT_70001 = 70001;

    public static final int WHAT_60001 = 60001;

    public static final int WHAT_50004 = 50004;
    public static final int WHAT_50003 = 50003;
    public static final int WHAT_50002 = 50002;
    public static final int WHAT_50001 = 50001;

    public static final int WHAT_40005 = 40005;
    public static final int WHAT_40004 = 40004;
    public static final int WHAT_40003 = 40003;
    public static final int WHAT_40002 = 40002;
    public static final int WHAT_40001 = 40001;

    public static final int WHAT_130002 = 130002;
    public static final int WHAT_130001 = 130001;

    public static final int WHAT_120002 = 120002;
    public static final int WHAT_120001 = 120001;

    public static final int WHAT_110003 = 110003;
    public static final int WHAT_110002 = 110002;
    public static final int WHAT_110001 = 110001;

    /**
     * Six-digit codes such as WHAT_100001 (100001) are distinct from five-digit ones such as
     * WHAT_10001 (10001), even though the names differ by only one zero.
     */
    public static final int WHAT_100015 = 100015;
    public static final int WHAT_100014 = 100014;
    public static final int WHAT_100013 = 100013;
    public static final int WHAT_100012 = 100012;
    public static final int WHAT_100011 = 100011;
    public static final int WHAT_100010 = 100010;
    public static final int WHAT_100007 = 100007;
    public static final int WHAT_100006 = 100006;
    public static final int WHAT_100005 = 100005;
    public static final int WHAT_100004 = 100004;
    public static final int WHAT_100003 = 100003;
    public static final int WHAT_100002 = 100002;
    public static final int WHAT_100001 = 100001;

    /**
     * This group is listed in ascending order, unlike the groups around it.
     */
    public static final int WHAT_170001 = 170001;
    public static final int WHAT_170002 = 170002;
    public static final int WHAT_170003 = 170003;

    public static final int WHAT_160002 = 160002;
    public static final int WHAT_160001 = 160001;

    public static final int WHAT_150001 = 150001;

    public static final int WHAT_140002 = 140002;
    public static final int WHAT_140001 = 140001;
}
