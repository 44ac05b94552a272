/*
 * Connects the SettingsActivity fields to views in a layout: bind looks up each of the ten ids in
 * the source, casts the view it finds to its field's type and stores it on the target, and unbind
 * nulls the same ten fields. SettingsActivity calls ButterKnife.bind after setContentView, so
 * every id already exists when the lookups run.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is missing,
   * so a layout without any one of these ids stops binding; castView then fails if the view has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_update_text, "field 'settingUpdateText'");
    target.settingUpdateText = finder.castView(view, R.id.setting_update_text, "field 'settingUpdateText'");
    view = finder.findRequiredView(source, R.id.imageView_new, "field 'imageViewNew'");
    target.imageViewNew = finder.castView(view, R.id.imageView_new, "field 'imageViewNew'");
    view = finder.findRequiredView(source, R.id.version_text, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.version_text, "field 'versionText'");
    view = finder.findRequiredView(source, R.id.layout_update, "field 'layoutUpdate'");
    target.layoutUpdate = finder.castView(view, R.id.layout_update, "field 'layoutUpdate'");
    view = finder.findRequiredView(source, R.id.setting_fontsize_text, "field 'settingFontsizeText'");
    target.settingFontsizeText = finder.castView(view, R.id.setting_fontsize_text, "field 'settingFontsizeText'");
    view = finder.findRequiredView(source, R.id.setting_instruction_text, "field 'settingInstructionText'");
    target.settingInstructionText = finder.castView(view, R.id.setting_instruction_text, "field 'settingInstructionText'");
    view = finder.findRequiredView(source, R.id.setting_clear_cashe, "field 'settingClearCashe'");
    target.settingClearCashe = finder.castView(view, R.id.setting_clear_cashe, "field 'settingClearCashe'");
    view = finder.findRequiredView(source, R.id.update_view, "field 'updateView'");
    // updateView is declared as a plain View, so the found view is stored without a cast.
    target.updateView = view;
    view = finder.findRequiredView(source, R.id.setting_update_pwd, "field 'settingUpdatePwd'");
    target.settingUpdatePwd = finder.castView(view, R.id.setting_update_pwd, "field 'settingUpdatePwd'");
    view = finder.findRequiredView(source, R.id.setting_notification_text, "field 'settingNotificationText'");
    target.settingNotificationText = finder.castView(view, R.id.setting_notification_text, "field 'settingNotificationText'");
  }

  /**
   * Nulling every bound field lets the views be released once the target no longer needs them.
   */
  @Override public void unbind(T target) {
    target.settingUpdateText = null;
    target.imageViewNew = null;
    target.versionText = null;
    target.layoutUpdate = null;
    target.settingFontsizeText = null;
    target.settingInstructionText = null;
    target.settingClearCashe = null;
    target.updateView = null;
    target.settingUpdatePwd = null;
    target.settingNotificationText = null;
  }
}
