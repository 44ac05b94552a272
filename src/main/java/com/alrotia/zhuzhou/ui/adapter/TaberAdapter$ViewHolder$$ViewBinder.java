/*
 * Binds TaberAdapter.ViewHolder's tag-name text and its nested MyListView from an
 * item_material_table row, and ButterKnife throws if either id is missing. Unbinding nulls both
 * fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyListView;

public class TaberAdapter$ViewHolder$$ViewBinder<T extends TaberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvTagName = null;
    target.listView = null;
  }
}
