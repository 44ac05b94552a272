/*
 * Shows the guide document for one affair. initData requests the guide, and onSuccess takes the
 * attachment URL from the reply. It then either renders a PDF already saved on external storage or
 * starts loadDataThread to download it. downPDF runs on that thread and reports back only through
 * handler messages, which hide the progress wheel and reveal the view-PDF row or the error text.
 * The path field set in onSuccess is shared by the cache check, the download and the outside
 * viewer opened from onClick.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.joanzapata.pdfview.PDFView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairGuide;
import com.alrotia.zhuzhou.ui.activity.TableActivity;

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
 * Description:办事流程
 */
public class HandleProcessFragment extends BaseFragment {

    @Bind(R.id.empty_table_tv)

    TextView emptyTableTv;
    @Bind(R.id.model_table_tv)
    TextView modelTableTv;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.look_pdf_layout)
    LinearLayout lookPdfLayout;
    @Bind(R.id.error_tv)
    TextView errorTv;
    /**
     * urlpath and path are written in onSuccess before loadDataThread starts, and that thread then
     * reads them.
     */
    private String AFFAIRID, path, urlpath,title;
    @Bind(R.id.pdfview)
    PDFView pdfView;

    public static HandleProcessFragment newInstance(String AFFAIRID,String TITLE) {
        HandleProcessFragment handleProcessFragment = new HandleProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("AFFAIRID", AFFAIRID);
        bundle.putString("TITLE", TITLE);
        handleProcessFragment.setArguments(bundle);
        return handleProcessFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_process, container, false);
        // Binding must come before initData, because the reply handling touches progressWheel,
        // lookPdfLayout and pdfView.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        super.initData();
        AFFAIRID = getArguments().getString("AFFAIRID");
        title = getArguments().getString("TITLE");
        AsyncHttpRequest.getAffairGuide(AFFAIRID, this);
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {

        // Only replies tagged WHAT_140001 with result "1" go on to the file step; any other result
        // shows the server's msg as a toast.
        AffairGuide affairGuide = JSON.parseObject(response.toString(), AffairGuide.class);
        if (AsyncHttpConfig.WHAT_140001 == what) {
            if ("1".equals(affairGuide.getResult())) {
                urlpath = affairGuide.getData().getACCESSORYPATH();
                String pdfName = title + ".pdf";
                // The file name comes from the title, not the URL. For title "A" the path ends in
                // hetang/A.pdf, so two affairs with the same title share one cached file.
                path = "/sdcard/yms/hetang/" + pdfName;
                if (existSDCard()) {
                    File file = new File("/sdcard/yms/hetang/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The listing keeps any name containing ".pdf", so an interrupted A.pdf.part
                    // is listed too, but it never equals A.pdf and so never counts as cached.
                    List<String> pdfNameList = getFileList("/sdcard/yms/hetang/");
                    if (pdfNameList.size() == 0) {
                        System.out.println("直接下载pdf");
                        new loadDataThread().start();
                    } else {
                        // Scans for an exact name match, and only the last index can start a
                        // download, so at most one thread starts. Example: names [B.pdf,
                        // A.pdf.part] with pdfName A.pdf find no match at index 0, then start the
                        // download at index 1.
                        for (int i = 0; i < pdfNameList.size(); i++) {
                            if (pdfNameList.get(i).equals(pdfName)) {
                                progressWheel.setVisibility(View.GONE);
                                lookPdfLayout.setVisibility(View.VISIBLE);
                                // A cached file is rendered at once in the embedded PDFView, while
                                // the download route only reveals the view-PDF row through the
                                // handler.
                                pdfView.fromFile(new File(path))
                                        .defaultPage(1).showMinimap(false).enableSwipe(true)
                                        .load();
                                break;
                            }
                            if (i == pdfNameList.size() - 1 && !pdfNameList.get(i).equals(pdfName)) {
                                System.out.println("下载pdf");
                                new loadDataThread().start();
                            }
                        }
                    }
                } else {
                    showToast("暂无发现SDCard!");
                }

            } else {
                showToast(affairGuide.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        progressWheel.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.empty_table_tv, R.id.model_table_tv, R.id.look_pdf_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_table_tv:
                // Both form buttons start TableActivity with the same AffairId and differ only in
                // the type extra.
                Intent intent = new Intent(getActivity(), TableActivity.class);
                intent.putExtra("type", 0);//空表类型
                intent.putExtra("AffairId", AFFAIRID);//AffairId
                startActivity(intent);
                break;
            case R.id.model_table_tv:
                Intent intent1 = new Intent(getActivity(), TableActivity.class);
                intent1.putExtra("type", 1);//范本类型
                intent1.putExtra("AffairId", AFFAIRID);//AffairId
                startActivity(intent1);
                break;
            case R.id.look_pdf_layout:
                initPDF(path);
                break;
            default:
                break;
        }
    }

    // 判断手机中是否存在SD卡
    private boolean existSDCard() {
        // Only MEDIA_MOUNTED counts, so a card mounted read-only is treated as absent. That
        // matters because the download writes to it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * 获取指定目录内所有pdf文件的文件名
     *
     * @param dirPath 需要查询的文件目录
     * @return pdf文件名列表
     */
    public List<String> getFileList(String dirPath) {
        // Errors while listing are printed and swallowed, and an unreadable directory yields a
        // null array. Callers get an empty or partial list, never an exception.
        List<String> items = new ArrayList();
        List<String> paths = new ArrayList();
        try {
            File f = new File(dirPath);
            File[] files = f.listFiles();
            // Navigation labels are added only for directories other than the root; onSuccess
            // always passes the root, so its list holds file names alone.
            if (!dirPath.equals("/sdcard/yms/hetang/")) {
                items.add("返回根目录");
                paths.add("/sdcard/yms/hetang/");
                items.add("返回上一层目录");
                paths.add(f.getParent());
            }
            if (files != null) {
                for (File file : files) {
                    if (file.getName().indexOf(".pdf") >= 0) {
                        items.add(file.getName());
                        paths.add(file.getPath());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return items;
    }

    /**
     * 下载pdf
     *
     * @throws Exception
     */
    public void downPDF(String urlpath) throws Exception {
        // new URL sits outside the try. A malformed address therefore reaches the thread's catch,
        // which sends the 0x124 message.
        URL u = new URL(urlpath);
        byte[] buffer = new byte[8 * 1024];
        int downloaded = 0;
        double len;
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection urlcon = (HttpURLConnection) u.openConnection();
            // getContentLength returns -1 when the server sends no length. len is a double, so the
            // percent below divides in floating point, e.g. 4096 of 16384 gives 25.
            len = urlcon.getContentLength();
            BufferedInputStream bin = new BufferedInputStream(
                    u.openStream());
            // 先写入 .part 文件，下载完整后才改为正式文件名，中断的下载不会被当作缓存
            BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(
                    path + ".part"));
            int read;
            while ((read = bin.read(buffer)) > -1) {
                bout.write(buffer, 0, read);
                downloaded += read;
                int percent = (int) Math.floor(downloaded / len * 100);
                long speed = downloaded / (System.currentTimeMillis() - start);
            }
            bout.flush();
            bout.close();
            bin.close();
            new File(path + ".part").renameTo(new File(path));
            // This runs on the download thread, so UI changes are posted to the handler. 0x123
            // means done and 0x124 means failure.
            handler.sendEmptyMessage(0x123);
        } catch (IOException e) {
            handler.sendEmptyMessage(0x124);
            e.printStackTrace();
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * fragment. The download thread only posts what codes to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 离开页面后视图已由 onDestroyView 解绑，下载线程之后发来的消息不再更新界面
            if (progressWheel == null) {
                return;
            }
            switch (msg.what) {
                case 0x123:
                    progressWheel.setVisibility(View.GONE);
                    lookPdfLayout.setVisibility(View.VISIBLE);
                    break;
                case 0x124:
                    progressWheel.setVisibility(View.GONE);
                    errorTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Keeps network and file I/O off the thread that delivered onSuccess; each start begins a
     * fresh download of urlpath to path.
     */
    class loadDataThread extends Thread {
        @Override
        public void run() {
            try {
                downPDF(urlpath);
            } catch (Exception e) {
                e.printStackTrace();
                // downPDF reports its own IOExceptions inside the transfer, and anything else it
                // throws ends here, so those failures also hide the wheel and show the error text.
                handler.sendEmptyMessage(0x124);
            }
        }
    }

    private void initPDF(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Together with the file Uri from Uri.fromFile, this hands the saved file to whichever app
        // claims application/pdf. If none does, startActivity throws ActivityNotFoundException and
        // a toast asks the user to install one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未找到PDF查看器，请下载后再次点击");
        }
    }
}
