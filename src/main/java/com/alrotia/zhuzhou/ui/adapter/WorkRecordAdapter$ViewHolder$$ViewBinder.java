/*
 * Connects the views of one WorkRecordAdapter row to its ViewHolder fields, and later disconnects
 * them. bind finds each of the eight ids in the source view, casts the view to the type of its
 * field and stores it. unbind sets the same eight fields back to null, so the two methods must
 * name exactly the same fields.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alrotia.zhuzhou.R;

public class WorkRecordAdapter$ViewHolder$$ViewBinder<T extends WorkRecordAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is not in
        // the source view. Every id here must therefore exist in the row layout
        // select_banshi_item.
        view = finder.findRequiredView(source, R.id.shoulidanhao_tv, "field 'shoulidanhaoTv'");
        target.shoulidanhaoTv = finder.castView(view, R.id.shoulidanhao_tv, "field 'shoulidanhaoTv'");
        view = finder.findRequiredView(source, R.id.shixiangmingcheng_tv, "field 'shixiangmingchengTv'");
        target.shixiangmingchengTv = finder.castView(view, R.id.shixiangmingcheng_tv, "field 'shixiangmingchengTv'");
        view = finder.findRequiredView(source, R.id.banlirenName_tv, "field 'banlirenNameTv'");
        target.banlirenNameTv = finder.castView(view, R.id.banlirenName_tv, "field 'banlirenNameTv'");
        view = finder.findRequiredView(source, R.id.shoulishijian_tv, "field 'shoulishijianTv'");
        target.shoulishijianTv = finder.castView(view, R.id.shoulishijian_tv, "field 'shoulishijianTv'");
        view = finder.findRequiredView(source, R.id.shoulirenName_tv, "field 'shoulirenNameTv'");
        target.shoulirenNameTv = finder.castView(view, R.id.shoulirenName_tv, "field 'shoulirenNameTv'");
        view = finder.findRequiredView(source, R.id.shoulijieguo_tv, "field 'shoulijieguoTv'");
        target.shoulijieguoTv = finder.castView(view, R.id.shoulijieguo_tv, "field 'shoulijieguoTv'");
        view = finder.findRequiredView(source, R.id.shouliliucheng_tv, "field 'shouliliuchengTv'");
        target.shouliliuchengTv = finder.castView(view, R.id.shouliliucheng_tv, "field 'shouliliuchengTv'");
        view = finder.findRequiredView(source, R.id.banshi_item_layout, "field 'banshiItemLayout'");
        target.banshiItemLayout = finder.castView(view, R.id.banshi_item_layout, "field 'banshiItemLayout'");
    }

    @Override public void unbind(T target) {
        // Clearing the references means the holder no longer keeps the row's views reachable after
        // unbinding.
        target.shoulidanhaoTv = null;
        target.shixiangmingchengTv = null;
        target.banlirenNameTv = null;
        target.shoulishijianTv = null;
        target.shoulirenNameTv = null;
        target.shoulijieguoTv = null;
        target.shouliliuchengTv = null;
        target.banshiItemLayout = null;
    }
}
