/*
 * Click handler that moves the image on screen to the head of JobCompanyLocalImagePager's list. It
 * reports the reordered copy to the hosting Context as an ImageSelectCallback.
 */
package com.bj58.common.component;

import android.content.Context;
import android.view.View;

import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司模式，上次页面点击移到第一个按钮的类
 */
class MoveToFrontClickListener implements View.OnClickListener 
{
	final JobCompanyLocalImagePager pager;
	final Context context;

	MoveToFrontClickListener(JobCompanyLocalImagePager pager, Context context) 
	{
		this.pager = pager;
		this.context = context;
	}

	@Override
	public void onClick(View v) 
	{
		int currentindex = pager.viewPager.getCurrentItem();
		// Index 0 is skipped because it is already first. Example: [a, b, c] with item 2 showing
		// becomes [c, a, b], reported with the old index 2.
		if (pager.images != null && currentindex>0 && currentindex < pager.images.size()) 
		{
			List<String> list = new ArrayList<String>();
			list.add(pager.images.get(currentindex));
			int i = 0;
			while (i < pager.images.size()) 
			{
				if (i != currentindex)
					list.add(pager.images.get(i));
				i++;
			}
			((ImageSelectCallback) context).onImagesReordered(list,currentindex);
			ToastUtil.show(pager.context, R.string.moved_to_head);
		}
	}
}
