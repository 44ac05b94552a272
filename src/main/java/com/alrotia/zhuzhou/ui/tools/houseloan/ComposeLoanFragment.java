/*
 * Computes a combined loan with a commercial part and a provident fund part. Each part has its own
 * amount and rate, but both share one term and one repayment type, and the summed result is pushed
 * to TaxresultFragment. As in the commercial tab, onCreate fills mList with the term labels.
 * onCreateView then connects the radio group to composerateType and the term label to the popup
 * menu. The calculate button calls HouseLoanUtil.getHouseLoan once per part, adds the two results
 * and builds the TaxSum rows. addCompose merges two computed maps into one map of two-decimal
 * strings and hands it to setCompose, while setComposeBasic fills the descriptive labels.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.tools.ChildFragmentBase;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.ui.tools.housetax.TaxresultFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.callback.NavigateCallback;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxSum;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组合贷款
 */
public class ComposeLoanFragment extends ChildFragmentBase {

	private View composeView;
	private TextView composeRepayTime;

	/**
	 * Only 0 and 1 are ever assigned. The same value drives both parts of the loan and indexes
	 * businessRepayTypes.
	 */
	private int composerateType = 0;// 0按等额本息，1按等额本金
	/**
	 * Both parts use this term. (19 + 1) * 12 gives 240 months, and the same index picks the label
	 * in mList.
	 */
	private int composerateTime = 19;// 按揭年数下标，年数为 composerateTime + 1
	private int composerate = 0;

	/**
	 * These views show the monthly result, and setCompose shows either the single figure or the
	 * first and last month.
	 */
	private TextView composeRepaySametext;
	private LinearLayout composeRepayFirstLastLayout;
	private TextView composeRepayFirsttext;
	private TextView composeRepayLasttext;
	private LinearLayout composeRepaySameLayout;

	/**
	 * These are summary labels. setCompose fills the totals and setComposeBasic fills type,
	 * amount, rate and term.
	 */
	private TextView composeRepayTypetext;
	private TextView composeLoanTotaltext;
	private TextView composeLoanRatetext;
	private TextView composeRepayTimetext;
	private TextView composeRepayTotaltext;
	private TextView composeInteresttext;

