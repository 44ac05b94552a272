/*
 * Builds a tab page that shows the current account and links to the user's own content.
 * onCreateView inflates and binds the layout, blurs the header image behind the two name labels
 * once it is drawn, and registers a broadcast receiver on the host activity. onResume repaints the
 * header from UserManager's login state, and onSuccess and the receiver both call it again as that
 * repaint routine. Clicks go through onClick; most entries open an activity, some only when logged
 * in. The exit entry runs logout, whose reply arrives in onSuccess or onFailure.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.http.AsyncHttpCallBack;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.ui.activity.LoginActivity;
import com.alrotia.zhuzhou.ui.activity.ModifyInfoActivity;
import com.alrotia.zhuzhou.ui.activity.MyCollectionActivity;
import com.alrotia.zhuzhou.ui.activity.MyDownloadActivity;
import com.alrotia.zhuzhou.ui.activity.MyPostActivity;
import com.alrotia.zhuzhou.ui.activity.MyRecordActivity;
import com.alrotia.zhuzhou.ui.activity.SettingsActivity;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.FastBlur;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 我
 */
public class MyFragment extends BaseFragment implements AsyncHttpCallBack {

    /**
     * Header background image. Its drawing cache is read once, in initView's pre-draw listener, as
     * the blur source behind tvName and tvUserType.
     */
    @Bind(R.id.iv_bd)
    ImageView ivBd;
    @Bind(R.id.civ_user_image)
    CircleImageView civUserImage;
    @Bind(R.id.tv_name)
    TextView tvName;//用户名
    @Bind(R.id.tv_user_type)
    TextView tvUserType;//用户名类型
    @Bind(R.id.ll_my_post_invitation)
    LinearLayout llMyPostInvitation;
    @Bind(R.id.ll_my_answer)
    LinearLayout llMyAnswer;
    @Bind(R.id.ll_my_form)
    LinearLayout llMyForm;
    @Bind(R.id.ll_my_collect_invitation)
    LinearLayout llMyCollectInvitation;
    @Bind(R.id.ll_work_record_query)
    LinearLayout llWorkRecordQuery;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.sv_main)
    ScrollView svMain;

    /**
     * Created in initView, shown by logout, and dismissed by both network callbacks.
     */
    private CustomLoadingDialog dialog;
    /**
     * Created anew by startReceiver for each view and unregistered in onDestroyView.
     */
    private MyBroadcastReceiver myReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_content, container, false);
        // Binding must come before initView and initData, because both read the bound fields. A
        // broadcast that arrives as soon as the receiver is registered calls onResume, which
        // writes to those fields.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        // The drawing cache has no pixels before layout, so the blur waits for the first pre-draw,
        // when ivBd has its size.
        ivBd.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the blur run only once instead of on every
                // frame. Returning true lets that first frame draw.
                ivBd.getViewTreeObserver().removeOnPreDrawListener(this);
                ivBd.buildDrawingCache();
                FastBlur.blurViewBg(getActivity(), ivBd.getDrawingCache(), tvName, 10, 0, 0, 0);
                FastBlur.blurViewBg(getActivity(), ivBd.getDrawingCache(), tvUserType, 10, 0, 0, 0);
                return true;
            }
        });

        dialog = new CustomLoadingDialog.Builder(getActivity()).setHint("退出中，请稍后!").create();
    }

    @Override
    public void initData() {
        super.initData();
        startReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each branch sets every header view explicitly, because this method is rerun after logout
        // and after auto-login and must overwrite what the previous state showed.
        if (UserManager.getInstance(getActivity()).getLoginStatus()) {
            UserInfo userInfo = UserManager.getInstance(getActivity()).getLastUserInfo();
            tvName.setText(userInfo.getName());
            tvUserType.setText(userInfo.getUser_type());
            // The admin icon is shown only when user_level is exactly "1". The isEmpty check also
            // skips a null level.
            if (!TextUtils.isEmpty(userInfo.getUser_level()) && userInfo.getUser_level().equals("1")) {
                Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_admin);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, topDrawable, null);
            }
            tvExit.setVisibility(View.VISIBLE);
            tvUserType.setVisibility(View.VISIBLE);
            // icon_head2 is the placeholder while the avatar loads; it is also the image shown
            // when logged out.
            ImageLoaderUtils.displayImage(userInfo.getAvatarUrl(), civUserImage, R.mipmap.icon_head2, null);
        } else {
            tvName.setText("未登录");
            // INVISIBLE keeps the type label's space, so the name does not shift. GONE removes the
            // exit button from the layout entirely.
            tvUserType.setVisibility(View.INVISIBLE);
            tvExit.setVisibility(View.GONE);
            tvName.setCompoundDrawables(null, null, null, null);
            civUserImage.setImageResource(R.mipmap.icon_head2);
        }
    }


    /**
     * Shows the dialog at once and sends the request 500 ms later on this thread's looper. The
     * verify code is read when the request is sent, so the stored user must still exist then. The
     * reply goes to this fragment's onSuccess or onFailure.
     */
    private void logout() {
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = UserManager.getInstance(getActivity()).getLastUserInfo();
                AsyncHttpRequest.getLogout(userInfo.getLog_verify_code(), MyFragment.this);
            }
        }, 500);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        Log.d("MyFragment", response.toString());
        dialog.dismiss();
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        switch (what) {
            case AsyncHttpConfig.WHAT_20000:
                if ("1005".equals(code)) {
                    // Login data is cleared before the view check, so the stored state ends up
                    // logged out even when no view is left to update.
                    UserManager.getInstance(getActivity()).logoutUserInfo();
                    // 回复到达时页面已销毁（视图已解绑）：只清登录信息，不再提示和重画
                    if (getView() == null) {
                        break;
                    }
                    showToast("注销成功");
                    // Rerunning onResume repaints the header through its logged-out branch: "未登录",
                    // no exit button and the default avatar.
                    onResume();
                    svMain.scrollTo(10, 10);
                } else {
                    showToast(baseObject.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        dialog.dismiss();
        showToast("网络连接异常");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 与 onCreateView 中的注册成对：每个视图注册一个接收器，视图销毁时注销
        getActivity().unregisterReceiver(myReceiver);
    }

    @OnClick({R.id.civ_user_image, R.id.ll_my_post_invitation, R.id.ll_my_answer, R.id.ll_my_form
            , R.id.ll_my_collect_invitation, R.id.ll_work_record_query, R.id.ll_set, R.id.tv_exit, R.id.examine_system})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.civ_user_image:
                if (UserManager.getInstance(getActivity()).getLoginStatus()) {
                    intent.setClass(getActivity(), ModifyInfoActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_my_post_invitation:
                //我的发帖
                if (!UserManager.getInstance(getActivity()).getLoginStatus()) {
                    showToast("您尚未登录,请登录…");
                    return;
                }
                intent.setClass(getActivity(), MyPostActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_my_answer:
                //我的回复
                if (!UserManager.getInstance(getActivity()).getLoginStatus()) {
                    showToast("您尚未登录,请登录…");
                    return;
                }
                intent.setClass(getActivity(), MyPostActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            // The form, record and settings entries open without any login check.
            case R.id.ll_my_form:
                intent.setClass(getActivity(), MyDownloadActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_my_collect_invitation:
                //我的收藏
                if (!UserManager.getInstance(getActivity()).getLoginStatus()) {
                    showToast("您尚未登录,请登录…");
                    return;
                }
                intent.setClass(getActivity(), MyCollectionActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_work_record_query:
                intent.setClass(getActivity(), MyRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set:
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.examine_system:
                break;
        }
    }

    /**
     * Called from initData, once per created view. A priority of 1000 only affects the order among
     * receivers of an ordered broadcast.
     */
    public void startReceiver() {
        myReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TabActivity.MY_ACTION);
        filter.setPriority(1000);
        // The receiver is registered on the host activity, so onDestroyView must unregister it on
        // that same activity.
        getActivity().registerReceiver(myReceiver, filter);
    }


    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an auto-login-success message repaints the header through onResume. Other
            // messages on the same action are ignored.
            if (intent.getAction().equals(TabActivity.MY_ACTION) && intent.getStringExtra("msg").equals("自动登录成功")) {
                onResume();
            }
        }

    }
}
