/*
 * Binds the post screen's four views from the layout source into PostNewTieActivity's fields,
 * finding and casting each one by id. It also attaches a click listener to the post button that
 * calls the activity's onClick. unbind clears those four fields.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class PostNewTieActivity$$ViewBinder<T extends PostNewTieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent, Finder throws, and the description string is
    // used in the error message.
    view = finder.findRequiredView(source, R.id.tv_post_tie, "field 'tvPostTie' and method 'onClick'");
    target.tvPostTie = finder.castView(view, R.id.tv_post_tie, "field 'tvPostTie'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap triggers
    // only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.imgGridView, "field 'imgGridView'");
    target.imgGridView = finder.castView(view, R.id.imgGridView, "field 'imgGridView'");
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled so that the target no longer holds the views after unbinding.
    target.tvPostTie = null;
    target.edtTitle = null;
    target.edtContent = null;
    target.imgGridView = null;
  }
}
