/*
 * Parses server JSON responses into app models and orders some of the results by fixed name lists.
 * Each get method reads the envelope with org.json and pulls one key out as a string. It parses
 * that string with fastjson into a map keyed by tag, city or field, then hands the map to a
 * converter that wraps each entry in a model object. For guide classes and tax data, a sort step
 * then keeps only known keys, in the order of the static arrays. When org.json throws
 * JSONException, the error is printed and the method gives null for lists or an empty string for
 * text.
 */
package com.alrotia.zhuzhou.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrotia.zhuzhou.model.BaseDic;
import com.alrotia.zhuzhou.model.BaseDicList;
import com.alrotia.zhuzhou.model.Insurance;
import com.alrotia.zhuzhou.model.MaterialDetail;
import com.alrotia.zhuzhou.model.MaterialTable;
import com.alrotia.zhuzhou.model.TaxCalculation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastJsonUtils {

	/**
	 * Display names for the class codes D001 to D004, in the order sortBaseDicList returns them;
	 * the array's length also sets how many passes sortHotDicList makes.
	 */
	public static String[] dataArray = { "办事部门", "人生事件", "特定对象", "主题列表" };

	/**
	 * City names in the order sortTaxCalculationList returns them; a city not in this array is
	 * dropped from tax results.
	 */
	public static String[] taxCalculationArray = { "长沙", "株洲", "湘潭", "衡阳", "邵阳",
			"岳阳", "常德", "张家界", "益阳", "郴州", "永州", "怀化", "娄底", "湘西" };

	/**
	 * CNAME values, in display order, that sortHotspotBaseDicList picks from the first group;
	 * entries with any other name are dropped.
	 */
	public static String[] hotWorkArray = { "妇幼保健所", "人社", "民政", "残联", "教育",
			"卫计局", "城建" };

	/**
	 * 解析办事指南数据获取大类列表 返回 List<BaseDicList>
	 * 
	 * @param jsonData
	 *            接口返回的json字符串数据
	 */
	public static List<BaseDicList> getGuideClassifyList(String jsonData) {
		List<BaseDicList> list = null;
		String data = "";

		// The result stays null if the text is not valid JSON or has no Data key, because
		// getString throws JSONException then; a Data string that fastjson cannot parse throws
		// fastjson's own exception, which this catch does not handle.
		try {
			JSONObject response = new JSONObject(jsonData);

			data = response.getString("Data");

			Map<String, List<BaseDic>> map = JSON.parseObject(data,
					new TypeReference<Map<String, List<BaseDic>>>() {
					});

			list = baseDicMapToList(map);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;

	}

	/**
	 * 获取Result
	 * 
	 * @param jsonData
	 */
	public static String getResult(String jsonData) {
		String result = "";
		// Gives an empty string when the text is not valid JSON or has no Result key.
		try {
			JSONObject response = new JSONObject(jsonData);

			result = response.getString("Result");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getMsg(String jsonData) {
		String msg = "";
		// Gives an empty string when the text is not valid JSON or has no Msg key.
		try {
			JSONObject response = new JSONObject(jsonData);

			msg = response.getString("Msg");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * 将Map<String, List<BaseDic>> 封装成 List<BaseDicList>
	 * 
	 * @param map
	 *            Map<String, List<BaseDic>>
	 * @return List<BaseDicList>
	 */
	public static List<BaseDicList> baseDicMapToList(
			Map<String, List<BaseDic>> map) {
		// One BaseDicList per map entry: the key becomes the tag name and the value list is stored
		// as given; order follows the map's iteration order, and a null map throws
		// NullPointerException.
		List<BaseDicList> list = new ArrayList<BaseDicList>();

		for (Map.Entry<String, List<BaseDic>> entry : map.entrySet()) {
			BaseDicList baseDicList = new BaseDicList();
			baseDicList.setTagName(entry.getKey());
			baseDicList.setListTag(entry.getValue());
			list.add(baseDicList);
		}
		return list;

	}

	public static List<BaseDicList> sortBaseDicList(List<BaseDicList> list) {
		List<BaseDicList> sortList = new ArrayList<BaseDicList>();
		// Pass i looks for the tag "D00" + (i + 1); for example, an entry tagged D002 is renamed
		// 人生事件 and placed second. Each code takes only its first match, codes not found are
		// skipped, and entries with any other tag are left out. The matched entries are renamed in
		// place, not copied.
		for (int i = 0; i < dataArray.length; i++) {
			for (int j = 0; j < list.size(); j++) {
				if (("D00" + (i + 1)).equals(list.get(j).getTagName())) {
					list.get(j).setTagName(dataArray[i]);
					sortList.add(list.get(j));
					break;
				}
			}
		}
		return sortList;
	}

	public static List<BaseDicList> sortHotDicList(List<BaseDicList> list) {
		List<BaseDicList> sortHotList = new ArrayList<BaseDicList>();
		for (int i = 0; i < dataArray.length; i++) {
			for (int j = 0; j < list.size(); j++) {
				if ("D997".equals(list.get(j).getTagName())) {
					list.get(j).setTagName(dataArray[i]);
					sortHotList.add(list.get(j));
					break;
				}
			}
		}
		return sortHotList;
	}

	public static List<BaseDicList> sortHotspotBaseDicList(
			List<BaseDicList> list) {
		List<BaseDicList> sortList = new ArrayList<BaseDicList>();

		// The list must not be empty; only element 0 is read, and its tag name is kept for the
		// single group returned.
		BaseDicList baseDiclist = new BaseDicList();
		baseDiclist.setTagName(list.get(0).getTagName());

		List<BaseDic> sortBaseDics = new ArrayList<BaseDic>();

		// Entries come out in hotWorkArray order, one per name (the first with that CNAME), so the
		// group holds at most seven of them before the extra entry is added.
		for (int i = 0; i < hotWorkArray.length; i++) {
			for (int j = 0; j < list.get(0).getListTag().size(); j++) {
				if (hotWorkArray[i].equals(list.get(0).getListTag().get(j)
						.getCNAME())) {
					sortBaseDics.add(list.get(0).getListTag().get(j));
					break;
				}
			}
		}
		// A final BaseDic with only CNAME set to 更多 is always appended, even when no name matched.
		BaseDic baseDic = new BaseDic();
		baseDic.setCNAME("更多");
		sortBaseDics.add(baseDic);
		baseDiclist.setListTag(sortBaseDics);
		sortList.add(baseDiclist);
		return sortList;
	}

	/************** 获取表格数据 ***************/
	/**
	 * 获取材料清单 MaterialTableList
	 * 
	 * @param jsonData
	 */
	public static List<MaterialTable> getMaterialTableList(String jsonData) {
		String data = "";
		List<MaterialTable> tableList = null;
		List<Map<String, List<MaterialDetail>>> baseList = null;

		try {
			JSONObject response = new JSONObject(jsonData);

			data = response.getString("Data");
			// Data must be a JSON array of objects, each mapping a tag to a list of
			// MaterialDetail; the maps are flattened into tables and then filtered and renamed by
			// setTagName.
			baseList = JSON
					.parseObject(
							data,
							new TypeReference<ArrayList<Map<String, List<MaterialDetail>>>>() {
							});

			tableList = setTagName(convertListMapToList(baseList));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tableList;
	}

	/**
	 * 把 List<Map<String, List<MaterialDetail>>> 封装成 List<MaterialTable>
	 * 
	 * @param list
	 */
	public static List<MaterialTable> convertListMapToList(
			List<Map<String, List<MaterialDetail>>> list) {
		List<MaterialTable> tableList = new ArrayList<MaterialTable>();

		// Every entry of every map becomes its own MaterialTable, in array order and then in each
		// map's entry order; an empty map adds nothing.
		for (int i = 0; i < list.size(); i++) {

			for (Map.Entry<String, List<MaterialDetail>> entry : list.get(i)
					.entrySet()) {
				MaterialTable table = new MaterialTable();

				table.setTagName(entry.getKey());
				table.setTagList(entry.getValue());
				tableList.add(table);
			}
		}
		return tableList;
	}

	/**
	 * 分类是否有数据
	 * 
	 * @param list
	 */
	public static List<MaterialTable> setTagName(List<MaterialTable> list) {
		List<MaterialTable> tableList = new ArrayList<MaterialTable>();

		for (int i = 0; i < list.size(); i++) {
			MaterialTable table = list.get(i);

			// Tables with a null or empty detail list, or whose first detail has an empty
			// MATINDEXNAME, are dropped. A kept table is renamed from that first detail, not from
			// its map key: 无分类 becomes 基础材料, while a name such as 身份证明 stays as it is.
			if (table.getTagList() != null && table.getTagList().size() > 0) {
				if (!TextUtils.isEmpty(table.getTagList().get(0)
						.getMATINDEXNAME())) {
					table.setTagName(table.getTagList().get(0)
							.getMATINDEXNAME().equals("无分类") ? "基础材料" : table
							.getTagList().get(0).getMATINDEXNAME());
					tableList.add(table);
				}
			}
		}

		return tableList;
	}

	public static List<TaxCalculation> getTaxCalculation(String jsonData) {
		List<TaxCalculation> taxCalculationList = null;
		String data = "";

		// A null or empty response gives null before any parsing.
		if (TextUtils.isEmpty(jsonData)) {
			return taxCalculationList;
		}

		try {
			JSONObject response = new JSONObject(jsonData);

			// The key here is lowercase data, unlike the Data key read by the other parsers.
			data = response.getString("data");

			Map<String, List<Insurance>> insuranceMapList = JSON.parseObject(
					data, new TypeReference<Map<String, List<Insurance>>>() {
					});

			// Each city's insurance list becomes one TaxCalculation; the list is then filtered and
			// reordered by taxCalculationArray.
			taxCalculationList = setTaxCalculation(insuranceMapList);

			taxCalculationList = sortTaxCalculationList(taxCalculationList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return taxCalculationList;
	}

	public static List<TaxCalculation> setTaxCalculation(
			Map<String, List<Insurance>> insuranceMapList) {
		List<TaxCalculation> taxCalculationList = new ArrayList<TaxCalculation>();

		for (Map.Entry<String, List<Insurance>> entry : insuranceMapList
				.entrySet()) {
			TaxCalculation taxCalculation = new TaxCalculation();
			taxCalculation.setCityName(entry.getKey());

			List<Insurance> insuranceList = entry.getValue();

			// Categories are matched by substring in the order below, and the first hit wins, so a
			// category that contains both 医疗保险 and 大病医疗 is stored as yiLiao. Each stored array is
			// [min_base, top_base, unit_ratio, person_ratio]. An item with any of the four empty
			// is skipped, and a later item of the same kind overwrites an earlier one.
			for (int i = 0; i < insuranceList.size(); i++) {
				if (insuranceList.get(i).getCategory().indexOf("养老保险") != -1) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						// A non-numeric value makes Double.valueOf throw NumberFormatException,
						// which the JSONException catch in getTaxCalculation does not handle.
						Double[] yangLao = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setYangLao(yangLao);
					}

				} else if ((insuranceList.get(i).getCategory().indexOf("医疗保险") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] yiLiao = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setYiLiao(yiLiao);
					}

				} else if ((insuranceList.get(i).getCategory()
						.indexOf("大病医疗") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] dabin = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setDabin(dabin);
					}

				} else if ((insuranceList.get(i).getCategory()
						.indexOf("失业保险") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] shiYe = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setShiYe(shiYe);
					}

				} else if ((insuranceList.get(i).getCategory()
						.indexOf("工伤保险") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] gongShang = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setGongShang(gongShang);
					}

				} else if ((insuranceList.get(i).getCategory()
						.indexOf("生育保险") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] shengYu = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setShengYu(shengYu);
					}

				} else if ((insuranceList.get(i).getCategory()
						.indexOf("公积金") != -1)) {
					if (!TextUtils.isEmpty(insuranceList.get(i).getMin_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getTop_base())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getUnit_ratio())
							&& !TextUtils.isEmpty(insuranceList.get(i)
									.getPerson_ratio())) {
						Double[] gongJJ = {
								Double.valueOf(insuranceList.get(i)
										.getMin_base()),
								Double.valueOf(insuranceList.get(i)
										.getTop_base()),
								Double.valueOf(insuranceList.get(i)
										.getUnit_ratio()),
								Double.valueOf(insuranceList.get(i)
										.getPerson_ratio()) };
						taxCalculation.setGongJJ(gongJJ);
					}

				}
			}

			// The city is added even when none of its items matched, in which case each of its
			// arrays is left unset.
			taxCalculationList.add(taxCalculation);
		}

		return taxCalculationList;
	}

	public static List<TaxCalculation> sortTaxCalculationList(
			List<TaxCalculation> list) {

		List<TaxCalculation> taxCalculations = new ArrayList<TaxCalculation>();
		// The outer loop sets the order: if the map yields 株洲 before 长沙, the result is 长沙 then 株洲.
		// Each name takes only its first match, and cities not listed are dropped.
		for (int i = 0; i < taxCalculationArray.length; i++) {
			for (int j = 0; j < list.size(); j++) {
				if (taxCalculationArray[i].equals(list.get(j).getCityName())) {
					taxCalculations.add(list.get(j));
					break;
				}
			}
		}
		return taxCalculations;
	}

	public static String getErrorInfo(String jsonData) {
		String errorStr = "";
		String msg = "";

		List<String> errorInfoList = new ArrayList<String>();

		try {
			JSONObject response = new JSONObject(jsonData);
			msg = response.getString("Msg");

			// Msg must parse as an object that maps each field to a list of message strings; all
			// the strings are collected in the map's iteration order.
			Map<String, List<String>> errorMapList = JSON.parseObject(msg,
					new TypeReference<Map<String, List<String>>>() {
					});

			for (Map.Entry<String, List<String>> entry : errorMapList
					.entrySet()) {
				List<String> infoList = entry.getValue();
				for (String s : infoList) {
					errorInfoList.add(s);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The messages are joined with newlines and no trailing newline, so x, y and z give
		// "x\ny\nz", and no messages give an empty string.
		for (int i = 0; i < errorInfoList.size(); i++) {
			if (i != errorInfoList.size() - 1) {
				errorStr += errorInfoList.get(i) + "\n";
			} else if (i == errorInfoList.size() - 1) {
				errorStr += errorInfoList.get(i);
			}

		}

		return errorStr;
	}

}
