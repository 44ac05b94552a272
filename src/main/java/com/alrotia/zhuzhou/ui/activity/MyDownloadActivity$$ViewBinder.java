/*
 * Fills the two view fields of MyDownloadActivity from its inflated layout and clears them again.
 * bind looks up each id as a required view, casts it to the field's type and assigns it; unbind
 * sets both fields back to null.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class MyDownloadActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.MyDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) finder.castView(view, R.id.ll_progress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.llProgress = null;
    target.listView = null;
  }
}
