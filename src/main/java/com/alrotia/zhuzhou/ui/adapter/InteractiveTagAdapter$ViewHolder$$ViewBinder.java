/*
 * Binds the nine views of an InteractiveTagAdapter.ViewHolder to layout ids: the post text,
 * thumbnail container, avatar, user name and level, post time, view and answer counts, and the
 * clickable row. Each lookup must find its view and is cast to the field's type, including
 * CircleImageView for the avatar. unbind clears all nine fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InteractiveTagAdapter$ViewHolder$$ViewBinder<T extends InteractiveTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // This container is the one the adapter empties and fills with thumbnail ImageViews on each
    // bind.
    view = finder.findRequiredView(source, R.id.ll_gather_img, "field 'llGatherImg'");
    target.llGatherImg = finder.castView(view, R.id.ll_gather_img, "field 'llGatherImg'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserLevel, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tvUserLevel, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tvPostTime, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, R.id.tvPostTime, "field 'tvPostTime'");
    view = finder.findRequiredView(source, R.id.tv_viewNum, "field 'tvViewNum'");
    target.tvViewNum = finder.castView(view, R.id.tv_viewNum, "field 'tvViewNum'");
    view = finder.findRequiredView(source, R.id.tv_answerNum, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answerNum, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.interactive_item, "field 'interactiveItem'");
    target.interactiveItem = finder.castView(view, R.id.interactive_item, "field 'interactiveItem'");
  }

  /**
   * Nulling every field that bind set lets a released holder drop its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.llGatherImg = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvPostTime = null;
    target.tvViewNum = null;
    target.tvAnswerNum = null;
    target.interactiveItem = null;
  }
}
