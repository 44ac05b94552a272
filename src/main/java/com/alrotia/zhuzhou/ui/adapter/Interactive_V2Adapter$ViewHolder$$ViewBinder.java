/*
 * Connects the five row views of an Interactive_V2Adapter.ViewHolder to their ids: title, answer
 * icon, reply text, post time and the clickable row. bind requires every view to exist and casts
 * it to its field type; unbind sets all five fields back to null.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class Interactive_V2Adapter$ViewHolder$$ViewBinder<T extends Interactive_V2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is read from source, the row view passed to ButterKnife.bind. A missing id throws with
   * the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer'");
    target.ivAnswer = finder.castView(view, R.id.ivAnswer, "field 'ivAnswer'");
    view = finder.findRequiredView(source, R.id.tvRestore, "field 'tvRestore'");
    target.tvRestore = finder.castView(view, R.id.tvRestore, "field 'tvRestore'");
    view = finder.findRequiredView(source, R.id.tvPostTime, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tvPostTime, "field 'tvPostTime'");
    view = finder.findRequiredView(source, R.id.interaction_item, "field 'interactionItem'");
    target.interactionItem = finder.castView(view, R.id.interaction_item, "field 'interactionItem'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivAnswer = null;
    target.tvRestore = null;
    target.tvPostTime = null;
    target.interactionItem = null;
  }
}
