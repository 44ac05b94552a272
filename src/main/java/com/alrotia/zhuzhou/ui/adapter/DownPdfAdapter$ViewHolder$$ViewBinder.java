/*
 * Binds and clears the two fields of a DownPdfAdapter row holder: the tag name text and the
 * clickable row layout. Each is found by resource id in the row view and cast to its field type,
 * and binding fails if either id is missing.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class DownPdfAdapter$ViewHolder$$ViewBinder<T extends DownPdfAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName'");
        target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'");
        view = finder.findRequiredView(source, R.id.table_tag_item_layout, "field 'tableTagItemLayout'");
        target.tableTagItemLayout = finder.castView(view, R.id.table_tag_item_layout, "field 'tableTagItemLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvTagName = null;
        target.tableTagItemLayout = null;
    }
}
