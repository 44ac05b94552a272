/*
 * Shows tag entries from hotList, each with a label and an icon, under a title that selects a
 * category. The title is matched against four fixed category names to derive Type, the matching
 * index as a string. Taps on entries without a CODE either switch the shared tab pager to page 1
 * or open ServiceGuideListsActivity with the title, Type, entry id and the whole workList.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseApplication;
import com.alrotia.zhuzhou.model.BaseDic;
import com.alrotia.zhuzhou.ui.activity.ServiceGuideListsActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceGuideTagAdapter extends BaseAdapter {

	private String[] stringArray = new String[] { "办事部门", "人生事件", "特定对象", "主题列表" };
	private String title, Type;
	private Context context;
	private LayoutInflater inflater;
	private List<BaseDic> hotList;
	private List<BaseDic> workList;

	public ServiceGuideTagAdapter(List<BaseDic> hotList, List<BaseDic> workList,Context context, String title) {
		this.title = title;
		this.hotList = hotList;
		this.workList = workList;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Type is the matching index as text: the title "人生事件" gives "1". A title that matches
		// none of the four names leaves Type null.
		for (int i = 0; i < stringArray.length; i++) {
			if (stringArray[i].equals(this.title)) {
				Type = i + "";
			}

		}
	}

	@Override
	public int getCount() {
		// A null or empty hotList both count as zero rows. Rows come only from hotList; workList
		// is only passed along when an entry is tapped.
		return (hotList != null && !hotList.isEmpty()) ? hotList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return hotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseDic hotInfo = hotList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the layout parameters of the layout's root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_service_guide_tag,
					null);
			holder = new ViewHolder();
			holder.tvTagName = (TextView) convertView
					.findViewById(R.id.tv_tag_name);
			holder.llTagItem = (LinearLayout) convertView
					.findViewById(R.id.ll_tag_item);
			holder.ivTagImg = (ImageView) convertView
					.findViewById(R.id.iv_tag_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvTagName.setText(TextUtils.isEmpty(hotInfo.getCNAME())?hotInfo.getNAME():hotInfo.getCNAME());
		// An empty SAVPATH shows the local nav08 icon; otherwise the image is loaded from SAVPATH
		// through ImageLoaderUtils, with icon_logo passed along.
		if (TextUtils.isEmpty(hotInfo.getSAVPATH())) {
			holder.ivTagImg.setImageResource(R.mipmap.nav08);
		} else {
			ImageLoaderUtils.displayImage(hotInfo.getSAVPATH(), holder.ivTagImg,R.mipmap.icon_logo, null);
		}
		holder.llTagItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entries with a non-empty CODE do nothing on tap. For entries without a CODE, an
				// empty SAVPATH switches the tab pager held in BaseApplication to page 1.
				if(TextUtils.isEmpty(hotInfo.getCODE())){
					if (TextUtils.isEmpty(hotInfo.getSAVPATH())) {
						BaseApplication.tabActivity.vpager.setCurrentItem(1);
					} else {
						System.out.println("title==" + title);
						System.out.println("TYPE==" + Type);
						Intent intent = new Intent(
								context, ServiceGuideListsActivity.class);
						intent.putExtra("title", title);
						intent.putExtra("type", Type);
						intent.putExtra("id", hotInfo.getID());
						// The cast requires workList to be an ArrayList or null; any other List
						// type throws ClassCastException here when the entry is tapped.
						intent
								.putExtra("tag_all",
										(ArrayList) workList);
						context.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout llTagItem;
		TextView tvTagName;
		ImageView ivTagImg;
	}

}
