/*
 * Shows the audit records of one case, identified by the currCode intent extra. initData sends the
 * request, and onSuccess appends the returned records to the list shared with
 * TransactionAuditAdapter.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.TransactionAudit;
import com.alrotia.zhuzhou.ui.adapter.TransactionAuditAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransactionAuditActivity extends BaseActivity{
    private MyListView listView;
    private CustomLoadingDialog loadingDialog;
    private String  currCode;//办件号
    /**
     * Shared with the adapter; records are only appended to it, so the list grows with each
     * successful response.
     */
    private List<TransactionAudit.Affair.AffairRecord> affairRecordList;
    private TransactionAuditAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_audit);
        initView();
        initData();
    }
    @Override
    public void initView() {
        super.initView();
        listView = (MyListView) findViewById(R.id.listView);
        // Built here, shown after the request is sent in initData, and dismissed on any success
        // or failure callback.
        loadingDialog=new CustomLoadingDialog.Builder(this).setHint("加载中，请稍后!").create();
    }
    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("事务审核记录");
        currCode=getIntent().getStringExtra("currCode");
        affairRecordList=new ArrayList<>();
        adapter=new TransactionAuditAdapter(affairRecordList,this);
        listView.setAdapter(adapter);
        // currCode is null when the extra is absent; it is passed to the request unchanged.
        AsyncHttpRequest.getTransactionAudit(currCode,this);
        loadingDialog.show();
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        // The raw response is printed before anything else, even for a failing result.
        System.out.println(response.toString());
        super.onSuccess(what, statusCode, response);
        loadingDialog.dismiss();
        TransactionAudit transactionAudit= JSON.parseObject(response.toString(),TransactionAudit.class);
        String result=transactionAudit.getResult();
        // Result 1 means success; any other result shows the server message, whatever the request
        // number.
        if ("1".equals(result)){
            if (AsyncHttpConfig.WHAT_130001==what){
                // A null or empty record list leaves the list as it was.
                if (transactionAudit.getData().getAFFAIRRECORDS()!=null&&transactionAudit.getData().getAFFAIRRECORDS().size()>0){
                    affairRecordList.addAll(transactionAudit.getData().getAFFAIRRECORDS());
                    adapter.notifyDataSetChanged();
                }
            }
        }else {
            showToast(transactionAudit.getMsg());
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        loadingDialog.dismiss();
    }
}
