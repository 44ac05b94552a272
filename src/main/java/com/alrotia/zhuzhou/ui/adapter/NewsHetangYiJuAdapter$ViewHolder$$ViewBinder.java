/*
 * Connects the seven views of an ordinary list row to a ViewHolder by id, and clears them on
 * unbind. The adapter reaches this through ButterKnife.bind in the holder constructor, so every
 * row field is set before any text, image or listener is applied.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class NewsHetangYiJuAdapter$ViewHolder$$ViewBinder<T extends NewsHetangYiJuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are case-sensitive and differ from the head layout's: the title here is tv_Title, while
   * the head binder uses tv_title. So this binder only fits the row layout. A missing id makes
   * findRequiredView throw rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Releases all seven view references, including llComment, which bind sets like the others.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.llAsk1 = null;
    target.llShare = null;
    target.llComment = null;
  }
}
