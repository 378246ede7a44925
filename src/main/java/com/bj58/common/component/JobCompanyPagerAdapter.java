/*
 * Supplies JobCompanyLocalImagePager's ViewPager with one zoomable photo page per string,
 * borrowing the pager's inflater, context, loading listener and removedPositions list. Each page
 * view is its own key object and carries its position as a tag. getItemPosition checks that tag
 * against the pager's marks to decide which pages to rebuild. setImageUrls replaces the list, lets
 * ViewPager re-query page positions, and then drops any marks left over.
 */
package com.bj58.common.component;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bj58.quicktohire.view.photoview.PhotoView;

import com.bj58.common.utils.ImageOptions;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;

import java.util.ArrayList;
import java.util.List;

/**
 * JobCompanyLocalImagePager 对应的viewpager的pagerAdapter类
 */
class JobCompanyPagerAdapter extends PagerAdapter
{
	
	private List<String> imageUrls;
	final JobCompanyLocalImagePager pager;

	JobCompanyPagerAdapter(JobCompanyLocalImagePager pager) 
	{
		super();
		this.pager = pager;
	}

	@Override
	public void destroyItem(ViewGroup viewgroup, int i, Object obj) 
	{
		viewgroup.removeView((View) obj);
	}

	@Override
	public void finishUpdate(View view) 
	{
	}

	@Override
	public int getCount() 
	{
		return imageUrls != null ? imageUrls.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup viewgroup, int i) 
	{
		View view = pager.inflater.inflate(R.layout.item_local_image_pager, viewgroup, false);
		// getItemPosition reads this tag back; it records the position the page was created for.
		view.setTag(Integer.valueOf(i));
		PhotoView scaleImageView = (PhotoView) view.findViewById(R.id.spv_item_photo);
		((ProgressBar) view.findViewById(R.id.pb_load_local)).setVisibility(View.GONE);
		try {
			String s = imageUrls.get(i);
			if (!s.startsWith("http://"))
				s = "file://" + s;
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(s, scaleImageView,ImageOptions.getDefaultOptions(),pager.imageLoadingListener);
			
		} catch (Exception exception) {
			// On an exception a toast is shown, but the empty page is still added, so the pager
			// keeps one page per item.
			exception.printStackTrace();
			ToastUtil.show(pager.context, R.string.origin_image_loading_failed_tip);
		}
		viewgroup.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) 
	{
		return view.equals(obj);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) 
	{
	}

	@Override
	public Parcelable saveState() 
	{
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}

	/**
	 * POSITION_NONE makes ViewPager destroy and recreate the page. The mark is
	 * removed, so each marked position triggers this only once. Unmarked pages get the superclass
	 * answer, POSITION_UNCHANGED.
	 */
	@Override
	public int getItemPosition(Object obj) 
	{
		int i = -1;
		int j = ((Integer)((View)obj).getTag()).intValue();
		if ( j >= 0 && pager.removedPositions != null && pager.removedPositions.contains(Integer.valueOf(j))) 
		{
			pager.removedPositions.remove(Integer.valueOf(j));
			i = POSITION_NONE;
		} else 
		{
			i = super.getItemPosition(obj);
		}
		return i;
	}

	final void setImageUrls(List<String> urls)
	{
		if (imageUrls == null) 
		{
			imageUrls = new ArrayList<String>();
		} else 
		{
			imageUrls.clear();
		}
		if (urls != null)
			imageUrls.addAll(urls);
		// notifyDataSetChanged makes ViewPager ask getItemPosition about each live page, which
		// consumes the matching marks. Clearing afterwards keeps stale marks from rebuilding pages
		// on a later refresh.
		notifyDataSetChanged();
		if (pager.removedPositions != null)
			pager.removedPositions.clear();
	}
}
