/*
 * Each click builds a fresh confirmation dialog with the input field hidden; the second button
 * confirms and the third cancels. The dialog is built from pager.context, while confirm casts the
 * context given to the constructor. In the pager's own wiring both are the pager's context.
 */
package com.bj58.common.component;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bj58.quicktohire.R;

/**
 * 公司模式设置封面时的对话框的监听类，对应JobCompanyLocalImagePager
 */
class SetCoverClickListener implements View.OnClickListener  
{
	final JobCompanyLocalImagePager pager;
	final Context context;

	SetCoverClickListener(JobCompanyLocalImagePager pager, Context context) 
	{
		this.pager = pager;
		this.context = context;
	}

	@Override
	public void onClick(View v) 
	{
		// On confirm, the list is passed unchanged together with currentPosition, and the callback
		// does the reordering. The context must implement ImageSelectCallback. Cancel only
		// dismisses.
		new DialogBuilder(pager.context)
		.setInputVisible(false)
		.setMessageResource(R.string.image_pager_confirm_coverimage_tip)
		.setSecondButton(R.string.set_cover_confirm,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						((ImageSelectCallback) context).onImagesReordered(pager.images,pager.currentPosition);
						// Runs after the callback returns, so if the callback throws, the dialog
						// stays open.
						dialog.dismiss();
						
					}
				})
		.setThirdButton(R.string.cancel,new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		})
		.create()
		.show();
	}
}
