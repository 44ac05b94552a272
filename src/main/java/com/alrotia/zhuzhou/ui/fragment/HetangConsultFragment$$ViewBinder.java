/*
 * Finds the required pullScrollView in the inflated layout and casts it into
 * HetangConsultFragment's field; unbind clears it so the fragment stops holding the view.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableScrollView;

public class HetangConsultFragment$$ViewBinder<T extends HetangConsultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullScrollView'");
        target.pullScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullScrollView'");
    }

    @Override
    public void unbind(T target) {
        target.pullScrollView = null;
    }
}
