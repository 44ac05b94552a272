/*
 * Connects FigureInfoDetailsActivity's title, post time and web content fields to their views:
 * bind looks each id up in source and casts the view into the target's field, and unbind sets the
 * same fields back to null.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class FigureInfoDetailsActivity$$ViewBinder<T extends FigureInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not found in source.
    view = finder.findRequiredView(source, R.id.tvNewTitle, "field 'tvNewTitle'");
    target.tvNewTitle = finder.castView(view, R.id.tvNewTitle, "field 'tvNewTitle'");
    view = finder.findRequiredView(source, R.id.tvPostTime, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tvPostTime, "field 'tvPostTime'");
    view = finder.findRequiredView(source, R.id.webContent, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.webContent, "field 'webContent'");
  }

  @Override public void unbind(T target) {
    target.tvNewTitle = null;
    target.tvPostTime = null;
    target.webContent = null;
  }
}
