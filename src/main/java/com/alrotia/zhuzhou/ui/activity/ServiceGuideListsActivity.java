/*
 * Shows service-guide lists as tabs, one per entry of a tag list passed in the Intent, with a
 * TabLayout above a ViewPager. initData reads the type, the title, the tag list and an optional
 * AffairLevelType.DataEntity from the Intent. Without that entity, the id extra picks the starting
 * tab. With it, the title gains the level-type name and the adapter is also given the level-type
 * code. The same adapter then feeds both the indicator and the pager.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.model.AffairLevelType;
import com.alrotia.zhuzhou.model.BaseDic;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideListPagerAdapter;

import java.util.ArrayList;

/**
 * @描述：办事指南分类界面
 */
public class ServiceGuideListsActivity extends BaseActivity {

    /**
     * Keys for the Intent extras this screen is started with.
     */
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String TAG = "tag";
    public static final String TYPE = "type";
    public static final String TAG_ALL = "tag_all";
    @Bind(R.id.no_date_textview)
    TextView noDateTextview;
    @Bind(R.id.no_date_linearLayouts)
    LinearLayout noDateLinearLayouts;
    @Bind(R.id.indicator)
    TabLayout indicator;
    @Bind(R.id.pager)
    ViewPager pager;
    private FragmentPagerAdapter adapter;
    /**
     * Index of the tab shown first; it stays 0 unless a tag's ID equals the id extra.
     */
    private int position = 0;
    private ArrayList<BaseDic> tagList;
    private String title;
    private String id;
    private String type;
    private AffairLevelType.DataEntity affairLevelType;
    private String affairLevelTypeCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide_lists);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getStringExtra(TYPE);
        title = getIntent().getStringExtra(TITLE);
        // The TAG_ALL extra must hold an ArrayList of BaseDic, since it is cast to one and then
        // iterated or handed to the adapter.
        tagList = (ArrayList<BaseDic>) getIntent().getSerializableExtra(TAG_ALL);
        affairLevelType = (AffairLevelType.DataEntity) getIntent().getSerializableExtra("AffairLevelType.DataEntity");
        // The level-type entity is looked up under its own literal key, not one of the constants
        // above.
        if (affairLevelType == null) {
            tvTitle.setText(title);
            id = getIntent().getStringExtra(ID);
            // The first match wins. If no tag matches, position stays 0 and the first tab is shown.
            for (int i = 0; i < tagList.size(); i++) {
                // id must be non-null here because equals is called on it. For example, with tag
                // IDs A, B and C and id B, position becomes 1.
                if (id.equals(tagList.get(i).getID())) {
                    position = i;
                    break;
                }
            }
            adapter = new ServiceGuideListPagerAdapter(this, getSupportFragmentManager(), tagList, type);
        } else {
            tvTitle.setText(title + "——" + affairLevelType.getAffairLevelTypeName());
            affairLevelTypeCode = affairLevelType.getAffairLevelTypeCode();
            adapter = new ServiceGuideListPagerAdapter(this, getSupportFragmentManager(), tagList, type, affairLevelTypeCode);
        }
        // Looks up the same R.id.pager view that ButterKnife already bound to this field.
        pager = (ViewPager) findViewById(R.id.pager);
        indicator.setTabsFromPagerAdapter(adapter);
        pager.setAdapter(adapter);
        // Runs after setAdapter so the pager has pages to select from; in the level-type branch
        // this is always page 0.
        pager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
        // Links the tabs to the pager, so that picking a tab changes the page and swiping changes
        // the selected tab.
        indicator.setupWithViewPager(pager);
    }
}
