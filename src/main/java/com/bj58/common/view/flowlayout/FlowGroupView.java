/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the height
 * counted in measure matches where the children are placed. Each child is measured against at most
 * the inner width, and its margins count toward its size. Layout params are always
 * MarginLayoutParams, which keeps the casts valid.
 */
package com.bj58.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping to a new row when a child does not fit; honours the
 * children's margins.
 */
public class FlowGroupView extends ViewGroup {
    private boolean usedInViewPager;

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inside a pager or list the width may be unbounded: rows then wrap at the screen width. */
    public void setUsedInViewPager(boolean usedInViewPager) {
        this.usedInViewPager = usedInViewPager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width gives no size to wrap at, so the screen width is used instead. With
        // usedInViewPager set, a zero width is treated the same way.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || (usedInViewPager && width == 0)) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int avail = width - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and are neither measured nor placed.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children get at most the inner width, so a child wider than a row is measured down
            // to fit instead of overflowing.
            measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST), 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only if it already holds something, so a child always fits on a row of
            // its own. With avail 300 and three children each 120 wide, the third starts a new row
            // at x = 0.
            if (x + w > avail && x > 0) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is added here, because the loop adds a row's height only when it wraps.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY height replace the content height and an AT_MOST height cap
        // it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > avail && x > 0) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // The position includes the left padding and the child's own left margin; the right
            // margin only widens the slot.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts always hold.
        return p instanceof MarginLayoutParams;
    }
}
