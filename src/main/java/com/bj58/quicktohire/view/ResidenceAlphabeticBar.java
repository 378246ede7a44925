/*
 * Draws the indexer's section labels in equal-height rows and turns touches on them into list
 * jumps. While a finger moves onto a new letter, the bar scrolls the ListView to that section's
 * first row plus its header count and calls onLetterChanged. When the finger lifts, it calls
 * onLetterSelected. currentSection is the state shared by drawing and touch: it picks the
 * highlighted label and stops repeated scrolls while the finger stays on one letter.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A column of the list's section letters. Touching a letter scrolls the list to its first row
 * (after the list's headers) and tells the listener.
 */
public class ResidenceAlphabeticBar extends View {
    private AlphabeticSectionListener listener;
    private SectionIndexer indexer;
    private ListView listView;
    /**
     * -1 highlights no label and differs from every real index, so the first touch always scrolls.
     */
    private int currentSection = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ResidenceAlphabeticBar(Context context) {
        super(context);
        init();
    }

    public ResidenceAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the labels follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnQuickAlphabeticBar(AlphabeticSectionListener listener) {
        this.listener = listener;
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        this.indexer = indexer;
        invalidate();
    }

    public void setQuickAlphabeticLv(ListView listView) {
        this.listView = listView;
    }

    /** Highlights the section the list shows at its top. */
    public void setCurrentSection(int section) {
        if (section != currentSection) {
            currentSection = section;
            invalidate();
        }
    }

    private Object[] sections() {
        // An empty array makes onDraw draw nothing and onTouchEvent ignore touches until an
        // indexer is set.
        return indexer == null ? new Object[0] : indexer.getSections();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        // 26 sections on a 520 px view give each label a 20 px slice.
        float cell = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == currentSection ? Color.rgb(0x5F, 0xA6, 0x85) : Color.DKGRAY);
            // The baseline is the slice centre plus a third of the text size, so the glyph looks
            // centred; with 20 px slices and 36 px text, label 2 lands at 40 + 10 + 12 = 62.
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (sections.length == 0 || getHeight() == 0) {
            return false;
        }
        // Maps the touch height to a slice: y = 130 on a 520 px view with 26 sections gives 6.5,
        // truncated to 6.
        int section = (int) (event.getY() / getHeight() * sections.length);
        // A drag can leave the view and give a negative or too-large y; clamping keeps it on the
        // first or last label.
        section = Math.max(0, Math.min(sections.length - 1, section));
        char letter = String.valueOf(sections[section]).charAt(0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (section != currentSection) {
                    setCurrentSection(section);
                    if (listView != null) {
                        // getPositionForSection counts adapter rows only, so the header count is
                        // added; indexer is set here because sections is non-empty.
                        listView.setSelection(listView.getHeaderViewsCount() + indexer.getPositionForSection(section));
                    }
                    if (listener != null) {
                        listener.onLetterChanged(letter);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onLetterSelected(letter);
                }
                return true;
        }
        // Other actions, such as cancel, are still consumed.
        return true;
    }
}
