/*
 * Lists PDF entries by name, one row each, and opens PDFActivity for a tapped row. The activity
 * gets the file path and the name without its last four characters. Rows reuse a ViewHolder kept
 * in the view's tag.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MeBaseAdapter;
import com.alrotia.zhuzhou.model.PDF;
import com.alrotia.zhuzhou.ui.activity.PDFActivity;

import java.util.List;

public class DownPdfAdapter extends MeBaseAdapter<PDF> {
    public DownPdfAdapter(List list, Context context) {
        super(list, context);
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
        // Every space is removed from the displayed name, but the name passed on a tap keeps its
        // spaces.
        viewHolder.tvTagName.setText(list.get(position).getPdfName().replace(" ", ""));
        viewHolder.tableTagItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last four characters are cut, so a name such as "guide.pdf" (9 characters)
                // is passed as "guide". The name must have at least four characters.
                initPDF(list.get(position).getPdfPath(), list.get(position).getPdfName().substring(0, list.get(position).getPdfName().length() - 4));
            }
        });
        return convertView;
    }

    /**
     * Extras "path" and "pdfName" carry the file path and the trimmed name to PDFActivity.
     */
    private void initPDF(String path, String pdfName) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("pdfName", pdfName);
        context.startActivity(intent);
    }

    static class ViewHolder {
        @Bind(R.id.tv_tag_name)
        TextView     tvTagName;
        @Bind(R.id.table_tag_item_layout)
        LinearLayout tableTagItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
