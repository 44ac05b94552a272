/*
 * Computes a commercial mortgage from an amount in 万元, an annual rate in percent and a term picked
 * from a popup list, then opens a result screen. onCreate fills mList from
 * HouseLoanFragment.businessRepayTimes before onCreateView builds the form, so list indexes and
 * term indexes match. The radio group sets rateType and the term menu sets rateTime. The calculate
 * button reads both, calls HouseLoanUtil.getHouseLoan, turns the returned map into TaxSum rows and
 * passes them to TaxresultFragment through result. setBusiness and clearBusiness fill or blank the
 * summary text views from a map that has already been computed.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import java.util.List;
import java.util.Map;

/**
 * 商业贷款
 */
public class BusinessLoanFragment extends ChildFragmentBase {
	private View businessView;
	private TextView businessRepayTime;
	/**
	 * Only 0 and 1 are ever assigned. The value is passed to HouseLoanUtil.getHouseLoan and also
	 * indexes HouseLoanFragment.businessRepayTypes.
	 */
	private int rateType = 0;// 0按等额本息，1按等额本金
	/**
	 * While this is 4, the click handler also requires the typed rate to be a decimal.
	 */
	private int rateChoice = 4;// 4：利率需自己输入
	/**
	 * The same index selects the label in mList and sets the month count: (19 + 1) * 12 gives 240
	 * months.
	 */
	private int rateTime = 19;// 按揭年数下标，年数为 rateTime + 1

	/**
	 * These views show the monthly result: one fixed figure for type 0, or the first and last
	 * month for type 1. setBusiness switches between them.
	 */
	private TextView businessRepaySametext;
	private LinearLayout businessRepayFirstLastLayout;
	private TextView businessRepayFirsttext;
	private TextView businessRepayLasttext;
	private LinearLayout businessRepaySameLayout;

	/**
	 * These are summary labels. setBusiness fills them and clearBusiness blanks them.
	 */
	private TextView businessRepayTypetext;
	private TextView businessLoanTotaltext;
	private TextView businessLoanRatetext;
	private TextView businessRepayTimetext;
	private TextView businessRepayTotaltext;
	private TextView businessInteresttext;

