/*
 * Shows its image scaled to fit inside the view; when a tap listener is set, it consumes the whole
 * touch stream and reports each finger lift.
 */
package com.bj58.quicktohire.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The image view of the viewers: it shows the whole picture and reports a tap with its position
 * as a fraction of the view.
 */
public class PhotoView extends ImageView {
    private OnViewTapListener onViewTapListener;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onViewTapListener != null) {
            // Coordinates are fractions of the view's size: a lift at x 540 in a 1080 px view
            // gives 0.5; the max with 1 avoids dividing by zero before layout.
            onViewTapListener.onViewTap(this, event.getX() / Math.max(getWidth(), 1),
                    event.getY() / Math.max(getHeight(), 1));
            return true;
        }
        // Returning true for the down event is what makes the later up event arrive.
        return onViewTapListener != null || super.onTouchEvent(event);
    }
}
