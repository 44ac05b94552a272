/*
 * Backs a tabbed pager with one ServiceGuideListFragment per BaseDic tag. Each fragment is built
 * from its tag plus the adapter's Type and optional affairLevelTypeCode, and the tag's label
 * becomes the tab title.
 */
package com.alrotia.zhuzhou.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.alrotia.zhuzhou.model.BaseDic;
import com.alrotia.zhuzhou.ui.fragment.ServiceGuideListFragment;

import java.util.ArrayList;

public class ServiceGuideListPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<BaseDic> tagList;
    private String Type;
    private String affairLevelTypeCode;

    /**
     * Leaves affairLevelTypeCode null, so every fragment receives null for it.
     */
    public ServiceGuideListPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseDic> tagList, String Type) {
        super(fm);
        this.context = context;
        this.tagList = tagList;
        this.Type = Type;
    }

    public ServiceGuideListPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseDic> tagList, String Type,String affairLevelTypeCode) {
        super(fm);
        this.context = context;
        this.tagList = tagList;
        this.Type = Type;
        this.affairLevelTypeCode=affairLevelTypeCode;
    }

    @Override
    public Fragment getItem(int position) {
        return ServiceGuideListFragment.newInstance(tagList.get(position),Type,affairLevelTypeCode);
    }

    @Override
    public int getCount() {
        // A null tag list gives an empty pager instead of an exception.
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Prefers CNAME and falls back to NAME when CNAME is null or empty; for example, CNAME ""
        // and NAME "A" gives the tab title "A".
        return TextUtils.isEmpty(tagList.get(position).getCNAME())?tagList.get(position).getNAME():tagList.get(position).getCNAME();
    }

}
