/*
 * Lists the material forms for one affair, titled as blank or sample forms according to the type
 * extra. After a 1.5 second delay it checks storage write permission; the material-detail request
 * goes out only once that permission is held. The response fills materialTableList, which
 * TaberAdapter shares. The progress layout stays visible until a response arrives, the request
 * fails or permission is refused.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.MaterialTable;
import com.alrotia.zhuzhou.ui.adapter.TaberAdapter;
import com.alrotia.zhuzhou.util.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 材料表样表和空白表表
 */
public class TableActivity extends BaseActivity {
    @Bind(R.id.list_view)
    MyListView listView;
    @Bind(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Read from the type extra, defaulting to 0 when absent; it picks the title string and is
     * handed to the adapter.
     */
    private int type;//0,空白表 1，样表
    private List<MaterialTable> materialTableList;
    private TaberAdapter taberAdapter;
    private String affairId;

    //读写SD
    private static int MY_PERMISSIONS_REQUEST_STORAGE = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 0);
        affairId = getIntent().getStringExtra("AffairId");
        // Any type other than 0 gets the sample-table title.
        tvTitle.setText(type == 0 ? getResources().getString(R.string.empty_table) : getResources().getString(R.string.sample_table));
        materialTableList = new ArrayList<>();
        taberAdapter = new TaberAdapter(materialTableList, type, this);
        listView.setAdapter(taberAdapter);
        taberAdapter.notifyDataSetChanged();
        // The Handler is made on the main thread here, so the delayed permission check also runs
        // on it, 1500 ms after initData.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyPermission();
            }
        }, 1500);
    }

    /**
     * 请求应用
     */
    private void request(int type) {
        // Both types send the same material-detail request; any other type value sends nothing and
        // the progress stays shown.
        if (type == 0) {
            AsyncHttpRequest.getMaterialDetail(affairId, this);//调用材料详情接口
        } else if (type == 1) {
            AsyncHttpRequest.getMaterialDetail(affairId, this);//调用材料详情接口
        }
    }

    /**
     * 申请权限，检查是否获得相关权限
     */
    private void applyPermission() {

        // The request is sent only once storage write access is held (the forms are downloaded
        // to the SD card), either here or from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        } else {
            // When the permission is already held, the dialog is skipped and the request goes out
            // at once.
            request(type);
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        // The progress is hidden for any response to this request, whether the result is 1 or not.
        if (what == AsyncHttpConfig.WHAT_140002) {  //获取空白表、示例表
            llProgress.setVisibility(View.GONE);
            if ("1".equals(FastJsonUtils.getResult(response.toString()))) {
                List<MaterialTable> mlist = FastJsonUtils.getMaterialTableList(response.toString());
                System.out.println("mlist.size()==" + (mlist == null ? 0 : mlist.size()));
                // Items are copied into the shared list so the adapter's reference stays valid; a
                // null or empty result keeps the current items.
                if (mlist != null && mlist.size() > 0) {
                    materialTableList.clear();
                    for (int i = 0; i < mlist.size(); i++) {
                        materialTableList.add(mlist.get(i));
                    }
                    taberAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(FastJsonUtils.getMsg(response.toString()));
            }
        }

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // Hiding the progress on failure keeps it from staying up when no data will come.
        llProgress.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // Each returned permission is checked by name, and only write storage is acted on.
            // Granted sends the request; any other result shows the toast and hides the progress.
            // An empty result array does neither, which leaves the progress shown.
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE://读写sdk，应用权限
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            request(type);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showToast("应用没有获取读取SDCard权限，请授权！");
                            llProgress.setVisibility(View.GONE);
                        } else {
                            showToast("应用没有获取读取SDCard权限，请授权！");
                            llProgress.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

        }

    }
}
