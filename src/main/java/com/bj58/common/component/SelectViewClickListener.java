/*
 * Click handler for JobCompanySelectView's bottom bar. It notifies the view's action listener, if
 * one is set, and then, only while sheetEnabled is set, opens an action sheet of sheetItems whose
 * choices go back to the view.
 */
package com.bj58.common.component;

import android.view.View;

import com.bj58.quicktohire.R;

/**
 * JobCompanySelectView的底部的点击栏，所要执行的操作
 */
class SelectViewClickListener implements View.OnClickListener
{
	final JobCompanySelectView selectView;
	
	SelectViewClickListener(JobCompanySelectView selectView) 
	{
		this.selectView = selectView;
	}

	@Override
	public void onClick(View v) 
	{
		if (selectView.actionListener != null)
			selectView.actionListener.onBeforeShow();
		if (selectView.sheetEnabled) 
		{
			ActionSheet.createBuilder(selectView.getContext(), selectView.fragmentManager).setCancelButtonTitle(R.string.cancel).setOtherButtonTitles(JobCompanySelectView.sheetItems).setCancelableOnTouchOutside(true).setListener(selectView).show();
		}
	}
}
