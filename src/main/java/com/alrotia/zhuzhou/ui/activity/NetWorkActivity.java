/*
 * Handles an online application for one affair. On start it requests the affair's materials, lets
 * the user upload a file for each material through PostMaterialActivity, then submits the
 * applicant's details together with every uploaded material as one JSON body. materialList and
 * savePathList are parallel lists of equal length: they are cleared and refilled together when the
 * material response arrives, and onActivityResult writes into savePathList at the position that
 * the row sent out. The loading dialog is shown only after validation passes, and it is dismissed
 * in both network callbacks.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairInfo;
import com.alrotia.zhuzhou.model.MaterialDetail;
import com.alrotia.zhuzhou.model.MaterialTable;
import com.alrotia.zhuzhou.model.MaterialTakeInfo;
import com.alrotia.zhuzhou.model.NetWork;
import com.alrotia.zhuzhou.ui.adapter.MaterialTagAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.util.FastJsonUtils;
import com.alrotia.zhuzhou.util.IdcardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 网厅办理：列出事项（"AFFAIRID","AffAIRCODE","AFFAIRNAME"）所需材料，逐项进入 PostMaterialActivity 上传，
 * 上传结果（resultCode 521：position、savePath）记入对应材料，填写申请人信息后提交 affairAccept.php
 */
