/*
 * Connects a TaxCalculationFragment to the views of its inflated layout. bind looks up each view
 * the fragment needs by resource id, casts it to the field's declared widget type, stores it in
 * that field and attaches the city-selector click handler. unbind clears the same fields. The
 * fragment calls ButterKnife.bind right after inflating its layout in onCreateView, so every field
 * is set before initListEdt, initListTv and setCityEdt read them. It calls ButterKnife.unbind in
 * onDestroyView, and from then on the bound fields are null until the next bind.
 */
package com.alrotia.zhuzhou.ui.tools.fund;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrotia.zhuzhou.R;

/**
 * The type parameter lets the same binder fill a subclass of the fragment. The fields written here
 * have no access modifier on TaxCalculationFragment, so they are package-visible, and this class
 * sits in the same package to reach them.
 */
public class TaxCalculationFragment$$ViewBinder<T extends TaxCalculationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for each lookup; only the cast result is kept, in the target
        // field.
        View view;
        // findRequiredView fails with an exception naming this description if the layout has no
        // view with the id. A missing or renamed id in the layout therefore stops binding at once
        // instead of leaving a null field to fail later.
        view = (View) finder.findRequiredView(source, R.id.selectAddressTv, "field 'selectAddressTv' and method 'onClick'");
        // castView casts to the field's type. A layout element of a different widget class fails
        // here, with the same description in the message.
        target.selectAddressTv = (TextView) finder.castView(view, R.id.selectAddressTv, "field 'selectAddressTv'");
        // The listener goes on the same view just stored in selectAddressTv. The debouncing base
        // class drops repeat clicks that arrive before it re-enables itself on the next
        // main-thread pass, so a fast double tap opens the city menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Routes to the fragment's onClick, which opens the city drop-down anchored to
                // selectAddressTv.
                target.onClick();
            }
        });
        // The base salary input; setGerenDanwei reads its text to choose the contribution base for
        // every item.
        view = (View) finder.findRequiredView(source, R.id.jibenGz_edt, "field 'jibenGzEdt'");
        target.jibenGzEdt = (EditText) finder.castView(view, R.id.jibenGz_edt, "field 'jibenGzEdt'");
        // From here each insurance item gets four inputs in a fixed order: minimum base, maximum
        // base, employer rate, personal rate. initListEdt packs them into arrays in this same
        // order, and upData and setEdtTvData rely on indexes 0 to 3 meaning exactly that.
        view = (View) finder.findRequiredView(source, R.id.yanglao_min_edt, "field 'yanglaoMinEdt'");
        target.yanglaoMinEdt = (EditText) finder.castView(view, R.id.yanglao_min_edt, "field 'yanglaoMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.yanglao_max_edt, "field 'yanglaoMaxEdt'");
        target.yanglaoMaxEdt = (EditText) finder.castView(view, R.id.yanglao_max_edt, "field 'yanglaoMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.yanglao_danwei_edt, "field 'yanglaoDanweiEdt'");
        target.yanglaoDanweiEdt = (EditText) finder.castView(view, R.id.yanglao_danwei_edt, "field 'yanglaoDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.yanglao_geren_edt, "field 'yanglaoGerenEdt'");
        target.yanglaoGerenEdt = (EditText) finder.castView(view, R.id.yanglao_geren_edt, "field 'yanglaoGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_min_edt, "field 'yiliaoMinEdt'");
        target.yiliaoMinEdt = (EditText) finder.castView(view, R.id.yiliao_min_edt, "field 'yiliaoMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_max_edt, "field 'yiliaoMaxEdt'");
        target.yiliaoMaxEdt = (EditText) finder.castView(view, R.id.yiliao_max_edt, "field 'yiliaoMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_danwei_edt, "field 'yiliaoDanweiEdt'");
        target.yiliaoDanweiEdt = (EditText) finder.castView(view, R.id.yiliao_danwei_edt, "field 'yiliaoDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_geren_edt, "field 'yiliaoGerenEdt'");
        target.yiliaoGerenEdt = (EditText) finder.castView(view, R.id.yiliao_geren_edt, "field 'yiliaoGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.dabing_min_edt, "field 'dabingMinEdt'");
        target.dabingMinEdt = (EditText) finder.castView(view, R.id.dabing_min_edt, "field 'dabingMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.dabing_max_edt, "field 'dabingMaxEdt'");
        target.dabingMaxEdt = (EditText) finder.castView(view, R.id.dabing_max_edt, "field 'dabingMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.dabing_danwei_edt, "field 'dabingDanweiEdt'");
        target.dabingDanweiEdt = (EditText) finder.castView(view, R.id.dabing_danwei_edt, "field 'dabingDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.dabing_geren_edt, "field 'dabingGerenEdt'");
        target.dabingGerenEdt = (EditText) finder.castView(view, R.id.dabing_geren_edt, "field 'dabingGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.shiye_min_edt, "field 'shiyeMinEdt'");
        target.shiyeMinEdt = (EditText) finder.castView(view, R.id.shiye_min_edt, "field 'shiyeMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.shiye_max_edt, "field 'shiyeMaxEdt'");
        target.shiyeMaxEdt = (EditText) finder.castView(view, R.id.shiye_max_edt, "field 'shiyeMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.shiye_danwei_edt, "field 'shiyeDanweiEdt'");
        target.shiyeDanweiEdt = (EditText) finder.castView(view, R.id.shiye_danwei_edt, "field 'shiyeDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.shiye_geren_edt, "field 'shiyeGerenEdt'");
        target.shiyeGerenEdt = (EditText) finder.castView(view, R.id.shiye_geren_edt, "field 'shiyeGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_min_edt, "field 'gongshangMinEdt'");
        target.gongshangMinEdt = (EditText) finder.castView(view, R.id.gongshang_min_edt, "field 'gongshangMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_max_edt, "field 'gongshangMaxEdt'");
        target.gongshangMaxEdt = (EditText) finder.castView(view, R.id.gongshang_max_edt, "field 'gongshangMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_danwei_edt, "field 'gongshangDanweiEdt'");
        target.gongshangDanweiEdt = (EditText) finder.castView(view, R.id.gongshang_danwei_edt, "field 'gongshangDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_geren_edt, "field 'gongshangGerenEdt'");
        target.gongshangGerenEdt = (EditText) finder.castView(view, R.id.gongshang_geren_edt, "field 'gongshangGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_min_edt, "field 'shengyuMinEdt'");
        target.shengyuMinEdt = (EditText) finder.castView(view, R.id.shengyu_min_edt, "field 'shengyuMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_max_edt, "field 'shengyuMaxEdt'");
        target.shengyuMaxEdt = (EditText) finder.castView(view, R.id.shengyu_max_edt, "field 'shengyuMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_danwei_edt, "field 'shengyuDanweiEdt'");
        target.shengyuDanweiEdt = (EditText) finder.castView(view, R.id.shengyu_danwei_edt, "field 'shengyuDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_geren_edt, "field 'shengyuGerenEdt'");
        target.shengyuGerenEdt = (EditText) finder.castView(view, R.id.shengyu_geren_edt, "field 'shengyuGerenEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_min_edt, "field 'gongjijinMinEdt'");
        target.gongjijinMinEdt = (EditText) finder.castView(view, R.id.gongjijin_min_edt, "field 'gongjijinMinEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_max_edt, "field 'gongjijinMaxEdt'");
        target.gongjijinMaxEdt = (EditText) finder.castView(view, R.id.gongjijin_max_edt, "field 'gongjijinMaxEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_danwei_edt, "field 'gongjijinDanweiEdt'");
        target.gongjijinDanweiEdt = (EditText) finder.castView(view, R.id.gongjijin_danwei_edt, "field 'gongjijinDanweiEdt'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_geren_edt, "field 'gongjijinGerenEdt'");
        target.gongjijinGerenEdt = (EditText) finder.castView(view, R.id.gongjijin_geren_edt, "field 'gongjijinGerenEdt'");
        // Two display-only results per item follow, employer amount then personal amount.
        // initListTv packs them as indexes 0 and 1 for setGerenDanwei to write.
        view = (View) finder.findRequiredView(source, R.id.yanglao_danwei_tv, "field 'yanglaoDanweiTv'");
        target.yanglaoDanweiTv = (TextView) finder.castView(view, R.id.yanglao_danwei_tv, "field 'yanglaoDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.yanglao_geren_tv, "field 'yanglaoGerenTv'");
        target.yanglaoGerenTv = (TextView) finder.castView(view, R.id.yanglao_geren_tv, "field 'yanglaoGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_danwei_tv, "field 'yiliaoDanweiTv'");
        target.yiliaoDanweiTv = (TextView) finder.castView(view, R.id.yiliao_danwei_tv, "field 'yiliaoDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.yiliao_geren_tv, "field 'yiliaoGerenTv'");
        target.yiliaoGerenTv = (TextView) finder.castView(view, R.id.yiliao_geren_tv, "field 'yiliaoGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.dabing_danwei_tv, "field 'dabingDanweiTv'");
        target.dabingDanweiTv = (TextView) finder.castView(view, R.id.dabing_danwei_tv, "field 'dabingDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.dabing_geren_tv, "field 'dabingGerenTv'");
        target.dabingGerenTv = (TextView) finder.castView(view, R.id.dabing_geren_tv, "field 'dabingGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.shiye_danwei_tv, "field 'shiyeDanweiTv'");
        target.shiyeDanweiTv = (TextView) finder.castView(view, R.id.shiye_danwei_tv, "field 'shiyeDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.shiye_geren_tv, "field 'shiyeGerenTv'");
        target.shiyeGerenTv = (TextView) finder.castView(view, R.id.shiye_geren_tv, "field 'shiyeGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_danwei_tv, "field 'gongshangDanweiTv'");
        target.gongshangDanweiTv = (TextView) finder.castView(view, R.id.gongshang_danwei_tv, "field 'gongshangDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.gongshang_geren_tv, "field 'gongshangGerenTv'");
        target.gongshangGerenTv = (TextView) finder.castView(view, R.id.gongshang_geren_tv, "field 'gongshangGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_danwei_tv, "field 'shengyuDanweiTv'");
        target.shengyuDanweiTv = (TextView) finder.castView(view, R.id.shengyu_danwei_tv, "field 'shengyuDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.shengyu_geren_tv, "field 'shengyuGerenTv'");
        target.shengyuGerenTv = (TextView) finder.castView(view, R.id.shengyu_geren_tv, "field 'shengyuGerenTv'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_danwei_tv, "field 'gongjijinDanweiTv'");
        target.gongjijinDanweiTv = (TextView) finder.castView(view, R.id.gongjijin_danwei_tv, "field 'gongjijinDanweiTv'");
        view = (View) finder.findRequiredView(source, R.id.gongjijin_geren_tv, "field 'gongjijinGerenTv'");
        target.gongjijinGerenTv = (TextView) finder.castView(view, R.id.gongjijin_geren_tv, "field 'gongjijinGerenTv'");
        // The root layout is bound so the fragment can register itself as a layout-change listener
        // on it in onResume. It detects the soft keyboard from shifts in this view's bottom edge.
        view = (View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = (LinearLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind(T target) {
        target.selectAddressTv = null;
        target.jibenGzEdt = null;
        target.yanglaoMinEdt = null;
        target.yanglaoMaxEdt = null;
        target.yanglaoDanweiEdt = null;
        target.yanglaoGerenEdt = null;
        target.yiliaoMinEdt = null;
        target.yiliaoMaxEdt = null;
        target.yiliaoDanweiEdt = null;
        target.yiliaoGerenEdt = null;
        target.dabingMinEdt = null;
        target.dabingMaxEdt = null;
        target.dabingDanweiEdt = null;
        target.dabingGerenEdt = null;
        target.shiyeMinEdt = null;
        target.shiyeMaxEdt = null;
        target.shiyeDanweiEdt = null;
        target.shiyeGerenEdt = null;
        target.gongshangMinEdt = null;
        target.gongshangMaxEdt = null;
        target.gongshangDanweiEdt = null;
        target.gongshangGerenEdt = null;
        target.shengyuMinEdt = null;
        target.shengyuMaxEdt = null;
        target.shengyuDanweiEdt = null;
        target.shengyuGerenEdt = null;
        target.gongjijinMinEdt = null;
        target.gongjijinMaxEdt = null;
        target.gongjijinDanweiEdt = null;
        target.gongjijinGerenEdt = null;
        target.yanglaoDanweiTv = null;
        target.yanglaoGerenTv = null;
        target.yiliaoDanweiTv = null;
        target.yiliaoGerenTv = null;
        target.dabingDanweiTv = null;
        target.dabingGerenTv = null;
        target.shiyeDanweiTv = null;
        target.shiyeGerenTv = null;
        target.gongshangDanweiTv = null;
        target.gongshangGerenTv = null;
        target.shengyuDanweiTv = null;
        target.shengyuGerenTv = null;
        target.gongjijinDanweiTv = null;
        target.gongjijinGerenTv = null;
        // After this line, any read of a bound field before the next bind sees null, so code
        // running between onDestroyView and the next onCreateView must not touch them.
        target.rootView = null;
    }
}
