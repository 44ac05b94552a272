/*
 * Computes a monthly pay breakdown of social insurance, housing fund and income tax, and returns
 * it as a list of display rows. getTaxCalculation first has setTaxPercent load per-city rates into
 * the shared static fields, then clamps the contribution bases. It adds a title row, seven item
 * rows and four sum rows, and uses getSelfTax for the progressive income tax. Because the rates
 * are static and are only overwritten when a city matches, an unmatched city reuses the rates left
 * by the previous call.
 */
package com.alrotia.zhuzhou.ui.tools.fund.controllor;

import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxItem;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxSum;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxTitle;

import java.util.ArrayList;

public class TaxCalculationUtil {
	// 养老
	private static float yanglao1 = 0.08f;
	/**
	 * Rates ending in 1 are the individual share and rates ending in 2 the employer share, as the
	 * self and company sums show; the starting values equal the Shanghai set.
	 */
	private static float yanglao2 = 0.21f;
	// 医疗
	private static float yiliao1 = 0.02f;
	private static float yiliao2 = 0.11f;
	// 失业
	private static float shiye1 = 0.005f;
	private static float shiye2 = 0.015f;
	// 公积金
	private static float gongjijin1 = 0.07f;
	private static float gongjijin2 = 0.07f;
	// 工伤
	private static float gongshang1 = 0.00f;
	private static float gongshang2 = 0.005f;
	// 生育
	private static float shengyu1 = 0.00f;
	private static float shengyu2 = 0.01f;

