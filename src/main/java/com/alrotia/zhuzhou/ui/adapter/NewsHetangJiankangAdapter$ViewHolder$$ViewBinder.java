/*
 * Binds the seven views of a news row onto a NewsHetangJiankangAdapter.ViewHolder and releases
 * them. bind looks up each view by id in source, casts it to the field's type and assigns it, and
 * fails with the quoted field name if an id is missing. unbind sets every one of those fields back
 * to null.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangJiankangAdapter$ViewHolder$$ViewBinder<T extends NewsHetangJiankangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_Content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_Content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.llAsk1, "field 'llAsk1'");
    target.llAsk1 = finder.castView(view, R.id.llAsk1, "field 'llAsk1'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so the holder must not be used again until bind runs.
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.llAsk1 = null;
    target.llShare = null;
    target.llComment = null;
  }
}
