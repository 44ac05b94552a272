/*
 * Fills six view fields of MyRecordActivity from its layout: the ID card input, the query button
 * and its form layout, the result list, the no-data layout and the clear icon. bind finds each id
 * as a required view and casts it to the field's type; unbind sets all six back to null.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyListView;

public class MyRecordActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.MyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field; it appears in the message raised when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.edt_idcard, "field 'edtIdcard'");
    target.edtIdcard = (EditText) finder.castView(view, R.id.edt_idcard, "field 'edtIdcard'");
    view = finder.findRequiredView(source, R.id.select_tv, "field 'selectTv'");
    target.selectTv = (TextView) finder.castView(view, R.id.select_tv, "field 'selectTv'");
    view = finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'");
    target.selectLayout = (LinearLayout) finder.castView(view, R.id.select_layout, "field 'selectLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_date_linearLayout, "field 'noDateLinearLayout'");
    target.noDateLinearLayout = (LinearLayout) finder.castView(view, R.id.no_date_linearLayout, "field 'noDateLinearLayout'");
    view = finder.findRequiredView(source, R.id.iv_xx, "field 'ivXx'");
    target.ivXx = (ImageView) finder.castView(view, R.id.iv_xx, "field 'ivXx'");
  }

  @Override
  public void unbind(T target) {
    target.edtIdcard = null;
    target.selectTv = null;
    target.selectLayout = null;
    target.listView = null;
    target.noDateLinearLayout = null;
    target.ivXx = null;
  }
}
