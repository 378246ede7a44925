/*
 * A GridView that measures to the full height of its content and passes ACTION_UP taps outside
 * every item to a TouchBlankListener; setLines picks the column count from the number of pictures.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A three-column GridView that shows all its rows (it sits inside a scrolling list) and reports a
 * tap on its empty space.
 */
public class MyGridView extends GridView {
    private TouchBlankListener blankListener;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the columns for count pictures: two for four pictures, else three. */
    public void setLines(int count) {
        // Four pictures give a 2×2 grid; any other count uses three columns.
        setNumColumns(count == 4 ? 2 : 3);
    }

    public void setOnTouchBlankPositionListener(TouchBlankListener listener) {
        blankListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blankListener != null && ev.getAction() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            // The listener's answer becomes the event's result, and the grid's own handling of
            // this ACTION_UP is skipped.
            return blankListener.onTouchBlankPosition();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec's 30-bit size field holds, so with
        // AT_MOST the grid takes the height of all its rows and the parent does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
