/*
 * Shows the service guide for one affair, with a PDF of the handling process on one tab and a list
 * of accept points on the other, and an indicator image that slides between the two tabs. onCreate
 * binds the views, and initData then reads the intent extras, fills the list adapter, positions
 * the indicator and sends two requests whose replies onSuccess tells apart by request code. A
 * successful guide reply supplies a download URL and a local file path. After storage permission
 * is checked, showPDF either opens a file already on the SD card or starts loadDataThread. That
 * thread downloads the file in the background and reports back through handler with 291 (open the
 * PDF) or 292 (show the error text). The path and urlpath fields are written on the UI thread
 * before the download thread reads them.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.joanzapata.pdfview.PDFView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairGuide;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.ServiceAcceptPointModel;
import com.alrotia.zhuzhou.ui.adapter.AcceptPointAdapter;
import com.alrotia.zhuzhou.ui.popwindow.SharePopupWindow;
import com.alrotia.zhuzhou.util.FileSizeUtil;
import com.alrotia.zhuzhou.util.ShareBitMapOnClickListener;
import com.alrotia.zhuzhou.widget.list.CardsAnimationAdapter;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * onClick serves both the bound views and the share button, and onItemClick serves the
 * accept-point list.
 */
public class ServiceGuideDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key: 0 (also the default) hides the online-hall entry and 1 shows it; any other
     * value leaves the layout's own visibility.
     */
    public static final String GUIDE_DETAIL_TYPE = "guide_detail_type";
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.radio_ask_ask)
    RadioButton radioAskAsk;
    @Bind(R.id.radio_ask_policy)
    RadioButton radioAskPolicy;
    @Bind(R.id.empty_table_tv)
    TextView emptyTableTv;
    @Bind(R.id.model_table_tv)
    TextView modelTableTv;
    @Bind(R.id.view_net_work)
    View viewNetWork;
    @Bind(R.id.net_work_tv)
    TextView netWorkTv;
    @Bind(R.id.acceptpoint_scrollview)
    ScrollView acceptpointScrollview;
    /**
     * Screen width in pixels, set in initData; each tab takes up half of it for the indicator's
     * movement.
     */
    private float screenWidth;
    /**
     * Index of the tab the indicator currently sits on; it starts at 0 and move updates it.
     */
    private int curPosition;
    private String title;
    private int type;

    /**
     * 列表
     */
    @Bind(R.id.listView)
    MyListView listView;
    private AcceptPointAdapter adapter;
    private String affairId;
    private AffairGuide affairGuide;
    /**
     * Local SD-card file for the guide PDF; onSuccess sets it before any download starts.
     */
    private String path;
    /**
     * Remote address of the guide PDF, taken from the guide reply and read by loadDataThread.
     */
    private String urlpath;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    private SharePopupWindow popWindow;


    /**
     * 加载条
     */
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    /**
     * 动态请求权限request代码
     */
    private static int MY_PERMISSIONS_REQUEST_STORAGE = 1101;

    /**
     * 加载PDF文件加载失败提醒
     */
    @Bind(R.id.error_tv)
    TextView errorTv;

    /**
     * 处理PDF文件下载结果
     */
    Handler handler = new Handler() {
        // The handler is created during activity construction on the main thread, so these cases
        // run on the UI thread even though the messages are sent from the download thread.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 291:
                    progressWheel.setVisibility(View.GONE);
                    pdfview.setVisibility(View.VISIBLE);
                    //打开一个现有的PDF文件
                    openPdf(path);
                    break;

                // Sent either from downPDF's IOException branch or from loadDataThread's catch.
                case 292:
                    progressWheel.setVisibility(View.GONE);
                    errorTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private String umTitle;
    private ShareBitMapOnClickListener shareOnClickListener;
    private String umContent;
    private Bitmap umImageBitMap;
    @Bind(R.id.flow_layout)
    LinearLayout flowLayout;
    private String affairCode;
    private List<ServiceAcceptPointModel.DataEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ivBtn.setImageResource(R.mipmap.icon_share);
        ivBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which hides the online-hall views.
        type = getIntent().getIntExtra(GUIDE_DETAIL_TYPE, 0);
        if (type == 0){
            netWorkTv.setVisibility(View.GONE);
            viewNetWork.setVisibility(View.GONE);
        }else if (type == 1){
            netWorkTv.setVisibility(View.VISIBLE);
            viewNetWork.setVisibility(View.VISIBLE);
        }
        affairId = getIntent().getStringExtra("AFFAIRID");
        // The extra keys must match what callers put, including the mixed case of "AffAIRCODE";
        // onClick reuses the same keys for NetWorkActivity.
        affairCode = getIntent().getStringExtra("AffAIRCODE");
        title = getIntent().getStringExtra("AFFAIRNAME");
        tvTitle.setText(title);
        umTitle = tvTitle.getText().toString();
        umContent = "查看详细办理流程，点击下载->";
        umImageBitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pdf);

        // list is shared with the adapter: onSuccess appends to it, and onItemClick indexes into
        // it by position.
        list = new ArrayList<>();
        adapter = new AcceptPointAdapter(list, this);
        // The card-animation wrapper is what the list view receives; notifyDataSetChanged is still
        // called on the inner adapter.
        CardsAnimationAdapter animationAdapter = new CardsAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        listView.setOnItemClickListener(this);
        /**
         * 首先获得当前窗口管理器，通过getDefaultDisplay()获取当前屏幕的宽度
         * 创建DisplayMetrics对象
         * 在Android中的这个坐标系中，左上角为坐标系原点;x水平向右为正方向，y垂直向下为正方向;自适应密度，单位一像素
         * 最终创建Matrix对象，设置平移，使动画开始的位置在原始位置的按钮上
         */
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.pianyi);
        float imgWidth = bmp.getWidth();
        // Centres the indicator inside the left half: with screenWidth 1080 and imgWidth 200,
        // offset = (540 - 200) / 2 = 170 px.
        double offset = (screenWidth / 2.0 - imgWidth) / 2.0;
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) offset, 0);
        img.setImageMatrix(matrix);

        // Only the indicator moves to the requested tab; which content is visible is left as the
        // layout sets it.
        int currentItem = getIntent().getIntExtra("CurrentItem", 0);
        move(currentItem);

        /**
         * 获取办事指南的PDF路径
         */
        AsyncHttpRequest.getAffairGuide(affairId, this);
        AsyncHttpRequest.getServiceAcceptPointList(affairId, this);
    }

    /**
     * 设置图片的移动
     */
    public void move(int newPosition) {
        // With screenWidth 1080, distance is 540, so move(1) from tab 0 animates x from 0 to 540
        // px, and setFillAfter keeps the image there.
        float distance = (float) (screenWidth / 2.0);
        TranslateAnimation animation = new TranslateAnimation(
                curPosition * distance, newPosition * distance, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        img.setAnimation(animation);
        img.startAnimation(animation);
        // Storing the new index makes the next animation start from where this one ends.
        curPosition = newPosition;
    }


    @OnClick({R.id.ivBtn, R.id.radio_ask_ask, R.id.radio_ask_policy, R.id.empty_table_tv, R.id.model_table_tv,R.id.net_work_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtn:
                CommonConstants.stopKeyboard(this);
                // A non-null popWindow means a share popup is already showing, so further taps do
                // nothing until its dismiss listener clears the field.
                if (popWindow == null) {
                    popWindow = new SharePopupWindow(this);
                    shareOnClickListener = new ShareBitMapOnClickListener(umTitle,
                            umContent, umImageBitMap, popWindow, this);
                    popWindow.setOnShareItemClickListener(shareOnClickListener);
                    // Shown at the bottom centre of the view with id main; the next tap after a
                    // dismiss builds a new popup and listener.
                    popWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popWindow = null;
                        }
                    });
                }
                break;
            // Switching tabs flips which of the two containers is visible and slides the indicator
            // to match.
            case R.id.radio_ask_ask: // 办理流程
                flowLayout.setVisibility(View.VISIBLE);
                acceptpointScrollview.setVisibility(View.GONE);
                move(0);
                break;
            case R.id.radio_ask_policy: // 受理点
                flowLayout.setVisibility(View.GONE);
                acceptpointScrollview.setVisibility(View.VISIBLE);
                move(1);
                break;
            case R.id.empty_table_tv: // 空表格
                Intent intent = new Intent(this, TableActivity.class);
                // TableActivity gets type 0 for the empty form and type 1 for the template, plus
                // the same affair id.
                intent.putExtra("type", 0);
                intent.putExtra("AffairId", affairId);
                startActivity(intent);
                break;
            case R.id.model_table_tv: // 模板下载
                Intent modelIntent = new Intent(this, TableActivity.class);
                modelIntent.putExtra("type", 1);
                modelIntent.putExtra("AffairId", affairId);
                startActivity(modelIntent);
                break;
            case R.id.net_work_tv: // 网厅办理
                Intent netWorkIntent = new Intent(this, NetWorkActivity.class);
                netWorkIntent.putExtra("AFFAIRID",affairId);
                netWorkIntent.putExtra("AffAIRCODE",affairCode);
                netWorkIntent.putExtra("AFFAIRNAME", title);
                startActivity(netWorkIntent);
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        if (AsyncHttpConfig.WHAT_140001 == what) {
            // The guide reply counts as success when result is "1"; the accept-point reply below
            // uses code "0" instead.
            affairGuide = JSON.parseObject(response.toString(), AffairGuide.class);
            if ("1".equals(affairGuide.getResult())) {
                //下载服务办事指南PDF文件
                urlpath = affairGuide.getData().getACCESSORYPATH();
                // For title "X" and affairId "12" this gives "/sdcard/yms/hetang/X_12.pdf". The
                // bare file name passed on must match the names getFileList returns.
                path = "/sdcard/yms/hetang/" + title + "_" + affairId + ".pdf";
                applyPermission(title + "_" + affairId + ".pdf", path);
            } else {
                progressWheel.setVisibility(View.GONE);
                showToast(affairGuide.getMsg());
            }
        }

        if (AsyncHttpConfig.WHAT_80004 == what){ // 受理点接口请求成功
            BaseObject baseObject = JSON.parseObject(response.toString(), BaseObject.class);
            String code = baseObject.getCode();
            if ("0".equals(code)){
                ServiceAcceptPointModel serviceAcceptPointModel = JSON.parseObject(response.toString(), ServiceAcceptPointModel.class);
                // A null or empty data list leaves the list as it is; otherwise the entries are
                // appended and the adapter is told to redraw.
                if (serviceAcceptPointModel.getData() != null && serviceAcceptPointModel.getData().size()>0){
                    list.addAll(serviceAcceptPointModel.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        // Only a failed guide request stops the spinner; a failed accept-point request changes
        // nothing on screen.
        if (what == AsyncHttpConfig.WHAT_140001)
            progressWheel.setVisibility(View.GONE);
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    private boolean existSDCard() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * Returns only file names. For a path other than the root folder, two navigation labels come
     * first, followed by every entry whose name contains ".pdf" anywhere.
     */
    public List<String> getFileList(String strPath) {
        List<String> filelist_path = new ArrayList<String>();
        List<String> filelist_name = new ArrayList<String>();
        try {
            File dir = new File(strPath);
            // listFiles gives null when the folder is missing or is not a directory, which the
            // null check below turns into an empty result.
            File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
            // showPDF passes exactly this root path, so its result holds PDF names only.
            if (!strPath.equals("/sdcard/yms/hetang/")) {
                filelist_name.add("返回根目录");
                // 返回根目录的路径
                filelist_path.add("/sdcard/yms/hetang/");
                // 返回上一层的路径
                filelist_name.add("返回上一层目录");
                // 得到上一层文件夹
                filelist_path.add(dir.getParent());
            }

            if (files != null) {
                for (File file : files) {
                    if (file.getName().indexOf(".pdf") >= 0) {
                        filelist_name.add(file.getName());
                        filelist_path.add(file.getPath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filelist_name;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
         /*
            跳转到受理点详情页面
         */
        Intent intent = new Intent(this, AcceptPointDetailsActivity.class);
        intent.putExtra("address", list.get(position).getAddress());
        // The CurrentItem extra is filled with the point's street id.
        intent.putExtra("CurrentItem", list.get(position).getStreet_id());
        intent.putExtra("name", list.get(position).getName());
        intent.putExtra("phone", list.get(position).getPhone());
        intent.putExtra("type",0);
        startActivity(intent);
    }


    /**
     * 下载PDF
     */
    class loadDataThread extends Thread {
        @Override
        public void run() {
            try {
                downPDF(urlpath);
            } catch (Exception e) {
                handler.sendEmptyMessage(292);
                e.printStackTrace();
            }
        }
    }

    // 加载服务办事指南PDF文件操作
    public void downPDF(String urlpath) throws Exception {
        // Built outside the inner try, so a malformed address goes to loadDataThread's catch
        // rather than the delete-and-notify branch.
        URL url = new URL(urlpath);
        int count = 0; // 已经下载的大小
        int bufferSize = 1024 * 10;
        byte buffer[] = new byte[bufferSize];
        long old = System.currentTimeMillis();
        try {
            HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
            double filelength = urlcon.getContentLength();// 取得该请求的大小

            // The body comes from url.openStream() and is copied to path in 10 KB chunks.
            BufferedInputStream bin = new BufferedInputStream(url.openStream());

            BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(path));
            int len = 0;
            // read returns -1 only at end of stream, so the loop copies every chunk, including
            // short ones.
            while ((len = bin.read(buffer)) > -1) {
                bout.write(buffer, 0, len);
                count = count + len;
            }

            bout.flush();
            bout.close();
            // Sent only after flush and close, so the file is complete on disk when the handler
            // opens it.
            handler.sendEmptyMessage(291);
        } catch (IOException e) {
            // 下载中断时删除不完整的文件，否则下次进入会当作已下载的指南打开
            new File(path).delete();
            handler.sendEmptyMessage(292);
            e.printStackTrace();
        }
    }

    private void openPdf(String path) {
        pdfview.fromFile(new File(path)).defaultPage(1).showMinimap(false).enableSwipe(true).load();
    }

    /**
     * Chooses between reusing a file and downloading. With files ["a.pdf","b.pdf"], the name
     * "b.pdf" matches at i=1 and is opened, while "c.pdf" reaches the last index without a match
     * and starts a download. An empty folder starts a download straight away.
     */
    private void showPDF(String pdfName, String pdfPath) {
        if (existSDCard()) {
            File root = new File("/sdcard/yms/hetang/");
            if (!root.exists()) {
                root.mkdirs();
            }
            List<String> filelist = getFileList("/sdcard/yms/hetang/");
            if (filelist.size() == 0) {
                new loadDataThread().start();
            } else {
                for (int i = 0; i < filelist.size(); i++) {
                    if (filelist.get(i).equals(pdfName)) {
                        double fileSize = FileSizeUtil.getFileOrFilesSize(pdfPath, FileSizeUtil.SIZETYPE_KB);
                        // Files under 1 KB are treated as broken downloads, deleted and fetched
                        // again.
                        if (fileSize < 1) {
                            System.out.println("重新下载文件");
                            File file = new File(pdfPath);
                            file.delete();
                            new loadDataThread().start();
                            return;
                        }
                        progressWheel.setVisibility(View.GONE);
                        pdfview.setVisibility(View.VISIBLE);
                        //打开一个现有的PDF文件
                        openPdf(path);
                        return;
                    } else {
                        if (i == filelist.size() - 1 && !filelist.get(i).equals(pdfName)) {
                            new loadDataThread().start();
                        }
                    }
                }
            }
        } else {
            // Without mounted external storage the spinner stops and a toast is shown; nothing is
            // downloaded.
            progressWheel.setVisibility(View.GONE);
            showToast("暂无发现SDCard!");
        }
    }

    /**
     * Here title is the PDF file name and shadows the field. Without permission the request is
     * made and the flow continues in onRequestPermissionsResult, which rebuilds the name from the
     * fields.
     */
    private void applyPermission(String title, String path) {
        // 下载要写入SD卡，所以申请写权限（同时可读）
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        } else {
            showPDF(title, path);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // Each returned permission is checked against its own grant result at the same index.
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            System.out.println("用户已授权");
                            // Rebuilds the same "title_affairId.pdf" name that onSuccess passed to
                            // applyPermission.
                            showPDF(title + "_" + affairId + ".pdf", path);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            progressWheel.setVisibility(View.GONE);
                            showToast("应用没有获取读取SDCard权限，请授权！");
                        } else {
                            progressWheel.setVisibility(View.GONE);
                            showToast("应用没有获取读取SDCard权限，请授权！");
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so that share flows started from the popup can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
