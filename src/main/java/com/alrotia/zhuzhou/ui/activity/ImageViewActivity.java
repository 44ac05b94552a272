/*
 * Shows a swipeable gallery of image URLs taken from the launching intent's "data" extra, opening
 * at the index in its "position" extra. The nested adapter builds one zoomable view per URL only
 * when the pager asks for that page, and removes it when the pager drops it. The underline
 * indicator is attached to the pager only after the adapter is set, and it then also receives the
 * pager's page-change callbacks.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.util.ImageLoaderUtils;
import com.alrotia.zhuzhou.widget.indicator.UnderlinePageIndicator;
import com.alrotia.zhuzhou.widget.photoview.PhotoView;

import java.util.List;

public class ImageViewActivity extends BaseActivity {
	private List<String> imageList;
	private ViewPager viewPager;
	private ImagePageAdapter imagePageAdapter;
	private UnderlinePageIndicator indicator;
	
	private int position = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		super.initView();
		tvTitle.setText("图片查看");

		// The list must be present and non-empty for paging to work, since the adapter reads its
		// size and its elements by index.
		imageList = (List<String>) getIntent().getSerializableExtra("data");
		position = getIntent().getIntExtra("position", 0);
		
		viewPager = (ViewPager) findViewById(R.id.broeser_imagePager);
		// Keeps one page on each side of the current one built, so a neighbour's image is already
		// loading before it is swiped in.
		viewPager.setOffscreenPageLimit(1);
		indicator = (UnderlinePageIndicator) findViewById(R.id.browser_indicator);
		
		imagePageAdapter = new ImagePageAdapter(imageList);
		viewPager.setAdapter(imagePageAdapter);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
		viewPager.setCurrentItem(position);
		// Set last, after the jump to the starting page, so the indicator follows every later
		// swipe.
		viewPager.setOnPageChangeListener(indicator);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	class ImagePageAdapter extends PagerAdapter {

		private List<String> imageUrlList;

		public ImagePageAdapter(List<String> imageUrlList) {
			this.imageUrlList = imageUrlList;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			
			// A new view is made for every page instead of reusing views.
			PhotoView imageView = new PhotoView(container.getContext());
			imageView.setBackgroundResource(R.color.transparent);
			ImageLoaderUtils.displayImage(imageUrlList.get(position), imageView, R.mipmap.icon_logo, null);
			container.addView(imageView, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

			// The view itself is the page key; that is why isViewFromObject compares by identity
			// and destroyItem casts the key back to a View.
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return imageUrlList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
}
