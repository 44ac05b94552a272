/*
 * Drives the tools tab through Robolectric against the test server: each test builds TabActivity
 * or ToolMainFragmentActivity, fills form fields, presses a calculate button and compares the
 * result rows or the latest toast with figures worked by hand. The helpers chain: toolsTab
 * switches to the tools tab, calculator clicks a tile there and takes the activity it started,
 * page searches the fragment tree for a fragment that has its view, and result reads the rows of
 * TaxresultFragment. The four-funds tests first wait for the server's bases, then read figures
 * only after closeKeyboard. Tests that change the default locale or the zhuzhou.server property
 * set it back in a finally block.
 */
package com.alrotia.zhuzhou.tools;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.base.CommonConstants;
import com.alrotia.zhuzhou.ui.activity.DianpingActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.ToolFragment;
import com.alrotia.zhuzhou.ui.tools.ToolMainFragmentActivity;
import com.alrotia.zhuzhou.ui.tools.houseloan.BusinessLoanFragment;
import com.alrotia.zhuzhou.ui.tools.houseloan.ComposeLoanFragment;
import com.alrotia.zhuzhou.ui.tools.houseloan.StateLoanFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.FirstHouseTaxFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.SecondHouseTaxFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.TaxresultFragment;
import com.alrotia.zhuzhou.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools tab: city-life links and the loan, house-tax and four-funds calculators. */
public class ToolsJobsTest extends ServerTestBase {

