/*
 * One page of the loan calculator. The user picks a repayment type and a term, types an amount in
 * units of 10,000 yuan and an annual rate in percent, then taps the command. The click handler
 * converts the inputs and asks HouseLoanUtil.getHouseLoan for totals. It packs labelled rows into
 * a list and pushes a result fragment through the host activity. staterateType and staterateTime
 * hold the current choices between taps, and the term menu's entries come from initData, which
 * runs in onCreate before any view exists. setState and clearState fill or blank on-page summary
 * fields from the same kind of map.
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

public class StateLoanFragment  extends ChildFragmentBase{
	private View stateView;
	private LinearLayout stateRepayFirstLastLayout,stateRepaySameLayout;
	private TextView stateRepayTypetext,stateLoanTotaltext,stateLoanRatetext,stateRepayTimetext,stateRepayTotaltext,stateInteresttext,stateRepaySametext,stateRepayFirsttext,stateRepayLasttext;
	/**
	 * 0 for equal installment, 1 for equal principal; the same value is passed as rateType and
	 * indexes businessRepayTypes.
	 */
	private int staterateType=0;
	/**
	 * Index into the term labels; 19 is 20 years, matching the label stateView sets first.
	 */
	private int staterateTime=19;
	private TextView stateRepayTime;

	@Override
	public void onDestroyView() {
		if (stateView.getParent() != null) {
			((ViewGroup) stateView.getParent()).removeView(stateView);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		stateView = null;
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
		initData();
	}
	
	private void initData() {
		// Only the popup width and the 30 term labels are set up here; each label's position is
		// the term index later stored in staterateTime.
		pwWidth=Util.dp2px(getActivity(), 120);
		for (String repayTime : HouseLoanFragment.businessRepayTimes) {
			mList.add(repayTime);
		}
	}

	@Override
	public void onSelected(String item, int pos) {
		super.onSelected(item, pos);
		stateRepayTime.setText(selectedStr);
		// pos is kept as the term index, so the next calculation uses (pos+1)*12 months and reads
		// its label back from mList at the same index.
		staterateTime = pos;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the fragment machinery attaches it; onDestroyView detaches
		// it again.
		stateView=inflater.inflate(R.layout.fragment_state_loan, null);
		stateView();
		return stateView ;
	}

	
	public void stateView(){
		RadioGroup stateRepayType=(RadioGroup) stateView.findViewById(R.id.stateradiogroup);
		RadioButton repayType1=(RadioButton) stateView.findViewById(R.id.repayType1);
		initRadioBtnImage(repayType1, 40);
		RadioButton repayType2=(RadioButton) stateView.findViewById(R.id.repayType2);
		initRadioBtnImage(repayType2, 40);
		
		// Only the two known buttons change the type; any other id leaves the previous value.
		stateRepayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == repayType1.getId()) {
                	staterateType=0;
                } else if (checkedId == repayType2.getId()) {
                	staterateType=1;
                }
            }
		});
		stateRepayTime=(TextView) stateView.findViewById(R.id.stateRepayTime);
		stateRepayTime.setText(HouseLoanFragment.businessRepayTimes[19]);
		stateRepayTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMenu(v);
			}
		});
		final EditText stateLoantotal = (EditText) stateView.findViewById(R.id.stateLoantotal);
		final EditText stateLoanRateEdit = (EditText) stateView.findViewById(R.id.stateLoanRateEdit);
		TextView stateCommand=(TextView) stateView.findViewById(R.id.stateCommand);
		stateCommand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An amount or rate that is blank or not a number (such as a lone ".") shows the
				// "data missing" toast.
				if (!Util.isDecimal(stateLoantotal.getText().toString())
						|| !Util.isDecimal(stateLoanRateEdit.getText().toString())) {
					ToastUtil.showToast(getActivity(), getResources().getString(R.string.data_no), Toast.LENGTH_SHORT);
				} else {
					// Worked example: amount 50 and rate 4.5 with the default term give
					// getHouseLoan(0.045, 500000, 240, type), since the rate is divided by 100,
					// the amount multiplied by 10000 and the term index 19 becomes 20*12 months.
					Map<String, Object> map = HouseLoanUtil
							.getHouseLoan(
									Double.valueOf(stateLoanRateEdit
											.getText().toString()) / 100,
									Double.valueOf(stateLoantotal
											.getText().toString()) * 10000,
									(staterateTime + 1) * 12, staterateType);
					if (map != null) {
						List<TaxData> list = new ArrayList<TaxData>();
						list.add(new TaxSum(
								"还款方式",
								staterateType == 0 ? "等额本息"
										: "等额本金", TaxData.TYPE_STRING));
						list.add(new TaxSum("贷款总额",
								stateLoantotal.getText().toString()
										+ "万元", TaxData.TYPE_STRING));
						list.add(new TaxSum("贷款利率",
								stateLoanRateEdit.getText()
										.toString()
										+ "%", TaxData.TYPE_STRING));
						list.add(new TaxSum("按揭年数",
								mList.get(staterateTime), TaxData.TYPE_STRING));
						// monthRepay is a Double for equal principal and a string otherwise, so
						// each value goes through String.valueOf before Float.valueOf parses it.
						list.add(new TaxSum("还贷总额", Float
								.valueOf(String.valueOf(map
										.get("repaytotal")))
								.floatValue(), Float.NaN, TaxData.TYPE_SELF));
						list.add(new TaxSum("支付利息", Float
								.valueOf(String.valueOf(map
										.get("interestRepay")))
								.floatValue(), Float.NaN, TaxData.TYPE_SELF));
						list.add(new TaxSum("月均还款", Float
								.valueOf(String.valueOf(map
										.get("monthRepay")))
								.floatValue(), Float.NaN, TaxData.TYPE_SELF));
						result(list);
				}

			}}
		});
	}

	public void result(List<TaxData> list) {
		// The result page is opened through the host activity, which the cast below requires to
		// implement NavigateCallback.
		TaxresultFragment taxresultFragment = new TaxresultFragment();
		Bundle args = new Bundle();
		// the result list is carried in a raw list under the "list" key
		ArrayList listsArrayList = new ArrayList();
		listsArrayList.add(list);
		args.putStringArrayList("list", listsArrayList);
		taxresultFragment.setArguments(args);
		((NavigateCallback) getActivity()).pushFragment(taxresultFragment,
				"计算结果");
		PreferencesUtil.setXiaBiao(1);
	}
	
	public void setState(Map<String, Object> map, String totalLoan,
			double rate, final String time) {
		// Type 0 shows one fixed monthly amount; any other type shows the first and last months
		// plus a dialog listing every month.
		if (staterateType == 0) {
			stateRepaySameLayout.setVisibility(View.VISIBLE);
			stateRepaySametext.setText(map.get("monthRepay") + "元");
			stateRepayFirstLastLayout.setVisibility(View.GONE);
		} else {
			List<String> list = (List<String>) map.get("monthRepay");
			final String[] strings=new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// Each month label is derived from its index: i=13 gives year 13/12+1 = 2 and
				// month 13%12+1 = 2.
				strings[i]="第"+(i / 12 + 1) + "年"+((i % 12) + 1)+"月"+"   "+list.get(i)+"元";
			}
			stateRepaySameLayout.setVisibility(View.GONE);
			stateRepayFirstLastLayout.setVisibility(View.VISIBLE);
			stateRepayFirstLastLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item listener is empty, so tapping a month only closes the list.
					AlertDialog monthsDialog = new AlertDialog.Builder(getActivity()).setTitle("").setItems(strings,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).create();
					monthsDialog.show();
				}
			});
			// Shows the first and last installments of the schedule.
			stateRepayFirsttext.setText(list.get(0) + "元");
			stateRepayLasttext.setText(list.get(list.size() - 1) + "元");
		}
		stateRepayTypetext.setText(HouseLoanFragment.businessRepayTypes[staterateType]);
		stateLoanTotaltext.setText(totalLoan + "万元");
		// The rate arrives as a fraction: 0.045 is shown as "4.50%".
		stateLoanRatetext.setText(String.format("%.2f", rate * 100) + "%");
		stateRepayTimetext.setText(time);
		stateRepayTotaltext.setText(map.get("repaytotal") + "元");
		stateInteresttext.setText(map.get("interestRepay") + "元");
	}
	public void clearState() {
		// Blanks only the summary texts; the same-amount and first/last texts and their layouts
		// keep their state.
		stateRepayTypetext.setText("");
		stateLoanTotaltext.setText("");
		stateLoanRatetext.setText("");
		stateRepayTimetext.setText("");
		stateRepayTotaltext.setText("");
		stateInteresttext.setText("");
	}

	private void initRadioBtnImage(RadioButton radioBtn, int size) {
		// 获取自定义单选按钮的图片
		Drawable drawable = radioBtn.getCompoundDrawables()[0];
		drawable.setBounds(0, 0, size, size);
		radioBtn.setCompoundDrawables(drawable, null, null, null);
	}
}
