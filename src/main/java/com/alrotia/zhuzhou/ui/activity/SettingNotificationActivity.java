/*
 * Shows the notification categories the user can follow as tags, lets the user toggle them in an
 * edit mode, sends the chosen set to the server and then registers the same set as push tags.
 * initData requests the user's categories, and a WHAT_100014 reply fills the tag layout through a
 * TagAdapter whose getView records each tag view in tvList and each preselected name in
 * categoryList. The title button switches between "编辑", which attaches toggle listeners, and "完成",
 * which swaps in no-op listeners and sends categoryList after 500 ms. A WHAT_100015 reply or
 * failure closes the dialog, and on error it returns to edit mode.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserCategory;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SettingNotificationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.error_tv)
    TextView errorTv;
    /**
     * Tag views in the order getView built them; both listener helpers walk this list by index.
     */
    private List<TextView> tvList;
    private List<String> strList;
    /**
     * Names of the selected categories. getView seeds it from entries with selected == 1 and tag
     * clicks edit it. It is what gets sent to the server and added as push tags.
     */
    private List<String> categoryList;
    private CustomLoadingDialog dialog;
    /**
     * Scratch value overwritten by every getCategory call.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notification);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的通知");
        tvBtn.setText("编辑");
        // The button stays hidden until a successful load with at least one category makes it
        // visible.
        tvBtn.setVisibility(View.GONE);
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // onClick acts only when the clicked view's id is R.id.tvBtn.
        tvBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the request is sent so the response callbacks always have lists to fill.
        categoryList = new ArrayList<>();
        tvList = new ArrayList<>();
        dialog = new CustomLoadingDialog.Builder(this).setHint("提交中…").create();
        //获取用户当前所关注的分类信息
        AsyncHttpRequest.getUserCategory(UserManager.getInstance(this).getLastUserInfo().getLog_verify_code(), this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // Every reply is first read as BaseObject for its code and message; code "0" is treated as
        // success for both request kinds.
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);

        if (AsyncHttpConfig.WHAT_100014 == what) {
            if ("0".equals(baseObject.getCode())) {
                progressWheel.setVisibility(View.GONE);
                // The same response is parsed a second time, now as UserCategory, to get the
                // category entries.
                UserCategory userCategory = JSON.parseObject(response.toString(), UserCategory.class);
                if (userCategory != null && userCategory.getData().size() > 0) {
                    final LayoutInflater mInflater = LayoutInflater.from(this);
                    idFlowlayout.setAdapter(new TagAdapter<UserCategory.DataEntity>(userCategory.getData()) {
                        @Override
                        public View getView(FlowLayout parent, int position, UserCategory.DataEntity dataEntity) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayout, false);
                            tv.setText(dataEntity.getCategory());
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            //选中的项
                            if (dataEntity.getSelected() == 1) {
                                // White text marks a selected tag. initTvListOnClickListener later
                                // compares the text color against notification_default_color to
                                // decide which way to toggle, so these colors must stay in step
                                // with that method.
                                tv.setTextColor(getResources().getColor(R.color.white));
                                tv.setBackgroundResource(R.drawable.checked_bg);
                                // Preselected names seed categoryList, so submitting without
                                // changes resends them.
                                categoryList.add(dataEntity.getCategory());
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.notification_default_color));
                                tv.setBackgroundResource(R.drawable.normal_bg);
                            }

                            // No listener is set here; a tag only responds to taps after the
                            // button has entered edit mode.
                            tvList.add(tv);
                            return tv;
                        }
                    });
                    idFlowlayout.setVisibility(View.VISIBLE);
                    tvBtn.setVisibility(View.VISIBLE);
                } else {
                    errorTv.setVisibility(View.VISIBLE);
                    errorTv.setText("未找到任何数据");
                }
            } else {
                progressWheel.setVisibility(View.GONE);
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(baseObject.getMessage());
            }
        }

        if (what == AsyncHttpConfig.WHAT_100015) {
            // The loading dialog is closed for every reply, before the code is checked.
            dialog.dismiss();
            if ("0".equals(baseObject.getCode())) {
                //更改标签
                new Thread() {
                    public void run() {
                        // Runs on a background thread. The tag manager is reset before adding, and
                        // add is skipped when nothing is selected.
                        try {
                            //每次传入当前所关注的分类信息
                            BaseApplication.mPushAgent.getTagManager().reset();
                            if (categoryList.size() != 0) {
                                BaseApplication.mPushAgent.getTagManager().add(categoryList.toArray(new String[categoryList.size()]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                showToast("提交成功！");
            } else {
                // A rejected submit puts the screen back in edit mode with the current selection
                // kept, so the user can retry.
                tvBtn.setText("完成");
                initTvListOnClickListener();
                showToast(baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        if (what == AsyncHttpConfig.WHAT_100014) {
            // A failed load hides the spinner and shows the network message; the tag layout and
            // the button stay hidden.
            progressWheel.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText("网络连接异常");
        }
        if (what == AsyncHttpConfig.WHAT_100015) {
            showToast("网络连接异常");
            // A failed submit restores edit mode in the same way as a rejected reply.
            tvBtn.setText("完成");
            initTvListOnClickListener();
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtn:
                // The button's text serves as the mode flag, so these labels must match those set
                // in initView, onSuccess and onFailure.
                if (tvBtn.getText().toString().equals("编辑")) {
                    tvBtn.setText("完成");
                    initTvListOnClickListener();
                } else if (tvBtn.getText().toString().equals("完成")) {
                    // Leaving edit mode and disabling the tags happen first, so the selection
                    // cannot change while the update waits and runs.
                    dialog.show();
                    tvBtn.setText("编辑");
                    emptyTvListOnClickListener();
                    //更改用户所关注的分类信息
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 500 ms after the tap through a Handler created on the UI
                            // thread, and reads categoryList at that moment.
                            AsyncHttpRequest.updateUserCategory(getCategory(categoryList), UserManager.getInstance(SettingNotificationActivity.this).getLastUserInfo().getLog_verify_code(), SettingNotificationActivity.this);
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * Joins the names with "|" between them. For example ["a","b","c"] gives "a|b|c", a single
     * name is returned as it is, and an empty list gives "".
     */
    private String getCategory(List<String> categoryList) {
        category = "";
        if (categoryList.size() == 0) {
            category = "";
        } else if (categoryList.size() == 1) {
            category = categoryList.get(0);
        } else {
            for (int i = 0; i < categoryList.size(); i++) {
                // Each name but the last gets a trailing separator, so the result never ends with
                // "|".
                if (i != categoryList.size() - 1) {
                    category = category + categoryList.get(i) + "|";
                } else if (i == categoryList.size() - 1) {
                    category = category + categoryList.get(i);
                }
            }
        }
        return category;
    }

    /**
     * Replaces each tag's listener with one that does nothing, so taps outside edit mode have no
     * effect.
     */
    private void emptyTvListOnClickListener() {
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //DO NOTHING
                }
            });
        }
    }

    private void initTvListOnClickListener() {
        for (int i = 0; i < tvList.size(); i++) {
            // The index is copied into a final local so each listener reaches its own tag.
            final int index = i;
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Default color means unselected: the tag is selected and its text appended.
                    // Otherwise it is deselected and the first equal name is removed from
                    // categoryList.
                    if (tvList.get(index).getCurrentTextColor() == getResources().getColor(R.color.notification_default_color)) {
                        tvList.get(index).setTextColor(getResources().getColor(R.color.white));
                        tvList.get(index).setBackgroundResource(R.drawable.checked_bg);
                        //选中一个，添加一个
                        categoryList.add(tvList.get(index).getText().toString());
                    } else {
                        tvList.get(index).setTextColor(getResources().getColor(R.color.notification_default_color));
                        tvList.get(index).setBackgroundResource(R.drawable.normal_bg);
                        categoryList.remove(tvList.get(index).getText().toString());
                    }
                }
            });
        }
    }
}
