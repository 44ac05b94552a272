/*
 * Binds TableActivity's listView and llProgress to their ids in the source, casting each to its
 * field's type, and nulls both in unbind; binding fails if either id is absent from the layout.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyListView;

public class TableActivity$$ViewBinder<T extends TableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.llProgress = null;
  }
}
