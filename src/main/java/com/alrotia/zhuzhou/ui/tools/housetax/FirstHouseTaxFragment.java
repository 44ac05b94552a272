/*
 * Shows the new-house tax form: a price field, an area field and a button. A click checks both
 * fields and passes them as doubles to HouseTaxUtil.getFirstHouseTax. On a non-null result it
 * opens a TaxresultFragment through the hosting activity; a null result shows an error toast. The
 * inflated view is kept in a field and returned again each time the view is recreated.
 */
package com.alrotia.zhuzhou.ui.tools.housetax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.tools.ChildFragmentBase;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.ui.tools.housetax.callback.NavigateCallback;
import com.alrotia.zhuzhou.ui.tools.housetax.controllor.HouseTaxUtil;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstHouseTaxFragment extends ChildFragmentBase{
	/**
	 * Survives onDestroyView and is cleared only in onDestroy, so one inflated form is reused
	 * across view recreation.
	 */
	private View firstHouseView;
	@Override
	public void onDestroyView() {
		// A view can have only one parent, so the kept view is detached here before a later
		// onCreateView hands it back.
		if(firstHouseView.getParent() != null){
			((ViewGroup)firstHouseView.getParent()).removeView(firstHouseView);
		}
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		firstHouseView = null;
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
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (firstHouseView == null) {
			firstHouseView = inflater.inflate(R.layout.fragment_first_house_tax, null);
			final EditText firstHousePriceEditText=(EditText)firstHouseView.findViewById(R.id.houseprice);
			final EditText firstHouseAreaEditText=(EditText)firstHouseView.findViewById(R.id.housearea);
			TextView firstCommandButton=(TextView)firstHouseView.findViewById(R.id.firstCommand);
			firstCommandButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.hideSoftInput(v);
				 	// A field that is blank or not a number (such as a lone ".") is caught here.
				 	if (!Util.isDecimal(firstHousePriceEditText.getText().toString())||!Util.isDecimal(firstHouseAreaEditText.getText().toString())) {
						ToastUtil.showToast(getActivity(), getResources().getString(R.string.data_no), Toast.LENGTH_SHORT);
					}else {
						List<TaxData> lists=HouseTaxUtil.getFirstHouseTax(Double.parseDouble(firstHousePriceEditText.getText().toString()), Double.parseDouble(firstHouseAreaEditText.getText().toString()));
						// A null list is reported as an unknown error rather than opening the
						// result page.
						if (lists != null) {
							result(lists);
						}else {
							ToastUtil.showToast(getActivity(), getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT);
						}
					}
				}
			});			
		}
		return firstHouseView;
	}
	
	/**
	 * Wraps the list as the only element of a raw ArrayList stored under the key "list". The
	 * activity must implement NavigateCallback, or the cast throws.
	 */
	public void result(List<TaxData> lists){
    	TaxresultFragment taxresultFragment=new TaxresultFragment();
    	Bundle bundle=new Bundle();
    	ArrayList listsArrayList=new ArrayList();
    	listsArrayList.add(lists);
    	bundle.putStringArrayList("list",listsArrayList);
    	taxresultFragment.setArguments(bundle);
    	((NavigateCallback)getActivity()).pushFragment(taxresultFragment,"计算结果");
    	// Stores 1 here; SecondHouseTaxFragment stores 0 on the same path.
    	PreferencesUtil.setXiaBiao(1);
	}
}