	/**
	 * 计算
	 * 
	 * @param cityname
	 *            城市
	 * @param preTax
	 *            税前收入
	 * @param useProvidentFund
	 *            住房公积金
	 * @param useAddProvidentFund
	 *            上缴补充公积金
	 * @param addProvidentFundRate
	 *            补充公积金比例
	 */
	public static ArrayList<TaxData> getTaxCalculation(String cityname,
			double preTax, boolean useProvidentFund,
			boolean useAddProvidentFund, double addProvidentFundRate) {
		ArrayList<TaxData> listAll = null;
		// Negative income returns null rather than an empty list; zero passes and is raised to the
		// minimum bases.
		if (preTax < 0) {
			return listAll;
		} else {
			// Must run before any rate is read; cityname must be non-null because contains is
			// called on it.
			setTaxPercent(cityname);

			// 社保缴费基数
			double base = preTax;
			// 公积金缴费基数
			double fundBase = preTax;
			// 最低缴费基数
			if (base < 2815) {
				// Under 2815 the social base becomes 2815, but the fund base follows income down
				// to 1457; e.g. preTax 2000 gives 2815 and 2000, while 1000 gives 2815 and 1457.
				if (base < 1457) {
					fundBase = 1457;
				}
				base = 2815;
			}
			// 最高缴费基数
			if (preTax > 14076) {
				// Above 14076 both bases are capped at 14076; between 2815 and 14076 both equal
				// preTax.
				base = 14076;
				fundBase = base;
			}

			listAll = new ArrayList<TaxData>();
			listAll.add(new TaxTitle(cityname, "个人应缴部分", "单位应缴部分",
					0));
			listAll.add(new TaxItem("养老保险金", (int) base, yanglao1, yanglao2,
					0));
			listAll.add(new TaxItem("医疗保险金", (int) base, yiliao1, yiliao2,
					0));
			listAll.add(new TaxItem("失业保险金", (int) base, shiye1, shiye2,
					0));
			// NaN is passed as both rates when a fund is not chosen; the supplementary row uses
			// the user's rate for both shares.
			listAll.add(new TaxItem("基本住房公积金", (int) fundBase,
					useProvidentFund ? gongjijin1 : Float.NaN,
					useProvidentFund ? gongjijin2 : Float.NaN,
					0));
			listAll.add(new TaxItem("补充住房公积金", (int) fundBase,
					useAddProvidentFund ? (float) addProvidentFundRate
							: Float.NaN, useAddProvidentFund ? (float) addProvidentFundRate
							: Float.NaN, 0));
			listAll.add(new TaxItem("工伤保险金", (int) base, gongshang1,
					gongshang2, 0));
			listAll.add(new TaxItem("生育保险金", (int) base, shengyu1, shengyu2,
					0));

			// Both sums include the basic fund rate, which each branch below subtracts so that
			// share can be charged on fundBase instead of base.
			float self = yanglao1 + yiliao1 + shiye1 + gongjijin1 + gongshang1
					+ shengyu1;
			float company = yanglao2 + yiliao2 + shiye2 + gongjijin2
					+ gongshang2 + shengyu2;

			double allSelf; // 共计个人承担
			double allCompany; // 共计公司承担
			// 如果选择公积金
			if (useProvidentFund) {
				// 选择补充公积金
				if (useAddProvidentFund) {
					// The fund parts multiply fundBase and the rest the social base, as in the rows.
					// The supplementary rate is added only when the basic fund is also chosen.
					allSelf = ((float) base * (self - gongjijin1) + (float) fundBase
							* ((float) addProvidentFundRate + gongjijin1));
				} else {
					// Shanghai, preTax 10000: self is 0.175, so allSelf = 10000 × 0.105 + 10000 ×
					// 0.07 = 1750.
					allSelf = ((float) base * (self - gongjijin1) + (float) fundBase * gongjijin1);
				}
			} else
				// 不选住房公积金
				allSelf = ((float) base * (self - gongjijin1));

			// 如果选择公积金
			if (useProvidentFund) {
				// 选择补充公积金
				if (useAddProvidentFund) {
					// Same split for the employer; Shanghai at 10000 with only the basic fund
					// gives 10000 × 0.35 + 700 = 4200.
					allCompany = ((float) base * (company - gongjijin2) + (float) fundBase
							* ((float) addProvidentFundRate + gongjijin2));
				} else {
					allCompany = ((float) base * (company - gongjijin2) + (float) fundBase * gongjijin2);
				}
			} else
				// 不选住房公积金
				allCompany = ((float) base * (company - gongjijin2));

			listAll.add(new TaxSum("共计支出", (float) allSelf, (float) allCompany,
					0));
			// The three rows from here on pass NaN for the employer column; for the example the
			// net is 10000 − 1750 = 8250.
			listAll.add(new TaxSum("扣除四金后月薪", (float) (preTax - allSelf),
					Float.NaN, 0));
			// 个人所得税，3500 为起征点
			double selfTax = getSelfTax(preTax - allSelf - 3500);
			// Taxable income for the example is 8250 − 3500 = 4750, which getSelfTax taxes as 395.
			listAll.add(new TaxSum("个人所得税", (float) selfTax, Float.NaN,
					0));
			// For the example this gives 10000 − 1750 − 395 = 7855.
			listAll.add(new TaxSum("税后月薪", (float) (preTax - allSelf - selfTax),
					Float.NaN, 0));
		}

		return listAll;
	}

