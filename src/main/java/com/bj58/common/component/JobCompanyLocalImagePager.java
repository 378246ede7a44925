/*
 * Shows a list of image URLs in a pager, with two action buttons beneath it. The constructor
 * inflates the layout, registers this view as the page listener and installs a single adapter for
 * its whole lifetime; setImages then fills that adapter. currentPosition tracks the visible page.
 * The button listeners read images and currentPosition directly from the fields, so setImages must
 * run before either button is used.
 */
package com.bj58.common.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司模式的图片展示类：移到第一张、设为封面。宿主 Context 须实现 ImageSelectCallback
 */
public class JobCompanyLocalImagePager extends FrameLayout implements ViewPager.OnPageChangeListener {

	Context context;
	LayoutInflater inflater;
	HackyViewPager viewPager;
	List<String> images;
	List<Integer> removedPositions;
	int currentPosition;
	private JobCompanyPagerAdapter pagerAdapter;

	/**
	 * One shared listener that turns any failed image load into a toast.
	 */
	final ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			ToastUtil.show(context, R.string.origin_image_loading_failed_tip);
		}
	};

	public JobCompanyLocalImagePager(Context context) {
		this(context, null);
	}

	public JobCompanyLocalImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_job_company_image_pager, this);
		viewPager = (HackyViewPager) findViewById(R.id.hvp_job_company_pager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new JobCompanyPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		findViewById(R.id.move_front_tv).setOnClickListener(new MoveToFrontClickListener(this, context));
		findViewById(R.id.set_cover_tv).setOnClickListener(new SetCoverClickListener(this, context));
	}

	public void setImages(List<String> urls) {
		images = urls;
		removedPositions = new ArrayList<Integer>();
		// Runs before the adapter receives the new list, so it records the indexes of the old
		// pages. With 3 old pages it holds 0, 1, 2; on the first call it is empty.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			removedPositions.add(i);
		}
		pagerAdapter.setImageUrls(urls);
	}

	public void setImagePosition(int i) {
		// An index that is out of range, or given before setImages, is ignored; the page and
		// currentPosition stay as they were.
		if (images != null && i >= 0 && i < images.size()) {
			currentPosition = i;
			viewPager.setCurrentItem(i);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps currentPosition in step with swipes, so set-cover reports the image that is
		// actually visible.
		currentPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
