/*
 * Wires the views of ServiceGuideDetailActivity's layout into its fields and sends their clicks to
 * its onClick method. bind looks up each id with findRequiredView, casts it to the field's type
 * with castView, and on the clickable ids attaches a DebouncingOnClickListener that passes the
 * clicked view to target.onClick. unbind clears the same fields afterwards. bind has to run after
 * the activity's layout is set, because every lookup is required and fails when an id is absent.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joanzapata.pdfview.PDFView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyListView;

public class ServiceGuideDetailActivity$$ViewBinder<T extends ServiceGuideDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.radio_ask_ask, "field 'radioAskAsk' and method 'onClick'");
    target.radioAskAsk = finder.castView(view, R.id.radio_ask_ask, "field 'radioAskAsk'");
    // The debouncing listener lets one click through and drops any further clicks until it
    // re-enables, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_ask_policy, "field 'radioAskPolicy' and method 'onClick'");
    target.radioAskPolicy = finder.castView(view, R.id.radio_ask_policy, "field 'radioAskPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
    target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.error_tv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.empty_table_tv, "field 'emptyTableTv' and method 'onClick'");
    target.emptyTableTv = finder.castView(view, R.id.empty_table_tv, "field 'emptyTableTv'");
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
    view = finder.findRequiredView(source, R.id.view_net_work, "field 'viewNetWork'");
    // viewNetWork is declared as a plain View, so the found view is assigned without a cast.
    target.viewNetWork = view;
    view = finder.findRequiredView(source, R.id.net_work_tv, "field 'netWorkTv' and method 'onClick'");
    target.netWorkTv = finder.castView(view, R.id.net_work_tv, "field 'netWorkTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.acceptpoint_scrollview, "field 'acceptpointScrollview'");
    target.acceptpointScrollview = finder.castView(view, R.id.acceptpoint_scrollview, "field 'acceptpointScrollview'");
    // ivBtn is only given a click listener here and no field is assigned, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ivBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 13 fields that bind assigned; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.radioAskAsk = null;
    target.radioAskPolicy = null;
    target.img = null;
    target.progressWheel = null;
    target.pdfview = null;
    target.errorTv = null;
    target.emptyTableTv = null;
    target.modelTableTv = null;
    target.viewNetWork = null;
    target.netWorkTv = null;
    target.flowLayout = null;
    target.listView = null;
    target.acceptpointScrollview = null;
  }
}
