/*
 * sheetItems is static, so setSheetItems changes the items for every instance at once; it starts
 * as an empty array. The view itself receives the ActionSheet's events, and only a chosen item is
 * forwarded, as its index in the sheet.
 */
package com.bj58.common.component;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 公司模式的选择栏：点击后弹出 ActionSheet，选中的条目通过 actionListener 报告
 */
public class JobCompanySelectView extends LinearLayout implements ActionSheet.ActionSheetListener {

	/** Told before the sheet opens and when an item is chosen. */
	public interface ActionListener {
		void onBeforeShow();

		void onItemSelected(int index);
	}

	static String[] sheetItems = new String[0];
	ActionListener actionListener;
	boolean sheetEnabled = true;
	FragmentManager fragmentManager;

	public JobCompanySelectView(Context context) {
		this(context, null);
	}

	public JobCompanySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new SelectViewClickListener(this));
	}

	/**
	 * Keeps the array it is given, not a copy. Thanks to varargs, items can be passed one by one
	 * or as a single array.
	 */
	public static void setSheetItems(String... items) {
		sheetItems = items;
	}

	public void setActionListener(ActionListener listener) {
		actionListener = listener;
	}

	public void setSheetEnabled(boolean enabled) {
		sheetEnabled = enabled;
	}

	public void setFragmentManager(FragmentManager manager) {
		fragmentManager = manager;
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// With no listener set, the choice is dropped.
		if (actionListener != null)
			actionListener.onItemSelected(index);
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}
}
