/*
 * Shows the PDF files found in one fixed folder on external storage. onCreate binds the views,
 * sets the title and asks for permission to read storage. The list is loaded in initData, which
 * runs at once when the permission is already held, or from onRequestPermissionsResult when the
 * user grants it. initData waits 1.5 seconds, scans the folder through getFileList, hands the
 * result to DownPdfAdapter and hides the progress layout. A denied request hides the progress
 * layout and shows a toast instead, so the list stays empty.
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
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.model.PDF;
import com.alrotia.zhuzhou.ui.adapter.DownPdfAdapter;
import com.alrotia.zhuzhou.util.FileSizeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends BaseActivity {

    @Bind(R.id.ll_progress)
    LinearLayout llProgress;
    @Bind(R.id.listView)
    ListView listView;

    private DownPdfAdapter adapter;
    private List<PDF> downPdfList;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so this
     * storage request can be told apart from others.
     */
    private static int MY_PERMISSIONS_REQUEST_STORAGE = 1101;//定义全局变量，回调时用来区分


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
        initView();
        applyPermission();

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的表单");
    }

    @Override
    public void initData() {

        // The Handler posts to the thread that calls initData, which is the main thread for both
        // callers. The folder scan and the adapter setup therefore both run there after a 1500 ms
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downPdfList = getFileList("/sdcard/yms/hetang/");
                adapter = new DownPdfAdapter(downPdfList,MyDownloadActivity.this);
                listView.setAdapter(adapter);
                llProgress.setVisibility(View.GONE);
            }
        },1500);
    }

    /**
     * 列出指定文件夹内大小不为零的PDF文件
     *
     * @param path 文件夹的名称
     * @return
     */
    public List<PDF> getFileList(String path) {
        List<PDF> pdfList = new ArrayList<>();
        List<String> items = new ArrayList<String>();
        List<String> paths = new ArrayList<String>();
        try {
            File f = new File(path);
            // listFiles returns null when the path is not a readable directory; count then stays 0
            // and only the navigation rows, if any, remain.
            File[] files = f.listFiles();// 列出所有文件
            // 将所有文件存入list中
            if (!path.equals("/sdcard/yms/hetang/")) {
                // These two navigation rows are put first for any folder other than the root. They
                // stay in the result only if the size check below finds them larger than zero.
                items.add("返回根目录");
                paths.add("/sdcard/yms/hetang/");
                items.add("返回上一层目录");
                paths.add(f.getParent());
            }
            int count = 0;
            if (files != null) {
                count = files.length;
            }
            for (int i = 0; i < count; i++) {
                File file = files[i];
                // Any name that contains ".pdf" anywhere is taken, so both "form.pdf" and
                // "form.pdf.tmp" pass.
                if (file.getName().indexOf(".pdf") >= 0) {
                    items.add(file.getName());
                    paths.add(file.getPath());
                }
            }
            // 遍历所有文件夹下的文件
            for (int i = 0; i < items.size(); i++) {
                // items and paths are filled in step, so index i names the same entry in both;
                // entries whose size in bytes is 0 are dropped.
                if (FileSizeUtil.getFileOrFilesSize(paths.get(i),FileSizeUtil.SIZETYPE_B)>0) {
                    PDF pdfInfo = new PDF();
                    pdfInfo.setPdfName(items.get(i));
                    pdfInfo.setPdfPath(paths.get(i));
                    pdfList.add(pdfInfo);
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan early, and the rows already added are still returned.
            e.printStackTrace();
        }
        return pdfList;
    }

    private void applyPermission(){
        //检查是否已有读取存储权限
        if (ContextCompat.checkSelfPermission(MyDownloadActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限,申请权限
            ActivityCompat.requestPermissions(MyDownloadActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_STORAGE);
        }else {
            //已经获得权限
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only READ_EXTERNAL_STORAGE is matched. A grant starts the load; any other result hides
        // the progress layout so it does not stay up, and asks the user to grant access.
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            for (int i=0;i<permissions.length;i++) {
                switch (permissions[i]) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            initData();
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            llProgress.setVisibility(View.GONE);
                            showToast("应用没有获取读取SDCard权限，请授权！");
                        }else {
                            llProgress.setVisibility(View.GONE);
                            showToast("应用没有获取读取SDCard权限，请授权！");
                        }
                        break;
                }
            }
        }
    }
}
