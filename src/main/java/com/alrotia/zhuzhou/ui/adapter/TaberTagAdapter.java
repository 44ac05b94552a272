/*
 * Lists the forms of a material table by name. Tapping a row opens the blank form or the sample
 * form, depending on the adapter's type. A cached file under PDF_DIR is used when it exists and is
 * not empty; otherwise the form is downloaded on a background thread and opened on the main thread
 * through the shared handler. The file name combines the material name, the form kind and the
 * affair id, so the blank and sample forms of one material are cached separately.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.MaterialDetail;
import com.alrotia.zhuzhou.ui.activity.PDFActivity;
import com.alrotia.zhuzhou.util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * 材料表中一组表单的列表。type 0：空白表，1：样表。
 * 点击表单：已下载到 /sdcard/yms/hetang/ 的直接打开，否则先下载再打开（"我的表单"里也能看到）
 */
public class TaberTagAdapter extends MeBaseAdapter<MaterialDetail> {
    private static final String PDF_DIR = "/sdcard/yms/hetang/";
    /**
     * Tied to the main looper, so the posted result always runs on the UI thread, where the toast
     * and the activity start happen.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public TaberTagAdapter(List<MaterialDetail> list, Context context, int type) {
        // The type goes to the parent, and openTable reads it back: 0 selects the blank form and
        // any other value selects the sample.
        super(list, type, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_material_table_tag, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTagName.setText(list.get(position).getMATNAME().replace(" ", ""));
        viewHolder.tableTagItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time, so it is whatever the list holds at that
                // position when the row is tapped.
                openTable(list.get(position));
            }
        });
        return convertView;
    }

    private void openTable(MaterialDetail detail) {
        String url = type == 0 ? detail.getEMPTYTABLEPATH() : detail.getEXAMPLEPATH();
        String tableName = type == 0 ? "空白表" : "样表";
        // A null or empty path only shows a toast such as "该材料暂无样表", and no file is touched.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "该材料暂无" + tableName, Toast.LENGTH_SHORT);
            return;
        }
        // 按事项分别保存空白表和样表，与办事指南的 "名称_事项ID.pdf" 一样，例如 "申请表_空白表_事项ID.pdf"
        final String pdfName = detail.getMATNAME().replace(" ", "") + "_" + tableName + "_" + detail.getAFFAIRID();
        final File file = new File(PDF_DIR + pdfName + ".pdf");
        // An existing file of 0 bytes counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            openPdf(file.getPath(), pdfName);
        } else {
            ToastUtil.showToast(context, "正在下载" + tableName + "…", Toast.LENGTH_SHORT);
            downPdf(url, file, pdfName);
        }
    }

    /**
     * 在子线程中下载，完成后回到主线程打开；失败时删除不完整的文件
     */
    private void downPdf(final String url, final File file, final String pdfName) {
        new Thread() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    // If the folder cannot be created, opening the output stream throws, and the
                    // download counts as failed.
                    file.getParentFile().mkdirs();
                    InputStream in = new BufferedInputStream(new URL(url).openStream());
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] buffer = new byte[8 * 1024];
                    int read;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((read = in.read(buffer)) > -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                    in.close();
                    // A download that ends with an empty file also counts as failed, even without
                    // an exception.
                    success = file.length() > 0;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!success) {
                    // Deleting a partly written file keeps the cache check in openTable from
                    // opening it on a later tap.
                    file.delete();
                }
                // success is reassigned above, so the anonymous Runnable needs this final copy.
                final boolean done = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            openPdf(file.getPath(), pdfName);
                        } else {
                            ToastUtil.showToast(context, "下载失败！", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }.start();
    }

    private void openPdf(String path, String pdfName) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("pdfName", pdfName);
        context.startActivity(intent);
    }

    /**
     * Holds the name view and the layout that receives the row's click.
     */
    static class ViewHolder {
        TextView tvTagName;
        View tableTagItemLayout;

        ViewHolder(View view) {
            tvTagName = (TextView) view.findViewById(R.id.tv_tag_name);
            tableTagItemLayout = view.findViewById(R.id.table_tag_item_layout);
        }
    }
}