public class NetWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used by startActivityForResult and checked again in onActivityResult.
     */
    private static final int REQUEST_POST_MATERIAL = 0;
    /**
     * Result code that a successful upload reports; any other combination goes to
     * super.onActivityResult.
     */
    static final int RESULT_POST_MATERIAL = 521;

    private TextView tvAffairName;
    private EditText etName;
    private EditText etIdcard;
    private EditText etPhone;
    private MyListView listView;
    private String affairId;
    private String affairCode;
    private List<MaterialDetail> materialList = new ArrayList<MaterialDetail>();
    private List<String> savePathList = new ArrayList<String>();   //与 materialList 一一对应，未上传为 null
    private MaterialTagAdapter adapter;
    private CustomLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvAffairName = (TextView) findViewById(R.id.tv_affair_name);
        etName = (EditText) findViewById(R.id.et_person_name);
        etIdcard = (EditText) findViewById(R.id.et_person_idcard);
        etPhone = (EditText) findViewById(R.id.et_person_phone);
        listView = (MyListView) findViewById(R.id.list_view);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("网厅办理");
        affairId = getIntent().getStringExtra("AFFAIRID");
        affairCode = getIntent().getStringExtra("AffAIRCODE");
        tvAffairName.setText(getIntent().getStringExtra("AFFAIRNAME"));
        // Built once and reused for every submit.
        dialog = new CustomLoadingDialog.Builder(this).setHint("正在提交…").create();

        //材料行沿用 MaterialTagAdapter，点击改为带 position 的上传页面，已上传的材料显示成功图标
        adapter = new MaterialTagAdapter(materialList, this) {
            @Override
            public View createView(final int position, View convertView, ViewGroup parent) {
                // The parent builds and binds the row; the click listener and icon set below are
                // applied on top of it.
                View view = super.createView(position, convertView, parent);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NetWorkActivity.this, PostMaterialActivity.class);
                        // Spaces are stripped from the material name before it is passed on as the
                        // file name.
                        intent.putExtra("fileName", materialList.get(position).getMATNAME().replace(" ", ""));
                        // The position goes out and comes back in the result, so onActivityResult
                        // knows which slot of savePathList to fill.
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_POST_MATERIAL);
                    }
                });
                ((ImageView) view.findViewById(R.id.iv_upload_to_cloud)).setImageResource(
                        savePathList.get(position) == null ? R.mipmap.upload_to_cloud : R.mipmap.success);
                return view;
            }
        };
        listView.setAdapter(adapter);
        // The materials arrive asynchronously in onSuccess under WHAT_140002. Until then both
        // lists are empty and no rows show.
        AsyncHttpRequest.getMaterialDetail(affairId, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    /**
     * 校验申请人信息，把已上传的材料和事项信息一起提交
     */
    private void submit() {
        // Name and ID card are trimmed. The checks run in order, and the first one that fails
        // shows its toast and stops the submit.
        String name = etName.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入申请人姓名");
            return;
        }
        if (!IdcardUtils.validateCard(idcard)) {
            showToast("请输入正确的身份证号码");
            return;
        }
        if (!CommonConstants.isMobileNO(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        List<MaterialTakeInfo> takeInfoList = new ArrayList<MaterialTakeInfo>();
        // Walks the parallel lists by index, and only materials with a saved path become entries.
        for (int i = 0; i < materialList.size(); i++) {
            if (savePathList.get(i) == null) {
                continue;
            }
            MaterialDetail detail = materialList.get(i);
            MaterialTakeInfo takeInfo = new MaterialTakeInfo();
            takeInfo.setMaterialTag(detail.getMATINDEX());
            takeInfo.setMaterialName(detail.getMATNAME());
            String number = detail.getMATNUMBER();
            // A MATNUMBER of "2" gives 2 copies, while an empty or non-digit value falls back to
            // 1.
            takeInfo.setCopies(!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number) ? Integer.parseInt(number) : 1);
            takeInfo.setSavePath(savePathList.get(i));
            takeInfo.setReMark(detail.getREMARKS());
            takeInfoList.add(takeInfo);
        }
        // At least one uploaded material is required, and this is checked only after the applicant
        // fields pass.
        if (takeInfoList.size() == 0) {
            showToast("请先上传办事材料！");
            return;
        }

        AffairInfo affairInfo = new AffairInfo();
        // The affair id arrives as a string extra and is parsed to an int here.
        affairInfo.setAffairId(Integer.parseInt(affairId));
        affairInfo.setAffairCode(affairCode);
        // Transfer time is the device's current time, formatted as year-month-day with a 24-hour
        // time.
        affairInfo.setTransTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        // The document type is fixed to the ID card, which is the document validated above.
        affairInfo.setDocmentName("身份证");
        affairInfo.setDocmentNumber(idcard);
        affairInfo.setAcceptPersonName(name);
        affairInfo.setAcceptPersonMoblePhone(phone);
        NetWork netWork = new NetWork();
        netWork.setAffairInfo(affairInfo);
        netWork.setMaterialTakeInfoList(takeInfoList);

        // The dialog is shown only after all checks pass, so a rejected form never leaves it open.
        dialog.show();
        AsyncHttpRequest.postMaterialInfo(JSON.toJSONString(netWork), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_POST_MATERIAL && resultCode == RESULT_POST_MATERIAL) {
            // The echoed position picks the slot, and a missing extra falls back to slot 0. The
            // refresh redraws the rows, so this row's icon switches to the success image.
            savePathList.set(data.getIntExtra("position", 0), data.getStringExtra("savePath"));
            adapter.notifyDataSetChanged();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        if (AsyncHttpConfig.WHAT_140002 == what) {  //事项材料
            // A result of "1" means success; otherwise the server's message is shown and the lists
            // keep their old contents.
            if ("1".equals(FastJsonUtils.getResult(response.toString()))) {
                List<MaterialTable> tableList = FastJsonUtils.getMaterialTableList(response.toString());
                // Both lists are cleared and refilled together, with one null per material, so
                // they stay the same length and paths from an earlier load are dropped.
                materialList.clear();
                savePathList.clear();
                if (tableList != null) {
                    for (MaterialTable table : tableList) {
                        // Tables are flattened: every detail of every table becomes one row, in
                        // the order the tables arrive.
                        for (MaterialDetail detail : table.getTagList()) {
                            materialList.add(detail);
                            savePathList.add(null);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                showToast(FastJsonUtils.getMsg(response.toString()));
            }
        }
        if (AsyncHttpConfig.WHAT_160002 == what) {  //办事提交
            dialog.dismiss();
            // This response reports success as a boolean "Result" field; a missing field reads as
            // false and the "Msg" text is shown.
            if (response.optBoolean("Result")) {
                showToast("提交成功！");
                finish();
            } else {
                showToast(response.optString("Msg"));
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // This runs for any failed request, including the material load; dismissing a dialog that
        // is not showing has no effect.
        dialog.dismiss();
    }
}
