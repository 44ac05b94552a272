/*
 * Shows the logged-in user's profile and lets each row be edited, then stores and redisplays the
 * server's copy. Text rows open UserInfoDialogFragment, which calls submitInfo with a position.
 * Sex and birthday use popups, email goes to AlterPwdActivity, and the avatar comes from the
 * camera or the album. Every profile edit calls getModifyInfo with one field replaced and the rest
 * taken from userInfo. onSuccess then handles the answers: WHAT_90004 replaces userInfo and
 * redraws. For the avatar, WHAT_10005 returns an uploaded path, which is sent through
 * getModifyIcon, and WHAT_90005 saves it as the avatar URL.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.UserInfo;
import com.alrotia.zhuzhou.ui.adapter.SexAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.ui.fragment.UserInfoDialogFragment;
import com.alrotia.zhuzhou.util.BitmapUtils;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.util.UserManager;
import com.alrotia.zhuzhou.widget.view.datepicker.wheelview.OnWheelScrollListener;
import com.alrotia.zhuzhou.widget.view.datepicker.wheelview.WheelView;
import com.alrotia.zhuzhou.widget.view.datepicker.wheelview.adapter.NumericWheelAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Implements SubmitOnClickListener so that text typed into the dialog fragments reaches
 * submitInfo.
 */
