/*
 * Binds the views of ModifyInfoActivity's layout to its fields and sends row clicks to its onClick
 * method. bind looks up each view by id in the source and casts it to the field's type. It hangs a
 * debouncing click listener on each of the nine clickable rows, and every listener calls
 * target.onClick with the tapped view, which then branches on the view id. unbind clears all
 * twenty fields again but leaves the listeners on the views.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binder fill any subclass of ModifyInfoActivity, since it only
 * touches fields and methods declared there.
 */
public class ModifyInfoActivity$$ViewBinder<T extends ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the next lookup replaces this reference.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source. A layout missing any of these ids therefore stops binding at that point instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.civ_user_image, "field 'civUserImage'");
    // castView casts the found view to the declared field type and reports the quoted field name
    // if the view has a different class.
    target.civUserImage = finder.castView(view, R.id.civ_user_image, "field 'civUserImage'");
    view = finder.findRequiredView(source, R.id.ll_user_info_image, "field 'llUserInfoImage' and method 'onClick'");
    target.llUserInfoImage = finder.castView(view, R.id.ll_user_info_image, "field 'llUserInfoImage'");
    // DebouncingOnClickListener drops extra taps that arrive before the previous tap has been
    // handled, so a fast double tap on a row opens its dialog or screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All row listeners share this one target method, so a new clickable row needs a
          // matching case in onClick's switch as well as a listener here.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_registertime, "field 'tvRegistertime'");
    target.tvRegistertime = finder.castView(view, R.id.tv_registertime, "field 'tvRegistertime'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onClick'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_phone_number, "field 'llPhoneNumber' and method 'onClick'");
    target.llPhoneNumber = finder.castView(view, R.id.ll_phone_number, "field 'llPhoneNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onClick'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_residence, "field 'tvResidence'");
    target.tvResidence = finder.castView(view, R.id.tv_residence, "field 'tvResidence'");
    view = finder.findRequiredView(source, R.id.ll_residence, "field 'llResidence' and method 'onClick'");
    target.llResidence = finder.castView(view, R.id.ll_residence, "field 'llResidence'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_census, "field 'tvCensus'");
    target.tvCensus = finder.castView(view, R.id.tv_census, "field 'tvCensus'");
    view = finder.findRequiredView(source, R.id.ll_census, "field 'llCensus' and method 'onClick'");
    target.llCensus = finder.castView(view, R.id.ll_census, "field 'llCensus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the activity's references to the inflated views. The listeners stay
   * on the views and still point at the target.
   */
  @Override
  public void unbind(T target) {
    target.civUserImage = null;
    target.llUserInfoImage = null;
    target.tvName = null;
    target.llName = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvRegistertime = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvPhoneNumber = null;
    target.llPhoneNumber = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvResidence = null;
    target.llResidence = null;
    target.tvCensus = null;
    target.llCensus = null;
  }
}
