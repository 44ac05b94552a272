/*
 * Binds the five views of a material list row onto a MaterialTagAdapter.ViewHolder and releases
 * them again. bind looks up each view by layout id in source, casts it to the type of the holder
 * field and stores it there. unbind sets the same fields to null, so the holder no longer keeps
 * the row's views.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class MaterialTagAdapter$ViewHolder$$ViewBinder<T extends MaterialTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is absent from
    // the row, so a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_copies, "field 'tvCopies'");
    target.tvCopies = finder.castView(view, R.id.tv_copies, "field 'tvCopies'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.iv_upload_to_cloud, "field 'ivUploadToCloud'");
    target.ivUploadToCloud = finder.castView(view, R.id.iv_upload_to_cloud, "field 'ivUploadToCloud'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvCopies = null;
    target.tvRemark = null;
    target.ivUploadToCloud = null;
    target.llItem = null;
  }
}