    /**
     * Builds and sets up a fresh tab activity, then clicks the footer_radio_found button so the
     * tools tab is the one showing; the tool tiles are found on the returned activity.
     */
    static TabActivity toolsTab() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        tabs.findViewById(R.id.footer_radio_found).performClick();
        return tabs;
    }

    /** Opens the calculator behind the tools-tab tile `tile`. */
    static ToolMainFragmentActivity calculator(int tile) {
        TabActivity tabs = toolsTab();
        // The tile click starts the calculator; next then takes that started activity as a
        // ToolMainFragmentActivity.
        tabs.findViewById(tile).performClick();
        return next(tabs, ToolMainFragmentActivity.class);
    }

    /** The fragment of this type anywhere in the activity's fragment tree, once it has its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        // The one-slot array lets the lambda record the fragment that satisfied the check, since a
        // lambda can only capture effectively final locals; the fragment returned is the one found
        // on the passing check.
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return (T) found[0];
    }

    /**
     * Depth-first search: a fragment matches only once it has a view, and child fragment managers
     * are searched only for added fragments. Returns null when nothing matches, which keeps page
     * waiting.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Sets the text straight on the EditText inside the fragment's view, so the fragment must
     * already have a view, as page ensures.
     */
    static void type(Fragment f, int id, String s) {
        ((EditText) f.getView().findViewById(id)).setText(s);
    }

    static void click(Fragment f, int id) {
        // Clicks the view with this id inside the fragment's view; as with type, the fragment must
        // already have its view.
        f.getView().findViewById(id).performClick();
    }

    /** Picks entry `index` of the dropdown menu (term or city) that is showing. */
    static void pick(int index) {
        // Takes the application's most recent popup window as the open menu, so pick must come
        // right after the click that opened the dropdown. The row is built fresh from the adapter
        // and its text view clicked, rather than a laid-out list child.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = pw.getContentView().findViewById(R.id.cityselect_listview);
        menu.getAdapter().getView(index, null, menu).findViewById(R.id.cityselect_item_text).performClick();
    }

    /** The rows of the result screen as "name value". */
    static List<String> result(ToolMainFragmentActivity a) {
        // Waits for the result fragment and checks the title before reading rows, so a test fails
        // here if calculation did not reach the result page.
        TaxresultFragment r = page(a, TaxresultFragment.class);
        assertEquals("计算结果", text(a, R.id.tvTitle));
        ListView lv = r.getView().findViewById(R.id.taxlistview);
        List<String> rows = new ArrayList<>();
        // getCount includes footer views, so subtracting them leaves only the data rows; each row
        // is built from the adapter and its name and self texts joined by a space, e.g. "贷款总额
        // 12万元".
        for (int i = 0; i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            rows.add(((TextView) row.findViewById(R.id.tv_tax_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_tax_self)).getText());
        }
        return rows;
    }

    @Test
    public void j39CityLifeTileOpensItsPage() {
        TabActivity tabs = toolsTab();
        RecyclerView grid = tabs.findViewById(R.id.rv_vity_life);
        // Both the adapter's count and the laid-out child count must reach 8 before a child is
        // clicked, so getChildAt(2) is a real item view.
        waitUntil("the city-life grid", () -> grid.getAdapter().getItemCount() == 8 && grid.getChildCount() == 8);
        grid.getChildAt(2).performClick();
        DianpingActivity page = next(tabs, DianpingActivity.class);
        assertEquals("电影", text(page, R.id.tvTitle));
        WebView web = page.findViewById(R.id.web_view);
        // The page opened from the third tile must load movie.html under the test server's base
        // URL.
        assertEquals(server.baseUrl() + "/files/page/movie.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j42BusinessLoanEqualPrincipalShowsResult() {
        ToolMainFragmentActivity a = calculator(R.id.fangdai_calculator_layout);
        assertEquals("房贷计算器", text(a, R.id.tvTitle));
        BusinessLoanFragment f = page(a, BusinessLoanFragment.class);
        // repayType2 gives 等额本金 in the result; entry 0 of the term menu gives 1 year, 12 periods.
        click(f, R.id.repayType2);
        click(f, R.id.businessRepayTime);
        pick(0);
        // The amount is entered in units of 万 (12 becomes 120000) and the rate in percent (6
        // becomes 0.5% a month).
        type(f, R.id.businessLoantotal, "12");
        type(f, R.id.businessLoanRateEdit, "6");
        click(f, R.id.businessCommand);
        // 12万元, 6%/12 = 0.5% a month, 12 months: principal 10000 a month, interest in month k
        // (0-based) (120000 - 10000k) * 0.005 = 600 - 50k, in all 50 * (12+11+...+1) = 3900.
        assertEquals(Arrays.asList("还款方式 等额本金", "贷款总额 12万元", "贷款利率 6%",
                "按揭年数 1年(12)期", "还贷总额 123900.00", "支付利息 3900.00", "月均还款 10325.00"), result(a));
    }

    @Test
    public void j43NewHouseTaxShowsResult() {
        ToolMainFragmentActivity a = calculator(R.id.fangsui_calculator_layout);
        assertEquals("房税计算器", text(a, R.id.tvTitle));
        // radio_ask_policy brings up the FirstHouseTaxFragment page; 8000 a m2 over 100 m2 gives
        // the 800000 total of the first row.
        a.findViewById(R.id.radio_ask_policy).performClick();
        FirstHouseTaxFragment f = page(a, FirstHouseTaxFragment.class);
        type(f, R.id.houseprice, "8000");
        type(f, R.id.housearea, "100");
        click(f, R.id.firstCommand);
        // 8000 * 100 = 800000; stamp 0.5% 4000, notary 0.3% 2400, commission 0.3% 2400,
        // deed 1.5% (8000 <= 9432) 12000, and the fixed deed row 500 (area <= 120).
        assertEquals(Arrays.asList("房价总款 800000.00", "印花税 4000.00", "公证费 2400.00",
                "委托办理产权手续费 2400.00", "契税 12000.00", "契税 500.00"), result(a));
    }

    @Test
    public void j43SecondHandHouseOverFiveYearsByDifference() {
        ToolMainFragmentActivity a = calculator(R.id.fangsui_calculator_layout);
        SecondHouseTaxFragment f = page(a, SecondHouseTaxFragment.class);
        // After fcgz5y is clicked, fcgz2n must be checked; jzfs2 then makes the originalHouse
        // field visible, which supplies the cost for the difference.
        click(f, R.id.fcgz5y);
        assertTrue(((RadioButton) f.getView().findViewById(R.id.fcgz2n)).isChecked());
        click(f, R.id.mfgf2);
        click(f, R.id.jzfs2);
        assertTrue(shown(f.getView().findViewById(R.id.originalHouse)));
        // 150 m2 at 10000 a m2 is 1500000; the original price 120 is in 万, so 1200000, leaving a
        // difference of 300000.
        type(f, R.id.houseEdt, "150");
        type(f, R.id.priceEdt, "10000");
        type(f, R.id.originalHouseEdt, "120");
        click(f, R.id.businessCommand);
        // Ordinary house, not a first purchase: deed 3% of 1500000 = 45000; 150 m2 >= 140 and over
        // five years, by difference: business tax (1500000-1200000)*5.6% = 16800; the seller's only
        // home: no income tax; print fee 5; total 61805.
        assertEquals(Arrays.asList("契税: 45000.00", "营业税: 16800.00", "印花税: 0.00", "个人所得税: 0.00",
                "工本印刷税: 5.00", "综合地价款: 0.00", "合计: 61805.00"), result(a));
    }

    @Test
    public void j44FourFundsUseServerBasesForPickedCity() {
        ToolMainFragmentActivity a = calculator(R.id.sijin_calculator_layout);
        assertEquals("四金计算器", text(a, R.id.tvTitle));
        // The pension minimum shows 2760 only once the server's bases have arrived (the stored
        // default is 2815), so the salary is entered after that.
        waitUntil("the server's bases", () -> "2760".equals(text(a, R.id.yanglao_min_edt)));
        ((EditText) a.findViewById(R.id.jibenGz_edt)).setText("5000");
        // The shown figures are read only after closeKeyboard; e.g. 5000 at 19% gives 950.00 for
        // the employer's pension.
        closeKeyboard(a);
        // 株洲 from the server: pension 19% / 8% of 5000 = 950 / 400; fund 12% of 5000 = 600.
        assertEquals("950.00", text(a, R.id.yanglao_danwei_tv));
        assertEquals("400.00", text(a, R.id.yanglao_geren_tv));
        assertEquals("600.00", text(a, R.id.gongjijin_geren_tv));
        // Opening the city selector and picking entry 0 switches to 长沙, whose pension minimum from
        // the server is 2800.
        a.findViewById(R.id.selectAddressTv).performClick();
        pick(0);
        assertEquals("长沙", text(a, R.id.selectAddressTv));
        assertEquals("2800", text(a, R.id.yanglao_min_edt));
    }

    /** Opens a calculator directly, with the default bases TabActivity.initInsurance stores at start. */
    static ToolMainFragmentActivity open(int type) {
        // Stores CommonConstants.insurance before building the activity, so the calculator starts
        // from the bases it would have after TabActivity starts; the type extra picks which
        // calculator opens.
        PreferencesUtil.setInsurance(CommonConstants.insurance);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ToolMainFragmentActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ToolMainFragmentActivity.class, it).setup().get();
    }

    @Test
    public void fundAndCombinedLoansUsePickedTermAndBackRestoresTab() {
        // Opened directly on the house-loan tool; radio_ask_policy brings up the StateLoanFragment
        // page.
        ToolMainFragmentActivity a = open(ToolFragment.TOOLTYPE_HOUSELOAN);
        a.findViewById(R.id.radio_ask_policy).performClick();
        StateLoanFragment s = page(a, StateLoanFragment.class);
        click(s, R.id.stateRepayTime);
        pick(0);
        type(s, R.id.stateLoantotal, "12");
        type(s, R.id.stateLoanRateEdit, "6");
        click(s, R.id.stateCommand);
        // 120000 at 0.5% a month over 12 months: 1.005^12 = 1.0616778, M = 600 * 1.0616778 /
        // 0.0616778 = 10327.97; 12 M = 123935.66, interest 3935.66.
        assertEquals(Arrays.asList("还款方式 等额本息", "贷款总额 12万元", "贷款利率 6%", "按揭年数 1年(12)期",
                "还贷总额 123935.66", "支付利息 3935.66", "月均还款 10327.97"), result(a));
        // Back from the result must restore the loan form with the pager still on page 1, the
        // fund-loan page just used.
        a.onBackPressed();
        waitUntil("the loan form", () -> "房贷计算器".equals(text(a, R.id.tvTitle)));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.flContent)).getCurrentItem());

        // radio_ask_interactive brings up the combined loan, whose results add both loans: 123900
        // + 127800 = 251700 in all, 3900 + 7800 = 11700 interest, 10325 + 10650 = 20975 a month.
        a.findViewById(R.id.radio_ask_interactive).performClick();
        ComposeLoanFragment c = page(a, ComposeLoanFragment.class);
        click(c, R.id.repayType2);
        click(c, R.id.composeRepayTime);
        pick(0);
        type(c, R.id.composeLoanRateEdit, "6");
        type(c, R.id.composeBusinessRateEdit, "12");
        type(c, R.id.composeBusinessLoantotal, "12");
        type(c, R.id.composeStateLoantotal, "12");
        click(c, R.id.composeCommand);
        // Equal principal over a year, 10000 principal a month: the fund's 120000 at 6% as in j42
        // (123900, interest 3900, 10325 a month); the business 120000 at 12%, 1% a month on the
        // balance, interest 100 * (12+11+...+1) = 7800 (127800, 10650 a month).
        assertEquals(Arrays.asList("还款方式 等额本金", "公积金贷款总额 12万元", "公积金贷款利率 6%", "商业贷款总额 12万元",
                "商业贷款利率 12%", "按揭年数 1年(12)期", "还贷总额 251700.00", "支付利息 11700.00", "月均还款 20975.00"), result(a));
    }

    @Test
    public void emptyOrLoneDecimalPointAndRateOver100AreRefused() {
        // With the rate 4.9 but no amount the data_no toast shows; rate 101 shows the
        // interest_rate toast; a lone "." rate counts as missing and gives data_no again.
        ToolMainFragmentActivity loan = open(ToolFragment.TOOLTYPE_HOUSELOAN);
        BusinessLoanFragment b = page(loan, BusinessLoanFragment.class);
        type(b, R.id.businessLoanRateEdit, "4.9");
        click(b, R.id.businessCommand);
        assertEquals(loan.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        type(b, R.id.businessLoantotal, "50");
        type(b, R.id.businessLoanRateEdit, "101");
        click(b, R.id.businessCommand);
        assertEquals(loan.getString(R.string.interest_rate), ShadowToast.getTextOfLatestToast());
        type(b, R.id.businessLoanRateEdit, ".");
        click(b, R.id.businessCommand);
        assertEquals(loan.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        // The fund loan with no rate, the combined loan with a lone "." as its business amount.
        loan.findViewById(R.id.radio_ask_policy).performClick();
        StateLoanFragment st = page(loan, StateLoanFragment.class);
        type(st, R.id.stateLoantotal, "50");
        click(st, R.id.stateCommand);
        assertEquals(loan.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        loan.findViewById(R.id.radio_ask_interactive).performClick();
        ComposeLoanFragment c = page(loan, ComposeLoanFragment.class);
        type(c, R.id.composeLoanRateEdit, "4");
        type(c, R.id.composeBusinessRateEdit, "5");
        type(c, R.id.composeBusinessLoantotal, ".");
        type(c, R.id.composeStateLoantotal, "20");
        click(c, R.id.composeCommand);
        assertEquals(loan.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        // None of the refused inputs pushed a result page, so the back stack stays empty.
        assertEquals(0, loan.getSupportFragmentManager().getBackStackEntryCount());

        ToolMainFragmentActivity tax = open(ToolFragment.TOOLTYPE_HOUSETAX);
        tax.findViewById(R.id.radio_ask_policy).performClick();
        // A price without an area is refused, and so is a lone "." as the area.
        FirstHouseTaxFragment f = page(tax, FirstHouseTaxFragment.class);
        type(f, R.id.houseprice, "8000");
        click(f, R.id.firstCommand);
        assertEquals(tax.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        type(f, R.id.housearea, ".");
        click(f, R.id.firstCommand);
        assertEquals(tax.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        // The second-hand page in the same activity refuses an area without a price and a lone "."
        // price alike.
        SecondHouseTaxFragment s = page(tax, SecondHouseTaxFragment.class);
        type(s, R.id.houseEdt, "90");
        click(s, R.id.businessCommand);
        assertEquals(tax.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        type(s, R.id.priceEdt, ".");
        click(s, R.id.businessCommand);
        assertEquals(tax.getString(R.string.data_no), ShadowToast.getTextOfLatestToast());
        // No result page was pushed on the tax calculator either.
        assertEquals(0, tax.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void fourFundsClampSalaryToBasesTakeLonePointAsEmptyAndRefuseMinAboveMax() {
        ToolMainFragmentActivity a = open(ToolFragment.TOOLTYPE_FUND);
        // The salary is entered only after the server's minimum 2760 is showing, so the clamping
        // below uses the server's bases.
        waitUntil("the server's bases", () -> "2760".equals(text(a, R.id.yanglao_min_edt)));
        ((EditText) a.findViewById(R.id.jibenGz_edt)).setText("2000");
        closeKeyboard(a);
        // 2000 is below the minimum 2760: pension 2760 * 19% = 524.40, 2760 * 8% = 220.80.
        assertEquals("524.40", text(a, R.id.yanglao_danwei_tv));
        assertEquals("220.80", text(a, R.id.yanglao_geren_tv));
        ((EditText) a.findViewById(R.id.jibenGz_edt)).setText("20000");
        closeKeyboard(a);
        // Above the maximum 13800: 13800 * 19% = 2622.00; the fund's own maximum 17800 * 12% = 2136.00.
        assertEquals("2622.00", text(a, R.id.yanglao_danwei_tv));
        assertEquals("2136.00", text(a, R.id.gongjijin_danwei_tv));
        // A lone "." counts as empty: as salary the minimum base again, as the pension minimum 0,
        // so that 5000 is the base: 5000 * 19% = 950.00.
        ((EditText) a.findViewById(R.id.jibenGz_edt)).setText(".");
        // A lone "." salary falls back to the minimum base 2760, giving 2760 × 19% = 524.40 again.
        closeKeyboard(a);
        assertEquals("524.40", text(a, R.id.yanglao_danwei_tv));
        ((EditText) a.findViewById(R.id.jibenGz_edt)).setText("5000");
        ((EditText) a.findViewById(R.id.yanglao_min_edt)).setText(".");
        // The lone "." in the pension minimum is rewritten to "0", so 5000 lies between the bases
        // and is used as is.
        closeKeyboard(a);
        assertEquals("0", text(a, R.id.yanglao_min_edt));
        assertEquals("950.00", text(a, R.id.yanglao_danwei_tv));
        ((EditText) a.findViewById(R.id.yiliao_min_edt)).setText("20000");
        // A medical minimum of 20000 above its maximum shows the warning toast, and the field
        // keeps what was typed.
        closeKeyboard(a);
        assertEquals("医疗保险最低基数不得高于最高基数，请调整！", ShadowToast.getTextOfLatestToast());
        assertEquals("20000", text(a, R.id.yiliao_min_edt));
    }

    @Test
    public void fourFundsRecomputeUnderCommaLocale() {
        Locale before = Locale.getDefault();
        // Germany's locale writes decimals with a comma: the rate field still reads "19.00" while
        // the amount reads "950,00", and 950 shows the rate text was still read as 19.
        Locale.setDefault(Locale.GERMANY);
        try {
            ToolMainFragmentActivity a = open(ToolFragment.TOOLTYPE_FUND);
            waitUntil("the server's bases", () -> "2760".equals(text(a, R.id.yanglao_min_edt)));
            ((EditText) a.findViewById(R.id.jibenGz_edt)).setText("5000");
            closeKeyboard(a);
            // The rate fields are read back as written: 5000 * 19% = 950, shown in the locale's form.
            assertEquals("19.00", text(a, R.id.yanglao_danwei_edt));
            assertEquals("950,00", text(a, R.id.yanglao_danwei_tv));
        } finally {
            // Put back even when an assertion fails, so later tests run under the usual locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void fourFundsKeepStoredBasesWhenServerIsUnreachable() {
        // Points the server at port 1 on loopback so the bases request fails; the calculator keeps
        // 株洲 and the stored minimum 2815 from CommonConstants.insurance.
        System.setProperty("zhuzhou.server", "http://127.0.0.1:1");
        try {
            ToolMainFragmentActivity a = open(ToolFragment.TOOLTYPE_FUND);
            waitUntil("the failure toast", () -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("株洲", text(a, R.id.selectAddressTv));
            assertEquals("2815", text(a, R.id.yanglao_min_edt));
        } finally {
            // Resets to server.baseUrl() so later tests reach the test server again.
            System.setProperty("zhuzhou.server", server.baseUrl());
        }
    }

    /** The keyboard goes up and down again: the root shrinks and grows back by more than a third. */
    static void closeKeyboard(FragmentActivity a) {
        // The wait makes sure the root has been laid out, since with a zero bottom the resize
        // would change nothing. Height 1 is the largest shrink that keeps a layout, and the second
        // call restores the original bounds exactly.
        View root = a.findViewById(R.id.rootView);
        waitUntil("the form's layout", () -> root.getBottom() > 0);
        int l = root.getLeft(), t = root.getTop(), r = root.getRight(), b = root.getBottom();
        root.layout(l, t, r, t + 1);
        root.layout(l, t, r, b);
    }
}