	@Override
	public void onDestroy() {
		// Dropping the root reference means the destroyed fragment no longer holds the inflated
		// view tree.
		businessView = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Detaches the root from its container before the base class tears the view down. The null
		// check covers a root that was never attached.
		if (businessView.getParent() != null) {
			ViewGroup vg = (ViewGroup) businessView.getParent();
			vg.removeView(businessView);
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs here, before onCreateView, because the term label and the result rows read
		// mList by index.
		initData();
	}

	private void initData() {
		// The popup width is 120 dp converted to pixels. The term labels are appended in
		// businessRepayTimes order, so an index into mList is also a rateTime value.
		pwWidth = Util.dp2px(getActivity(), 120.0F);
		for (String repayTime : HouseLoanFragment.businessRepayTimes) {
			mList.add(repayTime);
		}
	}

	@Override
	public void onSelected(String selectedStr, int position) {
		// After super.onSelected runs, the inherited field selectedStr is shown instead of the
		// parameter. The position becomes rateTime for the next calculation.
		super.onSelected(selectedStr, position);
		businessRepayTime.setText(this.selectedStr);
		rateTime = position;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, no layout params from the container are applied and nothing is
		// attached here. The fragment manager attaches the returned view.
		businessView = inflater.inflate(R.layout.fragment_business_loan, null);
		businessView();
		return businessView;
	}

	/**
	 * The EditTexts are captured as final locals so the anonymous click listener can read them
	 * each time it is clicked.
	 */
	public void businessView() {
		RadioGroup businessRepayType = (RadioGroup) businessView
				.findViewById(R.id.businessradiogroup);
		final RadioButton repayType1 = (RadioButton) businessView
				.findViewById(R.id.repayType1);
		// Both radio buttons get a 40-pixel square left icon, so the two options line up.
		initRadioBtnImage(repayType1, 40);
		final RadioButton repayType2 = (RadioButton) businessView
				.findViewById(R.id.repayType2);
		initRadioBtnImage(repayType2, 40);
		businessRepayType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == repayType1.getId()) {// 等额本息
							rateType = 0;
						} else if (checkedId == repayType2.getId()) {// 等额本金
							rateType = 1;
						}
					}
				});

		// 按揭年数
		businessRepayTime = (TextView) businessView
				.findViewById(R.id.businessRepayTime);
		// Shows the default term label before the user picks anything.
		businessRepayTime.setText(HouseLoanFragment.businessRepayTimes[rateTime]);
		businessRepayTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(v);
			}
		});

		// 贷款利率
		TextView businessLoanRateChoice = (TextView) businessView
				.findViewById(R.id.businessLoanRateChoice);
		final EditText businessLoanRateEdit = (EditText) businessView
				.findViewById(R.id.businessLoanRateEdit);
		final EditText businessLoantotal = (EditText) businessView
				.findViewById(R.id.businessLoantotal);
		final TextView businessCommand = (TextView) businessView
				.findViewById(R.id.businessCommand);
		businessCommand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An amount, or a rate while rateChoice is 4, that is blank or not a number (such as a
				// lone ".") shows the "data missing" toast and nothing else.
				if (!Util.isDecimal(businessLoantotal.getText().toString())
						|| (rateChoice == 4 && !Util.isDecimal(businessLoanRateEdit.getText()
								.toString()))) {
					ToastUtil.showToast(getActivity(),
							getResources().getString(R.string.data_no),
							Toast.LENGTH_SHORT);
				} else {
					// Any rate above 100 percent gets its own toast. Exactly 100 is accepted.
					if (Double.parseDouble(businessLoanRateEdit
							.getText().toString()) > 100) {
						ToastUtil.showToast(getActivity(), getResources()
								.getString(R.string.interest_rate),
								Toast.LENGTH_SHORT);
					} else {
						// The rate is divided by 100 and the amount multiplied by 10000, so 4.9
						// and 30 become 0.049 and 300000. The term is passed in months, 240 for
						// the default.
						Map<String, Object> map = HouseLoanUtil.getHouseLoan(
								Double.valueOf(businessLoanRateEdit.getText()
										.toString()) / 100, Double
										.valueOf(businessLoantotal.getText()
												.toString()) * 10000,
								(rateTime + 1) * 12, rateType);
						// A null map gives neither a result screen nor a message.
						if (map != null) {
							List<TaxData> list = new ArrayList<TaxData>();
							list.add(new TaxSum("还款方式",
									rateType == 0 ? "等额本息" : "等额本金",
									TaxData.TYPE_STRING));
							list.add(new TaxSum("贷款总额", businessLoantotal
									.getText().toString() + "万元",
									TaxData.TYPE_STRING));
							list.add(new TaxSum("贷款利率",
									businessLoanRateEdit.getText().toString()
											+ "%", TaxData.TYPE_STRING));
							list.add(new TaxSum("按揭年数",
									mList.get(rateTime), TaxData.TYPE_STRING));
							// Each figure goes through String.valueOf and then Float.valueOf, so
							// the value under each key must print as a number. Float.NaN is passed
							// as the second figure.
							list.add(new TaxSum("还贷总额", Float
									.valueOf(String.valueOf(map.get("repaytotal")))
									.floatValue(), Float.NaN, TaxData.TYPE_SELF));
							list.add(new TaxSum("支付利息", Float
									.valueOf(String.valueOf(map.get("interestRepay")))
									.floatValue(),
									Float.NaN, TaxData.TYPE_SELF));
							list.add(new TaxSum("月均还款", Float
									.valueOf(String.valueOf(map.get("monthRepay")))
									.floatValue(), Float.NaN, TaxData.TYPE_SELF));
							result(list);
						}
					}

				}
			}
		});

	}

	/**
	 * Resizes the left compound drawable to a size-by-size square and sets it again, which removes
	 * any top, right or bottom drawable. The button must have a left drawable, or drawables[0] is
	 * null.
	 */
	private void initRadioBtnImage(RadioButton radioBtn, int size) {
		Drawable drawables[] = radioBtn.getCompoundDrawables();
		drawables[0].setBounds(0, 0, size, size);
		radioBtn.setCompoundDrawables(drawables[0], null, null, null);
	}

	/**
	 * Wraps the rows in a one-element raw list to fit putStringArrayList. The activity must
	 * implement NavigateCallback, or the cast throws ClassCastException. setXiaBiao gets 0 here
	 * and 2 from the combined-loan fragment.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void result(List<TaxData> list) {
		TaxresultFragment taxresultFragment = new TaxresultFragment();
		Bundle bundle = new Bundle();
		// 结果列表以原始类型放入 Bundle
		ArrayList lists = new ArrayList();
		lists.add(list);
		bundle.putStringArrayList("list", lists);
		taxresultFragment.setArguments(bundle);
		((NavigateCallback) getActivity()).pushFragment(taxresultFragment, "计算结果");
		PreferencesUtil.setXiaBiao(0);
	}

	/**
	 * 设置商业贷款数据
	 */
	public void setBusiness(Map<String, Object> map, String loanTotal,
			double businessInterestRate, String year) {
		// With type 0, monthRepay holds a single value. Otherwise it holds a List<String> with one
		// entry per month.
		if (rateType == 0) {// 等额本息
			businessRepaySameLayout.setVisibility(View.VISIBLE);
			businessRepaySametext.setText(map.get("monthRepay") + "元");
			businessRepayFirstLastLayout.setVisibility(View.GONE);
		} else {// 等额本金
			@SuppressWarnings("unchecked")
			final List<String> list = (List<String>) map.get("monthRepay");
			final String[] strings = new String[list.size()];
			// Index i becomes year i / 12 + 1 and month i % 12 + 1, so i = 13 gives 第2年2月.
			for (int i = 0; i < list.size(); i++) {
				strings[i] = "第" + (i / 12 + 1) + "年" + (i % 12 + 1) + "月"
						+ "   " + list.get(i) + "元";
			}
			businessRepaySameLayout.setVisibility(View.GONE);
			businessRepayFirstLastLayout.setVisibility(View.VISIBLE);
			businessRepayFirstLastLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The item listener is empty, so tapping a month only closes the list.
							AlertDialog d =new AlertDialog.Builder(getActivity())  
									.setTitle("")  
									.setItems(strings, new DialogInterface.OnClickListener() {  
										@Override
										public void onClick(DialogInterface dialog, int which) {    
										}  
									})  
									.create();  
							d.show();
						}
					});
			// The monthly list must not be empty, or get(0) throws.
			businessRepayFirsttext.setText(list.get(0) + "元");
			businessRepayLasttext.setText(list.get(list.size() - 1) + "元");
		}
		businessRepayTypetext
				.setText(HouseLoanFragment.businessRepayTypes[rateType]);
		businessLoanTotaltext.setText(loanTotal + "万元");
		// The rate arrives as a fraction and is shown as a percent with two decimals: 0.049
		// becomes 4.90%.
		businessLoanRatetext.setText(String.format("%.2f",
				businessInterestRate * 100)
				+ "%");
		businessRepayTimetext.setText(year);
		businessRepayTotaltext.setText(map.get("repaytotal") + "元");
		businessInteresttext.setText(map.get("interestRepay") + "元");
	}

	/**
	 * 清空商业贷款数据
	 */
	public void clearBusiness() {
		// Only the six summary labels are blanked. The monthly layouts and their texts keep their
		// last state.
		businessRepayTypetext.setText("");
		businessLoanTotaltext.setText("");
		businessLoanRatetext.setText("");
		businessRepayTimetext.setText("");
		businessRepayTotaltext.setText("");
		businessInteresttext.setText("");

	}
}
