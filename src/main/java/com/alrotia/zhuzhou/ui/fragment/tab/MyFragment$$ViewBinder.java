/*
 * Connects the views of MyFragment's layout to its fields and sends their clicks to its one
 * onClick handler. bind looks up each id in the source through the Finder and casts the view into
 * the matching field. ButterKnife's findRequiredView throws if a required id is missing. For
 * clickable ids, bind also attaches a debouncing listener that passes the clicked view on. unbind
 * nulls the same fields again. MyFragment calls bind in onCreateView before touching any field,
 * and calls unbind in onDestroyView.
 */
package com.alrotia.zhuzhou.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bd, "field 'ivBd'");
    target.ivBd = finder.castView(view, R.id.iv_bd, "field 'ivBd'");
    view = finder.findRequiredView(source, R.id.civ_user_image, "field 'civUserImage' and method 'onClick'");
    target.civUserImage = finder.castView(view, R.id.civ_user_image, "field 'civUserImage'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handed off and the main thread has moved on. This keeps a quick double tap from opening two
    // activities or starting two logouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tvUserType'");
    target.tvUserType = finder.castView(view, R.id.tv_user_type, "field 'tvUserType'");
    view = finder.findRequiredView(source, R.id.ll_my_post_invitation, "field 'llMyPostInvitation' and method 'onClick'");
    target.llMyPostInvitation = finder.castView(view, R.id.ll_my_post_invitation, "field 'llMyPostInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_answer, "field 'llMyAnswer' and method 'onClick'");
    target.llMyAnswer = finder.castView(view, R.id.ll_my_answer, "field 'llMyAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_form, "field 'llMyForm' and method 'onClick'");
    target.llMyForm = finder.castView(view, R.id.ll_my_form, "field 'llMyForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collect_invitation, "field 'llMyCollectInvitation' and method 'onClick'");
    target.llMyCollectInvitation = finder.castView(view, R.id.ll_my_collect_invitation, "field 'llMyCollectInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_record_query, "field 'llWorkRecordQuery' and method 'onClick'");
    target.llWorkRecordQuery = finder.castView(view, R.id.ll_work_record_query, "field 'llWorkRecordQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
    target.llSet = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
    // examine_system gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.examine_system, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned, so the fragment keeps no reference to a
   * destroyed view tree. The click listeners stay on the views themselves and go away with them.
   */
  @Override
  public void unbind(T target) {
    target.ivBd = null;
    target.civUserImage = null;
    target.tvName = null;
    target.tvUserType = null;
    target.llMyPostInvitation = null;
    target.llMyAnswer = null;
    target.llMyForm = null;
    target.llMyCollectInvitation = null;
    target.llWorkRecordQuery = null;
    target.llSet = null;
    target.tvExit = null;
    target.svMain = null;
  }
}
