/*
 * Collects second-hand house tax inputs. Six radio groups record the chosen options as text
 * fields, and three edit texts give the original value, the area and the unit price.
 * onCheckedChanged keeps those text fields, and the visibility of the original-value row, in step
 * with the radios. onClick validates area and price, builds the total price, calls
 * HouseTaxUtil.getSecondHouseTax, and result then opens a TaxresultFragment through the hosting
 * activity. The view is inflated once and reused; onDestroyView detaches it from its old parent so
 * it can be returned again.
 */
package com.alrotia.zhuzhou.ui.tools.housetax;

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
import com.alrotia.zhuzhou.ui.tools.housetax.callback.NavigateCallback;
import com.alrotia.zhuzhou.ui.tools.housetax.controllor.HouseTaxUtil;
import com.alrotia.zhuzhou.ui.tools.housetax.entity.TaxData;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SecondHouseTaxFragment extends ChildFragmentBase implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private View secondHouseView;
	/**
	 * Each choice is held as the label text that goes to HouseTaxUtil and is changed only by
	 * onCheckedChanged. These are the values used before any radio is touched.
	 */
	private String fcxz="普通住宅";
	private String fcgz2="是";
	private String fcgz5="否";
	private String mfgf="是";
	private String mfwy="是";
	private String jzfs="总价";
	/**
	 * Its visibility decides whether the original value is sent; onCheckedChanged shows it only
	 * for the 差价 method.
	 */
	private LinearLayout originalHouse;

	private TextView businessCommand;
	private RadioGroup fcxzRGroup,fcgz2RGroup,fcgz5RGroup,mfgfRGroup,mfwyRGroup,jzfsRGroup;
	private EditText originalHouseEdt;		//原值
	private EditText houseEdt;				//面积
	private EditText priceEdt;				//单价
	private RadioButton fcxz1btn;			//房产性质
	private RadioButton fcxz2btn;
	private RadioButton fcxz3btn;
	
	private RadioButton fcgz2y;				//房产购置满2年
	private RadioButton fcgz2n;
	private RadioButton fcgz5y;				//房产购置满5年
	private RadioButton fcgz5n;
	
	private RadioButton mfgf1;				//买房家庭首次购房
	private RadioButton mfgf2;
	private RadioButton mfwy1;				//卖房家庭是唯一住房
	private RadioButton mfwy2;
	
	private RadioButton jzfs1,jzfs2;		//计征方式
	
	
	/**
	 * Copied into the inherited mList by initData.
	 */
	String[] fcxzChoices = new String[]{"普通住宅","非普通住宅","经济适用房"};
	
	@Override
	public void onDestroyView() {
		if(secondHouseView.getParent() != null){
			ViewGroup viewGroup = (ViewGroup) secondHouseView.getParent();
			viewGroup.removeView(secondHouseView);
		}
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		secondHouseView = null;
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}
	/**
	 * pwWidth and mList come from ChildFragmentBase; the width is 120 dp converted to pixels by
	 * Util.dp2px.
	 */
	private void initData() {
		//初始固定的选择项
		pwWidth = Util.dp2px(getActivity(), 120);
		for(String item : fcxzChoices) {
			mList.add(item);
		}
	
	}
	@Override
	public void onSelected(String text, int pos) {
		super.onSelected(text, pos);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and reused, as in FirstHouseTaxFragment; listeners are wired only on that
		// first pass.
		if (secondHouseView == null) {
			secondHouseView = inflater.inflate(R.layout.fragment_second_house_tax, null);
		
			fcxzRGroup=(RadioGroup)secondHouseView.findViewById(R.id.fcxzRGroup);
			fcxzRGroup.setOnCheckedChangeListener(this);
			fcxz1btn=(RadioButton)secondHouseView.findViewById(R.id.fcxz1btn);
			// Every radio button's left icon is shrunk to 40 × 40 pixels.
			initRadioBtnImage(fcxz1btn, 40);
			fcxz2btn=(RadioButton)secondHouseView.findViewById(R.id.fcxz2btn);
			initRadioBtnImage(fcxz2btn, 40);
			fcxz3btn=(RadioButton)secondHouseView.findViewById(R.id.fcxz3btn);
			initRadioBtnImage(fcxz3btn, 40);
			
			fcgz2RGroup=(RadioGroup)secondHouseView.findViewById(R.id.fcgz2RGroup);
			fcgz2RGroup.setOnCheckedChangeListener(this);
			fcgz2y=(RadioButton)secondHouseView.findViewById(R.id.fcgz2y);
			initRadioBtnImage(fcgz2y, 40);
			fcgz2n=(RadioButton)secondHouseView.findViewById(R.id.fcgz2n);
			initRadioBtnImage(fcgz2n, 40);
			
			
			fcgz5RGroup=(RadioGroup)secondHouseView.findViewById(R.id.fcgz5RGroup);
			fcgz5RGroup.setOnCheckedChangeListener(this);
			fcgz5y=(RadioButton)secondHouseView.findViewById(R.id.fcgz5y);
			initRadioBtnImage(fcgz5y, 40);
			fcgz5n=(RadioButton)secondHouseView.findViewById(R.id.fcgz5n);
			initRadioBtnImage(fcgz5n, 40);
			
			mfgfRGroup=(RadioGroup)secondHouseView.findViewById(R.id.mfgfRGroup);
			mfgfRGroup.setOnCheckedChangeListener(this);
			mfgf1=(RadioButton)secondHouseView.findViewById(R.id.mfgf1);
			initRadioBtnImage(mfgf1, 40);
			mfgf2=(RadioButton)secondHouseView.findViewById(R.id.mfgf2);
			initRadioBtnImage(mfgf2, 40);
			
			mfwyRGroup=(RadioGroup)secondHouseView.findViewById(R.id.mfwyRGroup);
			mfwyRGroup.setOnCheckedChangeListener(this);
			mfwy1=(RadioButton)secondHouseView.findViewById(R.id.mfwy1);
			initRadioBtnImage(mfwy1, 40);
			mfwy2=(RadioButton)secondHouseView.findViewById(R.id.mfwy2);
			initRadioBtnImage(mfwy2, 40);
			
			
			jzfsRGroup=(RadioGroup)secondHouseView.findViewById(R.id.jzfsRGroup);
			jzfsRGroup.setOnCheckedChangeListener(this);
			jzfs1=(RadioButton)secondHouseView.findViewById(R.id.jzfs1);
			initRadioBtnImage(jzfs1, 40);
			jzfs2=(RadioButton)secondHouseView.findViewById(R.id.jzfs2);
			initRadioBtnImage(jzfs2, 40);
			
			
			
			// originalHouseEdt is read only when the originalHouse row is visible.
			originalHouseEdt=(EditText)secondHouseView.findViewById(R.id.originalHouseEdt);
			houseEdt=(EditText)secondHouseView.findViewById(R.id.houseEdt);
			priceEdt=(EditText)secondHouseView.findViewById(R.id.priceEdt);
			
			businessCommand=(TextView)secondHouseView.findViewById(R.id.businessCommand);
			businessCommand.setOnClickListener(this);
			originalHouse=(LinearLayout)secondHouseView.findViewById(R.id.originalHouse);
		}
		return secondHouseView;
	}
	/**
	 * Same hand-off as FirstHouseTaxFragment.result: the list goes in as the single element under
	 * "list", and the activity must implement NavigateCallback. Here 0 is stored instead of 1.
	 */
	public void result(List<TaxData> lists){
    	TaxresultFragment taxresultFragment=new TaxresultFragment();
    	Bundle bundle=new Bundle();
    	ArrayList listsArrayList=new ArrayList();
    	listsArrayList.add(lists);
    	bundle.putStringArrayList("list", listsArrayList);
    	taxresultFragment.setArguments(bundle);
    	((NavigateCallback)getActivity()).pushFragment(taxresultFragment,"计算结果");
    	PreferencesUtil.setXiaBiao(0);
	}
	/**
	 * Sets the left drawable to size × size pixels and clears the other three sides. The
	 * button must have a left drawable, or drawables[0] is null.
	 */
	private void initRadioBtnImage(RadioButton radioBtn,int size) {
		// getCompoundDrawables returns left, top, right and bottom in that order.
		Drawable[] drawables=radioBtn.getCompoundDrawables();
		drawables[0].setBounds(0, 0, size, size);
		// setCompoundDrawables, unlike the intrinsic-bounds variant, uses the bounds just set.
		radioBtn.setCompoundDrawables(drawables[0], null, null,
				null);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.businessCommand:
			// Logs the current inputs to standard output before validation.
			System.out.println("房产性质："+fcxz);
			System.out.println("房产购置满2年："+fcgz2);
			System.out.println("房产购置满2年："+fcgz5);
			System.out.println("买房家庭首次购房："+mfgf);
			System.out.println("卖房家庭唯一住房："+mfwy);
			System.out.println("计征方式："+jzfs);
			System.out.println("房屋面积："+originalHouseEdt.getText().toString());
			System.out.println("房屋原价："+houseEdt.getText().toString());
			System.out.println("平方米单价："+priceEdt.getText().toString());
		
			// Area and unit price are required and must be numbers; the original value is optional.
			if (!Util.isDecimal(houseEdt.getText().toString().trim())||!Util.isDecimal(priceEdt.getText().toString().trim())) {
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.data_no), Toast.LENGTH_SHORT);
			}else {
				// Total price is area times unit price, e.g. 90 × 8000 = 720000. The original
				// value is entered in units of 10,000, so 50 becomes 500000. It is used only when
				// its row is shown and the field holds a number; otherwise 0 is passed.
				List<TaxData> lists=HouseTaxUtil.getSecondHouseTax(fcxz, jzfs, fcgz5, mfgf, mfwy, Double.parseDouble(houseEdt.getText().toString().trim()),
						Double.parseDouble(houseEdt.getText().toString().trim())*Double.parseDouble(priceEdt.getText().toString().trim()),
						originalHouse.getVisibility()==View.VISIBLE && Util.isDecimal(originalHouseEdt.getText().toString())?Double.parseDouble(originalHouseEdt.getText().toString())*10000:0);
				// A null list is reported as an unknown error.
				if (lists != null) {
					result(lists);
				}else {
					ToastUtil.showToast(getActivity(), getResources().getString(R.string.unknown_error), Toast.LENGTH_SHORT);
				}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (radioGroup.getId()) {
		case R.id.fcxzRGroup:
			if (checkedId==R.id.fcxz1btn) {
				fcxz="普通住宅";
			}else if (checkedId==R.id.fcxz2btn) {
				fcxz="非普通住宅";
			}else if (checkedId==R.id.fcxz3btn) {
				fcxz="经济适用房";
			}
			break;
		case R.id.fcgz2RGroup:
			if (checkedId==R.id.fcgz2y) {
				fcgz2="是";
				// Yes for two years forces No for five years. RadioGroup.check on fcgz5RGroup
				// fires this listener again for that group, which sets fcgz5 to 否. Re-checking
				// fcgz2y changes nothing, because it is already checked, so it fires no callback.
				fcgz5RGroup.check(fcgz5n.getId());
				fcgz2RGroup.check(fcgz2y.getId());
			}else if (checkedId==R.id.fcgz2n) {
				fcgz2="否";
			}
			break;
		case R.id.fcgz5RGroup:
			if (checkedId==R.id.fcgz5y) {
				fcgz5="是";
				// The mirror case: Yes for five years forces No for two years, so after a user
				// pick the two groups never both hold Yes. Checking fcgz2n re-enters this method
				// and sets fcgz2 to 否.
				fcgz2RGroup.check(fcgz2n.getId());
				fcgz5RGroup.check(fcgz5y.getId());
			}else if (checkedId==R.id.fcgz5n) {
				fcgz5="否";
			}
			break;
		case R.id.mfgfRGroup:
			if (checkedId==R.id.mfgf1) {
				mfgf="是";
			}else if (checkedId==R.id.mfgf2) {
				mfgf="否";
			}
			break;
		case R.id.mfwyRGroup:
			if (checkedId==R.id.mfwy1) {
				mfwy="是";
			}else if (checkedId==R.id.mfwy2) {
				mfwy="否";
			}
			break;
		case R.id.jzfsRGroup:
			if (checkedId==R.id.jzfs1) {
				jzfs="总价";
				// 总价 hides the original-value row, so onClick sends 0 as the original value even
				// if the field holds a number.
				originalHouse.setVisibility(View.GONE);
			}else if (checkedId==R.id.jzfs2) {
				jzfs="差价";
				// 差价 shows the row, and a numeric entry such as 50 is then sent as 500000.
				originalHouse.setVisibility(View.VISIBLE);
			}
			System.out.println("jzfs"+jzfs);
			break;
		default:
			break;
		}
	}
}
