/*
 * Wires NewsInfoDetailsActivity's layout into its fields: bind finds each required view by id in
 * source, casts it into the matching target field, and attaches debouncing click listeners that
 * call onSubmitClick for btnPost and onShareClick for ivBtn. unbind nulls the three view fields
 * again but leaves the listeners on the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

public class NewsInfoDetailsActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.NewsInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'pullScrollView'");
		target.pullScrollView = (PullableScrollView) finder.castView(view, R.id.pullScrollView, "field 'pullScrollView'");
		view = (View) finder.findRequiredView(source, R.id.edt_Content, "field 'edtContent'");
		target.edtContent = (EditText) finder.castView(view, R.id.edt_Content, "field 'edtContent'");
		view = (View) finder.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'onSubmitClick'");
		target.btnPost = (TextView) finder.castView(view, R.id.btnPost, "field 'btnPost'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSubmitClick();
			}
		});
		// ivBtn is looked up only to attach the share listener; no field of the target holds it,
		// so unbind has nothing to clear for it.
		view = (View) finder.findRequiredView(source, R.id.ivBtn, "method 'onShareClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShareClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.pullScrollView = null;
		target.edtContent = null;
		target.btnPost = null;
	}

}
