/*
 * Gives a support fragment a dropdown popup that lists the strings in mList under a given view and
 * records the tapped one in selectedStr. showMenu builds the PopupWindow and its ListAdapter on
 * the first call and only shows them again after that. Each row's click calls back into
 * onSelected, which stores the item and closes the popup. onCreate casts the host activity to
 * FragmentActivityBase, so the fragment must be attached to that type.
 */
package com.alrotia.zhuzhou.ui.tools;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;

import java.util.ArrayList;
import java.util.List;

public class ChildFragmentBase extends Fragment {
	/**
	 * Set in onCreate; null until then.
	 */
	public FragmentActivityBase activity;
	/**
	 * The adapter keeps the list object this field holds at the first showMenu call, so later
	 * items must be added to that same list.
	 */
	public List<String> mList = new ArrayList<String>();
	/**
	 * Holds the last tapped item and stays empty until a row is clicked.
	 */
	public String selectedStr = "";
	public PopupWindow pw;
	public ListAdapter madapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (FragmentActivityBase) getActivity();
	}

	/**
	 * Popup width in pixels, read only when showMenu first builds the popup.
	 */
	public int pwWidth = 200;
	/**
	 * Runs from a row click while the popup is showing, so pw is already set here.
	 */
	public void onSelected(String item, int pos) {
		selectedStr = item;
		pw.dismiss();
	}

	public void showMenu(View v) {
		// Later calls skip this block and show the existing window without rebinding or notifying
		// the adapter.
		if (pw == null) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_city_select, null);
			ListView menulistView = (ListView) view.findViewById(R.id.cityselect_listview);
			madapter = new ListAdapter(this);
			madapter.setList(mList);
			menulistView.setAdapter(madapter);
			madapter.notifyDataSetChanged();
			
			view.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean result = false;
					// Back closes the popup and consumes the key; other keys pass through.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						pw.dismiss();
						result = true;
					}
					return result;
				}
			});
			
			pw = new PopupWindow(view, pwWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focus lets the popup receive Back, and together with a background and outside touch
			// it closes on taps outside it.
			pw.setFocusable(true);
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setOutsideTouchable(true);
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
				}
			});
			pw.showAsDropDown(v);
		} else {
			pw.showAsDropDown(v);
		}
	}

	/**
	 * Serves rows from the list given to setList; getCount treats a null list as empty, and
	 * getItem returns null for an empty list.
	 */
	class ListAdapter extends BaseAdapter {
		private ChildFragmentBase fragment;
		private List<String> list;

		public ListAdapter(ChildFragmentBase fragment) {
			this.fragment = fragment;
		}

		public void setList(List<String> list) {
			this.list = list;
		}

		public int getCount() {
			return list != null ? list.size() : 0;
		}

		public Object getItem(int position) {
			return list != null && list.size() > 0 ? list.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup parent) {
			// Each call inflates a new row instead of using the passed view, and its click passes
			// both the item and its position to onSelected.
			final String item = list.get(pos);
			view = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.layout_city_select_item, null);
			TextView cityText = (TextView) view
					.findViewById(R.id.cityselect_item_text);
			cityText.setText(item);
			cityText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.onSelected(item, pos);
				}
			});
			return view;
		}
	}

}
