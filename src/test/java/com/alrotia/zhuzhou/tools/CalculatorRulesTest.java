package com.alrotia.zhuzhou.tools;

import com.alrotia.zhuzhou.ui.tools.fund.controllor.TaxCalculationUtil;
import com.alrotia.zhuzhou.ui.tools.houseloan.HouseLoanUtil;
import com.alrotia.zhuzhou.ui.tools.housetax.controllor.HouseTaxUtil;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxItem;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxSum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The calculators' rules against figures worked by hand. */
public class CalculatorRulesTest {

    /** The self column of each row, e.g. [15000.0, 56000.0, ...]. */
    private static List<Float> self(List<TaxData> rows) {
        List<Float> out = new ArrayList<>();
        for (TaxData row : rows) out.add(row instanceof TaxSum ? ((TaxSum) row).selfSum : ((TaxItem) row).selfPercent);
        return out;
    }

    private static List<Float> floats(double... values) {
        List<Float> out = new ArrayList<>();
        for (double v : values) out.add((float) v);
        return out;
    }

    @Test
    public void houseLoanEqualInstalmentsAndEqualPrincipal() {
        // 10000 at 12% a year (1% a month) over 2 months: M = 10000*0.01*1.01^2/(1.01^2-1)
        // = 102.01/0.0201 = 5075.1244; check: month 1 interest 100, principal 4975.12, rest 5024.88,
        // month 2 interest 50.25 -> 5075.13. Total 2M = 10150.25, interest 150.25.
        Map<String, Object> m = HouseLoanUtil.getHouseLoan(0.12, 10000, 2, 0);
        assertEquals("5075.12", m.get("monthRepay"));
        assertEquals("10150.25", m.get("repaytotal"));
        assertEquals("150.25", m.get("interestRepay"));
        // Equal principal, 120000 at 6% over 12 months: 10000 principal a month plus 0.5% of the
        // balance: month 0 pays 10000 + 600, month 11 pays 10000 + 50; 12 months average 10325.
        assertEquals(10600, HouseLoanUtil.getMonthMoneyBasic(0.06, 120000, 12, 0), 1e-9);
        assertEquals(10050, HouseLoanUtil.getMonthMoneyBasic(0.06, 120000, 12, 11), 1e-9);
        m = HouseLoanUtil.getHouseLoan(0.06, 120000, 12, 1);
        assertEquals(10325.0, (Double) m.get("monthRepay"), 1e-9);
        assertEquals("123900.00", m.get("repaytotal"));
    }

    @Test
    public void newHouseTaxBandsAbovePriceAndAreaLimits() {
        // 10000/m2 (> 9432) * 130 m2 = 1300000: stamp 0.5% 6500, notary 0.3% 3900, commission
        // 0.3% 3900, deed 3% 39000, fixed deed 1500 (120 < area <= 5000); over 5000 m2 it is 5000.
        assertEquals(floats(1300000, 6500, 3900, 3900, 39000, 1500), self(HouseTaxUtil.getFirstHouseTax(10000, 130)));
        assertEquals(5000f, ((TaxSum) HouseTaxUtil.getFirstHouseTax(100, 5001).get(5)).selfSum, 0);
    }

    @Test
    public void secondHandHouseTaxBranches() {
        // Rows: deed, business, stamp, income, print fee 5, land fee, total.
        // Ordinary, first purchase, 100 m2, not 5 years, total price 1000000: deed 1.5% 15000,
        // business 5.6% 56000, income 1% 10000; total 15000+56000+10000+5 = 81005.
        assertEquals(floats(15000, 56000, 0, 10000, 5, 0, 81005),
                self(HouseTaxUtil.getSecondHouseTax("普通住宅", "总价", "否", "是", "是", 100, 1000000, 0)));
        // Non-ordinary, difference, sold below cost (1000000 vs 1200000): deed 3% 30000, business
        // |-200000|*5.6% 11200, income |-200000|*20% 40000; total 81205.
        assertEquals(floats(30000, 11200, 0, 40000, 5, 0, 81205),
                self(HouseTaxUtil.getSecondHouseTax("非普通住宅", "差价", "否", "否", "否", 100, 1000000, 1200000)));
        // Affordable housing, first purchase, 80 m2 (< 90), 500000, not the only home: deed 1%
        // 5000, no business tax under 140 m2, income 1% 5000, land fee 10% 50000; total 60005.
        assertEquals(floats(5000, 0, 0, 5000, 5, 50000, 60005),
                self(HouseTaxUtil.getSecondHouseTax("经济适用房", "总价", "否", "是", "否", 80, 500000, 0)));
    }

    @Test
    public void fourFundsWithIncomeTax() {
        // Shanghai, 10000, basic fund only: own share 8%+2%+0.5%+7% = 17.5% -> 1750; employer
        // 21%+11%+1.5%+7%+0.5%+1% = 42% -> 4200; taxable 10000-1750-3500 = 4750 -> 45 + 300 +
        // 250*20% = 395; net 10000-1750-395 = 7855. Own pension row: 10000*8% = 800.
        ArrayList<TaxData> rows = TaxCalculationUtil.getTaxCalculation("上海", 10000, true, false, 0);
        assertEquals("800.00\n(8.0%)", rows.get(1).getValueString(TaxData.TYPE_SELF));
        TaxSum all = (TaxSum) rows.get(8);
        assertEquals(1750, all.selfSum, 0.01);
        assertEquals(4200, all.enterpriseSum, 0.01);
        assertEquals(395, ((TaxSum) rows.get(10)).selfSum, 0.01);
        assertEquals(7855, ((TaxSum) rows.get(11)).selfSum, 0.01);
        // Income 1000: social base raised to 2815, fund base to 1457; above 14076 both capped.
        rows = TaxCalculationUtil.getTaxCalculation("上海", 1000, true, false, 0);
        assertEquals(2815, ((TaxItem) rows.get(1)).base);
        assertEquals(1457, ((TaxItem) rows.get(4)).base);
        // Totals as the rows: 2815 * (17.5% - 7%) + 1457 * 7% = 295.575 + 101.99 = 397.565 own;
        // 2815 * (42% - 7%) + 101.99 = 1087.24 employer.
        assertEquals(397.565, ((TaxSum) rows.get(8)).selfSum, 0.01);
        assertEquals(1087.24, ((TaxSum) rows.get(8)).enterpriseSum, 0.01);
        rows = TaxCalculationUtil.getTaxCalculation("上海", 20000, true, false, 0);
        assertEquals(14076, ((TaxItem) rows.get(4)).base);
        assertNull(TaxCalculationUtil.getTaxCalculation("上海", -1, true, false, 0));
    }

    @Test
    public void figuresReadBackUnderCommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(800000f, ((TaxSum) HouseTaxUtil.getFirstHouseTax(8000, 100).get(0)).selfSum, 0);
            assertEquals("5075.12", HouseLoanUtil.getHouseLoan(0.12, 10000, 2, 0).get("monthRepay"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void incomeTaxBrackets() {
        // 1500*3% = 45; +3000*10% = 345; +4500*20% = 1245; +26000*25% = 7745; +20000*30% = 13745;
        // +25000*35% = 22495; 100000: 22495 + 20000*45% = 31495.
        double[][] cases = {{0, 0}, {1500, 45}, {4500, 345}, {9000, 1245}, {35000, 7745},
                {55000, 13745}, {80000, 22495}, {100000, 31495}};
        for (double[] c : cases) assertEquals("taxable " + c[0], c[1], TaxCalculationUtil.getSelfTax(c[0]), 1e-6);
    }
}