	@Override
	public void onDestroyView() {
		// Detaches the root from its container before the base class tears the view down. The null
		// check covers a root never attached.
		if (composeView.getParent() != null) {
			ViewGroup vg = (ViewGroup) composeView.getParent();
			vg.removeView(composeView);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Dropping the root reference means the destroyed fragment no longer holds the inflated
		// view tree.
		composeView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs here, before onCreateView, so mList is ready when the term label and the
		// result rows index it.
		initData();
	}

	private void initData() {
		// Uses the same term labels as the commercial tab, appended in businessRepayTimes order,
		// so a position equals a composerateTime value.
		pwWidth = Util.dp2px(getActivity(), 120.0F);
		for (String repayTime : HouseLoanFragment.businessRepayTimes) {
			mList.add(repayTime);
		}
	}

	@Override
	public void onSelected(String selectedStr, int position) {
		// After super.onSelected runs, the inherited field selectedStr is shown. The position
		// becomes the term used by both loan parts.
		super.onSelected(selectedStr, position);
		composeRepayTime.setText(this.selectedStr);
		composerateTime = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without a parent, so the container's layout params are not applied here. The
		// fragment manager attaches the returned view.
		composeView = inflater.inflate(R.layout.fragment_compose_loan, null);
		composeView();
		return composeView;
	}

	/**
	 * Connects the radio group, the term menu and the calculate button. Final locals let the
	 * listener read all four inputs on each click.
	 */
	public void composeView() {
		RadioGroup composeRepayType = (RadioGroup) composeView
				.findViewById(R.id.composeradiogroup);
		final RadioButton repayType1 = (RadioButton) composeView
				.findViewById(R.id.repayType1);
		// Both radio buttons get a 40-pixel square left icon.
		initRadioBtnImage(repayType1, 40);
		final RadioButton repayType2 = (RadioButton) composeView
				.findViewById(R.id.repayType2);
		initRadioBtnImage(repayType2, 40);
		composeRepayType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						if (checkedId == repayType1.getId()) {// 等额本息
							composerateType = 0;
						} else if (checkedId == repayType2.getId()) {// 等额本金
							composerateType = 1;
						}
					}
				});

		// 按揭年数
		composeRepayTime = (TextView) composeView
				.findViewById(R.id.composeRepayTime);
		// Shows the default term label before any selection.
		composeRepayTime.setText(HouseLoanFragment.businessRepayTimes[composerateTime]);
		composeRepayTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(v);
			}
		});

		// 贷款利率
		TextView composeLoanRateChoice = (TextView) composeView
				.findViewById(R.id.composeLoanRateChoice);
		final EditText composeBusinessLoantotal = (EditText) composeView
				.findViewById(R.id.composeBusinessLoantotal);
		final EditText composeStateLoantotal = (EditText) composeView
				.findViewById(R.id.composeStateLoantotal);
		final EditText composeLoanRateEdit = (EditText) composeView
				.findViewById(R.id.composeLoanRateEdit);
		final EditText composeBusinessRateEdit = (EditText) composeView
				.findViewById(R.id.composeBusinessRateEdit);
		final TextView composeCommand = (TextView) composeView
				.findViewById(R.id.composeCommand);
		composeCommand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four inputs are required; any one that is blank or not a number (such as a
				// lone ".") shows the "data missing" toast.
				if (!Util.isDecimal(composeBusinessLoantotal.getText().toString())
						|| !Util.isDecimal(composeStateLoantotal.getText()
								.toString())
						|| !Util.isDecimal(composeBusinessRateEdit.getText()
								.toString())
						|| !Util.isDecimal(composeLoanRateEdit.getText().toString())) {
					ToastUtil.showToast(getActivity(),
							getResources().getString(R.string.data_no),
							Toast.LENGTH_SHORT);
				} else {
					// Rejects the input if either rate is above 100 percent. A rate of exactly 100
					// is accepted.
					if (Double.parseDouble(composeLoanRateEdit.getText()
							.toString()) > 100
							|| Double.parseDouble(composeBusinessRateEdit
									.getText().toString()) > 100) {
						ToastUtil.showToast(getActivity(), getResources()
								.getString(R.string.interest_rate),
								Toast.LENGTH_SHORT);
					} else {
						// The commercial amount and its rate go into businessMap. Each input is converted:
						// 4.9 percent becomes 0.049 and 30 (万元) becomes 300000.
						Map<String, Object> businessMap = HouseLoanUtil
								.getHouseLoan(
										Double.valueOf(composeBusinessRateEdit
												.getText().toString()) / 100,
										Double.valueOf(composeBusinessLoantotal
												.getText().toString()) * 10000,
										(composerateTime + 1) * 12,
										composerateType);
						// The provident fund amount and its rate go into stateMap, with the same term
						// and repayment type as businessMap.
						Map<String, Object> stateMap = HouseLoanUtil
								.getHouseLoan(
										Double.valueOf(composeLoanRateEdit
												.getText().toString()) / 100,
										Double.valueOf(composeStateLoantotal
												.getText().toString()) * 10000,
										(composerateTime + 1) * 12,
										composerateType);
						// If either part's map is null, no result screen appears and no message is
						// shown.
						if (businessMap != null && stateMap != null) {
							List<TaxData> list = new ArrayList<TaxData>();
							// The provident fund rows come before the commercial rows. Amounts and
							// rates are shown exactly as typed.
							list.add(new TaxSum("还款方式",
									composerateType == 0 ? "等额本息" : "等额本金",
									TaxData.TYPE_STRING));
							list.add(new TaxSum("公积金贷款总额",
									composeStateLoantotal.getText().toString()
											+ "万元", TaxData.TYPE_STRING));
							list.add(new TaxSum("公积金贷款利率",
									composeLoanRateEdit.getText().toString()
											+ "%", TaxData.TYPE_STRING));
							list.add(new TaxSum("商业贷款总额",
									composeBusinessLoantotal.getText()
											.toString() + "万元",
									TaxData.TYPE_STRING));
							list.add(new TaxSum("商业贷款利率",
									composeBusinessRateEdit.getText().toString()
											+ "%", TaxData.TYPE_STRING));
							list.add(new TaxSum("按揭年数",
									mList.get(composerateTime), TaxData.TYPE_STRING));
							// Each total is the float sum of the two parts. For example,
							// repaytotal 400000 plus 300000 gives 700000. Each value must print as
							// a number to parse.
							list.add(new TaxSum("还贷总额", Float.valueOf(
									String.valueOf(businessMap.get("repaytotal")))
									.floatValue()
									+ Float.valueOf(
											String.valueOf(stateMap.get("repaytotal")))
											.floatValue(), Float.NaN,
									TaxData.TYPE_SELF));
							// Interest paid is added across both parts in the same way.
							list.add(new TaxSum("支付利息", Float.valueOf(
									String.valueOf(businessMap.get("interestRepay")))
									.floatValue()
									+ Float.valueOf(
											String.valueOf(stateMap.get("interestRepay")))
											.floatValue(),
									Float.NaN, TaxData.TYPE_SELF));
							// The monthly payment shown is the sum of the two parts' monthRepay
							// values.
							list.add(new TaxSum("月均还款", Float.valueOf(
									String.valueOf(businessMap.get("monthRepay")))
									.floatValue()
									+ Float.valueOf(
											String.valueOf(stateMap.get("monthRepay")))
											.floatValue(), Float.NaN,
									TaxData.TYPE_SELF));
							result(list);
						}
					}
				}
			}
		});

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void result(List<TaxData> list) {
		// Wraps the rows in a one-element raw list under key "list". The activity must implement
		// NavigateCallback, or the cast throws ClassCastException.
		TaxresultFragment taxresultFragment = new TaxresultFragment();
		Bundle bundle = new Bundle();
		// 结果列表以原始类型放入 Bundle
		ArrayList lists = new ArrayList();
		lists.add(list);
		bundle.putStringArrayList("list", lists);
		taxresultFragment.setArguments(bundle);
		((NavigateCallback) getActivity()).pushFragment(taxresultFragment, "计算结果");
		// Passes 2 here, where the commercial tab passes 0.
		PreferencesUtil.setXiaBiao(2);
	}

	/**
	 * 设置组合贷款
	 */
	public void addCompose(Map<String, Object> map, Map<String, Object> map1) {
		// Both maps must come from the same repayment type and term. Each sum is stored as a
		// two-decimal string in the default locale, so 2653.63 plus 1000.10 gives "3653.73".
		Map<String, Object> compose = new HashMap<String, Object>();
		if (composerateType == 0) {// 等额本息
			compose.put(
					"monthRepay",
					String.format(
							"%.2f",
							Double.valueOf(map.get("monthRepay").toString())
									.doubleValue()
									+ Double.valueOf(
											map1.get("monthRepay").toString())
											.doubleValue()));
		} else {// 等额本金
			// With type 1, each map holds a List<String> of monthly amounts. The loop walks the
			// first list by index, so the second list must be at least as long.
			@SuppressWarnings("unchecked")
			List<String> monthRepay = (List<String>) map.get("monthRepay");
			@SuppressWarnings("unchecked")
			List<String> monthRepay1 = (List<String>) map1.get("monthRepay");
			List<String> monthRepay2 = new ArrayList<String>();
			// Inserting at index i on a list of size i appends, so monthRepay2 keeps month order.
			for (int i = 0; i < monthRepay.size(); i++) {
				monthRepay2.add(
						i,
						String.format("%.2f",
								Double.valueOf(monthRepay.get(i)).doubleValue()
										+ Double.valueOf(
												monthRepay1.get(i))
												.doubleValue()));
			}
			compose.put("monthRepay", monthRepay2);
		}
		// Values are read through toString, so either numbers or numeric strings are accepted.
		compose.put(
				"repaytotal",
				String.format(
						"%.2f",
						Double.parseDouble(map.get("repaytotal").toString())
								+ Double.valueOf(
										map1.get("repaytotal").toString())
										.doubleValue()));
		compose.put(
				"interestRepay",
				String.format(
						"%.2f",
						Double.parseDouble(map.get("interestRepay").toString())
								+ Double.valueOf(
										map1.get("interestRepay").toString())
										.doubleValue()));
		// setCompose receives only strings or a list of strings under the three keys.
		setCompose(compose);

	}

	/**
	 * 设置主体部分
	 */
	public void setCompose(Map<String, Object> compose) {
		if (composerateType == 0) {// 等额本息
			// With type 0, monthRepay is one already-formatted figure.
			composeRepaySameLayout.setVisibility(View.VISIBLE);
			composeRepaySametext.setText(compose.get("monthRepay") + "元");
			composeRepayFirstLastLayout.setVisibility(View.GONE);
		} else {// 等额本金
			@SuppressWarnings("unchecked")
			final List<String> list = (List<String>) compose.get("monthRepay");
			final String[] strings = new String[list.size()];
			// Index i becomes year i / 12 + 1 and month i % 12 + 1, so i = 25 gives 第3年2月.
			for (int i = 0; i < list.size(); i++) {
				strings[i] = "第" + (i / 12 + 1) + "年" + (i % 12 + 1) + "月"
						+ "   " + list.get(i) + "元";
			}
			composeRepaySameLayout.setVisibility(View.GONE);
			composeRepayFirstLastLayout.setVisibility(View.VISIBLE);
			composeRepayFirstLastLayout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With a null item listener, tapping a month only closes the dialog.
							AlertDialog d =new AlertDialog.Builder(getActivity())  
									.setTitle("")  
									.setItems(strings, null)  
									.create();  
							d.show();
						}
					});
			// The monthly list must not be empty, or get(0) throws.
			composeRepayFirsttext.setText(list.get(0) + "元");
			composeRepayLasttext.setText(list.get(list.size() - 1) + "元");
		}
		// Only the computed totals are set here. The descriptive labels come from setComposeBasic.
		composeRepayTotaltext.setText(compose.get("repaytotal") + "元");
		composeInteresttext.setText(compose.get("interestRepay") + "元");

	}

	/**
	 * 设置基本数据
	 */
	public void setComposeBasic(String loanTotal, double businessInterestRate,
			String year) {
		// Works independently of the computed maps. The rate is a fraction shown as a two-decimal
		// percent, so 0.0325 becomes 3.25%. composerateType indexes businessRepayTypes.
		composeLoanTotaltext.setText(loanTotal + "万元");
		composeRepayTimetext.setText(year);
		composeLoanRatetext.setText(String.format("%.2f",
				businessInterestRate * 100)
				+ "%");
		composeRepayTypetext
				.setText(HouseLoanFragment.businessRepayTypes[composerateType]);
	}
	
	/**
	 * Sizes the left drawable to a size by size square in pixels; both callers pass 40.
	 */
	private void initRadioBtnImage(RadioButton radioBtn,int size){
		// drawables[0] is the left drawable and must exist. Passing null for the other three
		// removes any top, right or bottom drawable.
		Drawable drawables[] = radioBtn.getCompoundDrawables();
		drawables[0].setBounds(0, 0, size, size);
		radioBtn.setCompoundDrawables(drawables[0], null,
				null, null);
	}
}
