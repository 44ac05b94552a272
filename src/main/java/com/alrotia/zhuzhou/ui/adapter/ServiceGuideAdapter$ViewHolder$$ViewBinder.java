/*
 * Connects the service-guide row holder to its layout. `bind` finds and casts the tag-name text, a
 * linear layout and the tag grid by id. `unbind` nulls all three fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyGridView;

public class ServiceGuideAdapter$ViewHolder$$ViewBinder<T extends ServiceGuideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the three views is looked up as required, so a layout without one of these ids fails
   * during binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tvTagName'");
    target.tvTagName = finder.castView(view, R.id.tv_tag_name, "field 'tvTagName'");
    view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
    target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
    view = finder.findRequiredView(source, R.id.gv_tag_content, "field 'gvTagContent'");
    target.gvTagContent = finder.castView(view, R.id.gv_tag_content, "field 'gvTagContent'");
  }

  /**
   * Clearing these fields releases the holder's view references.
   */
  @Override public void unbind(T target) {
    target.tvTagName = null;
    target.tvLayout = null;
    target.gvTagContent = null;
  }
}
