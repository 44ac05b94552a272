/*
 * Finds the required view with id listView in the source, casts it to the type of the listView
 * field and stores it on the fragment. unbind sets that field back to null.
 */
package com.alrotia.zhuzhou.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.MyListView;

public class AcceptPointFragment$$ViewBinder<T extends AcceptPointFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}
