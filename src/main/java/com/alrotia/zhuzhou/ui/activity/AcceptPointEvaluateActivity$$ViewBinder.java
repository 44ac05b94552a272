/*
 * Connects two views of the evaluation screen's layout to the activity's fields, and clears those
 * fields again on unbind.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullableListView;

public class AcceptPointEvaluateActivity$$ViewBinder<T extends com.alrotia.zhuzhou.ui.activity.AcceptPointEvaluateActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
        target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
        view = finder.findRequiredView(source, R.id.iv_post, "field 'ivPost'");
        target.ivPost = finder.castView(view, R.id.iv_post, "field 'ivPost'");
    }

    /**
     * Drops both view references so the activity no longer holds them.
     */
    @Override public void unbind(T target) {
        target.pullListView = null;
        target.ivPost = null;
    }
}
