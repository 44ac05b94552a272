/*
 * Keeps app settings, login state and cached data in one private SharedPreferences file, which is
 * fetched through the application instance on every call. Each typed getter reads one key with a
 * fixed default. Each setter writes with apply(), so the in-memory value changes at once and a
 * later getter in the same process sees it while the disk write finishes in the background. The
 * generic methods take any key, including the public KEY_ constants, so they and the typed
 * accessors can reach the same entry. The two removal methods use commit(), which blocks and
 * reports success.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtil {
    /**
     * Name of the single preferences file behind every accessor; changing it would leave all
     * values saved under the old name unread.
     */
    private static final String PREFERENCES_NAME = "foshan";

    /**
     * 设置服务器地址
     */
    public static final String KEY_SERVICE_ADDRESS = "service_address";
    /**
     * Private keys can only be reached through the typed accessors below, not through the generic
     * key-based methods from outside.
     */
    private static final String KEY_TEXTVIEW_SIZE = "textview_size";
    private static final String KEY_SESSID = "sessid";
    private static final String KEY_USERINFO = "userInfo";

    private static final String KEY_NETWORK_WIFI = "network_wifi";

    private static final String KEY_LOGIN_STATUS = "isLoginSuccess";
    private static final String KEY_AUTO_LOGIN = "isAutoLogin";
    /**
     * Public keys may also be passed to the generic methods, but a key must be read with the same
     * type it was written with, or SharedPreferences throws ClassCastException when the stored
     * value is cast.
     */
    public static final String KEY_HELP = "isHelp";
    /**
     * Written as a String by setBluetoothMac, so read it through getBluetoothMac or getDataString,
     * never getDataBoolean.
     */
    public static final String KEY_BLUETOOTH = "isBluetooth";

    public static final String KEY_LOGIN_NAME = "loginName";
    public static final String KEY_LOGIN_PSW = "loginPsw";

    public static final String KEY_INSURANCE = "insurance";


    public static final String KEY_SALT = "salt";
    public static final String KEY_TYPE = "admintype";
    /**
     * Both KEY_TYPE and KEY_FONTSIZE hold ints, written by setAdminType and setFontsize.
     */
    public static final String KEY_FONTSIZE = "fontsize";


    public static final String KEY_TITLE = "title";

    /**
     * Holds an int written by setXiaBiao; reads as 0 until first set.
     */
    public static final String KEY_XIABIAO = "xiabiao";

    public static final String KEY_ONLY_NUMBER = "only_number";

    public static final String KEY_CAPTURE_LOGIN = "capture_login";

    // 推送的设备标识
    public static final String KEY_DEVICE_TOKEN = "device_token";

    // 新版本的  版本名称
    public static final String KEY_NEW_VERSIONNAME = "apk_versionName";
    // 新版本的  地址
    public static final String KEY_NEW_APKURL = "apk_url";

    // 第一次登陆记录
    public static final String KEY_FIRST_LOGIN = "first_login";

    // 是否登录 记录
    public static final String KEY_ISLOGIN = "is_login";

    // 保存  全局信息key
    public static final String KEY_AFFAIRINFO = "affairInfo";




    /**
     * Both keys hold JSON array text produced by saveMaterial and saveMaterial2, not plain
     * strings.
     */
    public static final String KEY_IMGS = "imgs";
    public static final String KEY_IMGS2 = "imgs2";

    // 缓存用户的ID
    public static final String KEY_USER_ID = "user_id";

    /**
     * These three flags are booleans that read as false until set.
     */
    public static final String KEY_USER_PAIDUI = "user_paidui";// flag 用户选择第一种交易有失败的情况
    public static final String KEY_SHOU_FEI_PAIDUI = "shou_fei_paidui";// flag 用户选择收费排队叫号路线
    public static final String KEY_YI_KOU_PAIDUI = "yksl_paidui";// flag 用户选择一口受理排队叫号路线

    public static final String KEY_POLICY_ITEM_STATUS = "itemStatus";

    // 实名认证信息
    public static final String KEY_SMRZ_INFO = "CertificationInfo";

    public static final String KEY_UPDATE = "hasNew";

    /**
     * Depends on BaseApplication.getInstance() returning a live context; Android caches the object
     * per file name, so repeated lookups share one instance and its pending edits.
     */
    private static SharedPreferences getDefaultSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getServiceAddress() {
        // Falls back to a built-in address when none has been saved, so this never returns null.
        return getDefaultSharedPreferences().getString(KEY_SERVICE_ADDRESS, "203.0.113.17");
    }

    public static void setServiceAddress(String serviceAddress) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_SERVICE_ADDRESS, serviceAddress).apply();
    }

    public static int getTextViewSize() {
        // Reads as 14 when unset.
        return getDefaultSharedPreferences().getInt(KEY_TEXTVIEW_SIZE, 14);
    }

    public static void setTextViewSize(int textViewSize) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_TEXTVIEW_SIZE, textViewSize).apply();
    }

    public static boolean getNetWorkWifi() {
        // Reads as true when unset, unlike the other boolean flags here.
        return getDefaultSharedPreferences().getBoolean(KEY_NETWORK_WIFI, true);
    }

    public static void setNetWorkWifi(boolean netWorkWifi) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_NETWORK_WIFI, netWorkWifi).apply();
    }

    public static String getSessid() {
        // Returns an empty string rather than null when nothing is saved, so callers can test
        // isEmpty() without a null check.
        return getDefaultSharedPreferences().getString(KEY_SESSID, "");
    }

    public static void setSessid(String sessid) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_SESSID, sessid).apply();
    }

    public static String getUserInfo() {
        // Returns null when no user info has been saved.
        return getDefaultSharedPreferences().getString(KEY_USERINFO, null);
    }

    public static void setUserInfo(String userInfo) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_USERINFO, userInfo).apply();
    }
    /**
     * Removes whichever key is passed, not only KEY_USERINFO; commit() returns false when the
     * write to disk fails.
     */
    public static  boolean  removeUserInfo(String key){
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.edit().remove(key).commit();
    }
    // 判断是否自动登录状态
    public static void setAutoLoginStatus(boolean isAutoLogin) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_AUTO_LOGIN, isAutoLogin).apply();
    }

    public static boolean getAutoLoginStatus() {
        return getDefaultSharedPreferences().getBoolean(KEY_AUTO_LOGIN, false);
    }

    //判断是否已登陆
    public static void setLoginStatus(boolean isLoginSuccess) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_LOGIN_STATUS, isLoginSuccess).apply();
    }

    public static boolean getLoginStatus() {
        return getDefaultSharedPreferences().getBoolean(KEY_LOGIN_STATUS, false);
    }

    /**
     * Returns null when the key is absent, unlike getSessid, which returns an empty string.
     */
    public static String getDataString(String key) {
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.getString(key, null);
    }

    public static void setDataString(String key, String data) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(key, data).apply();
    }
    /**
     * Same behaviour as removeUserInfo: any key, synchronous commit, false on a failed write.
     */
    public  static boolean  removeDataString(String key){
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.edit().remove(key).commit();
    }

    /**
     * Reads as false when the key is absent.
     */
    public static boolean getDataBoolean(String key) {
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.getBoolean(key, false);
    }

    public static void setDataBoolean(String key, boolean status) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(key, status).apply();
    }


    // 设置保存是否首次评判登录用户
    public static void setEvaluateString(String key, boolean flag) {
        // Writes the same kind of boolean entry as setDataBoolean, so any of the boolean getters
        // taking a key reads the same value back.
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(key, flag).apply();
    }

    public static boolean getEvaluateString(String key) {
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.getBoolean(key, false);
    }

    // 设置保存是否首次评判数据
    public static void setEvaluateData(String key, boolean flag) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(key, flag).apply();
    }

    public static boolean getEvaluateData(String key) {
        SharedPreferences sp = getDefaultSharedPreferences();
        return sp.getBoolean(key, false);
    }

    //安装后是否第一次使用程序
    public static void setHelpStatus(boolean isHelp) {
        // Reads as false until set, so a fresh install reports false.
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_HELP, isHelp).apply();
    }

    public static boolean getHelpStatus() {
        return getDefaultSharedPreferences().getBoolean(KEY_HELP, false);
    }

    public static void setBluetoothMac(String mac) {
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_BLUETOOTH, mac).apply();
    }

    public static String getBluetoothMac() {
        // Returns null when no MAC has been saved.
        return getDefaultSharedPreferences().getString(KEY_BLUETOOTH, null);
    }




    //缓存采集材料
    public static  void setMaterial(String imgs){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_IMGS, imgs).apply();
    }


    public  static String getMaterial(){
        return getDefaultSharedPreferences().getString(KEY_IMGS, null);
    }


    /**
     * Serialises any object to JSON with fastjson. A null argument leaves the stored value as it
     * was rather than clearing it.
     */
    public static void saveMaterial(Object object){

        if(null!=object){
            String  json = JSON.toJSONString(object);
            setMaterial(json);
        }
    }

    /**
     * Example: stored text ["a.jpg","b.jpg"] parses into a two-element list. When nothing is
     * stored, the new empty list is returned. The stored text must be a JSON array whose elements
     * convert to String.
     */
    public static List<String> getMaterials(){
        List<String> list = new ArrayList<>();

        String json = getMaterial();
        if(null!=json){
            list =  JSON.parseArray(json,String.class);
        }
        return list;
    }


    //缓存保单信息
    public static  void setMaterial2(String imgs){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_IMGS2, imgs).apply();
    }


    public  static String getMaterial2(){
        return getDefaultSharedPreferences().getString(KEY_IMGS2, null);
    }

    /**
     * Same as saveMaterial but under KEY_IMGS2; getMaterial2 returns that raw JSON text.
     */
    public static void saveMaterial2(Object object){
        if(null!=object){
            String  json = JSON.toJSONString(object);
            setMaterial2(json);
        }
    }



    public static void setUserId(String userId){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String getUserId(){
        return getDefaultSharedPreferences().getString(KEY_USER_ID, null);
    }

    public static void setUserPaiDui(boolean flag){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_USER_PAIDUI, flag).apply();
    }

    public static boolean getUserPaiDui(){
        return getDefaultSharedPreferences().getBoolean(KEY_USER_PAIDUI, false);
    }

    public static void setShouFeiPaiDui(boolean flag){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_SHOU_FEI_PAIDUI, flag).apply();
    }

    public static boolean getShouFeiPaiDui(){
        return getDefaultSharedPreferences().getBoolean(KEY_SHOU_FEI_PAIDUI, false);
    }


    public static void setYiKouPaiDui(boolean flag){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putBoolean(KEY_YI_KOU_PAIDUI, flag).apply();
    }

    public static boolean getYiKouPaiDui(){
        return getDefaultSharedPreferences().getBoolean(KEY_YI_KOU_PAIDUI, false);
    }

    public static void setXiaBiao(int count){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_XIABIAO, count).apply();
    }

    public static int getXiaBiao(){
        // Reads as 0 when unset.
        return getDefaultSharedPreferences().getInt(KEY_XIABIAO, 0);
    }

    public static void setTitle(String title){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_TITLE, title).apply();
    }

    public static String getTitle(){
        // Returns an empty string when no title is saved.
        return getDefaultSharedPreferences().getString(KEY_TITLE, "");
    }
    public static void setApkUrl(String apkUrl){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_NEW_APKURL, apkUrl).apply();
    }

    public static String getApkUrl(){
        // Returns an empty string when no download address is saved.
        return getDefaultSharedPreferences().getString(KEY_NEW_APKURL, "");
    }

    public static void setFontsize(int fontsize){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_FONTSIZE, fontsize).apply();
    }



    public static int getFontsize(){
        // Reads as 0 when unset; this is a separate key from KEY_TEXTVIEW_SIZE, whose default is
        // 14.
        return getDefaultSharedPreferences().getInt(KEY_FONTSIZE, 0);
    }

    public static void setAdminType(int type){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_TYPE, type).apply();
    }

    public static int getAdminType(){
        // Reads as 0 when unset.
        return getDefaultSharedPreferences().getInt(KEY_TYPE, 0);
    }


    public static void setInsurance(String  insurance){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_INSURANCE, insurance).apply();
    }

    public static String getInsurance(){
        // Returns null when nothing is saved.
        return getDefaultSharedPreferences().getString(KEY_INSURANCE, null);
    }


    public static void setDeviceToken(String  token){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    public static String getDeviceToken(){
        // Returns null until a token has been stored.
        return getDefaultSharedPreferences().getString(KEY_DEVICE_TOKEN, null);
    }


    public static void setApkVersionName(String  versionName){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_NEW_VERSIONNAME, versionName).apply();
    }

    public static String getApkVersionName(){
        // Returns an empty string when no version name is saved.
        return getDefaultSharedPreferences().getString(KEY_NEW_VERSIONNAME, "");
    }



    /**
     * Stored as an int, not a boolean; reads as 0 when unset.
     */
    public static void setKeyFirstLogin(int  firstLogin){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    public static int getKeyFirstLogin(){
        return getDefaultSharedPreferences().getInt(KEY_FIRST_LOGIN, 0);
    }


    /**
     * Int entry under KEY_ISLOGIN, independent of the boolean KEY_LOGIN_STATUS; setting one never
     * changes the other.
     */
    public static void setKeyIsLogin(int  islogin){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putInt(KEY_ISLOGIN, islogin).apply();
    }

    public static int getKeyIsLogin(){
        return getDefaultSharedPreferences().getInt(KEY_ISLOGIN, 0);
    }


    public static void setKeyAffairInfo(String  affairInfo){
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().putString(KEY_AFFAIRINFO, affairInfo).apply();
    }

    public static String getKeyAffairInfo(){
        // Returns an empty string when nothing is saved.
        return getDefaultSharedPreferences().getString(KEY_AFFAIRINFO, "");
    }





}
