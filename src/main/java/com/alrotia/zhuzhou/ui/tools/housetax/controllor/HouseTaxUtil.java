/*
 * Builds lists of tax rows for a house purchase. Each row is a TaxSum that holds only a self
 * amount; its enterprise amount is NaN, so it displays as empty. getFirstHouseTax applies fixed
 * rates to unit price times area and adds a fixed fee by area band. getSecondHouseTax picks its
 * rates from a house-kind string and several yes/no strings, and ends with a sum row. All methods
 * are static and keep no state.
 */
package com.alrotia.zhuzhou.ui.tools.housetax.controllor;

import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxSum;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HouseTaxUtil {
	// 个人房产税
	public static List<TaxData> getFirstHouseTax(double per, double area) {
		ArrayList<TaxData> listAll = new ArrayList<TaxData>();
		double yinhuaTax = 0;
		double gongzhengf = 0;
		double weituoTax = 0;
		double qishui = 0;
		// The total is rounded to one decimal before any rate is applied, so every later row uses
		// the rounded value. For example, per 8000 and area 100 give 800000.0.
		double jinmiSum = per * area;
		jinmiSum = formatDouble(jinmiSum);

		listAll.add(new TaxSum("房价总款", (float) jinmiSum, Float.NaN,
				TaxData.TYPE_SELF));

		// 印花税
		yinhuaTax = jinmiSum * 0.005;

		listAll.add(new TaxSum("印花税", (float) yinhuaTax, Float.NaN,
				TaxData.TYPE_SELF));


		// 公证
		gongzhengf = jinmiSum * 0.003;

		listAll.add(new TaxSum("公证费", (float) gongzhengf, Float.NaN,
				TaxData.TYPE_SELF));

		// 委托
		weituoTax = jinmiSum * 0.003;

		listAll.add(new TaxSum("委托办理产权手续费", (float) weituoTax, Float.NaN,
				TaxData.TYPE_SELF));


		// 契税
		if (per <= 9432) {
			qishui = jinmiSum * 0.015;
		} else {
			qishui = jinmiSum * 0.03;
		}

		listAll.add(new TaxSum("契税", (float) qishui, Float.NaN,
				TaxData.TYPE_SELF));

		// A second row with the same label adds a fixed amount by area band: up to 120 gives 500,
		// above 120 up to 5000 gives 1500, and above 5000 gives 5000. Area 100 gives 500, for
		// seven rows in all.
		if (area <= 120) {
			listAll.add(new TaxSum("契税", 500, Float.NaN, TaxData.TYPE_SELF));
		} else if (area > 120 && area <= 5000) {
			listAll.add(new TaxSum("契税", 1500, Float.NaN, TaxData.TYPE_SELF));
		} else {
			listAll.add(new TaxSum("契税", 5000, Float.NaN, TaxData.TYPE_SELF));
		}

		return listAll;
	}

	// 个人二套房产

	public static List<TaxData> getSecondHouseTax(String housexz, String strjzfs,
			String strRadiox, String strRadioq, String strOnly,
			double housearea, double houseprice, double houseyprice) {
		// Every amount starts at zero and gbshui starts at 5, so a row that the chosen branch does
		// not set shows 0 (or 5).
		ArrayList<TaxData> listAll = new ArrayList<TaxData>();
		double qishui = 0.0;
		double yyshui = 0.0;
		double yhshui = 0.0;
		double grsdshui = 0.0;
		double gbshui = 5.0;
		double zhdijikuai = 0.0;
		// "非普通住宅" also contains "普通住宅", so it is excluded here
		if (housexz.contains("普通住宅") && !housexz.contains("非普通住宅")) {// 是普通住宅
			// Yes/no inputs are matched with contains, so any string containing 是 counts as yes,
			// and a null string throws. strjzfs containing 总价 selects the whole-price basis;
			// otherwise the difference houseprice minus houseyprice is used.
			if (strRadioq.contains("是")) {// 且是首套房屋
				// 计算契税
				if ((housearea < 90)) {
					qishui = houseprice / 100;
				} else if ((housearea > 90 && housearea < 140) || housearea == 90) {
					qishui = houseprice * 1.5 / 100;
				}

				if (housearea > 140 || housearea == 140) {
					qishui = houseprice * 3 / 100;
				}
			} else {
				qishui = houseprice * 3 / 100;
			}

			if (strRadiox.contains("是")) {// 取得住宅小区
				// 计算营业税
				if (housearea > 140 || housearea == 140) {
					if (strjzfs.contains("总价")) {
						yyshui = houseprice * 56 / 1000;
					} else {
						// On the difference basis the value is negative when houseprice is below
						// houseyprice; the rows below show and add its absolute value.
						yyshui = houseprice - houseyprice;
						yyshui = yyshui * 56 / 1000;
					}
				}

				// In the example with strRadiox yes, area 100 leaves yyshui at 0. If strOnly lacks
				// 是, the whole-price basis gives grsdshui 10000.
				if (strOnly.contains("是")) {
					grsdshui = 0;
				} else {
					if (strjzfs.contains("总价")) {
						grsdshui = houseprice * 1 / 100;
					} else {
						grsdshui = houseprice - houseyprice;
						grsdshui = grsdshui * 20 / 100;
					}
				}

			} else {

				if (strjzfs.contains("总价")) {
					grsdshui = houseprice * 1 / 100;
				} else {
					grsdshui = houseprice - houseyprice;
					grsdshui = grsdshui * 20 / 100;
				}

				// Without 是 in strRadiox, yyshui is taken on the whole price whatever the area.
				yyshui = houseprice * 56 / 1000;
			}
		} else if (housexz.contains("非普通住宅"))// 如果购买的是非普通住宅
		{

			// Any kind containing 非普通住宅 pays 3% whatever its area or first-home flag.
			qishui = houseprice * 3 / 100;
			if (strjzfs.contains("总价")) {
				yyshui = houseprice * 56 / 1000;
			} else {
				yyshui = houseprice - houseyprice;
				yyshui = yyshui * 56 / 1000;
			}

			if (strRadiox.contains("是") && strRadioq.contains("是")) {
				if (strjzfs.contains("总价")) {
					grsdshui = houseprice * 1 / 100;
				} else {
					grsdshui = houseprice - houseyprice;
					grsdshui = grsdshui * 20 / 100;
				}
			} else {
				if (strjzfs.contains("总价")) {
					grsdshui = houseprice * 1 / 100;
				} else {
					grsdshui = houseprice - houseyprice;
					grsdshui = grsdshui * 20 / 100;
				}
			}
		} else {// 其他情况

			// A kind matching neither label gets the banded rate, zero for yhshui, a 10%
			// zhdijikuai, and yyshui only from area 140 up.
			if (strRadioq.contains("是"))// 且是首套房屋
			{
				// 计算契税
				if ((housearea < 90)) {
					qishui = houseprice / 100;
				} else if ((housearea > 90 && housearea < 140) || housearea == 90) {
					qishui = houseprice * 1.5 / 100;
				}

				if (housearea > 140 || housearea == 140) {
					qishui = houseprice * 3 / 100;
				}
			} else {
				qishui = houseprice * 3 / 100;
			}

			// 计算印花税
			yhshui = 0;
			// 计算综合地价款
			zhdijikuai = houseprice * 10 / 100;
			// 计算营业税
			if (housearea > 140 || housearea == 140) {
				yyshui = houseprice * 56 / 1000;
			} else {
				yyshui = 0;
			}
			if (strOnly.contains("是")) {// 是
				grsdshui = 0;
			} else {
				if (strjzfs.contains("总价")) {
					grsdshui = houseprice * 1 / 100;
				} else {
					grsdshui = houseprice - houseyprice;
					grsdshui = grsdshui * 20 / 100;
				}
			}
			gbshui = 5;
		}
		// Each amount is cast to float, which keeps about seven significant digits, so large
		// amounts shown with two decimals can differ in the cents.
		listAll.add(new TaxSum("契税:", (float) qishui, Float.NaN,
				TaxData.TYPE_SELF));

		listAll.add(new TaxSum("营业税:", (float) Math.abs(yyshui), Float.NaN,
				TaxData.TYPE_SELF));

		listAll.add(new TaxSum("印花税:", (float) yhshui, Float.NaN,
				TaxData.TYPE_SELF));

		Math.abs(grsdshui);
		listAll.add(new TaxSum("个人所得税:", (float) Math.abs(grsdshui), Float.NaN,
				TaxData.TYPE_SELF));

		listAll.add(new TaxSum("工本印刷税:", (float) gbshui, Float.NaN,
				TaxData.TYPE_SELF));

		listAll.add(new TaxSum("综合地价款:", (float) zhdijikuai, Float.NaN,
				TaxData.TYPE_SELF));

		// The total adds the same absolute values shown above; for the example it is 15000 + 0 + 0
		// + 10000 + 5 + 0 = 25005.
		listAll.add(new TaxSum("合计:", (float) (qishui + Math.abs(yyshui)
				+ Math.abs(grsdshui) + gbshui + yhshui + zhdijikuai),
				Float.NaN, TaxData.TYPE_SELF));

		return listAll;
	}
	
	// 保留一位小数
	public static double formatDouble(double src) {
		// DecimalFormat rounds half-even, e.g. 12.25 becomes 12.2. Its text is written with a "."
		// in any locale, so that parseDouble reads it back.
		DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
		// For example, 800000.04 formats as "800000.0" and parses back as 800000.0.
		return Double.parseDouble(df.format(src));
	}
}
