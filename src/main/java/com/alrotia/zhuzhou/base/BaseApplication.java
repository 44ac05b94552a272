/*
 * Sets up process-wide state when the app starts: onCreate stores the instance, prepares the image
 * loader and registers for push. A successful push registration saves the device token through
 * PreferencesUtil. Each custom push message becomes a broadcast with action
 * TabActivity.Push_ACTION, limited to this package, carrying an unread count under "item". The
 * three list setters turn one base dictionary response into the static lists townList,
 * documentTypeList and materialTypeList through parseDicList.
 */
package com.alrotia.zhuzhou.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.model.DocumentType;
import com.alrotia.zhuzhou.model.MaterialType;
import com.alrotia.zhuzhou.model.Town;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 全局Application：图片加载、友盟推送初始化，保存全局数据（基础字典、倒计时状态、主界面）
 */
public class BaseApplication extends Application {

    /**
     * 基础字典（get_base_dic.php）中 "Data" 下各列表的键，与办事指南四个分类 "D001"-"D004" 同一形式
     */
    public static final String KEY_TOWN = "D005";
    public static final String KEY_DOCUMENT_TYPE = "D006";
    public static final String KEY_MATERIAL_TYPE = "D007";

    /**
     * Set in onCreate, so getInstance returns null before that; AsyncHttp.prepareClient allows for
     * that case.
     */
    private static BaseApplication instance;

    // 邮箱验证码倒计时状态（重置密码 / 绑定邮箱），由AlterPwdActivity创建
    public static Map<String, Long> resetMap;
    public static Map<String, Long> registerMap;

    // 友盟推送
    public static PushAgent mPushAgent;

    // 当前的主界面
    public static TabActivity tabActivity;

    // 基础字典：乡镇、证件类型、材料类型
    public static List<Town> townList = new ArrayList<Town>();
    public static List<DocumentType> documentTypeList = new ArrayList<DocumentType>();
    public static List<MaterialType> materialTypeList = new ArrayList<MaterialType>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoaderUtils.initImageLoader(this);
        initPush();
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 登录时随用户名密码一起提交
                PreferencesUtil.setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                System.out.println("推送注册失败：" + s + " " + s1);
            }
        });
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // 自定义消息的内容为未读消息数，通知主界面显示角标
                Intent intent = new Intent(TabActivity.Push_ACTION);
                // setPackage limits delivery to receivers inside this app's own package.
                intent.setPackage(getPackageName());
                intent.putExtra("item", getUnreadCount(msg.custom));
                sendBroadcast(intent);
            }
        });
    }

    /**
     * 自定义消息内容为未读数（如 "3"）；不是数字时按一条新消息计
     */
    private static int getUnreadCount(String custom) {
        try {
            // Parses the trimmed text: " 3 " gives 3. "abc", or a null custom whose trim throws
            // NullPointerException (also caught), gives 1.
            return Integer.parseInt(custom.trim());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * 从基础字典返回值中取出乡镇列表
     */
    public static void setTownList(JSONObject response) {
        // Each setter replaces the list with a new one rather than filling the old one, so a
        // reference taken earlier keeps the old items.
        townList = parseDicList(response, KEY_TOWN, Town.class);
    }

    /**
     * 从基础字典返回值中取出证件类型列表
     */
    public static void setDocumentTypeList(JSONObject response) {
        documentTypeList = parseDicList(response, KEY_DOCUMENT_TYPE, DocumentType.class);
    }

    /**
     * 从基础字典返回值中取出材料类型列表
     */
    public static void setMaterialTypeList(JSONObject response) {
        materialTypeList = parseDicList(response, KEY_MATERIAL_TYPE, MaterialType.class);
    }

    /**
     * 解析 {"Result":"1","Msg":"","Data":{key:[...]}} 中 Data.key 的数组；没有该键时返回空列表
     */
    private static <T> List<T> parseDicList(JSONObject response, String key, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        // optJSONObject and optJSONArray return null for a missing or wrongly typed value instead
        // of throwing. A response without "Data", or one whose Data lacks the key, therefore
        // yields an empty list. The response itself must not be null.
        JSONObject data = response.optJSONObject("Data");
        if (data != null) {
            JSONArray array = data.optJSONArray(key);
            if (array != null) {
                // fastjson parses the array text into new instances of clazz, matching the JSON
                // keys to its properties.
                list.addAll(JSON.parseArray(array.toString(), clazz));
            }
        }
        return list;
    }
}
