/*
 * Lets the user look up records of their past dealings by ID card number, and opens a QR scanner
 * whose result goes to a separate audit screen. The screen has two states: the query form
 * (selectLayout shown, list hidden) and the results (form hidden, list shown). A valid number sent
 * from the form triggers getRecordsOffice; onSuccess then switches to the results state and
 * appends rows to recordList. The back button or back key switches back to the form and clears the
 * list. The scan button first makes sure the camera permission is held, and the scanner is
 * launched either at once or from onRequestPermissionsResult.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.WorkRecords;
import com.alrotia.zhuzhou.ui.adapter.WorkRecordAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.IdcardUtils;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.alrotia.zhuzhou.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的办事记录
 */
public class MyRecordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the last ID number sent to the server or the last scanned text; the form and the scan
     * result both overwrite it.
     */
    private String idCard;
    /**开启相机回调标识*/
    private static final int SCANNING_REQUEST_CODE = 1;
    @Bind(R.id.edt_idcard)
    EditText edtIdcard;
    @Bind(R.id.select_tv)
    TextView selectTv;
    @Bind(R.id.select_layout)
    LinearLayout selectLayout;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.no_date_linearLayout)
    LinearLayout noDateLinearLayout;
    @Bind(R.id.iv_xx)
    ImageView ivXx;
    /**
     * recordList is the adapter's backing list, shared by onSuccess, which appends to it, and both
     * back paths, which clear it.
     */
    private WorkRecordAdapter adapter ;
    private List<WorkRecords.Record> recordList ;
    /**
     * Shown while a query is in flight and dismissed in onSuccess and onFailure.
     */
    private CustomLoadingDialog loadingDialog;
    private Dialog dialog ;

    /**
     * Request code for the camera permission, checked in onRequestPermissionsResult.
     */
    private static int MY_PERMISSIONS_REQUEST_CAMERA = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ivBtn.setImageResource(R.mipmap.icon_saoma);
        ivBtn.setOnClickListener(this);
        selectTv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The screen starts in the form state; onSuccess is what switches it to the list.
        selectLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        ivXx.setOnClickListener(this);
        edtIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the trimmed input is non-empty, so a field
                // holding only spaces still hides it.
                if (edtIdcard.getText().toString().trim().length()>0){
                    ivXx.setVisibility(View.VISIBLE);
                }else {
                    ivXx.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
       super.initData();
        tvTitle.setText("办事历史记录查询");
        // The loading dialog and the adapter are made once here, and later queries reuse them.
        loadingDialog = new CustomLoadingDialog.Builder(MyRecordActivity.this)
                .setHint("加载中，请稍后!")
                .create();
        recordList = new ArrayList<>();
        adapter = new WorkRecordAdapter(recordList,this);
        // The animation wrapper sits on the list, but rows are added to recordList and announced
        // through the inner adapter.
        CardsAnimationAdapter mCardsAnimationAdapter = new CardsAnimationAdapter(adapter);
        mCardsAnimationAdapter.setAbsListView(listView);
        listView.setAdapter(mCardsAnimationAdapter);
    }

    private void getDialog() {
        if (dialog == null) {
            View myView = getLayoutInflater().inflate(
                    R.layout.pop_banshi, null);
            TextView select_tv = (TextView) myView.findViewById(R.id.select_tv);
            final EditText edt_idcard = (EditText) myView.findViewById(R.id.edt_idcard);
            select_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(edt_idcard.getText().toString().trim())) {
                        showToast("请输入您的身份证！");
                    } else if (!IdcardUtils.validateCard(edt_idcard.getText().toString())) {
                        showToast("身份证格式不正确！");
                    } else {
                        dialog.dismiss();
                        loadingDialog.show();
                        idCard = edt_idcard.getText().toString().trim();
                        AsyncHttpRequest.getRecordsOffice(idCard,MyRecordActivity.this);
                    }
                }
            });
            dialog = new AlertDialog.Builder(MyRecordActivity.this,R.style.dialog).show();
            dialog.setContentView(myView);
            dialog.setCanceledOnTouchOutside(true);
            // 设置dialog撤销的方法
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {

                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    MyRecordActivity.this.dialog = null;
                }

            });
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            // 宽度为屏幕宽度的90%
            lp.width = (int) (display.getWidth() * 0.9);
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_xx:
                // Clearing the text fires the watcher, which then hides this icon.
                edtIdcard.setText("");
                break;
            case R.id.ivBack:
                // From the results state this goes back to the form and empties recordList; the
                // list is hidden at that point, and the next successful query notifies the
                // adapter. From the form it hides the keyboard and leaves the screen.
                if (selectLayout.getVisibility() == View.GONE){
                    selectLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    recordList.clear();
                }else {
                    CommonConstants.stopKeyboard(MyRecordActivity.this);
                    onBackPressed();
                }
                break;
            case R.id.select_tv:
                // The checks run in order: empty input first, then IdcardUtils.validateCard. Only
                // a number that passes both is sent.
                if (TextUtils.isEmpty(edtIdcard.getText().toString().trim())){
                    showToast("请输入您的身份证！");
                }else if (!IdcardUtils.validateCard(edtIdcard.getText().toString())){
                    showToast("身份证格式不正确！");
                }else {
                    // The no-data layout is hidden before sending, so an earlier empty result does
                    // not stay visible over the new one.
                    loadingDialog.show();
                    noDateLinearLayout.setVisibility(View.GONE);
                    idCard = edtIdcard.getText().toString().trim();
                    AsyncHttpRequest.getRecordsOffice(idCard,this);
                }
                break;
            // Without camera permission, only the request is made here; the scanner is started
            // from onRequestPermissionsResult once the user grants it.
            case R.id.ivBtn:
                //检查是否已有相机权限
                if (ContextCompat.checkSelfPermission(MyRecordActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限,申请权限
                    ActivityCompat.requestPermissions(MyRecordActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_CAMERA);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyRecordActivity.this,
                            Manifest.permission.READ_CONTACTS)) {
                        //已经被禁止再询问

                    }
                }else {
                    //已经获得权限
                    Intent intent = new Intent();
                    intent.setClass(this, MipcaActivityCapture.class);
                    // Opens the scanner. Its result returns to onActivityResult under
                    // SCANNING_REQUEST_CODE.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, SCANNING_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                // Any other result, such as a cancelled scan, is ignored. The scanned string is
                // kept in idCard and passed on as currCode to TransactionAuditActivity rather than
                // used for a record query.
                if (resultCode == Activity.RESULT_OK) {
                    idCard = data.getExtras().getString("result");
                    Intent intent = new Intent(MyRecordActivity.this,TransactionAuditActivity.class);
                    intent.putExtra("currCode",idCard);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        loadingDialog.dismiss();
        // The screen switches to the results state on every success, even when result is not "1"
        // and no rows are added.
        selectLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        WorkRecords workRecords = JSON.parseObject(response.toString(), WorkRecords.class);
        String result = workRecords.getResult();
        // Rows are added only when result is "1" and the response is for WHAT_130002; an empty
        // data list shows the no-data layout instead. New rows are appended to whatever recordList
        // already holds, which the back paths empty.
        if ("1".equals(result)) {
            if (AsyncHttpConfig.WHAT_130002 == what) {
                if (workRecords.getData() != null && workRecords.getData().size() >0) {
                    System.out.println("办事记录：" + workRecords.getData().size());
                      noDateLinearLayout.setVisibility(View.GONE);
                    recordList.addAll(workRecords.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    noDateLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        // Only the loading dialog is closed, so the screen stays on the form with the entered
        // number still in place.
        super.onFailure(what, statusCode, errorResponse);
        loadingDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event (repeat count 0) does the same as the back button and is consumed
        // by returning true. Repeats from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (selectLayout.getVisibility() == View.GONE){
                selectLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                recordList.clear();
            }else {
                CommonConstants.stopKeyboard(MyRecordActivity.this);
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the scanner is started here with the same flags and request code as the
        // direct path in onClick. Both non-granted results show the same toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            for (int i=0;i<permissions.length;i++){
                switch (permissions[i]) {
                    case Manifest.permission.CAMERA:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED){

                            //已经获得权限
                            Intent intent = new Intent();
                            intent.setClass(MyRecordActivity.this, MipcaActivityCapture.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, SCANNING_REQUEST_CODE);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            //申请权限被拒绝后,可根据业务需求再次申请或其他操作
                            showToast("应用没有相机权限，请授权！");
                        }else {
                            showToast("应用没有相机权限，请授权！");
                        }
                        break;

                }
            }

        }
    }
}
