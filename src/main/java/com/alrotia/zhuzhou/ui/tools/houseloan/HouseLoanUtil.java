package com.alrotia.zhuzhou.ui.tools.houseloan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HouseLoanUtil {
	/**
	 * Equal principal: the principal part is total/month every period, plus interest on the
	 * balance left after cur_month principal payments, where cur_month is 0-based. For 120000 at
	 * 0.06 over 12 periods, period 0 is 10000 + 600 = 10600 and period 11 is 10000 + 50 = 10050.
	 */
	public static double getMonthMoneyBasic(double rate, double total,
			double month, double cur_month) {// 等额本金：第 cur_month 期的还款额
		double rate_month = rate / 12;
		double benjin_money = total / month;
		return benjin_money + (total - benjin_money * cur_month) * rate_month;
	}

	/**
	 * Equal-installment annuity. For 120000 at 0.06 over 12 periods, this gives about 10327.97. A
	 * rate or month of 0 makes this 0/0, which is NaN.
	 */
	public static double getMonthMoneyInterest(double rate, double total,
			double month) {// 等额本息：每月还款额
		double rate_month = rate / 12;
		return total * rate_month * Math.pow(1 + rate_month, month)
				/ (Math.pow(1 + rate_month, month) - 1);
	}

	/**
	 * rateType 1 means equal principal; any other value means equal installment. Only monthRepay
	 * differs by branch: it is an unformatted Double average for type 1 and a "%.2f" string
	 * otherwise. The strings are written with a "." in any locale, since the callers parse them.
	 */
	public static Map<String, Object> getHouseLoan(double rate,
			double daikuan_total, double month, int rateType) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (rateType == 1) {
			List<String> list = new ArrayList<String>();
			double all_total = 0;
			for (int j = 0; j < month; j++) {
				double huankuan = getMonthMoneyBasic(rate, daikuan_total, month,
						j);
				all_total += huankuan;
				list.add(String.format("%.2f", huankuan));
			}
			map.put("monthRepay", all_total / month);
			map.put("repaytotal", String.format(Locale.US, "%.2f", all_total));
			map.put("interestRepay",
					String.format(Locale.US, "%.2f", all_total - daikuan_total));
		} else {
			double month_money = getMonthMoneyInterest(rate, daikuan_total,
					month);
			double all_total = month_money * month;
			map.put("monthRepay", String.format(Locale.US, "%.2f", month_money));
			map.put("repaytotal", String.format(Locale.US, "%.2f", all_total));
			map.put("interestRepay",
					String.format(Locale.US, "%.2f", all_total - daikuan_total));

		}

		return map;
	}
}