	/**
	 * 按城市设置税率
	 * 
	 * @param cityname
	 *            城市
	 */
	private static void setTaxPercent(String cityname) {
		// Names are matched by substring in branch order, so the first city found wins; every
		// branch sets all twelve rates, and a name matching none changes nothing.
		if (cityname.contains("佛山")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.12f;
			yiliao1 = 0.02f;
			yiliao2 = 0.08f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.035f;
			gongjijin2 = 0.035f;
			gongshang1 = 0.00f;
			gongshang2 = 0.01f;
			shengyu1 = 0.00f;
			shengyu2 = 0.01f;
		} else if (cityname.contains("上海")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.21f;
			yiliao1 = 0.02f;
			yiliao2 = 0.11f;
			shiye1 = 0.005f;
			shiye2 = 0.015f;
			gongjijin1 = 0.07f;
			gongjijin2 = 0.07f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.01f;
		} else if (cityname.contains("北京")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.10f;
			shiye1 = 0.002f;
			shiye2 = 0.01f;
			gongjijin1 = 0.12f;
			gongjijin2 = 0.12f;
			gongshang1 = 0.00f;
			gongshang2 = 0.003f;
			shengyu1 = 0.00f;
			shengyu2 = 0.008f;
		} else if (cityname.contains("广州")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.12f;
			yiliao1 = 0.02f;
			yiliao2 = 0.08f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.12f;
			gongjijin2 = 0.12f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.009f;
		} else if (cityname.contains("深圳")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.11f;
			yiliao1 = 0.02f;
			yiliao2 = 0.07f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.05f;
			gongjijin2 = 0.05f;
			gongshang1 = 0.005f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.005f;
		} else if (cityname.contains("南京")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.09f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.08f;
			gongjijin2 = 0.08f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.008f;
		}
		// 苏州
		else if (cityname.contains("苏州")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.09f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.08f;
			gongjijin2 = 0.08f;
			gongshang1 = 0.00f;
			gongshang2 = 0.01f;
			shengyu1 = 0.00f;
			shengyu2 = 0.01f;
		}
		// 杭州
		else if (cityname.contains("杭州")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.14f;
			yiliao1 = 0.02f;
			yiliao2 = 0.115f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.08f;
			gongjijin2 = 0.08f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.012f;
		}
		// 无锡
		else if (cityname.contains("无锡")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.08f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.08f;
			gongjijin2 = 0.08f;
			gongshang1 = 0.00f;
			gongshang2 = 0.003f;
			shengyu1 = 0.00f;
			shengyu2 = 0.009f;
		}
		// 西安
		else if (cityname.contains("西安")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.07f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.05f;
			gongjijin2 = 0.05f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.005f;
		}
		// 济南
		else if (cityname.contains("济南")) {
			yanglao1 = 0.08f;
			yanglao2 = 0.20f;
			yiliao1 = 0.02f;
			yiliao2 = 0.08f;
			shiye1 = 0.01f;
			shiye2 = 0.02f;
			gongjijin1 = 0.08f;
			gongjijin2 = 0.08f;
			gongshang1 = 0.00f;
			gongshang2 = 0.005f;
			shengyu1 = 0.00f;
			shengyu2 = 0.008f;
		}

	}

	/**
	 * 计算个人所得税（累进税率）
	 * 
	 * @param fundless
	 *            应纳税所得额
	 */
	public static double getSelfTax(double fundless) {
		// Each bracket recurses on its lower bound to get the tax on everything below it, then
		// adds its own rate on the excess, so there are at most seven nested calls.
		double tax = 0;
		// Zero or negative taxable income gives no tax.
		if (fundless <= 0) {
			tax = 0;
		} else if (fundless <= 1500) {
			// The top of this bracket gives 1500 × 0.03 = 45.
			tax = fundless * 0.03;
		} else if (1500 < fundless
				&& fundless <= 4500) {
			// E.g. 3000 gives 45 + 0.1 × 1500 = 195; the top of this bracket, 4500, gives 345.
			tax = getSelfTax(1500) + 0.1
					* (fundless - 1500);
		} else if (4500 < fundless
				&& fundless <= 9000) {
			// The top of this bracket, 9000, gives 345 + 900 = 1245.
			tax = getSelfTax(4500) + 0.2
					* (fundless - 4500);
		} else if (9000 < fundless
				&& fundless <= 35000) {
			// The top of this bracket, 35000, gives 1245 + 6500 = 7745.
			tax = getSelfTax(9000) + 0.25
					* (fundless - 9000);
		} else if (35000 < fundless
				&& fundless <= 55000) {
			tax = getSelfTax(35000) + 0.3
					* (fundless - 35000);
		} else if (55000 < fundless
				&& fundless <= 80000) {
			// The top of this bracket, 80000, gives 13745 + 8750 = 22495.
			tax = getSelfTax(55000) + 0.35
					* (fundless - 55000);
		} else {
			// E.g. 100000 gives 22495 + 0.45 × 20000 = 31495.
			tax = getSelfTax(80000) + 0.45
					* (fundless - 80000);
		}
		return tax;
	}
}
