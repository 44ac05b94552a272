/*
 * Wires HandleProcessFragment's views from its inflated layout. Each required view is found by id
 * and cast into the matching field, and the three tappable views get listeners that forward to
 * target.onClick. unbind later clears every field, so the fragment stops holding the views.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joanzapata.pdfview.PDFView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;

public class HandleProcessFragment$$ViewBinder<T extends HandleProcessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted
        // description appears in the message. A layout change that drops one of these ids
        // therefore fails at bind time, not later.
        view = finder.findRequiredView(source, R.id.empty_table_tv, "field 'emptyTableTv' and method 'onClick'");
        target.emptyTableTv = finder.castView(view, R.id.empty_table_tv, "field 'emptyTableTv'");
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.model_table_tv, "field 'modelTableTv' and method 'onClick'");
        target.modelTableTv = finder.castView(view, R.id.model_table_tv, "field 'modelTableTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
        target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
        view = finder.findRequiredView(source, R.id.look_pdf_layout, "field 'lookPdfLayout' and method 'onClick'");
        target.lookPdfLayout = finder.castView(view, R.id.look_pdf_layout, "field 'lookPdfLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
        target.errorTv = finder.castView(view, R.id.error_tv, "field 'errorTv'");
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfView'");
        target.pdfView = finder.castView(view, R.id.pdfview, "field 'pdfView'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's handler checks progressWheel for null, so clearing the fields here is
        // what keeps late download messages from touching views.
        target.emptyTableTv = null;
        target.modelTableTv = null;
        target.progressWheel = null;
        target.lookPdfLayout = null;
        target.errorTv = null;
        target.pdfView = null;
    }
}
