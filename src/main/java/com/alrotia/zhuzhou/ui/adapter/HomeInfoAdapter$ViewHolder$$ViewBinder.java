/*
 * Binds the seven widget fields of a HomeInfoAdapter row holder and clears them. ButterKnife hands
 * bind the holder and the row view. Each field is found by its resource id and cast to its
 * declared type. Binding stops with an error naming the field if an id is absent.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class HomeInfoAdapter$ViewHolder$$ViewBinder<T extends HomeInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_Address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_Address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_preferential, "field 'tvPreferential'");
        target.tvPreferential = finder.castView(view, R.id.tv_preferential, "field 'tvPreferential'");
        view = finder.findRequiredView(source, R.id.tv_averagePrice, "field 'tvAveragePrice'");
        target.tvAveragePrice = finder.castView(view, R.id.tv_averagePrice, "field 'tvAveragePrice'");
        view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
        target.tvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'");
        // llAsk1 is the row layout that HomeInfoAdapter gives its click listener.
        view = finder.findRequiredView(source, R.id.llAsk1, "field 'llAsk1'");
        target.llAsk1 = finder.castView(view, R.id.llAsk1, "field 'llAsk1'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields so the holder drops its views.
        target.img = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvPreferential = null;
        target.tvAveragePrice = null;
        target.tvPublishTime = null;
        target.llAsk1 = null;
    }
}
