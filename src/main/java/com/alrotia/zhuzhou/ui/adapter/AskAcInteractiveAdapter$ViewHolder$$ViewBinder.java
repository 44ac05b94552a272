/*
 * Fills the eight widget fields of an AskAcInteractiveAdapter row holder from its row view, and
 * clears them again. ButterKnife calls bind with the holder and the inflated row. Each field is
 * found by its resource id and cast to its declared type. unbind drops the same eight references.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class AskAcInteractiveAdapter$ViewHolder$$ViewBinder<T extends AskAcInteractiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView throws an error naming the quoted field when the id is missing from the
        // row layout, so a layout that lacks any of these ids stops binding instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserLevel, "field 'tvUserLevel'");
        target.tvUserLevel = finder.castView(view, R.id.tvUserLevel, "field 'tvUserLevel'");
        view = finder.findRequiredView(source, R.id.tvPostTime, "field 'tvPostTime'");
        target.tvPostTime = finder.castView(view, R.id.tvPostTime, "field 'tvPostTime'");
        // These ids use underscores (tv_viewNum, tv_answerNum) while the field names do not. The
        // quoted text names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_viewNum, "field 'tvViewNum'");
        target.tvViewNum = finder.castView(view, R.id.tv_viewNum, "field 'tvViewNum'");
        view = finder.findRequiredView(source, R.id.tv_answerNum, "field 'tvAnswerNum'");
        target.tvAnswerNum = finder.castView(view, R.id.tv_answerNum, "field 'tvAnswerNum'");
        view = finder.findRequiredView(source, R.id.interactive_item, "field 'interactiveItem'");
        target.interactiveItem = finder.castView(view, R.id.interactive_item, "field 'interactiveItem'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field bound above back to null, so the holder keeps no views once it is
        // unbound.
        target.ivHead = null;
        target.tvContent = null;
        target.tvUserName = null;
        target.tvUserLevel = null;
        target.tvPostTime = null;
        target.tvViewNum = null;
        target.tvAnswerNum = null;
        target.interactiveItem = null;
    }
}
