/*
 * Feeds LocalImagePager's ViewPager one zoomable photo page per string, using the pager's
 * inflater, context, loading listener and removedPositions. Page views serve as their own keys and
 * carry their creation position as a tag.
 */
package com.bj58.common.component;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bj58.quicktohire.view.photoview.PhotoView;

import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.common.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片的pagerAdapter类
 */
class LocalImagePagerAdapter extends PagerAdapter {

	private List<String> imageUrls;
	final LocalImagePager pager;

	LocalImagePagerAdapter(LocalImagePager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int i, Object obj) {
		container.removeView((View) obj);
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public int getCount() {
		return imageUrls != null ? imageUrls.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int i) {
		View view = pager.inflater.inflate(
				R.layout.item_local_image_pager, container, false);
		view.setTag(Integer.valueOf(i));
		PhotoView scaleImageView = (PhotoView) view
				.findViewById(R.id.spv_item_photo);
		((ProgressBar) view.findViewById(R.id.pb_load_local))
				.setVisibility(View.GONE);
		try {
			String s = imageUrls.get(i);
			if (!s.startsWith("http://"))
				s = "file://" + s;
			com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.displayImage(s, scaleImageView, ImageOptions.getDefaultOptions(),
							pager.imageLoadingListener);
		} catch (Exception exception) {
			exception.printStackTrace();
			ToastUtil.show(pager.context, "加载图片失败");
		}
		container.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view.equals(obj);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public int getItemPosition(Object obj) {
		int i = -1;
		// Reads the position saved as the tag in instantiateItem. A marked position is removed
		// from the list and answered with POSITION_NONE so that ViewPager rebuilds that page. For
		// example, after showImages marks 0 to 2, each of those pages is rebuilt once, and
		// unmarked pages get the superclass answer.
		int j = ((Integer) ((View) obj).getTag()).intValue();
		if (j >= 0 && pager.removedPositions != null
				&& pager.removedPositions.contains(Integer.valueOf(j))) {
			pager.removedPositions.remove(Integer.valueOf(j));
			i = POSITION_NONE;
		} else {
			i = super.getItemPosition(obj);
		}
		return i;
	}

	final void setImageUrls(List<String> urls) {
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		} else {
			imageUrls.clear();
		}
		if (urls != null)
			imageUrls.addAll(urls);
		// Notifying first lets ViewPager consume the marks through getItemPosition. Clearing
		// afterwards drops marks for positions it no longer holds.
		notifyDataSetChanged();
		if (pager.removedPositions != null)
			pager.removedPositions.clear();
	}
}