public class ModifyInfoActivity extends BaseActivity implements UserInfoDialogFragment.SubmitOnClickListener {
    /**
     * AlterPwdActivity is started with this request code. Only a result carrying ALTER_RESULT_CODE
     * updates the email row.
     */
    public static int ALTER_REQUEST_CODE = 291;
    public static int ALTER_RESULT_CODE = 292;
    private String TAG;
    /**
     * Holds the local file path of a captured or picked photo until upload. onSuccess then
     * replaces it with the path the server returned, which WHAT_90005 saves as the avatar URL.
     */
    private String mCurrentPhotoPath;
    private PopupWindow popWindow;
    @Bind(R.id.civ_user_image)
    CircleImageView civUserImage;
    @Bind(R.id.ll_user_info_image)
    LinearLayout llUserInfoImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_registertime)
    TextView tvRegistertime;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.ll_email)
    LinearLayout llEmail;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.ll_phone_number)
    LinearLayout llPhoneNumber;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.ll_birthday)
    LinearLayout llBirthday;
    @Bind(R.id.tv_residence)
    TextView tvResidence;
    @Bind(R.id.ll_residence)
    LinearLayout llResidence;
    @Bind(R.id.tv_census)
    TextView tvCensus;
    @Bind(R.id.ll_census)
    LinearLayout llCensus;
    /**
     * Supplies every unchanged field of each modify request. It is replaced by the server's copy
     * after a successful edit.
     */
    private UserInfo userInfo;
    private UserInfoDialogFragment userInfoDialogFragment;
    private PopupWindow selectSexPop;
    private PopupWindow selectBirthdayPop;
    private WheelView year;
    /**
     * The wheel start date when no stored birthday parses. mMonth is zero-based like
     * Calendar.MONTH, so 0 is January.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;
    /**
     * Lowest year on the year wheel and the offset between wheel index and year, so index 96 is
     * 1996.
     */
    private int minYear = 1900;
    /**
     * The date string sent on birthday submit. setYMD and scrollListener keep it in yyyy-MM-dd
     * form.
     */
    private String birthday = "1996-01-01";
    private WheelView month;
    private WheelView day;
    private CustomLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        // Must run after setContentView and before initData, because initUser writes to the bound
        // TextViews.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        TAG = getClass().getName();
        tvTitle.setText("个人信息");
        // initUser dereferences this object and submitInfo reads it, so a logged-in user must
        // already be stored.
        userInfo = UserManager.getInstance(this).getLastUserInfo();
        initUser(userInfo);
        // Created here and shown before each modify request. onSuccess or onFailure dismisses it.
        dialog = new CustomLoadingDialog.Builder(this).setHint("请求发送中…").create();
    }

    private void initUser(UserInfo userInfo) {
        ImageLoaderUtils.displayImage(userInfo.getAvatarUrl(),civUserImage,R.mipmap.icon_head2,null);
        tvName.setText(userInfo.getName());
        tvUserName.setText(userInfo.getUsername());
        tvSex.setText(userInfo.getSex());
        tvContent.setText(userInfo.getBadges());
        // Keeps the first 16 characters of the last login time, so the value must be at least that
        // long.
        tvRegistertime.setText(userInfo.getLastLoginTime().substring(0,16));
        tvEmail.setText(userInfo.getEmail());
        tvPhoneNumber.setText(userInfo.getMobile());
        tvBirthday.setText(userInfo.getBirthday());
        tvResidence.setText(userInfo.getLive_address());
        tvCensus.setText(userInfo.getCommon_address());
    }

    @OnClick({R.id.ll_user_info_image, R.id.ll_name, R.id.ll_sex, R.id.ll_content, R.id.ll_email, R.id.ll_phone_number, R.id.ll_birthday, R.id.ll_residence, R.id.ll_census})
    public void onClick(View view) {
        // The dialog fragment positions are 0 name, 1 badges, 2 mobile, 3 live address and 4
        // common address. submitInfo uses the same numbers to choose which argument to replace.
        switch (view.getId()) {
            case R.id.ll_user_info_image:
                showSelImgWindow(llUserInfoImage);
                break;
            case R.id.ll_name:
                userInfoDialogFragment = UserInfoDialogFragment.newInstance("请输入昵称", 0, userInfo.getName());
                userInfoDialogFragment.show(getFragmentManager(),"userInfoDialogFragment");
                break;
            case R.id.ll_sex:
                showSexPop();
                break;
            case R.id.ll_content:
                userInfoDialogFragment = UserInfoDialogFragment.newInstance("请输入个性签名", 1, userInfo.getBadges());
                userInfoDialogFragment.show(getFragmentManager(),"userInfoDialogFragment");
                break;
            case R.id.ll_email:
                Intent intent = new Intent(this, AlterPwdActivity.class);
                // The result comes back in onActivityResult under ALTER_REQUEST_CODE.
                intent.putExtra("item",1);
                startActivityForResult(intent,ALTER_REQUEST_CODE);
                break;
            case R.id.ll_phone_number:
                userInfoDialogFragment = UserInfoDialogFragment.newInstance("请输入手机号码", 2, userInfo.getMobile());
                userInfoDialogFragment.show(getFragmentManager(),"userInfoDialogFragment");
                break;
            case R.id.ll_birthday:
                // Passes the stored birthday, but it only takes effect on the first show, because
                // the popup is built once.
                showBirthdayPop(userInfo.getBirthday());
                break;
            case R.id.ll_residence:
                userInfoDialogFragment = UserInfoDialogFragment.newInstance("请输入居住地镇街", 3, userInfo.getLive_address());
                userInfoDialogFragment.show(getFragmentManager(),"userInfoDialogFragment");
                break;
            case R.id.ll_census:
                userInfoDialogFragment = UserInfoDialogFragment.newInstance("请输入户籍地镇街", 4, userInfo.getCommon_address());
                userInfoDialogFragment.show(getFragmentManager(), "userInfoDialogFragment");
                break;
        }
    }

    /**
     * 显示选择照片方式的窗口。
     * @param parent 父view。
     */
    private void showSelImgWindow(View parent) {
        // Built once and reused. MATCH_PARENT both ways, so the popup covers the whole screen.
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        // These settings are applied again on every show, including on the reused popup.
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is what lets touches outside the popup, and the back key, dismiss
        // it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Wires the photo popup's three choices. The camera choice asks for CAMERA and then storage,
     * one request at a time. Each request code picks up again in onRequestPermissionsResult, and
     * below Marshmallow the camera opens straight away. The album choice checks storage only.
     */
    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ModifyInfoActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ModifyInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                                272);
                    }  else if (ContextCompat.checkSelfPermission(ModifyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ModifyInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                288);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(ModifyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ModifyInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            304);
                } else {
                    intentActivity();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Dismisses the popup first, then creates the target file so that mCurrentPhotoPath is set
     * before the camera writes to it. The result arrives under request code 1. On IOException the
     * camera is not launched.
     */
    public void openCamera() {
        popWindow.dismiss();
        Uri uri = null;
        try {
            uri = Uri.fromFile(createImageFile());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                    MediaStore.EXTRA_OUTPUT, uri), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name comes from the current time to the second, so two captures within the same
     * second get the same name.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens AlbumActivity with an empty selection and a limit of one under request code 0. The
     * picked paths come back in the "dataList" extra.
     */
    public void intentActivity() {
        popWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> list=new ArrayList<>();
        bundle.putStringArrayList("dataList", list);
        bundle.putInt("size", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album result: only the first returned path is used. The bitmap is turned into a string
        // by BitmapUtils and posted as jpg under an uppercase random UUID. A null or empty list
        // sends nothing.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                @SuppressWarnings("unchecked")
                ArrayList<String> dataList = (ArrayList<String>) data.getExtras()
                        .getSerializable("dataList");
                if (dataList != null){
                    if (0 != dataList.size()) {
                        mCurrentPhotoPath = dataList.get(0);
                        Log.d("ModifyInfoActivity",mCurrentPhotoPath);
                        AsyncHttpRequest.postImg(BitmapUtils.bitmapToString(mCurrentPhotoPath), "jpg", UUID.randomUUID().toString().toUpperCase(), this);
                    }
                }
            } else {
                showToast("用户已取消");
            }
        }
        // Camera result: the photo is at the path createImageFile stored before capture, so
        // mCurrentPhotoPath must still hold it here.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                AsyncHttpRequest.postImg(BitmapUtils.bitmapToString(mCurrentPhotoPath), "jpg", UUID.randomUUID().toString().toUpperCase(), this);
            } else {
                showToast("用户已取消");
            }
        }
        // Both codes must match, and only then is the "Email" extra read from data.
        if (requestCode == ALTER_REQUEST_CODE && resultCode == ALTER_RESULT_CODE) {
            String email = data.getExtras().getString("Email");
            tvEmail.setText(email);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request codes match those sent from initPop. 272 is camera, 288 is storage before
        // the camera and 304 is storage before the album. A granted camera permission chains on to
        // the storage check, as initPop does.
        switch (requestCode) {
            case 272:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("该功能需要获取拍照权限，请授权！");
                } else {
                    if (ContextCompat.checkSelfPermission(ModifyInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ModifyInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                288);
                    } else {
                        openCamera();
                    }
                }
                break;
            case 288:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("该功能需要读取SDCard权限，请授权！");
                } else {
                    openCamera();
                }
                break;
            case 304:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("该功能需要读取SDCard权限，请授权！");
                } else {
                    intentActivity();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void submitInfo(String content, int position) {
        dialog.show();
        switch (position) {
            case 0:
                AsyncHttpRequest.getModifyInfo(content,userInfo.getSex(),userInfo.getBadges(),userInfo.getMobile(),userInfo.getBirthday(),userInfo.getLive_address(),userInfo.getCommon_address(),userInfo.getLog_verify_code(),this);
                break;

            case 1:
                AsyncHttpRequest.getModifyInfo(userInfo.getName(),userInfo.getSex(),content,userInfo.getMobile(),userInfo.getBirthday(),userInfo.getLive_address(),userInfo.getCommon_address(),userInfo.getLog_verify_code(),this);
                break;

            case 2:
                AsyncHttpRequest.getModifyInfo(userInfo.getName(),userInfo.getSex(),userInfo.getBadges(),content,userInfo.getBirthday(),userInfo.getLive_address(),userInfo.getCommon_address(),userInfo.getLog_verify_code(),this);
                break;

            case 3:
                AsyncHttpRequest.getModifyInfo(userInfo.getName(),userInfo.getSex(),userInfo.getBadges(),userInfo.getMobile(),userInfo.getBirthday(),content,userInfo.getCommon_address(),userInfo.getLog_verify_code(),this);
                break;

            case 4:
                AsyncHttpRequest.getModifyInfo(userInfo.getName(),userInfo.getSex(),userInfo.getBadges(),userInfo.getMobile(),userInfo.getBirthday(),userInfo.getLive_address(),content,userInfo.getLog_verify_code(),this);
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        Log.d(TAG, response.toString());
        BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
        // Profile update: data holds the full updated UserInfo. It replaces the in-memory and
        // stored copies, and all rows are redrawn from it.
        if (AsyncHttpConfig.WHAT_90004 == what) {
            dialog.dismiss();
            if ("0".equals(baseObject.getCode())) {
                showToast("修改成功");
                userInfo = JSON.parseObject(baseObject.getData(), UserInfo.class);
                UserManager.getInstance(this).setUserInfo(userInfo);
                initUser(userInfo);
            } else {
                showToast(baseObject.getMessage());
            }

        }
        // Image upload: data is the server path of the uploaded image. The loading dialog stays up
        // on success because getModifyIcon is still pending, and it is dismissed only on failure.
        if (AsyncHttpConfig.WHAT_10005 == what) {
            if ("0".equals(baseObject.getCode())) {
                mCurrentPhotoPath = baseObject.getData();
                AsyncHttpRequest.getModifyIcon(mCurrentPhotoPath, userInfo.getLog_verify_code(), this);
            } else {
                dialog.dismiss();
                showToast(baseObject.getMessage());
            }
        }
        // Avatar change: the path saved by the upload step becomes the avatar URL. The photo popup
        // must not start another capture between the two steps, or that path is overwritten.
        if (AsyncHttpConfig.WHAT_90005 == what) {
            dialog.dismiss();
            if ("0".equals(baseObject.getCode())) {
                showToast("修改头像成功");
                System.out.println();
                userInfo.setAvatarUrl(mCurrentPhotoPath);
                UserManager.getInstance(this).setUserInfo(userInfo);
                ImageLoaderUtils.displayImage(userInfo.getAvatarUrl(),civUserImage,R.mipmap.icon_head2,null);
            } else {
                showToast(baseObject.getMessage());
            }

        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        dialog.dismiss();
    }

    /**
     * 显示性别选择框。
     */
    private void showSexPop() {
        // Built only once, from a fixed two-item list. Tapping an item dismisses the popup and
        // sends getModifyInfo with the chosen value in the sex slot. The popup width is the window
        // width minus 36dp.
        if (selectSexPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_town, null);
            TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
            titleTv.setText("请选择您的性别");
            String[] sexArray = new String[]{"男", "女"};
            final List<String> list = Arrays.asList(sexArray);
            MyListView listView = (MyListView) contentView.findViewById(R.id.list_view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectSexPop.dismiss();
                    dialog.show();
                    AsyncHttpRequest.getModifyInfo(userInfo.getName(), list.get(position), userInfo.getBadges(), userInfo.getMobile(), userInfo.getBirthday(), userInfo.getLive_address(), userInfo.getCommon_address(), userInfo.getLog_verify_code(), ModifyInfoActivity.this);
                }
            });
            SexAdapter sexAdapter = new SexAdapter(list, this);
            listView.setAdapter(sexAdapter);

            selectSexPop = new PopupWindow(contentView, CommonConstants.getWindowWidth(this) - CommonConstants.dip2px(this, 36), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        selectSexPop.setOutsideTouchable(true);
        selectSexPop.setBackgroundDrawable(new BitmapDrawable());
        // Needs a view with id main in the layout to anchor on. The background alpha drops to 0.5
        // while the popup is open, and onDismiss restores it to 1.
        selectSexPop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
        selectSexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 显示日期选择框。
     */
    private void showBirthdayPop(String datatime) {
        // Built only once, so the wheels keep their last scrolled position on later shows. Submit
        // sends the birthday field, which is the stored date until a wheel scroll finishes and the
        // wheels' date after that.
        if (selectBirthdayPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_town, null);
            TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
            titleTv.setText("请选择您的出生日期");
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll);
            // setYMD must run before getDatePick so the wheels start on the stored date. A null
            // keeps the defaults.
            if (datatime != null) {
                setYMD(datatime);
            }
            ll.addView(getDatePick(mYear, mMonth, mDay));
            ll.setVisibility(View.VISIBLE);
            TextView submitTv = (TextView) contentView.findViewById(R.id.submit_tv);
            submitTv.setVisibility(View.VISIBLE);
            submitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBirthdayPop.dismiss();
                    dialog.show();
                    AsyncHttpRequest.getModifyInfo(userInfo.getName(), userInfo.getSex(), userInfo.getBadges(), userInfo.getMobile(), birthday, userInfo.getLive_address(), userInfo.getCommon_address(), userInfo.getLog_verify_code(), ModifyInfoActivity.this);
                }
            });
            selectBirthdayPop = new PopupWindow(contentView, CommonConstants.getWindowWidth(this) - CommonConstants.dip2px(this, 36), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        selectBirthdayPop.setOutsideTouchable(true);
        selectBirthdayPop.setBackgroundDrawable(new BitmapDrawable());
        selectBirthdayPop.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
        selectBirthdayPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * birthday takes the raw string even if parsing fails. For example "1996-01-01" gives mYear
     * 1996, mMonth 0 and mDay 1.
     */
    private void setYMD(String datatime) {
        birthday = datatime;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // keep the default date when the stored one can't be parsed
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * The parameters shadow the fields of the same names. This method assigns the year, month and
     * day wheel fields, which scrollListener and initDay read, so it must run before any
     * scrolling.
     */
    private View getDatePick(int mYear, int mMonth, int mDay) {
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;
        int curDate = mDay;

        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wheel_date_picker, null);

        year = (WheelView) view.findViewById(R.id.year);
        // The year wheel runs from minYear to the current year. Its index is year minus minYear,
        // so 1996 maps to index 96.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, minYear, nowYear);
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // Sizes the day wheel for the starting month before its current item is set, so for
        // example February 29 is reachable only in a leap year.
        initDay(curYear, curMonth);
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(5);
        month.setVisibleItems(5);
        day.setVisibleItems(5);

        year.setCurrentItem(curYear - minYear);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);


        return view;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Dims the activity window under an open popup. FLAG_DIM_BEHIND is added on every call and
        // is never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Fires when any wheel stops. It rebuilds the day list for the new year and month, reads all
     * three wheels back, and formats birthday.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + minYear; //year
            int n_month = month.getCurrentItem() + 1;//month

            // Replaces the day adapter before the day index is read back, so the count matches the
            // new month.
            initDay(n_year, n_month);
            mYear = year.getCurrentItem() + minYear;
            mMonth = month.getCurrentItem();
            mDay = day.getCurrentItem() + 1;
            // Month and day are zero-padded to two digits. For example, indices 96, 1 and 8 give
            // "1996-02-09".
            birthday = mYear + "-" + ((mMonth + 1) >= 10 ? (mMonth + 1) : ("0" + (mMonth + 1))) + "-" + (mDay >= 10 ? (mDay) : ("0" + mDay));
        }

    };

    /**
     * Takes month as 1 to 12, not zero-based. For example, (2000, 2) gives a wheel with entries 01
     * to 29.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
        dayAdapter.setLabel("日");
        day.setViewAdapter(dayAdapter);
    }

    /**
     * month is 1 to 12. February has 29 days in a leap year: year % 4 == 0, but a century only when
     * year % 400 == 0, e.g. 2000 → 29, 1900 and 2001 → 28. Any other month not listed has 30.
     */
    private int getDay(int year, int month) {
        // The starting 30 is always overwritten by the month switch below.
        int day = 30;
        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                leapYear = false;
                break;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

}
